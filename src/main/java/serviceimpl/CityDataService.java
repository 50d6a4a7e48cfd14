/*
 * Sends the hide-city flag for the logged-in account through the repository's HTTP data source and
 * only logs the outcome. Nothing is returned or retried. Without a login manager or a logged-in
 * user, it logs an error and sends nothing.
 */
package serviceimpl;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;

import logging.Logger;
import rx.Subscriber;
import service.CityService;

/** Sends the logged-in user's hide-city flag ({@code sendEditUserInfoHideCityFlag}). */
public class CityDataService implements CityService {

    private static final Logger log = Logger.create(CityDataService.class);

    @Override
    public void sendCityFlag(short flag) {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(LoginManager.class);
        // This guard ensures the account id read below belongs to a logged-in user.
        if (loginManager == null || !loginManager.hasAnyUserLogin()) {
            log.error("sendCityFlag without a login");
            return;
        }
        // No scheduler is set here, so the request and these callbacks run on whatever threads the
        // data source's observable uses.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .sendEditUserInfoHideCityFlag(loginManager.getStringLoginAccountID(), flag)
                .subscribe(new Subscriber<Rsp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the caller never learns that the flag was not
                        // saved.
                        log.error("sendCityFlag " + e);
                    }

                    @Override
                    public void onNext(Rsp rsp) {
                        // A null reply is logged as a null return code instead of being
                        // dereferenced.
                        log.info("sendCityFlag " + flag + " answered " + (rsp == null ? null : rsp.getRetCode()));
                    }
                });
    }
}
