/*
 * Inflates a dark tag layout into this frame and offers only a text setter, which leaves the
 * current text in place when given empty input.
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
import com.vv51.mvbox.util.StringUtils;

public class DarkActiveTagView extends FrameLayout {
    private TextView tagText;

    public DarkActiveTagView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DarkActiveTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DarkActiveTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * This layout uses the same text view id as the light tag layout. If the id is absent, tagText
     * stays null and setText returns early.
     */
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_dark_active_tag, this);
        tagText = findViewById(R.id.tv_view_active_tag);
    }


    public void setText(String text){
        // Text that StringUtils.isEmpty reports as empty is ignored rather than clearing the
        // label, so the previous text stays shown.
        if (tagText == null || StringUtils.isEmpty(text)) return;
        tagText.setText(text);
    }
}
