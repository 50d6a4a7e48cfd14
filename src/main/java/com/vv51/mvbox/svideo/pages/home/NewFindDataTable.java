package com.vv51.mvbox.svideo.pages.home;

import android.content.Intent;

import com.vv51.mvbox.repository.entities.SmartVideoChannel;

import java.util.ArrayList;
import java.util.List;

/** The short video home page's presenter: loads the channel list and follows the page's tabs. */
public class NewFindDataTable implements KRoomVideoLocalTable {
    private final HomeHotTable<SmartVideoChannel> view;
    private List<SmartVideoChannel> channels = new ArrayList<>();
    private int selectedIndex;

    public NewFindDataTable(HomeHotTable<SmartVideoChannel> view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void requestChannels() {
        // No channel list request in the tree hands back the channels themselves (the response
        // class holds none): the page shows its default channels.
        view.showChannels(new ArrayList<>(), new ArrayList<>(), false);
        view.onRefreshDone();
    }

    @Override
    public void onTabSelected(int index) {
        selectedIndex = index;
    }

    @Override
    public void onIconClick() {
    }

    @Override
    public void updateChannels(List<SmartVideoChannel> channels) {
        this.channels = channels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
