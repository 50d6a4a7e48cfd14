/*
 * One-constant enum, and eUpdateUnread is its only event id.
 */
package com.vv51.mvbox.kroom.show.event;

public enum UnFollowUnreadTipEvent$EventId {
    eUpdateUnread;// 通知外部更新未读信息,
}
