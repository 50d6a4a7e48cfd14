package com.vv51.mvbox.repository.entities;

public class SmartVideoHotRankRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
