/*
 * Renders a room broadcast as a system line whose prefix and body both pass through
 * KeywordValidator.markKeywords. The body is expanded for emojis and colored with the text color,
 * and the prefix uses the highlight color. In each part, marking happens after the color span is
 * set and before the part is appended.
 */
package com.vv51.mvbox.vvlive.show.publicchat.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import helper.KeywordValidator;

public class PublicChatNotifyRoomBroadCastMsg extends PublicChatSystemMsg {

    public PublicChatNotifyRoomBroadCastMsg(Context context) {
        super(13, context);
    }

    private void decorate(SpannableString spannableString) {
        KeywordValidator.markKeywords(spannableString);
    }

    @Override
    protected void appendBody(SpannableStringBuilder builder, TextView contentView) {
        SpannableString contentMsg = new SpannableString(this.content);
        applyEmojis(this.context, contentMsg, getEmojiSize(), contentView);
        contentMsg.setSpan(new ForegroundColorSpan(this.textColor), 0, this.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Marking runs after the color span, so any spans it adds sit on top of the full-length
        // color.
        decorate(contentMsg);
        builder.append(contentMsg);
    }

    @Override
    public void appendPrefix(SpannableStringBuilder builder) {
        SpannableString prefixMsg = new SpannableString(getPrefixText());
        prefixMsg.setSpan(new ForegroundColorSpan(this.highlightColor), 0, getPrefixText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The prefix gets the same marking step as the body, unlike the inherited appendPrefix.
        decorate(prefixMsg);
        builder.append(prefixMsg);
    }
}
