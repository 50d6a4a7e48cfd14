/*
 * No members of its own; it is an Rsp as it stands.
 */
package com.vv51.mvbox.repository.entities;

public class TestinPhoneNumRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
