/*
 * An image toggle that reads checked and unchecked drawables and a starting state from XML
 * attributes. It shows the matching drawable in a full-size child ImageView and flips state on
 * each click. performClick toggles before calling super, so click listeners see the new state.
 * setChecked notifies the listener only on a real change, while updateDrawable sets state and
 * image without notifying.
 */
package com.vv51.mvbox.animtext.component.ui.bilingual;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vv51.mvbox.R;

public class IconSwitch extends FrameLayout implements Checkable {
    private ImageView imageView;
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;
    private boolean checked;
    private CheckedChangeListener listener;

    public IconSwitch(Context context) {
        super(context);
        applyAttributes(null, 0);
    }

    public IconSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public IconSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        // The one-argument constructor passes null attrs, so only the default style and theme
        // supply values there.
        TypedArray matchedAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.IconSwitch, defStyle, 0);

        // A drawable attribute that is absent leaves its field null, so that state shows no image.
        if (matchedAttributes.hasValue(R.styleable.IconSwitch_checkedDrawable)) {
            checkedDrawable = matchedAttributes.getDrawable(R.styleable.IconSwitch_checkedDrawable);
        }
        if (matchedAttributes.hasValue(R.styleable.IconSwitch_uncheckedDrawable)) {
            uncheckedDrawable = matchedAttributes.getDrawable(R.styleable.IconSwitch_uncheckedDrawable);
        }

        boolean checkOnLaunch = matchedAttributes.getBoolean(R.styleable.IconSwitch_checked, false);
        // The TypedArray is recycled only after the last read, since it must not be used
        // afterwards.
        matchedAttributes.recycle();

        imageView = new ImageView(getContext());
        addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setClickable(true);
        // Uses updateDrawable rather than setChecked, so the starting state is applied without the
        // equality check or a listener call.
        updateDrawable(checkOnLaunch);
    }

    /**
     * Sets state and image without notifying the listener; unlike setChecked it also runs when the
     * value is unchanged.
     */
    public void updateDrawable(boolean isChecked) {
        this.checked = isChecked;
        this.imageView.setImageDrawable(isChecked ? checkedDrawable : uncheckedDrawable);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means an attached OnClickListener reads the already
        // flipped value.
        toggle();

        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // For example, when already checked, setChecked(true) returns here and the listener is not
        // called.
        if (checked == this.checked) {
            return;
        }

        updateDrawable(checked);

        if (listener != null) {
            listener.onCheckedChanged();
        }
    }

    public void setCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * The callback carries no value; a listener reads isChecked to learn the new state.
     */
    interface CheckedChangeListener {
        void onCheckedChanged();
    }
}
