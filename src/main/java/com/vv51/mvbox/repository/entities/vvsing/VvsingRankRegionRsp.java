/*
 * Response with nothing of its own beyond Rsp's fields.
 */
package com.vv51.mvbox.repository.entities.vvsing;

public class VvsingRankRegionRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
