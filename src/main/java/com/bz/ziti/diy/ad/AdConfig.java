/*
 * Keeps process-wide ad switches and code ids in static fields. By default a config fetch is
 * needed, the splash ad is kept, ads are on and all ids are empty.
 */
package com.bz.ziti.diy.ad;

/**
 * Ad settings; the launcher fills them from the app server's ad config.
 */
public class AdConfig {
    public static boolean needFetchConfig = true;
    public static boolean skipSplashAd = false;
    public static boolean adDisabled = false;
    public static int adMode = 0;

    /**
     * These two are package-private so AdSdkManager can read them directly; adAppId has to be set
     * before AdSdkManager.init, which passes it to the SDK.
     */
    static String adAppId = "";
    static String videoCodeId = "";
    private static String splashCodeId = "";
    private static String dialogCodeId = "";
    private static String bannerCodeId = "";

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static void setAdAppId(String id) {
        adAppId = id;
    }

    public static void setSplashCodeId(String id) {
        splashCodeId = id;
    }

    public static void setVideoCodeId(String id) {
        videoCodeId = id;
    }

    public static void setDialogCodeId(String id) {
        dialogCodeId = id;
    }

    public static void setBannerCodeId(String id) {
        bannerCodeId = id;
    }
}
