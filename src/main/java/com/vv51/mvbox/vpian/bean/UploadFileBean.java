/*
 * Describes one file to upload and derives two upload settings from its content type: only
 * SMALL_VIDEO items read values from ClipboardHelper.getBlockUploadSmartVideoInfo(), all other
 * types use defaults.
 */
package com.vv51.mvbox.vpian.bean;

import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.vpian.mediaUtil.transfer.upload.UploadContentType;
import com.vv51.mvbox.vvlive.master.proto.rsp.BlockUploadSmartVideoInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.QueryUploadFileInfoRsp;

public class UploadFileBean {
    public int beanType;
    public String fileName;
    public String id;
    public boolean isNeedUploadCDN = false;
    public String md5;
    public QueryUploadFileInfoRsp obj;
    public String sourceServerUrl;
    public String srcPath;
    public UploadContentType uploadContentType = UploadContentType.OTHER;
    public long uploadTimestamp;

    /**
     * Other types get 2 attempts; small videos use the configured androidRetry only when present
     * and above zero. Example: a configured 0 gives 2, a configured 5 gives 5.
     */
    public int getRetryCount() {
        if (this.uploadContentType != UploadContentType.SMALL_VIDEO) {
            return 2;
        }
        BlockUploadSmartVideoInfo uploadSmartVideoInfo = ClipboardHelper.getBlockUploadSmartVideoInfo();
        if (uploadSmartVideoInfo == null || uploadSmartVideoInfo.getAndroidRetry() <= 0) {
            return 2;
        }
        return uploadSmartVideoInfo.getAndroidRetry();
    }

    /**
     * Same rule as getRetryCount, falling back to getDefaultUploadBlockSize() when the content is
     * not a small video or the configured size is missing or not positive.
     */
    public long getUploadFileBlockSize() {
        long defBlockSize = ClipboardHelper.getDefaultUploadBlockSize();
        if (this.uploadContentType != UploadContentType.SMALL_VIDEO) {
            return defBlockSize;
        }
        BlockUploadSmartVideoInfo uploadSmartVideoInfo = ClipboardHelper.getBlockUploadSmartVideoInfo();
        if (uploadSmartVideoInfo == null || uploadSmartVideoInfo.getBlockSize() <= 0) {
            return defBlockSize;
        }
        return uploadSmartVideoInfo.getBlockSize();
    }
}
