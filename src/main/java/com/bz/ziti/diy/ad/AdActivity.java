/*
 * Base for screens that hold paid articles behind an ad. A subclass overrides openPendingArticle
 * to open the article it held back, and showPayDialog runs it after the ad, or at once when ads
 * are off or not ready.
 */
package com.bz.ziti.diy.ad;

import androidx.appcompat.app.AlertDialog;

import com.bz.ziti.diy.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {
    /**
     * When the last ad was shown and clicked, in milliseconds; the launcher resets both.
     */
    public static long lastAdTime = 0L;
    public static long lastAdClickTime = 0L;

    /**
     * Paid content for a user without VIP: after watching an ad, openPendingArticle runs.
     */
    protected void showPayDialog() {
        new AlertDialog.Builder(this)
                .setMessage("免费阅读次数已用完，观看广告后即可阅读本篇")
                .setNegativeButton("取消", null)
                .setPositiveButton("观看广告", (dialog, which) -> AdSdkManager.showAd(this, this::openPendingArticle))
                .show();
    }

    protected void openPendingArticle() {
    }
}
