/*
 * Represents a group chat message welcoming a new member; its WelcomeJoinGroupEntry body is stored
 * as JSON in the external content. Static helpers turn such JSON into display text, either
 * directly or wrapped in an Observable. Each instance parses its body lazily and writes it back as
 * JSON when the body is set.
 */
package com.vv51.mvbox.society.groupchat.message;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.repository.entities.WelcomeJoinGroupEntry;
import com.vv51.mvbox.util.ResourceUtil;

import rx.Observable;

public class WelcomeJoinGroupMessage extends BaseChatMessage<WelcomeJoinGroupEntry> {

    public WelcomeJoinGroupMessage() {
    }

    public WelcomeJoinGroupMessage(GroupChatMessageInfo msg) {
        super(msg);
    }

    public static String getShowContent(String externalContent) {
        String strContent = externalContent;
        // The shown text is the nickname formatted through the album_author_name string resource,
        // then a space, then the entry's content. When parsing yields null, the input string is
        // returned unchanged.
        WelcomeJoinGroupEntry messageBody = JSON.parseObject(externalContent, WelcomeJoinGroupEntry.class);
        if (messageBody != null) {
            String strNickName = messageBody.getNickName();
            String strContentRemote = messageBody.getContent();
            strContent = ResourceUtil.getString(R.string.album_author_name, strNickName) + " " + strContentRemote;
        }
        return strContent;
    }

    /**
     * Gives the same text as getShowContent, wrapped with Observable.P. A null parse result wraps the raw
     * input unchanged.
     */
    public static Observable<String> getShowContentSync(String externalContent) {
        WelcomeJoinGroupEntry messageBody = JSON.parseObject(externalContent, WelcomeJoinGroupEntry.class);
        if (messageBody != null) {
            String strContentRemote = messageBody.getContent();
            String strNickName = messageBody.getNickName();
            String strContent = ResourceUtil.getString(R.string.album_author_name, strNickName) + " " + strContentRemote;
            return Observable.just(strContent);
        }
        return Observable.just(externalContent);
    }

    private void parseExternalContent() {
        if (messageBody == null) {
            try {
                // Runs only while no body is cached. On failure the error is logged and the body
                // stays null, so a later call retries.
                messageBody = JSON.parseObject(groupChatMessageInfo.getMessageExternalContent(), WelcomeJoinGroupEntry.class);
            } catch (Exception e) {
                mLog.error(e);
            }
        }
    }

    private void setExternalContent(WelcomeJoinGroupEntry richContent) {
        if (richContent != null) {
            groupChatMessageInfo.setMessageExternalContent(JSON.toJSONString(richContent));
        }
    }

    @Override
    public WelcomeJoinGroupEntry getMessageBody() {
        parseExternalContent();
        return super.getMessageBody();
    }

    @Override
    public BaseChatMessage<WelcomeJoinGroupEntry> setMessageBody(WelcomeJoinGroupEntry richContent) {
        // The whole external content is replaced by the serialized entry. Unlike the text and
        // voice messages, no rich-content ext is carried over.
        setExternalContent(richContent);
        return super.setMessageBody(richContent);
    }
}
