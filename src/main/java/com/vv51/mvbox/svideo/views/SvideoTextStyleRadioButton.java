/*
 * A checkable tab item built from an inflated layout that holds an image, an optional label and a
 * background view that reflects the checked state. Size, colors, label, top spacing and image come
 * from styled XML attributes. The constructor reads these first because initView applies them
 * while building the layout. Checking an item changes the label color and the background view's
 * selected state. A tap asks the parent container to handle the click, and what is sent depends on
 * which of two container types the parent is.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;

public class SvideoTextStyleRadioButton extends RelativeLayout implements View.OnClickListener {
    private boolean checked;
    private int imageHeight;
    private int imageWidth;
    private int imageResId;
    /**
     * A color of 0 is treated as unset throughout, so a fully transparent color cannot be chosen
     * from XML.
     */
    private int textColor;
    private int selectedTextColor;
    /**
     * The label's colors as inflated from the layout, used whenever the color for the current
     * state is 0.
     */
    private ColorStateList layoutTextColors;
    private String text;
    private int topSpace;

    private ImageView imageView;
    private TextView textView;
    private RelativeLayout rootLayout;
    /** 字体时的背景*/
    private View fontBgView;


    public SvideoTextStyleRadioButton(Context context) {
        this(context, null);
    }

    private void readAttributes(AttributeSet attrs, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVideo_select_text_style_item);
        try {
            // The default of 28 is in raw pixels, not dp, because getDimensionPixelSize returns
            // its default value unchanged.
            imageHeight = typedArray.getDimensionPixelSize(R.styleable.SVideo_select_text_style_item_iv_height, 28);
            imageWidth = typedArray.getDimensionPixelSize(R.styleable.SVideo_select_text_style_item_iv_width, 28);
            textColor = typedArray.getColor(R.styleable.SVideo_select_text_style_item_text_color, 0);
            selectedTextColor = typedArray.getColor(R.styleable.SVideo_select_text_style_item_text_selected_color, 0);
            text = typedArray.getString(R.styleable.SVideo_select_text_style_item_text);
            topSpace = typedArray.getDimensionPixelSize(R.styleable.SVideo_select_text_style_item_top_space, 0);
            imageResId = typedArray.getResourceId(R.styleable.SVideo_select_text_style_item_item_img, 0);
        } finally {
            // Recycling in finally releases the TypedArray even if one of the reads throws.
            typedArray.recycle();
        }
    }

    private void initView(Context context) {
        inflate(getContext(), R.layout.layout_svideo_text_style_tab, this);

        imageView = findViewById(R.id.iv_svideo_tab);
        fontBgView = findViewById(R.id.svideo_font_view_bg);
        textView = findViewById(R.id.tv_svideo_item);
        rootLayout = findViewById(R.id.rl_svideo_root);

        if (topSpace != 0) {
            // The text view's existing params are edited in place, before the view is first laid
            // out.
            LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
            layoutParams.topMargin = topSpace;
        }

        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(GONE);
        }

        if (imageResId != 0) {
            imageView.setBackgroundResource(imageResId);
        }

        // When both sizes are non-zero, new params replace the inflated ones, so the image keeps
        // only horizontal centering; with the defaults this gives a 28 by 28 pixel image.
        if (imageHeight != 0 && imageWidth != 0) {
            LayoutParams layoutParams = new LayoutParams(imageWidth, imageHeight);
            layoutParams.addRule(CENTER_HORIZONTAL, TRUE);
            imageView.setLayoutParams(layoutParams);
        }

        // Clicks are taken on the inner root layout, so onClick receives that layout as v, not
        // this button.
        rootLayout.setOnClickListener(this);

        // The colors are captured before textColor is applied, so that updateTextColor can fall
        // back to the layout's own colors.
        layoutTextColors = textView.getTextColors();
        if(textColor != 0) {
            textView.setTextColor(textColor);
        }
    }

    private void updateTextColor() {
        // Example: when the item is checked and selectedTextColor is 0, the label gets
        // layoutTextColors back instead of color 0.
        int color = checked ? selectedTextColor : textColor;
        if (color != 0) {
            textView.setTextColor(color);
        } else {
            textView.setTextColor(layoutTextColors);
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        updateTextColor();
        fontBgView.setSelected(checked);
    }

    public boolean isChecked() {
        return this.checked;
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void onClick(View v) {
        ViewParent viewParent = getParent();
        // Inside the radio group, a tap on an item that is already checked is ignored. The
        // multiple view gets every tap and is passed this button instead of v.
        if (viewParent instanceof SVideoTextStyleRadioGroup) {
            if (!checked) {
                ((SVideoTextStyleRadioGroup) viewParent).setClick(v, getId());
            }
        } else if (viewParent instanceof SVideoTextStyleMultipleView) {
            ((SVideoTextStyleMultipleView) viewParent).setClick(this, getId());
        }
    }

    public SvideoTextStyleRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SvideoTextStyleRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, context);
        initView(context);
    }
}
