/*
 * Body is empty; the type adds nothing to Rsp.
 */
package com.vv51.mvbox.repository.entities;

public class TopicRankRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
