/*
 * Turns an ExpressionMessage into one public-chat line showing who sent an interaction emoji to
 * whom. parse checks the object and fills the fields: the bitmap, the anonymous flag, the sender
 * name, and either self-use wording or gift wording with the receiver's id, name and color.
 * buildMessage later joins, in order: the base user-info span, the clickable sender name, the
 * prefix words, the clickable receiver name, the base content span and the emoji image. parse must
 * therefore run before buildMessage.
 */
package com.vv51.mvbox.interactexpression;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.show.publicchat.kroommessage.PublicChatNormalMsg;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.vvmusic.roomproto.MessageCommonMessages.UserInfo;

import span.CenteredImageSpan;

import expression.ExpressionMessage;

/**
 * 包房公聊互动表输出message
 */
public class PublicChatInteractEmojiMessage extends PublicChatNormalMsg {

    /**
     * Connecting words set in parse: the user_emoji string for self-use, or the given string
     * padded with spaces for a gift.
     */
    private String prefixText;
    @ColorInt
    private int prefixColor;

    /**
     * Taken from the message and drawn as a 30dp square by buildEmojiImage.
     */
    private Bitmap emojiBitmap;

    /**
     * Looked up when the object is built; a tap on a name span goes through its message callback.
     */
    @VVServiceProvider
    private KShowMaster kShowMaster = VvServiceProviderFactory.get(KShowMaster.class);

    public PublicChatInteractEmojiMessage(Context context) {
        super(26, context);
    }

    /**
     * 获取到message，解析出需要的内容
     */
    private boolean parseEmojiMessage(Object object) {
        if (!(object instanceof ExpressionMessage)) {
            return false;
        }
        ExpressionMessage message = (ExpressionMessage) object;
        //解析出emoji
        emojiBitmap = message.getBitmap();
        //发送者，为空时是匿名用户
        UserInfo fromUserInfo = message.getFromUserInfo();
        //接收者
        UserInfo toUserInfo = message.getToUserInfo();

        //匿名用户
        setAnonymous(fromUserInfo);
        // 发送者信息
        setSenderInfo(fromUserInfo);
        // 发送者昵称
        setSenderName(fromUserInfo == null ? "" : fromUserInfo.getNickname());
        // 设置发送者昵称字体颜色
        setSenderNameColor();

        // A missing user counts as id 0, so when both users are null the ids match (0 == 0) and
        // the self-use branch is taken.
        long fromUserId;
        if (fromUserInfo == null) {
            fromUserId = 0;
        } else {
            fromUserId = fromUserInfo.getUserid();
        }
        long toUserId;
        if (toUserInfo == null) {
            toUserId = 0;
        } else {
            toUserId = toUserInfo.getUserid();
        }

        // Example: from 100 to 100 gives " user_emoji" and leaves the receiver fields unwritten.
        // From 100 to 200 gives " given ", stores receiver id 200 in color ffd950 with its
        // nickname, and sets timeline to the send_emoji text.
        if (fromUserId == toUserId) {
            prefixText = " " + ResourceUtil.getString(R.string.user_emoji);
        } else {
            prefixText = " " + ResourceUtil.getString(R.string.given) + " ";
            setSenderId(toUserId);
            senderNickname = toUserInfo == null ? "" : toUserInfo.getNickname();
            timeline = " " + ResourceUtil.getString(R.string.send_emoji);
        }
        setPrefixColor(R.color.white);
        return true;
    }

    /**
     * Despite their names, these hold the receiver (toUserInfo) id and nickname, and are written
     * only in the gift branch.
     */
    private long senderUserId;
    private String senderNickname;

    @ColorInt
    private int senderColor;

    private boolean anonymous;

    /**
     * 构建可点击的span
     *
     * @param source 点击的内容
     * @param color  字体颜色
     */
    private Spannable buildClickableText(String source, @ColorInt int color, long trueId) {
        if (StringUtils.isEmpty(source)) {
            return new SpannableString("");
        }
        SpannableString mClickableSpan = new SpannableString(source);
        final ForegroundColorSpan mClickForegroundColorSpan = new ForegroundColorSpan(color);
        ClickableSpan mClickableSpanSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                kShowMaster.getIMessageCallBack().onUserClick(trueId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        mClickableSpan.setSpan(mClickableSpanSpan, 0, mClickableSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mClickableSpan.setSpan(mClickForegroundColorSpan, 0, mClickableSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return mClickableSpan;
    }

    private Spannable buildPrefixSpan() {
        return createColorSpan(prefixText, prefixColor);
    }

    /**
     * One space character carries a CenteredImageSpan, so the emoji takes the place of that
     * character; its bounds are fixed at 30dp square whatever the bitmap's size.
     */
    private SpannableStringBuilder buildEmojiImage() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        BitmapDrawable emojiDrawable = new BitmapDrawable(emojiBitmap);
        SpannableString spannableString = new SpannableString(" ");
        emojiDrawable.setBounds(0, 0, DensityUtil2.dpToPx(context, 30), DensityUtil2.dpToPx(context, 30));
        spannableString.setSpan(new CenteredImageSpan(emojiDrawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        return builder;
    }

    private void setPrefixColor(int color) {
        prefixColor = getColor(color);
    }

    /**
     * 设置匿名用户
     */
    private void setAnonymous(UserInfo userInfo) {
        anonymous = userInfo == null;
    }

    /**
     * 设置接收者id
     */
    private void setSenderId(long userId) {
        // Only the gift branch calls this, so senderColor keeps its default of 0 in the self-use
        // case.
        this.senderUserId = userId;
        senderColor = getColor(R.color.color_ffd950);
    }

    /**
     * 设置姓名
     */
    private void setSenderName(String name) {
        // senderPrefix comes from the base class; the trailing space separates the name from the
        // prefix words. An anonymous sender yields just " ".
        senderPrefix = name + " ";
    }

    /**
     * 设置发送者姓名字体颜色
     */
    private void setSenderNameColor() {
        setTitleColor(R.color.color_ffd950);
    }

    /**
     * 设置发送者信息，匿名用户不设置
     */
    @Override
    public void setSenderInfo(UserInfo senderInfo) {
        if (anonymous) {
            return;
        }
        super.setSenderInfo(senderInfo);
    }

    /**
     * receiver user name
     */
    public Spannable buildSenderSpan() {
        return buildClickableText(senderNickname, senderColor, senderUserId);
    }

    /**
     * The order of the appends is the order the line reads in; each part is an independent
     * Spannable.
     */
    @Override
    protected SpannableStringBuilder buildMessage() {
        SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
        //prefix
        messageBuilder.append(contentHelper.getUserInfoSpan());
        messageBuilder.append(buildPrefix());
        //赠送表情，表情
        messageBuilder.append(buildPrefixSpan());
        //接收人的昵称
        messageBuilder.append(buildSenderSpan());
        //赠送和表情发送的文字描述
        messageBuilder.append(getContentSpan());
        //表情
        messageBuilder.append(buildEmojiImage());
        return messageBuilder;
    }

    @Override
    protected void resetState() {
        super.resetState();
    }

    @Override
    public <T> boolean parse(int groupIndexId, final T object) {
        return parseEmojiMessage(object);
    }

    @Override
    protected Spannable buildPrefix() {
        return buildClickableText(senderPrefix, getTitleColor(), getUserId());
    }
}
