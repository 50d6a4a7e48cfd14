package com.vv51.mvbox.svideo.comment.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The "no more" row at the end of a list; it shows its layout and binds nothing. */
public final class CommentNoMoreHolder {

    private CommentNoMoreHolder() {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
