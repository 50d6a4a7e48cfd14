package com.vv51.mvbox.open_api.sharepicture;

/** Why fetching a share picture failed (SharePictureException's kinds). */
enum SharePictureErrorTypeEnum {
    IMAGE_URL_NULL,
    RESPONSE_CODE_ERROR,
    RESPONSE_BODY_NULL,
    CONVERT_INPUT_STREAM_BITMAP_ERROR,
    REQUEST_IO_EXCEPTION,
    CLOSE_INPUT_STREAM_ERROR
}
