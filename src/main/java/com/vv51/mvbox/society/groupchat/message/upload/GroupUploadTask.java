/*
 * Wraps one group chat video message upload so MessageUploadTaskManager can queue it. execute
 * hands the two file hashes and the local message to GroupVideoHelper. getTaskId uses the
 * message's client ID for removal, and getTaskResourceId uses the joined hashes to spot uploads of
 * the same files.
 */
package com.vv51.mvbox.society.groupchat.message.upload;

import com.vv51.mvbox.society.groupchat.message.GroupVideoHelper;
import com.vv51.mvbox.society.groupchat.message.LocalVideoMessage;
import com.vv51.mvbox.util.Pair2;

public class GroupUploadTask implements IUploadTask {


    public final LocalVideoMessage mLocalVideoMessage;
    public final GroupVideoHelper mGroupVideoHelper;
    public final Pair2<String,String> mFileMd5s;
    public final String mTaskId;

    public GroupUploadTask(Pair2<String,String> fileMd5s, LocalVideoMessage localVideoMessage,GroupVideoHelper groupVideoHelper) {
        mFileMd5s = fileMd5s;
        // The resource ID is the two hashes concatenated without a separator, e.g. "ab" and "cd"
        // give "abcd". fileMd5s must be non-null, or the constructor throws NullPointerException.
        mTaskId = fileMd5s.first() + fileMd5s.second();
        mLocalVideoMessage = localVideoMessage;
        mGroupVideoHelper = groupVideoHelper;
    }

    @Override
    public void execute() {
        mGroupVideoHelper.uploadVideoResource(mFileMd5s,mLocalVideoMessage);
    }

    @Override
    public long getTaskId() {
        return mLocalVideoMessage.getMessageClientId();
    }

    @Override
    public String getTaskResourceId() {
        return mTaskId;
    }
}
