package com.vv51.mvbox.homeleftmenu.more;

/** The left menu's "more" panel as its presenter sees it. */
public interface HomeLeftMenuMoreContractView {

    void setPresenter(HomeLeftMenuMorePresenterContract presenterContract);
}
