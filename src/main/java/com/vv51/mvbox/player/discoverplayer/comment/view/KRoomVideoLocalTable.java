package com.vv51.mvbox.player.discoverplayer.comment.view;

import android.app.AlertDialog;
import android.app.Activity;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.WorkCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of a comment (its "more" button): copy it, share it, and for the work's author or the
 * comment's writer stick it and remove it. The choice goes to the listener.
 */
public class KRoomVideoLocalTable {

    public interface CommentMenuListener {
        void onEditSelected(WorkCommentBean bean);

        void onChangeSelected(WorkCommentBean bean);

        void onCopySelected(String commentText);

        void onOptionSelected(WorkCommentBean bean, boolean allowShare);
    }

    private final Activity activity;
    private CommentMenuListener listener;

    public KRoomVideoLocalTable(Activity activity) {
        this.activity = activity;
    }

    public void setListener(CommentMenuListener listener) {
        this.listener = listener;
    }

    /** owner: the viewer wrote the work; showTop: the stick entry is offered; userId: the viewer. */
    public void show(WorkCommentBean bean, boolean owner, boolean showTop, long userId) {
        if (listener == null) {
            return;
        }
        List<String> items = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        items.add(activity.getString(R.string.copy));
        actions.add(() -> listener.onCopySelected(bean.getContent()));
        items.add(activity.getString(R.string.menu_share));
        actions.add(() -> listener.onOptionSelected(bean, !bean.isSharedComment()));
        if (owner && showTop) {
            items.add(activity.getString(R.string.comment_stick_p08));
            actions.add(() -> listener.onChangeSelected(bean));
        }
        if (owner || bean.getUserID() == userId) {
            items.add(activity.getString(R.string.delete));
            actions.add(() -> listener.onEditSelected(bean));
        }
        new AlertDialog.Builder(activity)
                .setItems(items.toArray(new String[0]), (d, which) -> actions.get(which).run())
                .show();
    }
}
