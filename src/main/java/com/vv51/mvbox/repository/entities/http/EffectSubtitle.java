/*
 * Describes one effect subtitle entry by its category, cover, name, position link, state, type and
 * timestamps, as a plain bean with one getter and one setter per field. No field is checked or
 * derived; ints default to zero and strings to null until set.
 */
package com.vv51.mvbox.repository.entities.http;

public class EffectSubtitle {

    private int categoryId;
    private int coverType;
    private String coverUrl;
    /**
     * createTime and updateTime are longs with no ordering enforced, so updateTime may be earlier
     * than createTime.
     */
    private long createTime;
    /**
     * The id field and its accessors keep the spelling effictId, so callers must use getEffictId
     * and setEffictId.
     */
    private int effictId;
    private String name;
    private String positionUrl;
    private int state;
    private int type;
    private long updateTime;

    public int getCategoryId() {
        return categoryId;
    }

    public int getCoverType() {
        return coverType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getEffictId() {
        return effictId;
    }

    public String getName() {
        return name;
    }

    public String getPositionUrl() {
        return positionUrl;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEffictId(int effictId) {
        this.effictId = effictId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPositionUrl(String positionUrl) {
        this.positionUrl = positionUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
