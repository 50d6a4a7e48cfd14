/*
 * Turns a ChatMessageHolder user chat into a blind box line for the public chat. parse copies the
 * sender, brand bitmap, icon bitmap, chat colour and image URL from the holder, and fixes the
 * receiver to the everyone string and the count to one. buildContent then lays out the user info,
 * the brand image, the prefix, the timeline text in the chat colour, and finally the blind box
 * icon. parse has to run first, because every span reads the fields it fills.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.vvmusic.roomproto.MessageClientNotifys;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;

import chat.ChatMessageHolder;
import span.CenteredImageSpan;

public class PublicChatBlindBoxMsg extends PublicChatGiftMsg {
    private String smallImageUrl;
    private int textColor;
    private Bitmap iconBitmap;

    public PublicChatBlindBoxMsg(Context context) {
        super(25, context);
    }

    @Override
    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    @Override
    protected SpannableStringBuilder buildContent() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(contentHelper.getUserInfoSpan());
        // super is named here because appendBrandImage is overridden below, so the later
        // unqualified call adds the blind box icon instead of the brand image.
        super.appendBrandImage(spannableStringBuilder);
        spannableStringBuilder.append(buildPrefix());
        appendColoredMessage(spannableStringBuilder);
        appendBrandImage(spannableStringBuilder);
        return spannableStringBuilder;
    }

    private void appendColoredMessage(SpannableStringBuilder spannableStringBuilder) {
        // The span covers the whole timeline text and uses the chat colour with its alpha removed.
        SpannableString spannableString = new SpannableString(timeline);
        spannableString.setSpan(new ForegroundColorSpan(toOpaqueColor(textColor)), 0, timeline.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
    }

    @Override
    public <T> boolean parse(int i, T t) {
        if (t instanceof ChatMessageHolder) {
            ChatMessageHolder holder = (ChatMessageHolder) t;
            MessageClientNotifys.ClientNotifyUserChat chatMessage = holder.getUserChat();
            MessageCommonMessages.UserInfo senderInfo = chatMessage.getSenderinfo();
            setBrandBitmap(senderInfo, holder.getBrandBitmap());
            iconBitmap = holder.getIconBitmap();
            textColor = chatMessage.getColor();
            senderPrefix = senderInfo.getNickname() + " ";
            setSenderInfo(senderInfo);
            setMessageText(chatMessage.getMessage());
            // The receiver and count are set to these fixed values whatever the chat holds.
            recverName = ResourceUtil.getString(R.string.all_people);
            smallImageUrl = chatMessage.getImg();
            giftCount = 1L;
            return true;
        }
        return false;
    }

    /**
     * Keeps only the red, green and blue channels, so 0x80FF0000 comes back as the opaque
     * 0xFFFF0000.
     */
    private int toOpaqueColor(int i) {
        return Color.rgb(Color.red(i), Color.green(i), Color.blue(i));
    }

    // Appends the blind box icon instead of the brand image
    @Override
    protected void appendBrandImage(SpannableStringBuilder spannableStringBuilder) {
        // With no icon nothing is appended, and the line ends after the coloured text.
        if (iconBitmap == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(iconBitmap);
        SpannableString spanString = new SpannableString(" ");
        // The bounds match the bitmap's pixel size, and the image span replaces the single space
        // placeholder.
        drawable.setBounds(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
        spanString.setSpan(new CenteredImageSpan(drawable), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spanString);
    }

}
