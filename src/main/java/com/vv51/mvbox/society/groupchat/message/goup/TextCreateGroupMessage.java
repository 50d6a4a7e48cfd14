/*
 * Renders the group-created notice that lists the added users and ends with a tappable link that
 * opens the group nickname editor. The payload is parsed lazily into a GroupOperateMessage,
 * remarks for its users are fetched and filled in, and the names are joined into the
 * group_create_text template. The result is cached in showContent. fillContentToText then builds a
 * spannable from it plus the extContent link text and installs LinkMovementMethod so taps reach
 * WeakClickableSpan. The span holds weak references and checks network, holder state and whether
 * the group is open before it starts the editor.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.groupchat.editname.EditNicknameActivity;
import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.selfview.GroupChatTextView;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import handler.HandlerCallback;

import remark.RemarkService;

import java.lang.ref.WeakReference;
import java.util.List;

import viewholder.MessageViewHolder;

import expression.ExpressionManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class TextCreateGroupMessage extends TextGroupMessage {
    /**
     * Filled on the first link click from a view tag and reused on later clicks; null until then.
     */
    private GroupInfoRsp.GroupInfoBean mGroupInfoBean;
    /**
     * Link text appended after showContent and made clickable.
     */
    private String extContent = ResourceUtil.getString(R.string.group_create_edit_groupname);
    private GroupOperateMessage groupOperateMessage;
    /**
     * Empty means not computed yet; fillViewHolder uses this to decide whether to fetch.
     */
    private String showContent = "";

    public TextCreateGroupMessage() {
    }

    public TextCreateGroupMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }

    /**
     * Joins nicknames with "、", with none after the last name: [A, B, C] gives "A、B、C", which is
     * then put into the template. Returns "" when the list is null or empty.
     */
    public static String getShowContent(GroupOperateMessage richContent) {
        if (judgePassiveUserNotNull(richContent)) {
            List<GroupOperateMessage.PassiveUserListBean> passiveUserList = richContent.getPassiveUserList();
            StringBuilder builder = new StringBuilder("");
            for (int i = 0; i < passiveUserList.size(); i++) {
                GroupOperateMessage.PassiveUserListBean passiveUserBean = passiveUserList.get(i);
                if (i < passiveUserList.size() - 1) {
                    builder.append(passiveUserBean.getNickname());
                    builder.append("、");
                } else {
                    builder.append(passiveUserBean.getNickname());
                }

            }
            return StringFormatUtil.format(ResourceUtil.getString(R.string.group_create_text), builder.toString());
        }

        return "";
    }

    public static Observable<String> getShowContentSync(GroupOperateMessage richContent) {
        if (judgePassiveUserNotNull(richContent)) {
            // Remarks are fetched for richContent.getUserIds(), and the object returned by
            // fillRemarks is formatted by getShowContent. The string is observed on the main
            // thread.
            return RemarkService.getInstance().getRemarks(richContent.getUserIds())
                    .map(remarks -> getShowContent(richContent.fillRemarks(remarks)))
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return Observable.just("");
    }

    private void fillContentToText(MessageViewHolder holder) {
        int colorMessage = Color.parseColor("#2675D2");
        // Weak references keep the span, which stays inside the view's text, from holding the
        // message or holder alive.
        WeakClickableSpan temp = new WeakClickableSpan(this, holder);
        SpannableStringBuilder spannableString = getSpannableStringBuilder(showContent, extContent, colorMessage, temp);
        if (holder.contentView instanceof GroupChatTextView) {
            ((GroupChatTextView) holder.contentView).setUseDefault(true);
        }

        HandlerCallback.apply(holder.contentView);

        ExpressionManager.getInstance(VVApplication.getApplicationLike().getApplication())
                .setSpannableText(holder.contentView, spannableString);
        // Without a link movement method the TextView does not dispatch taps to the ClickableSpan.
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Click target of the trailing link text; both referents may be gone by the time it is tapped.
     */
    public static class WeakClickableSpan extends ClickableSpan {
        private WeakReference<TextCreateGroupMessage> textCreateGroupMessage;
        private WeakReference<MessageViewHolder> wholeTextViewHolder;

        public WeakClickableSpan(TextCreateGroupMessage textEditGroupNameMessage, MessageViewHolder holder) {
            this.textCreateGroupMessage = new WeakReference<>(textEditGroupNameMessage);
            this.wholeTextViewHolder = new WeakReference<>(holder);
        }

        @Override
        public void onClick(@NonNull View view) {
            // When the Status service is missing, the network check is skipped and the click goes
            // on.
            Status status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
            if (status != null && !status.isNetAvailable()) {
                ToastUtil2.show(R.string.no_net);
                return;
            }
            TextCreateGroupMessage message = textCreateGroupMessage.get();
            MessageViewHolder holder = wholeTextViewHolder.get();
            // If either referent has been collected, the click does nothing.
            if (message != null && holder != null) {
                if (!holder.canGotoOther()) {
                    ToastUtil2.show(R.string.msg_cannot_goto_other);
                } else {
                    if (canEditName(view, message)) {
                        message.gotoEditNicknameActivity(holder);
                    }
                }
            }
        }

        /**
         * Uses the cached group info, or searches the view's ancestors and caches the result on
         * the message. Editing is allowed only when the group is not open, and unknown group info
         * yields false.
         */
        private boolean canEditName(@NonNull View view, @NonNull TextCreateGroupMessage message) {
            GroupInfoRsp.GroupInfoBean tempGroupInfoBean = message.mGroupInfoBean;
            if (tempGroupInfoBean == null) {
                tempGroupInfoBean = findGroupInfo(view);
                message.mGroupInfoBean = tempGroupInfoBean;
            }
            if (tempGroupInfoBean != null) {
                return !tempGroupInfoBean.isOpen();
            }
            return false;
        }

        /**
         * Walks up from the clicked view until some view carries tag_open_group_info. It returns
         * null at the root, or when the first tag found is of another type; the search does not go
         * past that view.
         */
        private GroupInfoRsp.GroupInfoBean findGroupInfo(@NonNull final View view) {
            Object data = view.getTag(R.id.tag_open_group_info);
            if (data == null) {
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    return findGroupInfo((View) parent);
                } else {
                    return null;
                }
            }
            if (data instanceof GroupInfoRsp.GroupInfoBean) {
                return (GroupInfoRsp.GroupInfoBean) data;
            }
            return null;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Removes the underline that ClickableSpan draws by default, leaving only the colour.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Starts the editor only when the item view's context is a BaseFragmentActivity; otherwise it
     * returns silently.
     */
    private void gotoEditNicknameActivity(MessageViewHolder holder) {
        if (holder == null || holder.itemView == null || holder.itemView.getContext() == null ||
                !(holder.itemView.getContext() instanceof BaseFragmentActivity)) {
            return;
        }

        BaseFragmentActivity context = (BaseFragmentActivity) holder.itemView.getContext();
        Bundle bd = new Bundle();
        Intent editNicknameIntent = new Intent();
        editNicknameIntent.setClass(context, EditNicknameActivity.class);
        bd.putString("title", ResourceUtil.getString(R.string.group_edit_name_title));
        bd.putLong("groupId", this.getMessageGroupId());
        editNicknameIntent.putExtras(bd);
        // The result comes back to that activity under request code 1000.
        context.startActivityForResult(editNicknameIntent, 1000);
    }


    private static boolean judgePassiveUserNotNull(GroupOperateMessage richContent) {
        return richContent != null && richContent.getPassiveUserList() != null && richContent.getPassiveUserList().size() > 0;
    }

    /**
     * Parses once and caches the result, so later calls return true without parsing again. On
     * failure it logs and returns false, and the next call tries again.
     */
    private boolean parseContent() {
        if (groupOperateMessage != null) {
            return true;
        }
        try {
            groupOperateMessage = JSON.parseObject(this.getMessageExternalContent(), GroupOperateMessage.class);
            return true;
        } catch (Exception e) {
            mLog.error(e);
        }
        return false;
    }

    @Override
    public void afterCreateMessage(boolean isSend) {
        super.afterCreateMessage(isSend);
        if (isSend) {
            // Only for sent messages, the rendered text is stored as the message content; errors
            // are ignored.
            getShowContent().subscribe(this::setMessageContent, throwable -> {
            });
        }
    }

    public void fillViewHolder(MessageViewHolder holder) {
        // An empty cache starts an async build. An empty result is cached as empty too, so the
        // next bind fetches again.
        if (TextUtils.isEmpty(showContent)) {
            getShowContent().subscribe(content -> {
                showContent = content;
                fillContentToText(holder);
            }, throwable -> {
            });
        } else {
            fillContentToText(holder);
        }
    }

    public Observable<String> getShowContent() {
        // Emits "" when the payload cannot be parsed.
        if (parseContent()) {
            return getShowContentSync(groupOperateMessage);
        }
        return Observable.just("");
    }

    @Override
    public void fillWholeTextViewHolder(MessageViewHolder holder) {
        super.fillWholeTextViewHolder(holder);
        fillViewHolder(holder);
    }
}
