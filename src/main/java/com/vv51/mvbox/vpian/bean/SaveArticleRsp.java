/*
 * Response fields for a saved article; initFormatTime must be called after createTime is filled,
 * since it reads that value as epoch milliseconds and writes the formatted text into formatTime.
 */
package com.vv51.mvbox.vpian.bean;

import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.Date;

public class SaveArticleRsp extends VVProtoRsp {
    public long articleId;
    public String articleTitle;
    public int checkstatus;
    public String coverPic;
    public long createTime;
    public String formatTime;
    public long publishTime;
    public int state;

    public void initFormatTime() {
        this.formatTime = DateTimeUtil.formatDate(new Date(this.createTime));
    }
}
