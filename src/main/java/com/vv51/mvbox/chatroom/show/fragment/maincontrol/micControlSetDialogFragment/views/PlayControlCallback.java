package com.vv51.mvbox.chatroom.show.fragment.maincontrol.micControlSetDialogFragment.views;

/** A page of the mic settings dialog: it takes its presenter, says whether it has been shown, and hears the dialog resume. */
public interface PlayControlCallback<T> {
    void setPresenter(T presenter);

    boolean isInitialized();

    void onResume();
}
