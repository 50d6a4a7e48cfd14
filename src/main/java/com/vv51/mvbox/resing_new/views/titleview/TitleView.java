package com.vv51.mvbox.resing_new.views.titleview;

import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;

/**
 * The title bar of a rank detail screen over its collapsing head: the bar fades in as the head
 * scrolls away (0 open, 1 collapsed), and its title shows then. A click on the bar is its title
 * action.
 */
public class TitleView {

    public interface TitleViewListener {
        void onBackClicked();

        void onPrimaryClicked();

        void onTitleActionClicked();

        void onExtraClicked();
    }

    private final View toolbar;
    private final View hint;
    private final View container;
    private TitleViewListener listener;

    public TitleView(View container, int toolbarId, int hintId) {
        this.container = container;
        toolbar = container.findViewById(toolbarId);
        hint = container.findViewById(hintId);
    }

    public void showShare(boolean show) {
        show(show, R.id.iv_resinger_share, R.id.iv_resinger_share_black);
    }

    // The bar's layouts hold no more button: nothing to show or hide.
    public void showMore(boolean show) {
    }

    public void showSearch(boolean show) {
        show(show, R.id.iv_resinger_search, R.id.iv_resinger_search_black);
    }

    public void setBackVisible(boolean show) {
        show(show, R.id.iv_space_back, R.id.iv_space_back_black);
    }

    // The right button of the bar is its share button.
    public void setRightVisible(boolean show) {
        showShare(show);
    }

    private void show(boolean show, int... ids) {
        for (int id : ids) {
            View v = container.findViewById(id);
            if (v != null) {
                v.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setTitleViewListener(TitleViewListener listener) {
        this.listener = listener;
        if (toolbar != null) {
            toolbar.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.onTitleActionClicked();
                }
            });
        }
    }

    public void setTitle(CharSequence title) {
        if (hint instanceof TextView) {
            ((TextView) hint).setText(title);
        }
    }

    /** How far the head has collapsed, 0 to 1. */
    public void setScrollProgress(float progress) {
        if (toolbar != null && toolbar.getBackground() != null) {
            toolbar.getBackground().mutate().setAlpha((int) (255 * progress));
        }
        if (hint != null) {
            hint.setAlpha(progress);
        }
    }
}
