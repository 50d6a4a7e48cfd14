/*
 * Drives the look of one multi-mic seat through seven states, each with a numeric code.
 * canNextState is a whitelist of the states a seat may move to next, and updateView shows or hides
 * the seat's overlays (blur background, black mask, countdown, linking and give-up labels, gift
 * count, offline panel, shadows, title) through shared helpers. Every state accepts itself and
 * NORMAL, and only COUNT_DOWN leads to LINKING. Helpers find children by id and skip absent ones,
 * and several read the current ShowMaster for the anchor id, layout or room info.
 */
package com.vv51.mvbox.vvlive.show.manager.mic.state;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.show.manager.mic.MicSizeCalculator;

/**
 * 直播多人麦状态
 */

public enum LiveMuchMicLayoutState {

    // 默认
    NORMAL(1) {
        @Override
        public boolean canNextState(LiveMuchMicLayoutState next) {
            // Any state except LINKING, which a seat reaches only through COUNT_DOWN.
            boolean allowed = false;
            allowed |= (next.getState() == NORMAL.getState());
            allowed |= (next.getState() == LIVE.getState());
            allowed |= (next.getState() == COUNT_DOWN.getState());
            allowed |= (next.getState() == OFFLINE.getState());
            allowed |= (next.getState() == ADD_PREPARE.getState());
            allowed |= (next.getState() == GIVE_UP.getState());
            return allowed;
        }

        @Override
        public void updateView(View view, MicState micState, ShowMaster showMaster) {
            // Clears every overlay; passing false to setBlurBgVisible also empties the blur image.
            setBlurBgVisible(view, false, micState);
            setAudioVisible(view, false);
            setBlackVisible(view, false);
            setCountDownVisible(view, false);
            setGiveUpVisible(view, false);
            setLinkingVisible(view, false);
            setMicGiftCountVisible(view, false, micState);
            setOfflineVisible(view, false, micState);
            setShadowVisible(view, false, micState);
            setTitleVisible(view, false);
        }
    },

    /**
     * 直播中
     */
    LIVE(2) {
        @Override
        public boolean canNextState(LiveMuchMicLayoutState next) {
            boolean allowed = false;
            allowed |= (next.getState() == NORMAL.getState());
            allowed |= (next.getState() == LIVE.getState());
            allowed |= (next.getState() == OFFLINE.getState());
            allowed |= (next.getState() == GIVE_UP.getState());
            return allowed;
        }

        @Override
        public void updateView(View view, MicState micState, ShowMaster showMaster) {
            // Audio icon, bottom shadow and title are requested; the gift count still depends on
            // the seat's tickets and the anchor check.
            setBlurBgVisible(view, false, micState);
            setAudioVisible(view, true);
            setBlackVisible(view, false);
            setCountDownVisible(view, false);
            setGiveUpVisible(view, false);
            setLinkingVisible(view, false);
            setMicGiftCountVisible(view, true, micState);
            setOfflineVisible(view, false, micState);
            setShadowVisible(view, true, micState);
            setTitleVisible(view, true);
        }
    },

    /**
     * count down
     */
    COUNT_DOWN(3) {
        @Override
        public boolean canNextState(LiveMuchMicLayoutState next) {
            boolean allowed = false;
            allowed |= (next.getState() == NORMAL.getState());
            allowed |= (next.getState() == LIVE.getState());
            allowed |= (next.getState() == COUNT_DOWN.getState());
            allowed |= (next.getState() == LINKING.getState());
            allowed |= (next.getState() == OFFLINE.getState());
            return allowed;
        }

        @Override
        public void updateView(View view, MicState micState, ShowMaster showMaster) {
            // Reset before the label is shown, so it reads 3 each time this state is applied.
            resetCountDown(view);
            setBlurBgVisible(view, true, micState);
            setAudioVisible(view, false);
            setBlackVisible(view, true);
            setCountDownVisible(view, true);
            setGiveUpVisible(view, false);
            setLinkingVisible(view, false);
            setMicGiftCountVisible(view, false, micState);
            setOfflineVisible(view, false, micState);
            setShadowVisible(view, false, micState);
            setTitleVisible(view, false);
        }
    },

