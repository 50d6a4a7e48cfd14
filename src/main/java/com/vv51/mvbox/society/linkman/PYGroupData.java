package com.vv51.mvbox.society.linkman;

import java.util.List;
import java.util.Map;

/**
 * The contacts grouped by the first letter of their pinyin, as LinkmanManager hands them to a
 * PYGroup query: the list (letters and users in order), the position of each letter in it, the
 * follow and fan counts, and the user they belong to.
 */
public class PYGroupData {
    private List<Object> pinyinList;
    private Map<Character, Integer> indexMap;
    private int followCount;
    private int fansCount;
    private String userId;

    public List<Object> getPinyinList() {
        return pinyinList;
    }

    public void setPinyinList(List<Object> pinyinList) {
        this.pinyinList = pinyinList;
    }

    public void setIndexMap(Map<Character, Integer> indexMap) {
        this.indexMap = indexMap;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
