/*
 * Adds no fields or methods to what Rsp provides.
 */
package com.vv51.mvbox.repository.entities;

public class UserExtConfigRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
