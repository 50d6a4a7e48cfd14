/*
 * Sends the logged-in user's birthday-hidden flag to the server through the repository's HTTP data
 * source, then only logs the outcome.
 */
package song;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;

import logging.Logger;

/** The birthday page's request: whether the logged-in user's birthday is hidden (1) or shown (0). */
public class NativeSongDao {
    private final Logger logger = Logger.createLogger(getClass());

    public void setBirthdayHideFlag(short flag) {
        VVApplication app = VVApplication.getApplicationLike();
        String userId = app.getServiceFactory().getServiceProvider(LoginManager.class).getStringLoginAccountID();
        // Nothing is returned to the caller; success or failure shows up only as a log line with
        // the flag value and the response's success state.
        app.getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .sendEditUserInfoHideBirthdayFlag(userId, flag)
                .subscribe(rsp -> logger.info("hide birthday " + flag + ": " + rsp.isSuccess()),
                        e -> logger.error(e, "sendEditUserInfoHideBirthdayFlag"));
    }
}
