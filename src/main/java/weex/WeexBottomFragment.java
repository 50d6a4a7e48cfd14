/*
 * Builds its arguments through the parent's withArgs, always cancelable, and adds marginTopHeight.
 * In onStart it pins the window to the bottom at full width, with a height of the display height
 * minus that margin.
 */
package weex;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The Weex page dialog at the bottom of the screen, leaving marginTopHeight pixels free above it.
 */
public class WeexBottomFragment extends WeexDialogFragment {

    public static WeexBottomFragment newInstance(int marginTopHeight, String url, String parameter) {
        WeexBottomFragment fragment = withArgs(new WeexBottomFragment(), url, parameter, false);
        fragment.requireArguments().putInt("marginTopHeight", marginTopHeight);
        return fragment;
    }

    @Override
    public void onStart() {
        // Runs after super.onStart, when the dialog and its window exist, so the size set here is
        // what the shown window uses.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // For example, a display 2000 pixels tall with marginTopHeight 400 gives a dialog 1600
            // pixels tall.
            params.height = getResources().getDisplayMetrics().heightPixels - requireArguments().getInt("marginTopHeight");
            window.setAttributes(params);
        }
    }
}
