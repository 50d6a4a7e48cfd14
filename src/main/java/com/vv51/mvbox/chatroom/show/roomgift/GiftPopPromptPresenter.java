/*
 * Shows a short prompt in a bubble above an anchor view, with at most one bubble from this
 * presenter on screen. showPrompt cancels a bubble that is still showing, inflates the prompt
 * layout, and shows a new BubbleDialog anchored to the view.
 */
package com.vv51.mvbox.chatroom.show.roomgift;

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

    /**
     * 弹出气泡提示
     * @param anchorView  依赖view
     * @param content 提示文案
     */
    public void showPrompt(View anchorView, String content) {
        if (anchorView == null) {
            return;
        }
        // Cancelling first keeps a second tap from stacking bubbles.
        if (bubbleDialog != null && bubbleDialog.isShowing()) {
            bubbleDialog.cancel();
        }
        View promptView =  LayoutInflater.from(context).inflate(R.layout.kroom_gift_click_prompt_dialog, null);
        // Empty content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(content) && promptView != null) {
            TextView promptTextView = promptView.findViewById(R.id.dialog_tv);
            promptTextView.setText(content);
        }

        // The bubble starts above the anchor, but autoPosition lets BubbleDialog place it
        // elsewhere when it does not fit.
        bubbleDialog = new BubbleDialog(context)
                .setPosition(BubbleDialog.Position.TOP)
                .autoPosition()
                .setBubbleLayout(null)
                .setBubbleContent(promptView)
                .setAnchorView(anchorView)
                .setOffset(3)
                .setTouchOptions(false, true);
        bubbleDialog.show();
    }

}
