/*
 * Response with nothing of its own beyond Rsp's fields.
 */
package com.vv51.mvbox.repository.entities.http.vvsing;

public class RegionListRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
