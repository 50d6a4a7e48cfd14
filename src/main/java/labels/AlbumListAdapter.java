package labels;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.SharedPreferencesFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.repository.entities.SmallVideoLabelInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The user's own short video labels, kept on the device (a JSON list of the labels' id and name in
 * preferences): the label page reads them, adds and removes them, and saves the whole list.
 */
public final class AlbumListAdapter {
    private static final String KEY_LABELS = "custom_labels";
    private static final AlbumListAdapter INSTANCE = new AlbumListAdapter();

    private long lastId;

    private AlbumListAdapter() {
    }

    public static AlbumListAdapter getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return SharedPreferencesFactory.get("svideo_labels", Context.MODE_PRIVATE);
    }

    /** A new label's id: the time it was made (ms), one more than the last when made in the same ms. */
    public synchronized long generateId() {
        lastId = Math.max(System.currentTimeMillis(), lastId + 1);
        return lastId;
    }

    /** Saves the list (in its order) off the main thread; emits the saved JSON. */
    public Observable<String> saveCustomLabels(List<SmallVideoLabelInfo> labels) {
        List<SmallVideoLabelInfo> copy = new ArrayList<>(labels);
        return Observable.fromCallable(() -> {
            JSONArray array = new JSONArray();
            for (SmallVideoLabelInfo label : copy) {
                array.add(label.toJson());
            }
            String json = array.toJSONString();
            prefs().edit().putString(KEY_LABELS, json).apply();
            return json;
        }).subscribeOn(Schedulers.io());
    }

    /** The saved labels (empty when none were saved). */
    public Observable<List<SmallVideoLabelInfo>> loadCustomLabels() {
        return Observable.fromCallable(() -> {
            List<SmallVideoLabelInfo> labels = new ArrayList<>();
            JSONArray array = JSON.parseArray(prefs().getString(KEY_LABELS, "[]"));
            for (int i = 0; i < array.size(); i++) {
                SmallVideoLabelInfo label = new SmallVideoLabelInfo();
                label.fromJson(array.getJSONObject(i));
                labels.add(label);
            }
            return labels;
        }).subscribeOn(Schedulers.io());
    }
}
