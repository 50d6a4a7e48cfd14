package voicevideo;

import com.vv51.mvbox.society.chat.voicevideo.VoiceVideoSession;

/**
 * The voice and video calls of the chats in the social service's process. The call engine is a
 * stand-in that places and receives no calls, so there is never a running session.
 */
public final class ChatVoiceVideoManager {

    private static final ChatVoiceVideoManager INSTANCE = new ChatVoiceVideoManager();

    private ChatVoiceVideoManager() {
    }

    public static ChatVoiceVideoManager getInstance() {
        return INSTANCE;
    }

    /** The running call, null while there is none. */
    public VoiceVideoSession getSession() {
        return null;
    }
}
