package com.vv51.mvbox.vvbase.CallbackBridge;

/** The index of callback-bridge subscribers an application hands out. */
public interface ICallbackBridgeIndex {
}
