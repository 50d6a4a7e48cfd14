/*
 * Builds and shows the system line for a red-packet grab, with the red-packet word turned into a
 * link to the packet's detail screen. The grab record is parsed once from the external JSON, and
 * getStateByMessage classifies it against the logged-in user. The static getShowContent then picks
 * a template and, when another user is involved, looks up that member's display name before
 * calling back. SessionOnGetShowContent receives the result and either stores it as message
 * content after creation or draws it into the last bound holder, where setRedPacketText adds the
 * clickable, colored span.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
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

/**
 * 发红包的系统消息 带链接的文本消息
 */
public class TextPacketSysmsgMessage extends TextGroupMessage {
    private static Logger sLog = Logger.getLogger(TextPacketSysmsgMessage.class);

    /**
     * Returned when no one is logged in, or when the login user neither sent nor grabbed the
     * packet. No switch case matches it, so the shown text is empty.
     */
    private static final int STATE_UNKNOW = 0;
    //您抢了xx的红包
    private static final int STATE_YOU_TAKE_OTHER = 1;
    //您抢了您自己的红包
    private static final int STATE_YOU_TAKE_YOU = 2;
    //您抢了您自己的已领取完的红包
    private static final int STATE_YOU_TAKE_YOU_OVER = 3;
    //xx抢了你的红包
    private static final int STATE_OTHER_TAKE_YOU = 4;
    //xx抢了你的已领取完的红包
    private static final int STATE_OTHER_TAKE_OVER = 5;

    private MessageViewHolder mWholeTextViewHolder;
    /**
     * Grab record cached by parseContent. It is never null after a successful parse.
     */
    private GradRedPacketBean mGradRedPacketBean;
    private String showContent = "";

    public TextPacketSysmsgMessage() {
    }

    /**
     * Shows a toast and returns false when the Status service reports no network.
     */
    private static boolean checkNetWork() {
        Status status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        if (!status.isNetAvailable()) {
            ToastUtil2.showToast(R.string.ui_show_send_msg_network_not_ok);
            return false;
        }
        return true;
    }

    @Override
    public void afterCreateMessage(boolean generateMessageId) {
        super.afterCreateMessage(generateMessageId);
        if (!generateMessageId) {
            return;
        }
        // The callback writes the text into the message content and draws nothing.
        getShowContent(new SessionOnGetShowContent(this, SessionOnGetShowContent.TYPE_FROM_CREATE_MESSAGE));
    }

    @Override
    public void fillWholeTextViewHolder(MessageViewHolder viewHolder) {
        super.fillWholeTextViewHolder(viewHolder);
        // Keeps the last holder passed in. setRedPacketText draws into it; a late result is only
        // drawn while that holder is still bound to this message.
        mWholeTextViewHolder = viewHolder;
        viewHolder.contentView.setTag(this);
        fillViewHolder();
    }

    public void fillViewHolder() {
        getShowContent(new SessionOnGetShowContent(this, SessionOnGetShowContent.TYPE_FROM_FILL_VIEW));
    }

