/*
 * Renders a system chat message with an empty prefix. bindView builds the prefix and then the
 * content into one SpannableStringBuilder, sets it on the TextView, and installs a LinkMovement
 * movement method on that view.
 */
package com.vv51.mvbox.vvlive.show.publicchat.message;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.vv51.mvbox.vvlive.selfview.LinkMovement;

public class PublicChatWealthLevelUpMsg extends PublicChatSystemMsg{

    public PublicChatWealthLevelUpMsg(Context context){
        super(15,context);
    }

    @Override
    protected String getPrefixText() {
        return "";
    }

    @Override
    public void bindView(TextView contentView){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        appendPrefix(ssb);
        appendContent(ssb,contentView);
        contentView.setText(ssb);
        contentView.setMovementMethod( new LinkMovement());
    }

}
