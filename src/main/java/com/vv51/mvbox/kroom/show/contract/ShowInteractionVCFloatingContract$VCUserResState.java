/*
 * Two possible user responses within the VC floating contract flow.
 */
package com.vv51.mvbox.kroom.show.contract;

public enum ShowInteractionVCFloatingContract$VCUserResState {
    REFUSE,      //拒绝
    AGREE       //同意
}
