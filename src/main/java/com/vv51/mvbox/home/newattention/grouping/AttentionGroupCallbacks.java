package com.vv51.mvbox.home.newattention.grouping;

import com.vv51.mvbox.repository.entities.http.AttentionGroupInfo;

/** The attention page's group panel's callbacks. */
public final class AttentionGroupCallbacks {

    private AttentionGroupCallbacks() {
    }

    /** The group and the user kind selected in the panel (either may be null while none is). */
    public interface OnGroupSelectListener {
        void onGroupSelected(AttentionGroupInfo group, AttentionGroupInfo user);
    }
}
