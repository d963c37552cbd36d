// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: a plain
// splash ad, a coloured panel saying "广告", that shows for three seconds or until tapped and closes.
// An ad loads on the main thread when the SDK has started and the slot has a code id.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /**
     * timeoutMillis is ignored in this stub. The real SDK fails the load when the ad is not ready
     * within that time.
     */
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeoutMillis) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String codeId = adSlot.getCodeId();
            if (!TTAdSdk.isInitSuccess() || codeId == null || codeId.isEmpty()) {
                listener.onSplashLoadFail(new CSJAdError(40001, "no ad for code id '" + codeId + "'"));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd();
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
