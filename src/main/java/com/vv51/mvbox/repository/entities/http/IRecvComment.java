package com.vv51.mvbox.repository.entities.http;

public interface IRecvComment {

    /** The shared post a comment points at, when the comment is on a share. */
    interface IShareDataBean {
        int getStatus();
    }

    /** The commented work: its cover, text, state and owner. */
    interface ISubDataBean {
        String getImageCover();

        String getTextInfo();

        String getDecTextInfo();

        int getState();

        int getPrivateUpload();

        long getUserId();
    }

    /** One received comment as the comments list shows it: the commenter, the comment and its target. */
    interface UIDataSource {
        String getAuthInfo();

        int getAuthType();

        String getGradeUrl();

        String getNickName();

        String getPhoto();

        int getVip();

        String getContent();

        long getCreateTime();

        int getRecordType();

        String getExpressionUrl();

        int getExpressionWidth();

        int getExpressionHeight();

        String getParentExpressionUrl();

        int getParentExpressionWidth();

        int getParentExpressionHeight();

        IShareDataBean getShareBean();

        ISubDataBean getSubBean();
    }
}
