/*
 * Treats the operation as done only when isSuccess() holds and result equals 1.
 */
package com.vv51.mvbox.repository.entities.http;

public class FamilyHideWealthRsp extends Rsp {

    private final int RESULT_SUCCESS = 1;
    public int result;

    public boolean isOperateSuccess() {
        return isSuccess() && RESULT_SUCCESS == result;
    }
}
