package com.vv51.mvbox.homeleftmenu.more;

/** The presenter of the left menu's "more" panel. */
public interface HomeLeftMenuMorePresenterContract {

    HomeLeftMenuMoreContractView getView();
}
