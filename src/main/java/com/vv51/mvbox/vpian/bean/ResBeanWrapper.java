/*
 * Wraps one result of type T with success and has-more flags; both flags are false after
 * construction, including for a null result, and are set through setters that return this so calls
 * can be chained.
 */
package com.vv51.mvbox.vpian.bean;

/**
 * 响应Bean包装类
 *
 */

public class ResBeanWrapper<T> {

    private T data;
    private boolean hasMore;
    private boolean isSuccess;

    public ResBeanWrapper(T data) {
        this.data = data;
        if (data == null) {
            isSuccess = false;
            hasMore = false;
        }
    }

    public T getData() {
        return this.data;
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    public boolean isSuccess() {
        return this.isSuccess;
    }

    public ResBeanWrapper setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        return this;
    }

    public ResBeanWrapper setSuccess(boolean success) {
        this.isSuccess = success;
        return this;
    }
}
