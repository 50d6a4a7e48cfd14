package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class QueryNamelessListTimestampRsp extends Rsp {
    private List resultArray;

    public List getResultArray() {
        return resultArray;
    }

    public void setResultArray(List resultArray) {
        this.resultArray = resultArray;
    }

    public static class SpaceUserNameless {
    }
}
