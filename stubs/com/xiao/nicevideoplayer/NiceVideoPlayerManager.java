// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which no registry here serves: plays
// through android.media.MediaPlayer, under the member names SimplePlayer calls.
// The player manager: releaseNiceVideoPlayer() releases the player that was started last.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager instance = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return instance;
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
