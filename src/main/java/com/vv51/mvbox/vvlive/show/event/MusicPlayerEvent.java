/*
 * Declares the two player event types, PAUSE and CONTINUE, carried by this class.
 */
package com.vv51.mvbox.vvlive.show.event;

public class MusicPlayerEvent {

    public enum EventType{
         PAUSE,CONTINUE
    }
}
