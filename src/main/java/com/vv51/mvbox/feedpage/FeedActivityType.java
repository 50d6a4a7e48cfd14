package com.vv51.mvbox.feedpage;

/** Which feed page an activity is: the plain feed, the discover feed or the see-through live feed. */
public enum FeedActivityType {
    NORMAL,
    DISCOVER,
    TRANSPARENT_LIVE
}
