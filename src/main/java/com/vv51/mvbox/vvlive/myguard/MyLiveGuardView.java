package com.vv51.mvbox.vvlive.myguard;

import com.vv51.mvbox.repository.entities.LiveGuardPerson;

/** What the guard list presenter shows on "my live guard" page. */
public interface MyLiveGuardView {
    void showGuardList(boolean refresh, LiveGuardPerson liveGuardPerson);

    void setEmptyViewVisible(boolean visible);

    void showLoading18(boolean show);

    void showServerError(boolean show);
}
