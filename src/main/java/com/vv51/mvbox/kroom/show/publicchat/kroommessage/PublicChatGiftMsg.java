/*
 * Turns four kinds of room gift responses into one styled chat line: the sender's name, an
 * optional anonymous icon, a gift label, the receiver's name, the count-unit-name text and a small
 * gift picture. parse tries each handler in turn. A handler accepts only a PublicChatMessageBean
 * that wraps its own response type, then fills the shared fields in a fixed order. buildContent
 * later reads those fields to assemble the line. The gift picture loads through RichImageHelper,
 * which calls refreshView when the image arrives. Anonymity decides whether the real or the
 * anonymous nickname is shown and whether the sender's info is applied at all.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.bean.PublicChatMessageBean;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.vvmusic.roomproto.MessageClientMessages;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;

import span.CenteredImageSpan;

/**
 * 房间礼物消息
 */
public class PublicChatGiftMsg extends PublicChatNormalMsg {

    /**
     * Used both to open a user's profile when a name is clicked and to ask canSeeAnonymous whether
     * this viewer may see an anonymous sender.
     */
    @VVServiceProvider
    private KShowMaster kShowMaster = VvServiceProviderFactory.get(KShowMaster.class);

    /**
     * Created in init; it builds the trailing gift-image span and triggers refreshView once the
     * image is ready.
     */
    protected RichImageHelper richImageHelper;      // 礼物图片富文本工具类
    /**
     * Read by getGiftInfo2 to look up the unit name and the small image, so it must be set before
     * the message text is built.
     */
    private long giftId;               // 礼物id
    private GiftMaster giftMaster;
    /**
     * Count placed in front of the unit and gift name in the content text.
     */
    protected long giftCount;          // 礼物数量
    /**
     * Always stored with a trailing space so the content text that follows is separated from it.
     */
    protected String recverName;             // 接受者昵称
    private long recverId;             // 接受者id
    protected String giftLabel;        // 礼物Label
    /**
     * Both colours hold resolved colour values from getColor, not resource ids.
     */
    @ColorInt
    protected int recverNameColor;
    @ColorInt
    protected int giftLabelColor;

    /**
     * 礼物如果是匿名消息，需要添加上匿名标志在名字前面
     */
    private boolean anonymous = false;

    /**
     * 是否需要隐藏送礼物人的信息
     */
    private boolean hideSender = false;

    /**
     * Uses message type 3 for the base class; subclasses pass their own type through the second
     * constructor.
     */
    public PublicChatGiftMsg(Context context) {
        super(3, context);
    }

    public PublicChatGiftMsg(int msgType, Context context) {
        super(msgType, context);
    }

    @Override
    protected void init() {
        super.init();
        // giftMaster is resolved here, and the unit-name and image lookups made during parsing
        // depend on it.
        giftMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
        richImageHelper = new RichImageHelper(context, new RichImageHelper.ImageUpdateListener() {
            @Override
            public void updateView() {
                PublicChatGiftMsg.this.refreshView();
            }
        });
        // Shares the static bitmap cache with other messages so a gift image already loaded is
        // reused.
        richImageHelper.setBitmapCache(PublicChatNormalMsg.bitmapCache);
    }

    /**
     * Ignores senderId and applies a fixed title colour, which buildPrefix later reads through
     * getTitleColor.
     */
    protected void applySenderTitle(long senderId) {
        setTitleColor(R.color.k_show_public_chat_title);
    }

    protected void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    /**
     * The first handler that returns true wins; returns false when no handler matches the payload.
     */
    @Override
    public <T> boolean parse(int msgType, T t) {
        if (handleGiftRsp(t)) return true;
        if (handleFreeGiftRsp(t)) return true;
        if (handleGiftSendEndRsp(t)) return true;
        if (handlePackGiftRsp(t)) return true;
        return false;
    }

