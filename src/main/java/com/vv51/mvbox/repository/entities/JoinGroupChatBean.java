/*
 * Plain holder for a group chat join event: the event id and the group's id, name and head photo.
 * It has only a no-argument constructor, getters and setters, and it implements the IUnProguard
 * marker.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.vvbase.IUnProguard;

public class JoinGroupChatBean implements IUnProguard {

    private int eventId;
    private String groupHeadPhoto;
    private String groupId;
    private String groupName;

    public JoinGroupChatBean(){

    }

    public int getEventId() {
        return eventId;
    }

    public String getGroupHeadPhoto() {
        return groupHeadPhoto;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setGroupHeadPhoto(String groupHeadPhoto) {
        this.groupHeadPhoto = groupHeadPhoto;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
