/*
 * Carries a group's id, display name, photo, member count and verify flag between screens as a
 * Parcelable. The two static toShareBean factories build it from either of two server response
 * types. Each returns null when the response or its result is missing. Each replaces an empty
 * group name with the localized group_chat string. writeToParcel and the Parcel constructor must
 * handle the five fields in the same order, because CREATOR rebuilds instances through that
 * constructor.
 */
package com.vv51.mvbox.groupchat.groupchatmanagerment;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.GroupInfoRsp;
import com.vv51.mvbox.repository.entities.http.OpenGroupInfoRsp;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvbase.IUnProguard;

public class OpenGroupShareBean implements IUnProguard, Parcelable {

    private long mGroupId;
    private String mGroupName;
    private String mPhoto;
    private int mMemberCount;
    private int verifyFlag;

    /**
     * Copies fields from a GroupInfoRsp result. Only the outer response and its result are checked
     * for null; the inner fields are copied as they are.
     */
    public static OpenGroupShareBean toShareBean(GroupInfoRsp groupInfo) {
        if (groupInfo != null && groupInfo.result != null) {
            GroupInfoRsp.GroupInfoBean info = groupInfo.result;
            OpenGroupShareBean shareBean = new OpenGroupShareBean();
            shareBean.setGroupId(info.groupId);
            // An empty or null name falls back to the generic group_chat label, so a shared group
            // always shows some title.
            shareBean.setGroupName(StringUtils.isEmpty(info.name) ? ResourceUtil.getString(R.string.group_chat) : info.name);
            shareBean.setPhoto(info.getPhoto());
            shareBean.setVerifyFlag(info.verifyFlag);
            shareBean.setMemberCount(info.memberCount);
            return shareBean;
        } else {
            return null;
        }
    }
    public OpenGroupShareBean() {

    }

    public long getGroupId() {
        return mGroupId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public int getMemberCount() {
        return mMemberCount;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public int getVerifyFlag() {
        return verifyFlag;
    }

    public void setGroupId(long groupId) {
        this.mGroupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.mGroupName = groupName;
    }

    public void setMemberCount(int memberCount) {
        this.mMemberCount = memberCount;
    }

    public void setPhoto(String photo) {
        this.mPhoto = photo;
    }

    public void setVerifyFlag(int verifyFlag) {
        this.verifyFlag = verifyFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written as long, string, string, int, int. Any new field must be added in the
     * same position here and in the Parcel constructor, or reading the parcel goes out of step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mGroupId);
        dest.writeString(this.mGroupName);
        dest.writeString(this.mPhoto);
        dest.writeInt(this.mMemberCount);
        dest.writeInt(verifyFlag);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected OpenGroupShareBean(Parcel in) {
        this.mGroupId = in.readLong();
        this.mGroupName = in.readString();
        this.mPhoto = in.readString();
        this.mMemberCount = in.readInt();
        verifyFlag = in.readInt();
    }

    /**
     * The Parcelable framework rebuilds instances through this creator, for example when the bean
     * is passed in an Intent extra.
     */
    public static final Creator<OpenGroupShareBean> CREATOR = new Creator<OpenGroupShareBean>() {
        @Override
        public OpenGroupShareBean createFromParcel(Parcel source) {
            return new OpenGroupShareBean(source);
        }

        @Override
        public OpenGroupShareBean[] newArray(int size) {
            return new OpenGroupShareBean[size];
        }
    };

    /**
     * Does the same mapping for an OpenGroupInfoRsp, whose values come through getters.
     */
    public static OpenGroupShareBean toShareBean(OpenGroupInfoRsp openGroupInfoRsp) {
        if (openGroupInfoRsp == null || openGroupInfoRsp.getResult() == null) {
            return null;
        } else {
            OpenGroupInfoRsp.OpenGroupInfoBean info = openGroupInfoRsp.getResult();
            OpenGroupShareBean shareBean = new OpenGroupShareBean();
            shareBean.setGroupId(info.getGroupId());
            shareBean.setGroupName(StringUtils.isEmpty(info.getName()) ? ResourceUtil.getString(R.string.group_chat) : info.getName());
            shareBean.setPhoto(info.getPhoto());
            // The verify flag may be null in this response, so it is mapped to 0; a non-null value
            // is unboxed as it is.
            shareBean.setVerifyFlag(info.getVerifyFlag() == null
                    ? 0
                    : info.getVerifyFlag());
            // The member count is converted to int with intValue.
            shareBean.setMemberCount(info.getMemberCount().intValue());
            return shareBean;
        }
    }
}
