/*
 * Adds no members; all of its data comes from Rsp.
 */
package com.vv51.mvbox.repository.entities;

public class SongSquareCommonTabDetailRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
