package com.vv51.mvbox.repository.entities;

public class SearchLivePopupRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
