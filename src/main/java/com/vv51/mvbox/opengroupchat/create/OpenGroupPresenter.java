/*
 * Fetches the open group category list over HTTP and hands it to an OpenGroupTypeView, showing the
 * host activity's loading indicator while the request runs. The constructor casts the context to
 * BaseFragmentActivity and gets the HTTP data source, login manager and status from its service
 * provider, so it must be built from such an activity. loadGroupTypes checks the network and the
 * login, marks the view as requesting, shows loading and subscribes. Results arrive on the main
 * thread, where they clear the loading state and either show the categories or bring back the
 * no-network placeholder.
 */
package com.vv51.mvbox.opengroupchat.create;

import android.content.Context;

import presenter.OpenGroupPresenterContract;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.OpenGroupTypeRsp;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;

import opengrouptype.GroupTypeAdapter;
import opengrouptype.OpenGroupTypeView;

public class OpenGroupPresenter implements OpenGroupPresenterContract {

    private DataSourceHttpApi dataSourceApi;
    private Context context;
    private BaseFragmentActivity activity;
    private GroupTypeAdapter adapter;
    private LoginManager loginManager;
    private Status status;

    public OpenGroupPresenter(Context context) {
        this.context = context;
        this.activity = (BaseFragmentActivity) context;
        dataSourceApi = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        loginManager = activity.getServiceProvider(LoginManager.class);
        status = activity.getServiceProvider(Status.class);
    }

    public void loadGroupTypes(final OpenGroupTypeView view) {

        // Returns with only a toast, leaving the view's flags unchanged.
        if(!status.isNetAvailable()){
            ToastUtil2.show(context, ResourceUtil.getString(R.string.http_network_failure), 0);
            return;
        }

        // A missing manager or a user who is not logged in ends the load silently, with no toast
        // and no view callback.
        if (loginManager == null || !loginManager.hasAnyUserLogin()) {
            return;
        }
        // Hides the no-network placeholder before the request starts.
        view.showEmptyState(true);
        view.setRequesting(true);
        activity.showLoading(true, 2);
        dataSourceApi.getGroupTypeList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OpenGroupTypeRsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The view's flags are reset only while the loading indicator is still
                        // showing; otherwise requesting stays true and the placeholder stays
                        // hidden.
                        if (activity.isShowLoading()){
                            activity.showLoading(false, 2);
                            view.setRequesting(false);
                            // Passing false shows the placeholder again, which lets a later touch
                            // in the type screen start a reload.
                            view.showEmptyState(false);
                        }
                    }

                    @Override
                    public void onNext(OpenGroupTypeRsp rsp) {
                        if (activity.isShowLoading()){
                            activity.showLoading(false, 2);
                            view.setRequesting(false);
                        }
                        // Runs whatever the loading state is: it hides the placeholder and also
                        // clears the view's requesting flag.
                        view.showEmptyState(true);
                        // When the response has no category list, nothing is passed to the view
                        // and the grid keeps its previous content.
                        if (rsp.getCategorys() != null) {
                            List<OpenGroupTypeRsp.OpenGroupTypeList> lists = rsp.getCategorys();
                            view.showGroupTypes(lists);
                        }
                    }
                });
    }

    public void setAdapter(GroupTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
