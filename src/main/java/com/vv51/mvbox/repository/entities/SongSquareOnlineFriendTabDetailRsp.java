/*
 * Declares nothing beyond Rsp, so only inherited fields are available.
 */
package com.vv51.mvbox.repository.entities;

public class SongSquareOnlineFriendTabDetailRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
}
