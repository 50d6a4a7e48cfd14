package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class WorksAllTagsRsp extends Rsp {
    /** The preset tags, by name. */
    private List<String> tagList;
    /** The user's own tags. */
    private List<TagListBean> customTagList;

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public List<TagListBean> getCustomTagList() {
        return customTagList;
    }

    public void setCustomTagList(List<TagListBean> customTagList) {
        this.customTagList = customTagList;
    }

    public static class TagListBean {
        /** A preset tag has no id (-1); the user's own tags have theirs. */
        private long id = -1;
        private String tag;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
