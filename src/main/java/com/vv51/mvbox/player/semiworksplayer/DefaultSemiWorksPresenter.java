/*
 * Drives the semi work screen from the song the music scheduler is playing: refreshData reads it
 * on the main thread, then loadSpaceav asks for the work and the first chorus page together, and a
 * loaded work leads to a check on its author. Chorus pages reach the view through
 * ChorusPresenter's listener as a copy of the whole list so far. Results reach the view only while
 * released is false, and onDestroy and release set it. The like state lives here and flips only
 * when the praise request succeeds.
 */
package com.vv51.mvbox.player.semiworksplayer;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.LookedNotAndBlackListStatusRsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.player.IPlayerView;
import com.vv51.mvbox.util.ISpaceavModel;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import semiworks.SemiWorksPlayerPresenter;
import semiworks.SemiWorksPlayerView;

/**
 * The semi work player's presenter: takes the playing song from the music scheduler, loads its
 * work (counts, author), whether the viewer may see it, and the choruses sung to it a page at a
 * time; likes the work and starts the recording of the other part.
 */
public class DefaultSemiWorksPresenter implements SemiWorksPlayerPresenter, OnLoadMoreListener, IPlayerView.OnPlayerListener {

    private final Logger logger = Logger.getLogger(DefaultSemiWorksPresenter.class);
    private final BaseFragmentActivity activity;
    private final SemiWorksPlayerView view;
    private final ChorusPresenter chorusPresenter;
    /**
     * The last song the scheduler gave, possibly null; praise and clickRecord do nothing until it
     * is set.
     */
    private Song song;
    /**
     * Starts false and is not read from the server, so the first praise always sends 0.
     */
    private boolean loved;
    private boolean needRefresh = true;
    private boolean released;

    public DefaultSemiWorksPresenter(BaseFragmentActivity activity, SemiWorksPlayerView view) {
        this.activity = activity;
        this.view = view;
        chorusPresenter = new ChorusPresenter(activity);
        chorusPresenter.setListener(new ChorusListContract.ChorusPlayerListener() {
            @Override
            public void onLoaded(int loadedCount) {
                if (!released) {
                    // A copy, so pages appended later do not change the list the view already has.
                    view.onChorusListLoaded(new ArrayList<>(chorusPresenter.getChorusList()));
                }
            }

            @Override
            public void onError(int error) {
                if (!released) {
                    // A failed page still ends the view's load-more, with 0 items.
                    view.onLoadMoreFinished(0);
                }
            }
        });
    }

