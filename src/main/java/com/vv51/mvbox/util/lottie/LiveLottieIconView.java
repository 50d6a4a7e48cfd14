/*
 * Shows a live icon image with a Lottie animation laid over it. The image loads first (setLiveData
 * skips this step), then the animation file is downloaded through CareGroupTable and parsed into
 * lottieView by PlayControlCallback. It plays only if its source URL still equals the current
 * lottieUrl. While it runs the icon is hidden; when it ends or is cancelled, the icon returns if
 * an image URL is still set, and the animation view is hidden. lottieUrl and imageUrl are shared
 * state rewritten by each setter, and detaching unregisters the download listener and releases the
 * composition.
 */
package com.vv51.mvbox.util.lottie;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cg0.AnonymousRelationshipTable;
import cg0.CareGroupTable;
import cg0.HandlerCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

import logging.Logger;

public class LiveLottieIconView extends FrameLayout {
    private Logger logger;
    protected BaseSimpleDrawee iconView;
    protected LottieAnimationView lottieView;
    /**
     * Passed to lottieView on each play; as an int field it starts at 0, which Lottie treats as a
     * single play with no repeats.
     */
    private int repeatCount;


    private String lottieUrl;//动画的下载地址
    protected String imageUrl;
    /**
     * Only the listener from the latest downloadLottie call is kept, so onDetachedFromWindow can
     * unregister it.
     */
    private HandlerCallback loadListener;

    public LiveLottieIconView(@NonNull Context context) {
        this(context, null);
    }

