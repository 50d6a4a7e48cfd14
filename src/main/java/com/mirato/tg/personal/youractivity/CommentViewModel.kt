/*
 * Drives two flows: paging the user's commented posts into UI state, and playing a song by id.
 * handleIntent reads the cursor from a CommentUiIntent and fetches that page from the HTTP data
 * source. It then publishes the page on the main thread, or an empty final page on error.
 * loadSongAndPlay loads the song and asks isSameSongPlaying whether the scheduler already holds
 * it. If it does, it only opens the global song list on tab 5; if not, it first installs the song
 * as the play list and starts playback. The services are looked up lazily on first use.
 */
package com.mirato.tg.personal.youractivity

import callback.ResultCallback as SongCallback
import com.vv51.base.util.NetUtil
import com.vv51.mvbox.BaseFragmentActivity
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.event.EventCenter
import com.vv51.mvbox.event.EventId
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListActivity
import com.vv51.mvbox.media.MediaPlayerUtil as MediaPlayHelper
import com.vv51.mvbox.media.controller.IMusicScheudler
import com.vv51.mvbox.media.controller.PlayerCtrlEvent
import com.vv51.mvbox.module.ListFactory
import com.vv51.mvbox.module.NetSong
import com.vv51.mvbox.module.Song
import com.vv51.mvbox.repository.RepositoryService
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi
import com.vv51.mvbox.repository.entities.MyCommentPostBean
import com.vv51.mvbox.repository.entities.MyCommentPostRsp
import com.vv51.mvbox.util.ToastUtil
import com.vv51.mvbox.util.mvi.CommonViewModel
import com.vv51.mvbox.R
import com.vv51.mvbox.home.mediacontrol.globalsonglist.SongLoader as Helper
import logging.Logger as LoggerFactory
import uistate.UiState
import ba.UiIntent
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import com.vv51.mvbox.rx.fast.FastRx
import com.vv51.mvbox.rx.fast.FastSubscriber

class CommentViewModel : CommonViewModel<MyCommentPostBean>() {

    private val dataSource by lazy {
        (VVApplication.getApplicationLike().serviceFactory
            .getServiceProvider(RepositoryService::class.java)
                .getDataSource(DataSourceHttpApi::class.java))
    }

    private val mMusicScheduler: IMusicScheudler by lazy {
        (VVApplication.getApplicationLike().serviceFactory
            .getServiceProvider(IMusicScheudler::class.java))
    }

    private val helper by lazy { Helper() }

    override fun handleIntent(
        uiIntent: UiIntent,
        uiState: UiState<MyCommentPostBean>
    ) {
        // With no network the method returns without publishing any state, so the UI keeps what it
        // had and no toast is shown.
        if (!NetUtil.isNetAvailable()) {
            return
        }
        // Any intent that is not a CommentUiIntent throws ClassCastException here.
        val cursor = (uiIntent as CommentUiIntent).cursor
        dataSource.getMyCommentPostList(cursor)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<MyCommentPostRsp>() {
                override fun onCompleted() {

                }

                override fun onNext(rsp: MyCommentPostRsp?) {
                    val result = rsp?.result
                    LoggerFactory.get().info("my like post {${result?.commentList?.size}}")
                    // A null response or a null result leaves the state untouched.
                    if (result != null) {
                        // Only the exact value 1 means more pages; for example, 0 or 2 both give
                        // false.
                        uiState.hasMore = result.hasMore == 1
                        // The list is replaced by this page's items, not appended to.
                        uiState.list = result.commentList
                        uiState.uiIntent = uiIntent
                        this@CommentViewModel.setState(uiState)
                    }
                }

                override fun onError(e: Throwable?) {
                    LoggerFactory.get().error("get my like error {${e?.message}}")
                    ToastUtil.show(R.string.net_not_available)
                    // On error the state is still published, with an empty list and paging
                    // stopped, so the UI leaves its loading state.
                    uiState.hasMore = false
                    uiState.list = emptyList()
                    uiState.uiIntent = uiIntent
                    this@CommentViewModel.setState(uiState)
                }
            })
    }

    /**
     * songs must not be empty, because first() throws on an empty list. The songs are registered
     * under list type 8, the player event is fired, and then the first song is played in the
     * current activity.
     */
    private fun playSongs(songs: List<Song>) {
        (VVApplication.getApplicationLike().serviceFactory
            .getServiceProvider(ListFactory::class.java))
                .setSongs(8, songs)
        val eventCenter = VVApplication.getApplicationLike().serviceFactory
            .getServiceProvider(EventCenter::class.java)
        eventCenter.fireEvent(
            EventId.ePlayerSong,
            PlayerCtrlEvent(songs.first(), false)
        )
        MediaPlayHelper.play(
            VVApplication.getApplicationLike().currentActivity, mMusicScheduler,
            songs.first()
        )
    }

    fun isSameSongPlaying(netSong: NetSong): Observable<Boolean> {
        LoggerFactory.get().info("is same song $netSong")
        // With no player the result is a ready-made false; otherwise the scheduler's current song
        // is compared, and a null song counts as not the same.
        return mMusicScheduler.player?.let {
            mMusicScheduler.song.map { song ->
                LoggerFactory.get().info("current song is $song")
                song?.equalsSong(netSong) == true
            }
        }?:FastRx.create(false)
    }

    fun loadSongAndPlay(songId: Long, activity: BaseFragmentActivity) {
        helper.loadSong(songId.toString(), object : SongCallback<Song> {
            override fun onSuccess(song: Song?) {
                // A null song is only logged; no page is opened.
                if (song == null) {
                    LoggerFactory.get().error("song info is null")
                    return
                }
                isSameSongPlaying(song.toNet())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : FastSubscriber<Boolean>() {
                        override fun call(sameSong: Boolean) {
                            LoggerFactory.get().info("is same song result $sameSong")
                            if (sameSong) {
                                GlobalSongListActivity.startWithTab(activity, 5)
                            } else {
                                // Only a different song is marked with playListType 1 and started
                                // before the song list opens.
                                song.playListType = 1
                                playSongs(listOf(song))
                                GlobalSongListActivity.startWithTab(activity, 5)
                            }
                        }
                    })
            }

            // A failed load is only logged, and the user gets no feedback.
            override fun onFailure(reason: Int, v: Throwable?) {
                LoggerFactory.get().error("request song failed $reason message ${v?.message}")
            }
        })
    }
}
