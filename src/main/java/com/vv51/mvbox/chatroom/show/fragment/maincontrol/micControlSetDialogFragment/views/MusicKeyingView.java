/*
 * Frame view that fills the PlayControlCallback contract for a ContactTable presenter: it keeps
 * the presenter it is given, reports its initialized flag and can enable or disable its seek bar
 * layout.
 */
package com.vv51.mvbox.chatroom.show.fragment.maincontrol.micControlSetDialogFragment.views;

import android.widget.FrameLayout;

import com.vv51.mvbox.vvlive.selfview.SeekBarRelativeLayout;

import musickeying.ContactTable;

public class MusicKeyingView extends FrameLayout implements PlayControlCallback<ContactTable>{
    private SeekBarRelativeLayout seekBarLayout;
    private ContactTable presenter;
    private boolean initialized;


    @Override
    public void setPresenter(ContactTable presenter) {
        this.presenter = presenter;
    }

    private void setProcessEnable(boolean enable){
        // The call is skipped while no seek bar layout is set.
        if(seekBarLayout != null){
                seekBarLayout.setEnabled(enable);
        }
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void onResume() {

    }

    protected MusicKeyingView() {
        super(null);
    }
}
