package l80;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads a group's info for its welcome page and hands a chosen welcome back to the page (which
 * returns it to the page that opened it: no request of the tree sets the welcome on the server).
 */
public class GroupWelcomeLoader {

    private final Logger logger = Logger.create(getClass());
    private final GroupInfoListener listener;
    private final long groupId;

    public GroupWelcomeLoader(GroupInfoListener listener, long groupId) {
        this.listener = listener;
        this.groupId = groupId;
    }

    public void loadGroupInfo() {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .getGroupInfo(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp != null && rsp.result != null) {
                        listener.onGroupInfoLoaded(rsp.result);
                    }
                }, e -> logger.error(Logger.getStackTrace(e)));
    }

    public void updateWelcomeType(int welcomeType) {
        updateWelcome(welcomeType, null);
    }

    public void updateWelcome(int welcomeType, String customWelcome) {
        listener.onWelcomeChosen(welcomeType, customWelcome);
    }
}
