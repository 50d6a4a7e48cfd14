/*
 * Shows a single text label from an inflated tag layout; callers set the text and a width limit
 * through the two setters after construction.
 */
package com.vv51.mvbox.topic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class ActiveTagView extends FrameLayout {
    private TextView tagText;

    public ActiveTagView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ActiveTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ActiveTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates into this frame itself. If the layout has no view with this id, tagText stays null
     * and both setters do nothing.
     */
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_active_tag, this);
        tagText = findViewById(R.id.tv_view_active_tag);
    }

    /**
     * The limit is measured in ems, not in characters.
     */
    public void setMaxTextLength(int maxLength){
        if (tagText != null) tagText.setMaxEms(maxLength);
    }

    public void setText(String text){
        if (tagText != null) tagText.setText(text);
    }

}
