package roompresenter;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import controller.ChatInputController;

/**
 * One tab of the room list screen: it owns the tab's view, takes the screen's messages and
 * refreshes the tab on request.
 */
public class ThirdRoomPresenter implements ChatInputController.MessageHandler {

    private final Activity activity;
    private final View view;

    public ThirdRoomPresenter(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void refresh() {
        view.invalidate();
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
