/*
 * A gift-room empty-state panel that inflates a message text and an action button into itself and
 * starts hidden. show fills both views, wires the click listener and makes the panel visible;
 * showOnlyWithContent shows just the message.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class RoomGiftEmptyView extends FrameLayout {

    private Context mContext;
    private TextView mContentTv;
    private TextView mButtonTv;

    public RoomGiftEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public RoomGiftEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGiftEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Runs from the three-argument constructor, which the other two delegate to, so the child
     * views are found before either show method can run.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.room_gift_empty_layout, this);
        mContentTv = findViewById(R.id.room_gift_is_empty_content);
        mButtonTv = findViewById(R.id.room_gift_is_empty_button);
        setVisibility(GONE);
    }

    public void show(String content, String button, OnClickListener listener) {
        mContentTv.setText(content);
        mButtonTv.setText(button);
        mButtonTv.setOnClickListener(listener);
        mButtonTv.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * The listener is cleared as well as the button hidden, so a handler from an earlier show call
     * is not kept on the hidden view.
     */
    public void showOnlyWithContent(String content) {
        mContentTv.setText(content);
        mButtonTv.setVisibility(GONE);
        mButtonTv.setOnClickListener(null);
        setVisibility(VISIBLE);
    }

}
