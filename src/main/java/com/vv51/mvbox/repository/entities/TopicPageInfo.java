/*
 * Keeps a single boolean recommand, which is false until setRecommand stores another value.
 */
package com.vv51.mvbox.repository.entities;

public class TopicPageInfo {
    private boolean recommand;

    public void setRecommand(boolean recommand) {
        this.recommand = recommand;
    }
}
