/*
 * Draws a one-pixel strip along the bottom edge of each visible row whose adapter item is a
 * ChannelMember. It reads items from the adapter given at construction, so that must be the
 * adapter the RecyclerView shows.
 */
package com.vv51.mvbox.channel.edit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A thin divider under each member row of a member list (none under action rows or the footer). */
public class MemberItemDecoration extends RecyclerView.ItemDecoration {

    private final MemberListAdapter adapter;
    private final Paint paint = new Paint();

    public MemberItemDecoration(MemberListAdapter adapter) {
        this.adapter = adapter;
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Rows with NO_POSITION, such as ones being removed, are skipped. The footer lies past
            // the item list, so getItem gives null and the instanceof test skips it too.
            if (position == RecyclerView.NO_POSITION || !(adapter.getItem(position) instanceof ChannelMember)) {
                continue;
            }
            // The strip spans the row's width and covers only its last pixel row, from bottom − 1
            // to bottom.
            canvas.drawRect(child.getLeft(), child.getBottom() - 1, child.getRight(), child.getBottom(), paint);
        }
    }
}
