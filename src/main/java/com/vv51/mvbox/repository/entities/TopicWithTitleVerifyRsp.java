/*
 * An empty Rsp subclass whose instances carry only inherited data.
 */
package com.vv51.mvbox.repository.entities;

public class TopicWithTitleVerifyRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
