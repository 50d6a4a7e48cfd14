package linkshare;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

/** Shows the link to a user's space and copies it for the user to paste anywhere. */
public class LinkShareDialogFragment extends DialogFragment {

    /** The QRcodeType of a space shared as a link rather than as a QR code. */
    private static final int LINK_SHARE_TYPE = 0;

    private static final String KEY_SHARE_LINK = "share_link";

    private String shareLink;

    /** The text shared for a space: its title with the owner's name, then the space's link for the sharer. */
    public static String buildZoneLink(long zoneUserId, long shareUserId, String nickName) {
        String title = StringFormatUtil.format(ResourceUtil.getString(R.string.share_person_space_music_space), nickName);
        return title + " " + StringFormatUtil.format(Const.zoneShareUrl, zoneUserId, LINK_SHARE_TYPE, shareUserId);
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_SHARE_LINK, shareLink);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            shareLink = savedInstanceState.getString(KEY_SHARE_LINK, shareLink);
        }
        return new AlertDialog.Builder(getActivity())
                .setMessage(shareLink)
                .setPositiveButton(R.string.share_copy_url, (dialog, which) -> copyLink())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("zone_link", shareLink));
            ToastUtil2.showToast(R.string.copy_url_success);
        }
    }
}
