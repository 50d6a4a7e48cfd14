/*
 * Renders an interactive-emoji line. It lays out its own sequence of badge icons and the sender
 * name, then either a self-sent phrase or a phrase naming the target user, and ends with the emoji
 * bitmap as a 17dp inline image. Unlike the normal message, bindView does not call the base
 * bindView and omits the new-user and wealth icons; it also installs LinkMovement on the view.
 * Names go through emoji replacement in the highlight color, while the fixed phrases use a fixed
 * color resource.
 */
package com.vv51.mvbox.vvlive.show.publicchat.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.selfview.LinkMovement;

import span.CenteredImageSpan;

public class PublicChatInteractEmojiMessage extends PublicChatNormalMsg {
    public long targetUserId;
    public String targetUserName;
    public Bitmap emojiBitmap;


    public PublicChatInteractEmojiMessage(Context context) {
        super(18, context);
    }

    @Override
    public void bindView(TextView contentView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendFansClubIcon(builder);
        appendVipIcons(builder);
        appendWealthLevelIcon(builder);
        appendFamilyIcon(builder, familyId);
        appendTitleIcons(builder);
        appendText(builder, getNameLabel(), contentView);
        // Comparing with the sender's id picks the phrasing. Equal ids mean the user sent the
        // emoji to themselves, so no target name is shown.
        if(targetUserId == userId){
            appendColoredText(builder, ResourceUtil.getString(R.string.user_emoji));
        }else {
            appendColoredText(builder, ResourceUtil.getString(R.string.given));
            // Spaces on both sides separate the target name from the surrounding phrases.
            appendText(builder, " " + targetUserName + " ", contentView);
            appendColoredText(builder, ResourceUtil.getString(R.string.send_emoji));
        }
        appendEmojiIcon(builder);
        contentView.setText(builder);
        contentView.setMovementMethod(new LinkMovement());
    }

    private SpannableStringBuilder appendEmojiIcon(SpannableStringBuilder builder) {
        // The bitmap is wrapped with application resources and forced to 17dp on both sides,
        // regardless of its own size.
        BitmapDrawable drawable = new BitmapDrawable(VVApplication.getApplicationLike().getResources(), emojiBitmap);
        final SpannableString text = new SpannableString(" ");
        drawable.setBounds(0, 0, DensityUtil2.dp2px(context, 17f), DensityUtil2.dp2px(context, 17f));
        text.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(text);
        return builder;
    }

    /**
     * Empty text is skipped. Otherwise emojis are applied before the highlight color span is set
     * over the whole string.
     */
    private void appendText(SpannableStringBuilder builder, String text, TextView contentView) {
        if(StringUtils.isEmpty(text)){
            return;
        }
        SpannableString filedPart = new SpannableString(text);
        applyEmojis(this.context, filedPart, getEmojiSize(),contentView);
        filedPart.setSpan(new ForegroundColorSpan(this.highlightColor), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(filedPart);
    }

    @Override
    protected String getNameLabel() {
        // Ends with a space instead of the colon used by the normal message, because a phrase
        // follows the name.
        return nickname + " ";
    }

    /**
     * Unlike appendText, no emoji replacement is done here, and the color comes from a fixed
     * resource rather than the message's highlight color.
     */
    protected void appendColoredText(SpannableStringBuilder builder, String text){
        if(StringUtils.isEmpty(text)){
            return;
        }
        SpannableString textSpanned = new SpannableString(text);
        textSpanned.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_ffd950)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(textSpanned);
    }
}
