/*
 * Four load states with no attached data, declared from LOAD_INIT to LOAD_COMPLETE.
 */
package com.mirato.tg.home.comment.element;

public enum LoadState {
    LOAD_INIT, LOAD_SUCCESS, LOAD_ERROR, LOAD_COMPLETE
}
