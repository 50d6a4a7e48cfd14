package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HightSongInfo {
    private Song song;

    public void setSong(Song song) {
        this.song = song;
    }

    /** Fills the info's song from a search result's song JSON, as Song.setNetSongToJson reads it. */
    public static void setHightSongInfoToJson(HightSongInfo info, JSONObject json) {
        Song.setNetSongToJson(info.song, json);
    }

    /** The highlighted indexes as runs of consecutive indexes, each {first, last}. */
    public static List<int[]> getContinuArray(List<Integer> indexes) {
        List<int[]> runs = new ArrayList<>();
        for (int index : indexes) {
            int[] last = runs.isEmpty() ? null : runs.get(runs.size() - 1);
            if (last != null && index == last[1] + 1) {
                last[1] = index;
            } else {
                runs.add(new int[]{index, index});
            }
        }
        return runs;
    }
}
