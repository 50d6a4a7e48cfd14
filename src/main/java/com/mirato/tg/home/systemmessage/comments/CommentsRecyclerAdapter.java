/*
 * Recycler adapter for received comment notifications. Each row shows the commenter's avatar, a
 * styled sentence built from a formatted string resource with the commenter's name and the comment
 * content, the creation time, and a cover image taken from the comment's sub bean. Tapping the
 * avatar opens the commenter's user page. Tapping the row goes through the base adapter's
 * item-click path. Tapping the reply view passes the row's comment to the listener set through
 * setReplyListener.
 */
package com.mirato.tg.home.systemmessage.comments;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.IRecvComment;
import com.vv51.mvbox.repository.entities.http.RecvCcommnetResutltRsp;
import com.vv51.mvbox.society.SocietyNav;
import com.vv51.mvbox.util.ResourceUtil;

import db.BaseRecyclerAdapter;
import db.BaseViewHolder;

import expression.ExpressionManager;

import datetime.TimeFormatter;

/**
 * @description: 信息列表
 **/
public class CommentsRecyclerAdapter extends BaseRecyclerAdapter<RecvCcommnetResutltRsp.CommentsBean, CommentsRecyclerAdapter.ViewHolder> {

    /**
     * Receives the comment whose reply view was tapped.
     */
    protected BeautyShapeItem replyListener;

    protected CommentsRecyclerAdapter() {
        super(R.layout.item_comments_recycler_view);
    }

    public void setReplyListener(BeautyShapeItem replyListener) {
        this.replyListener = replyListener;
    }

    static class ViewHolder extends BaseViewHolder<RecvCcommnetResutltRsp.CommentsBean> {
        private final ImageContentView iconView;
        private final TextView nameView;
        private final ImageContentView coverView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageContentView) findView(R.id.icv_icon);
            nameView = (TextView) findView(R.id.tv_name);
            coverView = (ImageContentView) findView(R.id.icv_cover);

            setOnChildClickListener(R.id.tv_reply, this::onReplyClick);
            iconView.setOnClickListener(this::onIconClick);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onReplyClick(View view) {
            ((CommentsRecyclerAdapter) adapter).replyListener.onReply(item);
        }

        private void onIconClick(View view) {
            SocietyNav.openUserPage(view.getContext(), item.getUserID());
        }

        private void onItemClick(View view) {
            performItemClick();
        }

        @Override
        public void bindData(RecvCcommnetResutltRsp.CommentsBean data, int position) {
            IRecvComment.UIDataSource uiDataSource = data.getUIDataSource();
            String name1 = uiDataSource.getNickName();
            long date = data.getCreateTime();

            nameView.setTextColor(ResourceUtil.getColor(R.color.black));

            String text = ResourceUtil.getFormattedString(R.string.im_commented_you, name1, uiDataSource.getContent());
            // Converts expression markup in the text to inline images sized at 1.2 times the text
            // size, rounded up; a 40px text size gives 48px images.
            Spannable spannableText = ExpressionManager.getInstance(null)
                    .toSpannable(text, (int) Math.ceil(nameView.getTextSize() * 1.2), nameView.getTextSize());

            // Used only for its length, to find where the bold comment content starts after the
            // name.
            String wholeText = ResourceUtil.getString(R.string.im_commented_you_comment);
            SpannableStringBuilder nameStr = new SpannableStringBuilder(spannableText);
            // Length before the time is appended; it ends the bold content span and starts the
            // grey time span.
            int len = nameStr.length();
            nameStr.append(StringFormatUtil.format(" %s" , TimeFormatter.format(date)));
            // The first bold span assumes the sentence begins with the name. The second runs from
            // the name length plus the wholeText length to the end of the content. With a
            // three-letter name and a 12-character wholeText, the content is bold from index 15 to
            // len.
            nameStr.setSpan(new StyleSpan(Typeface.BOLD), 0, name1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameStr.setSpan(new StyleSpan(Typeface.BOLD), name1.length() + wholeText.length(), len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameStr.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_737373)),
                    len, nameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameView.setText(nameStr);

            ImageLoader2.loadImage(iconView, uiDataSource.getPhoto());
            ImageLoader2.loadImage(coverView, uiDataSource.getSubBean().getImageCover());
        }
    }
}
