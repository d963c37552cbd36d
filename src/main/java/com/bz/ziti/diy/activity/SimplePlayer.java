/*
 * Plays one video from a URL. init titles the top bar, sets up the player with a titled controller
 * and starts playback right away. Pressing back first leaves full screen if it is active and only
 * then falls through to the base handling. Destroying the screen releases the player held by
 * NiceVideoPlayerManager.
 */
package com.bz.ziti.diy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bz.ziti.diy.ad.AdActivity;
import com.okaiu.tzbij.aio.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

/**
 * Plays a video whose title and url arrive as the intent extras "title" and "rawId" written by
 * start.
 */
public class SimplePlayer extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private void setupPlayer(){
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        videoPlayer.setPlayerType(222);
        videoPlayer.setUp(url, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        // The controller is attached before start, so playback begins with its controls in place.
        videoPlayer.start();
    }

    private void onBackClick(View view){
        finish();
    }

    public static void start(Context ctx, String title, String url){
        Intent intent = new Intent(ctx, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("rawId", url);
        ctx.startActivity(intent);
    }

    @Override
    protected void init() {
        setupPlayer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the manager's current player stops when this screen
        // goes away.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // The null check covers a back press when no player is bound. A full-screen player
        // consumes the first press.
        if(videoPlayer != null && videoPlayer.isFullScreen()){
            videoPlayer.exitFullScreen();
        } else {
            super.doOnBackPressed();
        }
    }
}
