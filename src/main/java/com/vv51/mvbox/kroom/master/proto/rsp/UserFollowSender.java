package com.vv51.mvbox.kroom.master.proto.rsp;

/** The user who followed, as a follow notice sends it. */
public class UserFollowSender {
    public Long followUserID;
    public Long followUserIDExt;
    public String nickName;
    public String userImg;
    public Short gender;
    public Short level;
}
