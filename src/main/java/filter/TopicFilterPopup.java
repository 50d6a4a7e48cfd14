/*
 * Builds a full-width popup holding a white vertical list with one entry; tapping that entry
 * reports 0 and 0 to the filter listener and then dismisses. Every dismissal, by a selection or
 * otherwise, runs the dismiss runnable, so the screen can reset its own state in one place.
 * showPopup drops the list below the anchor view.
 */
package filter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vv51.mvbox.R;

/**
 * The topic list screen's filter under its tab line: a chosen entry hands the screen its two
 * filter values (language and age). Which languages and ages the server knows is not in the tree,
 * so the one entry is "all" (0, 0).
 */
public class TopicFilterPopup {

    public interface OnFilterSelectedListener {
        void onFilterSelected(int firstFilterId, int secondFilterId);
    }

    private final Activity activity;
    private final View anchor;
    private final PopupWindow popup;
    private OnFilterSelectedListener filterListener;
    private Runnable dismissListener;

    public TopicFilterPopup(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        TextView all = new TextView(activity);
        all.setId(R.id.tv_topic_filter_all);
        all.setText(R.string.topic_filter_all);
        // 14 dp converted to pixels for this display, e.g. 42 px at a density of 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, activity.getResources().getDisplayMetrics());
        all.setPadding(padding, padding, padding, padding);
        all.setOnClickListener(v -> select(0, 0));
        content.addView(all);
        // The last argument makes the window focusable, so it takes key input such as back while
        // shown.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.run();
            }
        });
    }

    /**
     * The listener runs before dismiss, so the dismiss runnable always runs after the filter
     * listener.
     */
    private void select(int first, int second) {
        if (filterListener != null) {
            filterListener.onFilterSelected(first, second);
        }
        popup.dismiss();
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        filterListener = listener;
    }

    public void setOnDismissListener(Runnable listener) {
        dismissListener = listener;
    }

    public void showPopup() {
        // Skips showing while the activity finishes, when its window can no longer hold a popup,
        // and while already shown, so repeated calls don't show it twice.
        if (!activity.isFinishing() && !popup.isShowing()) {
            popup.showAsDropDown(anchor);
        }
    }
}
