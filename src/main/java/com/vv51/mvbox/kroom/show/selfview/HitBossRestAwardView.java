/*
 * A draggable floating widget showing a boss icon, Lottie or static, with a progress bar of awards
 * handed out. showBossAward moves the widget back to its start position, shows it and stores the
 * boss info in awardRefresher. The progress is filled at once for a static image, otherwise
 * through the Lottie load path. Each time the animation ends, the frame is rewound and a delayed
 * message replays it 8 seconds later. hideAward, also called on detach, clears awardVisible,
 * releases the Lottie and hides the view. refreshAwardProgress does nothing while awardVisible is
 * false.
 */
package com.vv51.mvbox.kroom.show.selfview;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.bean.HitBossInfo;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.player.score.AnimationEndAdapter;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvbase.SHandler;

import logging.Logger;

public class HitBossRestAwardView extends LinearLayout {

    private Logger log = Logger.getLogger(getClass());

    private int topMarginDp = 125; // 125 dp
    /**
     * Computed in initView, and resetMargins uses it as the starting top offset.
     */
    private int topMarginPx;

    private int rightMarginDp = 115; // 115 dp
    private int rightMarginPx;

    /**
     * The message code posted after each animation end. The handler does not check it and always
     * replays the Lottie.
     */
    private int refreshWhat = 2020;

    /**
     * The pause between the end of one animation run and the next replay.
     */
    private int refreshDelayMs = 8000;

    private AwardRefreshTask awardRefresher = new AwardRefreshTask();

    /**
     * True between showBossAward and hideAward. It gates refreshAwardProgress so deferred
     * refreshes after hiding are dropped.
     */
    private boolean awardVisible = false;

    /**
     * Holds the latest boss info, so the same Runnable can run immediately or be handed off for a
     * deferred refresh.
     */
    private class AwardRefreshTask implements Runnable {
        private HitBossInfo awardInfo;

        public void setAwardInfo (HitBossInfo boss) {
            awardInfo = boss;
        }

        @Override
        public void run() {
            refreshAwardProgress(awardInfo);
        }
    }

