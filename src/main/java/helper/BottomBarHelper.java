/*
 * Builds a one-row bar in code and attaches it to the given root, forwarding each tap to the
 * detail activity. bind stores the dynamic and fills the comment count and praise text; setHint,
 * setCommentCount and clearInput change single views afterwards without rebinding.
 */
package helper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.dynamic.detail.DynamicDetailActivity;
import com.vv51.mvbox.repository.entities.http.BaseTuwenBean;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

/**
 * The bottom bar of a dynamic's detail page: the comment entry (opens the comment input), the
 * comment count and the praise button.
 */
public class BottomBarHelper {

    private final TextView inputView;
    private final TextView commentCountView;
    private final TextView praiseView;
    /**
     * The dynamic from the last bind; the praise tap reads it when tapped, so it is null until
     * bind is first called.
     */
    private BaseTuwenBean bean;

    /**
     * The root must be a ViewGroup, since the bar is added to it by a cast.
     */
    public BottomBarHelper(DynamicDetailActivity activity, View root) {
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        inputView = new TextView(activity);
        commentCountView = new TextView(activity);
        praiseView = new TextView(activity);
        // Width 0 with weight 1 gives the input all the space left after the count and praise
        // views take their own widths.
        bar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(commentCountView);
        bar.addView(praiseView);
        ((ViewGroup) root).addView(bar, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty hint puts the plain comment hint in the input from the start.
        setHint("");
        inputView.setOnClickListener(v -> activity.loadComments());
        commentCountView.setOnClickListener(v -> activity.expandOrCollapse(true));
        // The lambda reads the bean field at tap time, not at construction, so it always sees the
        // latest bound dynamic.
        praiseView.setOnClickListener(v -> activity.updatePraiseState(bean));
    }

    public void bind(BaseTuwenBean bean) {
        this.bean = bean;
        setCommentCount(bean.getCommentNum());
        // An isPraised of 1 picks the praised label and any other value the praise label; the
        // formatted praise count follows after a space.
        praiseView.setText(ResourceUtil.getString(bean.getIsPraised() == 1
                ? R.string.dynamic_detail_praised : R.string.dynamic_detail_praise)
                + " " + StringUtils.formatCount(bean.getPraiseNum()));
    }

    /** The input's hint; empty: the plain comment hint. */
    public void setHint(String hint) {
        // Null and empty both count as empty for TextUtils.isEmpty, so either shows the default
        // comment hint.
        inputView.setText(TextUtils.isEmpty(hint) ? ResourceUtil.getString(R.string.dynamic_detail_comment_hint) : hint);
    }

    public void setCommentCount(int count) {
        commentCountView.setText(StringUtils.formatCount(count));
    }

    /**
     * Clearing is the same as setting an empty hint, which brings back the default comment hint.
     */
    public void clearInput() {
        setHint("");
    }
}
