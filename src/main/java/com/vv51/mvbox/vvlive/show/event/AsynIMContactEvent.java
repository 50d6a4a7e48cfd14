/*
 * Declares a one-value id enum, eIncrIMContact, used to tag this event.
 */
package com.vv51.mvbox.vvlive.show.event;

public class AsynIMContactEvent {
    public enum EventId {
        eIncrIMContact
    }
}
