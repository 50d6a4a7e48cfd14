/*
 * Renders each received like as a list row showing the liker's avatar, the liked item's cover and
 * one styled line of text. That line is the liker's nickname in bold, then a phrase chosen by post
 * type, then a grey formatted time. Each holder wires its click listeners once in its constructor.
 * An avatar tap opens the liker's user space, and a tap anywhere else on the row goes to the base
 * adapter's performItemClick.
 */
package com.mirato.tg.home.systemmessage.likes;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.vv51.base.data.PostType;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.IRecvPraise;
import com.vv51.mvbox.repository.entities.http.RecvPraiseRsp;
import com.vv51.mvbox.society.SocietyNav;
import com.vv51.mvbox.util.ResourceUtil;

import db.BaseRecyclerAdapter;
import db.BaseViewHolder;

import optional.NullableChain;

import datetime.TimeFormatter;

public class LikesRecyclerAdapter extends BaseRecyclerAdapter<RecvPraiseRsp.PraisesBean, LikesRecyclerAdapter.ViewHolder> {
    /**
     * The base adapter inflates item_likes_recycler_view for every row this adapter creates.
     */
    protected LikesRecyclerAdapter() {
        super(R.layout.item_likes_recycler_view);
    }

    static class ViewHolder extends BaseViewHolder<RecvPraiseRsp.PraisesBean> {

        private final TextView nameView;
        private final ImageContentView iconView;
        private final ImageContentView coverView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageContentView) findView(R.id.icv_icon);
            nameView = (TextView) findView(R.id.tv_name);
            coverView = (ImageContentView) findView(R.id.icv_cover);
            // The listeners are attached once per holder, and onIconClick reads the holder's item
            // field at click time rather than capturing bound data here.
            iconView.setOnClickListener(this::onIconClick);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onIconClick(View view) {
            SocietyNav.openUserSpace(view.getContext(), item.getUserID());
        }

        private void onItemClick(View view) {
            performItemClick();
        }

        @Override
        public void bindData(RecvPraiseRsp.PraisesBean data, int extra) {
            IRecvPraise.UIDataSource ui = data.getUIDataSource();
            String nickName = ui.getNickName();
            long createTime = data.getCreateTime();

            // When the like carries no post-praise object, the post type falls back to VIDEO, so
            // such rows use the plain "liked you" text.
            int postType = NullableChain.of(data.getInsPostPraise())
                    .map(o -> o.getPostType())
                    .orElse(PostType.VIDEO.getValue());

            // VIDEO picks im_liked_you and IMAGE_SINGLE picks im_liked_you_photo; every other type
            // value gets im_liked_you_post.
            String text;
            if (postType == PostType.VIDEO.getValue()) {
                text = ResourceUtil.getString(R.string.im_liked_you, nickName);
            } else if (postType == PostType.IMAGE_SINGLE.getValue()) {
                text = ResourceUtil.getString(R.string.im_liked_you_photo, nickName);
            } else {
                text = ResourceUtil.getString(R.string.im_liked_you_post, nickName);
            }
            // The leading space keeps the time apart from the message once the two are joined.
            String time = StringFormatUtil.format(" %s", TimeFormatter.format(createTime));

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // index marks where the time starts. For example, with a 20-character message and a
            // time of " 3m", the grey span covers characters 20 to 23.
            int index = spannableStringBuilder.length();
            spannableStringBuilder.append(time);
            // The bold span covers the first nickName.length() characters, so it only lands on the
            // name when the localized string puts the nickname first.
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, nickName.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_737373)),
                    index, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            nameView.setText(spannableStringBuilder);
            ImageLoader2.load(iconView, ui.getPhoto());
            ImageLoader2.load(coverView, ui.getSubBean().getImageCover());
        }
    }
}
