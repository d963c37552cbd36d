/*
 * Reads the activity's display metrics on every call.
 */
package com.bz.ziti.diy.ad;

import android.app.Activity;

/**
 * Splash ad sizes: the image sizes in pixels, the express sizes in dp, all of the full screen.
 */
public class AdSizeHelper {

    public static int getImageWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getImageHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getExpressWidth(Activity activity) {
        // Pixels divided by density give dp: 1080 px at density 3.0 is 360 dp.
        return getImageWidth(activity) / activity.getResources().getDisplayMetrics().density;
    }

    /**
     * The height comes from the caller, so a height smaller than the screen converts the same way:
     * 1600 px at density 2.0 gives 800 dp.
     */
    public static float getExpressHeight(Activity activity, int imageHeight) {
        return imageHeight / activity.getResources().getDisplayMetrics().density;
    }
}
