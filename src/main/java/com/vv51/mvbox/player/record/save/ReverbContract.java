package com.vv51.mvbox.player.record.save;

/** The save screen's reverb panel as its presenter sees it. */
public interface ReverbContract {

    void refreshView();

    void setPresenter(ReverbPresenter presenter);
}
