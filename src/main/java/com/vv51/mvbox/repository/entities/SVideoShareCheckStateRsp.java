/*
 * Declares no members of its own, so an instance holds only what Rsp declares.
 */
package com.vv51.mvbox.repository.entities;

public class SVideoShareCheckStateRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
