/*
 * Static helpers that read, set and clear the "special follow" mark on another user through
 * DataSourceHttpApi, handling each result on the main thread. setSpecialFollow takes the current
 * state and sends the opposite request. Adding shows a confirmation dialog and reports true only
 * from its confirm button, while cancelling shows a toast and reports false at once.
 * querySpecialFollowState turns the server's numeric result into a SpecialFollowState. Each call
 * parses the user id with Long.parseLong, so a non-numeric id throws NumberFormatException before
 * any request is sent.
 */
package com.vv51.mvbox.society.linkman;

import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.SpecialFollowRsp;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;

import com.vv51.mvbox.dialog.NormalDialogFragment;

import rx.android.schedulers.AndroidSchedulers;

public class SpecialFollowManager {

    /**
     * isSpecialFollow is the state before the change: false adds the mark, true removes it. The
     * callback is invoked only on success.
     */
    public static void setSpecialFollow(DataSourceHttpApi dataSourceHttpApi, FragmentManager fragmentManager, SpaceUser spaceUser, boolean isSpecialFollow, SpecialFollowCallback callback) {
        if (!isSpecialFollow) {
            addSpecialFollow(dataSourceHttpApi, fragmentManager, spaceUser, callback);
        } else {
            cancelSpecialFollow(dataSourceHttpApi, spaceUser, callback);
        }
    }

    public static void querySpecialFollowState(DataSourceHttpApi dataSourceHttpApi, SpaceUser spaceUser, SpecialFollowStateCallback callback) {
        dataSourceHttpApi.querySpecialFollow(Long.parseLong(spaceUser.getUserID()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<SpecialFollowRsp>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.showText(ResourceUtil.getString(R.string.net_data_error));
                    }

                    @Override
                    public void onNext(SpecialFollowRsp specialFollowRsp) {
                        // With no callback the response is dropped, and no error toast is shown
                        // either.
                        if (callback == null) {
                            return;
                        }
                        if (specialFollowRsp != null && specialFollowRsp.isSuccess()) {
                            // Result 1 maps to SPECIAL, 0 to COMMON, and any other value, such as
                            // 2 or -1, to NONE.
                            if (specialFollowRsp.getResult() == 1) {
                                callback.onState(SpecialFollowState.SPECIAL_FOLLOW_STATE_SPECIAL);
                            } else if (specialFollowRsp.getResult() == 0) {
                                callback.onState(SpecialFollowState.SPECIAL_FOLLOW_STATE_COMMON);
                            } else {
                                callback.onState(SpecialFollowState.SPECIAL_FOLLOW_STATE_NONE);
                            }
                        } else {
                            // An unsuccessful response shows the server's message; a null response
                            // shows the generic failure text.
                            ToastUtil.showMessage(specialFollowRsp != null ? specialFollowRsp.getRetMsg() : ResourceUtil.getString(R.string.operate_failed));
                        }
                    }
                });
    }

    /**
     * Errors are silent here. Only a successful response shows the success dialog.
     */
    private static void addSpecialFollow(DataSourceHttpApi dataSourceHttpApi, FragmentManager fragmentManager, SpaceUser spaceUser, SpecialFollowCallback callback) {
        // On success a one-button dialog is shown through the given FragmentManager. The callback
        // fires only from its confirm button; closing it through onCancel calls nothing, even
        // though the mark is already set.
        dataSourceHttpApi.addSpecialFollow(Long.parseLong(spaceUser.getUserID()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<SpecialFollowRsp>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onNext(SpecialFollowRsp specialFollowRsp) {
                        if (specialFollowRsp != null && specialFollowRsp.isSuccess()) {
                            NormalDialogFragment confirmDialogFragment = NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.linkman_setting_success), ResourceUtil.getString(R.string.linkman_bottom_dialog_desc), 1);
                            confirmDialogFragment.setConfirmButtonText(ResourceUtil.getString(R.string.linkman_bottom_dialog_button));
                            confirmDialogFragment.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                                @Override
                                public void onCancel(NormalDialogFragment confirmDialogFragment) {
                                    confirmDialogFragment.dismissAllowingStateLoss();
                                }

                                @Override
                                public void onConfirm(NormalDialogFragment confirmDialogFragment) {
                                    confirmDialogFragment.dismissAllowingStateLoss();
                                    if (callback != null) {
                                        callback.onResult(true);
                                    }
                                }
                            });
                            confirmDialogFragment.show(fragmentManager, "NormalDialogFragment");
                        } else {
                            ToastUtil2.showText(ResourceUtil.getString(R.string.operate_failed));
                        }
                    }
                });
    }

    private static void cancelSpecialFollow(DataSourceHttpApi dataSourceHttpApi, SpaceUser spaceUser, SpecialFollowCallback callback) {
        dataSourceHttpApi.deleteSpecialFollow(Long.parseLong(spaceUser.getUserID()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<SpecialFollowRsp>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil2.showText(ResourceUtil.getString(R.string.operate_failed));
                    }

                    @Override
                    public void onNext(SpecialFollowRsp specialFollowRsp) {
                        if (specialFollowRsp != null && specialFollowRsp.isSuccess()) {
                            // Shown with the application context because this helper holds no
                            // activity.
                            ToastUtil2.show(VVApplication.getApplicationLike(), ResourceUtil.getString(R.string.linkman_cancel_special_follow_toast), 0);
                            if (callback != null) {
                                // false reports the new, non-special state.
                                callback.onResult(false);
                            }
                        } else {
                            ToastUtil2.showText(ResourceUtil.getString(R.string.operate_failed));
                        }
                    }
                });
    }

    /**
     * Receives the state read by querySpecialFollowState; called only when a callback is given and
     * the response succeeds.
     */
    public static interface SpecialFollowStateCallback {

        void onState(SpecialFollowState specialFollowState);

    }

    /**
     * Receives the new state after a change: true once the add dialog is confirmed, false after a
     * successful cancel.
     */
    public static interface SpecialFollowCallback {

        void onResult(boolean isSpecialFollow);

    }

    /**
     * NONE covers any query result other than 0 or 1.
     */
    public enum SpecialFollowState {
        SPECIAL_FOLLOW_STATE_SPECIAL,
        SPECIAL_FOLLOW_STATE_COMMON,
        SPECIAL_FOLLOW_STATE_NONE,
    }
}
