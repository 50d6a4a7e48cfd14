/*
 * Builds a waiting dialog in code as a centered vertical column, a spinner over a text view. The
 * text lives in the arguments bundle, so a recreated fragment shows the same text.
 */
package waitdialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/** A waiting dialog: a spinner over the text it was made with. */
public class EmotionWaitDialog extends DialogFragment {

    private static final String KEY_TEXT = "text";

    /**
     * Use this rather than the bare constructor, since the text is read only from the arguments.
     */
    public static EmotionWaitDialog newInstance(String text) {
        EmotionWaitDialog dialog = new EmotionWaitDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        dialog.setArguments(args);
        return dialog;
    }

    /** Whether the back key closes the dialog. */
    public void setBackCancelable(boolean cancelable) {
        // DialogFragment.setCancelable also decides whether a tap outside closes the dialog, not
        // only the back key.
        setCancelable(cancelable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(new ProgressBar(inflater.getContext()));
        TextView text = new TextView(inflater.getContext());
        // A dialog made without arguments shows an empty text under the spinner.
        text.setText(getArguments() == null ? null : getArguments().getString(KEY_TEXT));
        root.addView(text);
        return root;
    }
}
