/*
 * Plain stored record of a data migration check: a version string, an int completion flag and a
 * spare text field, each read and written only through getters and setters with no checks.
 */
package com.vv51.mvbox.db2.module;

import com.vv51.mvbox.db2.DbBaseInfo;

/**
 * 判断是否存在数据迁移的bean类
 */
public class JudgeTransferInfo extends DbBaseInfo {
    //版本
    private String version;
    //迁移是否已经完成
    private int complete;
    //预留的扩展字段
    private String external;


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }


    public String getExternal() {
        return external;
    }

    public void setExternal(String external) {
        this.external = external;
    }
}
