/*
 * Holds the server's ad config as plain fields filled by a reflection-based JSON parser. Each
 * field name must match its JSON key, and a missing key leaves null for the strings and 0 for the
 * ints. Only getters exist, so the values are read-only once parsed.
 */
package com.bz.ziti.diy.loginAndVip.model;

/**
 * The app server's answer to api/queryAdIdByPackage. The channel fields hold the app version
 * for which that channel has ads switched off.
 */
public class AdConfigModel {
    private int code;
    private int status;
    /**
     * These five ids line up one for one with AdConfig's setters.
     */
    private String adAppId;
    private String splashCodeId;
    private String videoCodeId;
    private String dialogCodeId;
    private String bannerCodeId;
    private String oppo;
    private String honor;
    private String vivo;
    private String huawei;
    private String xiaomi;
    private String tencent;
    private String three;
    private String baidu;
    private int closeAd;
    private int vacationNormal;
    private int adGeneralMode;
    private int isShowSplashAd;
    private String umengId;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getSplashCodeId() {
        return splashCodeId;
    }

    public String getVideoCodeId() {
        return videoCodeId;
    }

    public String getDialogCodeId() {
        return dialogCodeId;
    }

    public String getBannerCodeId() {
        return bannerCodeId;
    }

    public String getOppo() {
        return oppo;
    }

    public String getHonor() {
        return honor;
    }

    public String getVivo() {
        return vivo;
    }

    public String getHuawei() {
        return huawei;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public String getTencent() {
        return tencent;
    }

    public String getThree() {
        return three;
    }

    public String getBaidu() {
        return baidu;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacationNormal() {
        return vacationNormal;
    }

    public int getAdGeneralMode() {
        return adGeneralMode;
    }

    public int getIsShowSplashAd() {
        return isShowSplashAd;
    }

    public String getUmengId() {
        return umengId;
    }

    @Override
    public String toString() {
        // Reports only code, status, splashCodeId, closeAd and isShowSplashAd; the app id, the
        // other code ids, the channel versions and umengId are left out of the string.
        return "AdConfigModel{code=" + code + ", status=" + status + ", splashCodeId=" + splashCodeId
                + ", closeAd=" + closeAd + ", isShowSplashAd=" + isShowSplashAd + "}";
    }
}
