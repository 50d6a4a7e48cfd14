package com.vv51.mvbox.gift.bean;

/** What the gift panel reports back to its host when it closes or changes. */
public class GiftFragmentCallbackBean {
}
