package com.vv51.mvbox.society;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

import mvp.ChorusCallback;

/**
 * The send-info page's presenter: puts the builder's title bar up (style, title, confirm text);
 * the confirm button hands the text written back to the page that opened it, the back buttons and
 * the back key close the page.
 */
public class StringRes4 extends ChorusCallback {

    /** The written text in the result. */
    public static final String RESULT_TEXT = "send_info_text";

    /** The head view's messages: style, title, right text. */
    private static final int MSG_STYLE = 4;
    private static final int MSG_TITLE = 3;
    private static final int MSG_RIGHT_TEXT = 6;
    /** The head view's action codes: its right button, its back buttons; and the back key's. */
    private static final int ACTION_CONFIRM = 0;
    private static final int ACTION_BACK = 2;
    private static final int ACTION_LEFT = 9;
    private static final int ACTION_BACK_KEY = 207;

    public StringRes4(BaseFragmentActivity activity) {
        super(activity);
    }

    @Override
    public void start() {
        SendInfoBuilder builder = activity.getIntent().getParcelableExtra(SendInfoActivity.SEND_INFO_BUIDLER);
        controller.sendMessage(MSG_STYLE, builder.getHeadStyle());
        controller.sendMessage(MSG_TITLE, builder.getTitle());
        controller.sendMessage(MSG_RIGHT_TEXT, builder.getConfirmText());
    }

    @Override
    public void onAction(int code) {
        if (code == ACTION_CONFIRM) {
            EditText input = activity.findViewById(R.id.et_send_info_input);
            Intent data = new Intent();
            data.putExtra(RESULT_TEXT, input.getText().toString());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else if (code == ACTION_BACK || code == ACTION_LEFT || code == ACTION_BACK_KEY) {
            activity.finish();
        }
    }
}
