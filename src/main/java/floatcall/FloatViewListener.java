package floatcall;

import com.vv51.mvbox.society.chat.voicevideo.floatview.FloatWindow;

/** Hears the call float window: a tap with no call to handle, and a tap on its touch layout. */
public interface FloatViewListener {
    void onFloatViewClicked(FloatWindow window);

    void onTouchLayoutCallback(FloatWindow window);
}
