/*
 * Shows the screen's categories as a single-choice dialog and keeps root visible only while that
 * dialog is open. select builds the names from the category list, checks the current index and
 * forwards a pick with its index to the click listener. Both reset and the dialog's dismissal hide
 * root.
 */
package com.vv51.mvbox.player.record.speech.music;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/** The speech music screen's full list of categories, opened from the tab strip's icon. */
public class TabSpaceHelper {

    private final View root;
    private final SpeechChooseMusicActivity activity;
    private MusicCategoryAdapter.OnCategoryClickListener listener;
    private AlertDialog dialog;

    public TabSpaceHelper(View root, SpeechChooseMusicActivity activity) {
        this.root = root;
        this.activity = activity;
    }

    public void setCategoryClickListener(MusicCategoryAdapter.OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /** Shows every category, the current one checked; choosing one tells the listener. */
    public void select(List<MusicCategoryModel> categories, int current) {
        // Dismissing any earlier dialog first keeps at most one dialog open.
        reset();
        String[] names = new String[categories.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = categories.get(i).getSongCategoryName();
        }
        // The dialog is dismissed before the listener is told, so root is hidden by the dismissal
        // whatever the listener does next.
        dialog = new AlertDialog.Builder(activity).setSingleChoiceItems(names, current, (d, which) -> {
            d.dismiss();
            if (listener != null) {
                listener.onCategoryClick(categories.get(which), which);
            }
        }).setOnDismissListener(d -> {
            // If an older dialog's dismissal arrives after a newer dialog was stored, this check
            // fails. The older dismissal then neither clears the newer dialog nor hides root.
            if (dialog == d) {
                dialog = null;
                root.setVisibility(View.GONE);
            }
        }).show();
        root.setVisibility(View.VISIBLE);
    }

    public void reset() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        root.setVisibility(View.GONE);
    }
}
