package com.vv51.mvbox.repository.entities.http;

/** The face-to-face group that was created or joined. */
public class FaceToFaceCreateGroupRsp extends Rsp {
    private long groupId;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
