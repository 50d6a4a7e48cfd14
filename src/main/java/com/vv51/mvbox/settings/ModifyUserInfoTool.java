/*
 * Sends a single user-setting change to the server and reports the result through a
 * SaveResultListener. The constructor reads the logged-in account id and the HTTP data source from
 * the activity's services. setListener must be called before saveUserInfo, because both response
 * paths call the listener directly. The setting is named by an EUserInfoFieldType constant, whose
 * name is sent as the field key.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import rx.android.schedulers.AndroidSchedulers;

public class ModifyUserInfoTool {
    /**
     * Four option labels that every enum constant uses by default.
     */
    public static final String[] defaultOptions = new String[]{"所有人", "我的好友", "我关注的", "禁止"};

    public enum EUserInfoFieldType {
        warnVoice,
        messageVibrancy,
        revMsgPushFlag,
        flowerPushFlag,
        commentPushFlag,
        sharePushFlag,
        praisePushFlag,
        commentFlag,
        shareFlag,
        livePushFlag,
        openRoomPushFlag,
        onmicPushFlag,
        friendLookFlag,
        hideWealthFlag,
        hideSpaceFlag,
        hideFamilyFlag,
        privateGiftFlag,
        listenPushFlag,
        visitPushFlag,
        revMsgFlag,
        stealthaccessFlag,
        liveLinePushFlag,
        cityShowFlag,
        relationFlag,
        denyExport,
        closeRecommend,
        atmeMsgPushFlag,
        recmdContactsFlag;

        /**
         * Each constant is built with the no-argument constructor, so all of them hold this same
         * array reference. Changing an element here changes the options of every constant.
         */
        public String[] options = defaultOptions;

        EUserInfoFieldType() {

        }

        EUserInfoFieldType(String[] options) {
            this.options = options;
        }
    }

    public interface SaveResultListener {
        void onSaveResult(EUserInfoFieldType fieldType, String result);
    }

    private BaseFragmentActivity activity;
    /**
     * Read once at construction; a later change of login is not seen by this instance.
     */
    private final String accountId;
    private DataSourceHttpApi httpApi;
    private SaveResultListener listener;

    public ModifyUserInfoTool(BaseFragmentActivity activity) {
        this.activity = activity;
        accountId = activity.getServiceProvider(LoginManager.class).getStringLoginAccountID();
        httpApi = this.activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    public void setListener(SaveResultListener listener) {
        this.listener = listener;
    }

    /**
     * fieldType.toString() yields the constant's name, so for example hideSpaceFlag is sent as the
     * string "hideSpaceFlag". Results are delivered on the main thread, so the listener may update
     * views.
     */
    public void saveUserInfo(EUserInfoFieldType fieldType, String fieldValue) {
        httpApi.getSaveUserInfoRsp(accountId, fieldType.toString(), fieldValue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<Rsp>() {
                    @Override
                    public void call(Rsp rsp) {
                        // A null response, an unsuccessful response and onError all report an
                        // empty string. A success reports the return code as text, e.g. retCode 0
                        // becomes "0", so callers tell failure from success by the empty result.
                        if (rsp == null || !rsp.isSuccess()) {
                            listener.onSaveResult(fieldType, "");
                            return;
                        }
                        listener.onSaveResult(fieldType, String.valueOf(rsp.getRetCode()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onSaveResult(fieldType, "");
                    }
                });
    }


}
