/*
 * Response adding no members beyond the ones Rsp holds.
 */
package com.vv51.mvbox.repository.entities.vvsing;

public class VvsingHomeLiveRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
