package com.vv51.mvbox.vvlive.show.manager.mic;

import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.vvlive.vvav.VVLivePlayer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Switches the much-mic player's mics to the room's online mics ({@link LiveMediaServer}'s mic
 * switcher): the media of a mic that came online is enabled, the media of one that left is
 * disabled.
 */
public class BeautyShapeItem {

    private final Set<Integer> enabledMediaIndexes = new HashSet<>();

    public void switchMics(ContactTable micViewManager) {
        VVLivePlayer player = LiveMediaServer.getInstance().getPlayer();
        Set<Integer> online = new HashSet<>();
        for (MicState micState : micViewManager.getOnlineMics()) {
            online.add(micState.getMediaIndex());
        }
        for (Iterator<Integer> it = enabledMediaIndexes.iterator(); it.hasNext(); ) {
            int mediaIndex = it.next();
            if (!online.contains(mediaIndex)) {
                if (player != null) {
                    player.disableMic(mediaIndex);
                }
                it.remove();
            }
        }
        for (int mediaIndex : online) {
            if (enabledMediaIndexes.add(mediaIndex) && player != null) {
                player.enbaleMic(mediaIndex, 0);
            }
        }
    }

    public Set<Integer> getEnabledMediaIndexes() {
        return enabledMediaIndexes;
    }

    public void release(ContactTable micViewManager, VVLivePlayer player) {
        if (player != null) {
            for (int mediaIndex : enabledMediaIndexes) {
                player.disableMic(mediaIndex);
            }
        }
        enabledMediaIndexes.clear();
    }
}
