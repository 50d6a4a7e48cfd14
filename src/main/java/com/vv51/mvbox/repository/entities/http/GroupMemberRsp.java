package com.vv51.mvbox.repository.entities.http;

public class GroupMemberRsp extends Rsp {
    public GroupMemberListRsp.GroupMemberListBean result;

    // A member's role (0 an ordinary member, the others guessed from how the screens rank them).
    public static final int ROLE_NORMAL = 0;
    public static final int ROLE_MANAGER = 1;
    public static final int ROLE_HOST = 2;
    // A member's (and a group room's) switch: 1 on (messages not pushed), 0 off.
    public static final int NOT_DISTURB = 1;
    public static final int CAN_PUSH_MESSAGE = 0;
    // A group's song room put away (a guessed value of roomFlag).
    public static final int ROOM_STASH = 2;
}
