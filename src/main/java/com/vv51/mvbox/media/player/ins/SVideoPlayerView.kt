/*
 * Plays a muted background video behind a song and cycles through the song's background video URLs
 * while the view is active. bindSong collects the non-empty URLs and starts a player only when
 * hasBgVideo passes. activate and deactivate resume or pause that player. The player callback
 * moves to the next URL when a video completes and hides the cover once a frame renders. The cover
 * comes back when the player unbinds, and the container is resized to keep the video's aspect
 * ratio.
 */
package com.vv51.mvbox.media.player.ins

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.google.android.exoplayer2.player.IVideoPlayer
import com.vv51.imageloader.ImageContentView
import com.vv51.imageloader.ImageLoader2
import com.vv51.mvbox.R
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem
import com.vv51.mvbox.home.mediacontrol.globalsonglist.LyricBgSettingStore
import com.vv51.mvbox.module.NetSong
import com.vv51.mvbox.util.DensityUtil
import com.vv51.mvbox.util.NetworkUtils
import dt.PlayerAccessor
import logging.Logger
import playback.SimpleVideoPlayerCallback
import videoplayer.VideoPlayerFactory

class SVideoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val logger: Logger = Logger.getLogger(SVideoPlayerView::class.java)

    /**
     * When active is true, onComplete advances to the next URL and a repeated activate call
     * returns at once.
     */
    private var active: Boolean = false
    /**
     * This is the URL to start next; bindSong sets it to the first collected URL, or to an empty
     * string when there is none.
     */
    private var currentUrl: String? = null
    private var songItem: GlobalSongItem? = null
    private val bgVideoUrls: MutableList<String> = mutableListOf()
    private var player: IVideoPlayer? = null

    private val lyricBgSettings = LyricBgSettingStore()
    private val videoContainer: RelativeLayout
    private val videoCover: ImageContentView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_svideo_player, this)
        videoContainer = findViewById(R.id.video_container)
        videoCover = findViewById(R.id.video_cover)
    }

    /**
     * Gives the player the container to render into and a fixed page tag.
     */
    private val playerViewHolder = object : PlayerAccessor {
        override fun getView(): View? {
            return videoContainer
        }

        override fun getFromPage(): String? {
            return "player.ins.SVideoPlayerView"
        }
    }

    private val playerListener = object : SimpleVideoPlayerCallback() {
        override fun onComplete() {
            super.onComplete()
            if (active && bgVideoUrls.isNotEmpty()) {
                // A URL not in the list (index -1) or the last URL wraps to 0. With three URLs,
                // index 0 goes to 1 and index 2 goes back to 0.
                val index = bgVideoUrls.indexOf(currentUrl)
                val newIndex = if (index == -1) {
                    0
                } else if (index == bgVideoUrls.size - 1) {
                    0
                } else {
                    index + 1
                }
                currentUrl = bgVideoUrls[newIndex]
                player?.start(bgVideoUrls[newIndex], 0)
            }
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            logger.info("onRenderedFirstFrame")
            if (videoCover.visibility == VISIBLE) {
                videoCover.visibility = INVISIBLE
            }
            // A player that is no longer slid in, as after deactivate, pauses as soon as its first
            // frame is rendered.
            if (player?.isSlideIn == false) {
                player?.pause(true)
            }
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            super.onVideoSizeChanged(width, height)
            setVideoSize(width, height)
        }

        override fun unBindPlayer() {
            super.unBindPlayer()
            logger.info("unBindPlayer")
            // With player cleared, the next activate creates a new player and starts it instead of
            // resuming.
            player = null
            videoCover.visibility = VISIBLE
        }
    }

    private fun initPlayer() {
        logger.info("initPlayer")
        player = VideoPlayerFactory.createPlayer(context, playerViewHolder, playerListener)
        player?.apply {
            // Looping is off so that onComplete fires and can switch URLs; zero volume keeps the
            // background silent.
            setLoopPlay(false)
            setVolume(0f)
            attachPlayer()
            start(currentUrl, 0)
        }
    }

    private fun hasBgVideo(): Boolean {
        val switchSetting = lyricBgSettings.bgSwitch()
        // A null switch value, or any value other than 1, disables background video.
        if (switchSetting == null || switchSetting.toInt() != 1) {
            return false
        }
        // Background video also needs Wi-Fi, a network song and a non-empty bgVideoUrl list.
        val networkOk = NetworkUtils.isWifi()
        val song = songItem?.song
        if (song == null || !networkOk || !song.isNet) {
            return false
        }
        val netSong = song.toNet()
        val bgVideoUrlList = netSong?.bgVideoUrl
        if (bgVideoUrlList.isNullOrEmpty()) {
            return false
        }
        return true
    }

    private fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        var viewWidth = measuredWidth
        var viewHeight = measuredHeight
        // Before layout the measured size is zero, so the screen width and the screen height plus
        // the status bar height are used instead.
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = DensityUtil.getScreenWidth(context)
            viewHeight = DensityUtil.getScreenHeight(context) + DensityUtil.getStatusBarHeight(context)
        }
        logger.info("setVideoSize: viewWidth= $viewWidth viewHeight=$viewHeight")
        val layoutParams = videoContainer.layoutParams
        if (videoWidth != 0 && videoHeight != 0) {
            // The video is scaled to cover the view. For a 1080x1920 view (ratio 0.5625) and a
            // 1920x1080 video (ratio 1.78), the height stays 1920 and the width becomes
            // 1920*1920/1080 = 3413, wider than the view. A narrower video keeps the view width
            // and grows taller instead.
            val measureRatio = viewWidth / 1.0F / viewHeight
            val videoRatio = videoWidth / 1.0F / videoHeight
            // Equal ratios leave the current layout params unchanged.
            if (measureRatio == videoRatio) {
                return
            }
            if (measureRatio < videoRatio) {
                layoutParams.width = (videoWidth * viewHeight / 1.0F / videoHeight).toInt()
                layoutParams.height = viewHeight
                videoContainer.layoutParams = layoutParams
            } else {
                layoutParams.width = viewWidth
                layoutParams.height = (viewWidth * videoHeight / 1.0F / videoWidth).toInt()
                videoContainer.layoutParams = layoutParams
            }
        } else {
            // The view is filled when the video size is unknown.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            videoContainer.layoutParams = layoutParams
            logger.info("setVideoSize: Invalid size")
        }
    }

    fun activate() {
        if (active) {
            return
        }
        if (!hasBgVideo()) {
            visibility = INVISIBLE
            return
        }
        visibility = VISIBLE
        // isResume stays true only if a player already existed; a newly created player has to be
        // fully configured and started.
        var isResume = true
        if (player == null) {
            player = VideoPlayerFactory.createPlayer(context, playerViewHolder, playerListener)
            isResume = false
        }
        player?.apply {
            setSlideIn(true)
            // Unpausing is used only when the existing player still holds the same URL; otherwise
            // it is reconfigured and restarted from position 0.
            if (curUrl == currentUrl && isResume) {
                logger.info("activate player resume")
                pause(false)
            } else {
                logger.info("activate player start")
                setLoopPlay(false)
                setVolume(0f)
                attachPlayer()
                start(currentUrl, 0)
            }
        }
        active = true
    }

    /**
     * The player is paused, not released, so a later activate with the same URL can resume it.
     */
    fun deactivate() {
        logger.info("deactivate player")
        player?.apply {
            setSlideIn(false)
            pause(true)
        }
        active = false
    }

    /**
     * A new player is created only if background video is allowed and the player's URL is not one
     * of this song's URLs; with no player, the empty URL is used for the check.
     */
    fun scrollToPlayer() {
        if (!hasBgVideo()) {
            return
        }
        val url = player?.curUrl ?: ""
        if (bgVideoUrls.contains(url)) {
            return
        }
        logger.info("scrollToBinderPlayer")
        initPlayer()
    }

    fun bindSong(newSong: GlobalSongItem?) {
        // Binding the same item again does nothing and leaves playback as it is.
        if (songItem == newSong) {
            return
        }
        songItem = newSong
        bgVideoUrls.clear()
        // The URL list, currentUrl and cover are reset first, so a song without usable URLs keeps
        // nothing from the previous song.
        currentUrl = ""
        videoCover.visibility = VISIBLE
        newSong?.song?.let { song ->
            if (song.isNet) {
                val netSong: NetSong = song.toNet()
                netSong.bgVideoUrl?.forEach {
                    it.bgVideoUrl?.let { bgVideoUrl ->
                        if (bgVideoUrl.isNotEmpty()) {
                            bgVideoUrls.add(bgVideoUrl)
                        }
                    }
                }
                if (bgVideoUrls.isNotEmpty()) {
                    // Playback starts from the first URL, and the cover stays visible until a
                    // frame renders.
                    currentUrl = bgVideoUrls[0]
                    ImageLoader2.load(videoCover, netSong.bgVideoCover)
                }
            }
        }
        // Visibility and the player start depend on hasBgVideo, which also checks the switch
        // setting and Wi-Fi, not only the collected URLs.
        if (hasBgVideo()) {
            visibility = VISIBLE
            initPlayer()
        } else {
            visibility = INVISIBLE
        }
    }
}
