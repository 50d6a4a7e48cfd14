/*
 * Fades a title view in as the play-list header scrolls up, and switches the status bar to dark
 * font once the title is more than half visible. The work runs whenever the header, matched by id,
 * changes, and the title is brought to the front each time.
 */
package com.vv51.mvbox.svideo.pages.music.playlist.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

public class PlayListTittleBehavior extends CoordinatorLayout.Behavior {

    public PlayListTittleBehavior() {
        super();
    }

    public PlayListTittleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isHeadView(View view) {
        return view.getId() == R.id.layout_play_list_head;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isHeadView(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        float translationY = -dependency.getTranslationY();
        // Fraction of the travel between header height and title height, e.g. header 600, title
        // 120, translated -240 gives 240 / 480 = 0.5.
        float percent = translationY / (dependency.getHeight() - child.getHeight());
        float alpha = Math.max(Math.min(1 * percent, 1), 0);
        // Values under 0.2 snap to 0 and over 0.8 snap to 1, so the title is fully hidden or fully
        // shown near either end.
        if (alpha < 0.2f) {
            alpha = 0;
        } else if (alpha > 0.8f) {
            alpha = 1.0f;
        }

        child.setAlpha(alpha);
        StatusBarUtil.setStatusBarDarkFont(VVApplication.getApplicationLike().getCurrentActivity().getWindow(), alpha > 0.5f);
        // Called on every change so the title keeps drawing above its siblings.
        child.bringToFront();
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
