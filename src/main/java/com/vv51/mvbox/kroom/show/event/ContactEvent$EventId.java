package com.vv51.mvbox.kroom.show.event;

/**
 * Kinds of contact change: follow, fan, blacklist and not-recommended lists.
 */
public enum ContactEvent$EventId {
    eUpateContact, //更新联系人
    eAddFollow,//添加到关注列表
    eCancelFollow,//从关注列表里删除
    eAddUnFollow,//添加到粉丝列表
    eAddBlack,//添加到黑名单单
    eCancelBlack,//清除黑名单
    eAutoRelieveBlack,//自动清理黑名单
    eAddNotTip,//添加到不推荐的列表
    eCancelNotTip,//从不推荐的列表删除
}
