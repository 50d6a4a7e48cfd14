package com.vv51.mvbox.my.newspace.views.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.VpFirstLevelCommentBean;
import com.vv51.mvbox.vvlive.selfview.LinkMovement;

import java.util.ArrayList;
import java.util.List;

import comment.PlayControlCallback;
import richtext.CommentTextBuilder;

/**
 * The rows of a V-pian article's comment list: each first-level comment (its writer and text, date
 * and, where the delete checker allows, a delete button) with its replies in a SubCommentLayout.
 * A tap on the text replies to the comment; the rows' actions go to the operation callback.
 */
class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.Holder> {
    private final RecyclerView recyclerView;
    private List<VpFirstLevelCommentBean> comments = new ArrayList<>();
    private CommentPresenter presenter;
    private PlayControlCallback operationCallback;
    private VpianCommentView.DeleteChecker deleteChecker = VpianCommentView.DeleteChecker.DEFAULT_CHECKER;

    CommentAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Kept for the list's owner; the rows' actions go to the operation callback. */
    void setPresenter(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    void setOperationCallback(PlayControlCallback operationCallback) {
        this.operationCallback = operationCallback;
        notifyDataSetChanged();
    }

    void setDeleteChecker(VpianCommentView.DeleteChecker deleteChecker) {
        this.deleteChecker = deleteChecker;
        notifyDataSetChanged();
    }

    /** The list is taken as it is (the caller notifies the changes). */
    void setData(List<VpFirstLevelCommentBean> comments) {
        this.comments = comments;
    }

    /** A new comment goes on top, and the list shows it. */
    void addItem(VpFirstLevelCommentBean comment) {
        comments.add(0, comment);
        notifyItemInserted(0);
        recyclerView.scrollToPosition(0);
    }

    void updateItem(VpFirstLevelCommentBean comment) {
        int position = comments.indexOf(comment);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    void removeItem(VpFirstLevelCommentBean comment) {
        int position = comments.indexOf(comment);
        if (position >= 0) {
            comments.remove(position);
            notifyItemRemoved(position);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vpian_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VpFirstLevelCommentBean comment = comments.get(position);
        holder.content.setText(CommentTextBuilder.buildCommentContent(holder.content, comment, operationCallback));
        holder.content.setMovementMethod(new LinkMovement());
        holder.content.setOnClickListener(v -> {
            if (operationCallback != null) {
                operationCallback.onReplyComment(comment);
            }
        });
        holder.date.setText(comment.getCreateTimeByFormat());
        holder.delete.setVisibility(deleteChecker.canDeleteComment(String.valueOf(comment.getUserID())) ? View.VISIBLE : View.INVISIBLE);
        holder.delete.setOnClickListener(v -> {
            if (operationCallback != null) {
                operationCallback.onDeleteComment(comment);
            }
        });
        holder.replies.setOnCheckNeedShowDeleteButtonListener(deleteChecker);
        holder.replies.bind(comment, operationCallback);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView content;
        final TextView date;
        final TextView delete;
        final SubCommentLayout replies;

        Holder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_dynamic_vertical_comment_content);
            date = itemView.findViewById(R.id.tv_dynamic_vertical_comment_date);
            delete = itemView.findViewById(R.id.tv_dynamic_detail_comment_item_del);
            replies = itemView.findViewById(R.id.sub_vpian_comment_replies);
        }
    }
}
