package com.vv51.mvbox.society.chat.voicevideo;

import android.os.IInterface;

/** The running voice or video call of the chats as the social service's binder hands it out. */
public interface VoiceVideoSession extends IInterface {
}
