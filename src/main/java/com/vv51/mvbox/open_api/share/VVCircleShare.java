/*
 * Shares to the VV circle from a Bundle in one share call. It takes the activity from BaseShare,
 * reads the int "type" from the bundle, and asks ValidatePhoneDialog to check the phone for the
 * validation type mapped to that share type. If the check reports a failure, it re-enables the
 * share control on the main thread and stops. Otherwise ShareInfoFactory builds a VV-circle
 * strategy from the same bundle, which is given the current ShareListener and the bundle before
 * doAction runs, so the strategy can report back through the listener this object holds.
 */
package com.vv51.mvbox.open_api.share;

import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.open_api.info.ShareInfoFactory;
import com.vv51.mvbox.open_api.info.VVCircleShareInfo;
import com.vv51.mvbox.open_api.vvcirclestrategy.VVCircleShareBaseStrategy;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneDialog;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneTypeEnum;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

/**
 * VV圈的分享类
 */
public class VVCircleShare extends BaseShare {

    /**
     * Filled once in the constructor and only read afterward.
     */
    private Map<Integer, ValidatePhoneTypeEnum> mValidatePhoneTypeEnumMap = new HashMap<>();

    public VVCircleShare(BaseFragmentActivity a) {
        super(a);

        initValidatePhoneType();
    }

    /**
     * Sends the call through an Observable observed on the Android main thread, so the listener
     * runs there whatever thread called share; the listener is read at delivery time, so one set
     * in the meantime is the one used.
     */
    private void enableShare(){
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<String>() {
                    @Override
                    public void call(String t) {
                        if (m_ShareListener != null){
                            m_ShareListener.enableShare(true, 1);
                        }
                    }
                });
    }

    // Maps the bundle's share type to the phone validation type
    private void initValidatePhoneType() {
        mValidatePhoneTypeEnumMap.put(1, ValidatePhoneTypeEnum.WORK_COMMENT_SHARE);
        mValidatePhoneTypeEnumMap.put(6, ValidatePhoneTypeEnum.DYNAMIC_COMMENT);
        mValidatePhoneTypeEnumMap.put(7, ValidatePhoneTypeEnum.ARTICLE_COMMENT_SHARE);
        // Codes 2000 and 37 both select the album comment check.
        mValidatePhoneTypeEnumMap.put(2000, ValidatePhoneTypeEnum.ALBUM_COMMENT_SHARE);
        mValidatePhoneTypeEnumMap.put(37, ValidatePhoneTypeEnum.ALBUM_COMMENT_SHARE);
        mValidatePhoneTypeEnumMap.put(36, ValidatePhoneTypeEnum.VIDEO_COMMENT_SHARE);
        mValidatePhoneTypeEnumMap.put(38, ValidatePhoneTypeEnum.COMMENT_SMALL_VIDEO);
    }

    /**
     * A share type missing from the map, including 0, which Bundle.getInt returns when "type" is
     * absent, passes null as the validation type; the callback is empty, so only the immediate
     * return value decides the share.
     */
    private boolean notPassValidatePhone(BaseFragmentActivity baseFragmentActivity, int shareType) {
        return ValidatePhoneDialog.validatePhoneWithCallback(baseFragmentActivity, mValidatePhoneTypeEnumMap.get(shareType), passed -> {
        });
    }

    public void share(Bundle bundle) {
        BaseFragmentActivity baseFragmentActivity = getActivity();
        if (baseFragmentActivity == null) return;
        int shareType = bundle.getInt("type");

        if (notPassValidatePhone(baseFragmentActivity, shareType)) {
            enableShare();
            return;
        }

        // A new ShareInfo is built for each share, so no strategy state is kept between calls
        // here.
        VVCircleShareInfo vvCircleShareInfo = ShareInfoFactory.createVVCircle(bundle).getVVCircleShareInfo();
        VVCircleShareBaseStrategy vvCircleShareBaseStrategy = vvCircleShareInfo.getVvCircleShareBaseStrategy();
        // Listener and bundle must be set before doAction, which is the step that runs the share.
        vvCircleShareBaseStrategy.setShareListener(m_ShareListener);
        vvCircleShareBaseStrategy.setShareBundle(bundle);
        vvCircleShareBaseStrategy.doAction();
    }

}
