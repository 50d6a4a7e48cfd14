/*
 * Handles a praise tap on the just-listen page. praise first asks the inherited isActionBlocked
 * check, then updates the view, then sends the request through the HTTP data source and takes the
 * reply on the main thread. The view and this presenter are bound to each other in the
 * constructor. userWork, a field shared with the base class, must be set through setUserWork
 * before praise runs.
 */
package com.vv51.mvbox.justlisten.view;

import android.content.Context;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.UserWorkBean;
import com.vv51.mvbox.repository.entities.http.GivePraiseRsp;

import listenmvp.PraisePresenter;
import listenmvp.PraiseViewContract;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The praise presenter of the just-listen page: the button shows the praise at once, and the
 * request goes to the server; a work that changed meanwhile is left alone.
 */
public class ContactTable extends BaseJustListenPresent implements PraisePresenter {

    private final PraiseViewContract view;

    public ContactTable(Context context, PraiseViewContract view) {
        super(context);
        this.view = view;
        // Binds back so the view can reach this presenter from the moment it is built.
        view.setPresenter(this);
    }

    @Override
    public UserWorkBean getUserWork() {
        return userWork;
    }

    @Override
    public void setUserWork(UserWorkBean userWork) {
        this.userWork = userWork;
    }

    @Override
    public boolean praise(int currentTab) {
        if (isActionBlocked()) {
            return false;
        }
        // The avid is captured before the request so that the reply can be matched to the work
        // that was praised, even if setUserWork swaps userWork while the request is out.
        final String avid = userWork.getAvidString();
        // The view is changed before the server answers. onError only logs, so whatever is shown
        // here stays as set.
        view.updatePraiseState(1);
        view.incrementPraise();
        view.playPraiseAnim();
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        // currentTab and the "praise" string go to the server as given. observeOn delivers the
        // reply on the main thread.
        httpApi.giveWorkPraiseRsp(userWork.getRealWorkOwnUserId(), avid, currentTab, "praise")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GivePraiseRsp>() {
                    @Override
                    public void onNext(GivePraiseRsp rsp) {
                        if (!checkAvidChanged(avid)) {
                            logger.info("listen praise sent " + avid);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(e, "listen praise " + avid);
                    }
                });
        // True means the view was updated and the request was sent, not that the server accepted
        // the praise.
        return true;
    }
}
