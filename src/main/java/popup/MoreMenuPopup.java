/*
 * Each call to show builds a fresh vertical popup of two text items and drops it under the anchor.
 * A tap on an item hands the popup window to the callback, and nothing in the item code closes it,
 * so closing is left to the callback. The callback is read at tap time, so one set after show
 * still takes the taps; with none set, taps do nothing.
 */
package popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vv51.mvbox.R;

/** The work player's sing menu under its anchor: sing the song again, or sing it in chorus. */
public class MoreMenuPopup {

    public interface Callback {
        void onResingClick(PopupWindow dialog);

        void onChorusClick(PopupWindow dialog);
    }

    private final Activity activity;
    private final View anchor;
    private Callback callback;

    public MoreMenuPopup(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The last argument makes the popup focusable, so it takes key input such as back while it
        // shows.
        PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        layout.addView(item(R.string.player_more_resing, v -> {
            if (callback != null) {
                callback.onResingClick(popup);
            }
        }));
        layout.addView(item(R.string.chorus, v -> {
            if (callback != null) {
                callback.onChorusClick(popup);
            }
        }));
        popup.showAsDropDown(anchor);
    }

    /**
     * Builds one plain menu row from a string resource id and its tap listener.
     */
    private TextView item(int text, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setOnClickListener(listener);
        return view;
    }
}
