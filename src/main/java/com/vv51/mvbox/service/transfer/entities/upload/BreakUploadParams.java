package com.vv51.mvbox.service.transfer.entities.upload;

import com.vv51.mvbox.net.task.IPCTaskBreakParam;

/**
 * The task manager's form of an upload's resume parameters: the same fields that IPCTaskBreakParam
 * carries across processes, copied one by one in TaskService.
 */
public class BreakUploadParams extends IPCTaskBreakParam {
}
