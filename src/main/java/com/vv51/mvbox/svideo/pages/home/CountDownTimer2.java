/*
 * Shows a drop-down popup under the anchor view with one text row per channel and the selected row
 * marked. A tap on a row dismisses the popup and passes that row's index to the callback's
 * selectTab. The context and anchor must be set before show. Channels and the selection come
 * through setChannels or setSelectedIndex, and each call to show builds a new popup from the
 * current list.
 */
package com.vv51.mvbox.svideo.pages.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The channel menu of the short video home page: lists the channels under the tab row and picks one. */
public class CountDownTimer2 {
    private Context workAreaContext;
    private View anchor;
    private ChannelTabFragment<?> callback;
    /**
     * Starts empty, so setSelectedIndex and show loop zero times before setChannels. It holds the
     * caller's list itself, so setSelected writes reach the caller's items.
     */
    private List<? extends BeautyShapeAdapter.ChannelItem> channels = new ArrayList<>();
    private int selectedIndex;

    public void setWorkAreaContext(Context workAreaContext) {
        this.workAreaContext = workAreaContext;
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }

    public void setCallback(ChannelTabFragment<?> callback) {
        this.callback = callback;
    }

    public void setChannels(List<? extends BeautyShapeAdapter.ChannelItem> channels, int selectedIndex) {
        this.channels = channels;
        setSelectedIndex(selectedIndex);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Marks only the item at selectedIndex. An index outside 0..size-1 leaves every item
        // unselected and raises no error.
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).setSelected(i == selectedIndex);
        }
    }

    public void show() {
        // Without a context or an anchor no popup appears.
        if (workAreaContext == null || anchor == null) {
            return;
        }
        LinearLayout list = new LinearLayout(workAreaContext);
        list.setOrientation(LinearLayout.VERTICAL);
        // The popup is as wide as the anchor and as tall as its rows, and the last argument makes
        // it focusable.
        PopupWindow popup = new PopupWindow(list, anchor.getWidth(),
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < channels.size(); i++) {
            // The lambda needs a final copy of i, so each row reports its own index.
            final int index = i;
            TextView row = new TextView(workAreaContext);
            row.setText(channels.get(i).getName());
            row.setSelected(i == selectedIndex);
            row.setPadding(24, 16, 24, 16);
            row.setOnClickListener(v -> {
                // The popup closes before the callback switches tabs.
                popup.dismiss();
                if (callback != null) {
                    callback.selectTab(index);
                }
            });
            list.addView(row);
        }
        popup.showAsDropDown(anchor);
    }
}
