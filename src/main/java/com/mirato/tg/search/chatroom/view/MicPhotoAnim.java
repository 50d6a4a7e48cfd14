/*
 * Shows up to three mic-user avatars and cycles them through a queue with fade and pulse
 * animations. Callers feed lists through setRoomMicData: a direct list resets the view and shows
 * its avatars at once, while an isPre list is appended to preQueueList. A main-looper handler
 * drives the cycle: every intervalTime ms, onQueueTimeout asks the refresh callback for data when
 * fewer than six entries wait and moves up to three distinct URLs into pendingUrls. It then either
 * pulses the shown avatars and fades the new ones in one at a time, or loads them directly.
 * Visibility changes start and stop the timer.
 */
package com.mirato.tg.search.chatroom.view;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.repository.entities.MicUserEntity;
import com.vv51.mvbox.vvbase.SHandler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import logging.Logger;

import com.vv51.mvbox.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 聊天室上麦用户头像动画，每隔 intervalTime 通过回调刷新上麦数据，并逐个播放渐隐动画
 */
public class MicPhotoAnim extends RelativeLayout {
    private final Logger logger = Logger.create(getClass());
    /**
     * Every place that schedules the tick first checks that this is not 0, so 0 turns the cycle
     * off.
     */
    private long intervalTime = 5000; // 排队定时间隔
    // handler msg
    private static final int WHAT_DELAY_REFRESH_QUEUE_DATA = 0X20; //接口刷新，重置Queue
    private static final int WHAT_PLAY_NEXT_ANIM_IN = 0X1E;

    private static final int CAPACITY = 3; // 直播默认容量
    /**
     * Index of the avatar the fade chain is on; runs from 0 to 3, where 3 means all three have
     * faded in and playNextAnimIn does nothing.
     */
    private int animCount = 0; // 渲染图片，记录动画数，若播三个渐隐则暂停直播
    /**
     * Set once the fade chain has scheduled the next tick, so later fade ends in the same chain do
     * not schedule it again.
     */
    private boolean isSending;
    /**
     * Only set at the end of a full initViews, so it stays false in the layout editor, where
     * photoViews are never filled.
     */
    private boolean inflated; // 是否完成首次渲染
    private boolean visibleToUser; // 当前是否可见用户
    private AnimatorSet pulseSet;
    private AnimatorSet fadeInSet;

    private final ImageContentView[] photoViews = new ImageContentView[CAPACITY];
    /**
     * Mic users waiting to be shown, in arrival order; drained by prepareNextUrls.
     */
    private final LinkedList<MicUserEntity> preQueueList = new LinkedList<>();
    private final LinkedList<String> pendingUrls = new LinkedList<>(); // 待显示图片的三个资源 Url

    private RelativeLayout headLayout;

    private long roomId = 0;
    /**
     * Bound to the main looper, so every tick and fade step runs on the UI thread.
     */
    private final SHandler handler = new SHandler(Looper.getMainLooper(), this::handleMessage);

    private MicRefreshCallback refreshCallback;

    /**
     * This constructor also runs initViews, so photoViews is filled as with the layout
     * constructors.
     */
    public MicPhotoAnim(Context context) {
        super(context);
        initViews(context);
    }

