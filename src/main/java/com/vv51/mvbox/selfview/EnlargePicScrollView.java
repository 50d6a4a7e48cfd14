package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.vv51.mvbox.R;

/**
 * A scroll view over a picture and a list (the music box's song list page): pulled down at its
 * top it enlarges the picture (its content's first view) and lets go back; scrolled, it tells its
 * listener whether the picture is out of sight, so the page can show the head bar's background
 * ({@link #getBackgroundRl}, the window's {@code rl_enlarge_background}). While the list inside
 * ({@link #findListView}) is scrolled down, the list takes the touches.
 */
public class EnlargePicScrollView extends ScrollView {

    private static final float MAX_SCALE = 1.5f;

    private View picture;
    private ListView listView;
    private View backgroundRl;
    private NotifyHeaderViewListener headerViewListener;
    private Boolean headerHidden;
    private float downY = -1;

    public EnlargePicScrollView(Context context) {
        super(context);
    }

    public EnlargePicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnlargePicScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Finds the picture (the content's first view) and the head bar's background, once inflated. */
    public void onFinishInflateScroll() {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup
                && ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
            picture = ((ViewGroup) getChildAt(0)).getChildAt(0);
        }
        backgroundRl = getRootView().findViewById(R.id.rl_enlarge_background);
    }

    /** Finds the list inside again (the page's list was made or refilled). */
    public void findListView() {
        listView = findList(this);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setNotifyHeaderViewListener(NotifyHeaderViewListener listener) {
        this.headerViewListener = listener;
    }

    /** The head bar's background, shown while the picture is out of sight. */
    public View getBackgroundRl() {
        if (backgroundRl == null) {
            backgroundRl = getRootView().findViewById(R.id.rl_enlarge_background);
        }
        return backgroundRl != null ? backgroundRl : this;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean hidden = picture == null || picture.getHeight() == 0 || t >= picture.getHeight();
        if (headerViewListener != null && (headerHidden == null || headerHidden != hidden)) {
            headerHidden = hidden;
            headerViewListener.updateHeaderViewState(hidden);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (listView != null && listView.canScrollVertically(-1)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (picture != null && getScrollY() == 0 && picture.getHeight() > 0) {
                    if (downY < 0) {
                        downY = ev.getY();
                    }
                    float pulled = ev.getY() - downY;
                    if (pulled > 0) {
                        float scale = Math.min(MAX_SCALE, 1f + pulled / picture.getHeight());
                        picture.setPivotY(0);
                        picture.setScaleX(scale);
                        picture.setScaleY(scale);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (picture != null && picture.getScaleY() != 1f) {
                    picture.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
