/*
 * An Rsp subclass with an empty body, so it inherits everything.
 */
package com.vv51.mvbox.repository.entities;

public class SongSquareHistoryStepTabDetailRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
