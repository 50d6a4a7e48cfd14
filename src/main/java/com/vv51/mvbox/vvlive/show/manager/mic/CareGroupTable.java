package com.vv51.mvbox.vvlive.show.manager.mic;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;

import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.vvlive.vvav.VVLivePlayer;

import java.util.Set;

import livecallback.AvIdProvider;

/**
 * What a live room asks of its media server ({@link LiveMediaServer}): the much-mic player, its
 * mic states and the room's give-up state.
 */
public interface CareGroupTable {

    void init(View areaView, Context context, AvIdProvider liveCallback, @IdRes int viewResId, boolean isInitLivePlayer);

    void onGiveUpChanged(boolean giveUp);

    void updateMicStates();

    void updateMicStatesAnchor();

    void setMicStatesUpdating(boolean updating);

    boolean isPlayerStarted();

    void mutePlayer(boolean muted);

    int getMicVolumeByIndex(boolean muted);

    Set<Integer> getOnlineMicIds();

    MicState getMySelfMicState();

    VVLivePlayer getPlayer();

    void setPrepared(boolean prepared);

    boolean isPrepared();

    float getLocalVideoRatio();

    void destroy();
}
