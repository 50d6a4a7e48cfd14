/*
 * Collects event fields into one JSONObject through chained setters and reports them as a single
 * JSON string when submit is called. The event name is always put first, by the constructor.
 */
package stat;

import org.json.JSONException;
import org.json.JSONObject;

import statistics.EventTracker;

/** A tap on delete in the share panel or the personal zone's more menu: the stat event "deleteClick" with the fields set. */
public class DeleteClickStat {

    private final JSONObject fields = new JSONObject();

    public DeleteClickStat() {
        put("event", "deleteClick");
    }

    private DeleteClickStat put(String key, Object value) {
        try {
            fields.put(key, value);
        } catch (JSONException e) {
            // The checked JSONException, for example from a non-finite number passed as a source
            // value, is rethrown unchecked so the setters can chain without a throws clause.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public DeleteClickStat setUserId(long userId) {
        // Calling a setter again replaces the earlier value for that key, and a null string value
        // removes the key from the fields.
        return put("userId", userId);
    }

    public DeleteClickStat setVideoId(String videoId) {
        return put("videoId", videoId);
    }

    public DeleteClickStat setPage(String page) {
        return put("page", page);
    }

    public DeleteClickStat setFrom(String from) {
        return put("from", from);
    }

    public DeleteClickStat setSourceType(Object sourceType) {
        return put("sourceType", sourceType);
    }

    public DeleteClickStat setSourceId(Object sourceId) {
        return put("sourceId", sourceId);
    }

    public void submit() {
        EventTracker.reportJson(fields.toString());
    }
}
