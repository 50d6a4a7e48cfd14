/*
 * Runs video message uploads so that only one upload per resource ID is active at once.
 * runUploadTask starts a task and records it by resource ID, or parks it in a waiting list when
 * that ID is already uploading. onTaskComplete drops the finished ID and starts the first waiting
 * task with the same ID. removeTask(long) cancels by task ID from both collections. All public
 * methods are synchronized on the manager, so both collections change under one lock.
 */
package com.vv51.mvbox.society.groupchat.message.upload;

import androidx.collection.ArrayMap;

import logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 视频消息上传任务管理器
 */
public class MessageUploadTaskManager{
    protected static final Logger log = Logger.create("MessageUploadTaskManager");

    // 正在上传的任务
    private ArrayMap<String,IUploadTask> mUploadingTasks = new ArrayMap<>();
    // 等待上传的信息
    private ArrayList<IUploadTask> mWaitTasks = new ArrayList<>();

    /**
     * 查找下一个
     * @param taskResoureceId 任务的源
     */
    private IUploadTask findNextTask(String taskResoureceId){
        IUploadTask nextTask = null;
        Iterator<IUploadTask> taskIterator = mWaitTasks.iterator();
        while (taskIterator.hasNext()){
            IUploadTask task = taskIterator.next();
            // Matching here ignores letter case, unlike the map key lookup in runUploadTask.
            if (taskResoureceId.equalsIgnoreCase(task.getTaskResourceId())){
                // The task is taken out of the waiting list as it is found, so it is started at
                // most once. The waiting list keeps arrival order, so the earliest match wins.
                taskIterator.remove();
                nextTask = task;
                break;
            }
        }
        return nextTask;
    }

    /**
     * 将该任务移除正在上传的队列
     */
    private void removeTask(String taskResoureceId){
        mUploadingTasks.remove(taskResoureceId);
    }

    /**
     * 将任务从loading队列移除
     */
    private void removeTaskFromLoadingTask(long taskId){
        Iterator<Map.Entry<String, IUploadTask>> iterator = mUploadingTasks.entrySet().iterator();
        Map.Entry<String, IUploadTask> entry;
        while (iterator.hasNext()){
            entry = iterator.next();
            IUploadTask task = entry.getValue();
            // Matches on the numeric task ID rather than the map key, and stops after the first
            // match, so at most one entry is removed.
            if (task.getTaskId() == taskId){
                iterator.remove();
                log.info("removeTaskFromLoadingTask " + taskId);
                break;
            }
        }
    }

    /**
     * 将任务从等待的队列中移除
     */
    private void removeTaskFromWaitTask(long taskId){
        Iterator<IUploadTask> iterator = mWaitTasks.iterator();
        IUploadTask task;
        while (iterator.hasNext()){
            task = iterator.next();
            if (taskId == task.getTaskId()){
                iterator.remove();
                log.info("removeTaskFromWaitTask " + taskId);
                break;
            }
        }
    }

    public synchronized void onTaskComplete(String taskResourceId){
        log.info("onTaskComplete taskResoureceId:" + taskResourceId + "threadName:" + Thread.currentThread().getName());
        // Removing the ID first means that, when no task waits for it, the ID is free and the next
        // runUploadTask with it starts at once.
        removeTask(taskResourceId);
        IUploadTask task = findNextTask(taskResourceId);
        if (task != null){
            // Waiting tasks with other resource IDs are not started here; each waits only behind
            // its own ID.
            task.execute();
            mUploadingTasks.put(task.getTaskResourceId(), task);
            log.info("onTaskComplete next upload taskResoureceId:" + taskResourceId + "threadName:" + Thread.currentThread().getName());
        }
    }

    public synchronized void runUploadTask(IUploadTask uploadTask){
        if (uploadTask == null){
            return;
        }
        log.info("runUploadTask taskId:" + uploadTask.getTaskResourceId() + "threadName:" + Thread.currentThread().getName());
        // For example, when two messages send the same video files, the second goes to the waiting
        // list and starts only after onTaskComplete for that ID.
        if (mUploadingTasks.containsKey(uploadTask.getTaskResourceId())){
            mWaitTasks.add(uploadTask);
            log.info("runUploadTask add task taskId:" + uploadTask.getTaskResourceId());
        }else {
            // execute is called before the task is recorded in the map, and it runs while this
            // manager's lock is held.
            uploadTask.execute();
            mUploadingTasks.put(uploadTask.getTaskResourceId(),uploadTask);
            log.info("runUploadTask put task taskId:" + uploadTask.getTaskResourceId());
        }
    }

    /**
     * 移除任务
     */
    public synchronized void removeTask(long id){
        // Removing an uploading task does not start a waiting task for the same resource ID; only
        // onTaskComplete does that.
        removeTaskFromLoadingTask(id);
        removeTaskFromWaitTask(id);
    }
}
