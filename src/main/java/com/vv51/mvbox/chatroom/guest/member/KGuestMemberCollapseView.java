/*
 * Shows a collapsed guest-seat tile. It displays either a mic button or, once a guest is shown,
 * the guest's head image with a volume animation, a cover and a count text. Every constructor
 * inflates the layout, then creates and starts a CareGroupTable presenter. That presenter, or one
 * passed to setPresenter, supplies the two count values, the cover visibility and whether a given
 * MicState is the one shown. Volume reaches the tile through onVolumeChanged and animates only
 * while the head layout is visible and the mic is unmuted. Detaching stops the animation and calls
 * onDestroy on the presenter.
 */
package com.vv51.mvbox.chatroom.guest.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.R;

import volume.DownloadDao;

public class KGuestMemberCollapseView extends LinearLayout implements AnonymousRelationshipTable {
    private logging.Logger logger = logging.Logger.create(getClass());

    private RelativeLayout headIconLayout;
    private ImageView micButton;
    private TextView micCountText;
    private ImageContentView headIcon;
    private View coverView;
    private com.vv51.mvbox.chatroom.guest.member.VolumeAnimator volumeView;

    /**
     * Assigned in initView. setPresenter replaces it without calling onDestroy on the old one, and
     * detach destroys whichever presenter is held at that moment.
     */
    private PlayControlCallback presenter;

    public KGuestMemberCollapseView(Context context) {
        super(context);
        initView(context, null);
    }

    public KGuestMemberCollapseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public KGuestMemberCollapseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopVolume();
        destroyPresenter();
    }

    private void stopVolume() {
        if (volumeView != null) {
            volumeView.stop();
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.ck_guest_member_seat_collapse, this);
        micButton = findViewById(R.id.k_sd_show_mic_online_guest_voice_mic_btn);
        micCountText = findViewById(R.id.k_tv_show_mic_online_guest_voice_mic_count);
        headIconLayout = findViewById(R.id.rl_item_k_room_guest_member_head_icon);
        headIcon = findViewById(R.id.bsd_item_k_room_guest_member_head_icon);
        coverView = findViewById(R.id.k_sd_show_mic_online_guest_voice_mic_cover);
        View volumeOne = findViewById(R.id.iv_item_k_room_guest_member_volume);
        View volumeTwo = findViewById(R.id.iv_item_k_room_guest_member_volume_two);
        volumeView = new VolumeAnimator(volumeOne, volumeTwo);

        // Created inside every constructor, so the view has a presenter before any caller can
        // reach setPresenter or the display methods.
        presenter = new CareGroupTable(this);
        presenter.start();
    }

    private void destroyPresenter() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * A muted mic hides the volume indicator and stops its animation. Otherwise the indicator is
     * shown and applyVolume decides whether it animates.
     */
    private void updateVolume(MicState micState, int volume) {
        setGuestMicVolGone(micState.isMute());
        if (!micState.isMute()) {
            applyVolume(volume);
        } else {
            stopVolume();
        }
    }

    private void applyVolume(int volume) {
        // DownloadDao.isSilent judges the raw level: a silent level stops the animation and any
        // other level starts it.
        if (DownloadDao.isSilent(volume)) {
            volumeView.stop();
        } else {
            volumeView.start();
        }
    }

    @Override
    public void setPresenter(PlayControlCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showGuestMic(MicState state, boolean isHost) {
        logger.info("showGuestMic " + state.getMic_user().getUserID());
        // INVISIBLE keeps the button's layout space while the head image is shown; hideGuestMic
        // makes the button VISIBLE again.
        micButton.setVisibility(View.INVISIBLE);
        headIconLayout.setVisibility(View.VISIBLE);
        ImageLoader2.loadImage(headIcon, state.getMic_user().getUserImg());
        setGuestMicVolGone(state.isMute());
        setGuestMicCoverVisible();
        refreshMicCount();
    }

    @Override
    public void refreshMicCount() {
        // The pair's first and second values fill the template's two placeholders in that order.
        Pair2 pair = presenter.getGuestMicCount();
        String template = ResourceUtil.getString(R.string.k_seat_guest_mic_someone_off_seat_count);
        micCountText.setText(StringFormatUtil.format(template, pair.first(), pair.second()));
    }

    @Override
    public void hideGuestMic() {
        micButton.setVisibility(View.VISIBLE);
        headIconLayout.setVisibility(View.GONE);
        refreshMicCount();
    }

    @Override
    public void setGuestMicCoverVisible() {
        coverView.setVisibility(presenter.isCoverVisible() ? VISIBLE : GONE);
    }

    @Override
    public void setGuestMicVolGone(boolean mute) {
        volumeView.setGone(mute);
    }

    @Override
    public void onVolumeChanged(MicState state, int volume) {
        // Volume for any seat other than the one this tile shows is ignored. So is any update
        // while the head layout is hidden, which is the case after hideGuestMic.
        if (!presenter.isShownGuestMic(state)) {
            return;
        }
        if (headIconLayout != null && headIconLayout.getVisibility() == VISIBLE) {
            updateVolume(state, volume);
            setGuestMicCoverVisible();
        }
    }
}
