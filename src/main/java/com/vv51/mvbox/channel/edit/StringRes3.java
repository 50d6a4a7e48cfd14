/*
 * Wraps one inflated settings row. Its icon, title and value views are looked up once in the
 * constructor, then filled by bind or setValue, and a click listener goes on the whole row.
 */
package com.vv51.mvbox.channel.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.R;

/** A settings row of the channel edit page (item_channel_edit_row): icon, title and a trailing value. */
public class StringRes3 {

    private final View itemView;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView valueView;

    public StringRes3(View itemView) {
        this.itemView = itemView;
        this.iconView = itemView.findViewById(R.id.iv_row_icon);
        this.titleView = itemView.findViewById(R.id.tv_row_title);
        this.valueView = itemView.findViewById(R.id.tv_row_value);
    }

    /**
     * iconRes and titleRes are resource ids. The value is plain text, which setValue can later
     * change on its own.
     */
    public void bind(int iconRes, int titleRes, String value) {
        iconView.setImageResource(iconRes);
        titleView.setText(titleRes);
        setValue(value);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
