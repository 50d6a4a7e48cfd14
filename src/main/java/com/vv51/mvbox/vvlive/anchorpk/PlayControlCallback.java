/*
 * A list adapter over the anchor's PK duration choices. getView reuses a passed-in TextView, pads
 * and centres it, and shows the minutes: red for the selected entry, grey for the rest. The list
 * is held by reference, so a changed isSelect or list shows only when getView runs again, as after
 * notifyDataSetChanged.
 */
package com.vv51.mvbox.vvlive.anchorpk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.PKTime;
import com.vv51.mvbox.util.DensityUtil2;

import java.util.List;

/**
 * The PK durations the anchor picks from (invented name in the tree): each its minutes, the
 * selected one highlighted. The item's own layout is not in the tree: a text.
 */
public class PlayControlCallback extends BaseAdapter {
    private final Context context;
    private final List<PKTime> pkTimes;

    public PlayControlCallback(Context context, List<PKTime> pkTimes) {
        this.context = context;
        this.pkTimes = pkTimes;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null.
        return pkTimes.size();
    }

    @Override
    public Object getItem(int position) {
        return pkTimes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view that is not a TextView is ignored and a new one is built.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12dp on every side, converted to pixels for the screen's density.
        int padding = DensityUtil2.dip2px(context, 12);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        PKTime pkTime = pkTimes.get(position);
        // The minute count from getPktime fills the string resource's placeholder.
        text.setText(context.getString(R.string.anchor_pk_time_minutes_p06, pkTime.getPktime()));
        text.setTextColor(pkTime.isSelect() ? Color.parseColor("#FF4E46") : Color.GRAY);
        return text;
    }
}
