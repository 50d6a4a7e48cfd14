/*
 * Shows a speaker icon for one guest's mic and drives its level from live volume callbacks. A
 * muted mic hides the icon and removes its listener. Otherwise, the logged-in user listens to the
 * media server's per-user volume, and every other guest listens to the volume map and picks out
 * its own seat index. setPresenter must run before setVolumeImage, because it sets the show master
 * and media server that binding reads. Detaching removes both kinds of callback.
 */
package com.vv51.mvbox.kroom.guest.member;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.kroom.show.manager.kroomserver.KRoomMediaServer;
import com.vv51.mvbox.kroom.show.manager.kroomserver.AnonymousRelationshipTable;

import com.vv51.mvbox.R;

import java.util.Map;

import volume.AlbumCompileContract;

/**
 * 嘉宾重音量显示
 */
public class KGuestMemberVolumeView extends LargeTouchImageView {

    private KShowMaster showMaster;
    private AnonymousRelationshipTable mediaServer;

    /**
     * Each field holds the one callback of its kind this view registered, so it can be removed
     * later.
     */
    private AnonymousRelationshipTable.VolumeMapCallback volumeMapCallback;
    private AnonymousRelationshipTable.ActionParams userVolumeCallback;

    public KGuestMemberVolumeView(Context context) {
        super(context);
    }

    public KGuestMemberVolumeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KGuestMemberVolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterUserListener();
        unregisterVolumeMapListener();
    }

    public void setVolumeImage(MicState guestMicState) {
        if (guestMicState.isMute()) {
            setVisibility(INVISIBLE);
            // Chooses which kind of callback to remove with the same logged-in check used when
            // binding.
            unbindVolumeListener(guestMicState);
            return;
        }
        setVisibility(VISIBLE);
        // Setting the image first guarantees that getDrawable in showVolumeLevel has a drawable to
        // work on.
        setImageResource(R.drawable.ui_karaokeroom_icon_smallvoicetubewhite_nor);
        bindVolumeListener(guestMicState);
    }

    public void setPresenter(ContactTable presenter) {
        // The presenter argument is not read. Both services are fetched globally: the show master
        // from the application's service factory and the media server from its singleton.
        this.showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
        this.mediaServer = KRoomMediaServer.getInstance();
    }

    private void bindVolumeListener(MicState guestMicState) {
        if (isLoginUser(guestMicState)) {
            registerUserListener(guestMicState);
        } else {
            registerVolumeMapListener(guestMicState);
        }
    }

    private void registerUserListener(MicState guestMicState) {
        // Each call removes the stored callback before replacing it, so no earlier one stays
        // registered.
        unregisterUserListener();
        // The user callback receives a long volume and shows it through updateLevelByUser.
        userVolumeCallback = volume -> updateLevelByUser(volume);
        mediaServer.addUserVolumeCallback(userVolumeCallback);
    }

    private void registerVolumeMapListener(MicState guestMicState) {
        unregisterVolumeMapListener();
        // Follows the same remove-then-replace rule. The lambda captures this MicState, so each
        // map update is matched against that seat's index.
        volumeMapCallback = volumeMap -> updateVolumeLevel(guestMicState, volumeMap);
        mediaServer.addVolumeMapCallback(volumeMapCallback);
    }

    private boolean isLoginUser(MicState guestMicState) {
        // Compares the seat's user ID with the logged-in user's ID. This decides between the
        // per-user callback and the volume map.
        return guestMicState.getMic_user().getUserID() == showMaster.getLoginUserID();
    }

    /**
     * Keys are cast to Integer and values to Float. Only the first key equal to the seat index is
     * used, and the float is truncated, so 37.8 shows as 37. If no key matches, the icon stays
     * unchanged.
     */
    private void updateVolumeLevel(MicState guestMicState, Map volumeMap) {
        for (Object key : volumeMap.keySet()) {
            Integer guestIndex = (Integer) key;
            if (guestMicState.getIndex() == guestIndex) {
                showVolumeLevel(((Float) volumeMap.get(guestIndex)).intValue());
                break;
            }
        }
    }

    private void updateLevelByUser(long volume) {
        // Narrows the long volume to int before display.
        showVolumeLevel((int) volume);
    }

    /**
     * 解除绑定的音量回调
     */
    private void unregisterVolumeMapListener() {
        // The field is not cleared after removal, so a later call passes the same callback to the
        // media server again.
        if (volumeMapCallback != null) {
            mediaServer.removeVolumeMapCallback(volumeMapCallback);
        }
    }

    private void unregisterUserListener() {
        if (userVolumeCallback != null) {
            mediaServer.removeUserVolumeCallback(userVolumeCallback);
        }
    }

    private void unbindVolumeListener(MicState guestMicState) {
        if (isLoginUser(guestMicState)) {
            unregisterUserListener();
        } else {
            unregisterVolumeMapListener();
        }
    }

    private void showVolumeLevel(int volume) {
        // Zero sets the drawable level to 0 directly. Any other value is handed to
        // AlbumCompileContract.updateVolumeImage.
        if (volume == 0) {
            getDrawable().setLevel(0);
            return;
        }
        AlbumCompileContract.updateVolumeImage(getContext(), volume, this);
    }
}
