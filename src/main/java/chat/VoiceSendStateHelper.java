package chat;

import com.vv51.mvbox.module.ChatMessageVoiceInfo;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Remembers the voice messages whose send has already been handled (reported sent), so a later
 * state change of the same message keeps it shown as sent.
 */
public class VoiceSendStateHelper {

    private static final VoiceSendStateHelper INSTANCE = new VoiceSendStateHelper();

    private final Set<ChatMessageVoiceInfo> mHandled = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<ChatMessageVoiceInfo, Boolean>()));

    public static VoiceSendStateHelper getInstance() {
        return INSTANCE;
    }

    public void onPrepared(ChatMessageVoiceInfo info) {
        mHandled.add(info);
    }

    public boolean isHandled(ChatMessageVoiceInfo info) {
        return mHandled.contains(info);
    }
}
