package main;

import android.content.Context;

import pagestate.PageEvent;

/**
 * MainActivity's presenter. It registers itself with the view on start. The requests for the
 * user config, the left menu and the unread counts are not in the tree (the HTTP API has none of
 * them), so those refreshes have nothing to load.
 */
public class MainPresenterImpl implements MainPresenter {

    private final Context context;
    private MainView view;

    public MainPresenterImpl(Context context, MainView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {
        if (view != null) {
            view.setPresenter(this);
        }
    }

    @Override
    public void refreshState() {
    }

    @Override
    public void refreshSocialMessage() {
    }

    @Override
    public void refreshChatMessage() {
    }

    @Override
    public void initOptional() {
    }

    @Override
    public void loadConfig() {
    }

    @Override
    public void loadLeftMenu() {
    }

    @Override
    public void onPageEvent(PageEvent event) {
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void onTabsChanged() {
    }

    @Override
    public void onLogin() {
    }

    @Override
    public void loadUserData() {
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
