package com.vv51.mvbox.channel.main.adapter.gallery;

import com.vv51.mvbox.kroom.master.proto.rsp.ChannelMessageId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An album of the channel's messages (those sharing a client grouped id) laid out as one grid:
 * each item's cells (rows and columns), its span of the list's grid, the weights of its rows and
 * its share of the album's height.
 */
public class GalleryGroup {

    public final List<GalleryItem> items = new ArrayList<>();
    public final Map<ChannelMessageId, GalleryItem> itemsById = new HashMap<>();

    public static class GalleryItem {
        public int startRow;
        public int endRow;
        public int startColumn;
        public int endColumn;
        public int spanSize;
        public float[] weights;
        public float ratio;
    }
}
