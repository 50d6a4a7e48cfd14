package com.vv51.mvbox.repository.entities;

public class RecommendCityInfoRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
