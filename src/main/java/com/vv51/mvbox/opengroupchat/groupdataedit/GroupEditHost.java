package com.vv51.mvbox.opengroupchat.groupdataedit;

import com.vv51.mvbox.BaseFragmentActivity;

/** The open group form as GroupEditActions sends it and tells it the outcome. */
public interface GroupEditHost {

    boolean hasPosition();

    BaseFragmentActivity getActivity();

    void onSubmitSuccess(String msg);

    void onSubmitFailed(String msg);
}
