/*
 * A bottom-sheet dialog that collects up to 60 characters of text for one work, identified by an
 * AVID, and posts an embody request for the logged-in user. The static show method sets the AVID,
 * song, space user and callback, then shows the fragment. onCreateDialog resolves the shared
 * services, and onViewCreated wires the input box so that sending calls sendRequestEmbodyWork. On
 * success the song is updated, a song chat message goes to the space user through the social
 * service and is then reported over HTTP, and its send state is recorded. The callback receives
 * the outcome for every server response or error.
 */
package com.vv51.mvbox.dialog.embody;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.dialog.BaseCenterDialogFragment;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.EmbodyWorkRsp;
import com.vv51.mvbox.repository.entities.http.ShareVVFriendRsp;
import com.vv51.mvbox.selfview.inputbox.ExprInputBoxConfig;
import com.vv51.mvbox.selfview.inputbox.InputBoxHeightController;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;
import com.vv51.mvbox.society.chat.ChatMessageConverter;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.KeyboardUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class EmbodyWorkDialogFragment extends BaseCenterDialogFragment {

    /**
     * Each field below is filled either by the static show method and its setters or in
     * onCreateDialog, and the network callbacks read them after the dialog has been dismissed.
     */
    private Logger log = Logger.getLogger(getClass());
    private EmbodyExprInputBoxView mExprInputBoxView;
    private BaseFragmentActivity m_activity;
    /**
     * Stays 0 until setAVID is called, and is echoed back unchanged in every callback.
     */
    private long m_AVID = 0;
    private SpaceUser m_SpaceUser;
    private Status m_Status;
    private LoginManager m_LoginManager;
    private RepositoryService m_RepositoryService;
    private DataSourceHttpApi m_DataSourceHttpApi;
    private ISocialServiceManager m_SocialServiceManager;
    private Song m_Song;
    private ExprInputBoxConfig mConfig;
    /**
     * May be null, so each use below is guarded.
     */
    private EmbodyCallback m_EmbodyCallback;

    /**
     * Reuses a fragment already registered under the tag, so the setters below overwrite the
     * target of a dialog that is already open instead of stacking a second one.
     */
    public static void showEmbodyWorkDialogFragment(BaseFragmentActivity activity, long avid,
                                                    Song song, SpaceUser spaceUser, EmbodyCallback embodyCallback) {
        EmbodyWorkDialogFragment fragment = (EmbodyWorkDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("EmbodyWorkDialogFragment");
        if (fragment == null) {
            fragment = new EmbodyWorkDialogFragment();
        }

        fragment.setAVID(avid);
        fragment.setSong(song);
        fragment.setSpaceUser(spaceUser);
        fragment.setEmbodyCallback(embodyCallback);

        // executePendingTransactions runs the show at once, so a repeated call in the same frame
        // sees isAdded() as true and does not show the dialog twice.
        if (!fragment.isAdded()) {
            InputBoxHeightController.m_bIsChatPage = false;
            fragment.show(activity.getSupportFragmentManager(), "EmbodyWorkDialogFragment");
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overriding dismiss hides the soft keyboard on every close path: outside touch, root
        // click, cancel and send all end here.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_bottom_sheet) {
            @Override
            public void dismiss() {
                KeyboardUtil.hideKeyboard(EmbodyWorkDialogFragment.this.getActivity(), EmbodyWorkDialogFragment.this.getView());
                super.dismiss();
            }
        };
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Services are resolved here because onCreateDialog runs before the view is inflated, so
        // onViewCreated and sendRequestEmbodyWork can use them without null checks.
        VVApplication vvApplication = VVApplication.getApplicationLike();
        m_Status = vvApplication.getServiceFactory().getServiceProvider(Status.class);
        m_LoginManager = vvApplication.getServiceFactory().getServiceProvider(LoginManager.class);
        m_RepositoryService = vvApplication.getServiceFactory().getServiceProvider(RepositoryService.class);
        m_DataSourceHttpApi = this.m_RepositoryService.getDataSource(DataSourceHttpApi.class);
        m_SocialServiceManager = vvApplication.getServiceFactory().getServiceProvider(ISocialServiceManager.class);
        // The cast requires the host to be a BaseFragmentActivity.
        m_activity = (BaseFragmentActivity) this.getActivity();

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_embody_work, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // getRealMetrics includes system bars, so the window spans the full physical width while
        // keeping the height already set in its attributes.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mExprInputBoxView = view.findViewById(R.id.et_input_box);
        // Swallows clicks so they don't reach the root view and dismiss the dialog
        mExprInputBoxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // A tap on the root layout, outside the input box, closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Caps input at 60 characters and shows the limit toast text when that cap is reached.
        mConfig = new ExprInputBoxConfig.Builder()
                .setFlag(3)
                .setHint(m_activity.getString(R.string.embody_hint))
                .setLimit(60)
                .setLimitToast(m_activity.getString(R.string.all_text_limit))
                .addOnTextChanges(new ExprInputBoxConfig.OnInputBoxListener() {
                    @Override
                    public void onCancel() {
                        // The cancel callback fires before the dismiss. dismissAllowingStateLoss
                        // avoids an exception if the host has already saved its state.
                        if (m_EmbodyCallback != null) {
                            m_EmbodyCallback.cancel(m_AVID);
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onInputSoftChange(boolean flag) {

                    }

                    @Override
                    public boolean onTextSend(CharSequence text, comment.DynamicCommentArgs dynamicCommentArgs) {
                        // Returns true as soon as the request is started. The outcome arrives
                        // later through EmbodyCallback.
                        sendRequestEmbodyWork(text.toString());
                        return true;
                    }

                    @Override
                    public boolean onTextChange(CharSequence text) {
                        return false;
                    }
                })
                .build();
        mExprInputBoxView.startup(mConfig, m_activity, getDialog(), getChildFragmentManager());
    }

    /**
     * When offline, it shows a toast and returns with the dialog still open, so the typed text is
     * kept. Otherwise the dialog closes before the request is sent.
     */
    public void sendRequestEmbodyWork(String text) {
        if (!m_Status.isNetAvailable()) {
            ToastUtil2.show(m_activity, m_activity.getString(R.string.http_network_failure), Toast.LENGTH_SHORT);
            return;
        }
        this.dismissAllowingStateLoss();

        String content;
        // Empty input falls back to the hint text. For example, "" is sent as the embody_hint
        // string.
        if (StringUtils.isEmpty(text)) {
            content = ResourceUtil.getString(R.string.embody_hint);
        } else {
            content = text;
        }

        // With no logged-in user the method returns after the dialog has closed, without calling
        // the callback.
        if (m_LoginManager != null && m_LoginManager.hasAnyUserLogin()) {
            // The response is observed on the main thread, so the toasts and callbacks below touch
            // UI safely from the subscriber.
            m_DataSourceHttpApi.getEmbodyWorkRsp(m_AVID, m_LoginManager.queryUserInfo().getUserId(), content)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<EmbodyWorkRsp>() {
                        @Override
                        public void onCompleted() {
                            log.info("sendRequestEmbodyWork onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (m_EmbodyCallback != null) {
                                // A failed request reports result false with an acceptAVID of 0,
                                // the same values as a negative server result.
                                m_EmbodyCallback.embodyResult(m_AVID,false, 0);
                            }
                            ToastUtil2.show(m_activity, m_activity.getString(R.string.embody_failure), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onNext(EmbodyWorkRsp embodyWorkRsp) {
                            // A null response and a response whose isResult() is false both take
                            // the failure branch.
                            if (embodyWorkRsp != null && embodyWorkRsp.isResult()) {
                                ToastUtil2.show(m_activity, m_activity.getString(R.string.embody_success), Toast.LENGTH_SHORT);
                                // 设置AVID
                                m_Song.toNet().setAVID(String.valueOf(embodyWorkRsp.getAcceptAVID()));
                                m_Song.toNet().setPhotoBig(m_LoginManager.queryUserInfo().getPhoto1());
                                m_Song.toNet().setSingerId(m_LoginManager.getStringLoginAccountID());

                                // The chat message is started before the success callback, and it
                                // runs on its own without changing the result passed to the
                                // callback.
                                sendChatMessageInfo();
                                if (m_EmbodyCallback != null) {
                                    m_EmbodyCallback.embodyResult(m_AVID,true, embodyWorkRsp.getAcceptAVID());
                                }
                            } else {
                                ToastUtil2.show(m_activity, m_activity.getString(R.string.embody_failure), Toast.LENGTH_SHORT);
                                if (m_EmbodyCallback != null) {
                                    m_EmbodyCallback.embodyResult(m_AVID,false, 0);
                                }
                            }
                        }
                    });
        }
    }

    public void setSpaceUser(SpaceUser spaceUser) {
        this.m_SpaceUser = spaceUser;
    }

    public void setSong(Song song) {
        this.m_Song = song;
    }

    public void setAVID(long AVID) {
        this.m_AVID = AVID;
    }

    public void setEmbodyCallback(EmbodyCallback embodyCallback) {
        this.m_EmbodyCallback = embodyCallback;
    }

    /**
     * Maps each receiver ID, converted to a string, to its result. Later duplicates overwrite
     * earlier ones. When the response carries no result list, a single entry is built from the
     * top-level receiver ID and message order.
     */
    private ArrayMap<String, ShareVVFriendRsp.Result> getShareSuccessResult(ShareVVFriendRsp rsp) {
        ArrayMap<String, ShareVVFriendRsp.Result> resultMap = new ArrayMap();
        if (rsp.getResult() != null) {
            for (ShareVVFriendRsp.Result result : rsp.getResult()) {
                resultMap.put(result.getRcvrID() + "", result);
            }
        } else {
            ShareVVFriendRsp.Result result = new ShareVVFriendRsp.Result();
            result.setRcvrID(rsp.getRcvrID());
            result.setMsgOrder(rsp.getMsgOrder());
            resultMap.put(rsp.getRcvrID() + "", result);
        }
        return resultMap;
    }

    /**
     * The guards run in order: no song, no login, or a space user who is the logged-in user all
     * skip the message, so no message is ever sent to oneself.
     */
    private void sendChatMessageInfo() {
        if (m_Song == null) {
            log.warn("sendChatMessageInfo song == null");
            return;
        }

        if (m_LoginManager == null || !m_LoginManager.hasAnyUserLogin()) {
            log.warn("sendChatMessageInfo no login");
            return;
        }

        if (m_LoginManager.getStringLoginAccountID().equals(m_SpaceUser.getUserID())) {
            log.debug("sendChatMessageInfo spaceUserId == loginUserId");
            return;
        }

        ChatMessageInfo chatMessageInfo = ChatMessageConverter.getInstance()
                .createSongChatMessage(m_SpaceUser.getUserID(), m_LoginManager.getStringLoginAccountID(), m_Song, 15);

        // Each converter step can yield null, and any null stops the send with a warning.
        if (chatMessageInfo == null) {
            log.warn("sendChatMessageInfo chatMessageInfo == null");
            return;
        }

        SocialChatOtherUserInfo socialChatOtherUserInfo = ChatMessageConverter.getInstance()
                .createOtherUserInfo(chatMessageInfo, m_SpaceUser, m_LoginManager.getStringLoginAccountID());

        if (socialChatOtherUserInfo == null) {
            log.warn("sendChatMessageInfo socialChatOtherUserInfo == null");
            return;
        }

        // The message is handed to the social service first. The HTTP share below only reports it
        // and later updates its send state.
        m_SocialServiceManager.sendChatMessageToUser(socialChatOtherUserInfo, chatMessageInfo);

        // The request body is a positional list, so keep this order when adding values. The extra
        // content is parsed into a fastjson object, and the time is added both formatted and as
        // raw milliseconds.
        List<Object> list = new ArrayList<>();
        list.add(chatMessageInfo.getUserId());
        list.add(chatMessageInfo.getOtherUserId());
        list.add(chatMessageInfo.getContent());
        list.add(ResourceUtil.getString(R.string.social_chat_msgtype_name_embody_work));
        list.add(JSON.parseObject(chatMessageInfo.getExtraContent()));
        list.add(chatMessageInfo.getMessageType());
        list.add(2);
        list.add(DateTimeUtil.formatTime(System.currentTimeMillis()));
        list.add(System.currentTimeMillis());

        m_DataSourceHttpApi.getShareToVVFriendRsp(list).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ShareVVFriendRsp>() {
            @Override
            public void onCompleted() {
                log.info("sendChatMessageInfo onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                log.error(e, "sendChatMessageInfo");
            }

            @Override
            public void onNext(ShareVVFriendRsp rsp) {
                // On success, the receiver's message order is copied onto the message when an
                // entry exists for its other-user ID. The message is marked as sent either way.
                if (rsp.isSuccess()) {
                    ArrayMap<String, ShareVVFriendRsp.Result> successMap = getShareSuccessResult(rsp);
                    ShareVVFriendRsp.Result result = successMap.get(chatMessageInfo.getOtherUserId());
                    if (result != null) {
                        chatMessageInfo.setMsgOrder(result.getMsgOrder());
                    }
                    sendChatMessageInfoOK(chatMessageInfo);
                } else {
                    sendChatMessageInfoErr(chatMessageInfo);
                }
            }
        });
    }

    /**
     * Marks the message with send state 2 and pushes it back to the social service. The toast
     * appears only in debug builds.
     */
    private void sendChatMessageInfoErr(ChatMessageInfo chatMessageInfo) {
        if (Const.debugBuild) {
            ToastUtil2.show(m_activity, m_activity.getString(R.string.social_chat_message_failure), Toast.LENGTH_SHORT);
        }
        chatMessageInfo.setSendOk(2);
        m_SocialServiceManager.updateSend(chatMessageInfo);
    }

    /**
     * Marks the message with send state 0 before the update, and shows a toast only in debug
     * builds.
     */
    private void sendChatMessageInfoOK(ChatMessageInfo chatMessageInfo) {
        chatMessageInfo.setSendOk(0);
        m_SocialServiceManager.updateSend(chatMessageInfo);
        if (Const.debugBuild) {
            ToastUtil2.show(m_activity, m_activity.getString(R.string.social_chat_message_success), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 结果回调
     */
    public interface EmbodyCallback {
        /**
         * 收录结果
         * @param AVID 作品AVID
         * @param result 是否成功
         * @param acceptAVID 收录后的AVID
         */
        void embodyResult(long AVID, boolean result, long acceptAVID);

        /**
         * 当前dialog被取消
         */
        void cancel(long AVID);
    }

    /**
     * Only stores the config. onViewCreated replaces mConfig with its own built config, so a
     * config passed in before the view exists does not survive.
     */
    public void startup(ExprInputBoxConfig mConfig) {
        this.mConfig = mConfig;
    }

    /**
     * Needs onViewCreated to have run first, because mExprInputBoxView is null until then.
     */
    public void setText(String text) {
        mExprInputBoxView.setText(text);
    }
}
