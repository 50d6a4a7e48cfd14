package com.vv51.mvbox.repository.entities;

public class SVideoSearchWordRecommendRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
