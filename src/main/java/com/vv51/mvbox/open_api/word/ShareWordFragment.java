/*
 * Center dialog that shows the share confirmation panel and passes on the user's choice. Arguments
 * carry the recipient list under SHARE_WHO and the share bundle under SHARE_BUNDLE. onCreateDialog
 * builds the panel from them and registers for events. A SendShareWorkEvent posted on the bus
 * becomes a confirm or cancel call on the callback, after which the dialog closes unless told
 * otherwise.
 */
package com.vv51.mvbox.open_api.word;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.BaseCenterDialogFragment;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@StatusBarStyle(type = StatusBarType.NONE)
public class ShareWordFragment extends BaseCenterDialogFragment {
    public static final String SHARE_WHO = "share_who";
    public static final String SHARE_BUNDLE = "share_bundle";
    private SendShareWordCallback mSendShareWordCallback;
    /**
     * Defaults to true. When false, the dialog stays open after the callback runs.
     */
    private boolean mDismissWhenClickActionBtn = true;

    private ShareBean getShareBean(){
        Bundle bundle = getArguments();
        ShareBean shareBean = new ShareBean();
        shareBean.setBundle(bundle.getBundle(SHARE_BUNDLE));
        // The cast is unchecked, so the SHARE_WHO value must be a List of ShareToUserInfo or later
        // reads fail.
        shareBean.setShareToUserInfos((List<ShareBean.ShareToUserInfo>) bundle.getSerializable(SHARE_WHO));
        return shareBean;
    }

    private void initView(View rootView) {
        LinearLayout rootView1 = (LinearLayout) rootView.findViewById(
                R.id.ll_dialog_shareword);
        View view = new CombinationShareViewHolder(getActivity()).adapterView(getShareBean());
        rootView1.addView(view);
    }

    public static ShareWordFragment newInstance(Bundle args){
        ShareWordFragment shareWordFragment = new ShareWordFragment();
        shareWordFragment.setArguments(args);
        return shareWordFragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_shareword, null);
        initView(rootView);
        // Registration here pairs with the unregister in onDestroyView, so events stop reaching
        // the fragment once its view is destroyed.
        EventBus.getDefault().register(this);
        Dialog dialog = createCenterDialog(rootView);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendShareWorkEvent sendShareWorkEvent){
        // Without a callback the event cannot be delivered, so the dialog closes whatever the
        // dismiss flag says.
        if(mSendShareWordCallback == null){
            dismissAllowingStateLoss();
            return;
        }
        if(sendShareWorkEvent.isConfirm()){
            mSendShareWordCallback.confirmShare(sendShareWorkEvent.getShareword());
        }else{
            mSendShareWordCallback.cancelShare();
        }
        if(mDismissWhenClickActionBtn){
            dismissAllowingStateLoss();
        }
    }

    public void setSendShareWordCallback(SendShareWordCallback sendShareWordCallback){
        mSendShareWordCallback = sendShareWordCallback;
    }

    public void setDismissWhenClickActionBtn(boolean dismissWhenClickActionBtn) {
        mDismissWhenClickActionBtn = dismissWhenClickActionBtn;
    }
}