    /**
     * 处理聊天信息
     */
    private boolean handleGiftRsp(Object t) {
        if (!(t instanceof PublicChatMessageBean)) return false;
        PublicChatMessageBean bean = (PublicChatMessageBean) t;
        if (!(bean.getChatMessageEvent() instanceof MessageClientMessages.ClientGiftRsp)) return false;
        MessageClientMessages.ClientGiftRsp msg = (MessageClientMessages.ClientGiftRsp) bean.getChatMessageEvent();
        // Fireworks gifts produce no chat line: the handler returns false, and because the other
        // handlers need other response types, parse also returns false.
        if (msg.getGiftType() == GiftCommonInfo.Property.FIRE_WORKS.ordinal()) {
            logger.info("FIRE_WORKS ignore");
            return false;
        }

        // updateAnonymousState must run before updateSenderHidden, which reads the anonymous flag
        // it sets; both must run before setSenderInfo, which checks hideSender.
        updateAnonymousState(msg.hasAnonymousInfo() ? msg.getAnonymousInfo() : null, msg.getSenderid(), msg.getRecverid());
        updateSenderAvatar(msg.getSenderinfo(), bean.getBitmap(), msg.hasAnonymousInfo() ? msg.getAnonymousInfo() : null);
        updateSenderHidden(msg.hasAnonymousInfo() ? msg.getAnonymousInfo() : null);

        setSenderInfo(msg.getSenderinfo());
        // The gift id is set before setMessageText because getUnitName looks the gift up by this
        // id.
        setGiftId(msg.getGiftid());
        // A missing pack count means one gift; with a pack count of 10 the text becomes 10, then
        // the unit name, then the gift name.
        giftCount = msg.hasGiftPackCount() ? msg.getGiftPackCount() : 1L;
        setMessageText(giftCount + getUnitName() + msg.getGiftName());
        applySenderTitle(msg.getSenderinfo().getUserid());
        updateSenderNameText(msg.hasAnonymousInfo() ? msg.getAnonymousInfo() : null, msg.getSenderid(), msg.getRecverid(), msg.getSenderinfo().getNickname());
        setRecverId(msg.getRecverid());
        recverName = msg.getRecverinfo().getNickname() + " ";
        // Portal gifts show the all_people string in place of the receiver's nickname.
        if (msg.getGiftType() == GiftCommonInfo.Property.PORTAL.ordinal()) {
            recverName = ResourceUtil.getString(R.string.all_people) + " ";
        }
        giftLabel = ResourceUtil.getString(R.string.ui_show_give_gift) + " ";

        setGiftLabelColor(R.color.white);

        return true;
    }

    /**
     * 处理聊天信息
     */
    private boolean handleFreeGiftRsp(Object t) {
        if (!(t instanceof PublicChatMessageBean)) return false;
        PublicChatMessageBean bean = (PublicChatMessageBean) t;
        if (!(bean.getChatMessageEvent() instanceof MessageClientMessages.ClientFreeGiftSendRsp)) return false;
        MessageClientMessages.ClientFreeGiftSendRsp msg = (MessageClientMessages.ClientFreeGiftSendRsp) bean.getChatMessageEvent();

        updateAnonymousState(msg.hasAnonymousInfo() ? msg.getAnonymousInfo() : null, msg.getSenderid(), msg.getRecverid());
        updateSenderAvatar(msg.getSenderinfo(), bean.getBitmap(), msg.hasAnonymousInfo() ? msg.getAnonymousInfo() : null);
        updateSenderHidden(msg.hasAnonymousInfo() ? msg.getAnonymousInfo() : null);

        setSenderInfo(msg.getSenderinfo());
        setGiftId(msg.getGiftid());
        // Same default as the paid gift: without a pack count the count is 1.
        giftCount = msg.hasGiftPackCount() ? msg.getGiftPackCount() : 1L;
        setMessageText(giftCount + getUnitName() + msg.getGiftName());
        applySenderTitle(msg.getSenderinfo().getUserid());
        updateSenderNameText(msg.hasAnonymousInfo() ? msg.getAnonymousInfo() : null, msg.getSenderid(), msg.getRecverid(), msg.getSenderinfo().getNickname());
        setRecverId(msg.getRecverid());
        recverName = msg.getRecverinfo().getNickname() + " ";
        giftLabel = ResourceUtil.getString(R.string.ui_show_give_gift) + " ";
        setGiftLabelColor(R.color.white);
        return true;
    }

