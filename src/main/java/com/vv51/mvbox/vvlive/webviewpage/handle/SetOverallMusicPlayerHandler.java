/*
 * Checks the helper first. While it is disabled the page gets result 1 and nothing changes;
 * otherwise the page's "show" flag is handed to the global song list manager and success is
 * answered.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.alibaba.fastjson.JSON;

/** setOverallMusicPlayer: shows or hides the global music player ("show") while the helper is enabled. */
public class SetOverallMusicPlayerHandler implements BridgeHandler {

    private final GlobalSongHandleHelper helper;

    public SetOverallMusicPlayerHandler(GlobalSongHandleHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        if (!helper.isEnabled()) {
            function.onCallBack(new JsonBuilder().put("result", 1).build());
            return;
        }
        // A missing "show" reads as false through getBooleanValue, so {} hides the player rather
        // than failing.
        GlobalSongListManager.getInstance().setPlayerShown(JSON.parseObject(data).getBooleanValue("show"));
        function.onCallBack(new JsonBuilder().success().build());
    }
}
