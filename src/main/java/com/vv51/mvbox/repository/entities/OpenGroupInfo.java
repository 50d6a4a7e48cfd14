/*
 * Holds an open group's data for display: its id, a member flag, photo, name, category name,
 * member count and description.
 */
package com.vv51.mvbox.repository.entities;

public class OpenGroupInfo {
    /**
     * A primitive long, so it is 0 when absent, unlike GroupBaseInfo's nullable Long.
     */
    private long groupId;
    /**
     * An int, not a boolean; this class gives its values no meaning, and it is 0 when unset.
     */
    private int isMember;
    private String photo;
    private String name;
    private String categoryName;
    /**
     * Kept as a String, so using it as a number needs parsing, which fails on non-numeric text.
     */
    private String memberCount;
    private String description;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
