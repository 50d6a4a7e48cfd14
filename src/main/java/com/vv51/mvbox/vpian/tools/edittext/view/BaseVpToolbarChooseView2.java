/*
 * Provides an abstract toolbar picker that builds its items from whatever ImageCheckButtons appear
 * as direct children of a layout a subclass can choose. Each button found gets a consecutive index
 * starting at 0, is configured through setupItem and forwards clicks to onItemClicked with that
 * index. The subclass decides in onItemClicked how checked states change, using setItemChecked,
 * toggleItem and the uncheck helpers. Only setItemChecked, directly or through toggleItem, reports
 * changes to the optional ItemCheckListener, and only when a state really flips. Visibility
 * changes play a fade animation.
 */
package com.vv51.mvbox.vpian.tools.edittext.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.ImageCheckButton;

public abstract class BaseVpToolbarChooseView2 extends LinearLayout {

    /**
     * Maps each item index to its button. The keys are appended in increasing order from 0, so key
     * and position match.
     */
    private final SparseArray<ImageCheckButton> buttons = new SparseArray<>();

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    private ItemCheckListener itemCheckListener;

    public interface ItemCheckListener {
        void onItemChecked(int itemIndex, ImageCheckButton button);
    }

    protected BaseVpToolbarChooseView2(Context context) {
        super(context);
        initView();
    }

    protected BaseVpToolbarChooseView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected BaseVpToolbarChooseView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from the base constructor, so getLayoutResource, setupItem and onItemClicked dispatch
     * to the subclass before its own constructor body and instance field initializers have run.
     */
    private void initView() {
        inflate(getContext(), getLayoutResource(), this);
        // Only direct children are scanned; a button nested inside another ViewGroup in the layout
        // would not become an item.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof ImageCheckButton) {
                ImageCheckButton button = (ImageCheckButton) childView;
                // The index comes from the number of buttons found so far, not from the child
                // position. For example, children [TextView, button, button] give indexes 0 and 1.
                final int index = buttons.size();
                // The subclass configures the button before its click listener is attached and
                // before it is stored in buttons.
                setupItem(button, index);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClicked(button, index);
                    }
                });
                buttons.append(index, button);
            }
        }

        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vp_te_fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vp_te_fade_out);
    }

    protected abstract void setupItem(ImageCheckButton button, int position);

    protected abstract void onItemClicked(ImageCheckButton button, int position);

    /**
     * An index with no button is silently ignored. The listener is called only when the checked
     * state actually changes.
     */
    public void setItemChecked(int index, boolean isChecked) {
        ImageCheckButton button = buttons.get(index);
        if (button == null)
            return;
        boolean oldChecked = button.isChecked();
        if (isChecked) {
            button.check();
        } else {
            button.uncheck();
        }

        if (button.isChecked() != oldChecked) {
            if (itemCheckListener != null) {
                itemCheckListener.onItemChecked(index, button);
            }
        }
    }

    /**
     * Clears every button directly, so no ItemCheckListener callback fires.
     */
    protected void uncheckAll() {
        int count = buttons.size();
        for (int i = 0; i < count; i++) {
            ImageCheckButton button = buttons.valueAt(i);
            button.uncheck();
        }
    }

    /**
     * Looks up by array position rather than by key. Because keys run 0 to n-1 in order, both
     * refer to the same button. Unchecks are silent, with no listener callback.
     */
    protected void uncheckItems(int... itemIndexes) {
        for (int index : itemIndexes) {
            ImageCheckButton button = buttons.valueAt(index);
            if (button == null)
                continue;
            button.uncheck();
        }
    }

    public boolean isItemChecked(int index) {
        ImageCheckButton button = buttons.get(index);
        if (button == null)
            return false;
        return button.isChecked();
    }

    /**
     * Called during construction, so an override must not depend on subclass instance state.
     */
    protected int getLayoutResource() {
        return R.layout.view_vp_te_choose;  // default layout, subclasses may override
    }

    /**
     * Flips the current state through setItemChecked, so the listener is notified. An unknown
     * index reads as unchecked and then does nothing.
     */
    protected void toggleItem(int index) {
        boolean isChecked = isItemChecked(index);
        setItemChecked(index, !isChecked);
    }

    public void setItemCheckListener(ItemCheckListener listener) {
        itemCheckListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Returning early on an unchanged value avoids replaying the fade and skips the super
        // call.
        if (visibility == getVisibility())
            return;
        if (visibility == View.VISIBLE) {
            startAnimation(fadeInAnimation);
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            startAnimation(fadeOutAnimation);
        }
        super.setVisibility(visibility);
    }
}
