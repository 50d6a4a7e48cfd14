package com.http;

/**
 * Error code definitions
 *
 */
public enum CustomCode {
    /** Response is null */
    RESPONSE_IS_NULL(-1),

    /** block function invoke exception */
    BLOCK_INVOKE(-2),

    /** coroutine invoke exception */
    COROUTINE_ERROR(-3),

    /** coroutine cancel */
    COROUTINE_CANCEL(-4),

    /** Upload finished, but returned result is null. */
    BLOCK_UPLOAD_RESULT_IS_NULL(-5);

    /**
     * Every constant holds a negative value, from -1 down to -5, one per failure kind.
     */
    private final int errorCode;

    CustomCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return errorCode;
    }
}
