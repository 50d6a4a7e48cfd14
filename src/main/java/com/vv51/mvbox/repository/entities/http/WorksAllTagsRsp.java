package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class WorksAllTagsRsp extends Rsp {
    private List tagList;
    private List customTagList;

    public List getTagList() {
        return tagList;
    }

    public void setTagList(List tagList) {
        this.tagList = tagList;
    }

    public List getCustomTagList() {
        return customTagList;
    }

    public void setCustomTagList(List customTagList) {
        this.customTagList = customTagList;
    }

    public static class TagListBean {
    }
}
