/*
 * Provides an abstract three-button toolbar picker that inflates a fixed layout, finds three
 * ImageCheckButtons and lets a subclass configure them in setupButtons. A click on a button is
 * routed by view id to an optional ItemClickListener, and the subclass decides there how the
 * checked state changes. Check changes made through setFirstChecked, setSecondChecked and
 * setThirdChecked are reported to an optional ItemCheckListener with indexes 0, 1 and 2, but only
 * when the state really flips. Showing and hiding the view plays a fade animation.
 */
package com.vv51.mvbox.vpian.tools.edittext.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.ImageCheckButton;

public abstract class BaseVpToolbarChooseView extends LinearLayout {

    protected ImageCheckButton firstButton;
    protected ImageCheckButton secondButton;
    protected ImageCheckButton thirdButton;

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    private ItemCheckListener itemCheckListener;
    private ItemClickListener itemClickListener;

    public interface ItemCheckListener {
        void onItemChecked(int itemIndex, ImageCheckButton button);
    }

    public interface ItemClickListener {
        void onFirstButtonClick();

        void onSecondButtonClick();

        void onThirdButtonClick();
    }

    /**
     * Dispatches by the id of the clicked view, so it only works for views carrying one of the
     * three button ids from the inflated layout; other ids are ignored. With no ItemClickListener
     * set, a click does nothing here.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_vp_te_choose_a) {
                if (itemClickListener != null) {
                    itemClickListener.onFirstButtonClick();
                }
            } else if (id == R.id.iv_vp_te_choose_b) {
                if (itemClickListener != null) {
                    itemClickListener.onSecondButtonClick();
                }
            } else if (id == R.id.iv_vp_te_choose_c) {
                if (itemClickListener != null) {
                    itemClickListener.onThirdButtonClick();
                }
            }
        }
    };

    public BaseVpToolbarChooseView(Context context) {
        super(context);
        initView();
    }

    public BaseVpToolbarChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseVpToolbarChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs inside every constructor, so the buttons are found before the subclass's setupButtons
     * sees them, and click listeners are attached last.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_vp_te_choose, this);
        firstButton = findChildView(R.id.iv_vp_te_choose_a);
        secondButton = findChildView(R.id.iv_vp_te_choose_b);
        thirdButton = findChildView(R.id.iv_vp_te_choose_c);

        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vp_te_fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vp_te_fade_out);

        // This is called from the base constructor, so a subclass's constructor body has not run
        // yet when setupButtons executes.
        setupButtons();

        firstButton.setOnClickListener(buttonClickListener);
        secondButton.setOnClickListener(buttonClickListener);
        thirdButton.setOnClickListener(buttonClickListener);
    }

    /**
     * The type parameter lets callers assign to any View subtype without a cast. A wrong type
     * fails only at the assignment, with a ClassCastException.
     */
    protected <T extends View> T findChildView(int id) {
        return findViewById(id);
    }

    /**
     * Subclasses set icons, values and the initial checked state here, and usually install an
     * ItemClickListener. Checks made here happen before any ItemCheckListener can be registered,
     * so they are not reported.
     */
    protected abstract void setupButtons();

    /**
     * Reads the state before and after, so a listener hears about index 0 only on a real change.
     * For example, setFirstChecked(true) on an already checked button calls check() but reports
     * nothing.
     */
    public void setFirstChecked(boolean isChecked) {
        boolean oldChecked = firstButton.isChecked();
        if (isChecked) {
            firstButton.check();
        } else {
            firstButton.uncheck();
        }

        if (firstButton.isChecked() != oldChecked) {
            if (itemCheckListener != null) {
                itemCheckListener.onItemChecked(0, firstButton);
            }
        }
    }

    public void setSecondChecked(boolean isChecked) {
        boolean oldChecked = secondButton.isChecked();
        if (isChecked) {
            secondButton.check();
        } else {
            secondButton.uncheck();
        }
        if (secondButton.isChecked() != oldChecked) {
            if (itemCheckListener != null) {
                itemCheckListener.onItemChecked(1, secondButton);
            }
        }
    }

    public void setThirdChecked(boolean isChecked) {
        boolean oldChecked = thirdButton.isChecked();
        if (isChecked) {
            thirdButton.check();
        } else {
            thirdButton.uncheck();
        }
        if (thirdButton.isChecked() != oldChecked) {
            if (itemCheckListener != null) {
                itemCheckListener.onItemChecked(2, thirdButton);
            }
        }
    }

    /**
     * Calls uncheck() directly and does not go through the setters, so no ItemCheckListener
     * callback fires for buttons it clears.
     */
    public void uncheckAll() {
        firstButton.uncheck();
        secondButton.uncheck();
        thirdButton.uncheck();
    }

    public boolean isFirstChecked() {
        return firstButton.isChecked();
    }

    public boolean isSecondChecked() {
        return secondButton.isChecked();
    }

    public boolean isThirdChecked() {
        return thirdButton.isChecked();
    }

    public void setItemCheckListener(ItemCheckListener listener) {
        itemCheckListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // A repeated call with the current visibility returns early, so the fade does not replay
        // and super is not called.
        if (visibility == getVisibility())
            return;
        // The animation is started before super.setVisibility changes the visibility.
        if (visibility == View.VISIBLE) {
            startAnimation(fadeInAnimation);
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            startAnimation(fadeOutAnimation);
        }
        super.setVisibility(visibility);
    }
}
