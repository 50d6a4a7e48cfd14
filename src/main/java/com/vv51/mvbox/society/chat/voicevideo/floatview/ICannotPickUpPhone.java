/*
 * Lets an activity tell the floating call window that it cannot answer calls.
 */
package com.vv51.mvbox.society.chat.voicevideo.floatview;

public interface ICannotPickUpPhone
{
    public enum Type
    {
        LIVE,
        SMALL_VIDEO_PUBLISHING
    }

    boolean isPickUpBlocked(Type type);
}
