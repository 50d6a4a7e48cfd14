package com.vv51.mvbox.vvlive.show.roomgift;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.gift.bean.FreeGiftInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.gift.master.AccountManager;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.kroom.show.roomgift.GiftReporter;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.vvlive.roomproto.MessageClientMessages;

import events.EventBusManager;
import events.ShowEvent;
import giftlock.GiftLockManager;

/**
 * The live room's gift panel as its pages see it: the user the gift goes to, where the panel was
 * opened from (portal), the empty view, and the send and continue-send buttons. Its layout holds
 * two pages, the gifts' (GiftListPageView) and the knapsack's, one shown at a time, the diamonds
 * left, the picked gift's picture and the cost of a send. The room's answers to the login user's
 * sends reach the gifts' page through postGiftMessage.
 */
public class GiftFragment extends Fragment {
    private View emptyView;
    private TextView sendButton;
    private View continueSendButton;
    private int portal = 1;
    private GiftUserInfo receiverInfo;
    private final logging.Logger logger = logging.Logger.create(GiftFragment.class);
    private GiftController giftController;
    private GiftListPageView giftPage;
    private KnapsackListPageView knapsackPage;
    private GiftPage currentPage;
    private TextView diamondsView;
    private ImageContentView giftSign;
    private Object selectedGift;

    /** The strip under the pages: whether it shows, and the cost of the send it shows. */
    public final SendPanel giftPanel = new SendPanel();

    public class SendPanel {
        private final CostView costView = new CostView();

        public boolean isPanelVisible() {
            return isVisible();
        }

        public CostView getCostView() {
            return costView;
        }
    }

    /** The cost of a send: the diamonds of a gift, or the count of free gifts sent. */
    public class CostView {
        private TextView textView;

        public void resetDiamondCost() {
            show("");
        }

        public void showDiamondCost(long diamonds) {
            show(StringFormatUtil.format(getString(R.string.room_gift_value), diamonds));
        }

        public void resetFreeCount() {
            show("");
        }

        public void showFreeCount(int count) {
            show(StringFormatUtil.format(getString(R.string.flower), String.valueOf(count)));
        }

        private void show(String text) {
            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (giftPage != null) {
                giftPage.handleMessage(msg);
            }
        }
    };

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
        diamondsView = root.findViewById(R.id.tv_gift_diamond);
        giftSign = root.findViewById(R.id.iv_gift_sign);
        giftPanel.costView.textView = root.findViewById(R.id.tv_gift_cost);
        giftPage = root.findViewById(R.id.gift_page_view);
        giftPage.setPageType(RoomGiftContract$GiftPageType.GIFT);
        giftPage.setGiftContract(this, giftController);
        giftPage.setLockGiftComponent(new GiftLockManager());
        knapsackPage = root.findViewById(R.id.knapsack_page_view);
        knapsackPage.setPageType(RoomGiftContract$GiftPageType.KNAPSACK);
        knapsackPage.setGiftContract(this, giftController);
        root.findViewById(R.id.tv_gift_tab).setOnClickListener(v -> showPage(giftPage));
        root.findViewById(R.id.tv_knapsack_tab).setOnClickListener(v -> showPage(knapsackPage));
        sendButton.setOnClickListener(v -> currentPage.onSend());
        currentPage = knapsackPage;
        showPage(giftPage);
        AccountManager account = getGiftMaster().getAccountManage();
        if (account != null) {
            updateDiamondCount(account.getDiamondCount());
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /** The gifts' page or the knapsack's page; the other is hidden and the send button starts off. */
    private void showPage(GiftPage shown) {
        if (currentPage == shown) {
            return;
        }
        currentPage = shown;
        giftPage.setVisibility(shown == giftPage ? View.VISIBLE : View.GONE);
        knapsackPage.setVisibility(shown == knapsackPage ? View.VISIBLE : View.GONE);
        hideContinueSend();
        showSendBtn();
        hideGiftSign();
        sendBtnUnAvailable();
        if (shown == giftPage) {
            hideEmptyPage(RoomGiftContract$GiftPageType.GIFT);
            giftPage.initSendButton();
        } else {
            setSendBtnText(getString(R.string.global_use));
        }
    }

    /** The gifts the room offers now (paid and free), shown on the gifts' page. */
    public void setGiftList(java.util.List<Object> gifts) {
        if (giftPage != null) {
            giftPage.setGiftList(gifts);
        }
    }

    /** Hands the room's answer (what: 0 gift, 8 free gift, 10 share, 18 blind box) to the gifts' page. */
    public void postGiftMessage(int what, Object obj) {
        handler.obtainMessage(what, obj).sendToTarget();
    }

    /** A gift needs someone to go to. */
    public boolean checkSendGift() {
        if (receiverInfo == null) {
            ToastUtil2.showById(R.string.kroom_send_gift_please_choose_who);
            return false;
        }
        return true;
    }

    /** The portal's option box is not in the tree's layout: unchecked. */
    public boolean isOptionChecked() {
        return false;
    }

    /** A gift or free gift picked in the grid (null: none). */
    public void setSelectedGift(Object gift) {
        selectedGift = gift;
    }

    /** With a gift selected (-1: none), the strip shows its picture. */
    public void updateGiftId(long giftId) {
        if (giftSign == null) {
            return;
        }
        String image = currentPage != null ? currentPage.getSelectImage() : "";
        if (giftId != -1 && selectedGift != null && image != null && !image.isEmpty()) {
            giftSign.setImageUri(image);
            giftSign.setVisibility(View.VISIBLE);
        } else {
            hideGiftSign();
        }
    }

    public void hideGiftSign() {
        if (giftSign != null) {
            giftSign.setVisibility(View.GONE);
        }
    }

    /** An item tapped in a gift grid: reported to the stat log as a pick. */
    public void onGiftItemSelected(Object item) {
        if (item instanceof RoomGiftListView.FreeGiftItem) {
            item = ((RoomGiftListView.FreeGiftItem) item).giftInfo;
        }
        if (item instanceof GiftInfo) {
            GiftInfo gift = (GiftInfo) item;
            GiftReporter.getInstance().reportGiftSelect(String.valueOf(portal), gift.giftID, gift.name, -1, gift.giftProperty);
        } else if (item instanceof FreeGiftInfo) {
            FreeGiftInfo gift = (FreeGiftInfo) item;
            GiftReporter.getInstance().reportGiftSelect(String.valueOf(portal), gift.giftID, gift.name, -1, 0);
        }
    }

    /** The diamonds the login user has left (the room's answer to a send): kept (once the account is loaded) and shown. */
    public void updateDiamondCount(long diamonds) {
        AccountManager account = getGiftMaster().getAccountManage();
        if (account != null) {
            account.setDiamondCount(diamonds);
        }
        if (diamondsView != null) {
            diamondsView.setText(String.valueOf(diamonds));
        }
    }

    /** The tickets the login user has left: the panel shows no tickets, only the count is logged. */
    public void updateTicketCount(long tickets) {
        logger.info("tickets left " + tickets);
    }

    /** A free gift was sent: the gifts' page shows the counts left again. */
    public void onFreeGiftSendRsp(MessageClientMessages.ClientFreeGiftSendRsp rsp) {
        if (giftPage != null) {
            giftPage.notifyFreeGiftChanged();
        }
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
