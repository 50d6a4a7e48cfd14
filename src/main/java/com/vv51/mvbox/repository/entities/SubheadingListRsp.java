/*
 * Only inherits from Rsp; the class body declares nothing.
 */
package com.vv51.mvbox.repository.entities;

public class SubheadingListRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
