package com.vv51.mvbox.newfind.find.recite;

/** The recite page's presenter: loads its tabs. */
public interface AnonymousRelationshipTable {

    void loadTabList();
}
