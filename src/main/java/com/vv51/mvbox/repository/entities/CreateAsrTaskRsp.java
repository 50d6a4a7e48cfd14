/*
 * A response type that declares nothing beyond the fields it inherits from Rsp.
 */
package com.vv51.mvbox.repository.entities;

public class CreateAsrTaskRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
