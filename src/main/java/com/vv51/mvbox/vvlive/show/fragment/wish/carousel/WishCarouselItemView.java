/*
 * Shows a live room's wish list in one of three inflated layouts: a card for one wish with its
 * progress, an all-done view, or a start-next view. Only one of them is visible at a time. setData
 * loads the first state, and WishInfoEvent posts from the event bus update it while the view is
 * attached. Rotation runs on a main-looper Handler: each message carries the index of the wish to
 * show and posts the next index after 7000 ms. Clicks open the top supporter's card or run
 * WishGiftSender.
 */
package com.vv51.mvbox.vvlive.show.fragment.wish.carousel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.gift.bean.LiveExtWishInfo;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import com.vv51.mvbox.R;

import logging.Logger;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ml0.WishGiftSender;

import org.greenrobot.eventbus.ThreadMode;

import events.EventBusManager;
import showevent.WishInfoEvent;

public class WishCarouselItemView extends FrameLayout implements View.OnClickListener {
    @VVServiceProvider
    private ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    private final Logger logger = Logger.getLogger(getClass());
    private View finishNextLayout;
    private View finishAllLayout;
    private View carouselLayout;
    private BaseSimpleDrawee topUserPhoto;
    private ProgressBar progressBar;
    private BaseSimpleDrawee smallGiftIcon;
    private BaseSimpleDrawee giftIcon;
    private LinearLayout countLayout;
    private TextView finishedCountText;
    private TextView totalCountText;
    private TextView wishStateText;
    private TextView wishGiftText;
    /**
     * Starts as an empty instance, so the isAllDone and hasNoWishId checks have an object to query
     * before setData or the first event replaces it.
     */
    private LiveExtWishInfo wishInfo = new LiveExtWishInfo();
    private List<LiveExtWishInfo.AnchorWishInfo> wishList;
    private LayoutInflater inflater;
    /**
     * The wish count recorded from the previous state; updateCarousel compares it with the new
     * list size to decide whether to restart or stop rotation.
     */
    private int wishCount;
    private long wishId;
    /**
     * Index into wishList of the card being shown; the handler sets it from each message's arg1.
     */
    private int currentPosition;
    /**
     * One shared Paint reused by measureTextWidth, which sets its text size before each
     * measurement.
     */
    private Paint textPaint;

    public WishCarouselItemView(@NonNull Context context) {
        this(context, null);
        showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    }

