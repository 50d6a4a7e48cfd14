/*
 * Inflates a caller-chosen layout into a LinearLayout and shows a data limit item's description in
 * its tv_name text view.
 */
package com.vv51.mvbox.society.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfgItem;

public class MessageDataLimitView extends LinearLayout {

    private TextView nameView;
    private int layoutId;
    private Context context;

    /**
     * The layout passed in is expected to contain a view with id tv_name; without it nameView is
     * null and bindItem does nothing.
     */
    public MessageDataLimitView(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        this.context = context;
        initView();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(layoutId, this);
        nameView = findViewById(R.id.tv_name);
    }

    /**
     * A null item, or a missing name view, leaves the current text unchanged.
     */
    public void bindItem(DataLimitCfgItem item){
        if (item != null && nameView != null){
            nameView.setText(item.getDescription());
        }
    }
}