    // linking
    LINKING(4) {
        @Override
        public boolean canNextState(LiveMuchMicLayoutState next) {
            // Only NORMAL, LIVE, or staying in LINKING.
            boolean allowed = false;
            allowed |= (next.getState() == NORMAL.getState());
            allowed |= (next.getState() == LIVE.getState());
            allowed |= (next.getState() == LINKING.getState());
            return allowed;
        }

        @Override
        public void updateView(View view, MicState micState, ShowMaster showMaster) {
            setBlurBgVisible(view, true, micState);
            setAudioVisible(view, false);
            setBlackVisible(view, true);
            setCountDownVisible(view, false);
            setGiveUpVisible(view, false);
            setLinkingVisible(view, true);
            setMicGiftCountVisible(view, false, micState);
            setOfflineVisible(view, false, micState);
            setShadowVisible(view, false, micState);
            setTitleVisible(view, false);
        }
    },

    /**
     * offline
     */
    OFFLINE(5) {
        @Override
        public boolean canNextState(LiveMuchMicLayoutState next) {
            boolean allowed = false;
            allowed |= (next.getState() == NORMAL.getState());
            allowed |= (next.getState() == LIVE.getState());
            allowed |= (next.getState() == OFFLINE.getState());
            return allowed;
        }

        @Override
        public void updateView(View view, MicState micState, ShowMaster showMaster) {
            // The blurred background appears here only when ShowMaster reports an online mic and
            // the seat has no video; the offline panel sits over the black mask.
            setBlurBgVisible(view, showMaster.isOnlineMic() && isAudio(micState), micState);
            setAudioVisible(view, true);
            setBlackVisible(view, true);
            setCountDownVisible(view, false);
            setGiveUpVisible(view, false);
            setLinkingVisible(view, false);
            setMicGiftCountVisible(view, true, micState);
            setOfflineVisible(view, true, micState);
            setShadowVisible(view, false, micState);
            setTitleVisible(view, true);
        }
    },

    GIVE_UP(6) {
        @Override
        public boolean canNextState(LiveMuchMicLayoutState next) {
            // Once given up, a seat can only be returned to NORMAL.
            boolean allowed = false;
            allowed |= (next.getState() == NORMAL.getState());
            allowed |= (next.getState() == GIVE_UP.getState());
            return allowed;
        }

        @Override
        public void updateView(View view, MicState micState, ShowMaster showMaster) {
            setBlurBgVisible(view, true, micState);
            setAudioVisible(view, false);
            setBlackVisible(view, true);
            setCountDownVisible(view, false);
            setGiveUpVisible(view, true);
            setLinkingVisible(view, false);
            setMicGiftCountVisible(view, false, micState);
            setOfflineVisible(view, false, micState);
            setShadowVisible(view, false, micState);
            setTitleVisible(view, false);
        }
    },

    /**
     * MIC_STATUS_ADD_PREPARE 状态
     */
    ADD_PREPARE(7) {
        @Override
        public boolean canNextState(LiveMuchMicLayoutState next) {
            // Any state except LINKING and GIVE_UP.
            boolean allowed = false;
            allowed |= (next.getState() == NORMAL.getState());
            allowed |= (next.getState() == COUNT_DOWN.getState());
            allowed |= (next.getState() == OFFLINE.getState());
            allowed |= (next.getState() == LIVE.getState());
            allowed |= (next.getState() == ADD_PREPARE.getState());
            return allowed;
        }

        // Changes nothing, so the seat keeps the views set by the state it came from.
        @Override
        public void updateView(View view, MicState micState, ShowMaster showMaster) {
        }
    };

    /**
     * Codes 1 to 7, all distinct, so comparing codes in canNextState matches comparing the
     * constants.
     */
    private final int mState;

    LiveMuchMicLayoutState(int state) {
        this.mState = state;
    }

    public int getState() {
        return mState;
    }

    public abstract boolean canNextState(LiveMuchMicLayoutState next);

    public abstract void updateView(View view, MicState micState, ShowMaster showMaster);