    public WishCarouselItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    }

    public WishCarouselItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        textPaint = new Paint();
        // The three layouts and every child view field are found here, so this must run before any
        // show method touches them.
        initViews();
    }

    /**
     * Each what=1 message shows the wish at arg1 and re-posts itself with the following index, so
     * one self-sustaining loop runs until removeCallbacksAndMessages clears the queue. For
     * example, with three wishes the cards go 0, 1, 2, 0 and change every 7 seconds.
     */
    private Handler carouselHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                currentPosition = msg.arg1;
                showWish(currentPosition);
                int nextPosition = nextIndex();
                Message nextMessage = Message.obtain();
                nextMessage.what = 1;
                nextMessage.arg1 = nextPosition;
                carouselHandler.sendMessageDelayed(nextMessage, 7000);
            }
        }

        // Wraps to the start: with size 3 and currentPosition 2, the candidate 3 is >= 3, so the
        // result is 0.
        private int nextIndex() {
            int nextIndex = currentPosition + 1;
            int size = wishList.size();
            if (nextIndex >= size) {
                return 0;
            }
            return nextIndex;
        }
    };

    /**
     * Clearing all pending messages ends the loop; the card already on screen stays as it is.
     */
    private void stopCarousel() {
        if (carouselHandler != null) {
            carouselHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Redraws the current card at once with the fresh list values, before updateCarousel decides
     * whether rotation restarts, stops or carries on.
     */
    private void refreshCarousel() {
        if (wishList == null || wishList.isEmpty()) {
            logger.error("mWishList is empty");
            return;
        }
        logger.info("current position is %d mWishList size is %d", currentPosition, wishList.size());
        // An index left over from a longer list is reset to 0 here, as showWish also does when
        // reached through the handler or updateCarousel.
        if (currentPosition >= wishList.size()) {
            logger.error("position is bigger than size");
            currentPosition = 0;
        }
        showWish(currentPosition);
    }

    @SuppressLint("SetTextI18n")
    private void showWish(int position) {
        logger.verbose("currentPosition is %d positon is %d", currentPosition, position);
        if (wishList.isEmpty()) {
            logger.error("wish list is empty");
            return;
        }
        // Resetting currentPosition as well means the handler's next index is computed from 0 and
        // not from a stale index past the end.
        if (position >= wishList.size()) {
            currentPosition = 0;
            position = 0;
        }

        boolean hasSetText = false;
        LiveExtWishInfo.AnchorWishInfo info = wishList.get(position);
        logger.verbose("wish id is %d", info.getGiftId());
        if (info.isDone()) {
            wishStateText.setVisibility(VISIBLE);
            countLayout.setVisibility(GONE);
        } else {
            wishStateText.setVisibility(GONE);
            countLayout.setVisibility(VISIBLE);
            finishedCountText.setText(String.valueOf(info.getFinishedValue()));
            totalCountText.setText(ResourceUtil.getString(R.string.space_video_time) + info.getTotalValue());
            hasSetText = true;
        }

        // The small icon is chosen only when the counts were written and are wider than the label,
        // so a done wish always gets the large icon. The large icon is hidden with INVISIBLE
        // rather than GONE, keeping its space in the layout.
        boolean isSmallIcon = hasSetText && checkTextFit(finishedCountText.getText().toString(), totalCountText.getText().toString());
        if (isSmallIcon) {
            FrescoImageLoader.loadImage(smallGiftIcon, info.getViewImage());
            smallGiftIcon.setVisibility(VISIBLE);
            giftIcon.setVisibility(INVISIBLE);
        } else {
            FrescoImageLoader.loadImage(giftIcon, info.getViewImage());
            giftIcon.setVisibility(VISIBLE);
            smallGiftIcon.setVisibility(GONE);
        }

        // Both values are narrowed to int, so the bar's fill is finished/total of the bar width.
        progressBar.setMax((int) info.getTotalValue());
        progressBar.setProgress((int) info.getFinishedValue());
        showContentView(carouselLayout);
    }

    /**
     * Hides all three layouts first so only one shows, then makes this view visible again, since
     * setData, hideCarousel or a no-id event may have hidden it.
     */
    private void showContentView(View showView) {
        hideAllLayouts();
        showView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /**
     * Each string is measured at its own TextView's text size. For example, a label 60 px wide
     * against counts of 35 px and 30 px gives 60 < 65, so the method returns true and the small
     * icon is used.
     */
    private boolean checkTextFit(String finishedCount, String totalCount) {
        float finishedTextWidth = measureTextWidth(finishedCount, finishedCountText.getTextSize());
        float totalTextWidth = measureTextWidth(totalCount, totalCountText.getTextSize());
        float wishGiftTextWidth = measureTextWidth(ResourceUtil.getString(R.string.wish_gift), wishGiftText.getTextSize());
        logger.verbose("finishedTextWidth is %d totalTextWidth is %d wishGiftTextWidth is %d",
            finishedTextWidth,totalTextWidth,wishGiftTextWidth);
        return wishGiftTextWidth < (finishedTextWidth + totalTextWidth);
    }

    /**
     * Compares the previous count with the new list. From 1 wish to 3, rotation restarts at index
     * 0. From 3 wishes to 1, the only wish is shown and the loop stops. From 3 to 3, neither
     * branch matches and the running loop continues.
     */
    private void updateCarousel() {
        if (isDoubleWishOrMore()) {
            scheduleNextSlide();
        } else if (isSingleWish()) {
            currentPosition = 0;
            showWish(currentPosition);
            stopCarousel();
        }
    }

    private void hideAllLayouts() {
        finishAllLayout.setVisibility(GONE);
        finishNextLayout.setVisibility(GONE);
        carouselLayout.setVisibility(GONE);
    }

    /**
     * Each inflate attaches its layout to this FrameLayout, looks up the layout's root by id,
     * routes its clicks to onClick and starts it hidden.
     */
    private void inflateFinishedLayout() {
        inflater.inflate(R.layout.anchor_wish_finished_layout, this);
        finishAllLayout = findViewById(R.id.anchor_carousel_finish_all_layout);
        topUserPhoto = finishAllLayout.findViewById(R.id.all_wish_top_one_user_photo);
        finishAllLayout.setOnClickListener(this);
        finishAllLayout.setVisibility(GONE);
    }

    private void inflateCarouselLayout() {
        inflater.inflate(R.layout.anchor_wish_carousel_layout, this);
        carouselLayout = findViewById(R.id.anchor_carouse_layout);
        progressBar = carouselLayout.findViewById(R.id.wish_carousel_progress_bar);
        smallGiftIcon = carouselLayout.findViewById(R.id.wish_carousel_gift_small_icon);
        giftIcon = carouselLayout.findViewById(R.id.wish_carousel_gift_icon);
        countLayout = carouselLayout.findViewById(R.id.wish_carousel_count_layout);
        finishedCountText = carouselLayout.findViewById(R.id.wish_carousel_finished_count);
        totalCountText = carouselLayout.findViewById(R.id.wish_carousel_total_count);
        wishStateText = carouselLayout.findViewById(R.id.wish_carousel_wish_state);
        wishGiftText = carouselLayout.findViewById(R.id.wish_gift);
        carouselLayout.setOnClickListener(this);
        carouselLayout.setVisibility(GONE);
    }

    private void inflateStartNextLayout() {
        inflater.inflate(R.layout.anchor_wish_finished_and_start_new_wish_layout, this);
        finishNextLayout = findViewById(R.id.anchor_wish_finished_start_next);
        finishNextLayout.setOnClickListener(this);
        finishNextLayout.setVisibility(GONE);
    }

    /**
     * FrameLayout draws children in the order they were added, so the carousel layout, inflated
     * last, sits on top.
     */
    private void initViews() {
        inflateStartNextLayout();
        inflateFinishedLayout();
        inflateCarouselLayout();
    }

    private boolean isAllDone() {
        return wishInfo.isAllDone();
    }

    /**
     * A wish id of 0 is treated as no active wish; the event handler then hides the whole view.
     */
    private boolean hasNoWishId() {
        return wishInfo.getWishId() == 0;
    }

    private float measureTextWidth(String text, float textSize) {
        textPaint.setTextSize(textSize);
        return textPaint.measureText(text, 0, text.length());
    }

    /**
     * True when the real id matches the logged-in user or getAnchorType returns true;
     * showTopSupporterDialog then opens the card with the real id.
     */
    private boolean isCurrentUserOrAnchor(long realUserId) {
        return realUserId == showMaster.getLoginUserID() || showMaster.getAnchorType();
    }

    /**
     * True when at most one wish was recorded before and the list now holds more, meaning rotation
     * should start from the beginning.
     */
    private boolean isDoubleWishOrMore() {
        return wishCount <= 1 && wishList.size() > 1;
    }

    private boolean isSingleWish() {
        return wishCount > 1 && wishList.size() == 1;
    }

    /**
     * Both the carousel card and the start-next layout reach this through onClick's else branch.
     */
    private void onStartNextClicked() {
        new WishGiftSender().execute();
    }

    private void registerEventBus() {
        EventBusManager.getInstance().register(this);
    }

    private void showTopSupporterDialog() {
        LiveExtWishInfo.SupportUserInfo top = wishInfo.getSupportTop1();
        long userId = top.getUserID();
        long realUserId = top.getRealUserId();
        if (isCurrentUserOrAnchor(realUserId)) {
            userId = realUserId;
        }
        showMaster.getIShowActivityDialog().showUserCard(userId, false, null);
    }

    /**
     * The anchor sees the start-next layout; anyone else sees the all-done layout with the top
     * supporter's photo loaded.
     */
    private void showFinishedView() {
        if (showMaster.getAnchorType()) {
            showContentView(finishNextLayout);
        } else {
            LiveExtWishInfo.SupportUserInfo top = wishInfo.getSupportTop1();
            FrescoImageLoader.loadImage(topUserPhoto, top.getPhoto1());
            showContentView(finishAllLayout);
        }
    }

    /**
     * Used by setData. A single wish is drawn without starting the timer, while two or more start
     * the loop at index 0. wishCount is recorded here so that later events can compare against it.
     */
    private void refreshWishes() {
        if (isAllDone()) {
            showFinishedView();
            return;
        }
        wishCount = wishList.size();
        if (wishList.size() == 1) {
            currentPosition = 0;
            showWish(currentPosition);
            return;
        }
        scheduleNextSlide();
    }

    /**
     * Clearing the queue before the immediate message keeps a single loop alive and restarts it at
     * the first wish.
     */
    private void scheduleNextSlide() {
        if (carouselHandler != null) {
            carouselHandler.removeCallbacksAndMessages(null);
        }

        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = 0;
        carouselHandler.sendMessage(message);
    }

    public void hideCarousel() {
        stopCarousel();
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Taps arriving in quick succession are ignored, so one tap cannot open the card or send
        // twice.
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        // 已经全部完成的时候，点击查看支持者
        if (v.getId() == R.id.anchor_carousel_finish_all_layout) {
            showTopSupporterDialog();
        } else {
            onStartNextClicked();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach pairs with the unregister in onDetachedFromWindow.
        registerEventBus();
    }

    /**
     * Stops the ticks and unregisters from the event bus when leaving the window. The handler is
     * kept so the carousel can run again after the view is reattached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCarousel();
        EventBusManager.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final WishInfoEvent event) {
        // Events arriving while detached are dropped; the view's state only changes while it is on
        // screen.
        if (!isAttachedToWindow()) {
            return;
        }
        // Computed from the previous wishInfo before it is replaced: 0 when that state was all
        // done or had no id, otherwise the old list size. For example, an old list of 1 and a new
        // list of 2 makes isDoubleWishOrMore true in updateCarousel.
        wishCount = isAllDone() ? 0 : hasNoWishId() ? 0 : wishList.size();
        wishInfo = event.getWishInfo();
        logger.verbose("mLiveExtWishInfo.getWishId() is %d mWishId is %d",
            wishInfo.getWishId(),wishId);
        if (hasNoWishId()) {
            stopCarousel();
            setVisibility(GONE);
            logger.debug("close wish");
            return;
        }
        if (isAllDone()) {
            showFinishedView();
            stopCarousel();
            return;
        }
        // wishList is replaced only after both early exits, so on those paths it keeps the
        // previous list.
        wishList = wishInfo.getWishs();
        refreshCarousel();
        updateCarousel();
    }

    public void setData(@NonNull LiveExtWishInfo liveExtWishInfo) {
        wishInfo = liveExtWishInfo;
        // wishId is read again only by the event handler's log line.
        wishId = wishInfo.getWishId();
        wishList = wishInfo.getWishs();
        // A null or empty list hides the view and leaves rotation untouched.
        if (wishList == null || wishList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        refreshWishes();
    }
}
