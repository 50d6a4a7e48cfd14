package com.vv51.mvbox.repository.entities.http;

public class WorkCommentListRsp extends Rsp {
}
