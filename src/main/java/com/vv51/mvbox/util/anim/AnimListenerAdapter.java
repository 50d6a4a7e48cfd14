package com.vv51.mvbox.util.anim;

import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.inter.IAnimListener;

/** An IAnimListener that goes on with any config and does nothing else; override what you need. */
public class AnimListenerAdapter implements IAnimListener {

    @Override
    public boolean onVideoConfigReady(AnimConfig config) {
        return true;
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onFailed(int errorType, String errorMsg) {
    }
}
