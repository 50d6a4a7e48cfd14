package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.repository.entities.http.QueryWorkCollectionListRsp;

/**
 * The server's response that DataSourceHttpApi binds with fastjson; the common head is Rsp's.
 * One page of an album square tab: a work collection list as the square's other lists give it.
 */
public class AlbumSquareTabDetailRsp extends QueryWorkCollectionListRsp {
}
