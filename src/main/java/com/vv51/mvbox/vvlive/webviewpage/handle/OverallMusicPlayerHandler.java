/*
 * Runs the page's "action" on the shared GlobalSongListManager only while GlobalSongHandleHelper
 * allows it. The page then always gets result 0 with the player's "playing" state. A disabled
 * helper, null data or an unknown action leave the player as it was but still get that reply.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.JsBridge;
import com.alibaba.fastjson.JSON;

/** overallMusicPlayerHandle: the page's "action" (play, pause, next, prev) on the global music player; answers whether it plays. */
public class OverallMusicPlayerHandler implements BridgeHandler {

    private final GlobalSongHandleHelper helper;
    private final JsBridge jsBridge;

    public OverallMusicPlayerHandler(GlobalSongHandleHelper helper, JsBridge jsBridge) {
        this.helper = helper;
        this.jsBridge = jsBridge;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        GlobalSongListManager manager = GlobalSongListManager.getInstance();
        if (helper.isEnabled()) {
            // Null data counts as an empty action, which matches no branch.
            String action = data == null ? "" : JSON.parseObject(data).getString("action");
            // "play" replays the manager's current song and does nothing when there is none.
            if ("play".equals(action) && manager.getCurrentSong() != null) {
                manager.playItem(manager.getCurrentSong());
            } else if ("pause".equals(action)) {
                manager.pause();
            } else if ("next".equals(action)) {
                manager.playNextSong();
            } else if ("prev".equals(action)) {
                manager.playPrevSong();
            }
        }
        // The playing flag is read after the action ran, so it reports the manager's state at that
        // moment.
        function.onCallBack(new JsonBuilder().success().put("playing", manager.isPlaying()).build());
    }
}
