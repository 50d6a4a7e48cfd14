/*
 * Sends one profile field to getSaveUserInfoRsp and passes the outcome to the ResultCallback on
 * the main thread. The account id and http source are read once, at create, from the activity's
 * services. A callback set later still receives results of requests already sent, since report
 * reads the field when the reply comes.
 */
package com.vv51.mvbox.my;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Saves one field of the user's profile (nickname, self introduction) and tells the page whether
 * the server took it.
 */
public class NicknameEditPresenter {

    public interface ResultCallback {
        void onResult(boolean isOK, String message);
    }

    private final String accountId;
    private final DataSourceHttpApi httpApi;
    private ResultCallback resultCallback;

    private NicknameEditPresenter(BaseFragmentActivity activity) {
        accountId = activity.getServiceProvider(LoginManager.class).getStringLoginAccountID();
        httpApi = activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    public static NicknameEditPresenter create(BaseFragmentActivity activity) {
        return new NicknameEditPresenter(activity);
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Only forwards to updateField; the field name is not limited to the nickname.
     */
    public void modifyNickname(String vvNum, String field, String value) {
        updateField(vvNum, field, value);
    }

    /** Sends {field: value} as the user's info to save. */
    public void updateField(String vvNum, String field, String value) {
        JSONObject info = new JSONObject();
        // For example, field "nickname" and value "Kai" send {"nickname":"Kai"}.
        info.put(field, value);
        httpApi.getSaveUserInfoRsp(accountId, vvNum, info.toJSONString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<Rsp>() {
                    @Override
                    public void call(Rsp rsp) {
                        boolean ok = rsp != null && rsp.isSuccess();
                        // A null reply counts as a failure with an empty message; otherwise the
                        // server's message goes along with its success flag.
                        report(ok, rsp == null ? "" : rsp.getToatMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the page as a failure with no message.
                        report(false, "");
                    }
                });
    }

    /** The live guard introduction: no request of the tree saves it, so the page hears a failure. */
    public void updateIntro(String intro) {
        report(false, "");
    }

    private void report(boolean ok, String message) {
        // Without a callback, the result is dropped.
        if (resultCallback != null) {
            resultCallback.onResult(ok, message);
        }
    }
}
