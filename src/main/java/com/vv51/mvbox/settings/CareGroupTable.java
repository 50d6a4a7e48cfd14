package com.vv51.mvbox.settings;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;

import logging.Logger;
import update.UpdateManager;

/**
 * The about page: the update row opens the app's store page; the introduction, room service,
 * user agreement and privacy rows open their pages (addresses from Conf) with the page's own title.
 */
public class CareGroupTable implements PlayControlCallback {

    private final Logger logger = Logger.create(getClass());
    private final BaseFragmentActivity activity;
    private final Conf conf;

    public CareGroupTable(BaseFragmentActivity activity) {
        this.activity = activity;
        conf = activity.getServiceProvider(Conf.class);
    }

    @Override
    public void checkUpdate() {
        UpdateManager.getInstance().updater.start(activity);
    }

    @Override
    public void showNewFunctionIntroduction() {
        WebPageActivity.openWebPageWithFlag(activity, conf.getNewFunctionIntroduction(), "", true);
    }

    @Override
    public void showRoomServiceProtocol() {
        WebPageActivity.openWebPageWithFlag(activity, conf.getRoomServiceProtocol(), "", true);
    }

    @Override
    public void showUserProtocol() {
        WebPageActivity.openWebPageWithFlag(activity, conf.getUserAgreement(), "", true);
    }

    @Override
    public void showPrivatePolicy() {
        WebPageActivity.openWebPageWithFlag(activity, conf.getPrivatePolicy(), "", true);
    }

    /** No action of the tree belongs to a long press on the update row: it is only logged. */
    @Override
    public void onUpdateLongClick() {
        logger.info("update row long pressed");
    }
}
