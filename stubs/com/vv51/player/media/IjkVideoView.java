// Stand-in for the video view of the vendor's ijkplayer fork (`com.vv51.player.media.IjkVideoView`,
// after ijkplayer sample's view; not served): a plain FrameLayout that keeps the player bound to
// it (the fork's IjkPlayer, a MediaPlayerControl) and its rotation; the stand-in players decode nothing, so nothing is drawn.
package com.vv51.player.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;

public class IjkVideoView extends FrameLayout {

    private MediaController.MediaPlayerControl player;
    private int videoRotation;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindToPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
    }

    public void unBindToPlayer() {
        player = null;
    }

    public void setVideoRotation(int degree) {
        videoRotation = degree;
        setRotation(degree);
    }

    public void OnVideoSizeChanged() {
        requestLayout();
    }
}
