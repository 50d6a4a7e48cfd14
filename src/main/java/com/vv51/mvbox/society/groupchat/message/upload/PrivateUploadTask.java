/*
 * Wraps one private chat video upload for MessageUploadTaskManager. execute passes the two file
 * hashes and the local video info to MessageVideoHelper. The ID methods give the manager a numeric
 * handle for removal and a hash-based key for spotting uploads of the same files.
 */
package com.vv51.mvbox.society.groupchat.message.upload;

import com.vv51.mvbox.module.ChatMessageLocalVideoInfo;
import com.vv51.mvbox.util.Pair2;

import video.MessageVideoHelper;

public class PrivateUploadTask implements IUploadTask {

    public final ChatMessageLocalVideoInfo mChatMessageLocalVideoInfo;
    public final MessageVideoHelper mMessageVideoHelper;
    public final Pair2<String,String> mFileMd5s;
    public final String mTaskId;

    public PrivateUploadTask(Pair2<String, String> fileMd5s, ChatMessageLocalVideoInfo chatMessageLocalVideoInfo, MessageVideoHelper messageVideoHelper) {
        mFileMd5s = fileMd5s;
        // Uses the same key form as the group task, the two hashes concatenated, so group and
        // private tasks built from the same hashes get equal resource IDs.
        mTaskId = fileMd5s.first() + fileMd5s.second();
        mChatMessageLocalVideoInfo = chatMessageLocalVideoInfo;
        mMessageVideoHelper = messageVideoHelper;
    }


    @Override
    public void execute() {
        mMessageVideoHelper.uploadVideoResource(mFileMd5s,mChatMessageLocalVideoInfo);
    }

    @Override
    public long getTaskId() {
        // The numeric ID is the sum of the creation time and the message ID, e.g. 1000 and 5 give
        // 1005. removeTask(long) must be called with this same sum.
        return mChatMessageLocalVideoInfo.getCreateTime() + mChatMessageLocalVideoInfo.getMsgId();
    }

    @Override
    public String getTaskResourceId() {
        return mTaskId;
    }
}
