/*
 * Serializable topic list item that keeps all its data in TopicBean, adding only a field dump in
 * toString and a fixed adapter item type.
 */
package com.vv51.mvbox.repository.entities;

import java.io.Serializable;

import adapter.ItemTypeProvider;

public class TopicFullSpecialListBean extends TopicBean implements Serializable, ItemTypeProvider {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "TopicFullSpecialListBean{" +
                "topicId=" + getTopicId() +
                ", bgImageUrl='" + getBgImageUrl() + '\'' +
                ", score=" + getScore() +
                ", giftOrNot=" + (int) getGiftOrNot() +
                ", name='" + getName() + '\'' +
                ", classifyList=" + getClassifyList() +
                '}';
    }

    @Override
    public int getItemType() {
        // Every instance reports item type 8, whatever its contents.
        return 8;
    }
}
