package com.vv51.mvbox.vvbase.mobileVerification;

import androidx.fragment.app.FragmentActivity;

/** The one-tap phone number service that the router serves at "/flavorThirdLib/aliPhone". */
public interface IGetPhoneNumberService {

    void resetData();

    void directFetchToken(GetPhoneNumberUtil.RequestType requestType);

    String getAccessToken();

    void getPhone(FragmentActivity activity, GetPhoneNumberUtil.RequestType requestType);

    void setPhoneResultCallback(GetPhoneResultCallback phoneResultCallback);
}
