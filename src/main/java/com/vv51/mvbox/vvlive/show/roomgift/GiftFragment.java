package com.vv51.mvbox.vvlive.show.roomgift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import events.EventBusManager;
import events.ShowEvent;

/**
 * The live room's gift panel as its pages see it: the user the gift goes to, where the panel was
 * opened from (portal), the empty view, and the send and continue-send buttons. Its layout holds
 * the knapsack's page.
 */
public class GiftFragment extends Fragment {
    private View emptyView;
    private TextView sendButton;
    private View continueSendButton;
    private int portal = 1;
    private GiftUserInfo receiverInfo;
    private GiftController giftController;

    /** Posts a show event (its type only) on the live room's bus, for the room screen to act on. */
    public final ShowEventPoster showEventPoster = new ShowEventPoster();

    public static class ShowEventPoster {
        public void postShowEvent(int eventType) {
            EventBusManager.getInstance().postShowEvent(new ShowEvent(eventType));
        }
    }

    public static ShowMaster getShowMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
    }

    public GiftMaster getGiftMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.live_gift_fragment, container, false);
        emptyView = root.findViewById(R.id.gift_empty_view);
        sendButton = root.findViewById(R.id.btn_gift_send);
        continueSendButton = root.findViewById(R.id.btn_gift_continue_send);
        KnapsackListPageView knapsackPage = root.findViewById(R.id.knapsack_page_view);
        knapsackPage.setPageType(RoomGiftContract$GiftPageType.KNAPSACK);
        knapsackPage.setGiftContract(this, giftController);
        sendButton.setOnClickListener(v -> knapsackPage.onSend());
        sendBtnUnAvailable();
        return root;
    }

    /** The room's presenter that sends and uses what the pages pick. */
    public void setGiftController(GiftController giftController) {
        this.giftController = giftController;
    }

    public int getPortal() {
        return portal;
    }

    public void setPortal(int portal) {
        this.portal = portal;
    }

    public GiftUserInfo getReceiverInfo() {
        return receiverInfo;
    }

    public void setReceiverInfo(GiftUserInfo receiverInfo) {
        this.receiverInfo = receiverInfo;
    }

    public long getLoginUserId() {
        return getShowMaster().getLoginUserID();
    }

    /** The page of pageType has nothing to show. */
    public void showEmptyPage(RoomGiftContract$GiftPageType pageType) {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyPage(RoomGiftContract$GiftPageType pageType) {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void showContinueSend() {
        if (sendButton != null) {
            sendButton.setVisibility(View.GONE);
            continueSendButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideContinueSend() {
        if (continueSendButton != null) {
            continueSendButton.setVisibility(View.GONE);
        }
    }

    public void showSendBtn() {
        if (sendButton != null) {
            sendButton.setVisibility(View.VISIBLE);
        }
    }

    public void sendBtnAvailable() {
        if (sendButton != null) {
            sendButton.setEnabled(true);
        }
    }

    public void sendBtnUnAvailable() {
        if (sendButton != null) {
            sendButton.setEnabled(false);
        }
    }

    public void setSendBtnText(String text) {
        if (sendButton != null) {
            sendButton.setText(text);
        }
    }
}
