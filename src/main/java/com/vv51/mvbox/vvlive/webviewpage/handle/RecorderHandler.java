/*
 * Parses the page's JSON, builds a song from its "songInfo" object and opens the recorder for that
 * song over the current activity. It then registers the song-result type with state 1 and the
 * page's "oriUrl", so the later record result can reach the page. Any exception along the way is
 * answered with result 2 instead of success.
 */
package com.vv51.mvbox.vvlive.webviewpage.handle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.selfview.webview.WebReceiver;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;

/** gotoRecorder: opens the recorder with the page's "songInfo" song; the page hears the record result through its WebReceiver (recorderSongResult). */
public class RecorderHandler implements BridgeHandler {

    private final WebReceiver webReceiver;

    public RecorderHandler(WebReceiver webReceiver) {
        this.webReceiver = webReceiver;
    }

    @Override
    public void handle(String data, BridgeCallback function) {
        // Every step is inside one try. A parse failure, a missing "songInfo" or a failed launch
        // all end in the result 2 reply, and steps that finished before the failure are not
        // undone.
        try {
            JSONObject json = JSON.parseObject(data);
            Song song = SongFactory.createSong(true);
            Song.setNetSongToJson(song, json.getJSONObject("songInfo"));
            MediaPlayerUtil.gotoRecord(VVApplication.getApplicationLike().getCurrentActivity(), song);
            // A missing "oriUrl" is stored as an empty string: {"songInfo":{...}} registers oriUrl
            // "". Because registration comes after the recorder opens, a failed launch registers
            // nothing.
            WebReceiver.register(WebReceiver.Type.recorderSongResult.reset().put("state", 1)
                    .put("oriUrl", json.getString("oriUrl") == null ? "" : json.getString("oriUrl")));
            function.onCallBack(new JsonBuilder().success().build());
        } catch (Exception e) {
            function.onCallBack(new JsonBuilder().put("result", 2).build());
        }
    }
}
