/*
 * Response adding no members beyond the ones Rsp holds.
 */
package com.vv51.mvbox.repository.entities.http.recordtemplate;

public class RecordSaveQueryTemplateRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