    /**
     * 处理聊天信息
     */
    private boolean handleGiftSendEndRsp(Object t) {
        if (!(t instanceof PublicChatMessageBean)) return false;
        PublicChatMessageBean bean = (PublicChatMessageBean) t;
        if (!(bean.getChatMessageEvent() instanceof MessageClientMessages.ClientGiftSendEndRsp)) return false;
        MessageClientMessages.ClientGiftSendEndRsp msg = (MessageClientMessages.ClientGiftSendEndRsp) bean.getChatMessageEvent();
        // This response has no flat sender and receiver ids, so they are taken from the nested
        // user info.
        updateAnonymousState(msg.hasAnonymousInfo() ? msg.getAnonymousInfo() : null, msg.getSenderinfo().getUserid(), msg.getRecverinfo().getUserid());
        updateSenderAvatar(msg.getSenderinfo(), bean.getBitmap(), msg.hasAnonymousInfo() ? msg.getAnonymousInfo() : null);
        updateSenderHidden(msg.hasAnonymousInfo() ? msg.getAnonymousInfo() : null);

        setSenderInfo(msg.getSenderinfo());
        setGiftId(msg.getGiftid());
        // The count is used as sent, and the unit is shortened through getShortUnitName.
        giftCount = msg.getGiftCount();
        setMessageText(giftCount + getShortUnitName() + msg.getGiftName());
        applySenderTitle(msg.getSenderinfo().getUserid());
        updateSenderNameText(msg.hasAnonymousInfo() ? msg.getAnonymousInfo() : null, msg.getSenderinfo().getUserid(), msg.getRecverinfo().getUserid(), msg.getSenderinfo().getNickname());

        setRecverId(msg.getRecverinfo().getUserid());
        recverName = msg.getRecverinfo().getNickname() + " ";
        giftLabel = ResourceUtil.getString(R.string.ui_show_give_gift) + " ";
        setGiftLabelColor(R.color.white);

        return true;
    }

    /**
     * 处理聊天信息
     */
    private boolean handlePackGiftRsp(Object t) {
        if (!(t instanceof PublicChatMessageBean)) return false;
        PublicChatMessageBean bean = (PublicChatMessageBean) t;
        if (!(bean.getChatMessageEvent() instanceof MessageClientMessages.ClientPackGiftRsp)) return false;
        MessageClientMessages.ClientPackGiftRsp msg = (MessageClientMessages.ClientPackGiftRsp) bean.getChatMessageEvent();

        updateAnonymousState(msg.hasAnonymousInfo() ? msg.getAnonymousInfo() : null, msg.getSenderinfo().getUserid(), msg.getRecverinfo().getUserid());
        updateSenderAvatar(msg.getSenderinfo(), bean.getBitmap(), msg.hasAnonymousInfo() ? msg.getAnonymousInfo() : null);
        updateSenderHidden(msg.hasAnonymousInfo() ? msg.getAnonymousInfo() : null);

        setSenderInfo(msg.getSenderinfo());
        setGiftId(msg.getGiftid());
        // A pack count of zero or less becomes 1; a count of 3 stays 3.
        giftCount = msg.getGiftPackCount() > 1 ? msg.getGiftPackCount() : 1L;
        setMessageText(giftCount + getShortUnitName() + msg.getGiftName());
        applySenderTitle(msg.getSenderinfo().getUserid());
        updateSenderNameText(msg.hasAnonymousInfo() ? msg.getAnonymousInfo() : null, msg.getSenderinfo().getUserid(), msg.getRecverinfo().getUserid(), msg.getSenderinfo().getNickname());

        setRecverId(msg.getRecverinfo().getUserid());
        recverName = msg.getRecverinfo().getNickname() + " ";
        giftLabel = ResourceUtil.getString(R.string.ui_show_give_gift) + " ";
        setGiftLabelColor(R.color.white);

        return true;
    }

