/*
 * Shows a "flowers sent" line with part of it in a highlight colour, then plays a short animation
 * and hides the view. playFlowerAnim first writes the new count and then runs fadeOutAndHide. That
 * method makes the view visible, starts the ViewAnimUtil animation and sets the view GONE in the
 * end callback.
 */
package com.vv51.mvbox.justlisten.view;

import android.animation.Animator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import anim.ViewAnimUtil;

public class ListenFlowerAnimView extends LinearLayout {
    private TextView flowerText;

    public ListenFlowerAnimView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * attrs is not read. The count is set to 0 straight away so the label has text before the
     * first animation.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_listen_flower_anim, this);
        flowerText = findViewById(R.id.tv_just_listen_flower_anim);
        setFlowerCount(0);
    }

    /**
     * The view is made visible before the animation starts so the animation can be seen. Each call
     * adds its own listener to the returned animator, and only onAnimationEnd hides the view.
     */
    private void fadeOutAndHide() {
        setVisibility(VISIBLE);
        ViewAnimUtil.startAnim(this).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * The span runs from index 3 to length minus 1, so the formatted string must be at least 4
     * characters long or setSpan throws. For a 10-character string, characters 3 through 8 are
     * coloured.
     */
    private void setFlowerCount(long count) {
        String content = StringFormatUtil.format(ResourceUtil.getString(R.string.already_send_flower_count), count);
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // highlight from the fourth character up to, but not including, the last one
        style.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_ff4e46)),
                3, content.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        flowerText.setText(style);
    }

    public ListenFlowerAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListenFlowerAnimView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Each call rewrites the text before animating, so rapid calls always show the latest count.
     */
    public void playFlowerAnim(long count) {
        setFlowerCount(count);
        fadeOutAndHide();
    }
}
