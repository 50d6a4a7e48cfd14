package com.vv51.mvbox.repository.entities.http;

/** One entry of a lucky bag's conditions (gold, prize, fans level, duration). No caller reads a member of it yet. */
public class LuckyBagOriginConfig {
}
