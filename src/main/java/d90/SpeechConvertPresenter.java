package d90;

import com.vv51.mvbox.society.chat.ChatSpeechToTextView;
import com.vv51.mvbox.society.chat.SpeechConvertTask;

/**
 * Converts a voice message to text for the chat's ChatSpeechToTextView. The speech recognition
 * service is not in the tree: nothing implements it yet.
 */
public interface SpeechConvertPresenter {

    void setCallback(SpeechConvertCallback callback);

    void start(SpeechConvertTask task, ChatSpeechToTextView.StatusListener listener);

    /** 0 once the conversion is complete. */
    int getStatus();
}
