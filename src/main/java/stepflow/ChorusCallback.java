package stepflow;

import android.os.Message;

/** What follows a step flow ({@link ChatInputController}): the step shown, the messages no presenter took, its end. */
public interface ChorusCallback {
    void onStepChanged(int step);

    void handleMessage(Message message);

    void onFinish();
}
