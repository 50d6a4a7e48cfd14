/*
 * Turns a list of comment beans into RecyclerView rows. Each comment row is a vertical
 * LinearLayout built in code: its first child is an inflated header (avatar, nickname, date, like
 * count and content), and its second child is a SVideoVerticalCommentLayout bound with the
 * comment, replyId and the callback. A footer row follows the comments only while footerText is
 * non-zero and there is at least one comment. Clicks go to the Callback2 given by setCallback.
 * SOURCE is static, so every adapter and caller shares the one reference.
 */
package com.vv51.mvbox.svideo.comment.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SVideoCommentBean;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import commenttext.HandlerCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The short video's comment list (SVideoCommentLayout): one row per first-level comment with its
 * replies below in a SVideoVerticalCommentLayout (the reply being answered, setReplyId, is
 * highlighted there), and a footer row while more pages may come or once there are no more.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: getItemViewType gives TYPE_FOOTER for any position at or past dataList.size().
     */
    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_FOOTER = 1;
    /** The page the shown comments come from (the comment manager's source). */
    private static final AtomicReference<String> SOURCE = new AtomicReference<>();

    /**
     * Never null, because setDataList turns null into an empty list; a non-null list is held as
     * given, not copied.
     */
    private List<SVideoCommentBean> dataList = new ArrayList<>();
    private SVideoCommentLayout.Callback2 callback;
    /**
     * Passed to every row's reply layout, so changing it affects all rows.
     */
    private long replyId;
    /** 0 no footer, else the footer's text. */
    private int footerText;

    /**
     * Returns the shared reference itself, so what bindSource writes into it is seen by every
     * reader.
     */
    public static AtomicReference<String> getSource() {
        return SOURCE;
    }

    public static void bindSource(AtomicReference<String> target, String source) {
        target.set(source);
    }

    /** A vip's nickname shows in red, others' in grey (the colours are a guess). */
    public static void bindNicknameStyle(TextView nickName, SVideoCommentBean comment) {
        // Missing user info counts as not vip; only getVip() above 0 picks the first colour.
        boolean vip = comment.getUserInfo() != null && comment.getUserInfo().getVip() > 0;
        nickName.setTextColor(ResourceUtil.getColor(vip ? R.color.color_ffff4e46 : R.color.gray_999));
    }

    /** The comment's own text, after what HandlerCallback.buildContent puts before it. */
    public static CharSequence createContentOption(TextView contentView, SVideoCommentBean comment) {
        // A null content becomes an empty string; the TextView argument is not read.
        return comment.getContent() == null ? "" : comment.getContent();
    }

    public void setDataList(List<SVideoCommentBean> dataList) {
        // Does not notify the RecyclerView, so the caller must call refresh (or another notify) to
        // show the new data.
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
    }

    public List<SVideoCommentBean> getDataList() {
        return dataList;
    }

    public void setCallback(SVideoCommentLayout.Callback2 callback) {
        this.callback = callback;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
        // Every row is rebound because each reply layout gets replyId in onBindViewHolder.
        notifyDataSetChanged();
    }

    /** Redraws the row of the comment, or of the comment its reply sits under. */
    public void updateComment(SVideoCommentBean comment) {
        // Linear scan that stops at the first match: a row matches a top-level comment by its own
        // id, or a reply by its parent id. If no row matches, nothing is redrawn.
        for (int i = 0; i < dataList.size(); i++) {
            SVideoCommentBean row = dataList.get(i);
            if (row.getCommentID() == comment.getCommentID() || row.getCommentID() == comment.getParentCommentID()) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    /** A reply goes into the replies of the row at position. */
    public void notifyReplyInserted(int position) {
        // The whole row is rebound so that its reply layout picks up the new reply.
        notifyItemChanged(position);
    }

    public void showLoadMoreFooter() {
        // footerText holds a string resource id; the full notify is needed because the footer can
        // add a row to getItemCount.
        footerText = R.string.loading;
        notifyDataSetChanged();
    }

    public void showNoMoreFooter() {
        footerText = R.string.no_more;
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 5 comments with a footer set give 6 items, while an empty list gives 0, so
        // no footer shows even while loading.
        return dataList.size() + (footerText != 0 && !dataList.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < dataList.size() ? TYPE_COMMENT : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer is a plain centred TextView created in code, with no layout file.
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(android.view.Gravity.CENTER);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        // The child order is relied on: onBindViewHolder reads child 0 as the header and child 1
        // as the reply layout.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_svideo_comment_sub_list, row, false));
        row.addView(new SVideoVerticalCommentLayout(parent.getContext()));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(footerText);
            return;
        }
        // Only comment positions reach here, since the footer returned above.
        SVideoCommentBean comment = dataList.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        View top = row.getChildAt(0);
        BaseSimpleDrawee head = top.findViewById(R.id.bsd_dynamic_comment_head);
        TextView nickName = top.findViewById(R.id.tv_dynamic_comment_nickname);
        if (comment.getUserInfo() != null) {
            FrescoImageLoader.loadImage(head, comment.getUserInfo().getPhoto1(), PictureSizeFormatUtil.PictureResolution.TINY_IMG);
            nickName.setText(comment.getUserInfo().getNickName());
        }
        // Runs even when user info is null, which gives the non-vip colour.
        bindNicknameStyle(nickName, comment);
        ((TextView) top.findViewById(R.id.tv_dynamic_comment_date)).setText(comment.getCreateTimeStr());
        ((TextView) top.findViewById(R.id.tv_dynamic_comment_praise_num)).setText(StringUtils.formatCount(comment.getLikeCount()));
        top.findViewById(R.id.iv_svideo_comment_auth_praised).setVisibility(comment.isAuthorLike() ? View.VISIBLE : View.GONE);
        SVideoCommentContentTextView content = top.findViewById(R.id.ctv_svideo_comment_content);
        content.setShowType(comment.getContentShowType());
        // The displayed text is whatever HandlerCallback builds from the comment and reply string,
        // followed by the comment's own text.
        content.setText(HandlerCallback.buildContent(content.getContext(), comment, R.string.vpian_comment_detail_user_reply, callback),
                createContentOption(content.getTextView(), comment));
        // The expression view is hidden for every first-level row.
        top.findViewById(R.id.bsd_expression).setVisibility(View.GONE);
        // the same clicks as a reply row (SVideoVerticalCommentLayout)
        View.OnClickListener userClick = v -> {
            if (callback != null) {
                callback.onReplyClick(String.valueOf(comment.getUserID()), comment);
            }
        };
        head.setOnClickListener(userClick);
        nickName.setOnClickListener(userClick);
        // A tap on the praise area reports the comment through onItemClick.
        top.findViewById(R.id.ll_dynamic_comment_praise).setOnClickListener(v -> {
            if (callback != null) {
                callback.onItemClick(comment);
            }
        });
        ((SVideoVerticalCommentLayout) row.getChildAt(1)).bindComments(comment, replyId, callback);
    }
}
