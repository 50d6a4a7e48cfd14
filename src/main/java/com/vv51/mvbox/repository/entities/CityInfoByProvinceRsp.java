package com.vv51.mvbox.repository.entities;

public class CityInfoByProvinceRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
