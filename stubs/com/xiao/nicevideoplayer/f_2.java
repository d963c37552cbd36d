// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which no registry here serves: plays
// through android.media.MediaPlayer, under the member names SimplePlayer calls.
// f_2 is the player manager: a() its instance, b() releases the player that was started last.
package com.xiao.nicevideoplayer;

public class f_2 {
    private static final f_2 instance = new f_2();
    private NiceVideoPlayer current;

    public static f_2 a() {
        return instance;
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public void b() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
