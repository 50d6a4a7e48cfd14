package com.vv51.mvbox.repository.entities.http;

public class WorkSubCommentListRsp extends Rsp {
}
