/*
 * Adds only an empty nested FontStyle class to Rsp, and no fields.
 */
package com.vv51.mvbox.repository.entities.http;

public class SmallVideoFontStyleRsp extends Rsp {

    public static class FontStyle {
    }
}
