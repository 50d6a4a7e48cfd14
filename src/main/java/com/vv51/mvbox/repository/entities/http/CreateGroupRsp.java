/*
 * Carries the result of a group-creation request as three nested plain beans: the response wraps a
 * ResultBean, which pairs the invited users with a GroupInfoBean, which in turn embeds one
 * GroupMemberBean. Every field is private and reached only through a getter and setter pair. There
 * is no logic, validation or cross-field check, so any value a caller sets is kept as given. Until
 * a setter runs, object fields are null and numeric fields are zero. Callers must therefore
 * null-check result, groupInfo, groupMember and the invited list before walking down the chain.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class CreateGroupRsp extends Rsp {
    /**
     * Stays null until setResult is called, so getResult().getGroupInfo() throws
     * NullPointerException on a response whose result was never filled.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Pairs the invited users with the created group's info; both stay null until their setters
     * run.
     */
    public static class ResultBean {

        /**
         * Despite the name, each element is an InvitedUserInfo object rather than a bare id. The
         * getter hands back this same list reference, so changes made through it are seen by every
         * holder of this bean.
         */
        private List<InvitedUserInfo> invitedUserIdList;
        private GroupInfoBean groupInfo;

        public GroupInfoBean getGroupInfo() {
            return groupInfo;
        }

        /**
         * Returns null, not an empty list, when no list was set.
         */
        public List<InvitedUserInfo> getInvitedUserIdList() {
            return invitedUserIdList;
        }

        public void setGroupInfo(GroupInfoBean groupInfo) {
            this.groupInfo = groupInfo;
        }

        public void setInvitedUserIdList(List<InvitedUserInfo> invitedUserIdList) {
            this.invitedUserIdList = invitedUserIdList;
        }

        /**
         * Group-level data. Counts and their limits are stored side by side but never compared, so
         * a memberCount above maxMemberCount, or a managerCount above maxManagerCount, is kept
         * without complaint.
         */
        public static class GroupInfoBean {

            private int managerCount;
            private int memberCount;
            private int maxMemberCount;
            private int maxManagerCount;
            /**
             * verifyFlag, roomFlag and roomId are raw ints whose values this class does not
             * interpret.
             */
            private int verifyFlag;
            private String groupHeadPhoto;
            /**
             * createTime is a long while announcementTime is a String, so the two times cannot be
             * compared without parsing the latter.
             */
            private long createTime;
            private int roomId;
            private String name;
            /**
             * The single embedded member record carries its own groupId, which is not checked
             * against the groupId here, so the two can disagree.
             */
            private GroupMemberBean groupMember;
            /**
             * groupId is a long while ownerUserId and announcementUserId are ints, so user ids in
             * this bean are limited to the int range.
             */
            private long groupId;
            private int ownerUserId;
            /**
             * The four announcement fields are independent. Nothing keeps them consistent, so any
             * of them can be null or zero while others are set.
             */
            private String announcementTime;
            private String announcementNickName;
            private int announcementUserId;
            private String announcementPhotoUrl;
            private int roomFlag;

            public int getRoomFlag() {
                return roomFlag;
            }

            public void setRoomFlag(int roomFlag) {
                this.roomFlag = roomFlag;
            }

            public String getAnnouncementPhotoUrl() {
                return announcementPhotoUrl;
            }

            public void setAnnouncementPhotoUrl(String announcementPhotoUrl) {
                this.announcementPhotoUrl = announcementPhotoUrl;
            }


            public String getAnnouncementNickName() {
                return announcementNickName;
            }

            public void setAnnouncementNickName(String announcementNickName) {
                this.announcementNickName = announcementNickName;
            }

            public int getAnnouncementUserId() {
                return announcementUserId;
            }

            public void setAnnouncementUserId(int announcementUserId) {
                this.announcementUserId = announcementUserId;
            }


            public String getAnnouncementTime() {
                return announcementTime;
            }

            public void setAnnouncementTime(String announcementTime) {
                this.announcementTime = announcementTime;
            }


            public int getOwnerUserId() {
                return ownerUserId;
            }

            public void setOwnerUserId(int ownerUserId) {
                this.ownerUserId = ownerUserId;
            }

            public long getGroupId() {
                return groupId;
            }

            public void setGroupId(long groupId) {
                this.groupId = groupId;
            }


            public GroupMemberBean getGroupMember() {
                return groupMember;
            }

            public String getName() {
                return name;
            }

            public int getRoomId() {
                return roomId;
            }

            public void setRoomId(int roomId) {
                this.roomId = roomId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getGroupHeadPhoto() {
                return groupHeadPhoto;
            }

            public void setGroupHeadPhoto(String groupHeadPhoto) {
                this.groupHeadPhoto = groupHeadPhoto;
            }

            public int getVerifyFlag() {
                return verifyFlag;
            }

            public void setVerifyFlag(int verifyFlag) {
                this.verifyFlag = verifyFlag;
            }

            public int getMaxMemberCount() {
                return maxMemberCount;
            }

            public void setMaxMemberCount(int maxMemberCount) {
                this.maxMemberCount = maxMemberCount;
            }

            /**
             * Replaces the embedded member record wholesale; passing null makes getGroupMember
             * return null again.
             */
            public void setGroupMember(GroupMemberBean groupMember) {
                this.groupMember = groupMember;
            }

            public int getManagerCount() {
                return managerCount;
            }

            public void setManagerCount(int managerCount) {
                this.managerCount = managerCount;
            }

            public int getMemberCount() {
                return memberCount;
            }

            public void setMemberCount(int memberCount) {
                this.memberCount = memberCount;
            }

            public int getMaxManagerCount() {
                return maxManagerCount;
            }

            public void setMaxManagerCount(int maxManagerCount) {
                this.maxManagerCount = maxManagerCount;
            }

            /**
             * Per-member data for one user in the group; like its enclosing beans it only stores
             * values. role, disturb and stickTime are plain ints with no meaning assigned by this
             * class.
             */
            public static class GroupMemberBean {

                private long joinTime;
                /**
                 * groupNickname and nickname are separate strings; neither falls back to the
                 * other.
                 */
                private String groupNickname;
                private int disturb;
                private long groupId;
                private int role;
                private String nickname;
                /**
                 * userId is an int here, while joinTime and groupId are longs.
                 */
                private int userId;
                private String photo1;
                private int stickTime;

                public long getJoinTime() {
                    return joinTime;
                }

                public void setJoinTime(long joinTime) {
                    this.joinTime = joinTime;
                }

                public String getGroupNickname() {
                    return groupNickname;
                }

                public void setGroupNickname(String groupNickname) {
                    this.groupNickname = groupNickname;
                }

                public int getDisturb() {
                    return disturb;
                }

                public void setDisturb(int disturb) {
                    this.disturb = disturb;
                }

                public long getGroupId() {
                    return groupId;
                }

                public void setGroupId(long groupId) {
                    this.groupId = groupId;
                }

                public int getRole() {
                    return role;
                }

                public void setRole(int role) {
                    this.role = role;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getPhoto1() {
                    return photo1;
                }

                public void setPhoto1(String photo1) {
                    this.photo1 = photo1;
                }

                public int getStickTime() {
                    return stickTime;
                }

                public void setStickTime(int stickTime) {
                    this.stickTime = stickTime;
                }
            }
        }
    }
}
