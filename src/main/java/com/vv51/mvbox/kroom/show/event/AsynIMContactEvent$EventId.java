/*
 * One-constant enum, and eIncrIMContact is the only id here.
 */
package com.vv51.mvbox.kroom.show.event;

/**
 * 增量获取通讯录
 */
public enum AsynIMContactEvent$EventId {
    eIncrIMContact,
}
