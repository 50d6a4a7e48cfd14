package com.vv51.mvbox.svideo;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.ArrayList;
import java.util.List;

/** Index helpers of the short-video lists. */
public class SVideoIndexUtils {

    /**
     * Up to count indexes in [from, to), spread evenly over the range, of the videos that have a
     * user (whose pictures are read); fewer when the range holds fewer such videos.
     */
    public static int[] sampleIndexes(int from, int to, int count, List<SmallVideoInfo> list) {
        List<Integer> usable = new ArrayList<>();
        for (int i = Math.max(0, from); i < Math.min(to, list.size()); i++) {
            if (list.get(i) != null && list.get(i).getUserInfo() != null) {
                usable.add(i);
            }
        }
        int n = Math.min(count, usable.size());
        int[] indexes = new int[n];
        for (int i = 0; i < n; i++) {
            indexes[i] = usable.get(i * usable.size() / n);
        }
        return indexes;
    }
}
