/*
 * Turns a group-chat system message about a red packet being taken into a centred line of text
 * with an icon. The red packet data is read lazily from the message's external JSON into a
 * GradRedPacketBean. getShowContent picks a display name for it and passes that name to an
 * IOnGetShowContent: a fixed self-take string, a group member's shown name, the raw user id, or an
 * empty name. SessionOnGetShowContent holds the message weakly and, only for requests made while
 * filling a view, formats and stores showContent and extContent and draws them.
 * fillWholeTextViewHolder must run first, because setRedPacketText does nothing until a holder is
 * stored.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.alibaba.fastjson.JSON;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.selfview.GroupChatTextView;
import com.vv51.mvbox.society.groupchat.redpackage.RedPackageDetailActivity;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import logging.Logger;

import java.lang.ref.WeakReference;

import viewholder.MessageViewHolder;

import expression.ExpressionManager;

import friendgroup.FriendGroupManager;

public class TextSystemPacketMessage extends TextGroupMessage
{
    /**
     * Results of getStateByMessage; only STATE_YOU_TAKE changes what getShowContent reports.
     */
    private static final int STATE_UNKNOW = 0;
    private static final int STATE_YOU_TAKE = 1;
    private static final int STATE_OTHER_TAKE = 2;

    private static Logger sLog = Logger.forClass(TextSystemPacketMessage.class);

    private GradRedPacketBean mGradRedPacketBean;
    private MessageViewHolder mWholeTextViewHolder;

    /**
     * An empty showContent means no name has been resolved yet; fillViewHolder uses this to choose
     * between an asynchronous fetch and a direct redraw.
     */
    private String showContent = "";
    private String extContent = "";

    /**
     * Span that opens the red packet detail screen for the given group id and packet id when
     * tapped, but only if the network check passes; it is drawn without an underline.
     */
    public static class RedPacketClickableSpan extends ClickableSpan
    {
        private long groupId;
        private String redPackId;

        public RedPacketClickableSpan(long groupId ,String redPackId)
        {
            super();
            this.groupId = groupId;
            this.redPackId = redPackId;
        }

        @Override
        public void onClick(@NonNull View widget)
        {
            // When offline, checkNetWork shows a toast and returns false, so the tap does nothing
            // else.
            if (checkNetWork())
            {
                RedPackageDetailActivity.open(VVApplication.getApplicationLike().getCurrentActivity(), 1, groupId, redPackId);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds)
        {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * 检查网络
     */
    private static boolean checkNetWork() {
        if (!VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class).isNetAvailable()) {
            ToastUtil2.showToast(R.string.ui_show_send_msg_network_not_ok);
            return false;
        }
        return true;
    }


    /**
     * Returns the character range that otherString takes up once it is appended after localString.
     * For example, "abc" and "de" give (3, 5). It returns null when localString is empty, and
     * gives an empty range such as (3, 3) when otherString is empty or null.
     */
    private Pair<Integer, Integer> getRedPacketPosition(String localString,String otherString)
    {
        if(TextUtils.isEmpty(localString))
        {
            return null;
        }
        // A null otherString counts as "", so the end equals the start.
        otherString = TextUtils.isEmpty(otherString) ? "" : otherString;
        String content = localString + otherString;
        StringBuilder builder = new StringBuilder();
        builder.append(content);

        int startNum = localString.length();
        int endNum = builder.length();
        return new Pair<>(Integer.valueOf(startNum),  Integer.valueOf(endNum));
    }

    @Override
    public void afterCreateMessage(boolean isPrivate)
    {
        super.afterCreateMessage(isPrivate);
        if(!isPrivate)
        {
            // Only group messages resolve content at creation, and the callback ignores this
            // source. The call's lasting effect is that the bean is parsed and cached.
            getShowContent(new SessionOnGetShowContent(this, SessionOnGetShowContent.TYPE_FROM_CREATE_MESSAGE));
        }
    }

    public void fillViewHolder()
    {
        // Nothing is cached yet, so the text is fetched. The callback draws it later if the holder
        // still shows this message.
        if(TextUtils.isEmpty(showContent))
        {
            getShowContent(new SessionOnGetShowContent(this, SessionOnGetShowContent.TYPE_FROM_FILL_VIEW));
        }
        else
        {
            setRedPacketText(showContent, extContent);
        }
    }


    @Override
    public void fillWholeTextViewHolder(MessageViewHolder holder)
    {
        super.fillWholeTextViewHolder(holder);
        // The holder is kept so a later asynchronous result can draw into it while the holder is
        // still bound to this message. Rebinding replaces it.
        mWholeTextViewHolder = holder;
        // The tag is what SessionOnGetShowContent compares against to tell whether the holder
        // still belongs to this message.
        holder.contentView.setTag(this);
        fillViewHolder();
    }

    /**
     * Hides both the content and the icon when the bean is missing or content is empty. Otherwise
     * it shows content followed by content2, colours content2 grey, and passes the text through
     * ExpressionManager for display. LinkMovementMethod is set last so any clickable spans in the
     * text receive taps.
     */
    public void setRedPacketText(String content, String content2)
    {
        if(mWholeTextViewHolder == null)
        {
            return;
        }
        if (mGradRedPacketBean == null || TextUtils.isEmpty(content))
        {
            mWholeTextViewHolder.contentView.setVisibility(View.GONE);
            mWholeTextViewHolder.iconView.setVisibility(View.GONE);
            return;
        }
        mWholeTextViewHolder.contentView.setVisibility(View.VISIBLE);
        mWholeTextViewHolder.iconView.setVisibility(View.VISIBLE);
        mWholeTextViewHolder.contentView.setGravity(Gravity.CENTER);
        FrescoImageLoader.loadResImage(mWholeTextViewHolder.iconView, R.drawable.iv_group_red_packet_sysmsg_icon);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(content);
        ssb.append(content2);

        Pair<Integer, Integer> redPacketPosition = getRedPacketPosition(content ,content2);
        if (redPacketPosition != null)
        {
            ssb.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.gray_666)), redPacketPosition.first, redPacketPosition.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (mWholeTextViewHolder.contentView instanceof GroupChatTextView) {
                ((GroupChatTextView) mWholeTextViewHolder.contentView).setUseDefault(true);
            }
        }
        ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).showExpressionText(mWholeTextViewHolder.contentView, ssb);
        // 让ClickableSpan可以点击
        mWholeTextViewHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * The self-grab check comes first, so a user who both sent and grabbed the packet gets
     * STATE_YOU_TAKE. A missing login user id gives STATE_UNKNOW.
     */
    private static int getStateByMessage(GradRedPacketBean gradRedPacketBean)
    {
        if (gradRedPacketBean == null)
        {
            return STATE_UNKNOW;
        }
        String userId = HttpResponseChecker.getLoginUserId();
        if (TextUtils.isEmpty(userId))
        {
            return STATE_UNKNOW;
        }
        else
        {
            long userIdLong = Long.parseLong(userId);
            if (gradRedPacketBean.isSelfGrab(userIdLong))
            {
                return STATE_YOU_TAKE;
            }
            if(gradRedPacketBean.isSelfSend(userIdLong))
            {
                return STATE_OTHER_TAKE;
            }
            return STATE_UNKNOW;
        }
    }

    /**
     * The listener may be called synchronously (self-take, or user id 0) or later from the member
     * lookup, so callers must handle both. A null bean means the listener is never called.
     */
    public static void getShowContent(GradRedPacketBean gradRedPacketBean,long groupId, IOnGetShowContent onGetShowContent)
    {
        if(onGetShowContent == null)
        {
            return;
        }

        if (gradRedPacketBean != null)
        {
            long userId = gradRedPacketBean.getUserID();
            if(getStateByMessage(gradRedPacketBean) == STATE_YOU_TAKE)
            {
                onGetShowContent.onGetContent(gradRedPacketBean,ResourceUtil.getString(R.string.red_packet_sysmsg_take_self));
            }
            else
            {
                if(userId != 0)
                {
                    String showContent = String.valueOf(userId);
                    // The lookup is scoped to groupId. When it returns no info, the user id as
                    // text is used as the name.
                    FriendGroupManager.getInstance().getGroupMemberInfo(groupId, String.valueOf(userId), (SocialChatOtherUserInfo userInfo) ->
                    {
                        if(onGetShowContent != null)
                        {
                            onGetShowContent.onGetContent(gradRedPacketBean, userInfo != null ? userInfo.getShowName() : showContent);
                        }
                    });
                }
                else
                {
                    //用户id为0，提示语不显示名字
                    onGetShowContent.onGetContent(gradRedPacketBean, "");
                }
            }
        }
    }

    /**
     * Parses at most once: after a success, mGradRedPacketBean is non-null and later calls return
     * at once. A null parse result is replaced with an empty bean so it is not parsed again. On an
     * exception the error is logged, the method returns false, and the field stays null, so the
     * next call tries again.
     */
    private boolean parseContent()
    {
        if(mGradRedPacketBean != null)
        {
            return true;
        }
        try
        {
            GradRedPacketBean gradRedPacketBean = JSON.parseObject(getMessageExternalContent(), GradRedPacketBean.class);
            mGradRedPacketBean = gradRedPacketBean != null ? gradRedPacketBean : new GradRedPacketBean();
        }
        catch (Exception e)
        {
            sLog.error(e);
            return false;
        }
        return true;
    }

    /**
     * The parse runs on first use, and the group id comes from this message. If parsing fails, the
     * listener is never called.
     */
    public void getShowContent(IOnGetShowContent onGetShowContent)
    {
        if (!parseContent())
        {
            return;
        }
        if (mGradRedPacketBean != null )
        {
            getShowContent(mGradRedPacketBean, getMessageGroupId(), onGetShowContent);
        }
    }

    /**
     * The message is held through a WeakReference so a pending member lookup does not keep it
     * alive. If it has been collected, the result is dropped.
     */
    private static class SessionOnGetShowContent implements TextSystemPacketMessage.IOnGetShowContent
    {
        public static final int TYPE_FROM_FILL_VIEW = 0;
        public static final int TYPE_FROM_CREATE_MESSAGE = 1;

        private WeakReference<TextSystemPacketMessage> mParamsWeakReference;
        private int fromWhere;

        public SessionOnGetShowContent(TextSystemPacketMessage textSystemPacketMessage,int fromWhere)
        {
            mParamsWeakReference = new WeakReference<>(textSystemPacketMessage);
            this.fromWhere = fromWhere;
        }

        @Override
        public void onGetContent(GradRedPacketBean bean, String content)
        {
            TextSystemPacketMessage message = mParamsWeakReference.get();
            if(message == null)
            {
                return;
            }
            if(fromWhere == TYPE_FROM_FILL_VIEW)
            {
                // The resolved name fills the take template, and the bean supplies the trailing
                // text that setRedPacketText colours grey.
                message.showContent = StringFormatUtil.format(ResourceUtil.getString(R.string.red_packet_sysmsg_take), content);
                message.extContent = bean.getTakeSystemRedPakctContent();
                // The holder may have been rebound to another message while the lookup was
                // pending. Drawing only when the tag still points here keeps this message's text
                // out of another row.
                if (message.mWholeTextViewHolder != null && message.mWholeTextViewHolder.contentView.getTag() == message) {
                    message.setRedPacketText(message.showContent, message.extContent);
                }
            }
        }
    }

    public interface IOnGetShowContent
    {
        void onGetContent(GradRedPacketBean bean, String content);
    }
}
