/*
 * Sits between a gift view and the panel hosting it. Button and target-user calls go straight to
 * the view, while every send and knapsack use is forwarded to the panel found through the view at
 * call time. Each forward checks for a panel first, so a call made while the view is on none is
 * dropped, and getSendCount falls back to 1. The presenter registers itself on the view when
 * built, and the report source is fixed at that moment.
 */
package com.vv51.mvbox.kroom.show.roomgift;

import android.content.Context;

import com.vv51.mvbox.gift.bean.PackConfigInfo;

/**
 * The presenter of a gift view (GiftView) of the K-room: the buttons and the user the gift goes to
 * are the view's; the sends and the knapsack's uses go to the room through the panel the view lies
 * on (GiftView.getFragment), and do nothing while it lies on none.
 */
public class RoomGiftPresenter implements GiftContract {
    private final GiftView view;
    private final String reportSource;

    public RoomGiftPresenter(Context context, GiftView view, String reportSource) {
        this.view = view;
        this.reportSource = reportSource;
        // Registering here hands the view this presenter before any caller can use either.
        view.setPresenter(this);
    }

    /**
     * Looked up anew on each call rather than kept, so a panel attached or detached after
     * construction is seen by the next call.
     */
    private GiftPanel panel() {
        return view.getFragment();
    }

    @Override
    public void showSendBtn() {
        view.showSendBtn();
    }

    @Override
    public void hideSendBtn() {
        view.hideSendBtn();
    }

    @Override
    public void hideContinueSend() {
        view.hideContinueSend();
    }

    @Override
    public void sendBtnAvailable() {
        view.sendBtnAvailable();
    }

    @Override
    public void sendBtnUnAvailable() {
        view.sendBtnUnAvailable();
    }

    @Override
    public int getSendCount() {
        // With no panel a single gift is assumed.
        return panel() != null ? panel().getSendCount() : 1;
    }

    @Override
    public void selectGift(long giftId, String giftName) {
        // Only the gift id goes on, to update whom the gift is aimed at.
        view.updateGiftToWho(giftId);
    }

    @Override
    public void sendGift(long senderId, long receiverId, int giftId, String giftName, int giftProperty,
                         int micIndex, int continuityState, int effectId, boolean isLoop) {
        if (panel() != null) {
            panel().sendGift(senderId, receiverId, giftId, giftName, giftProperty, micIndex, continuityState,
                    effectId, isLoop);
        }
    }

    /**
     * Same arguments as sendGift, forwarded to the panel's continued-send path instead.
     */
    @Override
    public void continueSendGift(long senderId, long receiverId, int giftId, String giftName, int giftProperty,
                                 int micIndex, int continuityState, int effectId, boolean isLoop) {
        if (panel() != null) {
            panel().continueSendGift(senderId, receiverId, giftId, giftName, giftProperty, micIndex,
                    continuityState, effectId, isLoop);
        }
    }

    /**
     * The free-gift forms take no giftProperty and put micIndex last, and the panel's methods
     * receive them in that same order.
     */
    @Override
    public void sendFreeGift(long senderId, long receiverId, int giftId, String giftName, int continuityState,
                             int effectId, boolean isLoop, int micIndex) {
        if (panel() != null) {
            panel().sendFreeGift(senderId, receiverId, giftId, giftName, continuityState, effectId, isLoop,
                    micIndex);
        }
    }

    @Override
    public void continueSendFreeGift(long senderId, long receiverId, int giftId, String giftName,
                                     int continuityState, int effectId, boolean isLoop, int micIndex) {
        if (panel() != null) {
            panel().continueSendFreeGift(senderId, receiverId, giftId, giftName, continuityState, effectId,
                    isLoop, micIndex);
        }
    }

    /**
     * Red envelopes carry only the gift id and a time, with no sender or receiver.
     */
    @Override
    public void sendRedEnvelope(int giftId, long time) {
        if (panel() != null) {
            panel().sendRedEnvelope(giftId, time);
        }
    }

    @Override
    public void sendFireworks(long senderId, int giftId, String giftName) {
        if (panel() != null) {
            panel().sendFireworks(senderId, giftId, giftName);
        }
    }

    @Override
    public String getReportSource() {
        // The report source given at construction is returned unchanged.
        return reportSource;
    }

    @Override
    public void setUseBtnText(String text) {
        // The use label shares the view's send button, so this only sets that button's text.
        view.setSendBtnText(text);
    }

    @Override
    public void sendPackGift(long senderId, long receiverId, PackConfigInfo pack, int giftProperty, int micIndex) {
        if (panel() != null) {
            panel().sendPackGift(senderId, receiverId, pack, giftProperty, micIndex);
        }
    }

    /**
     * The group form of a pack send takes no giftProperty.
     */
    @Override
    public void sendGroupPackGift(long senderId, long receiverId, PackConfigInfo pack, int micIndex) {
        if (panel() != null) {
            panel().sendGroupPackGift(senderId, receiverId, pack, micIndex);
        }
    }

    /**
     * Pack fireworks overload: the pack object takes the place of the gift id and name.
     */
    @Override
    public void sendFireworks(long senderId, PackConfigInfo pack) {
        if (panel() != null) {
            panel().sendFireworks(senderId, pack);
        }
    }

    /**
     * This and each use method below hand the pack item to the matching panel method untouched,
     * and do nothing without a panel.
     */
    @Override
    public void useContinuityGift(PackConfigInfo pack) {
        if (panel() != null) {
            panel().useContinuityGift(pack);
        }
    }

    @Override
    public void useEntryEffect(PackConfigInfo pack) {
        if (panel() != null) {
            panel().useEntryEffect(pack);
        }
    }

    @Override
    public void useInvisible(PackConfigInfo pack) {
        if (panel() != null) {
            panel().useInvisible(pack);
        }
    }

    @Override
    public void useBroadcastText(PackConfigInfo pack) {
        if (panel() != null) {
            panel().useBroadcastText(pack);
        }
    }

    @Override
    public void useSvgaGift(PackConfigInfo pack) {
        if (panel() != null) {
            panel().useSvgaGift(pack);
        }
    }

    @Override
    public void useSpecialEffectPack(PackConfigInfo pack) {
        if (panel() != null) {
            panel().useSpecialEffectPack(pack);
        }
    }

    @Override
    public void useBoxItem(PackConfigInfo pack) {
        if (panel() != null) {
            panel().useBoxItem(pack);
        }
    }

    @Override
    public void useGeneralItem(PackConfigInfo pack) {
        if (panel() != null) {
            panel().useGeneralItem(pack);
        }
    }

    @Override
    public void useCommonItem(PackConfigInfo pack) {
        if (panel() != null) {
            panel().useCommonItem(pack);
        }
    }

    @Override
    public void useHeadItem(PackConfigInfo pack) {
        if (panel() != null) {
            panel().useHeadItem(pack);
        }
    }

    @Override
    public void useRoomItem(PackConfigInfo pack) {
        if (panel() != null) {
            panel().useRoomItem(pack);
        }
    }

    /**
     * Last of the knapsack uses, dropped like the rest while no panel is found.
     */
    @Override
    public void useBadgeItem(PackConfigInfo pack) {
        if (panel() != null) {
            panel().useBadgeItem(pack);
        }
    }
}
