/*
 * Music-list version of the common item view: only the operation panel and the reported view type
 * change, so binding, clicks and play state all come from the parent. Its panel uses its own
 * layout, 94dp wide with a -94dp end margin that ignores the last-page flag, and getMusicViewType
 * returns MUSIC_LIST, so entries that cannot be viewed are still dimmed.
 */
package com.vv51.mvbox.svideo.pages.music.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.R;

public class SVideoMusicListView extends SVideoMusicCommonView {

    public SVideoMusicListView(@NonNull Context context) {
        super(context);
    }

    public SVideoMusicListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVideoMusicListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs inside the parent constructor's initViews, before any field of this class is set, and
     * also assigns the inherited itemLayout. The negative margin equals the full panel width.
     */
    @Override
    protected LinearLayout createOperateLayout() {
         itemLayout = findViewById(R.id.ll_svideo_music_item);
        View operateLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_item_svideo_music_music_list_operate, null, false);
        int w = DensityUtil2.dp2px(getContext(), 94);
        int left = -w;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, left, 0);
        itemLayout.addView(operateLayout, layoutParams);
        return (LinearLayout) operateLayout;
    }

    /**
     * Uses the same guard and the same HandlerCallback arguments as the parent.
     */
    @Override
    protected void hideOperate(boolean useAnimator) {
        if (!operateShown) {
            return;
        }
        operateShown = false;
        HandlerCallback.hide(operateLayout,isLastPage(), !useAnimator);
    }

    @Override
    protected SVMusicViewType getMusicViewType() {
        return SVMusicViewType.MUSIC_LIST;
    }

    @Override
    protected void showOperate() {
        if (operateShown) {
            return;
        }
        operateShown = true;
        HandlerCallback.show(operateLayout,isLastPage(), !isDifferentMusic);
    }
}
