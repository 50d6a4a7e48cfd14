package com.vv51.mvbox.open_api.vvcirclestrategy;

/**
 * Hooks of a share into the in-app circle: extra bundle keys and send-dialog settings.
 */
public interface IVVCircleShareStrategy {

    void appendShareParams();

    void appendShareUI();
}
