package sharesheet;

import android.content.Context;

/** An item of the share sheet: what a tap on it does; the sheet closes first. */
public abstract class ShareAction {
    protected final Context context;
    protected final ShareSheetDialog dialog;

    protected ShareAction(Context context, ShareSheetDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public final void onClick() {
        dialog.dismissAllowingStateLoss();
        run();
    }

    protected abstract void run();
}
