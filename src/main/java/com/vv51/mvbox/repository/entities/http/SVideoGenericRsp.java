/*
 * Adds one list field, result, to Rsp; each user of the class picks its element type T.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class SVideoGenericRsp<T> extends Rsp {
    private List<T> result;

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }
}
