/*
 * Inflates the member lists' title bar into a host container and wires up its back button and
 * right-hand toggle. The toggle keeps its own on/off state, shows it as the view's selected state
 * and reports every change. The several setOn... and setEdit... methods are aliases that share one
 * toggle callback and one visibility switch.
 */
package com.vv51.mvbox.channel.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.R;

/**
 * The member lists' title bar, put into the page's title container: back, the title, and a
 * toggle on the right.
 */
public class ListTitleBar {

    /** Told the right toggle's new state. */
    public interface MoreToggle {
        void onToggle(boolean on);
    }

    private final TextView titleView;
    private final TextView moreView;
    private ReportCallback listener;
    private android.app.Activity activity;
    private MoreToggle moreToggle;
    private boolean moreOn;

    public ListTitleBar(ViewGroup host) {
        // Inflated with attachToRoot false and then added by hand, so the returned view is the bar
        // itself and the id lookups search only within it.
        View bar = LayoutInflater.from(host.getContext()).inflate(R.layout.view_channel_member_list_title, host, false);
        host.addView(bar);
        titleView = bar.findViewById(R.id.channel_member_title_tv);
        moreView = bar.findViewById(R.id.channel_member_title_more_tv);
        bar.findViewById(R.id.channel_member_title_back_iv).setOnClickListener(v -> {
            // The listener takes precedence over the activity. With neither set, a tap on back
            // does nothing.
            if (listener != null) {
                listener.onReportClicked();
            } else if (activity != null) {
                activity.finish();
            }
        });
        moreView.setOnClickListener(v -> {
            // Flips on every tap (off, on, off and so on). The selected state lets the layout
            // style the on state.
            moreOn = !moreOn;
            moreView.setSelected(moreOn);
            if (moreToggle != null) {
                moreToggle.onToggle(moreOn);
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setListener(ReportCallback listener) {
        this.listener = listener;
    }

    public void setOnMoreToggle(MoreToggle toggle) {
        moreToggle = toggle;
    }

    /** The page back closes when no listener is set. */
    public void setActivity(android.app.Activity activity) {
        this.activity = activity;
    }

    /** Whether the right toggle (edit) shows. */
    public void setEditable(boolean editable) {
        // Hiding the toggle leaves moreOn unchanged, so when it is shown again it resumes its old
        // state.
        moreView.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    /**
     * Each alias replaces the single toggle callback, so the last one set wins.
     */
    public void setOnEditChangedListener(MoreToggle toggle) {
        setOnMoreToggle(toggle);
    }

    public void setOnEditModeChangeListener(MoreToggle toggle) {
        setOnMoreToggle(toggle);
    }

    public void setEditEnabled(boolean enabled) {
        setEditable(enabled);
    }
}
