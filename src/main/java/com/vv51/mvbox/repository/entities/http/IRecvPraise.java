package com.vv51.mvbox.repository.entities.http;

public interface IRecvPraise {

    /** The shared post a praise points at, when the praise is on a share. */
    interface IShareDataBean {
        int getStatus();
    }

    /** The praised work: its cover, text, state and owner. */
    interface ISubDataBean {
        String getImageCover();

        String getTextInfo();

        int getState();

        int getPrivateUpload();

        long getUserId();
    }

    /** One received praise as the likes list shows it: the praiser and what was praised. */
    interface UIDataSource {
        String getAuthInfo();

        int getAuthType();

        String getGradeUrl();

        String getNickName();

        String getPhoto();

        int getVip();

        IShareDataBean getShareBean();

        ISubDataBean getSubBean();
    }
}
