/*
 * One row of a wheel list: a horizontal box 45dp high with centered content, holding an icon that
 * starts hidden and a single line of text. All three constructors build the children in code.
 * setImage reveals the icon and setText fills the text.
 */
package com.vv51.mvbox.svideo.views.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import display.DensityUtils;

public class WheelItem extends FrameLayout {

    private ImageView imageView;
    private TextView textView;

    public WheelItem(Context context) {
        super(context);
        initViews();
    }

    public WheelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WheelItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        // Height is converted from dp, but the padding and icon margin below are raw pixels, so
        // spacing varies with screen density.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 45f));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(20, 20, 20, 20);
        linearLayout.setGravity(Gravity.CENTER);
        addView(linearLayout, layoutParams);

        imageView = new ImageView(getContext());
        imageView.setTag(100);
        // Hidden until setImage is called. A GONE child takes no space in a LinearLayout, margin
        // included, so text-only rows have no icon gap.
        imageView.setVisibility(GONE);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.rightMargin = 20;
        // These are FrameLayout params passed to a LinearLayout, which converts them. Because they
        // are margin params, rightMargin 20 survives the conversion.
        linearLayout.addView(imageView, lp1);

        textView = new TextView(getContext());
        textView.setTag(101);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine();
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        // A match_parent width makes the text take the rest of the row after the icon. Long text
        // is cut with an ellipsis at the end.
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        linearLayout.addView(textView, lp2);
    }

    public void setImage(int resId) {
        // Nothing hides the icon again once it is shown. A later call only swaps the image.
        imageView.setVisibility(VISIBLE);
        imageView.setImageResource(resId);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
