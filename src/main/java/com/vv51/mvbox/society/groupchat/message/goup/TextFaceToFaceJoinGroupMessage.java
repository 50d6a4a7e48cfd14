/*
 * Builds the system line shown when users join a group face to face. fillWholeTextViewHolder reads
 * the message's external JSON twice. nickNames joins up to twenty names from "allUsers", and
 * passiveUser takes the first entry of "passiveUserList". If that passive user's id is the
 * logged-in account, the joined-names tip is shown. Otherwise the text depends on whether
 * FriendGroupManager reports a first join, choosing the passive-user tip or a generic welcome
 * string.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

import viewholder.MessageViewHolder;

import friendgroup.FriendGroupManager;

public class TextFaceToFaceJoinGroupMessage extends TextGroupMessage {

    private Logger mLogger = Logger.getLogger(TextFaceToFaceJoinGroupMessage.class);
    /**
     * Caps how many names nickNames joins. With 25 users only the first 20 appear, followed by
     * "...".
     */
    private static final int MAX_NICK_NAMES_NUM = 20;

    /**
     * Compares the id with the account id from the LoginManager service, so true means the given
     * id belongs to the logged-in user.
     */
    private boolean isJoiner(long userId) {
        long userInfoLoginId = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(LoginManager.class).getLoginAccountId();
        mLogger.info("isJoiner loginUserId" + userId + " userInfoLoginId " + userInfoLoginId);
        return userInfoLoginId == userId;
    }

    private String nickNames(String messageExternalContent) {
        StringBuilder names = new StringBuilder();

        JSONObject jsonObject = JSON.parseObject(messageExternalContent);
        JSONArray users = jsonObject.getJSONArray("allUsers");

        // Example: 3 users give "a、b、c", because the separator is skipped after index nums - 1. An
        // empty array gives an empty string.
        int nums = users.size();
        if (nums > MAX_NICK_NAMES_NUM) {
            nums = MAX_NICK_NAMES_NUM;
        }

        for (int i = 0; i < nums; ++i) {
            JSONObject user = users.getJSONObject(i);
            names.append(user.getString("nickname"));
            if (i != nums - 1) names.append("、");
        }

        // This is reached only when some users were left out.
        if (users.size() > MAX_NICK_NAMES_NUM) names.append("...");
        return names.toString();
    }

    /**
     * When the list is empty or parsing throws, neither setter is called and the pair is returned
     * as constructed, so the caller checks the id for null.
     */
    private Pair2<String, Long> passiveUser(String messageExternalContent) {
        Pair2<String,Long> userInfo = new Pair2<>();
        try {
            JSONObject jsonObject = JSON.parseObject(messageExternalContent);
            JSONArray array = jsonObject.getJSONArray("passiveUserList");

            if (!array.isEmpty()) {
                JSONObject userJson = array.getJSONObject(0);
                String nickName = userJson.getString("nickname");
                // getLongValue returns a primitive, so a missing userId becomes 0 rather than
                // null.
                long userId = userJson.getLongValue("userId");
                userInfo.setFirst(nickName);
                userInfo.setSecond(userId);
            }
        } catch (Exception e) {
            mLogger.error(Logger.stackTraceOf(e));
        }
        return userInfo;
    }

    @Override
    public void fillWholeTextViewHolder(MessageViewHolder wholeTextViewHolder) {
        GroupChatMessageInfo info = getGroupChatMessageInfo();
        String messageExternalContent = info.getMessageExternalContent();
        String showTip = StringFormatUtil.format(ResourceUtil.getString(R.string.face_to_face_join_group_show_tip), nickNames(messageExternalContent));

        // Read on every fill, so the choice between the join tip and the welcome tip follows the
        // manager's current state.
        boolean isJoin = FriendGroupManager.getInstance().isFirstJoin();
        Pair2<String,Long> userPair = passiveUser(messageExternalContent);
        String nickName = userPair.getFirst();
        Long userId = userPair.getSecond();

        mLogger.info("fillWholeTextViewHolder isFirstJoin " + isJoin);
        // Formatted before the branch, so it is computed even when another text is shown.
        String joinTip = StringFormatUtil.format(ResourceUtil.getString(R.string.face_to_face_join_group_tip), nickName);
        // The null check covers a passive user list that was empty or failed to parse. In that
        // case no match is possible and the else branch runs.
        if (userId != null && isJoiner(userId)) {
            wholeTextViewHolder.contentView.setText(showTip);
        } else {
            if (isJoin) {
                wholeTextViewHolder.contentView.setText(joinTip);
            } else {
                wholeTextViewHolder.contentView.setText(ResourceUtil.getString(R.string.face_to_face_welcome_show_tip));
            }
        }
    }
}
