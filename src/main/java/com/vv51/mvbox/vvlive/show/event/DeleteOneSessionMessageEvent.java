/*
 * Declares a one-value event enum used to tag this delete-one event.
 */
package com.vv51.mvbox.vvlive.show.event;

public class DeleteOneSessionMessageEvent {
    public enum Event {
        kDeleteOneSessionMessageEvent_DelOneSession,
    }
}
