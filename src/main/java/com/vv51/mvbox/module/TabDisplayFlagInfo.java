package com.vv51.mvbox.module;

/** Which tabs a user's space shows to others (tabDisplayFlagInfo of the space user JSON). No caller reads a member of it yet. */
public class TabDisplayFlagInfo implements java.io.Serializable {
}
