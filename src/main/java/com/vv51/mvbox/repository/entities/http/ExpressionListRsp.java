/*
 * Extends Rsp and nests an empty static ExpressionListEntry class; neither one declares fields.
 */
package com.vv51.mvbox.repository.entities.http;

public class ExpressionListRsp extends Rsp {

    public static class ExpressionListEntry {
    }
}
