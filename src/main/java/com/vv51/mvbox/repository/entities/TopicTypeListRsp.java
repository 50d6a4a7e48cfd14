/*
 * Declares no members; everything comes from Rsp.
 */
package com.vv51.mvbox.repository.entities;

public class TopicTypeListRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
