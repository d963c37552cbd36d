// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which no registry here serves: plays
// through android.media.MediaPlayer, under the member names SimplePlayer calls.
// The controller shows the title, the player's state and a full-screen button.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The library's controller also offers play, pause and a seek bar, while this one draws only a
 * title, a state text and a full-screen label.
 */
public class TxVideoPlayerController extends FrameLayout {
    NiceVideoPlayer player;
    private final TextView title;
    private final TextView state;

    public TxVideoPlayerController(Context context) {
        super(context);
        title = label(Gravity.TOP | Gravity.START);
        state = label(Gravity.CENTER);
        TextView fullScreen = label(Gravity.BOTTOM | Gravity.END);
        fullScreen.setText("全屏");
        fullScreen.setOnClickListener(v -> player.enterFullScreen());
    }

    private TextView label(int gravity) {
        TextView label = new TextView(getContext());
        label.setTextColor(Color.WHITE);
        label.setPadding(24, 24, 24, 24);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return label;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    void setState(String text) {
        state.setText(text);
    }
}
