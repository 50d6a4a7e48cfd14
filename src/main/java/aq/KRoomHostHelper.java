package aq;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.util.KeyboardUtil;

/** A K-room page's closeIMM: the keyboard of the page's focused view is hidden. */
public final class KRoomHostHelper {

    private KRoomHostHelper() {
    }

    public static void closeIMM(Fragment page) {
        View root = page.getView();
        View focused = root == null ? null : root.findFocus();
        if (focused != null) {
            KeyboardUtil.hideKeyboard(focused);
        }
    }
}
