/*
 * Holds one page of ChannelListResult items plus an integer flag for further pages, with plain
 * accessors.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class MySubscribeChannelListRsp extends Rsp {

    private List<ChannelListResult> channelList;

    private int hasMore;


    public List<ChannelListResult> getChannelList() {
        return channelList;
    }

    public int getHasMore() {
        return hasMore;
    }

    /**
     * True only when hasMore equals exactly 1; 0, 2 or any other value gives false.
     */
    public boolean hasMode(){
        return hasMore == 1;
    }

    public void setChannelList(List<ChannelListResult> channelList) {
        this.channelList = channelList;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }
}
