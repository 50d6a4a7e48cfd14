package d90;

import com.vv51.mvbox.society.chat.ChatSpeechToTextView;

/** What a voice message's conversion to text tells the chat's text view: started, the text, or a failure. */
public interface SpeechConvertCallback {

    void onStartConvert();

    void onConvertSuccess(ChatSpeechToTextView.StatusListener listener, String url, String resultMessage);

    void onConvertFailed(ChatSpeechToTextView.StatusListener listener, String url, int errorCode, String resultMessage);
}
