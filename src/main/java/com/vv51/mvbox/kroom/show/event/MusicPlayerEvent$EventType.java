/*
 * Two playback commands an event can carry: pause or continue.
 */
package com.vv51.mvbox.kroom.show.event;

public enum MusicPlayerEvent$EventType {
    PAUSE,              //暂停
    CONTINUE,           //继续
}
