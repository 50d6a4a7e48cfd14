/*
 * Adds nothing to Rsp; every value it holds comes from Rsp.
 */
package com.vv51.mvbox.repository.entities.http;

public class FamilyWorksRsp extends Rsp {
}