    /**
     * 如果是匿名的，在第0位放匿名图标，否则为空
     */
    private Spannable buildAnonymousIcon() {
        if (anonymous) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_anonymouse_gift);
            if (drawable == null) {
                return new SpannableString("");
            }
            // The icon is a 15dp square drawn on the first of two spaces.
            int edge = DensityUtil2.dp2px(context, 15);
            SpannableString spannableString = new SpannableString("  ");
            drawable.setBounds(0, 0, edge, edge);
            // The span covers index 0 only, so the second space stays as a gap before the brand
            // image and the name.
            spannableString.setSpan(new CenteredImageSpan(drawable), 0, "  ".length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            return new SpannableString("");
        }
    }

    private String getUnitName() {
        GiftInfo giftInfo = getGiftInfo2();
        // An unknown gift gives an empty unit, so the text becomes the count followed directly by
        // the gift name.
        return giftInfo != null ? giftInfo.unitName : "";
    }

    /**
     * 单位名称有两个及以上字符时取第二个字符
     */
    private String getShortUnitName() {
        final String unitName = getUnitName();
        // Empty or one-character units are returned as they are; a three-character unit returns
        // only its character at index 1.
        return StringUtils.isEmpty(unitName) || unitName.length() < 2 ? unitName : unitName.substring(1, 2);
    }

    private Spannable buildNameSpan(String s, int color, long userId) {
        // An empty name gives an empty span with no click target.
        if (StringUtils.isEmpty(s)) return new SpannableString("");
        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens the profile of the userId captured when the span was built.
                PublicChatGiftMsg.this.kShowMaster.getIMessageCallBack().showUserInfo(userId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the underline and sets the paint to the link colour.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 获取礼物信息
     */
    private GiftInfo getGiftInfo2() {
        return giftMaster.getGiftInfo(getGiftId(), GiftMaster.TarType.KROOM);
    }

    /**
     * 非匿名时更新送礼物人的品牌图片
     */
    private void updateSenderAvatar(MessageCommonMessages.UserInfo userInfo, Bitmap bitmap, MessageCommonMessages.AnonymousInfo anonymousInfo) {
        // The brand image is set only when there is no anonymous info, so an anonymous sender
        // never shows a brand.
        if (anonymousInfo == null) {
            setBrandBitmap(userInfo, bitmap);
        }
    }

    private boolean isAnonymousAllowed(long senderId, long recverId) {
        return kShowMaster.getIShowActivityDialog().canSeeAnonymous(senderId, recverId);
    }

    /**
     * 判断是否要隐藏需要隐藏送礼物人的名字。
     */
    private void updateSenderHidden(MessageCommonMessages.AnonymousInfo anonymousInfo) {
        if (!(anonymousInfo == null) && !anonymous) {
            hideSender = true;
        } else {
            hideSender = false;
        }
    }

    /**
     * Setting the receiver also resets the receiver's name colour to the shared title colour.
     */
    private void setRecverId(long recverId) {
        this.recverId = recverId;
        setRecverNameColor(R.color.k_show_public_chat_title);
    }

    private void updateAnonymousState(MessageCommonMessages.AnonymousInfo anonymousInfo, long senderId, long recverId) {
        if (anonymousInfo != null && isAnonymousAllowed(senderId, recverId)) {
            anonymous = true;
        } else {
            anonymous = false;
        }
    }

    private void updateSenderNameText(MessageCommonMessages.AnonymousInfo anonymousInfo, long senderId, long recverId, String senderNickname) {
        // When the viewer may not see the sender, the anonymous nickname is shown and the user id
        // becomes 4L, so clicking the prefix passes that id instead of the sender's.
        if (anonymousInfo != null && !isAnonymousAllowed(senderId, recverId)) {
            senderPrefix = anonymousInfo.getNickname() + " ";
            setUserId(4L);
        } else {
            senderPrefix = senderNickname + " ";
        }
    }

    @Override
    public void setSenderInfo(MessageCommonMessages.UserInfo senderInfo) {
        // When the sender is hidden, none of the real sender's info reaches the base class.
        if (!hideSender) {
            super.setSenderInfo(senderInfo);
        }
    }

    public long getGiftCount() {
        return giftCount;
    }

    public long getGiftId() {
        return giftId;
    }

    public String getRecverName() {
        return recverName;
    }

    public long getRecverId() {
        return recverId;
    }

    public Spannable buildRecverSpan() {
        return buildNameSpan(recverName, recverNameColor, recverId);
    }

    public Spannable buildGiftLabel() {
        return createColorSpan(giftLabel, giftLabelColor);
    }

    public String getSmallImageUrl() {
        // Gives an empty URL when the gift is not known to GiftMaster.
        return getGiftInfo2() == null ? "" : getGiftInfo2().smallImage;
    }

    public void setRecverNameColor(int recverNameColor) {
        this.recverNameColor = getColor(recverNameColor);
    }

    public void setGiftLabelColor(int giftLabelColor) {
        this.giftLabelColor = getColor(giftLabelColor);
    }

    @Override
    protected SpannableStringBuilder buildContent() {
        // Order of the line: user info, anonymous icon, brand, sender name, gift label, receiver
        // name, count-unit-name text, then the gift picture.
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append(contentHelper.getUserInfoSpan());
        content.append(buildAnonymousIcon());
        appendBrandImage(content);
        content.append(buildPrefix());
        content.append(buildGiftLabel());
        content.append(buildRecverSpan());
        content.append(getContentSpan());
        content.append(richImageHelper.buildImageSpan(getSmallImageUrl()));
        return content;
    }

    @Override
    protected Spannable buildPrefix() {
        // The sender prefix is clickable and opens the profile for getUserId, which may be the
        // anonymous id set in updateSenderNameText.
        return buildNameSpan(senderPrefix, getTitleColor(), getUserId());
    }
}
