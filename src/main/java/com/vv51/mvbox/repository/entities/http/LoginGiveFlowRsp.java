/*
 * Response holding one String result, with a plain getter and setter.
 */
package com.vv51.mvbox.repository.entities.http;

public class LoginGiveFlowRsp extends Rsp {

    String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