    /**
     * Bound to the main looper, so the replay always runs on the UI thread.
     */
    private SHandler handler = new SHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            lottieIconView.showLottie();
            return true;
        }
    });

    // Lottie 加载出来之后的回调
    private HitBossLottieIconView.LottieLoadCallback lottieLoadCallback = new HitBossLottieIconView.LottieLoadCallback() {
        @Override
        public void onLoaded() {
            if (null != awardRefresher) {
                // Fills the progress bar from the stored boss info once the icon has gone back to
                // its static image.
                awardRefresher.run();
            }
        }
    };

    private HitBossLottieIconView lottieIconView;

    private ProgressBar progressBar;

    private View rootView;

    private FrameLayout.LayoutParams layoutParams;

    // 按下时：父控件尺寸减去自身控件尺寸得到的最大边距
    private int maxTopMargin;
    private int maxRightMargin;

    private float touchDownRawX;
    private float touchDownRawY;

    private int startRightMargin;
    private int startTopMargin;

    private long touchDownTime;

    private LoginManager loginManager;

    private View.OnTouchListener dragListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    touchDownTime = System.currentTimeMillis();

                    touchDownRawX = event.getRawX();

                    touchDownRawY = event.getRawY();

                    // The largest right margin keeps the view inside the parent's width. For
                    // example, with a 1080 px parent and a 300 px view it is 780.
                    maxRightMargin = ((View)v.getParent()).getWidth() - v.getWidth();

                    int bottomMargin = DensityUtil.dpToPx(VVApplication.getApplicationLike(), 10);

                    // The top margin limit also leaves a 10 dp gap above the parent's bottom edge.
                    maxTopMargin = ((View)v.getParent()).getHeight() - v.getHeight() - bottomMargin;

                    layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();

                    startRightMargin = layoutParams.rightMargin;

                    startTopMargin = layoutParams.topMargin;

                    // Claiming ACTION_DOWN is what keeps the following ACTION_MOVE events
                    // arriving.
                    return true;
                }

                case MotionEvent.ACTION_MOVE: {
                    // Moves within 100 ms of the press are ignored, so a quick tap does not shift
                    // the widget.
                    if (System.currentTimeMillis() - touchDownTime > 100){
                        // The margin is anchored to the right edge, so dragging left increases it.
                        // Starting at 0 and moving the finger 50 px left gives 50.
                        int realMargin = (int)(startRightMargin - (event.getRawX() - touchDownRawX));

                        int topMargin = (int)(startTopMargin + (event.getRawY() - touchDownRawY));

                        // The right margin is held to at least 5 and at most maxRightMargin. The
                        // top margin is held between 0 and maxTopMargin.
                        realMargin = realMargin >= 5 ? Math.min(realMargin, maxRightMargin) : 5;

                        topMargin = topMargin < 0 ? 0 : Math.min(topMargin, maxTopMargin);

                        layoutParams.rightMargin = realMargin;

                        layoutParams.topMargin = topMargin;

                        v.setLayoutParams(layoutParams);
                    }

                    break;
                }

                default:
                    break;
            }
            // Returning false for moves and other events lets the view's own onTouchEvent see them
            // too.
            return false;
        }
    };

    public HitBossRestAwardView(Context context) {
        super(context);

        initView(context, null);
    }

    private void resetMargins () {
        // Inflating with this view as root returns the view itself. These are therefore its own
        // layout params from the parent, which the cast requires to be a FrameLayout.
        layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();

        layoutParams.rightMargin = 0;

        // Puts the widget back against the right edge, 125 dp from the top.
        layoutParams.topMargin = topMarginPx;

        rootView.setLayoutParams(layoutParams);
    }

    private void showProgressBar() {
        if (progressBar.getVisibility() != VISIBLE)
            progressBar.setVisibility(VISIBLE);
    }

    private void bindListeners() {
        rootView.setOnTouchListener(dragListener);

        // Installed once at construction. Every animation end rewinds to frame 0 and schedules the
        // next replay.
        lottieIconView.playAnimation(new AnimationEndAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                lottieIconView.resetFrame();

                handler.sendEmptyMessageDelayed(refreshWhat, refreshDelayMs);
            }
        });
    }

    private void showIfHidden() {
        if (!isSelfVisible())
            setVisibility(View.VISIBLE);
    }

    private void setAwardMax (HitBossInfo awardInfo) {
        // setMax is called only when the total changes.
        if (awardInfo.getAllAwardCount() != progressBar.getMax())
            progressBar.setMax(awardInfo.getAllAwardCount());
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        rootView = LayoutInflater.from(context).inflate(R.layout.kroom_hit_boss_rest_award, this);

        topMarginPx = DensityUtil2.dpToPx(context, topMarginDp);

        rightMarginPx = DensityUtil2.dpToPx(context, rightMarginDp);

        loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);

        findViews();

        bindListeners();
    }

    private void findViews() {
        lottieIconView = findViewById(R.id.bsd_hit_boss_rest_award_called_boss);
        lottieIconView.setLottieLoadCallback(lottieLoadCallback);
        progressBar = findViewById(R.id.pb_hit_boss_rest_award);
    }

    private boolean isSelfVisible () {
        return getVisibility() == View.VISIBLE;
    }

    public void showBossAward(HitBossInfo boss) {
        // Set first, so a refresh triggered further down is not dropped by the awardVisible check.
        awardVisible = true;

        resetMargins();

        showIfHidden();

        awardRefresher.setAwardInfo(boss);

        // With a Lottie URL, awardRefresher is handed to setLiveData together with the static
        // image URL. Otherwise the static image is shown and the progress filled at once.
        if (!StringUtils.isEmpty(boss.getBossLottyUrl())) {
            lottieIconView.setLiveData(boss.getBossLottyUrl(), boss.getBossImgUrl(), false, awardRefresher);
        } else {
            lottieIconView.setImageData(boss.getBossImgUrl());

            awardRefresher.run();
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Always claims it can scroll either way, so parents that ask
        // canScrollHorizontally/Vertically treat it as scrollable.
        return true;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Hiding runs before the base detach, so the Lottie is released whenever the view leaves
        // its window.
        hideAward();

        super.onDetachedFromWindow();
    }

    public void hideAward() {
        awardVisible = false;

        lottieIconView.releaseLottie();

        setVisibility(GONE);
    }

    public void refreshAwardProgress(HitBossInfo awardInfo) {
        // Covers refreshes that arrive after hideAward, such as from the Lottie load callback.
        if (!awardVisible) {
            log.info("refreshAwardProgress return");

            return;
        }

        showIfHidden();

        showProgressBar();

        setAwardMax(awardInfo);

        // progress bar progress
        progressBar.setProgress(awardInfo.getAwardCount());
    }

    public HitBossRestAwardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public HitBossRestAwardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }
}
