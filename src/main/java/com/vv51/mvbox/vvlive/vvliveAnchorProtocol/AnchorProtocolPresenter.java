package com.vv51.mvbox.vvlive.vvliveAnchorProtocol;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import anchorprotocol.AnchorProtocolFragment;

/**
 * The anchor protocol page's presenter: the user agreeing keeps the time of agreement as the show
 * master's protocol time (a guess from its name: nothing in the tree reads it) and closes the
 * page. userId (0 when no one is logged in) is not read.
 */
public class AnchorProtocolPresenter {
    private final BaseFragmentActivity activity;

    public AnchorProtocolPresenter(BaseFragmentActivity activity, AnchorProtocolFragment fragment, long userId) {
        this.activity = activity;
        fragment.setOnAgreeListener(this::agree);
    }

    private void agree() {
        activity.getServiceProvider(ShowMaster.class).setProtocolTime(System.currentTimeMillis());
        activity.finish();
    }
}
