// Stand-in for SmartRefreshLayout 1.x's header.ClassicsHeader (com.scwang.smartrefresh:SmartRefreshLayout,
// JCenter only: not served): the classic header, a title with the last update time beside an
// arrow and a progress image, built in code. Only the members the program uses, under the
// library's names (mTitleText, mLastUpdateText, mArrowView, mProgressView, mLastTime,
// mFinishDuration, the mText* state texts; setLastUpdateTime, setPrimaryColor(Id),
// setAccentColorId, setFinishDuration).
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
    protected Date mLastTime;
    protected TextView mTitleText;
    protected TextView mLastUpdateText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected Animatable mProgressDrawable;
    protected int mFinishDuration = 500;

    protected String mTextPulling = "Pull down to refresh";
    protected String mTextRefreshing = "Refreshing...";
    protected String mTextLoading = "Loading...";
    protected String mTextRelease = "Release to refresh";
    protected String mTextFinish = "Refresh finished";
    protected String mTextFailed = "Refresh failed";
    protected String mTextSecondary = "Release to enter the second floor";

    private final DateFormat lastUpdateFormat = new SimpleDateFormat("'Last update' M-d HH:mm", Locale.getDefault());

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        // The AttributeSet only reaches RelativeLayout and no srl attributes are read, so the
        // texts, colours and finish duration keep the values set in code; the library's header
        // reads them from XML.
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * density));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Neither image view gets a drawable and mProgressDrawable is never set, so no arrow or
        // spinner is drawn and the start() and stop() calls are skipped; the library's header
        // draws both.
        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);
        mProgressView.setVisibility(GONE);
        int icon = (int) (20 * density);
        row.addView(mArrowView, new LinearLayout.LayoutParams(icon, icon));
        row.addView(mProgressView, new LinearLayout.LayoutParams(icon, icon));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setText(mTextPulling);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setVisibility(GONE);
        texts.addView(mTitleText);
        texts.addView(mLastUpdateText);
        LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textsParams.leftMargin = (int) (20 * density);
        row.addView(texts, textsParams);

        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.addRule(CENTER_IN_PARENT);
        addView(row, rowParams);
    }

    /**
     * The time is only shown, not stored. The library's header also saves it in SharedPreferences
     * and reads it back when it is built, so its last-update line shows from the start, while here
     * the line stays hidden until this is called.
     */
    public ClassicsHeader setLastUpdateTime(Date time) {
        mLastTime = time;
        mLastUpdateText.setText(lastUpdateFormat.format(time));
        mLastUpdateText.setVisibility(VISIBLE);
        return this;
    }

    public ClassicsHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public ClassicsHeader setPrimaryColorId(int colorId) {
        return setPrimaryColor(ContextCompat.getColor(getContext(), colorId));
    }

    public ClassicsHeader setAccentColorId(int colorId) {
        int color = ContextCompat.getColor(getContext(), colorId);
        mTitleText.setTextColor(color);
        mLastUpdateText.setTextColor(color);
        return this;
    }

    public ClassicsHeader setFinishDuration(int delay) {
        mFinishDuration = delay;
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
            mTitleText.setTextColor(colors[1]);
            mLastUpdateText.setTextColor(colors[1]);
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
        mProgressView.setVisibility(VISIBLE);
        if (mProgressDrawable != null) {
            mProgressDrawable.start();
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (mProgressDrawable != null) {
            mProgressDrawable.stop();
        }
        mProgressView.setVisibility(GONE);
        if (success) {
            mTitleText.setText(mTextFinish);
            if (mLastTime != null) {
                setLastUpdateTime(new Date());
            }
        } else {
            mTitleText.setText(mTextFailed);
        }
        return mFinishDuration;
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
                mLastUpdateText.setVisibility(mLastTime == null ? GONE : VISIBLE);
            case PullDownToRefresh:
                mTitleText.setText(mTextPulling);
                mArrowView.setVisibility(VISIBLE);
                mArrowView.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(mTextRefreshing);
                mArrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                mArrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(mTextSecondary);
                mArrowView.animate().rotation(0);
                break;
            case Loading:
                mArrowView.setVisibility(GONE);
                mProgressView.setVisibility(GONE);
                mTitleText.setText(mTextLoading);
                break;
            default:
                break;
        }
    }
}
