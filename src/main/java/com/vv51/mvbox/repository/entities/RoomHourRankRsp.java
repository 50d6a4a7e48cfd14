/*
 * Response type adding no fields to Rsp; only the base class's data is read.
 */
package com.vv51.mvbox.repository.entities;

public class RoomHourRankRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
