package com.vv51.mvbox.repository.entities.http;

public interface IRecvComment {

    public static class IShareDataBean {
    }

    public static class ISubDataBean {
    }

    public static class UIDataSource {
    }
}
