/*
 * Builds the group-creation notice for open groups. If the content carries a not-passed pair, it
 * returns a formatted failure string. Otherwise it returns a three-part success text whose middle
 * part is green and clickable to invite friends into this group. fillView sets LinkMovementMethod
 * before the text is set so the span receives taps.
 */
package com.vv51.mvbox.society.groupchat.message.open_group;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

import viewholder.MessageViewHolder;

import friendgroup.FriendGroupManager;

public class OpenGroupCreateInfoMessage extends BaseOpenGroupInfoMessage
{
    /**
     * The group id is read when the span is tapped. The tap does nothing if the message info is
     * null or the view's context is not a BaseFragmentActivity.
     */
    private final ClickableSpan mInviteClickSpan = new ClickableSpan()
    {
        @Override
        public void onClick(@NonNull View widget)
        {
            GroupChatMessageInfo groupChatMessageInfo = getGroupChatMessageInfo();
            if (groupChatMessageInfo == null) {
                return;
            }
            long currentGroupId = groupChatMessageInfo.getMessageGroupId();
            Context context = widget.getContext();
            if (context instanceof BaseFragmentActivity) {
                inviteFriend((BaseFragmentActivity) context, currentGroupId);
            }
        }

        // super is not called, so ClickableSpan's default link colour is not applied. The green
        // from the ForegroundColorSpan stays, and the underline is removed.
        @Override
        public void updateDrawState(TextPaint ds)
        {
            ds.setUnderlineText(false);
        }
    };

    @NonNull
    private SpannableStringBuilder getAllSuccessContentMsg(@NonNull OpenGroupRichContent content)
    {
        SpannableStringBuilder contentText = new SpannableStringBuilder();
        String part1 = ResourceUtil.getString(R.string.open_group_chat_create_success_part_01);
        contentText.append(part1);
        // start and end bracket exactly the second part. For example, a first part 4 characters
        // long and a second part 2 characters long give the range 4 to 6 for both the colour and
        // the click span.
        int start = contentText.length();
        String part2 =  ResourceUtil.getString(R.string.open_group_chat_create_success_part_02);
        contentText.append(part2);
        int end = contentText.length();
        contentText.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_3EB765)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This single span instance is reused each time the text is rebuilt.
        contentText.setSpan(mInviteClickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String part3 =  ResourceUtil.getString(R.string.open_group_chat_create_success_part_03);
        contentText.append(part3);
        return contentText;
    }

    private String getFailedContentMsg(@NonNull Pair2<String, String> pair)
    {
        // The pair's first and second values fill the template's two format arguments in that
        // order.
        return ResourceUtil.getFormattedString(R.string.open_group_chat_create_success_and_not_passed, pair.first(), pair.second());
    }

    private void inviteFriend(@NonNull BaseFragmentActivity fragmentActivity, long currentGroupId)
    {
        FriendGroupManager.getInstance().inviteFriend(fragmentActivity, currentGroupId);
    }

    @Override
    protected void fillView(@NonNull MessageViewHolder textViewHolder, @NonNull OpenGroupRichContent richContent, @Nullable List<ChatGroupMemberInfo> list)
    {
        // Set before super.fillView calls setText, so the invite span receives taps.
        textViewHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        super.fillView(textViewHolder, richContent, list);
    }

    @Override
    @NonNull
    public CharSequence getShowContent(@NonNull OpenGroupRichContent content, @Nullable List<ChatGroupMemberInfo> list)
    {
        // A not-passed pair takes priority; the clickable success text appears only when it is
        // null.
        Pair2<String, String> operator = content.getNotPassedMsg();
        if (operator != null) {
            return getFailedContentMsg(operator);
        }
        return getAllSuccessContentMsg(content);
    }
}
