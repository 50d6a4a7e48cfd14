/*
 * Contract for the mic-queue area animator: room protocol responses and clicks request a State, a
 * view must be registered first, and StateListener hears when a chain starts and which State it
 * settles in.
 */
package com.vv51.mvbox.chatroom.show.micanimation;

import android.view.View;

import com.vv51.vvmusic.roomproto.MessageClientMessages;

public interface IAnimatorManager {

    enum State {
        /**
         * Nothing laid out yet; AnimatorManager ignores requests for it.
         */
        IDLE,
        STATE_UNFOLD,
        STATE_SHRINK,
        STATE_TOP
    }

    interface StateListener {
        void onStateChanged(State state);

        void onAnimationStart();
    }

    void onMicVideoAreaRsp(MessageClientMessages.ClientMicVideoAreaRsp rsp);

    void onLoginRsp(MessageClientMessages.ClientLoginRsp login);

    void clickPlayAnimator(State state);

    void addStateListener(StateListener listener);

    void registerView(View view);

    State getState();

    void onDestroy();
}
