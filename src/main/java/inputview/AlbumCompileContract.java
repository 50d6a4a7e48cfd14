package inputview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.mvbox.selfview.inputbox.ExprInputBoxConfig;
import com.vv51.mvbox.selfview.inputbox.InputBoxView;

/** The short video comment input box (SVideoExprInputBoxView's): the shared input box in the dialog's view. */
public class AlbumCompileContract extends InputBoxView {

    public AlbumCompileContract(Activity activity, ViewGroup rootView, ExprInputBoxConfig config,
                                boolean isCommentBoxLoadStyle) {
        super(activity, rootView, config);
    }

    /** The keyboard went down: the text field gives up its focus. */
    public void onKeyboardHidden() {
        getShowInputView().clearFocus();
    }

    public void showExpressionPanel() {
        performExprClick();
    }

    public boolean isShowing() {
        View top = getTopView();
        return top != null && top.isShown();
    }
}
