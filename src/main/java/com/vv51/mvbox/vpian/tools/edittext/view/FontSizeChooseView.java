/*
 * Makes the three-button picker choose a font size with values s, m and b, and exactly one checked
 * at a time. Medium starts checked, and clicking an unchecked button clears all three silently,
 * then checks it and reports its index.
 */
package com.vv51.mvbox.vpian.tools.edittext.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class FontSizeChooseView extends BaseVpToolbarChooseView {

    private final String smallValue = "s";
    private final String mediumValue = "m";
    private final String largeValue = "b";

    public FontSizeChooseView(Context context) {
        super(context);
    }

    public FontSizeChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FontSizeChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the base constructor before any ItemCheckListener can be set, so the initial
     * medium check is not reported.
     */
    @Override
    protected void setupButtons() {
        firstButton.setCheckStatus(smallValue,
                R.drawable.vp_te_choose_size_s,
                R.drawable.vp_te_choose_size_s_check);
        secondButton.setCheckStatus(mediumValue,
                R.drawable.vp_te_choose_size_m,
                R.drawable.vp_te_choose_size_m_check);
        thirdButton.setCheckStatus(largeValue,
                R.drawable.vp_te_choose_size_b,
                R.drawable.vp_te_choose_size_b_check);

        firstButton.setScaleType(ImageView.ScaleType.FIT_XY);
        secondButton.setScaleType(ImageView.ScaleType.FIT_XY);
        thirdButton.setScaleType(ImageView.ScaleType.FIT_XY);

        firstButton.setCurrentStatus(smallValue);
        secondButton.setCurrentStatus(mediumValue);
        thirdButton.setCurrentStatus(largeValue);
        secondButton.check();

        // An already checked button ignores clicks, which keeps one size always chosen. Example:
        // from medium, tapping small reports index 0 only. The clearing of index 1 by uncheckAll
        // is not reported.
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
