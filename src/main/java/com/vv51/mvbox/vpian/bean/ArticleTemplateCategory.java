/*
 * Holds one category's template list as given, with no copy; it is null when unset, so callers
 * must check before iterating.
 */
package com.vv51.mvbox.vpian.bean;

import java.util.List;

/**
 * One category of article templates.
 */
public class ArticleTemplateCategory {
    private List<ArticleTemplate> templates;

    public List<ArticleTemplate> getTemplates() {
        return templates;
    }

    public void setTemplates(List<ArticleTemplate> templates) {
        this.templates = templates;
    }
}
