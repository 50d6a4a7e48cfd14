/*
 * Holds one page of channel file entries together with a hasMore flag, and extends Rsp.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class ChannelFileDataResultRsp extends Rsp{

    /**
     * Kept as the raw int; unlike ChannelMembersRsp.parse, which turns a value of 1 into true,
     * readers of this field compare the number themselves.
     */
    private int hasMore;
    private List<ChannelFileMediaData> mediaList;

    public int getHasMore() {
        return hasMore;
    }

    public List<ChannelFileMediaData> getMediaList() {
        return mediaList;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setMediaList(List<ChannelFileMediaData> mediaList) {
        this.mediaList = mediaList;
    }


}
