/*
 * Copies the "copy_url" string of the sheet's share bundle to the clipboard and shows a toast;
 * onClick has already closed the sheet before run is called.
 */
package sharesheet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ToastUtil2;

/** Copies the shared page's link ("copy_url" of the share bundle). */
public class CopyLinkAction extends ShareAction {
    public CopyLinkAction(Context context, ShareSheetDialog dialog) {
        super(context, dialog);
    }

    @Override
    protected void run() {
        String url = dialog.getShareBundle() == null ? null : dialog.getShareBundle().getString("copy_url");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a bundle, that key or a clipboard service, nothing is copied and no toast shows.
        if (url != null && clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
            ToastUtil2.show(R.string.share_copy_url);
        }
    }
}
