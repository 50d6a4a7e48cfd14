/*
 * Draws a guest seat's volume animation and keeps it fed from the KRoomMediaServer instance.
 * setVolumeImage hides the view for an empty seat or state -1. Otherwise it shows the view, hides
 * the indicator when the seat is muted, and registers or unregisters a volume callback. The login
 * user's seat listens for single volume values; any other seat listens to the index-to-volume map
 * and picks out its own index. Detaching stops the animation and removes both callbacks.
 */
package com.vv51.mvbox.chatroom.guest.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.constfile.Const.SeatStateCode;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.kroom.show.manager.kroomserver.AnonymousRelationshipTable;
import com.vv51.mvbox.kroom.show.manager.kroomserver.KRoomMediaServer;

import com.vv51.mvbox.R;

import java.util.Map;

import volume.DownloadDao;

public class KGuestMemberVolumeView extends RelativeLayout {

    /**
     * Each field holds at most the last registered callback. Unregistering removes it from the
     * media server but leaves the field set.
     */
    private AnonymousRelationshipTable.VolumeMapCallback mapVolumeListener;
    private AnonymousRelationshipTable.ActionParams longVolumeListener;

    private com.vv51.mvbox.chatroom.guest.member.VolumeAnimator volumeView;

    /**
     * Looked up in initView and again by setPresenter, from the application's service factory.
     */
    private KShowMaster showMaster;
    private AnonymousRelationshipTable mediaServer;

    public KGuestMemberVolumeView(Context context) {
        super(context);
        initView(context, null);
    }

    public KGuestMemberVolumeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public KGuestMemberVolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The field keeps only the latest listener; the earlier one is removed before it is replaced,
     * and the latest on unregister or detach.
     */
    private void registerMapListener(final MicState guestMicState) {
        unregisterMapListener();
        mapVolumeListener = map -> onVolumeMap(guestMicState, map);
        mediaServer.addVolumeMapCallback(mapVolumeListener);
    }

    private void registerLongListener(final MicState guestMicState) {
        unregisterLongListener();
        // The lambda ignores guestMicState and passes on only the value, since registerVolume uses
        // this callback for the login user.
        longVolumeListener = volume -> onVolumeLong(volume);
        mediaServer.addUserVolumeCallback(longVolumeListener);
    }

    // The login user's volume arrives as a single value, other seats' volumes as a map by seat index
    private void registerVolume(MicState guestMicState) {
        if (isLoginUser(guestMicState)) {
            registerLongListener(guestMicState);
        } else {
            registerMapListener(guestMicState);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopVolume();
        unregisterLongListener();
        unregisterMapListener();
    }

    private void stopVolume() {
        if (volumeView != null) {
            volumeView.stop();
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        mediaServer = KRoomMediaServer.getInstance();

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_ck_room_guest_member_volume, this);
        View volumeOne = view.findViewById(R.id.iv_item_k_room_guest_member_head_icon);
        View volumeTwo = view.findViewById(R.id.iv_item_k_room_guest_member_head_icon_two);
        volumeView = new com.vv51.mvbox.chatroom.guest.member.VolumeAnimator(volumeOne, volumeTwo);
    }

    private boolean isLoginUser(MicState guestMicState) {
        return guestMicState.getMic_user().getUserID() == showMaster.getLoginUserID();
    }

    private void onVolumeMap(MicState state, Map<Integer, Float> map) {
        // Only the entry whose key equals this seat's index is used, and its Float is truncated to
        // int. If the map has no such key, the animation keeps its current state.
        for (int index : map.keySet()) {
            if (state.getIndex() == index) {
                updateVolume(map.get(index).intValue());
                break;
            }
        }
    }

    private void onVolumeLong(long volume) {
        // The long is narrowed with a plain cast, so values above Integer.MAX_VALUE wrap.
        updateVolume((int) volume);
    }

    private void unregisterMapListener() {
        if (mapVolumeListener != null) {
            mediaServer.removeVolumeMapCallback(mapVolumeListener);
        }
    }

    private void unregisterLongListener() {
        if (longVolumeListener != null) {
            mediaServer.removeUserVolumeCallback(longVolumeListener);
        }
    }

    private void unregisterVolume(MicState guestMicState) {
        // Chooses which callback to remove by the same login-user test as registerVolume, so the
        // test must give the same result for both calls.
        if (isLoginUser(guestMicState)) {
            unregisterLongListener();
        } else {
            unregisterMapListener();
        }
    }

    private void updateVolume(int volume) {
        if (DownloadDao.isSilent(volume)) {
            volumeView.stop();
        } else {
            volumeView.start();
        }
    }

    private void updateMicState(MicState state) {
        // A muted seat hides the indicator and drops its callback. An unmuted seat re-registers,
        // and registering first removes the previous callback, so repeated calls do not stack
        // listeners.
        volumeView.setGone(state.isMute());
        if (state.isMute()) {
            unregisterVolume(state);
        } else {
            registerVolume(state);
        }
    }

    public void setPresenter() {
        showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        mediaServer = KRoomMediaServer.getInstance();
    }

    public void setVolumeImage(MicState micState) {
        // SEAT_STATE_EMPTY is compared by enum ordinal, so the enum's order must match the int
        // returned by getSeat_state.
        if (micState.getSeat_state() == SeatStateCode.SEAT_STATE_EMPTY.ordinal()
                || micState.getSeat_state() == -1) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            updateMicState(micState);
        }
    }
}
