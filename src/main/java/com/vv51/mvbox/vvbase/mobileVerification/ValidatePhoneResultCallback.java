package com.vv51.mvbox.vvbase.mobileVerification;

/** Told once the phone check ends: true when the user's account has a verified phone. */
public interface ValidatePhoneResultCallback {

    void validatePhoneFinish(boolean success);
}
