package com.vv51.mvbox.svideo.pages.home;

import android.content.Intent;

import com.vv51.mvbox.repository.entities.SmartVideoChannel;

import java.util.List;

/** The short video home page's presenter: loads the channels and follows the page's tab and icon. */
public interface KRoomVideoLocalTable {
    void requestChannels();

    void onTabSelected(int index);

    void onIconClick();

    void updateChannels(List<SmartVideoChannel> channels);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
