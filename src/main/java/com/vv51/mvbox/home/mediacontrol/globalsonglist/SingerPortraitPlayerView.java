/*
 * Cross-fades a repeating list of singer images between two stacked full-size image views.
 * setPortraits shows the first URL and moves to PREPARED. play loads the next URL into the hidden
 * view, waits 4200 ms, then runs a 1200 ms animator that swaps the two views' alpha. When the
 * animator ends, the swapped flag flips and the next URL goes to the newly hidden view, so the
 * loop runs until pause or release. The state field gates each public call.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.imageloader.ScaleTypeEnum;
import com.vv51.mvbox.R;

import oa.BeautyShapeItem;

import logging.Logger;

/**
 * 歌手图片轮播控件，两张图片交替淡入淡出。
 */
public class SingerPortraitPlayerView extends FrameLayout {
   /**
    * The same Runnable instance is both posted and removed, so removeCallbacks in pause can find
    * the pending post.
    */
   private final Runnable fadeRunnable = () -> startFade();
   private final Logger logger = Logger.create(getClass());
   private ValueAnimator fadeAnimator;
   private PortraitUrlCycler portraitCycler;
   private ImageContentView firstPortrait;
   private ImageContentView secondPortrait;
   /**
    * True while secondPortrait is the visible view and firstPortrait is the hidden one that gets
    * the next image. It flips at the end of every fade.
    */
   private boolean swapped;
   /**
    * Moves INIT, then PREPARED, then alternates DELAY_FADE and FADING, with paused variants of
    * each. Methods called in any other state do nothing.
    */
   private State state;

   public SingerPortraitPlayerView(Context context) {
      super(context);
      init(context);
   }

   public SingerPortraitPlayerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      init(context);
   }

   public SingerPortraitPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init(context);
   }

   public boolean isInit() {
      return state == State.INIT;
   }

   public boolean isPrepared() {
      return state == State.PREPARED;
   }

   /**
    * Only a pending delay or a running fade can be paused. In every other state, including
    * PREPARED, this call changes nothing.
    */
   public void pause() {
      if (state == State.DELAY_FADE) {
         removeCallbacks(fadeRunnable);
         state = State.PAUSED_DELAY_FADE;
      } else if (state == State.FADING) {
         fadeAnimator.pause();
         state = State.PAUSED_FADING;
      }
   }

   /**
    * The first play moves the state to DELAY_FADE, so repeated calls are ignored.
    */
   public void play() {
      if (state != State.PREPARED) {
         return;
      }

      showNextPortrait();
   }

   public void setPortraits(String... portraits) {
      // 仅在初始化状态时可以设置图片
      if (state != State.INIT) {
         return;
      }

      // A null or empty array leaves the view in INIT, so play will still return without doing
      // anything.
      if (portraits == null || portraits.length == 0) {
         return;
      }

      portraitCycler = new PortraitUrlCycler(portraits);
      // secondPortrait is shown at full alpha and firstPortrait is hidden. Setting swapped to true
      // sends the next image to the hidden firstPortrait.
      setAlphas(1, 0);
      swapped = true;
      loadImage(secondPortrait, portraitCycler.next());
      state = State.PREPARED;
   }

   public void release() {
      // Listeners are removed before cancel so that an end callback cannot swap the views and
      // schedule another fade after release.
      pause();
      fadeAnimator.removeAllUpdateListeners();
      fadeAnimator.removeAllListeners();
      fadeAnimator.cancel();
      state = State.RELEASE;
   }

   public void resume() {
      if (state == State.PAUSED_DELAY_FADE) {
         // A paused delay restarts the full 4200 ms wait, not the time that was left.
         scheduleFade();
      } else if (state == State.PAUSED_FADING) {
         fadeAnimator.resume();
         state = State.FADING;
      }
   }

   private ImageContentView createPortraitView(Context context) {
      ImageContentView portraitView = new ImageContentView(context);
      BeautyShapeItem hierarchy = new BeautyShapeItem();
      hierarchy.setScaleType(ScaleTypeEnum.CENTER_CROP);
      hierarchy.setPlaceholder(R.drawable.ui_player_bg_zhuanjimoren_bg);
      portraitView.setHierarchy(hierarchy);
      // Views are stacked in the order they are added, so secondPortrait, created second, draws
      // above firstPortrait.
      addView(portraitView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      return portraitView;
   }

   private void initAnimator() {
      // Each image is on screen for about 4200 ms of delay plus this 1200 ms fade.
      fadeAnimator = ValueAnimator.ofFloat(0, 1).setDuration(1200);
      fadeAnimator.addUpdateListener(animator -> {
         onFadeUpdate(animator);
      });
      fadeAnimator.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            logger.e("onAnimationEnd: ");
            swapped = !swapped;
            showNextPortrait();
         }
      });
   }

   private void scheduleFade() {
      logger.e("delayFade: ");
      postDelayed(fadeRunnable, 4200);
      state = State.DELAY_FADE;
   }

   private void init(Context context) {
      firstPortrait = createPortraitView(context);
      secondPortrait = createPortraitView(context);
      initAnimator();
      state = State.INIT;
   }

   /**
    * Example: with swapped true and an animated value of 0.25, the fraction becomes 0.75.
    * secondPortrait fades out to 0.75 alpha while firstPortrait fades in to 0.25. With swapped
    * false the direction reverses.
    */
   private void onFadeUpdate(ValueAnimator animator) {
      float fadeFraction = (float) animator.getAnimatedValue();
      if (swapped) {
         fadeFraction = 1 - fadeFraction;
      }
      setAlphas(fadeFraction, 1 - fadeFraction);
   }

   private void startFade() {
      fadeAnimator.start();
      state = State.FADING;
   }

   private void loadImage(ImageContentView portraitView, String portrait) {
      ImageLoader2.displayImage(portraitView, portrait, PictureSizeFormatUtil.PictureResolution.BIG_IMG);
   }

   private void setAlphas(float secondPortraitAlpha, float firstPortraitAlpha) {
      secondPortrait.setAlpha(secondPortraitAlpha);
      firstPortrait.setAlpha(firstPortraitAlpha);
   }

   /**
    * The next image always loads into the view that is currently hidden, so it is ready before the
    * fade reveals it.
    */
   private void showNextPortrait() {
      String nextPortrait = portraitCycler.next();
      if (swapped) {
         loadImage(firstPortrait, nextPortrait);
      } else {
         loadImage(secondPortrait, nextPortrait);
      }

      scheduleFade();
   }

   private static class PortraitUrlCycler {
      private final String[] urls;
      private int index;

      public PortraitUrlCycler(String[] urls) {
         this.urls = urls;
      }

      public String next() {
         // The index wraps with modulo. With three URLs, calls return 0, 1, 2, 0 and so on. A
         // single URL fades the same image into itself.
         return urls[(index++) % urls.length];
      }
   }

   public enum State {
      INIT, PREPARED,
      DELAY_FADE, FADING,
      PAUSED_DELAY_FADE, PAUSED_FADING,
      RELEASE
   }
}
