package com.vv51.mvbox.selfview.station;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

/**
 * The placeholder a list shows in its place when it has nothing: an empty list shows a picture and
 * its text ({@link #showNormal}), a failed load also a reload button ({@link #showNetwork}) that
 * calls the listener given to {@link #setButtonClickListener}; {@link #goneView} hides it once
 * the list has rows.
 */
public class StationLayout extends LinearLayout {

    private final ImageView imageView;
    private final TextView contentView;
    private final TextView buttonView;

    public StationLayout(Context context) {
        this(context, null);
    }

    public StationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setText(R.string.reload);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(buttonView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public CharSequence getContent() {
        return contentView.getText();
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        buttonView.setOnClickListener(listener);
    }

    /** The empty list's look: picture and text, no button. */
    public void showNormal() {
        imageView.setImageResource(R.drawable.ui_personalspace_icon_empty_sun_nor);
        buttonView.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    /** The failed load's look: picture, text and the reload button. */
    public void showNetwork() {
        imageView.setImageResource(R.drawable.global_network_disconnet);
        buttonView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void goneView() {
        setVisibility(GONE);
    }
}
