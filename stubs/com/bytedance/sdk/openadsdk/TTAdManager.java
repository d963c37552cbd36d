// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: a plain
// splash ad, a coloured panel saying "广告", that shows for three seconds or until tapped and closes.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
