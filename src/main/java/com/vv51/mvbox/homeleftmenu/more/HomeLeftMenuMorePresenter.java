package com.vv51.mvbox.homeleftmenu.more;

/**
 * The presenter of the left menu's "more" panel: it holds the panel. The panel's items and their
 * saved order come from the left menu that shows it (not in the tree), through the panel.
 */
public class HomeLeftMenuMorePresenter implements HomeLeftMenuMorePresenterContract {

    private final HomeLeftMenuMoreContractView view;

    public HomeLeftMenuMorePresenter(HomeLeftMenuMoreContractView view) {
        this.view = view;
    }

    @Override
    public HomeLeftMenuMoreContractView getView() {
        return view;
    }
}
