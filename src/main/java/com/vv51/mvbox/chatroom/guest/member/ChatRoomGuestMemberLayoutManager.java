/*
 * A GridLayoutManager that reports each completed layout pass to one optional listener, so a
 * caller can act once child views have their positions. KGuestMemberListView uses it to recompute
 * seat positions.
 */
package com.vv51.mvbox.chatroom.guest.member;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ChatRoomGuestMemberLayoutManager extends GridLayoutManager {

    public ChatRoomGuestMemberLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ChatRoomGuestMemberLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Only one listener is held; setting another replaces it, and null turns the notification off.
     */
    private LayoutCompletedListener layoutCompletedListener;

    void setLayoutCompletedListener(LayoutCompletedListener layoutCompletedListener) {
        this.layoutCompletedListener = layoutCompletedListener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (layoutCompletedListener != null) {
            layoutCompletedListener.onLayoutFinished();
        }
    }

    public interface LayoutCompletedListener {
        void onLayoutFinished();
    }
}
