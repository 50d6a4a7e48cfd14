/*
 * Maps each numeric remote command code to the RemoteCmd class that runs it, plus a flag for
 * running it in the main process; all three constants set that flag to true.
 */
package com.vv51.mvbox.socialservice.remotecmdcenter;

import remotecmd.DbUploadCmd;
import remotecmd.LogUploadCmd;
import remotecmd.RemoteCmd;
import remotecmd.TraceRouteUploadCmd;

public enum CmdType {

    LOG_UPLOAD(1, LogUploadCmd.class, true),
    DB_UPLOAD(2, DbUploadCmd.class, true),
    DB_UPLOAD_TRACE_ROUTE(3, TraceRouteUploadCmd.class, true);

    private final int cmdType;
    private final Class<? extends RemoteCmd> clazz;
    private final boolean runOnMainProcess;

    CmdType(int cmdType, Class<? extends RemoteCmd> clazz, boolean runOnMainProcess) {
        this.cmdType = cmdType;
        this.clazz = clazz;
        this.runOnMainProcess = runOnMainProcess;
    }

    /**
     * Compares by numeric code: DB_UPLOAD.equal(2) is true and DB_UPLOAD.equal(3) is false.
     */
    boolean equal(int otherCmdType) {
        return this.cmdType == otherCmdType;
    }

    boolean isRunOnMainProcess() {
        return this.runOnMainProcess;
    }

    public Class<? extends RemoteCmd> getCmdClass() {
        return clazz;
    }

}
