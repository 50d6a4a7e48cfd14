package util;

import com.vv51.messageav.vvav.AVTools;

/** The call engine's video pipeline state for one AVTools (the native side applies it): its toggle and its settings. */
public class RenderStatusListener {

    private boolean flag;

    public RenderStatusListener(AVTools avTools) {
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void apply() {
    }

    public void onVideoConfigChanged() {
    }

    public void release() {
    }
}
