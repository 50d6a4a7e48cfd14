// Stand-in for SmartRefreshLayout 1.x's header.ClassicsHeader (com.scwang.smartrefresh:SmartRefreshLayout,
// JCenter only: not served): the classic header, a title with the last update time beside an
// arrow and a progress image, built in code. The program reaches into it by its R8 names:
// fields b = last update time, c = title, d = last update text, e = arrow, f = progress image,
// j = progress drawable, p = finish duration, t/u/v/w/x/y/A = the pulling, refreshing, loading,
// release, finish, failed and second-floor texts; methods e(Date) = setLastUpdateTime,
// f(int) = setPrimaryColor, g(int) = setPrimaryColorId, c(int) = setAccentColorId,
// d(int) = setFinishDuration.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends RelativeLayout implements RefreshHeader {
    protected Date b;
    protected TextView c;
    protected TextView d;
    protected ImageView e;
    protected ImageView f;
    protected Animatable j;
    protected int p = 500;

    protected String t = "Pull down to refresh";
    protected String u = "Refreshing...";
    protected String v = "Loading...";
    protected String w = "Release to refresh";
    protected String x = "Refresh finished";
    protected String y = "Refresh failed";
    protected String A = "Release to enter the second floor";

    private final DateFormat lastUpdateFormat = new SimpleDateFormat("'Last update' M-d HH:mm", Locale.getDefault());

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * density));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        e = new ImageView(context);
        f = new ImageView(context);
        f.setVisibility(GONE);
        int icon = (int) (20 * density);
        row.addView(e, new LinearLayout.LayoutParams(icon, icon));
        row.addView(f, new LinearLayout.LayoutParams(icon, icon));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        c = new TextView(context);
        c.setText(t);
        d = new TextView(context);
        d.setVisibility(GONE);
        texts.addView(c);
        texts.addView(d);
        LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textsParams.leftMargin = (int) (20 * density);
        row.addView(texts, textsParams);

        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.addRule(CENTER_IN_PARENT);
        addView(row, rowParams);
    }

    /** setLastUpdateTime */
    public ClassicsHeader e(Date time) {
        b = time;
        d.setText(lastUpdateFormat.format(time));
        d.setVisibility(VISIBLE);
        return this;
    }

    /** setPrimaryColor */
    public ClassicsHeader f(int color) {
        setBackgroundColor(color);
        return this;
    }

    /** setPrimaryColorId */
    public ClassicsHeader g(int colorId) {
        return f(ContextCompat.getColor(getContext(), colorId));
    }

    /** setAccentColorId */
    public ClassicsHeader c(int colorId) {
        int color = ContextCompat.getColor(getContext(), colorId);
        c.setTextColor(color);
        d.setTextColor(color);
        return this;
    }

    /** setFinishDuration */
    public ClassicsHeader d(int delay) {
        p = delay;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            c.setTextColor(colors[1]);
            d.setTextColor(colors[1]);
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        f.setVisibility(VISIBLE);
        if (j != null) {
            j.start();
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (j != null) {
            j.stop();
        }
        f.setVisibility(GONE);
        if (success) {
            c.setText(x);
            if (b != null) {
                e(new Date());
            }
        } else {
            c.setText(y);
        }
        return p;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                d.setVisibility(b == null ? GONE : VISIBLE);
            case PullDownToRefresh:
                c.setText(t);
                e.setVisibility(VISIBLE);
                e.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                c.setText(u);
                e.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                c.setText(w);
                e.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                c.setText(A);
                e.animate().rotation(0);
                break;
            case Loading:
                e.setVisibility(GONE);
                f.setVisibility(GONE);
                c.setText(v);
                break;
            default:
                break;
        }
    }
}
