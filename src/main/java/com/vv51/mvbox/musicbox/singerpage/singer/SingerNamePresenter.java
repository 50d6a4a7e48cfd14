/*
 * Keeps the singers of one category and the set of followed singer ids, and redraws the view
 * whenever either changes. loadSingers and getFollowSingerIds each fill their half on the main
 * thread, and both end in markFollowed, which recomputes every singer's attention flag from the id
 * set and hands the whole list to view.showSingers. The two requests may finish in either order;
 * whichever lands second gives the final flags. toggleFollow edits the set only after the server
 * agrees.
 */
package com.vv51.mvbox.musicbox.singerpage.singer;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.SingerInfo;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.MusicHotSingerRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.repository.entities.http.SingerIdsRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ev.SingerNameContract;
import ev.SingerNameView;
import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The singer index page's singers and follow state: a category's singers from the music library's
 * singer list (musicLibSingerListInfo: the category id, from 0, {@link #ROWS} rows, no newer-than
 * time), each in SingerInfo's JSON form, marked followed when its artist id is among the user's
 * followed singer ids (getFollowSingerIds); the row's button follows or unfollows.
 */
public class SingerNamePresenter implements SingerNameContract {

    /** The whole category at once, as the index lists it (a guess: the page's row count is not in the tree). */
    static final int ROWS = 1000;

    private final Logger log = Logger.create(SingerNamePresenter.class);
    private final SingerNameView view;
    private final List<SingerInfo> singers = new ArrayList<>();
    /**
     * Followed artist ids. The set lives across category loads; only getFollowSingerIds clears it.
     */
    private final Set<Long> followedIds = new HashSet<>();

    public SingerNamePresenter(SingerNameView view) {
        this.view = view;
    }

    private DataSourceHttpApi httpApi() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void loadSingers(String categoryId) {
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        String url = conf.getMusicLibSingerListUrl(new ArrayList<>(Arrays.asList(categoryId, 0, ROWS, "")));
        httpApi().requestByGetMethod(url, MusicHotSingerRsp.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<MusicHotSingerRsp>() {
                    @Override
                    public void call(MusicHotSingerRsp rsp) {
                        // Cleared even when the reply is null or has no artists, so a failed load
                        // shows an empty list rather than the previous category.
                        singers.clear();
                        if (rsp != null && rsp.getArtists() != null) {
                            for (JSONObject artist : rsp.getArtists()) {
                                SingerInfo singer = new SingerInfo();
                                // Each artist JSON object fills a fresh SingerInfo; follow flags
                                // are left to markFollowed.
                                SingerInfo.setSingerInfoToJson(singer, artist);
                                singers.add(singer);
                            }
                        }
                        markFollowed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the list stays as it was.
                        log.error("singer list of " + categoryId + ": " + e);
                    }
                });
    }

    @Override
    public void getFollowSingerIds() {
        httpApi().getFollowSingerIds()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<SingerIdsRsp>() {
                    @Override
                    public void call(SingerIdsRsp rsp) {
                        // A failed reply keeps the ids already known, so the current flags stay as
                        // they are.
                        if (rsp == null || !rsp.isSuccess()) {
                            return;
                        }
                        followedIds.clear();
                        if (rsp.getSingerIds() != null) {
                            followedIds.addAll(rsp.getSingerIds());
                        }
                        markFollowed();
                    }
                });
    }

    private void markFollowed() {
        for (SingerInfo singer : singers) {
            // The artist id is taken as a long, so the lookup boxes to Long, the set's element
            // type. Every singer is reset here, so one dropped from the set turns back to
            // unfollowed.
            singer.setAttention(followedIds.contains(singer.getArtistID().longValue()));
        }
        view.showSingers(singers);
    }

    /** Follows the singer, or unfollows a followed one; the row shows the new state when the server agrees. */
    public void toggleFollow(SingerInfo singer) {
        // The action is decided from the flag at the time of the tap: a followed singer is
        // unfollowed, and any other is followed.
        boolean follow = !singer.isAttention();
        String singerId = String.valueOf(singer.getArtistID());
        (follow ? httpApi().followSinger(singerId) : httpApi().cancelFollowSinger(singerId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Rsp>() {
                    @Override
                    public void call(Rsp rsp) {
                        if (rsp == null || !rsp.isSuccess()) {
                            return;
                        }
                        // Only the set is updated, not the singer object, so every SingerInfo with
                        // this artist id changes together when markFollowed runs.
                        long id = singer.getArtistID();
                        if (follow) {
                            followedIds.add(id);
                        } else {
                            followedIds.remove(id);
                        }
                        markFollowed();
                    }
                });
    }
}
