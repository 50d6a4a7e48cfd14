package com.vv51.mvbox.repository.entities;

public class JoinTopicUserListRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
