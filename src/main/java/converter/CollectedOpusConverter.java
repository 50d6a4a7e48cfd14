/*
 * Parses a JSON string into SVideoCollectedSongWorksRsp with fastjson, through one shared
 * instance.
 */
package converter;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.repository.entities.http.SVideoCollectedSongWorksRsp;

/** Binds the response body to SVideoCollectedSongWorksRsp. */
public class CollectedOpusConverter {

    private static final CollectedOpusConverter INSTANCE = new CollectedOpusConverter();

    public static CollectedOpusConverter getInstance() {
        return INSTANCE;
    }

    /**
     * The whole body is parsed in one call, and nothing is kept between calls.
     */
    public SVideoCollectedSongWorksRsp convert(String json) {
        return JSON.parseObject(json, SVideoCollectedSongWorksRsp.class);
    }
}
