/*
 * A response type that adds nothing to Rsp, so it carries only the fields inherited from that
 * base.
 */
package com.vv51.mvbox.repository.entities;

public class AlbumCreateRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
