/*
 * Wraps a group chat message whose body is an album description stored as JSON in the record's
 * external content. The body is parsed on first read and then cached. Setting a body first writes
 * it back into the record as JSON, so the stored text and the cached object stay in step. The
 * message type doubles as the album type, which picks the display tag.
 */
package com.vv51.mvbox.society.groupchat.message;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.GroupChatMessageInfo;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.util.ResourceUtil;

public class AlbumMessage extends BaseChatMessage<WorkCollectionListBean> {

    public AlbumMessage() {
    }

    public AlbumMessage(GroupChatMessageInfo groupChatMessageInfo) {
        super(groupChatMessageInfo);
    }

    @Override
    public WorkCollectionListBean getMessageBody() {
        // Parsing runs only while no body is cached, so a body set earlier, or parsed on an
        // earlier read, is returned without touching the JSON again.
        parseExternalContent();
        return super.getMessageBody();
    }

    @Override
    public BaseChatMessage<WorkCollectionListBean> setMessageBody(WorkCollectionListBean messageBody) {
        setExternalContent(messageBody);
        return super.setMessageBody(messageBody);
    }

    private void parseExternalContent() {
        if (messageBody == null) {
            try {
                messageBody = JSON.parseObject(groupChatMessageInfo.getMessageExternalContent(), WorkCollectionListBean.class);
            } catch (Exception e) {
                mLog.error(e);
            }
        }
    }

    private void setExternalContent(WorkCollectionListBean messageBody) {
        // A null body leaves the stored external content as it was, while the super call still
        // clears the cached body.
        if (messageBody != null) {
            groupChatMessageInfo.setMessageExternalContent(JSON.toJSONString(messageBody));
        }
    }

    public int getAlbumType() {
        return getMessageType();
    }

    public String getMessageTag() {
        switch (getAlbumType()) {
            // work album
            case 25 :
                return ResourceUtil.getString(R.string.message_tag_work_album);
            // article album
            case 37 :
                return ResourceUtil.getString(R.string.message_tag_article_album);
            // small video album
            case 42 :
                return ResourceUtil.getString(R.string.message_tag_small_video_album);
            // Any other type gets an empty tag rather than null.
            default:return "";
        }
    }
}
