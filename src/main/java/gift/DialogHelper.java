package gift;

import android.app.Dialog;

/** The gift dialog a page holds; release closes it. */
public class DialogHelper {

    private Dialog dialog;

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
