/*
 * Holds the metadata for one short-video draft entry: owner id, project id, kind, name, create and
 * update times, and a selection flag. The cover image is located by project id inside the drafts
 * directory that SmallVideoMaster provides. toJson and toString both format the two timestamps
 * through DateTimeUtil; toJson leaves out the selection flag.
 */
package com.vv51.mvbox.svideo.core.otinfo;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.util.DateTimeUtil;

import java.io.File;

public class SVideoDraftInfo {

    /**
     * Count is a bound for setTypeFromIndex, not a real kind of draft.
     */
    public enum DraftType {
        // 草稿
        NativeDraft,
        // 已发布的作品
        PublishedWork,
        // 上传未完成的
        PublishingWork,
        // 类型数量
        Count;
    }

    // 用户ID
    private long userId;

    // 项目ID
    private String projectId;

    // 草稿类型
    private DraftType type = DraftType.NativeDraft;

    // 草稿名称
    private String name;

    // 创建日期
    private long createTime;

    // 更新日期
    private long updateTime;

    /**
     * Selection state for the list; toString shows it, but toJson leaves it out.
     */
    private boolean selected = false;


    // --------------------------------------------------------------------------------------（草稿封面帮助类）
    public static File getCoverFileForName(String projectId) {
        // The cover is the project id plus ".jpg" inside the drafts directory, so project "abc"
        // maps to abc.jpg there.
        File coverFile = new File(SmallVideoMaster.getDraftsDir(), projectId + ".jpg");
        return coverFile;
    }

    // --------------------------------------------------------------------------------------（Getter）
    public long getCreateTime() {
        return createTime;
    }

    public File getCoverFile() {
        return getCoverFileForName(projectId);
    }

    public String getName() {
        return name;
    }

    public String getProjectId() {
        return projectId;
    }

    public DraftType getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return selected;
    }

    // --------------------------------------------------------------------------------------（Setter）
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(DraftType type) {
        this.type = type;
    }

    public void setTypeFromIndex(int index) {
        // Only ordinals 0 to 2 are accepted, so 1 gives PublishedWork, while 3 (Count) or a
        // negative index leaves the current type unchanged.
        if (0 <= index && index < DraftType.Count.ordinal()) {
            type = DraftType.values()[index];
        }
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long usserId) {
        userId = usserId;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("projectId", projectId);
        jsonObject.put("type", type);
        jsonObject.put("name", name);
        // The times are written as formatted text, not raw millisecond values.
        jsonObject.put("createTime", DateTimeUtil.formatTime(createTime));
        jsonObject.put("updateTime", DateTimeUtil.formatTime(updateTime));
        return jsonObject.toJSONString();
    }

    @Override
    public String toString() {
        return "SVideoDraftInfo{"
            + "userId=" + userId
            + ", projectId='" + projectId + '\''
            + ", type=" + type
            + ", name='" + name + '\''
            + ", createTime=" + DateTimeUtil.formatTime(createTime)
            + ", updateTime=" + DateTimeUtil.formatTime(updateTime)
            + ", isSelected=" + selected
            + '}';
    }

}
