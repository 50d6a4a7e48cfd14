package com.vv51.mvbox.repository.entities.http;

public interface IRecvPraise {

    public static class IShareDataBean {
    }

    public static class ISubDataBean {
    }

    public static class UIDataSource {
    }
}
