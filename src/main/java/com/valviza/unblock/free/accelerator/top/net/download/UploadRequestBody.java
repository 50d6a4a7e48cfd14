package com.valviza.unblock.free.accelerator.top.net.download;

import java.io.File;

/** An upload's file body: FileRequestBody.writeTo reports the bytes written to this task's listener. */
public final class UploadRequestBody extends SomeFileDownUpTask.FileRequestBody {
    public final SomeFileDownUpTask task;

    public UploadRequestBody(File file, SomeFileDownUpTask task) {
        super(file);
        this.task = task;
    }
}
