package com.vv51.mvbox.repository.entities.http;

/** The recommended short videos (smartVideos). */
public class FindRecommendSVideoBeanListRsp extends SVideoBeanListRsp {
}
