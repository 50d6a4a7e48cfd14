package com.vv51.mvbox.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The areas a user picks from (the hot ranking's region, the area dialog) and the names of cities,
 * read from the data file {@code res/raw/area_list.json}: {"areas": [{id, name, group}, ...] in the
 * order shown, grouped, "cities": {id: name}}. The areas and the server's ids for them are not in
 * the tree: the file holds one area and no city.
 */
public class AreaDataManager {
    private static AreaDataManager sInstance;

    private final Context context;
    private List<AreaInfo> areas;
    private JSONObject cities;

    public static class AreaInfo {
        public int id;
        public String name;
        public String group;
    }

    private AreaDataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AreaDataManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AreaDataManager(context);
        }
        return sInstance;
    }

    public Observable<List<AreaInfo>> getAreaList() {
        return Observable.fromCallable(this::getAreas).subscribeOn(Schedulers.io());
    }

    /** No area is picked or located here: the first of the list. */
    public AreaInfo getCurrentArea() {
        List<AreaInfo> list = getAreas();
        return list.isEmpty() ? new AreaInfo() : list.get(0);
    }

    /** The city's name, or "" when the file does not name it. */
    public String getCityName(String cityId) {
        load();
        String name = cityId == null ? null : cities.getString(cityId);
        return name == null ? "" : name;
    }

    private List<AreaInfo> getAreas() {
        load();
        return Collections.unmodifiableList(areas);
    }

    private synchronized void load() {
        if (areas != null) {
            return;
        }
        areas = new ArrayList<>();
        cities = new JSONObject();
        try (InputStream in = context.getResources().openRawResource(R.raw.area_list)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONObject data = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            areas.addAll(data.getJSONArray("areas").toJavaList(AreaInfo.class));
            if (data.getJSONObject("cities") != null) {
                cities = data.getJSONObject("cities");
            }
        } catch (IOException e) {
            areas.clear();
        }
    }
}
