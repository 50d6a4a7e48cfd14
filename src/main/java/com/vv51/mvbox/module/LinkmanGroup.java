/*
 * Holds one contact group, built by fastjson from a JSON object. Two naming sets of fields sit
 * side by side, one group-prefixed and one plain. Each set is filled only from the JSON keys that
 * match its own property names.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class LinkmanGroup {
    /**
     * Filled from the keys groupName, groupId and groupOwner. For the JSON
     * {"groupId":5,"groupName":"a"}, groupId and groupName are set while id stays 0 and name stays
     * null.
     */
    private String groupName;
    private int groupId;
    private String groupOwner;
    private int pushAttr;
    private String ownerId;
    private String title;
    private int type;
    /**
     * Filled only from the keys id, name and owner. Nothing here copies values between these
     * fields and the group-prefixed ones.
     */
    private int id;
    private String name;
    private String owner;
    private long createTime;
    private long updateTime;

    /** A group of the server's group list, its keys matched to the fields by fastjson. */
    public static LinkmanGroup fromJson(JSONObject json) {
        return JSON.toJavaObject(json, LinkmanGroup.class);
    }

    /**
     * Delegates to fromJson, so both methods give the same result for the same JSON.
     */
    public static LinkmanGroup parse(JSONObject json) {
        return fromJson(json);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public void setGroupOwner(String groupOwner) {
        this.groupOwner = groupOwner;
    }

    public int getPushAttr() {
        return pushAttr;
    }

    public void setPushAttr(int pushAttr) {
        this.pushAttr = pushAttr;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
