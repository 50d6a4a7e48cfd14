/*
 * Builds a vertical column of four text views in code and adds it to the container. bind fills
 * them by the bean's concrete type: a plain dynamic fills the time and text, and a shared one puts
 * the sharer's title in the text and the inner dynamic's writer and text in the shared view.
 * Whether the shared view shows is fixed once, at construction.
 */
package helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.repository.entities.http.BaseTuwenBean;
import com.vv51.mvbox.repository.entities.http.TuwenBean;
import com.vv51.mvbox.repository.entities.http.TuwenShareBean;

/**
 * The head of a dynamic's detail page: the writer, the time and the text; a shared dynamic shows
 * the sharer's words and, below them, the shared dynamic's writer and text.
 */
public class DetailHeadHelper {

    /**
     * Fixed at construction; the shared view's visibility depends on it, not on the type of the
     * bean later bound.
     */
    private final boolean isShare;
    private final TextView nameView;
    private final TextView timeView;
    private final TextView contentView;
    private final TextView sharedView;

    /**
     * The container must be a ViewGroup, since the column is added to it by a cast.
     */
    public DetailHeadHelper(View container, boolean isShare) {
        this.isShare = isShare;
        Context context = container.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        nameView = new TextView(context);
        timeView = new TextView(context);
        contentView = new TextView(context);
        sharedView = new TextView(context);
        // GONE rather than INVISIBLE, so a plain dynamic's head takes no space for the shared
        // line.
        sharedView.setVisibility(isShare ? View.VISIBLE : View.GONE);
        layout.addView(nameView);
        layout.addView(timeView);
        layout.addView(contentView);
        layout.addView(sharedView);
        ((ViewGroup) container).addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bind(BaseTuwenBean bean) {
        nameView.setText(bean.getNickName());
        // A bean that is neither a TuwenBean nor a TuwenShareBean gets only its name set; the
        // other views keep what they showed before.
        if (bean instanceof TuwenBean) {
            TuwenBean tuwen = (TuwenBean) bean;
            timeView.setText(tuwen.getPublishTimeStr());
            contentView.setText(tuwen.getTextInfo());
        } else if (bean instanceof TuwenShareBean) {
            TuwenShareBean share = (TuwenShareBean) bean;
            // In a shared dynamic, the content view holds the sharer's own words (its title), not
            // the shared text.
            contentView.setText(share.getTitle());
            TuwenBean tuwen = share.getTuwen();
            // With no inner dynamic, the time and shared views are left unchanged, so a reused
            // head keeps the previous bean's time and shared text.
            if (tuwen != null) {
                timeView.setText(tuwen.getPublishTimeStr());
                // For example, an inner writer "Ann" with text "hello" shows as "Ann: hello".
                sharedView.setText(tuwen.getNickName() + ": " + tuwen.getTextInfo());
            }
        }
    }

    /** The dynamic's text, where the text selection works. */
    public TextView getContentView() {
        return contentView;
    }

    public boolean isShare() {
        return isShare;
    }
}
