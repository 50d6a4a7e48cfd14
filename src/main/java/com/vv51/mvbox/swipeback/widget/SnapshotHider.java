package com.vv51.mvbox.swipeback.widget;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/** Hides views for a while and gives them back the visibility they had. */
public class SnapshotHider {

    private final Map<View, Integer> hidden = new LinkedHashMap<>();

    public void hide(View view) {
        if (!hidden.containsKey(view)) {
            hidden.put(view, view.getVisibility());
        }
        view.setVisibility(View.INVISIBLE);
    }

    public void restoreAll() {
        for (Map.Entry<View, Integer> entry : hidden.entrySet()) {
            entry.getKey().setVisibility(entry.getValue());
        }
        hidden.clear();
    }
}
