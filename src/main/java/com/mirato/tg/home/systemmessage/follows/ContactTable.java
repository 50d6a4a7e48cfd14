package com.mirato.tg.home.systemmessage.follows;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What a follow button of the follows list asks for: follow or unfollow the user; the callback
 * is handed the new relation ({@code Relation}'s value), or null when the request failed.
 */
public interface ContactTable {
    void follow(long userId, Function1<Integer, Unit> callback);

    void unfollow(long userId, Function1<Integer, Unit> callback);
}
