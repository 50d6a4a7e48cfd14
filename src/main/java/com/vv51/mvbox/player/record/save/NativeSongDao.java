package com.vv51.mvbox.player.record.save;

import com.vv51.mvbox.player.record.save.template.TempPackageBean;

import java.io.Serializable;

/**
 * What the record-save page shows for a locally saved work (kept on its Spaceav): the template's
 * PAG file, its package description and the pictures that fill the PAG file's image placeholders.
 */
public class NativeSongDao implements Serializable {
    private static final long serialVersionUID = 1L;

    private String pagPath;
    private TempPackageBean tempPackageBean;
    private String[] picPaths;

    public String getPagPath() {
        return pagPath;
    }

    public void setPagPath(String pagPath) {
        this.pagPath = pagPath;
    }

    public TempPackageBean getTempPackageBean() {
        return tempPackageBean;
    }

    public void setTempPackageBean(TempPackageBean tempPackageBean) {
        this.tempPackageBean = tempPackageBean;
    }

    public String[] getPicPaths() {
        return picPaths;
    }

    public void setPicPaths(String[] picPaths) {
        this.picPaths = picPaths;
    }
}
