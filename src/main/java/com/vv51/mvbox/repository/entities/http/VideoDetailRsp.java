package com.vv51.mvbox.repository.entities.http;

public class VideoDetailRsp extends Rsp {

    public static class UserInfo {
    }

    public static class VideoDetail implements java.io.Serializable {
    }

    public static class VideoFileList {
    }
}
