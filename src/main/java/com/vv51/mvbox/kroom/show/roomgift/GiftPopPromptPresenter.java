/*
 * Shows a short text bubble above an anchor view, keeping at most one bubble from this presenter
 * on screen by cancelling the previous one first.
 */
package com.vv51.mvbox.kroom.show.roomgift;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.kroom.show.roomgift.giftbubble.BubbleDialog;
import com.vv51.mvbox.R;

public class GiftPopPromptPresenter {
    private Context context;
    private BubbleDialog bubbleDialog;

    public GiftPopPromptPresenter(Context context) {
        this.context = context;
    }

    public void showPrompt(View anchorView, String content) {
        // A null anchor does nothing and leaves any current bubble open.
        if (anchorView == null) {
            return;
        }
        if (bubbleDialog != null && bubbleDialog.isShowing()) {
            bubbleDialog.cancel();
        }
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.kroom_gift_click_prompt_dialog, null);
        // Empty content leaves the layout's default text in place.
        if (!TextUtils.isEmpty(content)&&contentView != null) {
            TextView tv = (TextView) contentView.findViewById(R.id.dialog_tv);
            tv.setText(content);
        }

        // TOP is the preferred side, and autoPosition may move the bubble when that side lacks
        // room.
        bubbleDialog = new BubbleDialog(context)
                .setPosition(BubbleDialog.Position.TOP).autoPosition()
                .setBubbleLayout(null)
                .setBubbleContent(contentView)
                .setAnchorView(anchorView).setOffset(3)
                .setTouchOptions(false, true);
        bubbleDialog.show();
    }

}
