/*
 * One-constant enum whose only id is kDeleteOneSessionMessageEvent_DelOneSession.
 */
package com.vv51.mvbox.kroom.show.event;

public enum DeleteOneSessionMessageEvent$Event {
    kDeleteOneSessionMessageEvent_DelOneSession;
}
