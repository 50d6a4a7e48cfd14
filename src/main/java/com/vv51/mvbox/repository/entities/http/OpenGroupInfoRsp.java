/*
 * Carries one group-info record: the outer class only stores an OpenGroupInfoBean result, and the
 * bean holds plain fields with a getter and setter each and no logic. The bean mixes primitive
 * fields, which read 0 until set, with boxed Long, Integer, Short and Byte fields, which read null
 * until set. Two int constants name the infoState values listed in the bean's comment.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.Date;

public class OpenGroupInfoRsp extends Rsp{
    /**
     * Null until setResult runs.
     */
    private OpenGroupInfoBean result;

    public OpenGroupInfoBean getResult() {
        return result;
    }

    public void setResult(OpenGroupInfoBean result) {
        this.result = result;
    }

    /**
     * An inner class rather than a static nested one, so each instance holds a reference to an
     * enclosing OpenGroupInfoRsp and Java code can only create it as rsp.new OpenGroupInfoBean().
     */
    public class OpenGroupInfoBean {
        //infoState：0正常状态 1是审核
        public static final int GROUP_INFO_NORMAL = 0;
        /**
         * infoState is a short, so comparisons widen it to int; for example getInfoState() ==
         * GROUP_INFO_AUDIT is true for 1.
         */
        public static final int GROUP_INFO_AUDIT = 1;

        private String address;
        private String announcementNickName;
        private String announcementPhotoUrl;
        /**
         * Held as a String, unlike createTime, which is a Date; nothing here converts between the
         * two.
         */
        private String announcementTime;
        /**
         * Boxed fields like this one are null until set, so unboxing a getter result, as in long
         * id = getAnnouncementUserId(), throws NullPointerException when the value is missing.
         */
        private Long announcementUserId;
        private Long categoryId;
        private String categoryName;
        /**
         * The setter and getter share the same mutable Date object, so changing the returned Date
         * changes the one held here.
         */
        private Date createTime;
        private String description;
        private Long familyId;
        private Integer flag;
        /**
         * Primitive short: it reads 0 when never set, so an unset value cannot be told apart from
         * an explicit 0.
         */
        private short followOwner;
        private String groupHeadPhoto;
        private Long groupId;
        /**
         * Primitive int beside the boxed Long groupId, so it reads 0 rather than null when unset.
         */
        private int groupIdExt;
        /**
         * Stores the GroupMemberListRsp nested bean reference as given, without copying.
         */
        private GroupMemberListRsp.GroupMemberListBean groupMember;
        /**
         * Defaults to 0, which equals GROUP_INFO_NORMAL, so a bean whose infoState was never set
         * reads as the normal state.
         */
        private short infoState;
        private Short isOpen;
        /**
         * managerCount and memberCount are Long while the maxima below are Integer, so comparing
         * them unboxes both and throws NullPointerException if either is null.
         */
        private Long managerCount;
        private Integer maxManagerCount;
        private Integer maxMemberCount;
        private Long memberCount;
        private String name;
        private Long ownerUserId;
        private String photo;
        private Integer roomAuthType;
        /**
         * Boxed Byte, holding -128 to 127 or null.
         */
        private Byte roomFlag;
        private Long roomId;
        private short state;
        private Long sysVersion;
        private Byte verifyFlag;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAnnouncementNickName() {
            return announcementNickName;
        }

        public void setAnnouncementNickName(String announcementNickName) {
            this.announcementNickName = announcementNickName;
        }

        public String getAnnouncementPhotoUrl() {
            return announcementPhotoUrl;
        }

        public void setAnnouncementPhotoUrl(String announcementPhotoUrl) {
            this.announcementPhotoUrl = announcementPhotoUrl;
        }

        public String getAnnouncementTime() {
            return announcementTime;
        }

        public void setAnnouncementTime(String announcementTime) {
            this.announcementTime = announcementTime;
        }

        public Long getAnnouncementUserId() {
            return announcementUserId;
        }

        public void setAnnouncementUserId(Long announcementUserId) {
            this.announcementUserId = announcementUserId;
        }

        public Long getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Long categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public Date getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Date createTime) {
            this.createTime = createTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Long getFamilyId() {
            return familyId;
        }

        public void setFamilyId(Long familyId) {
            this.familyId = familyId;
        }

        public Integer getFlag() {
            return flag;
        }

        public void setFlag(Integer flag) {
            this.flag = flag;
        }

        public short getFollowOwner() {
            return followOwner;
        }

        public void setFollowOwner(short followOwner) {
            this.followOwner = followOwner;
        }

        public String getGroupHeadPhoto() {
            return groupHeadPhoto;
        }

        public void setGroupHeadPhoto(String groupHeadPhoto) {
            this.groupHeadPhoto = groupHeadPhoto;
        }

        public Long getGroupId() {
            return groupId;
        }

        public void setGroupId(Long groupId) {
            this.groupId = groupId;
        }

        public int getGroupIdExt() {
            return groupIdExt;
        }

        public void setGroupIdExt(int groupIdExt) {
            this.groupIdExt = groupIdExt;
        }

        public GroupMemberListRsp.GroupMemberListBean getGroupMember() {
            return groupMember;
        }

        public void setGroupMember(GroupMemberListRsp.GroupMemberListBean groupMember) {
            this.groupMember = groupMember;
        }

        public short getInfoState() {
            return infoState;
        }

        /**
         * Takes a short, so passing a constant needs a cast, as in setInfoState((short)
         * GROUP_INFO_AUDIT).
         */
        public void setInfoState(short infoState) {
            this.infoState = infoState;
        }

        /**
         * May return null, unlike the primitive short getters getFollowOwner, getInfoState and
         * getState.
         */
        public Short getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(Short isOpen) {
            this.isOpen = isOpen;
        }

        public Long getManagerCount() {
            return managerCount;
        }

        public void setManagerCount(Long managerCount) {
            this.managerCount = managerCount;
        }

        public Integer getMaxManagerCount() {
            return maxManagerCount;
        }

        public void setMaxManagerCount(Integer maxManagerCount) {
            this.maxManagerCount = maxManagerCount;
        }

        public Integer getMaxMemberCount() {
            return maxMemberCount;
        }

        public void setMaxMemberCount(Integer maxMemberCount) {
            this.maxMemberCount = maxMemberCount;
        }

        public Long getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(Long memberCount) {
            this.memberCount = memberCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getOwnerUserId() {
            return ownerUserId;
        }

        public void setOwnerUserId(Long ownerUserId) {
            this.ownerUserId = ownerUserId;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public Integer getRoomAuthType() {
            return roomAuthType;
        }

        public void setRoomAuthType(Integer roomAuthType) {
            this.roomAuthType = roomAuthType;
        }

        public Byte getRoomFlag() {
            return roomFlag;
        }

        public void setRoomFlag(Byte roomFlag) {
            this.roomFlag = roomFlag;
        }

        public Long getRoomId() {
            return roomId;
        }

        public void setRoomId(Long roomId) {
            this.roomId = roomId;
        }

        /**
         * state is a primitive short with no named constants here, unlike infoState.
         */
        public short getState() {
            return state;
        }

        public void setState(short state) {
            this.state = state;
        }

        public Long getSysVersion() {
            return sysVersion;
        }

        public void setSysVersion(Long sysVersion) {
            this.sysVersion = sysVersion;
        }

        /**
         * Returns null when verifyFlag was never set.
         */
        public Byte getVerifyFlag() {
            return verifyFlag;
        }

        public void setVerifyFlag(Byte verifyFlag) {
            this.verifyFlag = verifyFlag;
        }
    }
}
