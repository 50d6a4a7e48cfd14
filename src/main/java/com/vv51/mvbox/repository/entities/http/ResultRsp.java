/*
 * Counts an operation successful only when isSuccess holds and result equals one.
 */
package com.vv51.mvbox.repository.entities.http;

public class ResultRsp extends Rsp {
    private final int RESULT_SUCCESS = 1;

    public int result;

    public boolean isOperateSuccess(){
        return isSuccess() && RESULT_SUCCESS == result;
    }
}
