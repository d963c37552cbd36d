// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: a plain
// splash ad, a coloured panel saying "广告", that shows for three seconds or until tapped and closes.
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class CSJSplashAd {
    private static final int SHOW_MILLIS = 3000;
    /**
     * Close types: the user tapped to skip, or the time ran out.
     */
    private static final int CLOSE_SKIP = 1;
    private static final int CLOSE_TIME_OVER = 2;
    private SplashAdListener listener;
    private boolean closed;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        TextView panel = new TextView(container.getContext());
        panel.setText("广告\n\n点击跳过");
        panel.setGravity(Gravity.CENTER);
        panel.setTextSize(24);
        panel.setTextColor(Color.WHITE);
        panel.setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
        container.addView(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A tap closes the panel as a skip and never calls onSplashAdClick. The real SDK reports
        // taps on the ad through onSplashAdClick.
        panel.setOnClickListener(v -> close(container, panel, CLOSE_SKIP));
        panel.postDelayed(() -> close(container, panel, CLOSE_TIME_OVER), SHOW_MILLIS);
        // posted: the listener may be set right after this call
        panel.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
    }

    private void close(ViewGroup container, TextView panel, int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        container.removeView(panel);
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }
}
