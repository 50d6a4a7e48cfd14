/*
 * Describes an attention group by a title, a long id and a systemGroup flag, each with a getter
 * and setter.
 */
package com.vv51.mvbox.repository.entities.http;

public class AttentionGroupInfo {
    private String title;
    private long groupId;
    private boolean systemGroup;
    private short isSystem;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public boolean isSystemGroup() {
        return systemGroup;
    }

    public void setSystemGroup(boolean systemGroup) {
        this.systemGroup = systemGroup;
    }

    /**
     * Stores only isSystem; systemGroup, which isSystemGroup returns, keeps whatever value it had
     * before.
     */
    public void setIsSystem(short isSystem) {
        this.isSystem = isSystem;
    }
}
