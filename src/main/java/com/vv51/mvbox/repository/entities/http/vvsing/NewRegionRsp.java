/*
 * Response adding no fields beyond those inherited from Rsp.
 */
package com.vv51.mvbox.repository.entities.http.vvsing;

public class NewRegionRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
