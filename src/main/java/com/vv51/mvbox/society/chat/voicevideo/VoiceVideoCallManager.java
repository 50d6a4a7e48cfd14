package com.vv51.mvbox.society.chat.voicevideo;

/**
 * Voice and video calls of the chats. The call engine is a stand-in that places and receives no
 * calls, so starting up (MainActivity) has nothing to register with it.
 */
public final class VoiceVideoCallManager {

    private VoiceVideoCallManager() {
    }

    public static void init() {
    }
}
