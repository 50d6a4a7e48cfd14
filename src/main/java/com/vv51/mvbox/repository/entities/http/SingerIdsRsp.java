package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/** The artist ids of the singers the user follows (getFollowSingerIds; the field's JSON name is a guess). */
public class SingerIdsRsp extends Rsp {
    private List<Long> singerIds;

    public List<Long> getSingerIds() {
        return singerIds;
    }

    public void setSingerIds(List<Long> singerIds) {
        this.singerIds = singerIds;
    }
}
