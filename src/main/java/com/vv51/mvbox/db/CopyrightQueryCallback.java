package com.vv51.mvbox.db;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/**
 * Handles one batch request and schedules the next step on SchedulerHelper: a retry or the next
 * batch.
 */
class CopyrightQueryCallback extends Subscriber<String> {
    final DBUpdateSongAuthInfoImpl owner;
    final int batchIndex;
    final int retryCount;

    CopyrightQueryCallback (DBUpdateSongAuthInfoImpl owner, int index, int retryTimes) {
        this.owner = owner;
        batchIndex = index;
        retryCount = retryTimes;
    }

    @Override
    public void onCompleted () {

    }

    /**
     * Request errors count toward the three-attempt limit of this batch.
     */
    @Override
    public void onError (Throwable e) {
        SchedulerHelper.getInstance().execute(new RetryQueryAfterError(this));
    }

    @Override
    public void onNext (String s) {
        JSONObject res = null;
        try {
            res = JSON.parseObject(s);
        } catch (Exception e) {
            owner.log.error(e);
        }
        // An unparseable body is treated like a failure and retried.
        if (res == null) {
            SchedulerHelper.getInstance().execute(new RetryQueryAfterEmptyResponse(this));
            return;
        }
        // A parsed response without "songs" still counts as success and moves on to the next
        // batch.
        if (res.containsKey("songs")) {
            owner.updateSongCopyRightInfo(res.getJSONObject("songs"));
        }
        SchedulerHelper.getInstance().execute(new QueryNextBatch(this));
    }
}
