package titlebar;

import android.animation.ArgbEvaluator;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;

/**
 * The title bar over a page's picture head (SearchHotListActivity): the bar (with its iv_back and
 * tv_title) and the status bar strip above it take one background colour, from the first colour
 * when the head is open (scroll ratio 0) to the second when it is scrolled away (ratio 1).
 */
public class AnonymousRelationshipTable {

    /** Told when the bar's back button is tapped. */
    public interface OnBackClickListener {
        void onBackClick();
    }

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private final View titleBar;
    private final View statusBarHint;
    private final TextView title;
    private final View back;
    private int openColor;
    private int closedColor;

    public AnonymousRelationshipTable(View root, int titleBarId, int statusBarHintId) {
        titleBar = root.findViewById(titleBarId);
        statusBarHint = root.findViewById(statusBarHintId);
        title = titleBar.findViewById(R.id.tv_title);
        back = titleBar.findViewById(R.id.iv_back);
    }

    public void setBackgroundColors(int openColor, int closedColor) {
        this.openColor = openColor;
        this.closedColor = closedColor;
        setScrollRatio(0f);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        back.setOnClickListener(v -> listener.onBackClick());
    }

    public int getTitleBarHeight() {
        return titleBar.getHeight();
    }

    /** 0: the head is open, 1: it is scrolled away. */
    public void setScrollRatio(float ratio) {
        int color = (Integer) evaluator.evaluate(ratio, openColor, closedColor);
        titleBar.setBackgroundColor(color);
        if (statusBarHint != null) {
            statusBarHint.setBackgroundColor(color);
        }
    }
}
