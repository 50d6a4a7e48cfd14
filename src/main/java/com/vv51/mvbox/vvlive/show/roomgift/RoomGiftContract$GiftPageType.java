/*
 * Three gift page types; the knapsack page passes its type to empty-page calls.
 */
package com.vv51.mvbox.vvlive.show.roomgift;

public enum RoomGiftContract$GiftPageType {
    GIFT,
    GUARD_GIFT,
    KNAPSACK
}
