/*
 * One-constant enum, and eUpdateUnread is its only event id.
 */
package com.vv51.mvbox.kroom.show.event;

public enum FollowUnreadTipEvent$EventId {
    eUpdateUnread;// 通知外部更新未读信息,
}
