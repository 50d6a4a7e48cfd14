/*
 * Makes the three-button picker choose text alignment (left, center, right), with exactly one
 * button checked at a time. Left starts checked, and a click on an unchecked button clears all
 * three and then checks it.
 */
package com.vv51.mvbox.vpian.tools.edittext.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class FontAlignChooseView extends BaseVpToolbarChooseView {

    private final String leftValue = "left";
    private final String centerValue = "center";
    private final String rightValue = "right";

    public FontAlignChooseView(Context context) {
        super(context);
    }

    public FontAlignChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FontAlignChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the base constructor. The initial check of the left button therefore happens
     * before any ItemCheckListener exists and is not reported.
     */
    @Override
    protected void setupButtons() {
        firstButton.setCheckStatus(
                leftValue, R.drawable.vp_te_choose_align_left,
                R.drawable.vp_te_choose_align_left_check);
        secondButton.setCheckStatus(
                centerValue, R.drawable.vp_te_choose_align_center,
                R.drawable.vp_te_choose_align_center_check);
        thirdButton.setCheckStatus(
                rightValue, R.drawable.vp_te_choose_align_right,
                R.drawable.vp_te_choose_align_right_check);

        firstButton.setScaleType(ImageView.ScaleType.FIT_XY);
        secondButton.setScaleType(ImageView.ScaleType.FIT_XY);
        thirdButton.setScaleType(ImageView.ScaleType.FIT_XY);

        // Each button holds one fixed status value; the check state only switches between its two
        // icons.
        firstButton.setCurrentStatus(leftValue);
        secondButton.setCurrentStatus(centerValue);
        thirdButton.setCurrentStatus(rightValue);
        firstButton.check();

        // Clicking an already checked button does nothing, so one button always stays checked.
        // Example: with left checked, a click on right runs uncheckAll, which clears left
        // silently, and then setThirdChecked(true) reports index 2 only. The listener is not told
        // that index 0 was cleared.
        setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onFirstButtonClick() {
                if (!isFirstChecked()) {
                    uncheckAll();
                    setFirstChecked(true);
                }
            }

            @Override
            public void onSecondButtonClick() {
                if (!isSecondChecked()) {
                    uncheckAll();
                    setSecondChecked(true);
                }
            }

            @Override
            public void onThirdButtonClick() {
                if (!isThirdChecked()) {
                    uncheckAll();
                    setThirdChecked(true);
                }
            }
        });
    }
}
