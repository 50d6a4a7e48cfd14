/*
 * Shows a home header that switches between a "create room" entry and a card for an existing room.
 * Each constructor inflates the layout, binds the child views, starts the card's looping animation
 * and wires both click handlers. Callers push data through updateRoomInfo or showCreateRoomEntry,
 * which toggle which child is visible and set the shared roomId. The card click reads roomId to
 * decide whether to navigate. Both clicks first check connectivity and stop with a toast when
 * offline.
 */
package com.mirato.tg.search.chatroom.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import navigation.RoomNavigator

import com.mirato.tg.search.chatroom.model.RoomInfoEntity
import com.vv51.imageloader.ImageContentView
import com.vv51.imageloader.ImageLoader2
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.media.MediaPlayerUtil
import com.vv51.mvbox.status.Status
import com.vv51.mvbox.util.ResourceUtil

import logging.Logger

import com.vv51.mvbox.R

import toast.ToastBuilder

class HomeRoomTopHeaderView : FrameLayout {

    private val log = Logger.create(HomeRoomTopHeaderView::class.java)

    private lateinit var createRoomView: View
    private lateinit var roomInfoView: View
    private lateinit var roomPhotoBg: ImageContentView
    private lateinit var roomNameView: TextView
    private lateinit var roomPersonNumberView: TextView
    private lateinit var onlineAnimView: ImageContentView

    /**
     * Zero means there is no room to enter, and enterRoom then does nothing. It is set only by
     * updateRoomInfo and cleared by showCreateRoomEntry.
     */
    private var roomId: Long = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) :
            super(context, attributeSet, defStyle) {
        init(context)
    }

    /**
     * All three constructors call this, so every lateinit view is bound before any click or update
     * can reach it.
     */
    private fun init(context: Context) {
        inflate(getContext(), R.layout.layout_home_room_head_view, this)
        createRoomView = findViewById(R.id.create_room_view_id)
        roomInfoView = findViewById(R.id.show_create_room_id)
        roomPhotoBg = roomInfoView.findViewById(R.id.room_photo_bg)
        roomNameView = roomInfoView.findViewById(R.id.room_name_tv)
        roomPersonNumberView = roomInfoView.findViewById(R.id.room_person_number_tv)
        onlineAnimView = roomInfoView.findViewById(R.id.online_anim_iv)

        onlineAnimView.setImageForAnimRes(R.drawable.ui_rooms_acg_loading_nor, true)
        createRoomView.setOnClickListener { v -> onCreateRoomClick(v) }
        roomInfoView.setOnClickListener { v -> onRoomInfoClick(v) }
    }

    private fun onCreateRoomClick(view: View) {
        if (!checkNetwork()) return
        MediaPlayerUtil.openCreateRoom(context, null, 1)
    }

    private fun onRoomInfoClick(view: View) {
        enterRoom()
    }

    private fun enterRoom() {
        if (!checkNetwork()) {
            return
        }
        // Guards against entering before any room was shown or after the entry was reset, for
        // example a tap while roomId is 0.
        if (roomId != 0L) {
            log.log("click mRoomId=%s", roomId)
            RoomNavigator.enterRoom(
                VVApplication.getApplicationLike().currentActivity,
                roomId, null
            )
        }
    }

    /**
     * Asks the Status service provider for connectivity. The !! throws if no provider is
     * registered. When offline it shows a short toast on the current activity's decor view and
     * returns false, so both click paths stop there.
     */
    private fun checkNetwork(): Boolean {
        val isAvailable = VVApplication.getApplicationLike().serviceFactory.getServiceProvider(
            Status::class.java
        )!!.isNetAvailable
        if (!isAvailable) {
            ToastBuilder().show {
                setParentView(VVApplication.getApplicationLike().currentActivity.window.decorView)
                setText(ResourceUtil.getString(R.string.no_net))
                setStyle(ToastBuilder.defaultStyle())
                setDuration(200)
            }
            return false
        }
        return true
    }

    /**
     * A null entity or a roomStatus of zero or less falls back to the create entry. For example,
     * roomStatus 0 hides the card and clears roomId.
     */
    fun updateRoomInfo(entity: RoomInfoEntity?) {
        if (entity == null || entity.roomStatus <= 0) {
            showCreateRoomEntry()
            return
        }
        createRoomView.visibility = View.GONE
        roomInfoView.visibility = View.VISIBLE
        val url = entity.cover
        // A null or empty cover shows the bundled default picture instead of loading a URL.
        if (TextUtils.isEmpty(url)) {
            ImageLoader2.displayResource(roomPhotoBg, R.drawable.ui_rooms_bg_defaultgraph_nor)
        } else {
            ImageLoader2.displayUrl(roomPhotoBg, url)
        }

        roomNameView.text = entity.roomName

        roomPersonNumberView.text = entity.roomOnlineCount.toString()
        // After this, a tap on the card enters this room's id.
        roomId = entity.roomID
    }

    /**
     * Clearing roomId keeps a tap from entering a room that is no longer shown.
     */
    fun showCreateRoomEntry() {
        roomId = 0
        createRoomView.visibility = View.VISIBLE
        roomInfoView.visibility = View.GONE
    }
}
