/*
 * A server answer with only Rsp's common response head, no fields of its own.
 */
package com.vv51.mvbox.repository.entities;

public class ModifySmallVideoRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
