/*
 * Builds a rank share dialog from ShareParams. showDialog copies its strings into the fragment's
 * arguments, and onCreateDialog reads them back to show the nickname as the title and the share
 * title plus song title as the message. OK sends that same text to the system share chooser.
 */
package rankshare;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.module.Song;

/** Shares the user's place in a song's rank: the share text goes to the phone's share sheet. */
public class ShareDialogFragment extends DialogFragment {

    /**
     * The tag the dialog is added under in the fragment manager.
     */
    private static final String TAG = "RankShareDialog";

    /** What the share shows: the user, the song and the rank title. */
    public static class ShareParams {
        public String nickName;
        public String songTitle;
        public String shareTitle;
        public String photoUrl;
        public Song song;
        public String pageName;
    }

    public static void showDialog(FragmentManager fragmentManager, ShareParams params) {
        ShareDialogFragment dialog = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putString("nickName", params.nickName);
        args.putString("songTitle", params.songTitle);
        args.putString("shareTitle", params.shareTitle);
        args.putString("photoUrl", params.photoUrl);
        args.putString("pageName", params.pageName);
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // getString returns null for a key that was not set, and string joining writes that as
        // "null".
        String text = args.getString("shareTitle") + " " + args.getString("songTitle");
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("nickName"))
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_TEXT, text);
                    // A null chooser title lets the system show its default chooser heading.
                    startActivity(Intent.createChooser(send, null));
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
