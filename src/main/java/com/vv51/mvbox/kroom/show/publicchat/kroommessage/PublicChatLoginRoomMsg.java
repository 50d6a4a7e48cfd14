/*
 * Builds the chat line announcing that another user entered the room, and for the anchor or a
 * manager appends a red link that sends them a welcome. parse accepts only a PublicChatMessageBean
 * wrapping a ClientLoginRsp that asks to be shown and is not for a visitor; it stores the
 * entrant's id, nickname, brand bitmap and login text. buildContent rebuilds the line on every
 * call. Clicking the link clears showWelcome, fetches welcome text over HTTP and refreshes, so the
 * next build drops the link. The fetched text, or a default, is then sent as an @-reply through
 * KShowMaster.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.ConfigService;
import com.vv51.mvbox.kroom.bean.PublicChatMessageBean;
import com.vv51.mvbox.kroom.master.proto.rsp.ReplyInfo;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.RoomWelcomeContentRsp;
import com.vv51.mvbox.util.FastClickUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;

import message.DefaultMessageCallBack;
import message.MessageCallBack;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import span.CenteredImageSpan;

/**
 * 进入房间的消息
 */
public class PublicChatLoginRoomMsg extends PublicChatNormalMsg {

    /**
     * Per message: stays true until the welcome link is clicked once, after which the link is no
     * longer built.
     */
    private boolean showWelcome = true;
    private KShowMaster kShowMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);

    /**
     * Covers the whole name text and opens the entrant's profile using userId2, set in parse.
     */
    private ClickableSpan nicknameSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            kShowMaster.getIMessageCallBack().showUserInfo(userId2);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    /**
     * Rebuilt at the start of every buildContent, so buildWelcomeWithLink always copies the
     * current name text.
     */
    private SpannableStringBuilder welcomeText;
    private long userId2;
    private String nickname2;

    /**
     * 点击后发送欢迎内容
     */
    private ClickableSpan welcomeLinkSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            // Repeated fast taps are ignored, so a single welcome request goes out per tap burst.
            if (FastClickUtil.isFastClick()) return;

            // Cleared before refreshView so that the rebuilt line no longer offers the link.
            showWelcome = false;
            requestWelcome(userId2, nickname2);
            refreshView();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    /**
     * Stays null unless the entrant has valid brand info; appendBrandImage then adds nothing.
     */
    private Bitmap brandBitmap2;

    public PublicChatLoginRoomMsg(Context context) {
        super(14, context);
    }

    @Override
    protected void init() {
        super.init();
        // System colours for both title and content mark the line as a notice rather than a chat
        // message.
        setTitleColor(R.color.k_show_public_chat_system);
        setContentColor(R.color.k_show_public_chat_system);
    }

    private boolean isBrandValid(MessageCommonMessages.BrandInfo brandInfo) {
        // A negative expire time counts as invalid; zero or positive is valid.
        return brandInfo != null && brandInfo.getExpireTime() >= 0;
    }

    private SpannableStringBuilder buildNameSpannable() {
        SpannableString spannableString = new SpannableString(buildNameText());
        // The click span stretches over the user info, brand, name and login text together.
        spannableString.setSpan(nicknameSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return new SpannableStringBuilder(spannableString);
    }

    private SpannableStringBuilder buildNameText() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(contentHelper.getUserInfoSpan());
        appendBrandImage(stringBuilder);
        stringBuilder.append(buildPrefix());
        stringBuilder.append(getContentSpan());
        return stringBuilder;
    }

    /**
     * 请求欢迎内容
     */
    private void requestWelcome(final long userId, String nickname) {
        VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getRoomWelcomeContent(userId, nickname, kShowMaster.getRoomID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RoomWelcomeContentRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(e, "getRoomWelcomeContent");
                        // On failure, the default welcome string is sent with a null response,
                        // which takes the plain-text path.
                        sendWelcomeMessage(ResourceUtil.getString(R.string.chat_welcome_msg_default), null);
                    }

                    @Override
                    public void onNext(RoomWelcomeContentRsp roomWelcomeContentRsp) {
                        sendWelcomeMessage(roomWelcomeContentRsp.getContent(), roomWelcomeContentRsp);
                    }
                });
    }

    /**
     * 在名字后追加可点击的欢迎入口
     */
    private SpannableStringBuilder buildWelcomeWithLink() {
        String welcomeHeader = ResourceUtil.getString(R.string.chat_welcome_msg_content);
        SpannableString welcomeSpannable = new SpannableString(welcomeHeader);
        welcomeSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.common_red_color)), 0, welcomeSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        welcomeSpannable.setSpan(welcomeLinkSpan, 0, welcomeSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Starts from welcomeText, so buildContent must assign it before calling this method.
        SpannableStringBuilder builder = new SpannableStringBuilder(welcomeText);
        builder.append(" ");
        builder.append(welcomeSpannable);
        return builder;
    }

    @Override
    protected SpannableStringBuilder buildContent() {
        welcomeText = buildNameSpannable();
        // The link is shown only while the viewer qualifies and has not yet clicked it on this
        // message.
        if (shouldShowWelcome() && showWelcome) {
            // 主播或房管看到其他人进入房间时显示欢迎入口
            return buildWelcomeWithLink();
        } else {
            return welcomeText;
        }
    }

    /**
     * 更新品牌图片
     */
    private void updateBrand(MessageClientMessages.ClientLoginRsp message, Bitmap bitmap) {
        final MessageCommonMessages.UserInfo userinfo = message.getUserinfo();
        // The bitmap is kept only when the user has brand info that isWithin a valid expiry.
        if (userinfo != null) {
            if (userinfo.hasBrandInfo()) {
                if (isBrandValid(userinfo.getBrandInfo())) {
                    brandBitmap2 = bitmap;
                }
            }
        }
    }

    @Override
    public <T> boolean parse(int msgType, T t) {
        if (!(t instanceof PublicChatMessageBean)) return false;
        PublicChatMessageBean bean = (PublicChatMessageBean) t;
        final Object chatMessageEvent = bean.getChatMessageEvent();
        if (chatMessageEvent instanceof MessageClientMessages.ClientLoginRsp) {
            MessageClientMessages.ClientLoginRsp msg = (MessageClientMessages.ClientLoginRsp) chatMessageEvent;
            if (msg.getShowLogin()) {
                // Visitors never produce an entry line.
                if (msg.getUserinfo() == null || !msg.getUserinfo().getVisitor()) {
                    updateBrand(msg, bean.getBitmap());
                    userId2 = msg.getUserinfo().getUserid();
                    nickname2 = msg.getUserinfo().getNickname();
                    setSenderInfo(msg.getUserinfo());
                    senderPrefix = msg.getUserinfo().getNickname() + " ";
                    String message = msg.getUserinfo().getLoginMessage();
                    // An empty login message falls back to the login_content string.
                    setMessageText(StringUtils.isEmpty(message) ? ResourceUtil.getString(R.string.login_content) : message);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 欢迎用户
     */
    private void sendWelcomeMessage(String welcome, RoomWelcomeContentRsp rsp) {
        MessageCallBack messageCallBack = kShowMaster.getIMessageCallBack();
        // Nothing is sent when the callback is a DefaultMessageCallBack.
        if (!(messageCallBack instanceof DefaultMessageCallBack)) {
            messageCallBack.setReplyInfo(new ReplyInfo(nickname2, userId2));
            // For a nickname X, the sent text begins with "@X " and reply info targets that user.
            final String prefix = "@" + nickname2 + " ";
            if (rsp == null) {
                kShowMaster.SendMsgReq(prefix + welcome, userId2, nickname2);
            } else {
                // With a server response, the content with the prefix applied is also passed along
                // with the plain text.
                String sendAtMessage = rsp.getContentWithPrefix(prefix).toString();
                logger.info("sendAtMessage == " + sendAtMessage);
                kShowMaster.SendMsgReq(prefix + welcome, userId2, nickname2, sendAtMessage);
            }
        }
    }

    /**
     * 自己是主播或房管，且进入房间的不是自己时显示欢迎入口
     */
    private boolean shouldShowWelcome() {
        ConfigService config = (ConfigService) VVApplication.getApplicationLike()
                .getServiceFactory()
                .getServiceProvider(ConfigEngine.class).getConfig(5);
        // True when this account is the anchor, or the current user's types count as a manager in
        // the config, and the entrant is not this account.
        return (kShowMaster.getAnchorId() == getAccountId() ||
                (kShowMaster.getMyUserInfo() != null && config.isManager(kShowMaster.getMyUserInfo().getUser_types()))
        ) && getAccountId() != userId2;
    }

    @Override
    protected void appendBrandImage(SpannableStringBuilder content) {
        // Without a brand bitmap nothing is appended, not even the trailing space.
        if (brandBitmap2 == null) return;
        String symbol = " ";
        BitmapDrawable drawable = new BitmapDrawable(brandBitmap2);
        SpannableString spannableString = new SpannableString(symbol);
        // The brand is drawn at the bitmap's own pixel size and followed by one space.
        drawable.setBounds(0, 0, brandBitmap2.getWidth(), brandBitmap2.getHeight());
        spannableString.setSpan(new CenteredImageSpan(drawable), 0, symbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.append(spannableString).append(" ");
    }
}
