package com.vv51.mvbox.repository.entities;

public class SongUploadFlagRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
