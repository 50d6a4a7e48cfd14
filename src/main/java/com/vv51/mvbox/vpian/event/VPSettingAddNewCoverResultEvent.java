package com.vv51.mvbox.vpian.event;

/**
 * The photo picker added a new cover for the article settings page.
 */
public class VPSettingAddNewCoverResultEvent {
}
