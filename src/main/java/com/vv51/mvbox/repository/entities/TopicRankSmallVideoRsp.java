/*
 * Rsp subclass with no fields or methods of its own.
 */
package com.vv51.mvbox.repository.entities;

public class TopicRankSmallVideoRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
