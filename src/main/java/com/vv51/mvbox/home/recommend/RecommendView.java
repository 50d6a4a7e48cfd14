package com.vv51.mvbox.home.recommend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.customview.showview.SlidingTabLayout;
import com.vv51.mvbox.feedpage.titlebar.find.FindTabHelper;
import com.vv51.mvbox.repository.entities.SmartVideoChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommend tab's channel panel under the home title bar (tab 3): the channels by name, one a
 * row, the selected one marked; a tapped channel becomes the selected one, is told to the channel
 * listener with the lists, and closes the panel. The sub-channels are kept and handed on as they
 * came (the panel does not show them).
 */
public class RecommendView extends FindTabHelper {

    private static final int TAB_RECOMMEND = 3;

    /** A channel chosen: the channel lists and the chosen one's index in the first. */
    public interface OnChannelSelectedListener {
        void onChannelSelected(List<SmartVideoChannel> channels, List<SmartVideoChannel> subChannels, int selectedIndex);
    }

    private final LinearLayout rows;
    private final List<SmartVideoChannel> channels = new ArrayList<>();
    private final List<SmartVideoChannel> subChannels = new ArrayList<>();
    private int selectedPosition;
    private Fragment fragment;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private OnChannelSelectedListener channelListener;

    public RecommendView(View root) {
        super(root, TAB_RECOMMEND);
        rows = new LinearLayout(root.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        ((ViewGroup) root).addView(rows);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setTabLayout(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setOnChannelSelectedListener(OnChannelSelectedListener listener) {
        this.channelListener = listener;
    }

    /** The lists (copied) and the tab's channel, which is selected when the list has it (by id). */
    public void setData(List<SmartVideoChannel> channelList, List<SmartVideoChannel> subChannelList, SmartVideoChannel selected) {
        channels.clear();
        subChannels.clear();
        if (channelList != null) {
            channels.addAll(channelList);
        }
        if (subChannelList != null) {
            subChannels.addAll(subChannelList);
        }
        selectedPosition = 0;
        for (int i = 0; selected != null && i < channels.size(); i++) {
            if (channels.get(i).getChannelId() == selected.getChannelId()) {
                selectedPosition = i;
                break;
            }
        }
        bindRows();
    }

    public List<SmartVideoChannel> getChannels() {
        return channels;
    }

    public List<SmartVideoChannel> getSubChannels() {
        return subChannels;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        bindRows();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private void bindRows() {
        rows.removeAllViews();
        for (int i = 0; i < channels.size(); i++) {
            final int index = i;
            TextView row = new TextView(rows.getContext());
            row.setText(channels.get(i).getName());
            row.setSelected(i == selectedPosition);
            row.setOnClickListener(v -> onChannelClick(index));
            rows.addView(row);
        }
    }

    private void onChannelClick(int index) {
        setSelectedPosition(index);
        dismiss();
        if (channelListener != null) {
            channelListener.onChannelSelected(new ArrayList<>(channels), new ArrayList<>(subChannels), index);
        }
    }
}
