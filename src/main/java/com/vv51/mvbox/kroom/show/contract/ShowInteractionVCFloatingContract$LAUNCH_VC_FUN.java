/*
 * Three launch modes for a VC: default, recovery, or cancelling it.
 */
package com.vv51.mvbox.kroom.show.contract;

public enum ShowInteractionVCFloatingContract$LAUNCH_VC_FUN {
    DEFAULT,
    RECOVERY,
    CANCEL_VC,
}