    public LiveLottieIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveLottieIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        logger = Logger.c(getClass());
        initView();
    }

    /**
     * The image is restored after an animation only while a non-empty URL remains;
     * setImageVisible(GONE) clears imageUrl to stop that.
     */
    private boolean canShowImage() {
        return iconView != null && !TextUtils.isEmpty(imageUrl);
    }

    /**
     * If the view was rebound or released (lottieUrl null) after the download started, the URLs
     * differ and neither playback nor the task happens. The task runs right after playback starts,
     * not when it ends.
     */
    private void playLottieIfMatched(Runnable task, String url) {
        if (!TextUtils.isEmpty(lottieUrl) && lottieUrl.equals(url)) {
            lottieView.setVisibility(VISIBLE);
            lottieView.playAnimation();
            lottieView.setRepeatCount(repeatCount);
            if (task != null) {
                task.run();
            }
        }
    }

    /**
     * Floats are truncated to int, and negative layout constants such as MATCH_PARENT pass through
     * unchanged; the view must already have layout params.
     */
    private void setViewSize(View view, float width, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Only registers the callback. The caller must set the image URI afterwards, as setLottieData
     * does, so the download starts only after the icon has loaded, and a failed image load means
     * the animation is never attempted.
     */
    private void loadIconThenPlay(String url, Runnable task) {
        iconView.setOnLoadCallback(new BaseSimpleDrawee.OnFrescoLoadCallBack() {
            @Override
            public void onImageSet(String s) {
                // Copies the icon's box to the animation so the overlay covers exactly the icon;
                // an icon laid out at 120x120 makes lottieView 120x120.
                ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                setViewSize(lottieView, layoutParams.width, layoutParams.height);
                logger.k(layoutParams.width + " " + layoutParams.height + " " + s);
                downloadLottie(task, url);
            }

            @Override
            public void onLoadFail(String s) {
                hideLottie();
                logger.g("onLoadFail: " + s);
            }
        });
    }

    /**
     * Each call replaces loadListener, so only the newest request can be removed on detach.
     */
    private void downloadLottie(final Runnable task, String url) {
        loadListener = new HandlerCallback() {
            @Override
            public void onDownloadFailed(AnonymousRelationshipTable anonymousRelationshipTable, Exception e) {
                logger.g(" e: " + e);
                hideLottie();
            }

            @Override
            public void onDownloaded(AnonymousRelationshipTable relationship, String path, String url) {
                parseLottie(relationship, path, url, task);
            }
        };
        CareGroupTable.getInstance().download(url, loadListener);
    }

    /**
     * A parse failure hides the animation view; a success still depends on the URL check in
     * playLottieIfMatched.
     */
    private void parseLottie(AnonymousRelationshipTable relationship, String path, String url, Runnable task) {
        PlayControlCallback.setCompositionFromFile(lottieView, relationship, path, url, new PlayControlCallback.VolumeListener() {
            @Override
            public void onPrepareFail(Throwable throwable) {
                hideLottie();
                logger.g("onPrepareFail: " + throwable);
            }

            @Override
            public void onPrepared() {
                logger.k("showLottieForJson mLottieUrl : " + lottieUrl
                        + ", getHttpUrl: " + relationship.getHttpUrl());
                playLottieIfMatched(task, relationship.getHttpUrl());
            }
        });
    }

    /**
     * Returns true to stop binding when the lottie URL is empty (this also hides the animation
     * view), the item is flagged as already shown, an animation is still running, or the image URL
     * is empty. For example, setLottieData(url, "", false, task) skips even though lottieUrl is
     * set.
     */
    private boolean skipIfInvalid(String lottieUrl, String imageUrl, boolean isItemShow) {
        if (TextUtils.isEmpty(lottieUrl)) {
            logger.k("lottieUrl is empty");
            lottieView.setVisibility(GONE);
            return true;
        }

        logger.k("setData outer " + (lottieView.getVisibility() == GONE) +
                " -- " + !lottieUrl.equals(this.lottieUrl) + " -- " +
                PlayControlCallback.isDownloaded(lottieUrl));


        if (isItemShow || lottieView.isAnimating()) {
            logger.k(" isItemShow : " + isItemShow + " isAnimating: " + lottieView.isAnimating());
            return true;
        } else {
            logger.k(" setData true");
            if (TextUtils.isEmpty(imageUrl)) {
                logger.k(" setData imageUrl is null");
                return true;
            }
        }
        return false;
    }

    protected void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_live_lottie_icon, this);
        iconView = findViewById(R.id.iv_live_lottie_icon);
        iconView.setIsNeedUpdateLayoutPara(true);
        iconView.setImageBase((short) 3);
        iconView.getHierarchy().setFadeDuration(0);
        lottieView = findViewById(R.id.lav_live_lottie);
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Clears the image callback so a late icon load cannot start another download
                // while this animation plays.
                iconView.setOnLoadCallback(null);
                if (iconView != null) {
                    iconView.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canShowImage()) {
                    iconView.setVisibility(VISIBLE);
                }
                lottieView.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (canShowImage()) {
                    iconView.setVisibility(VISIBLE);
                }
                lottieView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Also clears the icon's load callback so a pending image load will not start a download.
     */
    protected void hideLottie() {
        lottieView.setVisibility(GONE);
        iconView.setOnLoadCallback(null);
    }

    /**
     * Nulling lottieUrl makes any composition prepared later fail the URL match in
     * playLottieIfMatched.
     */
    public void releaseLottie() {
        if (lottieView.getVisibility() == VISIBLE) {
            lottieView.cancelAnimation();
        }
        lottieUrl = null;
        Drawable drawable = lottieView.getDrawable();
        if (drawable instanceof LottieDrawable) {
            ((LottieDrawable) drawable).clearComposition();
        }
    }

    public void collapseIconView() {
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        layoutParams.height = 0;
        layoutParams.width = 0;
        iconView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logger.e(" onAttachedToWindow ");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        logger.e(" onDetachedFromWindow ");
        iconView.setOnLoadCallback(null);
        // Must run before releaseLottie, which sets lottieUrl to null and would leave this
        // listener registered under a key no longer known.
        CareGroupTable.getInstance().removeListener(lottieUrl, loadListener);
        releaseLottie();
    }


    /**
     * Unlike setLottieData, the icon stays hidden and the download starts at once, so lottieView
     * keeps whatever size it already has.
     */
    public void setLiveData(String lottieUrl, String headPic, boolean isItemShow, Runnable task) {
        this.lottieUrl = lottieUrl;
        this.imageUrl = headPic;
        // Hidden before the check, so a skipped call still leaves the icon hidden.
        iconView.setVisibility(GONE);
        if (skipIfInvalid(lottieUrl, headPic, isItemShow)) return;
        downloadLottie(task, lottieUrl);
    }

    public void setImageData(String imageUrl) {
        this.imageUrl = imageUrl;
        if (TextUtils.isEmpty(imageUrl)) return;
        iconView.setImageURI(imageUrl);
        iconView.setVisibility(VISIBLE);
    }

    public void setImageVisible(int visible) {
        if (visible == GONE) {
            this.imageUrl = null;
        }
        iconView.setVisibility(visible);
    }

    /**
     * Fields are written before the check, so even a skipped call changes what a running
     * animation's end handler will show.
     */
    public void setLottieData(String lottieUrl, String imageUrl, boolean isItemShow, Runnable task) {
        this.lottieUrl = lottieUrl;
        this.imageUrl = imageUrl;
        if (skipIfInvalid(lottieUrl, imageUrl, isItemShow)) return;
        // The callback is registered before setImageURI so it is in place when the image load
        // reports back.
        loadIconThenPlay(lottieUrl, task);
        iconView.setImageURI(imageUrl);
        iconView.setVisibility(VISIBLE);
    }

    public void setLottieVisible(int visible) {
        lottieView.setVisibility(visible);
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }
}
