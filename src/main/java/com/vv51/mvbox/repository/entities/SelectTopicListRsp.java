/*
 * Empty Rsp subclass; every field and accessor it offers is inherited.
 */
package com.vv51.mvbox.repository.entities;

public class SelectTopicListRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
