/*
 * Wraps an ICommonTextGroupMessage delegate in a text group message, forwarding creation and
 * message-info updates to it and letting it draw the bubble. Rendering reads the external content,
 * hands it to the delegate's onTransformData, then either draws at once or first fetches the group
 * members whose ids the delegate reports. A static entry point runs the same parse-then-lookup
 * path without a view: it resolves a sub-type through MessageFactory and returns text through
 * ICommonTextGroupContentListener. Delegates keep what onTransformData parsed, so it must run
 * before fillView, getUserIdList or getShowContent.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.society.groupchat.message.MessageFactory;
import com.vv51.mvbox.util.StringUtils;

import java.util.List;

import viewholder.MessageViewHolder;

import qm.UserManager;

/**
 * 通用文本消息类.
 *
 */
@SuppressWarnings("ConstantConditions")
public class CommonTextGroupMessage extends TextGroupMessage
{
    /**
     * Delegate that parses the content, lists user ids and renders; each lifecycle call here is
     * forwarded to it.
     */
    private final ICommonTextGroupMessage mOpenGroupSystemMessage;
    /**
     * Only the two-argument constructor sets this; the one-argument form fixes it to false, so
     * rendering then goes through the member lookup first.
     */
    private final boolean mNeedMemberInfo;//是否需要字段中带有成员信息

    /**
     * Chains to the two-argument constructor, then pushes the inherited message info field, as it
     * stands right after construction, into the delegate; the two-argument form skips this step.
     */
    public CommonTextGroupMessage(@NonNull ICommonTextGroupMessage systemMessage)
    {
        this(systemMessage, false);
        systemMessage.setGroupChatMessageInfo(groupChatMessageInfo);
    }

    public CommonTextGroupMessage(@NonNull ICommonTextGroupMessage systemMessage, boolean needMemberInfo)
    {
        mOpenGroupSystemMessage = systemMessage;
        mNeedMemberInfo = needMemberInfo;
    }

    @Override
    public void afterCreateMessage(boolean isSend)
    {
        // Super runs first, so the delegate acts after the base class has handled the same call.
        super.afterCreateMessage(isSend);
        mOpenGroupSystemMessage.afterCreateMessage(isSend);
    }

    @Override
    public void fillWholeTextViewHolder(MessageViewHolder holder)
    {
        super.fillWholeTextViewHolder(holder);
        String content = getMessageExternalContent();
        // With empty external content nothing is parsed or drawn, and the holder keeps what the
        // base fill put there.
        if (StringUtils.isEmpty(content))
        {
            return;
        }

        // Must run before fillView or getUserIdList, because delegates build their id list and
        // text from this parsed content.
        mOpenGroupSystemMessage.onTransformData(content);
        if (mNeedMemberInfo) //需要成员信息, 使用默认的样式显示
        {
            mOpenGroupSystemMessage.fillView(holder, null);
        } else //直接展示后面的用户名
        {
            // The member lookup is asynchronous, and fillView runs only if it comes back with a
            // non-null list; otherwise the base text stays.
            getShowContent(getMessageGroupId(), mOpenGroupSystemMessage.getUserIdList(), memberInfoList -> mOpenGroupSystemMessage.fillView(holder, memberInfoList));
        }
    }

    @Override
    public BaseChatMessage setGroupChatMessageInfo(GroupChatMessageInfo groupChatMessageInfo)
    {
        // The delegate is updated before super, so both end up holding the same info object.
        mOpenGroupSystemMessage.setGroupChatMessageInfo(groupChatMessageInfo);
        return super.setGroupChatMessageInfo(groupChatMessageInfo);
    }

    /**
     * 获取用户显示的提示内容.
     * @param content json内容
     * @param listener 内容回调{@link ICommonTextGroupContentListener}
     */
    public static void getShowContent(long groupId, int subType, @NonNull String content, @NonNull ICommonTextGroupContentListener listener)
    {
        // A sub-type with no factory mapping reports null at once instead of leaving the caller
        // without an answer.
        CommonTextGroupMessage message = MessageFactory.getCommonTextGroupMessage(subType);
        if (message == null) {
            listener.onGetContent(null);
            return;
        }
        // Parses the content into the factory-made delegate, resolves its users, then lets the
        // delegate compose the text for the listener.
        message.mOpenGroupSystemMessage.onTransformData(content);
        getShowContent(groupId, message.mOpenGroupSystemMessage.getUserIdList(), memberInfoList -> message.mOpenGroupSystemMessage.getShowContent(memberInfoList, listener));
    }

    /**
     * Nothing is requested without a listener, and a null member list from UserManager drops the
     * callback, so callers get no answer in that case.
     */
    private static void getShowContent(long groupId, @NonNull List<Long> messageUserIdList, IOnGetShowContent listener)
    {
        if (listener != null)
        {
            UserManager.getInstance().getGroupMembers(groupId, messageUserIdList, memberInfoList ->
            {
                if (memberInfoList != null)
                {
                    listener.onGetContent(memberInfoList);
                }
            });
        }
    }


    /**
     * Receives the composed hint text, or null when the sub-type has no mapping.
     */
    public interface ICommonTextGroupContentListener
    {
        void onGetContent(@Nullable CharSequence content);
    }

    /**
     * Internal bridge that is only ever handed non-null member lists.
     */
    private interface IOnGetShowContent
    {
        void onGetContent(@NonNull List<ChatGroupMemberInfo> memberInfoList);
    }

}
