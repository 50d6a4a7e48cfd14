/*
 * Response with nothing of its own beyond Rsp's fields.
 */
package com.vv51.mvbox.repository.entities.http.recordtemplate;

public class QueryOfficeBackgroundListRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