    private DataSourceHttpApi httpApi() {
        return activity.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public void onCreate() {
        refreshData();
    }

    /** The playing song first, then its work, the viewer's right to see it and its choruses. */
    @Override
    public void refreshData() {
        IMusicScheudler scheduler = activity.getServiceProvider(IMusicScheudler.class);
        // Without a scheduler nothing loads and the view is not told.
        if (scheduler == null) {
            return;
        }
        // Delivered on the main thread, where the view and these fields are used.
        scheduler.getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song loaded) {
                if (released) {
                    return;
                }
                song = loaded;
                view.onSongLoaded(loaded);
                // A song with no net form is shown, but no work, author check or choruses are
                // loaded for it.
                if (loaded != null && loaded.toNet() != null) {
                    loadSpaceav(loaded);
                }
            }
        });
    }

    private void loadSpaceav(Song loaded) {
        String avId = loaded.toNet().getAVID();
        httpApi().getSpaceav(avId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Spaceav>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                logger.error(e, "getSpaceav");
                if (!released) {
                    // A failed request is shown as ERR_FAILED with no work.
                    view.onSpaceavLoaded(null, ISpaceavModel.ESpaceavModleError.ERR_FAILED);
                }
            }

            @Override
            public void onNext(Spaceav spaceav) {
                if (released) {
                    return;
                }
                // A null work is shown as ERR_REMOVE, and only a non-null one goes on to the
                // author check by its user id.
                view.onSpaceavLoaded(spaceav, spaceav == null ? ISpaceavModel.ESpaceavModleError.ERR_REMOVE : null);
                if (spaceav != null) {
                    checkLooked(loaded, spaceav.getUserID());
                }
            }
        });
        // Started right after the work request without waiting for it, so choruses load even when
        // the work fails; this also restarts paging from index 0.
        chorusPresenter.loadChorusList(avId);
    }

    private void checkLooked(Song loaded, String userId) {
        httpApi().checkUserLookedNotAndBlacklistStatus(userId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<LookedNotAndBlackListStatusRsp>() {
                    @Override
                    public void call(LookedNotAndBlackListStatusRsp rsp) {
                        if (!released && rsp != null && rsp.getResult() != null) {
                            boolean canLook = rsp.getResult().canLookedAndOutOfBlacklist();
                            // The same canLook value is passed for both flags.
                            view.onLookedStatus(loaded, rsp, canLook, canLook);
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Ignored by ChorusPresenter while a page is pending or before any work id was set.
        chorusPresenter.loadMore();
    }

    /** Likes the work or takes the like back (the server's praise call: 0 likes, 2 takes back). */
    @Override
    public void praise(View button) {
        if (song == null || song.toNet() == null) {
            return;
        }
        LoginManager loginManager = activity.getServiceProvider(LoginManager.class);
        // Example: loved false gives love true and a 0 in the request; after success loved is
        // true, so the next tap sends 2.
        final boolean love = !loved;
        List<Object> params = new ArrayList<>();
        params.add(song.toNet().getAVID());
        // Parameters in order: work id, the login account id (empty when there is no
        // LoginManager), 0 or 2, the singer id.
        params.add(loginManager != null ? loginManager.getStringLoginAccountID() : "");
        params.add(love ? 0 : 2);
        params.add(song.toNet().getSingerId());
        String url = activity.getServiceProvider(Conf.class).getUserPraiseUrl(params);
        new HttpRequest(true, true, activity).request(url, (result, u, response) -> {
            // On failure loved stays as it was, so taps made before an answer all send the same
            // value, and the view is not told.
            if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful && !released) {
                loved = love;
                view.onLoveStateChanged(love, false);
            }
        });
    }

    /** Records the other part of the chorus. */
    @Override
    public void clickRecord() {
        if (song != null) {
            MediaPlayerUtil.startRecord(activity, song);
        }
    }

    // The share panel and the activity page of a work are not in the tree.
    @Override
    public void invite() {
        logger.info("invite: no share panel");
    }

    @Override
    public void share() {
        logger.info("share: no share panel");
    }

    @Override
    public void onActivityLogoClick() {
        logger.info("onActivityLogoClick: no activity page");
    }

    @Override
    public void setNeedRefresh(boolean needRefresh) {
        // Only stored here and read back through needRefresh(); starts true.
        this.needRefresh = needRefresh;
    }

    @Override
    public void onDataReady() {
        view.keepScreenOn();
    }

    @Override
    public void onDestroy() {
        // Leaves the chorus listener attached; its callbacks are then dropped by the released
        // check.
        released = true;
    }

    @Override
    public void release() {
        released = true;
        // Detaching the listener stops ChorusPresenter's later answers from reaching this object
        // at all.
        chorusPresenter.setListener(null);
    }

    /**
     * The player callbacks from here to the end are left empty.
     */
    @Override
    public void onInitPlayerComplete(IMusicScheudler scheudler) {
    }

    @Override
    public boolean needRefresh() {
        return needRefresh;
    }

    @Override
    public void onActivityResume(int vocalIdFunc, boolean trackStatus) {
    }

    @Override
    public void onCache(int percent) {
    }

    @Override
    public void onChanged(int position) {
    }

    @Override
    public void onChangedTrack(int vocalIdFunc, boolean trackStatus, boolean invokeChangeTrack) {
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onMediaTypeChange(int mediaType) {
    }

    @Override
    public void onOtherStatus(int status) {
    }

    @Override
    public void onPlayStateChange(int state) {
    }

    @Override
    public void onPrepared(int duration, int vocalIdFunc, boolean trackStatus) {
    }

    @Override
    public void onRefresh(int position, int duration) {
    }

    @Override
    public void onSeekComplete() {
    }
}
