// Stand-in for Tencent VAP's AnimView (io.github.tencent:vap; no version is served; it decodes with MediaCodec and renders with GL).
// A plain view: there is no video decoder or GL renderer here, so startPlay() plays nothing and
// reports onFailed (a decode error) to the listener on the main thread, as the real player does
// when it can't decode a file. Only the members the program calls.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class AnimView extends View {
    /** VAP's REPORT_ERROR_TYPE_DECODE_EXC. */
    public static final int ERROR_DECODE = 10002;

    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private IFetchResource fetchResource;
    private IAnimListener animListener;

    public AnimView(Context context) {
        super(context);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setFetchResource(IFetchResource fetchResource) {
        this.fetchResource = fetchResource;
    }

    public void setAnimListener(IAnimListener animListener) {
        this.animListener = animListener;
    }

    public void startPlay(File file, boolean loop, String extra) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (animListener != null) {
                animListener.onFailed(ERROR_DECODE, "no video decoder on this host: " + file);
            }
        });
    }

    public void stopPlay() {
    }

    public boolean isRunning() {
        return false;
    }
}
