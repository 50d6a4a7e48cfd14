/*
 * Wraps the phone-number service found through the service router at /flavorThirdLib/aliPhone and
 * forwards every call to it unchanged.
 */
package com.vv51.mvbox.vvbase.mobileVerification;

import androidx.fragment.app.FragmentActivity;

import router.ServiceRouter;

public class GetPhoneNumberUtil {
    private IGetPhoneNumberService mGetPhoneNumberService;

    public static int USE_KEY_INT = 0;

    public GetPhoneNumberUtil(){
        // The service is looked up once per instance, and its data is reset right away, so each
        // new util starts from a cleared state.
        mGetPhoneNumberService = (IGetPhoneNumberService) ServiceRouter.getService("/flavorThirdLib/aliPhone");
        resetData();
    }

    /**
     * Passed unchanged to directFetchToken and getPhone; what each value does is up to the
     * service.
     */
    public enum RequestType {
        DIALOG,
        PAGE,
        PAGE_LOGIN
    }

    private void resetData(){
        mGetPhoneNumberService.resetData();
    }

    public void directFetchToke(RequestType requestType){
        mGetPhoneNumberService.directFetchToken(requestType);
    }

    public String getAccessToken(){
        return mGetPhoneNumberService.getAccessToken();
    }

    public void getPhone(FragmentActivity activity, RequestType requestType){
        mGetPhoneNumberService.getPhone(activity, requestType);
    }

    public void setPhoneResultCallback(GetPhoneResultCallback phoneResultCallback){
        mGetPhoneNumberService.setPhoneResultCallback(phoneResultCallback);
    }
}
