/*
 * Backs a room header view in the K room screen: it shows the current room's cover, name, label
 * and display number, and lets the user copy that number or ask to join the family tied to the
 * room. refreshRoomInfo reads the room from KShowMaster, fills the views and, for rooms that are
 * neither ordinary nor of the null type, loads the login user id and the anchor's family into
 * shared fields. A join goes through requestJoinFamily, which checks qualification on the server
 * and then routes to joinFamily or to one of several dialogs by the result code. The shared
 * requestTime and lastRequestTime fields hold a 10 second guard across that whole chain of
 * requests. Server replies are observed on the Android main thread, so every callback can touch
 * views and dialogs directly.
 */
package com.vv51.mvbox.kroom.selfview;

import android.content.ClipData;
import android.content.Context;
import android.os.Process;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.BaseDialogFragment;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.family.familyhome.views.FamilyHomeInfoView;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.FamilyInfo;
import com.vv51.mvbox.repository.entities.http.FamilyApplyRsp;
import com.vv51.mvbox.repository.entities.http.FamilyCancelRsp;
import com.vv51.mvbox.repository.entities.http.QueryFamilyRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.ClipboardHelper;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Custom RelativeLayout that inflates its own layout in every constructor and takes its services
 * from the application's service factory instead of having them passed in.
 */
public class FamilyButton extends RelativeLayout {
    private Status status;
    /**
     * Picks what a tap on clickListener does; it starts at NONE, which makes a tap do nothing
     * after the login check.
     */
    private FamilyHomeInfoView.FuncBtnType funcBtnType = FamilyHomeInfoView.FuncBtnType.NONE;
    /**
     * Sentinel -1 means no user is logged in; isUserNotLogin compares against exactly this value,
     * and getMyUserId writes it back when login is missing.
     */
    private long userId = -1; // 登录用户Id

    private ImageContentView coverView;
    private TextView roomNameView;
    private TextView roomNumberView;
    private BaseFragmentActivity activity;
    private DataSourceHttpApi dataSource;
    private TextView roomLabelView;
    private KShowMaster showMaster;

    /**
     * Width of the join guard window; requestJoinFamily ignores taps while less than or equal to
     * this many milliseconds have passed since requestTime.
     */
    private final long debounceMillis = 10000L;
    /**
     * Start time of the request now in flight, or 0 when none is; every reply or error in the join
     * chain sets it back to 0 so the next tap passes at once.
     */
    private long requestTime = 0L;
    /**
     * Time of the last tap that started a join; follow-up requests copy it into requestTime, so
     * the guard window stays measured from the user's tap and not from each later request.
     */
    private long lastRequestTime = 0L;
    private FamilyInfo familyInfo; // 家族信息
    /**
     * Family id sent with the qualify check and the apply request; it is overwritten by the id
     * from getQueryMyFamilyInfo once that query returns a family, and until then this initial
     * value is what gets sent.
     */
    private long familyId = 396; // 查用户家族，家族ID

    public FamilyButton(Context context) {
        super(context);
        initView(context, null);
    }

