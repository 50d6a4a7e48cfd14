package com.vv51.mvbox;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.vv51.mvbox.vvbase.mobileVerification.GetPhoneNumberUtil;
import com.vv51.mvbox.vvbase.mobileVerification.GetPhoneResultCallback;
import com.vv51.mvbox.vvbase.mobileVerification.IGetPhoneNumberService;

/**
 * The flavour's one-tap phone number service ("/flavorThirdLib/aliPhone"). Aliyun's number
 * authentication SDK is not in the build: there is no token, and asking for the phone fails, so
 * the caller goes on to its other ways to authenticate.
 */
public class GetPhoneNumberServiceProvider implements IGetPhoneNumberService, IProvider {

    private GetPhoneResultCallback callback;

    @Override
    public void init(Context context) {
    }

    @Override
    public void resetData() {
        callback = null;
    }

    @Override
    public void directFetchToken(GetPhoneNumberUtil.RequestType requestType) {
    }

    @Override
    public String getAccessToken() {
        return null;
    }

    @Override
    public void getPhone(FragmentActivity activity, GetPhoneNumberUtil.RequestType requestType) {
        if (callback != null) {
            callback.onAuthenFail();
        }
    }

    @Override
    public void setPhoneResultCallback(GetPhoneResultCallback phoneResultCallback) {
        callback = phoneResultCallback;
    }
}
