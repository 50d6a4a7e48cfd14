package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.http.QueryNamelessListTimestampRsp.SpaceUserNameless;

import java.util.List;

/**
 * The nameless relations found on the server (JSON name "resultArray" guessed, as
 * QueryNamelessListTimestampRsp's).
 */
public class FindNamelessRelationsRsp extends Rsp {
    private List<SpaceUserNameless> resultArray;

    public List<SpaceUserNameless> getResultArray() {
        return resultArray;
    }

    public void setResultArray(List<SpaceUserNameless> resultArray) {
        this.resultArray = resultArray;
    }
}
