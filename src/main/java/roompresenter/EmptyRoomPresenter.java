package roompresenter;

import android.app.Activity;
import android.os.Message;

import controller.ChatInputController;

/** The room list screen's main handler, for messages no tab takes. */
public class EmptyRoomPresenter implements ChatInputController.MessageHandler {

    private final Activity activity;

    public EmptyRoomPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
