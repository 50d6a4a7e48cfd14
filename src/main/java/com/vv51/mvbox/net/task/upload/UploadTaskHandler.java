package com.vv51.mvbox.net.task.upload;

import com.vv51.mvbox.net.task.TaskManager;

/**
 * Runs the upload manager's tasks. The transfer itself (the upload server's protocol behind the
 * task service) is not in the tree, so a task stays in the state UploadStateControl gives it.
 */
public class UploadTaskHandler implements TaskManager.TaskHandler {

    private final TaskManager.Accessor mAccessor;

    public UploadTaskHandler(TaskManager.Accessor accessor) {
        mAccessor = accessor;
    }

    @Override
    public void init() {
    }

    @Override
    public void release() {
    }
}
