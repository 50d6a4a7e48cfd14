package com.vv51.mvbox.gift.master;

/**
 * What a gift list page is given to find its gifts (setGiftListFound). The pages only keep it and
 * read it through the list type they expect it to be (a knapsack list, a gift list provider).
 */
public interface GiftFoundListener {
}
