package com.vv51.mvbox.player.discoverplayer.comment.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.WorkCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The work's comment list (WorkCommentLayout): one row per first-level comment, its author, time
 * and praise, with its replies below in a WorkVerticalCommentLayout; the reply being answered
 * (setReplyId) is highlighted there.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.CommentHolder> {

    private List<WorkCommentBean> data = new ArrayList<>();
    private WorkCommentLayout.CommentCallback callback;
    private long replyId;
    /** Whether more pages may come; the layout's scroll listener asks for them. */
    private boolean loadMore;

    /** The vip mark beside a comment's author name shows for a vip. */
    public static void bindVip(TextView nickName, ImageView vip, WorkCommentBean comment) {
        vip.setVisibility(comment.getVip() > 0 ? View.VISIBLE : View.GONE);
    }

    /** What a row's text ends with after the comment is not in the tree: nothing is appended. */
    public static CharSequence buildContentTail(WorkExpandableTextView contentView, WorkCommentBean comment) {
        return "";
    }

    /** What the rows would ask of the comment manager is not in the tree: nothing is kept. */
    public void setManager(WorkCommentManager manager) {
    }

    public void setCallback(WorkCommentLayout.CommentCallback callback) {
        this.callback = callback;
    }

    public void setData(List<WorkCommentBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public List<WorkCommentBean> getData() {
        return data;
    }

    public void notifyItemAdded(int index) {
        notifyItemInserted(index);
    }

    public void enableLoadMore() {
        loadMore = true;
    }

    public void disableLoadMore() {
        loadMore = false;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
        notifyDataSetChanged();
    }

    /** A first-level comment goes on top; a reply goes into the replies of the comment it answers. */
    public void insertComment(WorkCommentBean comment) {
        for (int i = 0; i < data.size(); i++) {
            WorkCommentBean parent = data.get(i);
            if (comment.getParentCommentID() != 0 && parent.getCommentID() == comment.getParentCommentID()) {
                parent.addSubComment(comment);
                notifyItemChanged(i);
                return;
            }
        }
        data.add(0, comment);
        notifyItemInserted(0);
    }

    /** Redraws the row of the comment, or of the comment its reply sits under. */
    public void updateComment(WorkCommentBean comment) {
        for (int i = 0; i < data.size(); i++) {
            WorkCommentBean row = data.get(i);
            if (row.getCommentID() == comment.getCommentID() || row.getCommentID() == comment.getParentCommentID()) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View top = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_comment_sub_list, row, false);
        row.addView(top);
        WorkVerticalCommentLayout replies = new WorkVerticalCommentLayout(parent.getContext());
        row.addView(replies);
        return new CommentHolder(row, top, replies);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        WorkCommentBean comment = data.get(position);
        View top = holder.top;
        ImageLoader2.loadImage((ImageContentView) top.findViewById(R.id.bsd_dynamic_comment_head),
                comment.getUserInfo().getPhoto1(), PictureSizeFormatUtil.PictureResolution.TINY_IMG);
        TextView nickName = top.findViewById(R.id.tv_dynamic_comment_nickname);
        nickName.setText(comment.getUserInfo().getNickName());
        bindVip(nickName, (ImageView) top.findViewById(R.id.iv_works_player_comment_item_normal_vip), comment);
        ((TextView) top.findViewById(R.id.tv_dynamic_comment_date)).setText(comment.getCreateTimeStr());
        ((TextView) top.findViewById(R.id.tv_dynamic_comment_praise_num)).setText(String.valueOf(comment.getLikeCount()));
        top.findViewById(R.id.ll_dynamic_comment_praise).setOnClickListener(v -> {
            if (callback != null) {
                callback.onLikeClick(comment);
            }
        });
        top.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCommentClick(comment);
            }
        });
        holder.replies.setData(comment, replyId, callback);
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        final View top;
        final WorkVerticalCommentLayout replies;

        CommentHolder(View itemView, View top, WorkVerticalCommentLayout replies) {
            super(itemView);
            this.top = top;
            this.replies = replies;
        }
    }
}
