/*
 * Holds a group's basic data: its id, whether it is an open group, two picture strings and a name,
 * each set and read as is.
 */
package com.vv51.mvbox.repository.entities;

public class GroupBaseInfo {
    /**
     * Boxed Long, so it is null until set; unboxing getGroupId() into a long throws
     * NullPointerException in that case.
     */
    private Long groupId;
    /**
     * Defaults to false when never set.
     */
    private boolean openGroup;
    private String photo;
    private String groupHeadPhoto;
    private String name;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public boolean isOpenGroup() {
        return openGroup;
    }

    public void setOpenGroup(boolean openGroup) {
        this.openGroup = openGroup;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getGroupHeadPhoto() {
        return groupHeadPhoto;
    }

    public void setGroupHeadPhoto(String groupHeadPhoto) {
        this.groupHeadPhoto = groupHeadPhoto;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
