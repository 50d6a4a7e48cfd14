/*
 * Holds one optional MediaPlayer; a null player means there is nothing to play, and every method
 * checks for that first. pause and stopPlaying act only while it is playing, and handleMessage
 * ignores every message.
 */
package com.vv51.mvbox.society.chat;

import android.media.MediaPlayer;
import android.os.Message;

import com.vv51.mvbox.BaseFragmentActivity;

import controller.ChatInputController;

/** Plays the chat's voice messages; the chat pauses and releases it when it leaves the front. */
public class ChatPlayerHelper implements ChatInputController.MessageHandler {

    private final BaseFragmentActivity activity;
    private MediaPlayer player;

    public ChatPlayerHelper(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void stopPlaying() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public void release() {
        if (player != null) {
            // Nulling the field after release keeps later pause, stopPlaying or release calls from
            // touching a released player.
            player.release();
            player = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
