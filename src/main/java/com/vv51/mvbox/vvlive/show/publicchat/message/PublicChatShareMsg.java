/*
 * Renders a share notice as a system line made of the prefix and body, then sets LinkMovement on
 * the view. initColors also stores white in color.
 */
package com.vv51.mvbox.vvlive.show.publicchat.message;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvlive.selfview.LinkMovement;

import com.vv51.mvbox.R;

public class PublicChatShareMsg extends PublicChatSystemMsg {
    protected String shareText = ResourceUtil.getString(R.string.live_chat_share_msg_content);
    protected int color;
    public boolean showName = false;

    public PublicChatShareMsg(Context context) {
        super(11, context);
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
        // This override runs from the superclass constructor, before this class's field
        // initializers. color has no initializer, so the value set here survives, but shareText is
        // still null at this point.
        super.initColors();
        this.color = this.context.getResources().getColor(R.color.white);
    }
}
