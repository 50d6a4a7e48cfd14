package com.vv51.mvbox.repository.entities.http;

public class HomeRankRegionListRsp extends Rsp {
}
