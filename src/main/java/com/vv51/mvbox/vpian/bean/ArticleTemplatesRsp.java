package com.vv51.mvbox.vpian.bean;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

/**
 * The article template list (getArticleTemplate.htm): the templates grouped by category, in the
 * order the template bar shows them.
 */
public class ArticleTemplatesRsp extends VVProtoRsp {
    private List<ArticleTemplateCategory> category;

    public List<ArticleTemplateCategory> getCategory() {
        return category;
    }

    public void setCategory(List<ArticleTemplateCategory> category) {
        this.category = category;
    }
}