    /**
     * Reads the current layout from ShowMaster on each call.
     */
    private int getLayout() {
        ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
        return showMaster.getLayout();
    }

    protected void resetCountDown(View view) {
        TextView textView = view.findViewById(R.id.tv_multi_mic_wait_count_down);
        textView.setText("3");
    }

    void setAudioVisible(View view, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        setVisibility(view, R.id.iv_live_audio_status, visibility);
    }

    /**
     * The image is loaded or cleared before the visibility changes, so a hidden background holds
     * no image.
     */
    void setBlurBgVisible(View view, boolean visible, MicState micState) {
        if (visible) {
            setBlurBg(view, micState);
        } else {
            clearBlurBg(view);
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        setVisibility(view, R.id.bd_multi_mic_link_blur_bg, visibility);
    }

    void setBlackVisible(View view, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        setVisibility(view, R.id.bd_multi_mic_link_black, visibility);
    }

    void setCountDownVisible(View view, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        setVisibility(view, R.id.tv_multi_mic_wait_count_down, visibility);
    }

    void setGiveUpVisible(View view, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        setVisibility(view, R.id.tv_multi_mic_giveup, visibility);

    }

    void setLinkingVisible(View view, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        setVisibility(view, R.id.tv_multi_mic_wait_linking, visibility);
    }

    /**
     * A requested true is still turned into hidden when the seat has 0 received tickets or belongs
     * to the anchor; e.g. 5 tickets on an audience seat shows it, 5 on the anchor's seat hides it.
     * micState must be non-null whenever visible is true.
     */
    void setMicGiftCountVisible(View view, boolean visible, MicState micState) {
        if (visible) {
            boolean hasDiamond = micState.getRecved_ticket() != 0;
            if (!hasDiamond || isAnchor(micState)) {
                visible = false;
            }
        }

        int visibility = visible ? View.VISIBLE : View.GONE;
        setVisibility(view, R.id.fl_live_much_mic_gift, visibility);
    }

    /**
     * A null state is never the anchor.
     */
    private boolean isAnchor(MicState micState) {
        ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
        return micState != null && micState.getUserId() == showMaster.getAnchorId();
    }

    void setOfflineVisible(View view, boolean visible, MicState micState) {
        boolean isAnchor = isAnchor(micState);
        setOfflineVisible(view, visible, micState, isAnchor);
    }

    /**
     * Static, so callers that already know whether the seat is the anchor can pass it in.
     */
    public static void setOfflineVisible(View view, boolean visible, MicState micState, boolean isAnchor) {
        setOfflineNameVisible(view, visible, micState, isAnchor);
        setOfflineAnchorIvVisible(view, visible, micState, isAnchor);
        setOfflinePortraitBsdVisible(view, visible, micState, isAnchor);
        setOfflineContainerVisible(view, visible);
    }

    /**
     * Anchor badge only when the offline panel is hidden, the seat is the anchor and it has video;
     * a null state counts as video, since isAudio returns false for it.
     */
    private static void setOfflineAnchorIvVisible(View view, boolean visible, MicState micState, boolean isAnchor) {
        int visibility = !visible && isAnchor && !isAudio(micState) ? View.VISIBLE : View.GONE;
        setVisibility(view, R.id.iv_live_anchor, visibility);
    }

    private static void setOfflineContainerVisible(View view, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        setVisibility(view, R.id.fl_multi_mic_offline, visibility);
    }

    /**
     * Sets the title text: the not-online string when offline, empty for the anchor, else the user
     * name. In every updateView setTitleVisible runs after this, so the title's final visibility
     * is decided there.
     */
    private static void setOfflineNameVisible(View view, boolean visible, MicState micState, boolean isAnchor) {
        TextView textView = view.findViewById(R.id.tv_live_title);
        if (textView == null) {
            return;
        }
        if (visible) {
            textView.setText(ResourceUtil.getString(R.string.live_user_not_online));
            textView.setVisibility(View.VISIBLE);
        } else if (isAnchor) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(micState == null ? "" : micState.getUserName());
        }
    }

