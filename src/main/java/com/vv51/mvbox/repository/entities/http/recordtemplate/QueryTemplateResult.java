/*
 * Pairs one BackgroundListResult with one DynamicListResult as the serializable result of a
 * template query. Either side stays null until set. Serializing this object also writes both
 * nested objects, which is why both of them implement Serializable.
 */
package com.vv51.mvbox.repository.entities.http.recordtemplate;

import java.io.Serializable;

/**
 * 录制作品数据返回
 */
public class QueryTemplateResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private BackgroundListResult background;
    private DynamicListResult dynamic;

    public BackgroundListResult getBackground() {
        return background;
    }

    public DynamicListResult getDynamic() {
        return dynamic;
    }

    public void setBackground(BackgroundListResult background) {
        this.background = background;
    }

    public void setDynamic(DynamicListResult dynamic) {
        this.dynamic = dynamic;
    }
}
