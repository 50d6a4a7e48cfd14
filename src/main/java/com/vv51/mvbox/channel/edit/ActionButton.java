/*
 * Wraps one row view of the member list. Background and click setters work on any View, while the
 * icon and text setters only act when the view is a TextView and otherwise do nothing. The icon
 * goes at the start edge with its own size, so it moves to the right in right-to-left layouts.
 */
package com.vv51.mvbox.channel.edit;

import android.view.View;
import android.widget.TextView;

/** The member list's action row (add a subscriber, ...): an icon and a text on a background. */
public class ActionButton {

    private final View view;

    public ActionButton(View view) {
        this.view = view;
    }

    public void setBackgroundRes(int resId) {
        view.setBackgroundResource(resId);
    }

    public void setIconAndText(int iconRes, int textRes) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
            textView.setText(textRes);
        }
    }

    public void setText(int textRes) {
        if (view instanceof TextView) {
            ((TextView) view).setText(textRes);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
