/*
 * Builds the JSON request bodies for the album calls. Each method fills a fastjson JSONObject with
 * its arguments under fixed key names. It then wraps the text as an OkHttp body of type
 * application/json in UTF-8. The builder has no fields beyond its constants, so the shared
 * instance from getInstance carries no state between calls.
 */
package requestbody;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The JSON bodies of the album (work collection) requests. */
public class RequestBodyBuilder {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final RequestBodyBuilder INSTANCE = new RequestBodyBuilder();

    public static RequestBodyBuilder getInstance() {
        return INSTANCE;
    }

    private static RequestBody body(JSONObject json) {
        // fastjson leaves null values out of the text by default, so a null argument means its key
        // is missing from the body.
        return RequestBody.create(JSON_TYPE, json.toJSONString());
    }

    public RequestBody buildAddWorkToCollectionBody(String albumId, String workId) {
        JSONObject json = new JSONObject();
        json.put("albumId", albumId);
        json.put("workId", workId);
        return body(json);
    }

    public RequestBody buildCreateAlbumBody(String name, String intro, String coverUrl, List workIds, List tags, int publish) {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("intro", intro);
        json.put("coverUrl", coverUrl);
        // Lists are put in as given and are written out as JSON arrays when the body is built.
        json.put("workIds", workIds);
        json.put("tags", tags);
        json.put("publish", publish);
        return body(json);
    }

    public RequestBody buildCreateAlbumNewBody(String name, String intro, String coverUrl, List workIds, String activeIds) {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("intro", intro);
        json.put("coverUrl", coverUrl);
        json.put("workIds", workIds);
        json.put("activeIds", activeIds);
        return body(json);
    }

    /**
     * The update body uses key names that differ from the create bodies (title, description,
     * cover, tagList, status), and it takes the album id as a number where adding a work takes a
     * string.
     */
    public RequestBody buildUpdateAlbumBody(Long albumId, String title, String description, String cover, List workIds,
                                            List tagList, int status) {
        JSONObject json = new JSONObject();
        json.put("albumId", albumId);
        json.put("title", title);
        json.put("description", description);
        json.put("cover", cover);
        json.put("workIds", workIds);
        json.put("tagList", tagList);
        json.put("status", status);
        return body(json);
    }
}
