package com.valviza.unblock.free.accelerator.top.net.download;

import okhttp3.ResponseBody;

/**
 * A download's response body, wrapped by SomeFileDownUpTask's network interceptor: its source
 * (ProgressSource) reports the bytes read to the task's listener.
 */
public final class ProgressResponseBody extends SomeFileDownUpTask.DelegatingResponseBody {
    public final SomeFileDownUpTask.TaskInfo info;

    public ProgressResponseBody(ResponseBody responseBody, SomeFileDownUpTask.TaskInfo info) {
        super(responseBody);
        this.info = info;
    }
}
