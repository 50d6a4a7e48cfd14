/*
 * Response listing LiveDrawPic items, each holding a type, ids, a resource id, file and picture
 * URLs, an MD5 string and a title. Items built by JSON parsing or plain construction start as
 * DOWNLOAD_TYPE, while the two factories build DEFAULT_TYPE items from a resource id.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

public class GetLiveDrawPicRsp extends VVProtoRsp {
    public List<LiveDrawPic> liveDrawPic;

    public static class LiveDrawPic {
        public String fileMd5;
        public String description;
        public static final int DEFAULT_TYPE = 0;
        public static final int DOWNLOAD_TYPE = 1;
        /**
         * Set to DOWNLOAD_TYPE whenever an object is constructed, so only the factories produce
         * DEFAULT_TYPE.
         */
        public int type = DOWNLOAD_TYPE;
        public int drawId;
        public int resourceId;
        public String videoFileUrl;
        public String picUrl;
        //标题
        public String title = ResourceUtil.getString(R.string.origin);


        /**
         * Builds a DEFAULT_TYPE item; picUrl, fileMd5 and description stay null, and getVideoType
         * sets the same fields to the same values.
         */
        public static LiveDrawPic getPictureType(int resourceId, String videoFileUrl, int id, String title) {
            LiveDrawPic data = new LiveDrawPic();
            data.type = LiveDrawPic.DEFAULT_TYPE;
            data.resourceId = resourceId;
            data.videoFileUrl = videoFileUrl;
            data.title = title;
            data.drawId = id;
            return data;
        }

        public static LiveDrawPic getVideoType(int resourceId, String videoFileUrl, int id, String title) {
            LiveDrawPic data = new LiveDrawPic();
            data.type = LiveDrawPic.DEFAULT_TYPE;
            data.resourceId = resourceId;
            data.videoFileUrl = videoFileUrl;
            data.drawId = id;
            data.title = title;
            return data;
        }
    }
}
