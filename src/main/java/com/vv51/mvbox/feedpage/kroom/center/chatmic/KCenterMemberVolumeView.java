/*
 * Animates a mic seat's head icon while the seat's occupant makes sound. setVolumeImage hides the
 * view for an empty seat. Otherwise it shows the view and, unless the seat is muted, subscribes to
 * the shared media server. The logged-in user's own volume arrives through a per-user callback,
 * and everyone else's through a volume map keyed by seat index. Each volume starts or stops the
 * VolumeAnimator, and detaching the view stops it and removes both callbacks.
 */
package com.vv51.mvbox.feedpage.kroom.center.chatmic;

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
import com.vv51.mvbox.kroom.show.manager.kroomserver.AnonymousRelationshipTable;

import com.vv51.mvbox.R;

import java.util.Map;
import java.util.Set;

import volume.DownloadDao;

public class KCenterMemberVolumeView extends RelativeLayout {

    private VolumeAnimator headIconView;

    private KShowMaster showMaster;
    private AnonymousRelationshipTable mediaServer;

    private AnonymousRelationshipTable.VolumeMapCallback volumeCallback;
    private AnonymousRelationshipTable.ActionParams userVolumeCallback;

    public KCenterMemberVolumeView(Context context) {
        super(context);
        init(context, null);
    }

    public KCenterMemberVolumeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public KCenterMemberVolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The previous map listener is removed first, so repeated setVolumeImage calls leave at most
     * one listener from this view. The lambda captures this micState, so a new seat state only
     * takes effect by registering again.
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
     * Both image views of the inflated layout go into one VolumeAnimator, which every later volume
     * update drives.
     */
    private void init(Context context, AttributeSet attrs) {
        showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        mediaServer = KRoomMediaServer.getInstance();
        View view = LayoutInflater.from(context).inflate(R.layout.item_kcenter_member_volume, this);
        headIconView = new VolumeAnimator(view.findViewById(R.id.iv_item_k_room_guest_member_head_icon),
                view.findViewById(R.id.iv_item_k_room_guest_member_head_icon_two));
    }

    /**
     * Compares the occupant's user ID with the logged-in user's ID. The result decides which of
     * the two callback kinds is added or removed.
     */
    private boolean isLoginUser(MicState micState) {
        return micState.getMic_user().getUserID() == showMaster.getLoginUserID();
    }

    /**
     * Finds the key equal to this seat's index and stops at the first match. The Float is
     * truncated, so {2: 35.7} on seat 2 becomes 35. With no matching key the icon stays as it is.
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
     * The long volume is narrowed to int before the silence check.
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
     * A muted seat hides the animator, removes only the callback for its user kind, and returns
     * without subscribing.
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
     * Removes both callback kinds whatever the last seat was, and stops the animation, so the view
     * leaves the window with nothing running from it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleHeadIcons();
        unregisterUserCallback();
        unregisterVolumeCallback();
    }

    /**
     * Repeats the service lookups already done in init.
     */
    public void setPresenter() {
        showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        mediaServer = KRoomMediaServer.getInstance();
    }


    /**
     * Seat state -1 is handled like the empty seat: the view is hidden and the callbacks are left
     * untouched.
     */
    public void setVolumeImage(MicState micState) {
        if (micState.getSeat_state() == SeatStateCode.SEAT_STATE_EMPTY.ordinal() || micState.getSeat_state() == -1) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        updateVolumeState(micState);
    }
}
