package com.vv51.mvbox.repository.entities;

public class NewestAccompanimentRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
