/*
 * Makes the three-button picker toggle bold, italic and underline independently, so any
 * combination can be checked at once. No style starts checked, and each click flips its own button
 * and reports the change.
 */
package com.vv51.mvbox.vpian.tools.edittext.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class FontStyleChooseView extends BaseVpToolbarChooseView {

    private final String boldValue = "bold";
    private final String italicValue = "italic";
    private final String underlineValue = "ul";

    public FontStyleChooseView(Context context) {
        super(context);
        setupButtons();
    }

    public FontStyleChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupButtons();
    }

    public FontStyleChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupButtons();
    }

    /**
     * Unlike the alignment and size pickers, this calls no initial check, so all three start
     * unchecked.
     */
    @Override
    protected void setupButtons() {
        firstButton.setCheckStatus(
                boldValue, R.drawable.vp_te_choose_bold,
                R.drawable.vp_te_choose_bold_check);
        secondButton.setCheckStatus(
                italicValue, R.drawable.vp_te_choose_italic,
                R.drawable.vp_te_choose_italic_check);
        thirdButton.setCheckStatus(
                underlineValue, R.drawable.vp_te_choose_ul,
                R.drawable.vp_te_choose_ul_check);

        firstButton.setScaleType(ImageView.ScaleType.FIT_XY);
        secondButton.setScaleType(ImageView.ScaleType.FIT_XY);
        thirdButton.setScaleType(ImageView.ScaleType.FIT_XY);

        firstButton.setCurrentStatus(boldValue);
        secondButton.setCurrentStatus(italicValue);
        thirdButton.setCurrentStatus(underlineValue);

        // Each click inverts only its own button through the setter, so every click is a real
        // change and reports index 0, 1 or 2 to the ItemCheckListener.
        setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onFirstButtonClick() {
                setFirstChecked(!isFirstChecked());
            }

            @Override
            public void onSecondButtonClick() {
                setSecondChecked(!isSecondChecked());
            }

            @Override
            public void onThirdButtonClick() {
                setThirdChecked(!isThirdChecked());
            }
        });
    }
}
