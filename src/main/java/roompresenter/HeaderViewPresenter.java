package roompresenter;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import controller.ChatInputController;

/** The header of the room list screen, joined to the screen's messages. */
public class HeaderViewPresenter implements ChatInputController.MessageHandler {

    private final Activity activity;
    private final View rootView;

    public HeaderViewPresenter(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
