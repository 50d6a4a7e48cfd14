package com.vv51.mvbox.vvlive.vvbase.jsbridge;

/**
 * The answer path of one bridge call: onCallBack hands the answer back to the page, callJs calls
 * the page with a result code and text, getM_strProtocal is the call's own data.
 */
public interface BridgeCallback {
    void onCallBack(String data);

    void callJs(int nResultCode, String strMsg);

    String getM_strProtocal();
}
