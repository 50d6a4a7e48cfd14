package nk0;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.dialog.BaseDialogFragment;

/**
 * A let-sing dialog of the live room (AudienceDialogFactory, cj0.LetSongAudienceDialogFactory):
 * their own pages (the songs to pick, the song request) are not in the tree; it shows its title.
 */
public class LetSongDialog extends BaseDialogFragment {
    private static final String KEY_TITLE = "title";

    public static LetSongDialog newInstance(int titleRes, Bundle extras) {
        LetSongDialog dialog = new LetSongDialog();
        Bundle args = new Bundle(extras);
        args.putInt(KEY_TITLE, titleRes);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        title.setText(requireArguments().getInt(KEY_TITLE));
        return title;
    }
}
