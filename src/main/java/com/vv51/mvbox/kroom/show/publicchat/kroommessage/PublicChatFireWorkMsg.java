/*
 * Converts a ClientNotifyFireWork wrapped in a PublicChatMessageBean into a gift-style chat line.
 * parse unwraps the bean, and applyFireWorkInfo fills the sender, brand, title, gift label,
 * receiver text and message from the KROOM gift catalogue, then builds a reward summary.
 * buildContent appends these spans in order and ends with the gift image and that summary. An
 * unknown gift id makes parse fail.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.bean.PublicChatMessageBean;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.vvmusic.roomproto.MessageClientNotifys;

public class PublicChatFireWorkMsg extends PublicChatGiftMsg {

    private String fireworkSummary;

    public PublicChatFireWorkMsg(Context context) {
        super(17, context);
    }

    /**
     * Sender fields are set before the gift lookup, so they are already filled even when false is
     * returned.
     */
    private boolean applyFireWorkInfo(MessageClientNotifys.ClientNotifyFireWork fireWork, Bitmap senderBitmap) {
        setSenderInfo(fireWork.getSenderinfo());
        setGiftId(fireWork.getGiftid());
        setBrandBitmap(fireWork.getSenderinfo(), senderBitmap);
        applySenderTitle(fireWork.getSenderinfo().getUserid());
        senderPrefix = fireWork.getSenderinfo().getNickname() + " ";

        GiftMaster giftMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
        GiftInfo giftInfo = giftMaster.getGiftInfo(fireWork.getGiftid(), GiftMaster.TarType.KROOM);
        if (giftInfo == null) {
            return false;
        }

        // The family firework gift with no target text is given the default family member wording,
        // assigned onto the GiftInfo object that GiftMaster returned.
        if (!TextUtils.isEmpty(giftInfo.name) && giftInfo.name.equals(ResourceUtil.getString(R.string.family_firework))
                && TextUtils.isEmpty(giftInfo.sendTargetContent)) {
            giftInfo.sendTargetContent = ResourceUtil.getString(R.string.family_home_member_num_def);
        }

        // When target text is present the give-gift label is used; otherwise the depict label is
        // used.
        if (!TextUtils.isEmpty(giftInfo.sendTargetContent)) {
            giftLabel = ResourceUtil.getString(R.string.ui_show_give_gift) + " ";
        } else {
            giftLabel = ResourceUtil.getString(R.string.ui_show_give_depict) + " ";
        }
        setGiftLabelColor(R.color.white);
        setRecverNameColor(R.color.k_show_public_chat_reply);
        recverName = giftInfo.sendTargetContent + " ";
        giftCount = 1L;
        final String pattern = ResourceUtil.getString(R.string.global_bullet_kroom);
        // Unit name and gift name are joined with no separator before being formatted into the
        // bullet pattern.
        final String giftNameString = giftInfo.unitName + giftInfo.name;
        String msg = StringFormatUtil.format(pattern, giftNameString);
        setMessageText(msg);

        // Rewards are joined with a full-width comma
        boolean isFirst = true;
        // Starts from the default assigned text, which the coin text replaces. With tickets 10,
        // diamonds 5 and flowers 0 the result is the coin text, a full-width comma, then the yuebi
        // text. With no tickets and 5 diamonds, the yuebi text is appended straight after the
        // default text with no comma.
        String right = ResourceUtil.getString(R.string.global_bullet_kroom_assigned);
        if (fireWork.hasTicketNew() && fireWork.getTicketNew() > 0) {
            right = (ResourceUtil.getStringFormat(R.string.global_bullet_krrom_assigned_coins,fireWork.getTicketNew()));
            isFirst = false;
        }
        if (fireWork.hasDiamondNew() && fireWork.getDiamondNew() > 0) {
            if (isFirst) isFirst = false;
            else right += "，";
            right += StringFormatUtil.format(ResourceUtil.getString(R.string.global_bullet_yuebi), fireWork.getDiamondNew() );
        }
        if (fireWork.hasFlowerNew() && fireWork.getFlowerNew() > 0) {
            // This is the last reward, so isFirst only has to be read here, not updated.
            if (!isFirst) right += "，";
            right += StringFormatUtil.format(ResourceUtil.getString(R.string.global_bullet_flower), fireWork.getFlowerNew() );
        }
        fireworkSummary = right;

        return true;
    }

    @Override
    protected SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(contentHelper.getUserInfoSpan());
        appendBrandImage(spannableStringBuilder);
        spannableStringBuilder.append(buildPrefix())
                .append(buildGiftLabel())
                .append(buildRecverSpan())
                .append(getContentSpan())
                .append(richImageHelper.buildImageSpan(getSmallImageUrl()))
                .append(getSummary());

        return spannableStringBuilder;
    }

    @Override
    public <T> boolean parse(int i, T t) {
        if (handleFireWorkMessage(t)) {
            return true;
        }

        return false;
    }

    private boolean handleFireWorkMessage(Object object) {
        if (!(object instanceof PublicChatMessageBean)) {
            return false;
        }

        PublicChatMessageBean giftMessage = (PublicChatMessageBean) object;
        if (giftMessage.getChatMessageEvent() instanceof MessageClientNotifys.ClientNotifyFireWork) {
            MessageClientNotifys.ClientNotifyFireWork fireWork = (MessageClientNotifys.ClientNotifyFireWork) giftMessage.getChatMessageEvent();
            return applyFireWorkInfo(fireWork, giftMessage.getBitmap());
        }

        return false;
    }

    /**
     * Null until applyFireWorkInfo reaches the reward step; buildContent appends it as the final
     * span.
     */
    public String getSummary() {
        return fireworkSummary;
    }
}
