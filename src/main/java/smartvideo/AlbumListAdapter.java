package smartvideo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Parses a response body into its JSON object. */
public class AlbumListAdapter {

    private static final AlbumListAdapter INSTANCE = new AlbumListAdapter();

    public static AlbumListAdapter getInstance() {
        return INSTANCE;
    }

    public JSONObject parse(String json) {
        return JSON.parseObject(json);
    }
}
