/*
 * Status codes sent as ordinal values (ERR_CONNECT_TIMEOUT is 11) and mapped back by index, so
 * their order matters.
 */
package com.valviza.unblock.free.accelerator.top.net;

public enum HttpNativeCall$Status$ERROR_CODE {
    SUCCESS,
    OK_CONTINUE,
    ERR_NONE,
    ERR_SOCKET,
    ERR_PORT,
    ERR_CONNECT,
    ERR_RESEND,
    ERR_REKEY_1,
    ERR_REKEY_2,
    ERR_REKEY_3,
    ERR_REKEY_CONTINUE,
    ERR_CONNECT_TIMEOUT,
    ERR_CONNECT_TIMEOUT_CONTINUE,
    ERR_SSL_HANDSHAKE,
    ERR_USER_CANCEL
}
