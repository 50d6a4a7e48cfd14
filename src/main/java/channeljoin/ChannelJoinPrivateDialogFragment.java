/*
 * Shows a confirm dialog for a private channel. Confirm opens the channel page for the channel id
 * from the fragment arguments, and cancel just closes the dialog.
 */
package channeljoin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.channel.ChannelMainActivity;

/**
 * The private-channel dialog ("/channel/ChannelJoinPrivateDialogFragment"): the channel of the
 * "channel_id" argument is private; confirming opens its page, where the user joins it.
 */
public class ChannelJoinPrivateDialogFragment extends DialogFragment {

    public static final String KEY_CHANNEL_ID = "channel_id";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without arguments the id is 0. It is read once here and captured by the confirm lambda.
        long channelId = getArguments() == null ? 0 : getArguments().getLong(KEY_CHANNEL_ID);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.channel_type_private)
                .setMessage(R.string.channel_join_private_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    Intent intent = new Intent(requireContext(), ChannelMainActivity.class);
                    // The page gets the id under the same "channel_id" key that this dialog reads
                    // its argument from.
                    intent.putExtra(KEY_CHANNEL_ID, channelId);
                    startActivity(intent);
                })
                .create();
    }
}
