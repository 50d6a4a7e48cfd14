package modifypsw;

import android.app.Activity;
import android.widget.Toast;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.Arrays;

import logging.Logger;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The change-password requests of the logged-in user (Conf's addresses; the bind-phone page's
 * requests go through {@link #call} and {@link #get} too): a code sent to the
 * security phone ({@code reqSecurityPhoneVertifyCode}), the code checked
 * ({@code validateVertifyCodeForModifyPsw}), the new password set with it ({@code getModifyPSWUrl}).
 * An answer other than 1000 shows the server's message, a failed request the network failure.
 */
public final class ModifyPswModel {

    private static final Logger log = Logger.create(ModifyPswModel.class);

    private ModifyPswModel() {
    }

    static Observable<Rsp> sendCode() {
        return get(conf().reqSecurityPhoneVertifyCode(Arrays.asList(userId())));
    }

    static Observable<Rsp> verifyCode(String code) {
        return get(conf().validateVertifyCodeForModifyPsw(Arrays.asList(userId(), code)));
    }

    /** type 0 and no binding user or auth code: the plain change of the user's own password (a guess; the tree names no types). */
    static Observable<Rsp> modify(String code, String newPassword) {
        return get(conf().getModifyPSWUrl(Arrays.asList(userId(), code, newPassword, 0, "", "")));
    }

    /** Runs onSuccess on the main thread when the server answers 1000. */
    public static void call(Activity activity, Observable<Rsp> request, Runnable onSuccess) {
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Rsp>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                log.error("request " + e);
                ToastUtil2.show(activity, activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(Rsp rsp) {
                if (rsp != null && rsp.getRetCode() == 1000) {
                    onSuccess.run();
                } else {
                    String msg = rsp == null ? null : rsp.getToastMsg();
                    ToastUtil2.show(activity, msg == null || msg.isEmpty()
                            ? activity.getString(R.string.http_none_error) : msg, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    public static String userId() {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        return loginManager != null && loginManager.hasAnyUserLogin() ? loginManager.getStringLoginAccountID() : "";
    }

    public static Conf conf() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
    }

    public static Observable<Rsp> get(String url) {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).requestByGetMethod(url, Rsp.class);
    }
}
