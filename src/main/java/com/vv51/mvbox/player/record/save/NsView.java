package com.vv51.mvbox.player.record.save;

/** The save screen's noise reduction switch as its presenter sees it. */
public interface NsView {

    void setDefaultNsUI(boolean isOpen);

    void setPresenter(NsPresenter presenter);
}
