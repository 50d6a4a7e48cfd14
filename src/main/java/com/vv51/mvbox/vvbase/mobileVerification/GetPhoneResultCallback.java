package com.vv51.mvbox.vvbase.mobileVerification;

/** The outcome of the one-tap phone number lookup of the phone number service. */
public interface GetPhoneResultCallback {

    /** The lookup ended; isBinded tells whether the account already has phoneNumber bound. */
    void getPhoneFinish(boolean isBinded, String phoneNumber);

    /** The one-tap authentication failed; its access token may still be used. */
    void onAuthenFail();

    /** The user chose another way to authenticate. */
    void onStartOtherAuthen();
}
