/*
 * Makes its view follow the play-list header, found by its id. The header is both the
 * CoordinatorLayout dependency and the view the HeaderScrollingViewBehavior base is given, and
 * each header change copies the header's translationY onto the child so both move together.
 */
package com.vv51.mvbox.svideo.pages.music.playlist.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.vv51.mvbox.R;

import java.util.List;

public class PlayListRecyclerViewBehavior extends HeaderScrollingViewBehavior {

    public PlayListRecyclerViewBehavior() {
        super();
    }

    public PlayListRecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isHeadView(View view) {
        return view.getId() == R.id.layout_play_list_head;
    }

    @Override
    protected View findFirstDependency(List<View> views) {
        if (views == null || views.isEmpty()) {
            return null;
        }

        View result = null;
        int size = views.size();
        for (int i = 0; i < size; ++i) {
            View child = views.get(i);
            if (isHeadView(child)) {
                result = child;
                break;
            }
        }
        return result;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isHeadView(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The child takes the same translation as the header, so a header moved up 300 px moves
        // the child up 300 px.
        child.setTranslationY(dependency.getTranslationY());
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
