/*
 * Puts the current user's numeric id on the system clipboard as plain text and shows a success
 * toast, but only when built with kind 4.
 */
package click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.valviza.unblock.free.accelerator.top.user.account.AccountActivity;
import com.valviza.unblock.free.accelerator.top.R;

import nh.ToastUtils;

/** The account page's "copy" by the user id (kind 4): puts the id on the clipboard. */
public class CopyUserIdClickListener implements View.OnClickListener {

    private final AccountActivity activity;
    private final int kind;

    public CopyUserIdClickListener(AccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind != 4) {
            return;
        }
        // String.valueOf gives the id's decimal text. The activity's user and its result must be
        // non-null by click time, or this line throws.
        String userId = String.valueOf(activity.getUser().getResult().getUserID());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label "user_id" only describes the clip; the pasted text is the id alone.
        clipboard.setPrimaryClip(ClipData.newPlainText("user_id", userId));
        ToastUtils.makeText(activity, R.string.copy_success).show();
    }
}