    private int[] getRedPacketPosition(String text, String fromName) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // The search starts after the other user's name, so a name that itself contains the
        // red-packet word is not linked. If fromName starts at 4 and is 3 long, the search starts
        // at 7, and a match at 12 gives {12, 12 plus the word's length}. A name that is not found
        // leaves the start at 0.
        fromName = fromName == null ? "" : fromName;
        String redPacketText = ResourceUtil.getString(R.string.red_packet_text);
        int indexStart = 0;
        if (!TextUtils.isEmpty(fromName)) {
            indexStart = text.indexOf(fromName);
            if (indexStart != -1) {
                indexStart += fromName.length();
            }
        }
        indexStart = indexStart < 0 ? 0 : indexStart;
        int position = text.indexOf(redPacketText, indexStart);
        // A match at index 0 is treated like no match, so both return null and no link is added.
        if (position <= 0) {
            return null;
        }
        return new int[]{position, position + redPacketText.length()};
    }

    public void setRedPacketText(String text, String fromName) {
        if (mWholeTextViewHolder == null) {
            return;
        }
        // With no record or no text, both the text and the icon are hidden. This is where the
        // empty text of an unknown state ends up.
        if (mGradRedPacketBean == null || TextUtils.isEmpty(text)) {
            mWholeTextViewHolder.contentView.setVisibility(View.GONE);
            mWholeTextViewHolder.iconView.setVisibility(View.GONE);
            return;
        }

        mWholeTextViewHolder.contentView.setVisibility(View.VISIBLE);
        mWholeTextViewHolder.iconView.setVisibility(View.VISIBLE);
        mWholeTextViewHolder.contentView.setGravity(Gravity.CENTER);
        FrescoImageLoader.loadLocalImage(mWholeTextViewHolder.iconView, R.drawable.iv_group_red_packet_sysmsg_icon);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        int[] redPacketPosition = getRedPacketPosition(text, fromName);
        // The link and the orange color cover the same range. Without a found position the text is
        // shown plain.
        if (redPacketPosition != null) {
            builder.setSpan(new RedPacketClickableSpan(getMessageGroupId(), mGradRedPacketBean.getRedPackId()), redPacketPosition[0],
                    redPacketPosition[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_fa9d3b)), redPacketPosition[0],
                    redPacketPosition[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (mWholeTextViewHolder.contentView instanceof GroupChatTextView) {
                ((GroupChatTextView) mWholeTextViewHolder.contentView).setUseDefault(true);
            }
        }
        ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication()).setSpannableText(mWholeTextViewHolder.contentView, builder);
        // LinkMovementMethod routes touches on the text to the ClickableSpan, and without it the
        // link would not respond.
        mWholeTextViewHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Span that remembers the group id and packet id it opens.
     */
    public static class RedPacketClickableSpan extends ClickableSpan {
        private String redPackId;
        private long groupId;

        public RedPacketClickableSpan(long groupId, String redPackId) {
            this.groupId = groupId;
            this.redPackId = redPackId;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Opens the packet detail from the current activity only while the network is up.
            // Otherwise the user sees just the toast from checkNetWork.
            if (checkNetWork()) {
                RedPackageDetailActivity.open(VVApplication.getApplicationLike().getCurrentActivity(), 0, groupId, redPackId);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Removes the underline that ClickableSpan draws by default, so only the color span
            // marks the link.
            ds.setUnderlineText(false);
        }
    }

    public void getShowContent(IOnGetShowContent onGetShowContent) {
        // If parsing fails there is no callback, so the view keeps what it showed before.
        if (!parseContent() || mGradRedPacketBean == null) {
            return;
        }
        getShowContent(mGradRedPacketBean, getMessageGroupId(), onGetShowContent);
    }

    /**
     * @param onGetShowContent param1 显示内容 param2 对方显示名称，用于定位其后的红包文字以添加点击事件
     */
    public static void getShowContent(GradRedPacketBean redPacketBean, long groupId, IOnGetShowContent onGetShowContent) {
        if (onGetShowContent == null) {
            return;
        }
        if (redPacketBean == null) {
            return;
        }
        String showContent = "";
        long findUserId = 0;
        // Picks the template and whose name fills it. That is the sender when you grabbed someone
        // else's packet, and the grabber when someone grabbed yours. Grabbing your own packet
        // needs no name, so findUserId stays 0.
        switch (getStateByMessage(redPacketBean)) {
            case STATE_YOU_TAKE_OTHER:
                showContent = ResourceUtil.getString(R.string.red_packet_sysmsg_you_take);
                findUserId = redPacketBean.getSendUID();
                break;
            case STATE_OTHER_TAKE_YOU:
                showContent = ResourceUtil.getString(R.string.red_packet_sysmsg_other_take);
                findUserId = redPacketBean.getUserID();
                break;
            case STATE_OTHER_TAKE_OVER:
                showContent = ResourceUtil.getString(R.string.red_packet_sysmsg_other_take_over);
                findUserId = redPacketBean.getUserID();
                break;
            case STATE_YOU_TAKE_YOU:
                showContent = ResourceUtil.getString(R.string.red_packet_sysmsg_you_take_self);
                break;
            case STATE_YOU_TAKE_YOU_OVER:
                showContent = ResourceUtil.getString(R.string.red_packet_sysmsg_you_take_self_over);
                break;
        }
        sLog.info(StringFormatUtil.format("getShowContent content = %s", showContent) + "," + findUserId);
        // A nonzero id means the template needs a name, and the lookup may answer later. With id
        // 1001 and no member found, nick is "1001", so the text and the key both carry the id.
        if (findUserId != 0) {
            String userId = String.valueOf(findUserId);
            String finalContent = showContent;
            FriendGroupManager.getInstance().getGroupMemberInfo(groupId, userId, groupUser -> {
                if (onGetShowContent != null) {
                    String nick = userId;
                    if (groupUser != null) {
                        nick = groupUser.getShowName();
                    }
                    onGetShowContent.onGetContent(StringFormatUtil.format(finalContent, nick), nick);
                }
            });
        } else {
            // No name is involved, so the key is empty and the red-packet word is searched from
            // the start of the text.
            onGetShowContent.onGetContent(showContent, "");
        }
    }

    private boolean parseContent() {
        if (mGradRedPacketBean != null) {
            return true;
        }
        try {
            GradRedPacketBean gradRedPacketBean = JSON.parseObject(getMessageExternalContent(), GradRedPacketBean.class);
            // A null parse result is replaced by an empty record, so the caller's null check
            // passes and the state logic runs on default values.
            mGradRedPacketBean = gradRedPacketBean == null ? new GradRedPacketBean() : gradRedPacketBean;
            return true;
        } catch (Exception e) {
            sLog.error(e);
            return false;
        }
    }

    /**
     * Grabbing is checked before sending, so a user who both sent and grabbed gets a self state.
     * That state is then split by whether the packet is used up.
     */
    private static int getStateByMessage(GradRedPacketBean redPacketBean) {
        if (redPacketBean == null) {
            return STATE_UNKNOW;
        }
        String myUserId = HttpResponseChecker.getLoginUserId();
        if (TextUtils.isEmpty(myUserId)) {
            return STATE_UNKNOW;
        }
        long userid = Long.parseLong(myUserId);
        if (redPacketBean.isSelfGrab(userid)) {
            //抢了
            if (redPacketBean.isSelfSend(userid)) {
                //抢了自己的
                return redPacketBean.isTakeOver() ? STATE_YOU_TAKE_YOU_OVER : STATE_YOU_TAKE_YOU;
            } else {
                return STATE_YOU_TAKE_OTHER;
            }
        } else if (redPacketBean.isSelfSend(userid)) {
            //被抢了
            return redPacketBean.isTakeOver() ? STATE_OTHER_TAKE_OVER : STATE_OTHER_TAKE_YOU;
        }
        return STATE_UNKNOW;
    }

    //弱引用持有消息，回调后填充视图或设置消息内容
    private static class SessionOnGetShowContent implements IOnGetShowContent {
        public static final int TYPE_FROM_CREATE_MESSAGE = 1;
        public static final int TYPE_FROM_FILL_VIEW = 0;

        private WeakReference<TextPacketSysmsgMessage> mParamsWeakReference;
        private int fromWhere;

        public SessionOnGetShowContent(TextPacketSysmsgMessage message, int fromWhere) {
            mParamsWeakReference = new WeakReference<>(message);
            this.fromWhere = fromWhere;
        }

        @Override
        public void onGetContent(String content, String key) {
            // The message may have been collected before the callback runs, and then the result is
            // dropped.
            TextPacketSysmsgMessage textPacketSysmsgMessage = mParamsWeakReference.get();
            if (textPacketSysmsgMessage == null) {
                return;
            }
            if (fromWhere == TYPE_FROM_FILL_VIEW) {
                // The text is stored even if the view was rebound, but it is drawn only while the
                // view's tag still points to this message.
                textPacketSysmsgMessage.showContent = content;
                if (textPacketSysmsgMessage.mWholeTextViewHolder.contentView.getTag() == textPacketSysmsgMessage) {
                    textPacketSysmsgMessage.setRedPacketText(content, key);
                }
            } else if (fromWhere == TYPE_FROM_CREATE_MESSAGE) {
                textPacketSysmsgMessage.setMessageContent(content);
            }
        }
    }

    /**
     * True when the login user sent or grabbed the packet. An empty login id gives false. Any
     * exception, such as a parse failure, a null record or a non-numeric login id, is logged and
     * also gives false.
     */
    public static boolean isSefPacket(String externalString) {
        try {
            GradRedPacketBean bean = JSON.parseObject(externalString, GradRedPacketBean.class);
            String myUserId = HttpResponseChecker.getLoginUserId();
            if (TextUtils.isEmpty(myUserId)) {
                return false;
            }
            long userid = Long.parseLong(myUserId);
            return bean.isSelfSend(userid) || bean.isSelfGrab(userid);
        } catch (Exception e) {
            sLog.error(e);
        }
        return false;
    }

    public interface IOnGetShowContent {
        //param1 显示内容 param2 对方显示名称，用于定位其后的红包文字以添加点击事件
        void onGetContent(String content, String key);
    }
}
