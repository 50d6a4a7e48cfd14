/*
 * Serializable holder for one background entry of a recording template. It carries identity and
 * download fields with an operation state, an operator id and a position. All fields are plain
 * values, and the only logic is the id-presence check in hasBackgroundId.
 */
package com.vv51.mvbox.repository.entities.http.recordtemplate;

import java.io.Serializable;

/**
 * 录制作品数据返回
 */
public class BackgroundListResult implements Serializable {
    /**
     * Fixed version id for Java serialization. Changing it makes streams written with the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private long backgroundId;
    private String backgroundMd5;
    private String backgroundName;
    private String backgroundUrl;
    private int opState;//操作状态
    private int operatorId;//操作者ID
    private int position;

    /**
     * 背景ID
     */
    public long getBackgroundId() {
        return backgroundId;
    }

    public String getBackgroundMd5() {
        return backgroundMd5;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    /**
     * 操作状态
     */
    public int getOpState() {
        return opState;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Counts only a strictly positive id as present. For example, the default 0 gives false, -1
     * gives false and 12 gives true.
     */
    public boolean hasBackgroundId() {
        return backgroundId > 0;
    }

    public void setBackgroundId(long backgroundId) {
        this.backgroundId = backgroundId;
    }

    public void setBackgroundMd5(String backgroundMd5) {
        this.backgroundMd5 = backgroundMd5;
    }

    public void setBackgroundName(String backgroundName) {
        this.backgroundName = backgroundName;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setOpState(int opState) {
        this.opState = opState;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
