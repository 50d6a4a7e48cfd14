/*
 * Shows a row of overlapping 32dp avatar images, one per address, loaded through
 * FrescoImageLoader. setAvatars rebuilds the children on each call, reverses a copy of the list
 * and picks a left-margin step by count: no offset for one, 24dp steps for two, and 12dp steps for
 * three or more. FrameLayout draws later children on top, so the first address in the caller's
 * list is added last and ends up on top at the leftmost position.
 */
package com.vv51.mvbox.player.record.prerecord.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordPrepareChorusAvatarLayout extends FrameLayout {
    public RecordPrepareChorusAvatarLayout(@NonNull Context context) {
        super(context);
    }

    public RecordPrepareChorusAvatarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordPrepareChorusAvatarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets no margin, so a single avatar sits at the left edge.
     */
    private void layoutSingleAvatar(List<String> addHeaders) {
        for (String avatar : addHeaders) {
            int size = ResourceUtil.getDimensionPixelSize(R.dimen.dp_32);
            addView(createAvatarView(avatar, new LayoutParams(size, size)));
        }
    }

    private void layoutDenseAvatars(List<String> addHeaders) {
        int margin = ResourceUtil.getDimensionPixelSize(R.dimen.dp_24);
        for (String avatar : addHeaders) {
            int size = ResourceUtil.getDimensionPixelSize(R.dimen.dp_32);
            LayoutParams layoutParams = new LayoutParams(size, size);
            layoutParams.leftMargin = margin;
            addView(createAvatarView(avatar, layoutParams));
            // Margins fall by 12dp per avatar: for three addresses they are 24, 12 and 0dp, and a
            // fourth would get -12dp.
            margin -= ResourceUtil.getDimensionPixelSize(R.dimen.dp_12);
        }
    }

    private void layoutTwoAvatars(List<String> addHeaders) {
        int margin = ResourceUtil.getDimensionPixelSize(R.dimen.dp_24);
        for (String avatar : addHeaders) {
            int size = ResourceUtil.getDimensionPixelSize(R.dimen.dp_32);
            LayoutParams layoutParams = new LayoutParams(size, size);
            layoutParams.leftMargin = margin;
            addView(createAvatarView(avatar, layoutParams));
            // With 24dp steps the two avatars land at 24dp and 0dp, overlapping by 8dp of their
            // 32dp width.
            margin -= ResourceUtil.getDimensionPixelSize(R.dimen.dp_24);
        }
    }

    private BaseSimpleDrawee createAvatarView(String headLink, LayoutParams layoutParams) {
        BaseSimpleDrawee view = new BaseSimpleDrawee(getContext());
        FrescoImageLoader.loadImage(view, headLink);
        view.setLayoutParams(layoutParams);
        return view;
    }

    public void setAvatars(@NonNull List<String> addHeaders) {
        // Old avatars are removed first, so an empty list clears the layout and repeated calls
        // never stack.
        removeAllViews();
        if (addHeaders.isEmpty()) {
            return;
        }
        // Reverses a copy so the caller's list keeps its order.
        List<String> modifyHeaders = new ArrayList<>(addHeaders);
        Collections.reverse(modifyHeaders);
        switch (modifyHeaders.size()) {
            case 1: layoutSingleAvatar(modifyHeaders); break;
            case 2: layoutTwoAvatars(modifyHeaders); break;
            default: layoutDenseAvatars(modifyHeaders); break;
        }
    }
}
