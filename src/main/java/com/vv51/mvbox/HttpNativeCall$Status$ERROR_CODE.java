/*
 * Lists status codes: success and continue come first, followed by error kinds for socket, port,
 * connect, resend, rekey stages, connect timeouts, SSL handshake and user cancel.
 */
package com.vv51.mvbox;

public enum HttpNativeCall$Status$ERROR_CODE {
       SUCCESS,                             // 成功
       OK_CONTINUE,                         // 继续
       ERR_NONE,
       ERR_SOCKET,                          // socket错误
       ERR_PORT,                            // 端口错误
       ERR_CONNECT,                         // 连接错误
       ERR_RESEND,                          // 重发
       ERR_REKEY_1,
       ERR_REKEY_2,
       ERR_REKEY_3,
       ERR_REKEY_CONTINUE,
       ERR_CONNECT_TIMEOUT,                 // 连接超时
       ERR_CONNECT_TIMEOUT_CONTINUE,        // 连接超时继续
       ERR_SSL_HANDSHAKE,                   // 握手失败
       ERR_USER_CANCEL,
}
