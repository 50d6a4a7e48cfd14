/*
 * Renders a blind-box gift line in the public chat. It reuses the gift message's icon chain and
 * sender name through the inherited buildMessageText, but replaces the content step: the content
 * is drawn in the text color with its alpha removed and is followed by an optional icon bitmap.
 * The icon is read only when the content is appended, so setIcon must be called before the view is
 * bound for the icon to appear.
 */
package com.vv51.mvbox.vvlive.show.publicchat.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import span.CenteredImageSpan;

/**
 * 盲盒公聊消息
 */
public class PublicChatBlindBoxMsg extends PublicChatGiftMsg {

    private Bitmap icon;

    public PublicChatBlindBoxMsg(Context context) {
        super(16, context);
    }

    /**
     * Rebuilds the color with full alpha, e.g. 0x80FF8800 becomes 0xFFFF8800, so the content is
     * never drawn translucent even if textColor carries alpha.
     */
    private int toOpaqueColor(int color) {
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }

    private void appendBlindBoxIcon(SpannableStringBuilder builder) {
        // Without a bitmap the line simply ends after the content.
        if (this.icon == null)
            return;

        // The drawable keeps the bitmap's own pixel size, and the single space is the character
        // the centered image span is attached to.
        BitmapDrawable d = new BitmapDrawable(this.icon);
        SpannableString spannableString = new SpannableString(" ");
        d.setBounds(0, 0, this.icon.getWidth(), this.icon.getHeight());
        spannableString.setSpan(new CenteredImageSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(spannableString);
    }


    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    @Override
    protected void appendContent(SpannableStringBuilder builder, TextView contentView) {
        SpannableString contentMsg = new SpannableString(this.content);
        applyEmojis(this.context, contentMsg, getEmojiSize(), contentView);
        contentMsg.setSpan(new ForegroundColorSpan(toOpaqueColor(this.textColor)), 0, this.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(contentMsg);

        // The icon is appended after the content, so it always ends the line.
        appendBlindBoxIcon(builder);
    }
}
