package com.vv51.mvbox.repository.entities;

public class SongSquareTabRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
