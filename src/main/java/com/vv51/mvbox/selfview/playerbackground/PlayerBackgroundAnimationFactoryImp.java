/*
 * Alternates two image views so that each new picture animates in over the previous one.
 * nextAnimation brings the back view to the front, starts the next animation from a list on it and
 * swaps the two references. The shared listener then hides and empties whichever view is now at
 * the back once that animation ends. getTopView returns that back view, the one the following
 * nextAnimation call will reveal. stopBackgroundPic and closeBackgroundPic reset the animation
 * index, and close also hides and clears every view passed to the constructor.
 */
package com.vv51.mvbox.selfview.playerbackground;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class PlayerBackgroundAnimationFactoryImp implements PlayerBackgroundAnimationFactory {

    private Logger log = Logger.getLogger(getClass());

    //是否显示过
    private boolean m_bSHowingPic = false;

    //当前显示动画的位置
    private int m_iCurrentBitmapPosition = 0;

    /**
     * Animations are picked round-robin by m_iCurrentBitmapPosition: there are three after
     * construction and a single one after playWithFadeInMode.
     */
    private List<Animation> m_listAnimations = new ArrayList<>();

    //把第一张放在后面
    private ImageContentView m_imageBottom = null;

    /**
     * The front view is the one most recently animated in by nextAnimation.
     */
    private ImageContentView m_imageTop = null;

    /**
     * Holds every view given to the constructor; stopAnimationAndHide hides and clears all of
     * them, not only the two in use.
     */
    private ImageContentView[] m_viewList = null;

    /**
     * Parent whose child order nextAnimation changes so the incoming view draws above the outgoing
     * one.
     */
    private ViewGroup m_viewContainer = null;

    /**
     * Shared by every animation. On end it hides and empties m_imageBottom, which by then refers
     * to the outgoing view because nextAnimation swapped the references right after starting the
     * animation.
     */
    private final Animation.AnimationListener m_AnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            log.info("onAnimationStart");
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            log.info("onAnimationEnd");
            m_imageBottom.setVisibility(View.GONE);
            m_imageBottom.setEmptyImage();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private void initAnimation(){
        log.info("initAnimation");
        // Loaded from the application context in this order, and nextAnimation's index cycle
        // visits them in the same order.
        m_listAnimations.add(AnimationUtils.loadAnimation(VVApplication.getApplicationLike(), R.anim.guide_welcome_fade_in));
        m_listAnimations.add(AnimationUtils.loadAnimation(VVApplication.getApplicationLike(), R.anim.fade_in_translate_left));
        m_listAnimations.add(AnimationUtils.loadAnimation(VVApplication.getApplicationLike(), R.anim.fade_in_translate_right));
        for(Animation m_listAnimation : m_listAnimations){
            m_listAnimation.setAnimationListener(m_AnimationListener);
        }
    }

    /**
     * Clears only the front view's animation and resets the cycle; both views keep their
     * visibility and images.
     */
    private void stopAnimation(){
        m_iCurrentBitmapPosition = 0;
        m_imageTop.clearAnimation();
    }

    private void stopAnimationAndHide(){
        log.info("stopAnimation");
        m_imageTop.clearAnimation();
        // Walks the whole constructor array, so any views beyond the first two are hidden and
        // cleared as well.
        for(ImageContentView iv : m_viewList){
            iv.setVisibility(View.INVISIBLE);
            iv.setImageUri((Uri) null);
        }
        m_iCurrentBitmapPosition = 0;
    }

    @Override
    public void closeBackgroundPic() {
        log.info("closeBackgroundPic");
        m_iCurrentBitmapPosition = 0;
        m_bSHowingPic = false;
        stopAnimationAndHide();
    }

    @Override
    public ImageContentView getTopView() {
        // Returns the back view, the one the next nextAnimation call animates in, not the one
        // currently in front.
        return m_imageBottom;
    }

    @Override
    public boolean isSHowingPic() {
        return m_bSHowingPic;
    }

    @Override
    public void nextAnimation(){
        log.info("nextAnimation");
        // Drops any animation left on the incoming view from an earlier cycle before a new one is
        // attached.
        m_imageBottom.clearAnimation();
        m_viewContainer.bringChildToFront(m_imageBottom);
        // The post-increment picks and then advances: with three animations, calls 1 to 4 use
        // indexes 0, 1, 2, 0; after playWithFadeInMode every call uses the single fade-in.
        Animation animation = m_listAnimations.get((m_iCurrentBitmapPosition++) % m_listAnimations.size());
        animation.setAnimationListener(m_AnimationListener);
        // Makes the reused Animation object start from its first drawn frame instead of a start
        // time left over from an earlier run.
        animation.setStartTime(Animation.START_ON_FIRST_FRAME);
        m_imageBottom.setAnimation(animation);
        m_imageBottom.setVisibility(View.VISIBLE);
        // The swap makes the view just animated the front one, and turns the old front into the
        // back view that the end listener hides and getTopView returns.
        ImageContentView imageTop = m_imageTop;
        m_imageTop = m_imageBottom;
        m_imageBottom = imageTop;
        m_bSHowingPic = true;
    }


    @Override
    public void playWithFadeInMode(){
        // Replaces the three-animation cycle with one fade-in. The position counter is not reset,
        // but with a single entry every index maps to it.
        m_listAnimations.clear();
        Animation a = AnimationUtils.loadAnimation(VVApplication.getApplicationLike(), R.anim.fade_in_for_background);
        a.setAnimationListener(m_AnimationListener);
        m_listAnimations.add(a);
    }


    @Override
    public void stopBackgroundPic() {
        log.info("stopBackgroundPic");
        m_iCurrentBitmapPosition = 0;
        stopAnimation();
        m_bSHowingPic = false;
    }

    /**
     * viewList needs at least two entries: index 0 starts as the back view and index 1 as the
     * front. Both start GONE until nextAnimation reveals one.
     */
    public PlayerBackgroundAnimationFactoryImp(ImageContentView[] viewList, FrameLayout container){
        m_viewList = viewList;
        m_imageBottom = viewList[0];
        m_imageTop = viewList[1];
        m_imageTop.setVisibility(View.GONE);
        m_imageBottom.setVisibility(View.GONE);
        m_viewContainer = container;
        initAnimation();
    }



}
