/*
 * Toggles the shared GlobalSongListManager while GlobalSongHandleHelper allows it: a playing
 * player is paused, and a stopped one replays its current song if it has one. The page gets result
 * 0 with the "playing" state in every case, even when the helper is disabled or there is no song.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** overallMusicPlayerTrigger: pauses the global music player when it plays, else plays its current song; answers whether it plays. */
public class OverallMusicPlayerTriggerHandler implements BridgeHandler {

    private final GlobalSongHandleHelper helper;

    public OverallMusicPlayerTriggerHandler(GlobalSongHandleHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        GlobalSongListManager manager = GlobalSongListManager.getInstance();
        if (helper.isEnabled()) {
            if (manager.isPlaying()) {
                manager.pause();
            } else if (manager.getCurrentSong() != null) {
                manager.playItem(manager.getCurrentSong());
            }
        }
        function.onCallBack(new JsonBuilder().success().put("playing", manager.isPlaying()).build());
    }
}
