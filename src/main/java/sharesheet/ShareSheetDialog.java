/*
 * Builds a bottom dialog that lists the page's items as icon-and-text rows. The share bundle is
 * kept as the fragment's arguments, so actions read it back through getShareBundle. Items must be
 * added with addItem before the dialog is created, because onCreateDialog reads the list once. A
 * tap on a row runs its action's onClick, which dismisses the sheet first.
 */
package sharesheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The share sheet of a page: what is shared travels as its share bundle ("title", "url",
 * "copy_url", ...); the page adds its own items (icon, text and the action a tap runs) below.
 */
public class ShareSheetDialog extends DialogFragment {
    /**
     * Insertion order is the order of the rows from top to bottom.
     */
    private final List<Item> items = new ArrayList<>();

    private static final class Item {
        final int id;
        final int iconRes;
        final String text;
        final ShareAction action;

        Item(int id, int iconRes, String text, ShareAction action) {
            this.id = id;
            this.iconRes = iconRes;
            this.text = text;
            this.action = action;
        }
    }

    /** Null when there is nothing to share. */
    public static ShareSheetDialog newInstance(BaseFragmentActivity activity, Bundle shareBundle) {
        // Returns null for a missing activity or bundle, so callers must check the result before
        // showing it.
        if (activity == null || shareBundle == null) {
            return null;
        }
        ShareSheetDialog dialog = new ShareSheetDialog();
        // Stored as arguments so the bundle survives the fragment being recreated.
        dialog.setArguments(shareBundle);
        return dialog;
    }

    public ShareSheetDialog addItem(int id, int iconRes, String text, ShareAction action) {
        items.add(new Item(id, iconRes, text, action));
        return this;
    }

    public Bundle getShareBundle() {
        return getArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (Item item : items) {
            TextView row = new TextView(requireContext());
            row.setId(item.id);
            row.setText(item.text);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // The icon sits at the row's start, with no other drawables.
            row.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            row.setOnClickListener(v -> item.action.onClick());
            list.addView(row);
        }
        dialog.setContentView(list);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }
}
