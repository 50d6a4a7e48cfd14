/*
 * One-constant enum whose only id is kDeleteAllSessionMessageEvent_DelAll.
 */
package com.vv51.mvbox.kroom.show.event;

public enum DeleteAllSessionMessageEvent$Event {
    kDeleteAllSessionMessageEvent_DelAll;
}
