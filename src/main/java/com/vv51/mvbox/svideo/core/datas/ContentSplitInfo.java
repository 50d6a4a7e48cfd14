/*
 * Holds one segment of a split piece of text. A segment is plain text, a nickname mention with a
 * user id and an at-flag, or a topic with a topic id. The type constant decides which id fields
 * mean anything. toJson turns a list of segments into a JSON array string and writes only the id
 * fields that fit each segment's type.
 */
package com.vv51.mvbox.svideo.core.datas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.vvbase.IUnProguard;

import java.util.List;

public class ContentSplitInfo implements IUnProguard {

    /**
     * @feild 普通文本类型,不需要用户id
     */
    public static final int NORMAL_TYPE = 0;

    /**
     * @feild 昵称类型,需要用户id
     */
    public static final int NICKNAME_TYPE = 1;

    /**
     * @feild 话题名称类型，带上话题id
     */
    public static final int TOPIC_TYPE = 2;

    /**
     * @feild isUserAt 取此值时表示@了该用户
     */
    public static final int AT_TYPE_FROM_USER = 1;

    /**
     * @feild 文本类型
     */
    private int type;

    /**
     * @feild 文本
     */
    private String text;

    /**
     * @feild 用户ID
     */
    private long userId;

    /**
     * @feild 是否@用户
     */
    private int isUserAt;

    /**
     * @feild 话题id
     */
    private long topicId;

    public ContentSplitInfo() {

    }

    /**
     * isUserAt and topicId stay 0, so a segment built here is never reported as an at-mention by
     * isUserAt().
     */
    public ContentSplitInfo(int type, String text, long userId) {
        this.type = type;
        this.text = text;
        this.userId = userId;
    }

    public ContentSplitInfo(int type, String text, long userId, int isUserAt) {
        this.type = type;
        this.text = text;
        this.userId = userId;
        this.isUserAt = isUserAt;
    }

    /**
     * Builds a new instance through setters instead of Object.clone, so it needs no Cloneable
     * support and cannot throw CloneNotSupportedException; all five fields are copied.
     */
    @Override
    public ContentSplitInfo clone() {
        ContentSplitInfo info = new ContentSplitInfo();
        info.setIsUserAt(isUserAt);
        info.setTopicId(topicId);
        info.setType(type);
        info.setText(text);
        info.setUserId(userId);
        return info;
    }

    /**
     * isUserAt is set to 1, which equals AT_TYPE_FROM_USER, so isUserAt() is true for segments
     * made here; type is taken as given, and toJson writes topicId only when it is TOPIC_TYPE.
     */
    public static ContentSplitInfo createTopicInfo(int type, String text, long topicId) {
        ContentSplitInfo info = new ContentSplitInfo();
        info.type = type;
        info.text = text;
        info.topicId = topicId;
        info.isUserAt = 1;
        return info;
    }

    public int getIsUserAt() {
        return isUserAt;
    }

    public String getText() {
        return text;
    }

    public long getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Needs both the nickname type and the at-flag, so a createTopicInfo segment (flag 1, type
     * TOPIC_TYPE) returns false.
     */
    public boolean isAtNickName() {
        return isNickName() && isUserAt == AT_TYPE_FROM_USER;
    }

    public boolean isNickName() {
        return type == NICKNAME_TYPE;
    }

    public boolean isTopicName() {
        return type == TOPIC_TYPE;
    }

    public boolean isUserAt() {
        return isUserAt == AT_TYPE_FROM_USER;
    }

    public void setIsUserAt(int isUserAt) {
        this.isUserAt = isUserAt;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * A null list gives an empty string, while an empty list gives "[]"; a nickname segment
     * ("Tom", id 42, flag 1) becomes an object with type 1, text Tom, userId 42 and isUserAt 1,
     * and a NORMAL_TYPE segment carries only type and text.
     */
    public static String toJson(List<ContentSplitInfo> list) {
        if (list == null) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        for (ContentSplitInfo item : list) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", item.getType());
            jsonObject.put("text", item.getText());
            if (item.isTopicName()) {
                jsonObject.put("topicId", item.getTopicId());
            } else if (item.isNickName()) {
                jsonObject.put("userId", item.getUserId());
                jsonObject.put("isUserAt", item.getIsUserAt());
            }
            jsonArray.add(jsonObject);
        }
        return jsonArray.toJSONString();
    }
}
