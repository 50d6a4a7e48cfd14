/*
 * Response adding no fields beyond those inherited from Rsp.
 */
package com.vv51.mvbox.repository.entities.vvsing;

public class VvsingHomeRoomDataRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
