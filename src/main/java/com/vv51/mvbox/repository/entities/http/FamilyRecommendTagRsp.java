/*
 * Extends Rsp with a list of tag strings, which stays null until setTags stores one.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class FamilyRecommendTagRsp extends Rsp {
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
