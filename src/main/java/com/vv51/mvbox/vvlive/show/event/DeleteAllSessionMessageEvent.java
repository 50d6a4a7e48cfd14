/*
 * Declares a one-value event enum used to tag this delete-all event.
 */
package com.vv51.mvbox.vvlive.show.event;

public class DeleteAllSessionMessageEvent {
    public enum Event {
        kDeleteAllSessionMessageEvent_DelAll,
    }
}
