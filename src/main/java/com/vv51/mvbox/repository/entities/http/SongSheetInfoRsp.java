package com.vv51.mvbox.repository.entities.http;

public class SongSheetInfoRsp extends Rsp {

    public static class SongSheetinfo {
    }
}
