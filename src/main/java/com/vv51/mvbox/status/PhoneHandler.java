/*
 * Keeps the phone's call state as one of three PhoneStateEventArgs values, and fires ePhoneState
 * through the EventCenter each time it moves to a different one. init fetches the TelephonyManager
 * and starts listening for call state. If listening is refused with a SecurityException, the
 * manager is dropped, so destroy stops nothing and isPhoneExist reports false.
 */
package com.vv51.mvbox.status;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.event.PhoneStateEventArgs;
import com.vv51.mvbox.service.ServiceFactory;

/** Follows the phone's call state and fires ePhoneState when it changes. */
public class PhoneHandler {

    private TelephonyManager telephonyManager;
    private ServiceFactory serviceFactory;
    /**
     * Starts as idle, so a first callback that reports idle fires no event.
     */
    private volatile PhoneStateEventArgs.PhoneState phoneState = PhoneStateEventArgs.PhoneState.CALL_STATE_IDLE;

    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            PhoneStateEventArgs.PhoneState now;
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                now = PhoneStateEventArgs.PhoneState.CALL_STATE_RINGING;
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                now = PhoneStateEventArgs.PhoneState.CALL_STATE_OFF_HOOK;
            } else {
                // Any other code is taken as idle, including idle itself.
                now = PhoneStateEventArgs.PhoneState.CALL_STATE_IDLE;
            }
            if (now != phoneState) {
                phoneState = now;
                serviceFactory.getServiceProvider(EventCenter.class).fireEvent(EventId.ePhoneState,
                        new PhoneStateEventArgs(now));
            }
        }
    };

    public void init(Context context, ServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            try {
                telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (SecurityException e) {
                // Clearing the manager marks the listener as never registered; destroy and
                // isPhoneExist both check for null.
                telephonyManager = null;
            }
        }
    }

    public void destroy() {
        if (telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
    }

    public PhoneStateEventArgs.PhoneState getPhoneState() {
        return phoneState;
    }

    /** Whether the device has a phone at all. */
    public boolean isPhoneExist() {
        // False when there is no TelephonyManager, including after a refused listen, or when the
        // device reports PHONE_TYPE_NONE.
        return telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public boolean isPhoneIncoming() {
        return phoneState == PhoneStateEventArgs.PhoneState.CALL_STATE_RINGING;
    }
}
