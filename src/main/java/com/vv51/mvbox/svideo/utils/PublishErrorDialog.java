package com.vv51.mvbox.svideo.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.stat.StatReporter4;

/**
 * Tells the user a short video could not be made or published (the work stays in the drafts)
 * and reports the failure with where it happened and the compile callbacks' details. The finish
 * listener runs when the dialog goes.
 */
public class PublishErrorDialog {
    private String source;
    private String errorType;
    private String workId;
    private JSONObject callback2Info;
    private JSONObject callback3Info;
    private Runnable onFinishListener;

    public void setSource(String source) {
        this.source = source;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setProjectId(String projectId) {
        setWorkId(projectId);
    }

    public void setCallback2Info(JSONObject callback2Info) {
        this.callback2Info = callback2Info;
    }

    public void setCallback3Info(JSONObject callback3Info) {
        this.callback3Info = callback3Info;
    }

    public void setOnFinishListener(Runnable onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /** Shows the title and message; cancelable lets a touch outside or back close it too. */
    public void show(Activity activity, int titleRes, int contentRes, String workId, boolean cancelable) {
        this.workId = workId;
        report();
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(contentRes)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(dialog -> {
                    if (onFinishListener != null) {
                        onFinishListener.run();
                    }
                })
                .show();
    }

    private void report() {
        JSONObject json = new JSONObject();
        json.put("source", source);
        json.put("errorType", errorType);
        json.put("workId", workId);
        json.put("callback2Info", callback2Info);
        json.put("callback3Info", callback3Info);
        StatReporter4.reportEvent("svideo_publish_error", json.toJSONString());
    }
}
