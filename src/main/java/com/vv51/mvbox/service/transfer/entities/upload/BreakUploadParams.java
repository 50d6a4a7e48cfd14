package com.vv51.mvbox.service.transfer.entities.upload;

import android.os.Parcel;

import com.vv51.mvbox.net.task.IPCTaskBreakParam;

/**
 * The task manager's form of an upload's resume parameters: the same fields that IPCTaskBreakParam
 * carries across processes, copied one by one in TaskService.
 */
public class BreakUploadParams extends IPCTaskBreakParam {
    /** Read back in IPCTaskBreakParam's parcel order (UploadWorksInformation's payload). */
    public static final Creator<BreakUploadParams> CREATOR = new Creator<BreakUploadParams>() {
        @Override
        public BreakUploadParams createFromParcel(Parcel source) {
            BreakUploadParams params = new BreakUploadParams();
            params.readFromParcel(source);
            return params;
        }

        @Override
        public BreakUploadParams[] newArray(int size) {
            return new BreakUploadParams[size];
        }
    };
}
