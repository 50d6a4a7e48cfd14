/*
 * Builds one delete-confirmation stat event as a JSON object whose event field is set to
 * deleteConfirm at construction. Chained setters add fields, and submit serializes the object and
 * hands the text to EventTracker.reportJson, which logs it.
 */
package stat;

import org.json.JSONException;
import org.json.JSONObject;

import statistics.EventTracker;

/** The delete confirmation dialog's answer (action "clickok" or "cancel"): the stat event "deleteConfirm" with the fields set. */
public class DeleteDialogStat {

    private final JSONObject fields = new JSONObject();

    public DeleteDialogStat() {
        put("event", "deleteConfirm");
    }

    /**
     * Every setter goes through here and returns this. org.json's checked JSONException is
     * rethrown unchecked, and a repeated key replaces its earlier value.
     */
    private DeleteDialogStat put(String key, Object value) {
        try {
            fields.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public DeleteDialogStat setUserId(long userId) {
        return put("userId", userId);
    }

    public DeleteDialogStat setVideoId(String videoId) {
        return put("videoId", videoId);
    }

    public DeleteDialogStat setPage(String page) {
        return put("page", page);
    }

    public DeleteDialogStat setFrom(String from) {
        return put("from", from);
    }

    public DeleteDialogStat setSourceType(Object sourceType) {
        return put("sourceType", sourceType);
    }

    public DeleteDialogStat setSourceId(Object sourceId) {
        return put("sourceId", sourceId);
    }

    public DeleteDialogStat setAction(String action) {
        return put("action", action);
    }

    public void submit() {
        // The fields are not cleared, so a second submit sends the same event again.
        EventTracker.reportJson(fields.toString());
    }
}
