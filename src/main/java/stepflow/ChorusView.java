package stepflow;

import android.os.Message;

/** A presenter of a step flow ({@link ChatInputController}): started with it, then offered its messages. */
public interface ChorusView {
    void onStart(ChatInputController controller);

    /** True when the message was this presenter's to handle (no one after it sees it). */
    boolean handleMessage(Message message);

    void onStop();
}
