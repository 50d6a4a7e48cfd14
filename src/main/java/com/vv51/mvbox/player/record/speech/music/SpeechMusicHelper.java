/*
 * Loads the data the speech music screen shows and hands it to the ChooseMusicView on the main
 * thread. Also supplies the HTTP data source used by the list pages and isSameModel, which decides
 * whether two music items match.
 */
package com.vv51.mvbox.player.record.speech.music;

import android.text.TextUtils;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.SpeechTextInfo;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The speech music screen's presenter: the tabs are the device's music (first: a guess) and the
 * server's categories (querySongCategory; without an answer only the device's music shows); the
 * starting music is loaded by its id (getSpeechSongBySongId) or from its text (getSpeechTextInfo).
 */
public class SpeechMusicHelper implements SpeechMusicPresenter {

    private static final Logger logger = Logger.createLogger(SpeechMusicHelper.class);
    private final ChooseMusicView view;

    public SpeechMusicHelper(ChooseMusicView view) {
        this.view = view;
    }

    /**
     * Shared by CategoryFragment and SearchFragment for their queries.
     */
    static DataSourceHttpApi http() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    /** The same music: the same positive id, else the same URL or local file. */
    public static boolean isSameModel(SpeechMusicModel a, SpeechMusicModel b) {
        // Null on either side never matches.
        if (a == null || b == null) {
            return false;
        }
        // When either id is positive the ids decide: ids 5 and 0 give false even if the URLs are
        // the same.
        if (a.getSpeechSongId() > 0 || b.getSpeechSongId() > 0) {
            return a.getSpeechSongId() == b.getSpeechSongId();
        }
        // Both ids are zero or less, so a's URL decides when it has one.
        if (!TextUtils.isEmpty(a.getSpeechSongUrl())) {
            return TextUtils.equals(a.getSpeechSongUrl(), b.getSpeechSongUrl());
        }
        // a has no URL, so the local paths must match; two items with neither URL nor path never
        // match.
        return !TextUtils.isEmpty(a.getLocalFilePath()) && TextUtils.equals(a.getLocalFilePath(), b.getLocalFilePath());
    }

    @Override
    public void querySongCategory() {
        // The device's music tab goes in first, so the server's categories follow it.
        List<MusicCategoryModel> categories = new ArrayList<>();
        categories.add(MusicCategoryModel.local(ResourceUtil.getString(R.string.speech_music_local_p08)));
        http().querySongCategory().observeOn(AndroidSchedulers.mainThread()).subscribe(rsp -> {
            if (rsp.getCategoryList() != null) {
                categories.addAll(rsp.getCategoryList());
            }
            view.onCategoriesLoaded(categories);
        }, e -> {
            logger.error(e, "querySongCategory");
            // On a failed request the view still gets a list, holding only the device tab.
            view.onCategoriesLoaded(categories);
        });
    }

    @Override
    public void loadByMusicId(long musicId) {
        http().getSpeechSongBySongId(musicId).observeOn(AndroidSchedulers.mainThread()).subscribe(rsp -> {
            if (rsp.getSpeechSong() != null) {
                // An answer with no song changes nothing on screen.
                view.onModelSelected(rsp.getSpeechSong());
            }
        }, e -> logger.error(e, "getSpeechSongBySongId"));
    }

    @Override
    public void loadByTextId(String textId) {
        http().getSpeechTextInfo(textId).observeOn(AndroidSchedulers.mainThread()).subscribe(info -> {
            // A text with no song id is taken as having no music, and nothing is selected.
            if (info != null && !TextUtils.isEmpty(info.getSpeechSongId())) {
                view.onModelSelected(fromText(info, textId));
            }
        }, e -> logger.error(e, "getSpeechTextInfo"));
    }

    private static SpeechMusicModel fromText(SpeechTextInfo info, String textId) {
        SpeechMusicModel model = new SpeechMusicModel();
        try {
            // An id that does not parse is logged and left unset; the rest of the model is still
            // filled in.
            model.setSpeechSongId(Long.parseLong(info.getSpeechSongId()));
        } catch (NumberFormatException e) {
            logger.error(e, "speechSongId " + info.getSpeechSongId());
        }
        model.setSpeechSongName(info.getSpeechSongName());
        model.setSpeechSongUrl(info.getSongUrl());
        model.setSpeechSongType(info.getSongType());
        model.setTranscodingState(info.getTranscodingState());
        model.setTextId(textId);
        return model;
    }

    @Override
    public int indexOf(SpeechMusicModel model, SpeechMusicModel playing) {
        // Reports 0 for the playing item and -1 otherwise, so only matching is told, not a real
        // list index.
        return isSameModel(model, playing) ? 0 : -1;
    }

    @Override
    public boolean isNetAvailable() {
        return NetworkUtils.isNetworkAvailable();
    }
}
