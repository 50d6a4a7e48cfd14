/*
 * Declares a controller that advances, stops and closes animated background pictures, reports
 * showing state and hands out an image view.
 */
package com.vv51.mvbox.selfview.playerbackground;

import com.vv51.imageloader.ImageContentView;

public interface PlayerBackgroundAnimationFactory {

    void nextAnimation();

    void stopBackgroundPic();

    void closeBackgroundPic();

    boolean isSHowingPic();

    void playWithFadeInMode();

    ImageContentView getTopView();
}
