// Stand-in for Umeng analytics (com.umeng.commonsdk), which is not rebuilt here: init only logs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Umeng's init starts its SDK with this app key and channel, but this one uses neither the
     * device type nor the push secret.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "analytics on, app key '" + appKey + "', channel " + channel);
    }
}
