/*
 * Keeps one shared instance whose methods either return the response they are given or parse a
 * JSON body with fastjson. convert(String) gives a generic JSONObject, while the two song parsers
 * bind the body to SVideoSongRecommendRsp.
 */
package songsheet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.repository.entities.http.SVideoSongRecommendRsp;
import com.vv51.mvbox.repository.entities.http.SongSheetAllRsp;
import com.vv51.mvbox.repository.entities.http.SongSheetInfoRsp;
import com.vv51.mvbox.svideo.SVRecordResPreparer;

/** Turns the song sheet and short-video song list bodies into the responses the callers emit. */
public class SongSheetAllConverter {

    private static final SongSheetAllConverter INSTANCE = new SongSheetAllConverter();

    public static SongSheetAllConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the very object passed in.
     */
    public SongSheetAllRsp convert(SongSheetAllRsp rsp) {
        return rsp;
    }

    public JSONObject convert(String json) {
        return JSON.parseObject(json);
    }

    public SVideoSongRecommendRsp parseSmartVideoSongs(String json) {
        return JSON.parseObject(json, SVideoSongRecommendRsp.class);
    }

    /** The first page is the one asked for without a timestamp to continue from. */
    public boolean isFirstPage(int type, long[] timestamp, long bizvalue, int sSearchid) {
        // A null array, an empty array or a zero first timestamp each count as the first page;
        // type, bizvalue and sSearchid do not change the answer.
        return timestamp == null || timestamp.length == 0 || timestamp[0] == 0;
    }

    public SVideoSongRecommendRsp parseRecommendSongs(String json, boolean isFirst, boolean isAudition,
                                                      SVRecordResPreparer.StartupType startupType) {
        // The first-page, audition and startup type arguments do not change the parse.
        return JSON.parseObject(json, SVideoSongRecommendRsp.class);
    }

    public SongSheetInfoRsp toSongSheetInfoList(SongSheetInfoRsp rsp) {
        return rsp;
    }
}
