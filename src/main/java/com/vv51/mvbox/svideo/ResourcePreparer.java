/*
 * Declares only getters for the resources a screen starts from, plus a hasData flag. It keeps no
 * state, so what each getter returns, and whether it can be null, is up to the implementing class.
 */
package com.vv51.mvbox.svideo;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SmartVideoPlayLibrary;
import com.vv51.mvbox.repository.entities.SmartVideoSong;
import com.vv51.mvbox.repository.entities.http.SmartVideoTemplate;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.core.TopicModule;

import editor.Editor;
import result.ResultHandler;

/** What the record screen is opened with: the video, song, prop, template and topic it starts from. */
public interface ResourcePreparer {
    ResultHandler getResultHandler();

    SmallVideoInfo getSmallVideoInfo();

    MusicInfo getMusicInfo();

    SmartVideoPlayLibrary getPlayLibrary();

    NvAsset getAsset();

    Editor getEditor();

    SmallVideoInfo getCurrentVideo();

    SmartVideoSong getSong();

    TopicModule getTopicModule();

    SmartVideoTemplate getTemplate();

    /**
     * This does not say which getters it covers, so callers should still null-check the result of
     * the getter they use.
     */
    boolean hasData();
}