    public MicPhotoAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MicPhotoAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_mic_phone_anim_view, this);
        if (isInEditMode()) return;
        setClipChildren(false);
        setClipToPadding(false);
        ImageContentView bsdPhotoOne = findViewById(R.id.bsd_photo_one);
        ImageContentView bsdPhotoTwo = findViewById(R.id.bsd_photo_two);
        ImageContentView bsdPhotoThree = findViewById(R.id.bsd_photo_three);

        headLayout = findViewById(R.id.rl_head);

        photoViews[0] = bsdPhotoOne;
        photoViews[1] = bsdPhotoTwo;
        photoViews[2] = bsdPhotoThree;
        inflated = true;
        visibleToUser = true;
    }

    /**
     * 当前正在播放排队动画。供调用方判断是否需要重新开启Anim动画
     *
     * @return 是否正在播放动画
     */
    private boolean isAnimRunning() {
        return (pulseSet != null && pulseSet.isRunning())
                || (fadeInSet != null && fadeInSet.isRunning());
    }

    private boolean handleMessage(Message msg) {
        if (msg.what == WHAT_DELAY_REFRESH_QUEUE_DATA) {
            onQueueTimeout();
        } else if (msg.what == WHAT_PLAY_NEXT_ANIM_IN) {
            // Advances to the next avatar before fading it; at 3 the chain ends.
            animCount++;
            playNextAnimIn();
        } else if (msg.what == WHAT_PRE_QUEUE_LIST_ANIM) {
            // Runs 1000 ms after a pulse. It hides all avatars, loads the new URLs into the hidden
            // views and restarts the fade chain at index 0, which the pulse end reset; each fade
            // makes its own view visible.
            resetPhotoViews(true);
            showUrlsInViews(false);
            playNextAnimIn();
        }

        return false;
    }

    /**
     * 重置动画（三个资源展示的图片重置）
     *
     * @param hide 为 true 时同时隐藏头像
     */
    private void resetPhotoViews(boolean hide) {
        for (ImageContentView photoView : photoViews) {
            if (hide) {
                photoView.setVisibility(GONE);
            }
            // Alpha and scale go back to 1, so an animation cancelled midway does not leave an
            // avatar faded or shrunk.
            photoView.setAlpha(1f);
            photoView.setScaleX(1f);
            photoView.setScaleY(1f);
        }
    }

    /**
     * 展示直播，需要循环动画展示
     */
    private void startLiveAnim() {
        // Only arms the timer; the avatars change on its next tick, intervalTime ms later.
        if (intervalTime != 0) {
            scheduleNextAnim();
            logger.log("startLiveAnim...");
        }
    }

    /**
     * 停止直播画面（动画）
     */
    private void stopLiveAnim() {
        cancelAll();
        // Passing false keeps the current avatars on screen while their animation state is
        // cleared.
        resetPhotoViews(false);
        logger.log("stopLiveAnim...");
    }

    /**
     * 设置第一次直播头像
     */
    private void setLivePhoto(List<MicUserEntity> microDataList) {
        // applyMicList only calls this with at most CAPACITY entries, so the index stays inside
        // photoViews.
        for (int i = 0; i < microDataList.size(); ++i) {
            photoViews[i].setVisibility(View.VISIBLE);
            String coverImageUrl = microDataList.get(i).getUserImg();
            ImageLoader2.loadImage(photoViews[i], coverImageUrl, PictureSizeFormatUtil.PictureResolution.TINY_IMG);
        }
    }

    /**
     * 开启, 重新开启
     */
    private void applyMicList(List<MicUserEntity> newMicList) {
        resetAnim();
        // With more than three users, the list goes to the queue: the first three distinct avatars
        // are shown now and the rest are left for later ticks. With three or fewer, they are shown
        // straight from the list and the queue stays empty.
        if (newMicList.size() > CAPACITY) {
            preQueueList.addAll(newMicList); // 保存准备排队数据，下次再显示
            refillAndShow(); // 用到排队数据时更新 URL
        } else {
            setLivePhoto(newMicList); // 初始设置 URL
        }
        startLiveAnim();
    }

    // 添加队列
    private void addToQueue(List<MicUserEntity> microDataList) {
        logger.log("addQueueProcess size=" + microDataList.size());
        preQueueList.addAll(microDataList);

        //上麦用户头像显示处理
        if ((!isAnimRunning()) && intervalTime != 0) {
            // Only reached when no fade or pulse runs, because a running chain reschedules the
            // tick itself when it finishes.
            scheduleNextAnim();
        }
    }

    private void resetAnim() {
        // cancelAll runs first, so no queued message or animation reads the queues cleared below.
        cancelAll();
        pendingUrls.clear();
        preQueueList.clear();
        resetPhotoViews(true);
    }

    private void refillAndShow() {
        if (preQueueList.isEmpty()) {
            return;
        }
        resetPhotoViews(true);
        prepareNextUrls();
        showUrlsInViews(true);
    }

    // 把去重后的数据存放到 URL 里面
    private void prepareNextUrls() {
        // Moves distinct URLs from preQueueList into pendingUrls until three are held. For
        // example, users with images A, B, A, C, D and an empty pendingUrls take A and B, drop the
        // second A and take C. D is then put back at the head of the queue and the loop stops.
        while (!preQueueList.isEmpty()) {
            MicUserEntity micData = preQueueList.poll();
            if (pendingUrls.contains(micData.getUserImg())) {
                continue;
            }
            if (pendingUrls.size() == CAPACITY) {
                preQueueList.addFirst(micData);
                break;
            }
            logger.logFormat("performNextAnimTask coverImageUrl=%s", micData.getUserImg());
            pendingUrls.add(micData.getUserImg());
        }
    }

    /**
     * 设置刷新用户上麦数据监听
     *
     * @param listener 上麦用户刷新接口
     */
    public void setRefreshMicDataCallBack(MicRefreshCallback listener) {
        refreshCallback = listener;
    }

    /**
     * 添加需要展示的上麦数据
     *
     * @param microDataList 上麦数据
     * @param isPre         是否排队数据
     */
    public void setRoomMicData(long roomId, List<MicUserEntity> microDataList, boolean isPre) {
        this.roomId = roomId;
        logger.logFormat("queue=%s roomId=%s", preQueueList.size(), roomId);
        if (!microDataList.isEmpty()) {
            logger.logFormat("live size=%s roomId=%s", microDataList.size(), roomId);
            if (isPre) {
                addToQueue(microDataList);
            } else {
                applyMicList(microDataList);
            }
        } else {
            // An empty list clears everything but still arms the timer; its first tick finds the
            // queue empty and asks the refresh callback for data.
            resetAnim();
            if ((!isAnimRunning()) && intervalTime != 0) {
                scheduleNextAnim();
            }
        }
    }

    /**
     * 当前界面是否见用户
     *
     * @param isVisibleToUser true 是  false 否
     */
    public void setVisibleToUser(boolean isVisibleToUser) {
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            startLiveAnim();
        } else {
            stopLiveAnim();
        }
        logger.logFormat("isVisibleToUser=%s", isVisibleToUser);
    }

    /**
     * 取消直播、排队的相关的动画以及消息
     */
    public void cancelAll() {
        if (pulseSet != null) {
            pulseSet.cancel();
        }
        if (fadeInSet != null) {
            fadeInSet.cancel();
        }
        handler.removeMessages(WHAT_DELAY_REFRESH_QUEUE_DATA);
        handler.removeMessages(WHAT_PRE_QUEUE_LIST_ANIM);
        handler.removeMessages(WHAT_PLAY_NEXT_ANIM_IN);
        handler.clear();
        // Resetting the counter and the flag lets the next fade chain start at the first avatar
        // and schedule its tick again.
        animCount = 0;
        isSending = false;
    }

    /**
     * 播放上麦用户渐隐动画
     */
    private void playFadeIn(View targetView) {
        fadeInSet = new AnimatorSet();
        // Each avatar fades in while growing from 0.8 to 1.2, then settles through 1.05 and 0.95
        // to 1.
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder scaleHolderX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.2f);
        PropertyValuesHolder scaleHolderY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.2f);

        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(targetView, PropertyValuesHolder.ofFloat("scaleX", 1.05f, 0.95f, 1f), PropertyValuesHolder.ofFloat("scaleY", 1.05f, 0.95f, 1f));

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(targetView, alphaHolder, scaleHolderX, scaleHolderY);
        fadeInSet.play(animator).before(scaleAnimator);

        // AnimatorSet.setDuration applies to each child, so the grow and the settle take 300 ms
        // apiece, about 600 ms in all.
        fadeInSet.setDuration(300);
        fadeInSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isSending = false;
                logger.logFormat("onAnimationStart mAnimCount=%s", animCount);
                // Makes the current avatar visible and posts the next step after 200 ms, so the
                // three fades begin at 0, 200 and 400 ms and overlap.
                photoViews[animCount].setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(WHAT_PLAY_NEXT_ANIM_IN, 200);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only a fade end seen after the 200 ms steps have raised animCount to 3 can
                // schedule the tick. The first such end sets isSending, so the later ends skip it.
                logger.logFormat("onAnimationEnd... mAnimCount=%s mIsSend=%s mIntervalTime=%s",
                        animCount, isSending, intervalTime);
                //三图展示，延迟 pulse
                if (animCount == 3 && !isSending && intervalTime != 0) {
                    logger.log("onAnimationEnd sendEmptyMessageDelayed..");
                    isSending = true;
                    scheduleNextAnim();
                }
            }
        });
        fadeInSet.start();
    }

    /**
     * Managed by {@link #handleMessage(Message)} as {@link  #WHAT_PLAY_NEXT_ANIM_IN} message ( From {@link  #playFadeIn(View)}),
     * 当前 Ms 第 animCount 播放渐隐动画
     */
    public void playNextAnimIn() {
        logger.log("performAnimIn... mAnimCount=" + animCount);
        if (animCount < CAPACITY) {
            playFadeIn(photoViews[animCount]);
        }
    }


    /**
     * 显示排队
     */
    private void onQueueTimeout() {
        logger.log("mPreQueueList size=" + preQueueList.size());
        // 排队数据不足时通知刷新上麦数据
        if (preQueueList.size() < CAPACITY * 2) {
            if (refreshCallback != null) {
                refreshCallback.onRefresh();
            }
            logger.logFormat("roomId=%s onCall", roomId);
        }
        if (!preQueueList.isEmpty()) {
            // After this, pendingUrls holds up to three URLs. A full set with all three avatars
            // showing gets the pulse and the staged fade. A partial set, or fewer avatars on
            // screen, is loaded directly, the surplus avatars are hidden and the timer is armed
            // again.
            prepareNextUrls();

            /*
             pendingUrls 满 CAPACITY（即 3）个且三个头像都已显示时，播放 pulse 动画；
             否则直接更新图片 Url
              */
            if (pendingUrls.size() == CAPACITY && isMoreThanThreeVisible()) {
                playPulseAnim();
            } else {
                setByIndexPhotoView(showUrlsInViews(true));
            }

        }

    }

    /**
     * 判断三个头像是否都已显示
     *
     * @return true-三个都显示，false-不足三个
     */
    public boolean isMoreThanThreeVisible() {
        // Counts from 1, so the result is true only when all three views are visible; two visible
        // views give 3, which is not above 3.
        int index = 1;
        for (ImageContentView photoView : photoViews) {
            if (photoView.getVisibility() == View.VISIBLE) {
                index++;
            }
        }
        return index > 3;
    }


    /**
     * 低于三人，按顺序依次排出重置
     */
    public void setByIndexPhotoView(int index) {
        // Hides views from the last one down to index. For index 1, views 2 and 1 are hidden and
        // view 0 stays; for index 3 nothing changes.
        for (int i = photoViews.length - 1; i > index - 1; i--) {
            photoViews[i].setVisibility(GONE);
            photoViews[i].setAlpha(1f);
            photoViews[i].setScaleX(1f);
            photoViews[i].setScaleY(1f);
        }
        // Re-arms the timer after a direct load, since no fade chain is running to do it.
        if ((!isAnimRunning()) && intervalTime != 0) {
            scheduleNextAnim();
        }
    }

    /**
     * 播放头像缩小的 pulse 动画，结束后延迟重置头像并重新播放渐隐动画
     */
    private void playPulseAnim() {
        pulseSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(photoViews[0], "scaleX", 1f, 0.8f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(photoViews[0], "scaleY", 1f, 0.8f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(photoViews[1], "scaleX", 1f, 0.8f);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(photoViews[1], "scaleY", 1f, 0.8f);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(photoViews[2], "scaleX", 1f, 0.8f);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(photoViews[2], "scaleY", 1f, 0.8f);
        headLayout.setPivotX(headLayout.getWidth() / 2f);
        headLayout.setPivotY(headLayout.getHeight());
        pulseSet.setDuration(300);
        pulseSet.setInterpolator(new DecelerateInterpolator());
        pulseSet.playTogether(animator1, animator2, animator3, animator4, animator5, animator6);
        pulseSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Reset so the fade chain started by the delayed message begins at the first
                // avatar.
                animCount = 0;

                // The 1000 ms pause leaves the shrunk avatars on screen before they are swapped.
                handler.sendEmptyMessageDelayed(WHAT_PRE_QUEUE_LIST_ANIM, 1000);
            }
        });

        pulseSet.start();
    }

    /**
     * 调度下一次排队刷新，间隔为 intervalTime
     */
    private void scheduleNextAnim() {
        // Removing first keeps at most one tick pending, so repeated starts do not stack timers.
        handler.removeMessages(WHAT_DELAY_REFRESH_QUEUE_DATA);
        handler.sendEmptyMessageDelayed(WHAT_DELAY_REFRESH_QUEUE_DATA, intervalTime);
    }

    /**
     * 依次取出 pendingUrls 中的图片 Url 加载到头像上
     *
     * @param visible 头像是否显示
     * @return 已加载的头像数量
     */
    private int showUrlsInViews(boolean visible) {
        int i = 0;
        calc_pending_size:
        {
            // size is the last valid index, 2. pendingUrls holds at most CAPACITY URLs when filled
            // by prepareNextUrls, so the labelled break only runs if more are present, and the URL
            // polled on that pass is not shown.
            int size = photoViews.length - 1;
            while (!pendingUrls.isEmpty()) {
                String url = pendingUrls.poll();
                logger.logFormat("i=%s url=%s ", i, url);
                if (i > size) {
                    break calc_pending_size;
                }
                // With visible false, the image loads into a hidden view for the fade chain to
                // reveal. The return value counts the views loaded, for example 2 when two URLs
                // were pending.
                photoViews[i].setVisibility(visible ? View.VISIBLE : View.GONE);
                ImageLoader2.loadImage(photoViews[i], url, PictureSizeFormatUtil.PictureResolution.TINY_IMG);
                i++;
            }
        }
        logger.log("index=" + i);
        return i;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logger.logFormat("mRoomId=%s onAttachedToWindow...", roomId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        logger.logFormat("mRoomId=%s onDetachedFromWindow...", roomId);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Skips the layout editor, where initViews returned before filling photoViews.
        if (!inflated) return;
        logger.logFormat("onWindowVisibilityChanged misVisibleToUser=%s mRoomId=%s", visibleToUser, roomId);
        // A hidden state set by the caller wins: the timer stays off whatever the window
        // visibility.
        if (!visibleToUser) {
            stopLiveAnim();
            return;
        } else {
            if (visibility == View.VISIBLE) {
                startLiveAnim();
            } else {
                stopLiveAnim();
            }
        }
        logger.logFormat("onWindowVisibilityChanged visibility=%s mRoomId=%s", visibility, roomId);
    }

    /**
     * Posted 1000 ms after a pulse ends, to refill and fade in the avatars.
     */
    private static final int WHAT_PRE_QUEUE_LIST_ANIM = 0X28;


    /**
     * Called at a tick when the queue holds fewer than six entries.
     */
    public interface MicRefreshCallback {
        void onRefresh();
    }
}
