package com.vv51.mvbox.society.groupchat.message.upload;

/**
 * An upload of a chat message's files, run by MessageUploadTaskManager: tasks with the same
 * resource id (the same files) run one at a time.
 */
public interface IUploadTask {

    void execute();

    /** The message's client id. */
    long getTaskId();

    String getTaskResourceId();
}
