/*
 * Response adding no members beyond the ones Rsp holds.
 */
package com.vv51.mvbox.repository.entities.http.vvsing;

public class RoomRankDataRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
