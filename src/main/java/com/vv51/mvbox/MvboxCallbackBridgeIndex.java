package com.vv51.mvbox;

import com.vv51.mvbox.vvbase.CallbackBridge.ICallbackBridgeIndex;

/** The callback-bridge index of the mvbox application. */
public class MvboxCallbackBridgeIndex implements ICallbackBridgeIndex {
}