    public FamilyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FamilyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Info dialog for result -4 from the qualify check; its only action is to dismiss itself.
     */
    private void showClosedDialog() {
        // All dialogs of the join flow share the "familyDialog" tag, so an older one still on
        // screen is removed before a new one is added.
        BaseDialogFragment fragment = (NormalDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("familyDialog");
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
            // Runs the removal now so the old fragment is gone before show adds a new fragment
            // under the same tag.
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.text_dialog_error_title), ResourceUtil.getString(R.string.family_home_is_24h_in_close), 1)
                .setConfirmButtonText(ResourceUtil.getString(R.string.i_know_i)).
                setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onConfirm(NormalDialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onCancel(NormalDialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }
                })
                .show(activity.getSupportFragmentManager(), "familyDialog");
    }

    /**
     * Result -1 path: looks up the login user's own family to put its name into the message,
     * unlike getQueryMyFamilyInfo, which queries by the anchor id.
     */
    private void showJoinOtherFamilyDialog() {
        // Restores the tap time so the guard from requestJoinFamily still covers this second
        // request.
        requestTime = lastRequestTime;
        dataSource.getQueryMyFamilyInfo(userId).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<QueryFamilyRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(ResourceUtil.getString(R.string.please_try_again));
                requestTime = 0L;
            }

            @Override
            public void onNext(QueryFamilyRsp queryFamilyRsp) {
                requestTime = 0L;
                // Stays an empty string when the reply has no family, so the message is formatted
                // with an empty name.
                String familyName = "";
                if (null != queryFamilyRsp.getFamily()) {
                    familyName = queryFamilyRsp.getFamily().getName();
                }
                // Done inside onNext so the dialog only appears after the name is known.
                BaseDialogFragment fragment = (NormalDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("familyDialog");
                if (fragment != null) {
                    fragment.dismissAllowingStateLoss();
                    activity.getSupportFragmentManager().executePendingTransactions();
                }
                NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.text_dialog_error_title), StringFormatUtil.format(ResourceUtil.getString(R.string.family_home_is_join_other), familyName), 1)
                        .setConfirmButtonText(ResourceUtil.getString(R.string.i_know_i)).
                        setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                            @Override
                            public void onConfirm(NormalDialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                            }

                            @Override
                            public void onCancel(NormalDialogFragment dialogFragment) {
                                dialogFragment.dismiss();
                            }
                        })
                        .show(activity.getSupportFragmentManager(), "familyDialog");
            }
        });
    }

    /**
     * 显示加入失败对话框
     */
    private void showJoinFailDialog(String alert) {
        // Fallback dialog for any qualify result that no other branch handles.
        BaseDialogFragment fragment = (NormalDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("familyDialog");
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        // Uses the server's alert text when it is not empty, otherwise the default join failure
        // string.
        NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.text_dialog_error_title), (StringUtils.isEmpty(alert) ? ResourceUtil.getString(R.string.family_home_join_fail) : alert), 1)
                .setConfirmButtonText(ResourceUtil.getString(R.string.i_know_i)).
                setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onConfirm(NormalDialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onCancel(NormalDialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }
                })
                .show(activity.getSupportFragmentManager(), "familyDialog");
    }

    /**
     * True only for the -1 sentinel, so it also holds before getMyUserId has ever run, for example
     * in ordinary rooms where refreshRoomInfo skips it.
     */
    private boolean isUserNotLogin() {
        return userId == -1;
    }

    /**
     * Compares with getRoomType, which yields the NULL type when no room info is loaded, so a
     * missing room never counts as a group room.
     */
    private boolean isGroupRoom() {
        return Const.KRoomType.GROUP_ROOM.getType() == getRoomType();
    }

    /**
     * The context must be a BaseFragmentActivity, since the cast below throws otherwise and the
     * dialogs need its fragment manager.
     */
    private void initView(Context context, AttributeSet attrs) {
        activity = (BaseFragmentActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.selfview_family_button, this);
        coverView = (ImageContentView) view.findViewById(R.id.tv_k_family_room_cover);
        roomNameView = (TextView) view.findViewById(R.id.tv_k_room_name);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_room_number);
        roomNumberView = (TextView) view.findViewById(R.id.tv_k_room_number);
        roomLabelView = (TextView) view.findViewById(R.id.tv_room_label);

        // The services are fetched before refreshRoomInfo runs, because that call uses showMaster
        // and, through getQueryMyFamilyInfo, dataSource.
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        dataSource = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);

        // Fills the views at construction time; callers can call refreshRoomInfo again once the
        // room info changes.
        refreshRoomInfo();

        // Only the room number row is clickable here; tapping it copies the number.
        layout.setOnClickListener(view1 -> onLayoutClick(view1));
    }

    /**
     * Join button handler; it has a 1500 ms fast-tap guard, sends users who are not logged in to
     * the login screen, and only reacts when funcBtnType is JOIN or UNDER_REVIEW.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (DensityUtil.isFastDoubleClick(v, 1500L)) {
                return;
            }
            if (isUserNotLogin()) {
                ActivityUtil.startLogin(activity);
                return;
            }
            // JOIN goes through the guarded join chain; UNDER_REVIEW only offers to cancel an
            // application still waiting for review.
            switch (funcBtnType) {
                case JOIN:
                    requestJoinFamily();
                    break;
                case UNDER_REVIEW:
                    onUnderReviewClick();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 申请入家族
     */
    private void requestJoinFamily() {
        // Example: requestTime 0 makes the gap huge, so the first tap passes; a tap at 100000 sets
        // it to 100000, and a second tap at 105000 gives 5000, which is at most 10000, so it is
        // dropped.
        if ((System.currentTimeMillis() - requestTime) <= debounceMillis) {
            return;
        }

        // Checks run in this order: guard, network, family loaded, family state; each failure
        // shows a toast and sends no request.
        if (!status.isNetAvailable()) {
            ToastUtil.show(ResourceUtil.getString(R.string.ui_space_no_net));
            return;
        }

        if (familyInfo == null) {
            ToastUtil.show(ResourceUtil.getString(R.string.req_my_family_info_fail));
            return;
        }

        // A family whose state is 4 gets a toast and no request; the value is compared as it
        // stands.
        if (familyInfo.getState() == 4) {
            ToastUtil.show(ResourceUtil.getString(R.string.family_join_but_freeze));
            return;
        }
        /* 申请入家族 */
        lastRequestTime = requestTime = System.currentTimeMillis();
        // Both time fields are set just before this call, so the tap time is kept in
        // lastRequestTime for the follow-up requests made from the branches below.
        getApplyQualifyObservable()
                .subscribe(new rx.Observer<FamilyApplyRsp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(ResourceUtil.getString(R.string.please_try_again));
                        requestTime = 0L;
                    }

                    @Override
                    public void onNext(FamilyApplyRsp applyRsp) {
                        // The reply clears the guard before any branch runs; branches that send
                        // another request put the tap time back themselves.
                        requestTime = 0L;
                        if (applyRsp.getResult() == 1) {
                            // 可以去申请入该家族；
                            joinFamily();
                        } else if (applyRsp.getResult() == -1) {
                            // 已加入其他家族
                            showJoinOtherFamilyDialog();
                        } else if (applyRsp.getResult() == -2) {
                            // 有待创建的家族
                            showCreatingFamilyDialog();
                        } else if (applyRsp.getResult() == -3) {
                            // 有待审核的加入申请
                            showCancelApplyDialog();
                        } else if (applyRsp.getResult() == -4) {
                            // -4 申请注销家族
                            showClosedDialog();
                        } else if (applyRsp.getResult() == -5) {
                            // Result -5 only shows an info dialog and sends no further request.
                            showCreateFamilyDialog();
                        } else {
                            // 服务器提示，为空时用默认文案
                            showJoinFailDialog(applyRsp.getAlert());
                        }
                    }
                });
    }

    /**
     * Click target bound in initView; the view argument is not used.
     */
    private void onLayoutClick(View view) {
        copyRoomNumber();
    }

    /**
     * Does nothing when no room info is loaded; otherwise copies the display number as plain text.
     */
    private void copyRoomNumber() {
        RoomInfo kRoomInfo = showMaster.getKRoomInfo();
        if (kRoomInfo == null) {
            return;
        }
        // The display number comes from getRoomShowNo, the same value refreshRoomInfo shows after
        // its prefix string.
        ClipData clipData = ClipData.newPlainText("text", String.valueOf(kRoomInfo.getRoomShowNo()));
        try {
            ClipboardHelper.INSTANCE.setPrimaryClip(activity, clipData);
            showCopySuccessToast();
        } catch (Exception e) {
            // A clipboard failure shows no toast; the stack trace is reported with the process uid
            // and process name instead.
            String stackMsg = Logger.getStackTraceString(e);
            StatReporter4.reportException(Process.myUid(),
                    VVApplication.getApplicationLike().getCurrentProcessName(), stackMsg);
        }
    }

    /**
     * Shows a toast built from a custom layout instead of a text toast; the layout is inflated
     * with no parent.
     */
    private void showCopySuccessToast() {
        Toast toast = new Toast(getContext());
        toast.setView(activity.getLayoutInflater()
                .inflate(R.layout.item_toast_black, null));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Writes userId from the login manager, or -1 when the manager is missing or nobody is logged
     * in.
     */
    private void getMyUserId() {
        LoginManager accountManager =
                VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        // The null check comes first, so hasAnyUserLogin is never called on a missing manager.
        if (accountManager != null && accountManager.hasAnyUserLogin()) {
            userId = accountManager.queryUserInfo().getUserId();
        } else {
            userId = -1;
        }
    }

    /**
     * Loads the family of the room's anchor, not of the login user, and keeps it in familyInfo and
     * familyId for requestJoinFamily.
     */
    private void getQueryMyFamilyInfo() {
        dataSource.getQueryMyFamilyInfo(showMaster.getAnchorId()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<QueryFamilyRsp>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Also clears the join guard, although this query does not set it.
                requestTime = 0L;
            }

            @Override
            public void onNext(QueryFamilyRsp queryFamilyRsp) {
                if (null != queryFamilyRsp && null != queryFamilyRsp.getFamily()) {
                    familyInfo = queryFamilyRsp.getFamily();
                    familyId = familyInfo.getFamilyID();
                } else {
                    // A missing family is reported only outside group rooms; familyInfo then stays
                    // as it was, and requestJoinFamily stops with the same failure toast while it
                    // is null.
                    if (!isGroupRoom()) {
                        ToastUtil.show(ResourceUtil.getString(R.string.req_my_family_info_fail));
                    }
                }
            }
        });
    }

    /**
     * Falls back to the NULL room type when no room is loaded, so callers never need to check
     * showMaster themselves.
     */
    private int getRoomType() {
        RoomInfo roomInfo = showMaster.getKRoomInfo();
        if (roomInfo != null) {
            return roomInfo.getRoomType();
        }
        return Const.KRoomType.NULL.getType();
    }

    /**
     * Sends the actual join application with the current userId and familyId; it runs after
     * qualification result 1 or after a pending creation or application has been cancelled.
     */
    private void joinFamily() {
        // Keeps the guard window anchored to the original tap while the apply request is in
        // flight.
        requestTime = lastRequestTime;
        // 申请入家族
        dataSource.getApplyFamily(userId, familyId).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Rsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(ResourceUtil.getString(R.string.please_try_again));
                requestTime = 0L;
            }

            @Override
            public void onNext(Rsp rsp) {
                requestTime = 0L;
                String content = "";
                // A return code of 1000 shows the default success text; any other code shows the
                // server's toast message, or an empty body when that is empty.
                if (rsp.getRetCode() == 1000) {
                    content = ResourceUtil.getString(R.string.family_home_in_join_success_def);
                } else {
                    content = !StringUtils.isEmpty(rsp.getToatMsg()) ? rsp.getToatMsg() : "";
                }

                // Uses its own "joinToFamilyDialog" tag, so it only replaces an earlier result
                // dialog and leaves "familyDialog" dialogs alone.
                BaseDialogFragment fragment = (NormalDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("joinToFamilyDialog");
                if (fragment != null) {
                    fragment.dismissAllowingStateLoss();
                    activity.getSupportFragmentManager().executePendingTransactions();
                }
                NormalDialogFragment normalDialogFragment = NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.text_dialog_error_title), content, 1);
                normalDialogFragment.setConfirmButtonText(ResourceUtil.getString(R.string.i_know_i));
                normalDialogFragment.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onConfirm(NormalDialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onCancel(NormalDialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }
                });
                normalDialogFragment.show(activity.getSupportFragmentManager(), "joinToFamilyDialog");
            }
        });

    }

    /**
     * Shared by requestJoinFamily and onUnderReviewClick; it is switched to the main thread here
     * so both observers can show dialogs.
     */
    private rx.Observable<FamilyApplyRsp> getApplyQualifyObservable() {
        return dataSource.getCheckFamilyApplyQualify(userId, familyId).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 有待创建的家族，确认后取消创建再申请加入
     */
    private void showCreatingFamilyDialog() {
        BaseDialogFragment fragment = (NormalDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("familyDialog");
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        // Result -2 path: confirming cancels the pending family creation and then applies to join.
        NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.text_dialog_error_title), ResourceUtil.getString(R.string.family_home_join_is_has_create), 3)
                .setConfirmButtonText(ResourceUtil.getString(R.string.continue_to_join)).
                setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onConfirm(NormalDialogFragment dialogFragment) {
                        // Puts the tap time back into the guard for the cancel request and the
                        // join that may follow.
                        requestTime = lastRequestTime;
                        // 取消创建家族
                        dataSource.getCancelCreateFamilyUrl(userId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new rx.Observer<FamilyCancelRsp>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtil.show(ResourceUtil.getString(R.string.please_try_again));
                                        requestTime = 0L;
                                    }
                                    @Override
                                    public void onNext(FamilyCancelRsp cancelRsp) {
                                        // Only result 1 goes on to joinFamily; any other result
                                        // ends the chain without a message.
                                        requestTime = 0L;
                                        if (cancelRsp.getResult() == 1) {
                                            joinFamily();
                                        }
                                    }
                                });
                        // The dialog closes right away, while the cancel request is still running.
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onCancel(NormalDialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }
                }).show(activity.getSupportFragmentManager(), "familyDialog");
    }

    /**
     * 有待审核的加入申请，确认后取消该申请再申请加入
     */
    private void showCancelApplyDialog() {
        // Result -3 path: confirming withdraws the application still under review and then sends a
        // new one.
        BaseDialogFragment fragment = (NormalDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("familyDialog");
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.text_dialog_error_title), ResourceUtil.getString(R.string.family_home_join_check_need_cancel), 3)
                .setConfirmButtonText(ResourceUtil.getString(R.string.re_apply)).
                setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onConfirm(NormalDialogFragment dialogFragment) {
                        // Puts the tap time back into the guard for the cancel request and the new
                        // application.
                        requestTime = lastRequestTime;
                        // 取消待审核的加入家族申请
                        dataSource.getCancelApplyFamily(userId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new rx.Observer<FamilyCancelRsp>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtil.show(ResourceUtil.getString(R.string.please_try_again));
                                        requestTime = 0L;
                                    }

                                    @Override
                                    public void onNext(FamilyCancelRsp cancelRsp) {
                                        requestTime = 0L;
                                        // On result 1 the new application is sent at once;
                                        // otherwise a toast says the cancel failed.
                                        if (cancelRsp.getResult() == 1) {
                                            joinFamily();
                                        } else {
                                            ToastUtil.show(ResourceUtil.getString(R.string.family_home_cancel_join_fail));
                                        }
                                    }
                                });
                        // Closes the dialog without waiting for the cancel reply.
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onCancel(NormalDialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }
                }).show(activity.getSupportFragmentManager(), "familyDialog");
    }

    /**
     * Info dialog for result -5; its only action is to dismiss itself.
     */
    private void showCreateFamilyDialog() {
        BaseDialogFragment fragment = (NormalDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("familyDialog");
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.text_dialog_error_title), ResourceUtil.getString(R.string.family_home_is_create_a_family), 1)
                .setConfirmButtonText(ResourceUtil.getString(R.string.i_know_i)).
                setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onConfirm(NormalDialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onCancel(NormalDialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }
                })
                .show(activity.getSupportFragmentManager(), "familyDialog");
    }

    /**
     * Does nothing when no room is loaded, so the views keep their previous content.
     */
    public void refreshRoomInfo() {
        RoomInfo kRoomInfo = showMaster.getKRoomInfo();
        if (kRoomInfo == null) {
            return;
        }
        String roomCover = kRoomInfo.getCover();
        KRoomUser anchor = kRoomInfo.getAnchor();
        // Example: a room with an empty cover and an anchor shows the anchor's image; with no
        // anchor the empty cover is passed as it is.
        if (null != anchor && StringUtils.isEmpty(roomCover)) {
            roomCover = anchor.getUserImg();
        }
        coverView.setImageUri(roomCover);
        roomNameView.setText(kRoomInfo.getRoomName());
        // The label view is hidden when the label name is empty and shown again once it has text.
        if (!StringUtils.isEmpty(kRoomInfo.getRoomLabelName())) {
            roomLabelView.setText(kRoomInfo.getRoomLabelName());
            roomLabelView.setVisibility(VISIBLE);
        } else {
            roomLabelView.setVisibility(GONE);
        }
        // Builds the row text from the room id prefix string and the display number, the same
        // number copyRoomNumber puts on the clipboard.
        roomNumberView.setText(ResourceUtil.getString(R.string.room_detail_id) + kRoomInfo.getRoomShowNo());

        // Only rooms that are neither ordinary nor of the null type load the user id and the
        // anchor's family, so in other rooms userId stays -1 and familyInfo stays null.
        if (kRoomInfo.getRoomType() != Const.KRoomType.ORDINARY_ROOM.getType()
                && kRoomInfo.getRoomType() != Const.KRoomType.NULL.getType()) {
            // 获取登录用户Id
            getMyUserId();
            /* 查用户家族 */
            getQueryMyFamilyInfo();
        }
    }

    /**
     * Called for UNDER_REVIEW taps; unlike requestJoinFamily it has no family or state checks and
     * never reads or writes the guard fields.
     */
    public void onUnderReviewClick() {
        if (!status.isNetAvailable()) {
            ToastUtil.show(ResourceUtil.getString(R.string.ui_space_no_net));
            return;
        }

        // Reuses the qualify check only to learn whether an application is still pending.
        getApplyQualifyObservable().subscribe(new rx.Observer<FamilyApplyRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(ResourceUtil.getString(R.string.please_try_again));

            }

            @Override
            public void onNext(FamilyApplyRsp applyRsp) {

                // Any result other than -3 ends here with no dialog and no message.
                if (applyRsp.getResult() == -3) {
                    // -3 表示已经提交过申请，继续申请，提示用户取消以前申请
                    String content = !StringUtils.isEmpty(applyRsp.getAlert()) ? applyRsp.getAlert() : ResourceUtil.getString(R.string.family_home_in_join_review);

                    // Uses its own "CancelToFamilyDialog" tag, so only an earlier copy of this
                    // dialog is replaced.
                    BaseDialogFragment fragment = (NormalDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CancelToFamilyDialog");
                    if (fragment != null) {
                        fragment.dismissAllowingStateLoss();
                        activity.getSupportFragmentManager().executePendingTransactions();
                    }
                    NormalDialogFragment normalDialogFragment = NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.text_dialog_error_title), content, 3);
                    normalDialogFragment.setConfirmButtonText(ResourceUtil.getString(R.string.family_home_in_join_review_confim));
                    normalDialogFragment.setCancelButtonText(ResourceUtil.getString(R.string.family_home_in_join_review_cancel));
                    normalDialogFragment.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                        // Confirming only withdraws the pending application; unlike
                        // showCancelApplyDialog it does not apply again.
                        @Override
                        public void onConfirm(NormalDialogFragment dialogFragment) {
                            // 确认，则继续取消 申请加入家族的申请
                            dataSource.getCancelApplyFamily(userId).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<FamilyCancelRsp>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.show(ResourceUtil.getString(R.string.please_try_again));
                                }

                                @Override
                                public void onNext(FamilyCancelRsp cancelRsp) {
                                    // Result 1 shows the success toast; any other result shows the
                                    // failure toast.
                                    if (cancelRsp.getResult() == 1) {
                                        ToastUtil.show(ResourceUtil.getString(R.string.family_home_cancel_join_success));
                                    } else {
                                        ToastUtil.show(ResourceUtil.getString(R.string.family_home_cancel_join_fail));
                                    }
                                }
                            });

                            // The dialog closes before the cancel reply arrives; the outcome is
                            // shown only as a toast.
                            dialogFragment.dismiss();
                        }

                        @Override
                        public void onCancel(NormalDialogFragment dialogFragment) {
                            dialogFragment.dismiss();
                        }
                    });

                    // Shown inside onNext, so the dialog appears only once the qualify reply has
                    // arrived.
                    normalDialogFragment.show(activity.getSupportFragmentManager(), "CancelToFamilyDialog");
                }
            }
        });
    }
}
