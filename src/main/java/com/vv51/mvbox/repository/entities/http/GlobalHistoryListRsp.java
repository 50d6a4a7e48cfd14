/*
 * Parses a JSON history message with fastjson into a finish flag, a total count and a list of
 * WorkSongResult entries. The static parser creates an instance and calls parserMessage, which
 * fills fields only when retCode is the string "1000". Each array entry is turned into either a
 * Spaceav work or a SongRsp song, depending on its type. An entry that fails to parse is logged
 * and dropped, while a failure outside the entries is logged and leaves whatever was already set.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.vvbase.IUnProguard;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class GlobalHistoryListRsp extends Rsp {

    private final Logger mLogger = Logger.getLogger(getClass());

    private static final int STATE_LOAD_FINISH = 1;

    private int isFinish;
    private int totalCount;
    private List<WorkSongResult> mResultList;

    /**
     * Returns null on any exception, and the caller drops that entry. For example, a missing
     * "type" makes getInteger return null, and unboxing that into the int field throws
     * NullPointerException.
     */
    private WorkSongResult getWorkSongResult(JSONObject jsonObject) {
        WorkSongResult result = new WorkSongResult();
        try {
            result.type = jsonObject.getInteger("type");
            // Only type 1 counts as a work; any other type, including 0, is read as a song from
            // the "song" string.
            if (result.isWork()) {
                result.mSpaceInfo = new Spaceav(jsonObject.getJSONObject("work"));
            } else {
                result.mSongRsp = JSON.parseObject(jsonObject.getString("song"), SongRsp.class);
            }
        } catch (Exception e) {
            mLogger.error(Logger.formatThrowable(e));
            result = null;
        }
        return result;
    }

    public static GlobalHistoryListRsp parser(String message) {
        GlobalHistoryListRsp rsp = new GlobalHistoryListRsp();
        rsp.parserMessage(message);
        return rsp;
    }

    private void parserMessage(String message) {
        try {
            JSONObject jsonObject = JSON.parseObject(message);
            // For any other retCode, or input that fails to parse, mResultList stays null and
            // isFinish and totalCount stay 0, so getResultList callers must handle null.
            if (jsonObject != null && "1000".equals(jsonObject.getString("retCode"))) {
                this.isFinish = jsonObject.getIntValue("isFinish");
                this.totalCount = jsonObject.getIntValue("totalCount");
                mResultList = new ArrayList<>();
                // If "workSongs" is absent, jsonArray is null and size() throws; the outer catch
                // logs it, leaving isFinish and totalCount set and mResultList empty.
                JSONArray jsonArray = jsonObject.getJSONArray("workSongs");
                for (int i = 0; i < jsonArray.size(); i++) {
                    WorkSongResult result = getWorkSongResult(jsonArray.getJSONObject(i));
                    if (result != null) {
                        mResultList.add(result);
                    }
                }
            }
        } catch (Exception e) {
            mLogger.error(Logger.formatThrowable(e));
        }
    }

    public int getIsFinish() {
        return isFinish;
    }

    public List<WorkSongResult> getResultList() {
        return mResultList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * True only when isFinish is exactly 1; 0 or any other value reads as not finished.
     */
    public boolean hasFinish() {
        return isFinish == STATE_LOAD_FINISH;
    }

    public final static class WorkSongResult implements IUnProguard {

        private static final int TYPE_WORK = 1;

        private int type;

        private SongRsp mSongRsp;
        private Spaceav mSpaceInfo;

        /**
         * For a work, this checks that space info exists and that Spaceav.isAvailable(myName)
         * passes. For any other type, it checks the SongRsp instead, and myName is ignored.
         */
        public boolean canNotPlay(String myName) {
            if (type == TYPE_WORK) {
                return mSpaceInfo == null || !mSpaceInfo.isAvailable(myName);
            }
            return mSongRsp == null || !mSongRsp.isAvailable();
        }

        public SongRsp getSongRsp() {
            return mSongRsp;
        }

        public Spaceav getSpaceInfo() {
            return mSpaceInfo;
        }

        public int getType() {
            return type;
        }

        public boolean isWork() {
            return type == TYPE_WORK;
        }

        public Song toSong() {
            if (isWork()) {
                return spaceToSong();
            } else {
                return mSongRsp != null ? mSongRsp.toSong() : null;
            }
        }

        /**
         * Applies source 2 only on the work path; songs built from SongRsp in toSong are returned
         * without calling setSource here.
         */
        private Song spaceToSong() {
            Song song = mSpaceInfo != null ? mSpaceInfo.toSong(null) : null;
            if (song != null) {
                song.setSource(2);
            }
            return song;
        }
    }
}
