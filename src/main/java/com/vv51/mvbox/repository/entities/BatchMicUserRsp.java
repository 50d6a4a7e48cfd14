/*
 * Response wrapper whose data list carries one mic-state entry per room; the list starts empty
 * rather than null.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.ArrayList;
import java.util.List;

public class BatchMicUserRsp extends Rsp {
    private List<BatchMicUserEntity> data = new ArrayList<>();

    public List<BatchMicUserEntity> getData() {
        return data;
    }

    public void setData(List<BatchMicUserEntity> data) {
        this.data = data;
    }
}
