/*
 * Base for system chat lines. Each line is a highlighted prefix followed by the body that
 * appendBody adds, set on the view with LinkMovement as the movement method. Both constructors
 * call initColors right away, which sets the system text color after the base colors. getViewType
 * chooses between two fixed types depending on big-size layout.
 */
package com.vv51.mvbox.vvlive.show.publicchat.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.vv51.mvbox.vvlive.selfview.LinkMovement;

import com.vv51.mvbox.R;

import publicchat.PublicChatBaseMsg;

public class PublicChatSystemMsg extends PublicChatBaseMsg {
    protected String prefix = "直播消息";

    public PublicChatSystemMsg(Context context) {
        super(0, context);
        // initColors is called from the constructor, so subclass overrides run before their own
        // field initializers.
        initColors();
    }

    public PublicChatSystemMsg(int viewType, Context context) {
        super(viewType, context);
        initColors();
    }

    @Override
    public void bindView(TextView contentView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendPrefix(builder);

        appendBody(builder, contentView);
        contentView.setText(builder);
        contentView.setMovementMethod(new LinkMovement());
    }

    @Override
    protected void initColors() {
        super.initColors();
        this.textColor = this.context.getResources().getColor(R.color.color_ff8be4fc);
    }

    /**
     * With the default prefix, the label is the prefix followed by a full-width colon. Subclasses
     * change it by setting prefix or by overriding this method.
     */
    protected String getPrefixText() {
        return prefix + "：";
    }

    public void appendPrefix(SpannableStringBuilder builder) {
        SpannableString firstMsg = new SpannableString(getPrefixText());
        // getPrefixText is called again for the span end, so an override must return the same
        // string on both calls.
        firstMsg.setSpan(new ForegroundColorSpan(this.highlightColor), 0, getPrefixText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append(firstMsg);
    }

    @Override
    public int getViewType(boolean isBigSize) {
        // Big-size layouts use view type 4 and others use 2, regardless of the type given to the
        // constructor.
        return isBigSize ? 4 : 2;
    }
}
