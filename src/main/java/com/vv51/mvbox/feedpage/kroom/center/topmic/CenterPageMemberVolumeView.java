/*
 * Drives a talking animation on a member's head icon from media server volumes. setVolumeImage
 * hides the view for an empty seat. Otherwise it shows the view, and an unmuted seat subscribes
 * through one of two paths: the logged-in user through a per-user callback, other users through a
 * map keyed by seat index. Each volume starts or stops the VolumeAnimator, and
 * onDetachedFromWindow stops it and unregisters both paths.
 */
package com.vv51.mvbox.feedpage.kroom.center.topmic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.chatroom.guest.member.VolumeAnimator;
import com.vv51.mvbox.kroom.constfile.Const.SeatStateCode;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.kroom.show.manager.kroomserver.KRoomMediaServer;

import com.vv51.mvbox.R;

import java.util.Map;
import java.util.Set;

import volume.DownloadDao;

public class CenterPageMemberVolumeView extends RelativeLayout {

    private VolumeAnimator headIconView;

    private KShowMaster showMaster;
    private com.vv51.mvbox.kroom.show.manager.kroomserver.AnonymousRelationshipTable mediaServer;

    private com.vv51.mvbox.kroom.show.manager.kroomserver.AnonymousRelationshipTable.VolumeMapCallback volumeCallback;
    private com.vv51.mvbox.kroom.show.manager.kroomserver.AnonymousRelationshipTable.ActionParams userVolumeCallback;

    public CenterPageMemberVolumeView(Context context) {
        super(context);
        init(context, null);
    }

    public CenterPageMemberVolumeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CenterPageMemberVolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Removing the old map listener first keeps at most one listener from this view. The lambda
     * captures this micState, so a different seat needs a fresh registration.
     */
    private void registerVolumeCallback(MicState micState) {
        unregisterVolumeCallback();
        volumeCallback = (volumes) -> onVolumeChanged(micState, volumes);
        mediaServer.addVolumeListener(volumeCallback);
    }

    private void registerUserCallback(MicState micState) {
        unregisterUserCallback();
        userVolumeCallback = (volume) -> onUserVolume(volume);
        mediaServer.addUserVolumeCallback(userVolumeCallback);
    }

    private void registerVolumeListener(MicState micState){
        if (isLoginUser(micState)) {
            registerUserCallback(micState);
        } else {
            registerVolumeCallback(micState);
        }
    }

    private void recycleHeadIcons() {
        if (headIconView != null) headIconView.stop();
    }

    /**
     * The services are fetched before inflating, and the two head icon views of the inflated
     * layout share one VolumeAnimator.
     */
    private void init(Context context, AttributeSet attrs) {
        showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        mediaServer = KRoomMediaServer.getInstance();
        View view = LayoutInflater.from(context).inflate(R.layout.item_ck_room_guest_member_volume, this);
        headIconView = new VolumeAnimator(view.findViewById(R.id.iv_item_k_room_guest_member_head_icon),
                view.findViewById(R.id.iv_item_k_room_guest_member_head_icon_two));
    }

    /**
     * Matches the seat occupant's user ID against the logged-in user's ID. This picks between the
     * per-user callback and the seat-index map.
     */
    private boolean isLoginUser(MicState micState) {
        return micState.getMic_user().getUserID() == showMaster.getLoginUserID();
    }

    /**
     * Uses only the entry whose key equals this seat's index, and stops at the first hit. For
     * example, {1: 12.9} on seat 1 gives 12 after truncation. With no matching key nothing
     * changes.
     */
    private void onVolumeChanged(MicState micState, Map<Integer, Float> volumes) {
        Set<Integer> keySet = volumes.keySet();
        for (Integer key : keySet) {
            if (micState.getIndex() == key) {
                updateVolumeIcon(volumes.get(key).intValue());
                break;
            }
        }
    }

    /**
     * The long value is cast to int before it is tested for silence.
     */
    private void onUserVolume(final long volume) {
        updateVolumeIcon((int) volume);
    }

    private void unregisterVolumeCallback() {
        if (volumeCallback != null) {
            mediaServer.removeVolumeListener(volumeCallback);
        }
    }

    private void unregisterUserCallback() {
        if (userVolumeCallback != null) {
            mediaServer.removeUserVolumeCallback(userVolumeCallback);
        }
    }

    private void unregisterCallback(MicState micState) {
        if (isLoginUser(micState)) {
            unregisterUserCallback();
        } else {
            unregisterVolumeCallback();
        }
    }

    private void updateVolumeIcon(int volume) {
        if (DownloadDao.isSilent(volume)) {
            headIconView.stop();
        } else {
            headIconView.start();
        }
    }

    /**
     * When muted, the animator is hidden and only the callback kind for this user is removed.
     * Nothing is registered after that.
     */
    private void updateVolumeState(MicState micState) {
        headIconView.setGone(micState.isMute());

        if (micState.isMute()) {
            unregisterCallback(micState);
            return;
        }

        registerVolumeListener(micState);
    }

    /**
     * Both callback kinds are removed regardless of the seat last shown, and the animation is
     * stopped.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleHeadIcons();
        unregisterUserCallback();
        unregisterVolumeCallback();
    }

    /**
     * The argument is not stored. The method only repeats the service lookups from init.
     */
    public void setPresenter(BeautyShapeItem presenter) {
        showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        mediaServer = KRoomMediaServer.getInstance();
    }

    /**
     * Only the empty-seat ordinal hides the view. Every other seat state, including -1, shows it
     * and updates the volume state.
     */
    public void setVolumeImage(MicState micState) {
        if (micState.getSeat_state() == SeatStateCode.SEAT_STATE_EMPTY.ordinal()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        updateVolumeState(micState);
    }
}
