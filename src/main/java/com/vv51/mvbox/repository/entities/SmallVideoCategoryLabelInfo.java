/*
 * Holds one category label for video submissions, made of a numeric id, a localized directory name
 * and a view type, and can turn itself into a SmallVideoLabelInfo.
 */
package com.vv51.mvbox.repository.entities;

import java.io.Serializable;

import localization.Localized;

/**
 * 投稿标签分类信息
 */

public class SmallVideoCategoryLabelInfo implements Serializable {
    //加载错误
    public static final int TYPE_LOAD_ERROR = 1;
    //空数据
    public static final int TYPE_EMPTY_DATA = 2;
    private static final long serialVersionUID = 1L;
    private int id;
    @Localized
    private String dirName; //目录名称
    private int mViewType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    /**
     * Returns a fresh object on each call that carries only the id, widened from int to long, and
     * dirName; the view type is dropped.
     */
    public SmallVideoLabelInfo getSmallVideoLabelInfo() {
        return new SmallVideoLabelInfo(this);
    }
}
