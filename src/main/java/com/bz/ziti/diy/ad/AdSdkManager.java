/*
 * Wraps the ad SDK. init starts it with the configured app id, and showAd loads an ad and shows it
 * in a full-screen dialog; it runs the caller's afterAd when the ad closes, fails to load or fails
 * to render.
 */
package com.bz.ziti.diy.ad;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bz.ziti.diy.App;

public class AdSdkManager {

    public static void init(TTAdSdk.Callback callback) {
        // AdConfig.adAppId must already hold the id from the server; the SDK reports the outcome
        // through callback.
        TTAdSdk.init(App.getContext(), AdConfig.adAppId, callback);
    }

    public static boolean isAdReady() {
        return TTAdSdk.isInitSuccess();
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Shows a full-screen ad and runs afterAd once it closes. With ads off, or when no ad can be
     * shown, afterAd runs at once.
     */
    public static void showAd(Activity activity, Runnable afterAd) {
        // Until init succeeds, isInitSuccess is false, so callers continue straight away without
        // an ad.
        if (AdConfig.adDisabled || !isAdReady()) {
            afterAd.run();
            return;
        }
        // The full-screen ad uses videoCodeId and is loaded through the splash-ad API.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.videoCodeId).build();
        getAdManager().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // The dialog is not cancelable, so a back press cannot dismiss it; only the ad's
                // close callback dismisses it and continues.
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                FrameLayout container = new FrameLayout(activity);
                dialog.setContentView(container);
                dialog.setCancelable(false);
                dialog.show();
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        AdActivity.lastAdTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        AdActivity.lastAdClickTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int type) {
                        // The dialog is dismissed first, so it is gone before afterAd acts.
                        dialog.dismiss();
                        afterAd.run();
                    }
                });
                ad.showSplashView(container);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // A failed render leaves no dialog open, so only afterAd needs to run.
                afterAd.run();
            }

            // Loading alone shows nothing; display starts in onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                afterAd.run();
            }
        }, 3000);
    }
}
