/*
 * Declares a one-value id enum, eUpdateUnread, used to tag this event.
 */
package com.vv51.mvbox.vvlive.show.event;

public class AllUnreadTipEvent {
    public enum EventId {
        eUpdateUnread
    }
}
