/*
 * Exception tagged with a SharePictureErrorTypeEnum. Its getMessage text comes from a per-instance
 * map of fixed descriptions per type, which the caller can optionally replace with its own text.
 */
package com.vv51.mvbox.open_api.sharepicture;

import com.vv51.mvbox.util.StringUtils;

import java.util.HashMap;

/**
 * vv分享图片错误实体
 */
class SharePictureException extends Exception {
    private static final long serialVersionUID = 1L;
    private SharePictureErrorTypeEnum typeEnum;
    private HashMap<SharePictureErrorTypeEnum, String> errorReportMsgMap;

    SharePictureException(SharePictureErrorTypeEnum typeEnum) {
        this.typeEnum = typeEnum;
        initErrorMap();
    }

    /**
     * The caller's text overrides the default only for this instance's type, for example "http
     * request error code = 404" from the response-code check.
     */
    SharePictureException(SharePictureErrorTypeEnum typeEnum, String errorMsg) {
        this.typeEnum = typeEnum;
        initErrorMap();
        this.errorReportMsgMap.put(typeEnum, errorMsg);
    }

    private void initErrorMap() {
        errorReportMsgMap = new HashMap<>();
        errorReportMsgMap.put(SharePictureErrorTypeEnum.IMAGE_URL_NULL, "imageUrl is null");
        errorReportMsgMap.put(SharePictureErrorTypeEnum.RESPONSE_CODE_ERROR, "http request error code");
        errorReportMsgMap.put(SharePictureErrorTypeEnum.RESPONSE_BODY_NULL, "response body is null");
        errorReportMsgMap.put(SharePictureErrorTypeEnum.CONVERT_INPUT_STREAM_BITMAP_ERROR, "convert server inputStream to bitmap error");
        errorReportMsgMap.put(SharePictureErrorTypeEnum.REQUEST_IO_EXCEPTION, "image fetch ok but Exception");
        errorReportMsgMap.put(SharePictureErrorTypeEnum.CLOSE_INPUT_STREAM_ERROR, "close InputStream IOException");
    }

    /**
     * Falls back to the generic text when the type has no entry or an empty one, which includes a
     * null type. No message is passed to Exception's constructor, so this override is the only
     * source of text.
     */
    @Override
    public String getMessage() {
        if (errorReportMsgMap != null) {
            String msg =  errorReportMsgMap.get(typeEnum);
            if (!StringUtils.isEmpty(msg)) {
                return msg;
            }
        }
        return "other unknow error";
    }
}
