// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which no registry here serves: plays
// through android.media.MediaPlayer, under the member names SimplePlayer calls.
// m = set up the URL and headers, g = is full screen, c = leave full screen.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    private String url;
    private Map<String, String> headers;
    private TxVideoPlayerController controller;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder display;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Only the native player (222) exists here.
     */
    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        this.controller = controller;
        controller.player = this;
        removeAllViews();
        SurfaceView surface = new SurfaceView(getContext());
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                display = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                display = null;
            }
        });
        addView(surface, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(controller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Each call here builds a new MediaPlayer; NiceVideoPlayer's start() acts only while the
     * player is still idle.
     */
    public void start() {
        NiceVideoPlayerManager.instance().setCurrent(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDisplay(display);
        mediaPlayer.setOnPreparedListener(player -> {
            player.start();
            controller.setState("播放中");
        });
        mediaPlayer.setOnCompletionListener(player -> controller.setState("播放完毕"));
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            controller.setState("播放失败");
            return true;
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
            controller.setState("加载中");
        } catch (IOException | RuntimeException e) {
            controller.setState("播放失败");
        }
    }

    public boolean isFullScreen() {
        return normalParent != null;
    }

    /**
     * Full screen moves the player over the whole content of its activity.
     */
    void enterFullScreen() {
        // Only the view moves here; NiceVideoPlayer's full screen also hides the action bar and
        // turns the activity to landscape.
        if (isFullScreen()) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void exitFullScreen() {
        // This puts back only the view; NiceVideoPlayer also shows the action bar again and turns
        // the activity back to portrait.
        if (!isFullScreen()) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
    }

    void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            controller.setState("已停止");
        }
    }
}
