/*
 * Measures a frame around a chat message cell so that the bottom-right caption either sits after
 * the cell's last text line or, when that line would exceed the parent's width, gets an extra row
 * below. It expects children with the ids chat_message_cell and caption_right_bottom to exist once
 * the layout is inflated.
 */
package com.vv51.mvbox.channel.main.adapter.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.channel.main.adapter.gallery.GalleryLayoutUtil;
import com.vv51.mvbox.tg_components.ChatMessageCell;
import com.vv51.mvbox.tg_components.StringRes2;
import com.vv51.mvbox.util.ResourceUtil;

public class MessageCellContainer extends FrameLayout {
    public MessageCellContainer(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width allowed by the parent is the limit that the single-line layout is tested
        // against.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ChatMessageCell chatMessageCell = findViewById(R.id.chat_message_cell);
        View textView = findViewById(R.id.caption_right_bottom);
        int textViewWidth = textView.getMeasuredWidth();
        textViewWidth += (int) ResourceUtil.getDimension(R.dimen.channel_messagecell_text_end_marign);
        int lastTextLineWidth = chatMessageCell.getLastTextLineWidth();
        int spaceWidth = ResourceUtil.dpToPx(42.0F);
        int oneLineWidth = lastTextLineWidth + textViewWidth + spaceWidth;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example: a 100 px last line, a 60 px caption including its end margin and 42 dp of
        // spacing (126 px at 3x) total 286 px, which overflows a 250 px limit, so one row of
        // StringRes2.fontSize plus 3 dp is added to the height; otherwise only the width grows to
        // hold the whole line.
        if (oneLineWidth > maxWidth) {
            height += GalleryLayoutUtil.dpToPx(StringRes2.fontSize + 3);
        } else {
            width = Math.max(width, oneLineWidth);
        }
        setMeasuredDimension(width, height);
    }

    public MessageCellContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageCellContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
