/*
 * Runs the launch sequence. init resets per-launch state, then either fetches the ad configuration
 * or goes straight to a 500 ms delayed start. fetchAdConfig writes ad unit ids and ad switches
 * into the static AdConfig and retries failed requests, and every response or final failure
 * reaches onConfigReady. startWithDelay then initializes the ad SDK. Success may lead to a splash
 * ad in mSplashContainer, while an init failure, a skipped splash, a load or render failure or a
 * closed ad each end in goToMain, which opens MainActivity and finishes.
 */
package com.bz.ziti.diy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bz.ziti.diy.App;
import com.bz.ziti.diy.common.AppConfig;
import com.bz.ziti.diy.common.UserManager;
import com.bz.ziti.diy.ad.AdActivity;
import com.bz.ziti.diy.ad.AdConfig;
import com.bz.ziti.diy.ad.AdSdkManager;
import com.bz.ziti.diy.ad.AdSizeHelper;
import com.bz.ziti.diy.base.BaseActivity;
import com.bz.ziti.diy.loginAndVip.model.AdConfigModel;
import com.okaiu.tzbij.aio.R;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Attempt counter for fetchAdConfig. Each error raises it (1→2→3) and retries, and once it
     * exceeds 2 the launcher stops retrying, so at most three requests are made.
     */
    private int retryCount = 1;

    /**
     * Analytics starts here, on the way out, so it uses AppConfig.umengId after fetchAdConfig may
     * have replaced it.
     */
    private void goToMain(){
        initUmeng();
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    private void initUmeng(){
        UMConfigure.init(LauncherActivity.this,  AppConfig.umengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * configFetched is true only on the path through fetchAdConfig; with false, SDK success never
     * requests a splash ad.
     */
    private void initAd(final boolean configFetched){
        Log.i("广告TAG", "开始初始化");
        // Both callbacks move to the UI thread with runOnUiThread before acting, because goToMain
        // starts an activity and loadSplashAd touches views.
        AdSdkManager.init(new TTAdSdk.Callback() {
            private void onInitFailed(){
                goToMain();
            }

            private void onInitSuccess(boolean configFetched){
                // A splash request needs all three conditions: the config does not skip it, it
                // came through fetchAdConfig, and ads are on. Anything else goes straight to main.
                if(!AdConfig.skipSplashAd && configFetched && !AdConfig.adDisabled) {
                    loadSplashAd();
                } else {
                    goToMain();
                }
            }
            @Override
            public void fail(int code, String message) {
                Log.i("广告TAG", "初始化失败");
                // AdConfig is static, so this flag also turns ads off for any later code that
                // reads it.
                AdConfig.adDisabled = true;
                runOnUiThread(()->{
                    onInitFailed();
                });
            }

            @Override
            public void success() {
                Log.i("广告TAG", "初始化成功");
                runOnUiThread(()->{
                    onInitSuccess(configFetched);
                });
            }
        });
    }

    private void loadSplashAd(){
        if(!AdSdkManager.isAdReady()){
            return;
        }

        // The express height is derived from imgHeight, so the image size has to be computed
        // first.
        int imgWidth = AdSizeHelper.getImageWidth(this);
        int imgHeight = AdSizeHelper.getImageHeight(this);
        float expressWidth = AdSizeHelper.getExpressWidth(this);
        float expressHeight = AdSizeHelper.getExpressHeight(this, imgHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(imgWidth, imgHeight)
                .build();
        TTAdNative mTTAdNative = AdSdkManager.getAdManager().createAdNative(this);
        // The trailing 3000 is the load timeout in milliseconds passed to the SDK.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if(csjSplashAd == null){
                    return;
                }
                // The ad view is attached to the container before the close listener is set.
                mSplashContainer.setVisibility(View.VISIBLE);
                csjSplashAd.showSplashView(mSplashContainer);
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        // Any close type leaves the splash for the main screen.
                        goToMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                goToMain();
            }

            // Loading alone shows nothing; display waits for onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                goToMain();
            }

        }, 3000);
    }

    private void fetchAdConfig(){
        RxHttpFormParam request = RxHttp.postForm("api/queryAdIdByPackage");
        request.add("packageName", "com.okaiu.tzbij.aio");
        // RxLife.toMain delivers results on the main thread and ties the subscription to this
        // activity's lifecycle.
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel config) {
                System.out.println(config);
                // A response is usable only with code 200 and status 1. Otherwise only the closeAd
                // switch is applied and the other AdConfig values stay as they were.
                if(config.getCode() == 200 && 1 == config.getStatus()){
                    AdConfig.setAdAppId(config.getAdAppId());
                    AdConfig.setSplashCodeId(config.getSplashCodeId());
                    AdConfig.setVideoCodeId(config.getVideoCodeId());
                    AdConfig.setDialogCodeId(config.getDialogCodeId());
                    AdConfig.setBannerCodeId(config.getBannerCodeId());

                    // 渠道配置的版本号与当前版本一致时关闭广告
                    switch (App.getContext().getString(R.string.channel)){
                        // Example: on the oppo channel, a server oppo value of "2.0.5" in any
                        // letter case disables ads, while "2.0.4" or null enables them. Calling
                        // equalsIgnoreCase on the literal keeps a null value from throwing. A
                        // channel matching no case leaves adDisabled unchanged.
                        case "oppo":
                            AdConfig.adDisabled = "2.0.5".equalsIgnoreCase(config.getOppo());
                            break;
                        case "honor":
                            AdConfig.adDisabled = "2.0.5".equalsIgnoreCase(config.getHonor());
                            break;
                        case "vivo":
                            AdConfig.adDisabled = "2.0.5".equalsIgnoreCase(config.getVivo());
                            break;
                        case "huawei":
                            AdConfig.adDisabled = "2.0.5".equalsIgnoreCase(config.getHuawei());
                            break;
                        case "xiaomi":
                            AdConfig.adDisabled = "2.0.5".equalsIgnoreCase(config.getXiaomi());
                            break;
                        case "tecent":
                            AdConfig.adDisabled = "2.0.5".equalsIgnoreCase(config.getTencent());
                            break;
                        case "three":
                            AdConfig.adDisabled = "2.0.5".equalsIgnoreCase(config.getThree());
                            break;
                        case "baidu":
                            AdConfig.adDisabled = "2.0.5".equalsIgnoreCase(config.getBaidu());
                            break;
                    }
                    // Checked after the channel switch, so closeAd = 1 overrides any channel
                    // result. Other values leave the channel result as it is.
                    if(config.getCloseAd() == 1){
                        AdConfig.adDisabled = true;
                    }
                    AdConfig.adMode = config.getVacationNormal();
                    AdConfig.adMode = config.getAdGeneralMode();
                    // Any value other than 1, such as 0 or 2, makes onInitSuccess skip the splash
                    // request.
                    AdConfig.skipSplashAd = config.getIsShowSplashAd() != 1;
                    // A null id or one of five characters or fewer keeps the current umengId; for
                    // example, "abc" is ignored.
                    if(config.getUmengId() != null && config.getUmengId().length() > 5) {
                        AppConfig.umengId = config.getUmengId();
                    }
                } else {
                    AdConfig.adDisabled = (1 == config.getCloseAd());
                }
                onConfigReady();
            }

            @Override
            public void onError(Throwable e) {
                // Once retries run out, the launcher still moves on through onConfigReady with
                // whatever AdConfig held before.
                if(retryCount > 2) {
                    onConfigReady();
                } else {
                    ++ retryCount;
                    fetchAdConfig();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reached only from fetchAdConfig, after success, rejection or the last failed attempt, so it
     * always passes true.
     */
    private void onConfigReady(){
        startWithDelay(true);
    }

    private void startWithDelay(final boolean configFetched){
        // TextUtils.isEmpty also catches null. A missing splash id turns off all ads, not just the
        // splash, before the SDK starts.
        if(TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            AdConfig.adDisabled = true;
        }
        // The Handler uses the main looper, so initAd runs on the UI thread 500 ms later.
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(()->{
            // A launcher left during the delay starts nothing.
            if(!isDestroyed()) {
                initAd(configFetched);
            }
        }, 500);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation ids remove the exit transition, so MainActivity appears without a visible
        // change between screens.
        overridePendingTransition(0,0);
    }

    @Override
    protected void init() {
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            // 启动页被带到前台时直接结束
            finish();
            return;
        }
        // Per-launch reset: user state and both static AdActivity timestamps start again from
        // zero.
        UserManager.getInstance().reset();

        AdActivity.lastAdTime = 0L;
        AdActivity.lastAdClickTime = 0L;
        if(AppConfig.needInit) {
            AppConfig.initOnLaunch();
        }
        if(AdConfig.needFetchConfig) {
            fetchAdConfig();
        } else {
            // The false argument means onInitSuccess will not request a splash ad on this path.
            startWithDelay(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void onDestroy() {
        // Removing the children detaches any splash view that showSplashView added before the
        // activity goes away.
        if(mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
