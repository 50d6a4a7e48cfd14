/*
 * Response adding no fields beyond those inherited from Rsp.
 */
package com.vv51.mvbox.repository.entities.http.recordtemplate;

public class DynamicListRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