    /**
     * Does nothing unless the panel is shown with a state; an empty image URL keeps whatever image
     * was there. The portrait is hidden for audio-only seats and for the anchor case that
     * isNewAudioAnchorWithHead accepts.
     */
    private static void setOfflinePortraitBsdVisible(View view, boolean visible, MicState micState, boolean isAnchor) {
        if (!visible || micState == null) {
            return;
        }
        BaseSimpleDrawee baseSimpleDrawee = view.findViewById(R.id.bsd_multi_mic_offline);
        if (baseSimpleDrawee == null) {
            return;
        }
        if (!TextUtils.isEmpty(micState.getUserImg())) {
            baseSimpleDrawee.setImageURI(micState.getUserImg());
        }
        int visibility = !isAudio(micState) && !isNewAudioAnchorWithHead(isAnchor) ? View.VISIBLE : View.GONE;
        baseSimpleDrawee.setVisibility(visibility);
    }

    /**
     * The top background ignores visible: it appears only for show index 1 in a layout
     * MicSizeCalculator marks as top-shadow, so even NORMAL may show it. Only the bottom
     * background follows visible.
     */
    protected void setShadowVisible(View view, boolean visible, MicState micState) {
        boolean showTop = micState != null && micState.getShowIndex() == 1;
        showTop &= MicSizeCalculator.isTopShadowLayout(getLayout());
        int topVisibility = showTop ? View.VISIBLE : View.GONE;
        setVisibility(view, R.id.iv_live_much_mic_top_bg, topVisibility);

        int bottomVisibility = visible ? View.VISIBLE : View.GONE;
        setVisibility(view, R.id.iv_live_much_mic_bottom_bg, bottomVisibility);
    }

    void setTitleVisible(View view, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        setVisibility(view, R.id.tv_live_title, visibility);
    }

    /**
     * Missing children are skipped, so a seat view lacking some overlays is still handled.
     */
    private static void setVisibility(View view, int viewId, int visibility) {
        View child = view.findViewById(viewId);
        if (child == null) {
            return;
        }
        child.setVisibility(visibility);
    }


    /**
     * True only when the mic is not online, the seat is the anchor, room info exists with live
     * type 1 and close-camera flag 1, and either an audience member is linked or the layout has no
     * anchor seat. E.g. anchor, type 1, flag 1, nobody linked, layout with an anchor seat gives
     * false.
     */
    private static boolean isNewAudioAnchorWithHead(boolean isAnchor) {
        ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
        if (showMaster.isOnlineMic()) {
            return false;
        }
        if (!isAnchor) {
            return false;
        }
        PushLiveInfo pushLiveInfo = showMaster.getRoomInfo();
        if (pushLiveInfo == null) {
            return false;
        }
        if (pushLiveInfo.getLiveType() == 1 && pushLiveInfo.getCloseCameraStream() == 1){
            boolean hasAudienceOnMic = showMaster.checkMicRoomAudienceIsOnLink();
            if (isAnchor && (hasAudienceOnMic || !MicSizeCalculator.hasAnchorSeat(showMaster.getLayout()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null state gives false, so an unknown seat is treated as having video.
     */
    private static boolean isAudio(MicState micState) {
        return micState != null && !micState.isHasVideo();
    }

    /**
     * An empty URL falls back to a bundled drawable rather than leaving the view blank.
     */
    private void setBlurBg(View view, MicState micState) {
        String bgUrl = MicSizeCalculator.getBlurBgUrl(micState);
        BaseSimpleDrawee baseSimpleDrawee = view.findViewById(R.id.bd_multi_mic_link_blur_bg);
        if (!TextUtils.isEmpty(bgUrl)) {
            FrescoImageLoader.loadBlurImage(baseSimpleDrawee, Uri.parse(bgUrl), 3, 40);
        } else {
            baseSimpleDrawee.setImageForResource(R.drawable.ui_live_bg_multipersonlianmai_nor);
        }
    }

    /**
     * The view must contain the blur background child, since it is used without a null check.
     */
    private void clearBlurBg(View view) {
        BaseSimpleDrawee baseSimpleDrawee = view.findViewById(R.id.bd_multi_mic_link_blur_bg);
        baseSimpleDrawee.setEmptyImage();
    }
}
