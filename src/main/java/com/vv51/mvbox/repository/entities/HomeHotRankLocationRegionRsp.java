package com.vv51.mvbox.repository.entities;

public class HomeHotRankLocationRegionRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
