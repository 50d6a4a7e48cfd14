/*
 * Declares what a player background offers: loading image URL lists with an optional start
 * position and showing mode, stopping or closing the pictures, reporting whether one is showing,
 * and setting an alpha, plus two nested callback interfaces.
 */
package com.vv51.mvbox.selfview.playerbackground;

import android.graphics.drawable.Drawable;

import java.util.List;

public interface IPlayerBackground {

    void setOnAnimationListener(OnAnimationListener listener);

    void setPlayWithFadeInMode();

    void initData(List<String> imgUrlList);

    void initData(List<String> urlList, int position);

    void initData(List<String> imgUrlList, int position, int nShowingMode);

    void stopBackgroundPic();

    void closeBackgroundPic();

    boolean isShowingBackgroundPic();

    void setGroundGlassAlphaIv(int alpha);

    void generateBitmapFromDrawable(Drawable drawable);

    interface OnAnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    interface IOnLoadImageListener {
        void onLoad(Object o, boolean isFirstHideImage);
    }
}
