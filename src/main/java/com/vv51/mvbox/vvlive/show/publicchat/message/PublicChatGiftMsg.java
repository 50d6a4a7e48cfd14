/*
 * Renders a gift line in the public chat on top of the normal user message. An optional
 * anonymous-gift icon is inserted just before the sender name, and the content can be preceded by
 * a guest-send phrase and the guest's name. Text uses the gift color set in initColors, while the
 * guest name uses the highlight color. The second constructor lets subclasses such as the
 * blind-box message choose their own view type while keeping this rendering.
 */
package com.vv51.mvbox.vvlive.show.publicchat.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import com.vv51.mvbox.R;

import span.CenteredImageSpan;

public class PublicChatGiftMsg extends PublicChatNormalMsg {
    public String guestName;
    public boolean anonymous = false;//匿名送礼
    public long giftId;
    public int giftCount;
    /**
     * This flag adds the guest phrase to the content only when guestName is also non-empty.
     */
    public boolean guestSend = false;

    public PublicChatGiftMsg(Context context) {
        super(3, context);
    }

    public PublicChatGiftMsg(int viewType, Context context) {
        super(viewType, context);
    }

    private void appendAnonymousIcon(SpannableStringBuilder builder) {
        // Non-anonymous gifts add nothing here.
        if (!anonymous) {
            return;
        }

        Drawable d = context.getResources().getDrawable(R.drawable.icon_anonymouse_gift);
        if (d == null) {
            return;
        }

        // The icon is 15dp square. The two-space string carries the icon on its first character
        // and keeps the second character as a gap before the name.
        int width = DensityUtil2.dp2px(context, 15f);
        SpannableString text = new SpannableString("  ");
        d.setBounds(0, 0, width, width);
        text.setSpan(new CenteredImageSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(text);
    }

    @Override
    protected void initColors() {
        super.initColors();
        this.textColor = this.context.getResources().getColor(R.color.color_face15);
    }

    @Override
    protected void appendContent(SpannableStringBuilder builder, TextView contentView) {

        SpannableString contentMsg = new SpannableString(this.content);
        applyEmojis(this.context, contentMsg, getEmojiSize(), contentView);
        // Both conditions must hold. With guestSend true but an empty name, the line shows only
        // the content.
        if (guestSend && !StringUtils.isEmpty(guestName)) {
            SpannableString sendText = new SpannableString(ResourceUtil.getString(R.string.live_gift_publish_guest_send));
            sendText.setSpan(new ForegroundColorSpan(this.textColor),
                    0, sendText.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(sendText);

            SpannableString guestTG = new SpannableString(guestName);
            guestTG.setSpan(new ForegroundColorSpan(this.highlightColor),
                    0, guestName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(guestTG);
        }
        // The content was prepared above but is appended last, so it follows the guest phrase and
        // name.
        contentMsg.setSpan(new ForegroundColorSpan(this.textColor), 0, this.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(contentMsg);
    }

    @Override
    public void appendNameLabel(SpannableStringBuilder builder, TextView contentView) {
        // Calling the icon first puts it directly before the highlighted name, after all the level
        // and title icons that buildMessageText added earlier.
        appendAnonymousIcon(builder);
        super.appendNameLabel(builder, contentView);
    }
}
