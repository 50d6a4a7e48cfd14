package com.vv51.mvbox.module;

/** Which tabs a user's space shows to its owner (tabDisplayFlagInfo_own of the space user JSON). No caller reads a member of it yet. */
public class TabDisplayFlagInfoOwn implements java.io.Serializable {
}
