package com.vv51.mvbox.repository.entities;

public class SearchLiveRankRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
