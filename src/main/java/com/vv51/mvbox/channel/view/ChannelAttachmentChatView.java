/*
 * A chat input bar for a channel attachment screen. It inflates its layout, wires click and touch
 * listeners, and lets the user switch between the soft keyboard and an expression panel; picked
 * items are appended to the input as sized spans. A keyboard watcher pushes the bar up by setting
 * its own bottom margin to the keyboard height. Callers must call setup with a fragment and
 * callback: only then is the panel attached and the text handed on when send is tapped.
 */
package com.vv51.mvbox.channel.view;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.base.util.KeyboardWatcher;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.StringUtils;

import com.vv51.mvbox.util.KeyboardUtil;

import expressionitem.ExpressionItem;
import expression.ExpressionManager;
import ng0.EmojiLoader;

import expressionmanager.ExpressionManagerConfig;

import expressionlistener.ExpressionItemListener;

import wf0.KeyboardEmojiLoader;

public class ChannelAttachmentChatView extends LinearLayout {

    private ExpressionEditText inputText;
    private ImageView expressionButton;
    private LinearLayout sendButton;
    private RelativeLayout expressionLayout;
    private FrameLayout expressionContainer;

    private expressionmanager.ExpressionManager expressionPanel;
    /**
     * Flipped by the expression button and forced to false by a tap on the input, then applied to
     * the panel layout.
     */
    private boolean expressionVisible = false;
    private KeyboardWatcher keyboardHelper;
    private Fragment fragment;
    private MessageSendCallback sendCallback;
    /**
     * Taken from the application's current activity during construction and passed to both
     * loaders, so it can differ from getContext().
     */
    private BaseFragmentActivity activity;

    public ChannelAttachmentChatView(Context context) {
        super(context);
        initView(context);
    }

