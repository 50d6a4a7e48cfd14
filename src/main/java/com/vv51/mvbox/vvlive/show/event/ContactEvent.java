package com.vv51.mvbox.vvlive.show.event;

/**
 * Payload-free ids; each constant's meaning is given by its trailing comment.
 */
public class ContactEvent {
    public enum EventId {
        eUpateContact,      //信息更新 刷新username 头像或者备注
        eAddFollow,         //添加关注
        eCancelFollow,      //取消关注
        eAddUnFollow,       //添加粉丝
        eAddBlack,          //添加黑名单
        eCancelBlack,       //取消黑名单
        eAutoRelieveBlack,  //因为添加黑名单而自动解除关注
        eAddNotTip,         //添加消息免打扰
        eCancelNotTip       //取消消息免打扰
    }
}
