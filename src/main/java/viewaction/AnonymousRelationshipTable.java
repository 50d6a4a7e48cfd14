/*
 * Finds and holds the views of a page's title bar, so the page can reach them and give them one
 * click listener. Call bindActivity or bindView before the other methods. Until then every view is
 * null, and a view missing from the layout stays null after binding.
 */
package viewaction;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.R;

/**
 * The views of a page's title bar (ll_root_head_view_layout): the back button, the title, the
 * right text and image, and the save button.
 */
public class AnonymousRelationshipTable {

    public static final int VIEW_ID = R.id.ll_root_head_view_layout;

    private View backView;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightImageView;
    private View saveButton;

    public void bindActivity(Activity activity) {
        // The search runs from the window's decor view, so the ids are found wherever the title
        // bar sits in the activity's layout.
        bindView(activity.getWindow().getDecorView());
    }

    public void bindView(View root) {
        backView = root.findViewById(R.id.iv_back);
        titleView = root.findViewById(R.id.tv_title);
        rightTextView = root.findViewById(R.id.tv_head_right);
        rightImageView = root.findViewById(R.id.iv_head_right);
        saveButton = root.findViewById(R.id.btn_my_save);
    }

    /** The listener of every title bar view there is. */
    public void setOnClickListener(View.OnClickListener listener) {
        for (View view : new View[] {backView, titleView, rightTextView, rightImageView, saveButton}) {
            // Null views are skipped rather than failing; they come from an unbound holder or from
            // a layout without that view.
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public View getBackView() {
        return backView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public void setSaveButtonVisible(boolean visible) {
        if (saveButton != null) {
            saveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