    public ChannelAttachmentChatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChannelAttachmentChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void setExpressionVisible(boolean visible) {
        expressionLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    private void initView(Context context) {
        activity = VVApplication.getApplicationLike().getCurrentActivity();
        LayoutInflater.from(context).inflate(R.layout.view_channel_attachment_chat, this);
        inputText = findViewById(R.id.et_my_chat_input);
        expressionButton = findViewById(R.id.iv_expression);
        sendButton = findViewById(R.id.ll_send);
        expressionLayout = findViewById(R.id.rl_my_chat_expressions);
        expressionContainer = findViewById(R.id.fl_expressions_content);
        // Listeners are bound only after every findViewById above, since the click listener
        // compares against these views' ids.
        bindListeners();
        // The view must be built with an Activity context; any other context makes the cast in
        // initKeyboardListener throw ClassCastException.
        initKeyboardListener();
    }

    private void showExpressions() {
        // Every call builds a new panel with both emoji and expression sections turned on. It is
        // only shown once a fragment is set.
        initExpressionPanel(true);
        if (fragment != null) {
            // Without a fragment the panel is built but never attached, so the container stays
            // empty.
            expressionPanel.attach(fragment.getChildFragmentManager(), expressionContainer.getId());
        }
    }

    /**
     * The single flag turns the emoji and expression sections on or off together.
     */
    private void initExpressionPanel(boolean isSupportMore) {
        ExpressionManagerConfig options = new ExpressionManagerConfig();
        options.setShowEmoji(isSupportMore);
        options.setShowExpression(isSupportMore);
        expressionPanel = new expressionmanager.ExpressionManager();
        expressionPanel.setConfig(options);
        expressionPanel.setExpressionItemListener(new ExpressionItemListener() {
            @Override
            public void onDeleteExpression() {
                deleteExpression();
            }

            @Override
            public void onItemClick(ExpressionItem item, boolean emoji) {
                insertExpression(item, emoji);
            }
        });
    }

    private void onKeyboardHeightChanged(boolean visible, int keyboardHeight) {
        // A hidden keyboard resets the margin to 0; a visible one of, say, 800 px gives a bottom
        // margin of 800.
        int newMarginBottom = visible ? adjustMargin(keyboardHeight) : 0;
        setEtMarginBottom(newMarginBottom);
    }

    private int adjustMargin(int keyboardHeight) {
        return keyboardHeight;
    }

    private void deleteExpression() {
        inputText.deleteKey();
    }

    private void initKeyboardListener() {
        keyboardHelper = new KeyboardWatcher((Activity) getContext());
        keyboardHelper.setKeyboardListener(this::onKeyboardHeightChanged);
    }

    private void setEtMarginBottom(int margin) {
        // Parents whose layout params carry no margins are skipped, and the bar does not move;
        // setLayoutParams reapplies the changed params so the new margin is laid out.
        if (getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
            params.bottomMargin = margin;
            setLayoutParams(params);
        }
    }

    private void insertExpression(ExpressionItem item, boolean emoji) {
        SpannableStringBuilder sb = new SpannableStringBuilder(item.getContent());
        // Items are drawn 1.3 times the input text size, rounded up: 40 px text gives 52, 36 px
        // gives 46.8 and then 47.
        double expressionSize = inputText.getTextSize() * 1.3;
        int intSize = (int) Math.ceil(expressionSize);
        // Non-emoji items go through EmojiLoader and emoji items through KeyboardEmojiLoader, both
        // sized to intSize.
        if (!emoji) {
            EmojiLoader.getInstance().load(activity, sb, intSize);
        } else {
            if (emoji) {
                KeyboardEmojiLoader.getInstance().load(activity, sb, intSize);
            }
        }
        inputText.textAppend(sb);
    }

    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == expressionButton.getId()) {
                // The assignment flips the flag and shows or hides the panel in one step; opening
                // the panel hides the keyboard and closing it brings the keyboard back.
                setExpressionVisible(expressionVisible = !expressionVisible);
                if (expressionVisible) {
                    KeyboardUtil.hideKeyboard(inputText.getContext(), inputText);
                } else {
                    KeyboardUtil.showKeyboard(inputText.getContext(), inputText);
                }
            } else if (id == sendButton.getId()) {
                boolean isUserLogin = ActivityUtil.checkLogin(getContext());
                // A user who is not logged in keeps the typed text and the callback is not called.
                if (!isUserLogin) {
                    return;
                }
                String message = inputText.getText().toString();
                if (sendCallback != null) {
                    sendCallback.onSend(message);
                }
                // The input is cleared after the callback runs, even when no callback was set.
                inputText.setText("");
            } else if (id == inputText.getId()) {
                setExpressionVisible(expressionVisible = false);
            }
        }
    };

    private void bindListeners() {
        inputText.setOnClickListener(clickListener);
        expressionButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        inputText.setOnTouchListener(touchListener);
    }

    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            // Stops the parent from taking over the gesture while the finger is on the input.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE:
                    // While dragging, the input cannot take focus, so a scroll does not open the
                    // keyboard; the up event restores focus and returns gesture handling to the
                    // parent.
                    inputText.setFocusable(false);
                    break;
                case MotionEvent.ACTION_UP:
                    inputText.setFocusable(true);
                    inputText.setFocusableInTouchMode(true);
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            // Returning false lets the edit text still handle the event itself, including the
            // click that closes the panel.
            return false;
        }
    };

    public String getSendMessage(){
        return inputText.getText().toString();
    }

    /**
     * Each call replaces the fragment and callback and builds and attaches a new panel.
     */
    public void setup(Fragment fragment, MessageSendCallback callback) {
        this.fragment = fragment;
        this.sendCallback = callback;
        showExpressions();
    }

    public void setSendMessage(String extra){
        // A null or empty argument clears the input.
        String message = StringUtils.isEmpty(extra) ? "" : extra;
        ExpressionManager.getInstance(getContext()).setText(inputText, message);
    }

    public interface MessageSendCallback{
        /**
         * Receives the raw input text, which may be empty because send does not check it.
         */
        void onSend(String message);
    }

}
