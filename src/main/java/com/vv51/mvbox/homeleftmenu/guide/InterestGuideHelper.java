/*
 * Shows the interest tip as a tip guide anchored below-left of the anchor. A new TextView carrying
 * the tip text is both the description and the close view. Tap to close and its callback are
 * turned on, and no description margin is set.
 */
package com.vv51.mvbox.homeleftmenu.guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.R;

import guide.GuideCloseListener;
import guide.GuideViewContract;

/**
 * The space's interest bubble: a tip under the hobby row asking the owner to pick interests,
 * closed by a tap (the caller keeps whether it was shown).
 */
public final class InterestGuideHelper {

    private InterestGuideHelper() {
    }

    public static void showGuide(Activity activity, ViewGroup parent, View anchor, GuideCloseListener closeListener) {
        // On a finishing activity or a missing parent or anchor, nothing is shown and
        // closeListener is never called.
        if (activity == null || activity.isFinishing() || parent == null || anchor == null) {
            return;
        }
        TextView tip = new TextView(activity);
        tip.setText(R.string.space_interest_guide_tip);
        // The same view is returned for both roles, so the close view is the tip text itself.
        GuideViewContract desc = new GuideViewContract() {
            @Override
            public View getGuideCloseView() {
                return tip;
            }

            @Override
            public View getGuideDescView() {
                return tip;
            }
        };
        new ShowTipGuideView.Builder(activity)
                .parentView(parent)
                .anchorView(anchor)
                .desc(desc)
                .index(ShowTipGuideView.Index.BOTTOM_LEFT)
                .closeCallback(closeListener)
                .tapToClose(true)
                .tapToCloseAndCallback(true)
                .build()
                .show();
    }
}
