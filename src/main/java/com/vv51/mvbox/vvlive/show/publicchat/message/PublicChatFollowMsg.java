/*
 * Builds a system-style chat line that, when the viewer does not yet follow the room, ends with a
 * white follow prompt and a small plus icon. Whether the viewer follows is read once from
 * ShowMaster in the constructor, so the prompt reflects the state at creation time and not at bind
 * time. bindView chains the inherited prefix and body with the follow part and installs the
 * LinkMovement movement method on the view.
 */
package com.vv51.mvbox.vvlive.show.publicchat.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.selfview.LinkMovement;

import com.vv51.mvbox.R;

import span.CenteredImageSpan;

public class PublicChatFollowMsg extends PublicChatSystemMsg {
    /**
     * Field initializers run after the superclass constructor returns, so this lookup is ready by
     * the time the constructor body reads the follow state from it.
     */
    private ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory()
            .getServiceProvider(ShowMaster.class);

    public PublicChatFollowMsg(Context context) {
        super(12, context);
        hasFollow = showMaster.getHasFollow();
    }

    private boolean hasFollow;

    private void appendFollowText(SpannableStringBuilder builder) {
        ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(ShowMaster.class);
        // Once the viewer follows, nothing is appended and the line holds only the prefix and
        // body.
        if (!hasFollow) {
            String followText = ResourceUtil.getString(R.string.live_chat_follow_msg_content);
            int color = context.getResources().getColor(R.color.white);

            SpannableString filedPart = new SpannableString(followText);
            filedPart.setSpan(new ForegroundColorSpan(color), 0, followText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(filedPart);

            SpannableString followButton = new SpannableString(" ");
            Drawable drawable = DrawableUtils.getDrawable(context, R.drawable.ui_live_icon_publicchat_follow_followtheplussign_nor);
            // If the drawable cannot be loaded, the bare space is still appended without an image
            // span.
            if (drawable != null) {
                // The icon is 14dp square, converted to pixels for the current screen density.
                int size = DensityUtil.dip2px(context, 14f);
                drawable.setBounds(0, 0, size, size);
                followButton.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append(followButton);
        }
    }

    @Override
    public void bindView(TextView contentView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendPrefix(builder);
        appendBody(builder, contentView);
        // The follow part goes last so that the prompt and icon come after the message body.
        appendFollowText(builder);
        contentView.setText(builder);
        contentView.setMovementMethod(new LinkMovement());
    }

    /**
     * Returns the snapshot taken at construction, not a fresh ShowMaster query.
     */
    public boolean getHasFollow() {
        return hasFollow;
    }
}
