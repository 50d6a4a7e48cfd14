/*
 * Builds a channel chat input bar. It has a text box that renders expression codes inline and
 * offers a text-style menu, plus an expression panel, a mute toggle, an attachment button and a
 * press-and-hold voice button. The constructors inflate the layout and wire the listeners.
 * bindChat must then supply the session id, which creates the voice recorder, subscribes to mute
 * changes and restores any saved draft. Text, voice files and custom emotions all leave through
 * PlayControlCallback keyed by that session id. Voice steps travel as numbered messages through
 * one main-looper handler that both starts and stops the recorder and updates the recording popup.
 */
package com.vv51.mvbox.channel.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.repository.entities.http.CustomEmotionListRsp;
import com.vv51.mvbox.society.chat.RecorderVoiceStatusPop;
import com.vv51.mvbox.society.groupchat.summarymanager.GroupChatSummaryManager;
import com.vv51.mvbox.tg_components.EditTextCaption;
import com.vv51.mvbox.tg_components.EmojiConfig;
import com.vv51.mvbox.tg_components.ErrorLogger;
import com.vv51.mvbox.tg_components.HandlerCallback;
import com.vv51.mvbox.tg_components.TextParser;
import com.vv51.mvbox.tg_components.TextStyleSpan;
import com.vv51.mvbox.tg_components.ThemeColors;
import com.vv51.mvbox.tg_components.TypefaceSpan;
import com.vv51.base.util.KeyboardWatcher;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvbase.SHandler;
import com.vv51.mvbox.R;

import cf.ChatSettings;
import com.vv51.mvbox.util.NetworkUtils;

import logging.Logger;

import java.util.List;

import com.vv51.mvbox.util.KeyboardUtil;

import ku0.AppEventBus;

import settings.SettingsManager;

import expressionitem.ExpressionItem;
import expression.ExpressionManager;
import ng0.EmojiLoader;

import expressionmanager.ExpressionManagerConfig;

import customemotion.CustomEmotionListener;

import expressionlistener.ExpressionItemListener;

import wf0.KeyboardEmojiLoader;

import se.CareGroupTable;

import xd.VoiceStartEvent;

import ye.PlayControlCallback;

/**
 * Custom LinearLayout that owns every child view of the input bar and keeps the panel, mute and
 * recording state in its own fields.
 */
public class ChannelChatView extends LinearLayout {

    /**
     * Taken from the application's current activity when the view is built, not from the inflation
     * context; the popups, fragment manager and permission checks all use it.
     */
    private BaseFragmentActivity activity;

    /**
     * Created in code rather than inflated, then added to the edittext_container view inside the
     * layout.
     */
    private ChatActivityEditTextCaption editText;
    private RelativeLayout expressionsLayout;
    private FrameLayout expressionsContent;
    private ImageView attachButton;
    private ImageView muteButton;
    private ImageView expressionButton;
    private ImageView voiceButton;
    private LinearLayout sendLayout;
    private LinearLayout bottomFunctionLayout;

    /**
     * Draft as last loaded or saved; saveDraft compares the current plain text against it to
     * decide whether to write.
     */
    private CharSequence draft = "";

    private Logger logger = Logger.getLogger(this.getClass());

    private long sessionId;
    private ChatMutePopWindow mutePopWindow;

    /**
     * Main-looper handler shared with the recorder. Recording commands and popup updates both pass
     * through handlerCallback on it.
     */
    private SHandler handler;
    /**
     * Only assigned in bindChat, so the recording cases of the handler and the attach click rely
     * on bindChat having run first.
     */
    private CareGroupTable voiceRecorder;

    private RecorderVoiceStatusPop recordPopWindow;

    private expressionmanager.ExpressionManager expressionPanel;

    /**
     * Mirrors whether the expression panel is shown, so the expression button can toggle it and
     * other paths can reset it.
     */
    private boolean expressionVisible = false;
    /**
     * Local copy of the session's mute flag; it drives the icon and the prompt text of the mute
     * popup.
     */
    private boolean muteEnabled = false;

    /**
     * Swaps the send button and the voice button whenever the text changes.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming makes whitespace-only input count as empty, so "  " keeps the send button
            // hidden and the voice button shown.
            String input = s.toString().trim();
            boolean hasContent = !TextUtils.isEmpty(input);
            updateSendButton(hasContent);
        }
    };

    /**
     * Shared click handler for the text box, expression, attach, send and mute buttons, dispatched
     * by view id.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are ignored while the recording popup is up, so a tap during a recording
            // cannot toggle panels or send text.
            if (recordPopWindow != null && recordPopWindow.isShowing()) {
                return;
            }
            // A tap that closes an open mute popup is consumed and does nothing else.
            if (dismissMutePopIfShowing()) {
                return;
            }
            int id = v.getId();
            if (id == expressionButton.getId()) {
                // Showing the panel hides the soft keyboard, and hiding it brings the keyboard
                // back, so the two never compete for the same space.
                expressionVisible = !expressionVisible;
                setExpressionVisible(expressionVisible);
                if (expressionVisible) {
                    KeyboardUtil.hideKeyboard(editText.getContext(), editText);
                } else {
                    KeyboardUtil.showKeyboard(editText.getContext(), editText);
                }
            } else if (id == sendLayout.getId()) {
                // With no network the tap returns without sending and without clearing, so the
                // typed text stays in place.
                if (!NetworkUtils.isNetworkAvailable()) {
                    return;
                }
                // Formatting spans are flattened to plain text before sending. Clearing the box
                // afterwards fires textWatcher, which brings the voice button back.
                CharSequence text = HandlerCallback.toPlainText(editText.getText());
                PlayControlCallback.getInstance().sendPlainText(sessionId, text);
                editText.setText("");
            } else if (id == R.id.iv_my_chat_voice) {
                // nothing
            } else if (id == attachButton.getId()) {
                KeyboardUtil.hideKeyboard(editText.getContext(), editText);
                voiceRecorder.dismiss();
            } else if (id == editText.getId()) {
                // Tapping into the text box closes the expression panel so the keyboard can take
                // its place.
                expressionVisible = false;
                setExpressionVisible(expressionVisible);
            } else if (id == muteButton.getId()) {
                // The mute change is stored through ChatSettings right away, and the popup shows
                // the prompt that matches the new state.
                muteEnabled = !muteEnabled;
                showMutePop(muteEnabled);
                ChatSettings.setMute(sessionId, muteEnabled);
                updateMuteIcon();
            }
        }
    };

    /**
     * Set while the finger sits past the cancel distance; while true, the handler skips volume and
     * duration updates to the popup.
     */
    private boolean voiceCancelled = false;

    /**
     * Ends a press-and-hold. A cancel sends message 4 and closes the popup here; a normal release
     * sends message 5 and leaves the popup open. Both paths reset startY and voiceCancelled for
     * the next gesture.
     */
    private void finishVoiceRecord(boolean cancelled) {
        startY = 0;
        voiceCancelled = false;
        if (cancelled) {
            sendRecorderMessage(4);
            RecorderVoiceStatusPop recordPopWindow = this.recordPopWindow;
            if (recordPopWindow != null) {
                recordPopWindow.dismiss();
            }
        } else {
            sendRecorderMessage(5);
        }
    }

    /**
     * Cancel means the finger moved upward by more than 50 dp converted to pixels from the press
     * point. Example: if that comes to 150 px and startY is 400, a y of 240 gives 240 - 400 =
     * -160, which is below -150, so it counts as cancel.
     */
    private boolean isCancelDistance(float y) {
        return y - startY < -DensityUtil2.dpToPx(activity, 50f);
    }

    private float startY = 0f;
    /**
     * Drives press-and-hold recording on the voice button. Returning true claims the gesture so
     * that MOVE, UP and CANCEL events keep arriving.
     */
    private final View.OnTouchListener voiceTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (dismissMutePopIfShowing()) {
                // A touch that closes the mute popup is consumed and does not start a recording.
                return true;
            }
            logger.info("event. : " + event.getAction());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                PermissionConstants.PermissionCallback callback = new PermissionConstants.PermissionCallback() {
                    @Override
                    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                    }

                    @Override
                    public void onPermissionsGranted(List<String> permissionsList) {
                    }

                    @Override
                    public void onPermissionsDenied(List<String> permissionsList) {
                        MediaPlayerUtil.handlePermissionDenied(true, false);
                    }
                };
                // When the permission check fails, the code falls through to return true, so
                // nothing starts. If startVoiceRecord returns false, the view declines the gesture
                // and gets no further events for it.
                if (PermissionConstants.getInstance().checkRecordPermission(activity, callback)) {
                    return startVoiceRecord(event);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // CANCEL goes through the same path as UP, so a cancel event with the finger near
                // its start still stops and keeps the recording.
                finishVoiceRecord(isCancelDistance(event.getY()));
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Only shows the cancel tip; the choice between cancel and send is made again from
                // the release position at UP.
                if (isCancelDistance(event.getY())) {
                    if (recordPopWindow != null) {
                        recordPopWindow.showCancelTip();
                    }
                    voiceCancelled = true;
                } else {
                    voiceCancelled = false;
                }
            }
            return true;
        }
    };

    /**
     * Called by the keyboard watcher. A false flag closes the mute popup, and a true flag closes
     * the expression panel.
     */
    private void onRecordStateChanged(boolean voiceRecordingStarted, int secondsDuration) {
        if (!voiceRecordingStarted) {
            dismissMutePop();
        } else {
            // hide expression panel
            expressionVisible = false;
            setExpressionVisible(false);
        }
    }

    /**
     * Used by the expression panel's delete action.
     */
    private void deleteLastChar() {
        editText.deleteOneChar();
    }

    /**
     * Adds formatting entries to a text selection menu. The item orders 6 through 13 place them
     * after the menu's own items, and all of them share one group id.
     */
    public static void addTextStyleMenuItems(Menu menu) {
        // If the bold item is already there, the entries were added earlier, so a second prepare
        // of the same menu does not add duplicates.
        if (menu.findItem(R.id.menu_bold) != null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            menu.removeItem(android.R.id.shareText);
        }

        menu.add(
                R.id.menu_groupbolditalic, R.id.menu_spoiler, 6, ResourceUtil.getString(R.string.channel_text_style_spoiler));

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(ResourceUtil.getString(R.string.channel_text_style_bold));
        stringBuilder.setSpan(new TypefaceSpan(Typeface.create(Typeface.DEFAULT, Typeface.BOLD)), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        menu.add(R.id.menu_groupbolditalic, R.id.menu_bold, 7, stringBuilder);

        stringBuilder = new SpannableStringBuilder(ResourceUtil.getString(R.string.channel_text_style_italic));
        // The italic label uses a monospace base typeface when HandlerCallback reports
        // right-to-left layout, and the default typeface otherwise.
        stringBuilder.setSpan(new TypefaceSpan(Typeface.create(HandlerCallback.isRtl() ? Typeface.MONOSPACE : Typeface.DEFAULT, Typeface.ITALIC)), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        menu.add(R.id.menu_groupbolditalic, R.id.menu_italic, 8, stringBuilder);

        stringBuilder = new SpannableStringBuilder(ResourceUtil.getString(R.string.channel_text_style_mono));
        stringBuilder.setSpan(new TypefaceSpan(Typeface.MONOSPACE), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        menu.add(R.id.menu_groupbolditalic, R.id.menu_mono, 9, stringBuilder);

        stringBuilder = new SpannableStringBuilder(ResourceUtil.getString(R.string.channel_text_style_strike));
        TextStyleSpan.Options options = new TextStyleSpan.Options();
        // Each label is styled with a TextStyleSpan whose options carry a flag bit, so the menu
        // entry previews its own style.
        options.flags |= 8;
        stringBuilder.setSpan(new TextStyleSpan(options), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        menu.add(R.id.menu_groupbolditalic, R.id.menu_strike, 10, stringBuilder);

        stringBuilder = new SpannableStringBuilder(ResourceUtil.getString(R.string.channel_text_style_underline));
        options = new TextStyleSpan.Options();
        options.flags |= 0x10;
        stringBuilder.setSpan(new TextStyleSpan(options), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        menu.add(R.id.menu_groupbolditalic, R.id.menu_underline, 11, stringBuilder);

        menu.add(R.id.menu_groupbolditalic, R.id.menu_link, 12, ResourceUtil.getString(R.string.channel_text_style_createlink));

        menu.add(R.id.menu_groupbolditalic, R.id.menu_regular, 13, ResourceUtil.getString(R.string.channel_text_style_regular));
    }

    private int getColor(int key) {
        return ThemeColors.resolve(key);
    }

    /**
     * Text box that turns bracketed expression codes into images as text arrives, deletes a whole
     * code when its closing bracket is deleted, and adds the style entries to the selection menu.
     */
    private class ChatActivityEditTextCaption extends EditTextCaption {

        public ChatActivityEditTextCaption(@NonNull Context context) {
            super(context, null);
            // Registered in the constructor, so it runs before the textWatcher that bindListeners
            // adds later.
            addTextChangedListener(expressionWatcher);
        }

        /**
         * Sends a synthetic DEL key-down through the normal key path, so the deletion behaves like
         * a backspace press at the cursor.
         */
        public void deleteOneChar() {
            KeyEvent event = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_KEEP_TOUCH_MODE | KeyEvent.FLAG_SOFT_KEYBOARD);
            dispatchKeyEvent(event);
        }

        /**
         * Tracks the deletion of a closing bracket across the before and after callbacks, using
         * pendingPos as the handoff between them.
         */
        private TextWatcher expressionWatcher = new TextWatcher() {
            private int pendingPos = -1;
            private char openChar = '[';
            private char closeChar = ']';

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only a change that removes or replaces exactly one character is watched; the
                // position is noted only when that character is the closing bracket.
                if (count == 1) {
                    char ch = s.charAt(start);
                    if (ch == closeChar) {
                        pendingPos = start;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // a deleted ']' that closes an expression code removes the whole code
                if (pendingPos > 0) {
                    Pair<Integer, Integer> position = findOpenBracket(s, pendingPos);
                    // Reset before any early return, so a stale position cannot affect the next
                    // edit.
                    pendingPos = -1;
                    if (position == null) return;

                    String text = extractText(position.first, position.second, s);
                    if (TextUtils.isEmpty(text)) return;

                    int count = EmojiLoader.getInstance().countEmojis(text);
                    if (count > 0) {
                        // Example: in "ab[xy]" deleting the ']' at index 5 leaves "ab[xy". The
                        // opening bracket is found at index 2, "[xy]" is rebuilt and tested, and
                        // if it counts as an emoji, positions 2 to 5 are removed, leaving "ab".
                        s.delete(position.first, position.second);
                    }
                }
            }

            // Walks backward from the deleted bracket's position and returns the pair (opening
            // bracket index, that position), or null.
            private Pair<Integer, Integer> findOpenBracket(Editable s, int closePos) {
                if (closePos > 0) {
                    try {
                        int p = closePos;
                        while (p > 0) {
                            p--;
                            char ch = s.charAt(p);
                            // lookback of max 10 chars
                            if (ch == openChar || closePos - p >= 10) {
                                break;
                            }
                        }
                        int openPos = s.charAt(p) == openChar ? p : -1;
                        if (openPos != -1) {
                            return new Pair<>(openPos, closePos);
                        }
                    } catch (Exception e2) {
                        ErrorLogger.log(e2);
                    }
                }
                return null;
            }

            // Copies the text from the opening bracket up to the deletion point and appends the
            // closing bracket again. The result is the code as it was before the deletion, and an
            // empty string on failure.
            private String extractText(int openPos, int closePos, Editable src) {
                String text = "";
                int count = closePos - openPos;
                try {
                    char[] chars = new char[count];
                    src.getChars(openPos, closePos, chars, 0);
                    text = new String(chars, 0, count);
                    text += closeChar;
                } catch (Exception e2) {
                    ErrorLogger.log(e2);
                }
                return text;
            }
        };

        /**
         * Applies expression images only to the range that was just inserted, from start to start
         * plus lengthAfter, so pure deletions with a lengthAfter of 0 do no work.
         */
        @Override
        protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter);
            if (text instanceof Spannable) {
                int end = start + lengthAfter;
                if (start != end) {
                    // Image size is 1.3 times the text size, rounded up. Example: a 51 px text
                    // size gives ceil(66.3) = 67.
                    ExpressionManager.getInstance(getContext()).applyExpression((Spannable) text, start, end,
                                                                                (int) Math.ceil(getTextSize() * 1.3));
                }
            }
        }

        @Override
        protected void onPrepareTextStyleMenu(@NonNull ActionMode mode, @NonNull Menu menu) {
            // Style entries are added only when text is selected and the menu offers copy.
            if (getSelectionLength() != 0) {
                if (menu.findItem(android.R.id.copy) != null) {
                    addTextStyleMenuItems(menu);
                }
            }
        }

        /**
         * Reads the selection from the outer view's editText field and returns 0 if that field is
         * not set yet. A selection made backward gives a negative value, which still counts as
         * non-zero.
         */
        public int getSelectionLength() {
            if (editText == null) return 0;

            int length = 0;
            try {
                length = editText.getSelectionEnd() - editText.getSelectionStart();
            } catch (Exception e2) {
                ErrorLogger.log(e2);
            }
            return length;
        }

        /**
         * Works whether the selection was made forward or backward; with a collapsed selection,
         * min equals max and the replacement is simply inserted at the cursor.
         */
        public void replaceSelection(CharSequence replacement) {
            int min = Math.min(getSelectionStart(), getSelectionEnd());
            int max = Math.max(getSelectionStart(), getSelectionEnd());
            Editable text = getText();
            text.replace(min, max, replacement);
        }
    }

    /**
     * Handles the recording messages on the main looper. Cases 3, 4 and 5 start, cancel and stop
     * voiceRecorder and are sent by this view; the others update or close the popup, and the
     * handler is also given to voiceRecorder in bindChat.
     */
    protected final Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int volume = msg.arg2;
                    // Volume and duration both arrive in arg2 and are dropped while the finger is
                    // in the cancel area.
                    if (recordPopWindow != null && !voiceCancelled) {
                        recordPopWindow.setVolume(volume);
                    }
                    break;
                case 2:
                    if (recordPopWindow != null) {
                        recordPopWindow.dismiss();
                    }
                    break;
                case 3:
                    voiceRecorder.start();
                    break;
                case 4:
                    voiceRecorder.cancel();
                    break;
                case 5:
                    voiceRecorder.stop();
                    break;
                case 6:
                    int duration = msg.arg2;
                    if (recordPopWindow != null && !voiceCancelled) {
                        recordPopWindow.updateDuration(duration);
                    }
                    break;
                case 7:
                    if (recordPopWindow != null) {
                        recordPopWindow.dismiss();
                    }
                    String path = (String) msg.obj;
                    logger.info("RECORDER_SUCCESS path: " + path);
                    break;
                case 8:
                    if (recordPopWindow != null) {
                        // The too-short notice stays on screen for 2000 ms, and then the popup is
                        // closed from the handler.
                        recordPopWindow.showTooShort();
                        handler.postDelayed(this::dismissRecordPopWindow, 2000L);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        private void dismissRecordPopWindow() {
            recordPopWindow.dismiss();
        }
    };

    public ChannelChatView(Context context) {
        super(context);
        init(context);
    }

    public ChannelChatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChannelChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The handler is built first, because the popups, the text box and the listeners all depend on
     * it or on the activity. bindListeners needs the text box from initEditText.
     */
    private void init(Context context) {
        handler = new SHandler(Looper.getMainLooper(), handlerCallback);
        activity = VVApplication.getApplicationLike().getCurrentActivity();
        recordPopWindow = new RecorderVoiceStatusPop(activity);
        LayoutInflater.from(context).inflate(R.layout.view_channel_chat, this);
        attachButton = findViewById(R.id.iv_attachment);
        muteButton = findViewById(R.id.iv_mute);
        expressionButton = findViewById(R.id.iv_expression);
        voiceButton = findViewById(R.id.iv_voice);
        sendLayout = findViewById(R.id.ll_send);
        expressionsLayout = findViewById(R.id.rl_my_chat_expressions);
        expressionsContent = findViewById(R.id.fl_expressions_content);
        bottomFunctionLayout = findViewById(R.id.ll_bottom_function);
        initEditText();
        bindListeners();
        initExpressions();
        initVoiceButton();
    }

    private void initExpressions() {
        initExpressionPanel(true);
        if (activity != null) {
            // Attaching the panel needs a fragment manager, so it is skipped when no current
            // activity is available.
            expressionPanel.attach(activity.getSupportFragmentManager(), expressionsContent.getId());
        }
    }

    private void initEditText() {
        ViewGroup editTextContainer = findViewById(R.id.edittext_container);
        editText = new ChatActivityEditTextCaption(getContext());
        EmojiConfig.enabled = SettingsManager.getInstance().isEmojiEnabled();
        editText.setSupportRtlHint(true);
        // Fallback line spacing is turned off on API 28 and up, where that setter exists.
        if (Build.VERSION.SDK_INT >= 28) {
            editText.setFallbackLineSpacing(false);
        }
        // The text box's send delegate only refreshes its spans; sending itself happens on the
        // send button click.
        editText.setDelegate(this::sendText);
        editText.setWindowView(getRootView());
        editText.setAllowTextEntitiesIntersection(true);
        editText.setIncludeFontPadding(false);
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // Keeps the existing input type and adds sentence capitalisation and multiline entry.
        // Together with a limit of 6 lines, the box grows with its text and then scrolls.
        editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setHintText(ResourceUtil.getString(R.string.channel_et_hint_text));
        editText.setSingleLine(false);
        editText.setMaxLines(6);
        editText.setPadding(0, 0, 0, 0);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        editText.setGravity(Gravity.BOTTOM);
        editText.setBackgroundDrawable(null);
        editText.setTextColor(getColor(ThemeColors.textColor));
        editText.setLinkTextColor(getColor(ThemeColors.linkColor));
        editText.setHighlightColor(getColor(ThemeColors.highlightColor));
        editText.setHintColor(getColor(ThemeColors.hintColor));
        editText.setHintTextColor(getColor(ThemeColors.hintColor));
        editText.setCursorColor(getColor(ThemeColors.cursorColor));
        editTextContainer.addView(editText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void setExpressionVisible(boolean visible) {
        expressionsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The send and voice buttons are mutually exclusive: text shows send and hides voice, and no
     * text does the reverse.
     */
    private void updateSendButton(boolean hasContent) {
        sendLayout.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        if (hasContent) {
            voiceButton.setVisibility(View.GONE);
        } else {
            voiceButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both emoji and expressions are shown when the flag is true, which is how initExpressions
     * calls it.
     */
    private void initExpressionPanel(boolean shouldAddCustom) {
        ExpressionManagerConfig options = new ExpressionManagerConfig();
        options.setShowEmoji(shouldAddCustom);
        options.setShowExpression(shouldAddCustom);
        expressionPanel = new expressionmanager.ExpressionManager();
        expressionPanel.setConfig(options);
        expressionPanel.setExpressionItemListener(new ExpressionItemListener() {
            @Override
            public void onItemClick(ExpressionItem expression, boolean isCustom) {
                insertExpression(expression, isCustom);
            }

            @Override
            public void onDeleteExpression() {
                deleteLastChar();
            }
        });
        expressionPanel.setCustomEmotionListener(new CustomEmotionListener() {
            @Override
            public void clickSendExpression(CustomEmotionListRsp.CustomEmotionBean customEmotionBean) {
                // Custom emotions are not sent while FriendGroupManager reports busy, the same
                // guard that blocks starting a recording.
                if (friendgroup.FriendGroupManager.getInstance().isBusy()) {
                    return;
                }
                PlayControlCallback.getInstance().sendCustomEmotion(sessionId, customEmotionBean);
            }

            @Override
            public void clickSelectExpression(CustomEmotionListRsp.CustomEmotionBean customEmotionBean) {
                CustomEmotionListener.super.clickSelectExpression(customEmotionBean);
            }
        });
    }

    /**
     * Set as the text box's delegate in initEditText.
     */
    private void sendText() {
        editText.invalidateSpans();
    }

    private void updateMuteIcon() {
        if (muteEnabled) {
            muteButton.setImageResource(R.drawable.ui_home_largescreen_message_icon_soundoff_nor);
        } else {
            muteButton.setImageResource(R.drawable.ui_home_largescreen_message_icon_notification_nor);
        }
    }

    private KeyboardWatcher keyboardHelper;

    private void initVoiceButton() {
        // Casts the inflation context to Activity, so this view must be created with an activity
        // context.
        keyboardHelper = new KeyboardWatcher((Activity) getContext());
        keyboardHelper.setKeyboardListener((voiceRecording, secondsDuration) -> {
            onRecordStateChanged(voiceRecording, secondsDuration);
        });
    }

    /**
     * Inserts a tapped expression at the cursor, or over the selection, after the matching loader
     * has turned its content into images at the same 1.3 times size the text box uses.
     */
    private void insertExpression(ExpressionItem expression, boolean isCustom) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(expression.getContent());
        int size = (int) Math.ceil(editText.getTextSize() * 1.3);
        if (isCustom) {
            if (isCustom) {
                KeyboardEmojiLoader.getInstance().load(activity, spannable, size);
            }
        } else {
            EmojiLoader.getInstance().load(activity, spannable, size);
        }
        editText.replaceSelection(spannable);
    }


    /**
     * Must be called after construction. It creates the recorder for this session, subscribes to
     * mute changes and restores any saved draft.
     */
    public void bindChat(long sessionId) {
        this.sessionId = sessionId;
        voiceRecorder = new CareGroupTable(sessionId, handler, new CareGroupTable.Listener() {
            @Override
            public void onRecorded(String file, long duration) {
                // Reads the session id from the field when a recording finishes, so it uses
                // whichever session is bound at that moment.
                PlayControlCallback.getInstance().sendVoice(ChannelChatView.this.sessionId, file, duration);
            }
        });
        ChatSettings.addMuteListener(sessionId, muteEnabled -> setMute(sessionId, muteEnabled));
        String text = GroupChatSummaryManager.getInstance().getDraft(String.valueOf(sessionId));
        if (!TextUtils.isEmpty(text)) {
            // The draft is kept in parsed, styled form. saveDraft still compares it by characters,
            // since TextUtils.equals compares any two CharSequences by content.
            draft = TextParser.parse(text);
            editText.setText((Spannable) draft);
            // Puts the cursor after the restored text.
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Returns whether a popup was dismissed, so touch and click handlers can consume that event.
     */
    private boolean dismissMutePopIfShowing() {
        boolean shown = mutePopWindow != null && mutePopWindow.isShowing();
        if (shown) {
            dismissMutePop();
        }
        return shown;
    }

    private void dismissMutePop() {
        if (mutePopWindow != null && mutePopWindow.isShowing()) {
            mutePopWindow.dismiss();
        }
    }

    /**
     * Runs when ChatSettings reports a mute change for the session. It updates the local flag,
     * stores the value and redraws the icon.
     */
    private void setMute(long sessionId, boolean muteEnabled) {
        this.muteEnabled = muteEnabled;
        ChatSettings.setMute(sessionId, muteEnabled);
        updateMuteIcon();
    }

    /**
     * Any open mute popup is closed first, and a new one is created for each toggle.
     */
    private void showMutePop(boolean muteNow) {
        dismissMutePop();
        mutePopWindow = new ChatMutePopWindow(getContext());
        String content = muteNow ? ResourceUtil.getString(R.string.channel_mute_pop_mute_prompt) : ResourceUtil.getString(R.string.channel_mute_pop_unmute_prompt);
        mutePopWindow.showAtAnchor(muteButton, this, content);
    }

    /**
     * Starts a recording on press. It posts VoiceStartEvent, shows the popup with a duration of 1,
     * asks the handler to start the recorder, and stores the press position for cancel checks. It
     * returns false, declining the gesture, when FriendGroupManager is busy or the popup is
     * already showing.
     */
    private boolean startVoiceRecord(MotionEvent event) {
        if (friendgroup.FriendGroupManager.getInstance().isBusy()) return false;

        AppEventBus.getDefault().post(new VoiceStartEvent());
        if (recordPopWindow.isShowing()) {
            logger.error("recorderVoiceStatusPop already show");
            return false;
        }

        recordPopWindow.show(activity, voiceButton);
        recordPopWindow.updateDuration(1);

        sendMessage(3, null);
        startY = event.getY();
        return true;
    }

    /**
     * Closes the expression panel, the keyboard and the mute popup together for callers outside
     * this view.
     */
    public void hideInputPanels() {
        expressionVisible = false;
        setExpressionVisible(false);
        KeyboardUtil.hideKeyboard(editText.getContext(), editText);
        dismissMutePop();
    }

    public void saveDraft() {
        CharSequence newDraft = HandlerCallback.toPlainText(editText.getText());
        // Writes only when the plain text differs from the draft loaded in bindChat or last saved.
        if (!TextUtils.equals(draft, newDraft)) {
            GroupChatSummaryManager.getInstance().saveDraft(String.valueOf(sessionId), newDraft);
            draft = newDraft;
        }
    }

    /**
     * Failures while posting are logged, not thrown, so a touch handler is not interrupted.
     */
    public final void sendRecorderMessage(int what) {
        try {
            handler.sendEmptyMessage(what);
        } catch (Exception e2) {
            logger.error(e2);
        }
    }

    /**
     * Like sendRecorderMessage but attaches obj. startVoiceRecord uses it with null to send the
     * start command.
     */
    public void sendMessage(int what, Object obj) {
        try {
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            handler.sendMessage(msg);
        } catch (Exception e2) {
            logger.error(e2);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (recordPopWindow != null) {
            if (recordPopWindow.isShowing() && voiceRecorder != null) {
                finishVoiceRecord(true);
            }
            recordPopWindow.dismiss();
        }
        ChatSettings.removeMuteListener(sessionId);
        dismissMutePop();
    }

    /**
     * Must run after initEditText, since it reads the text box. The initial send or voice state is
     * set from whatever text is already there.
     */
    private void bindListeners() {
        editText.addTextChangedListener(textWatcher);
        editText.setOnClickListener(clickListener);
        expressionButton.setOnClickListener(clickListener);
        attachButton.setOnClickListener(clickListener);
        sendLayout.setOnClickListener(clickListener);

        attachButton.setOnClickListener(clickListener);
        muteButton.setOnClickListener(clickListener);
        updateSendButton(!StringUtils.isEmptyText(editText.getText().toString()));
        voiceButton.setOnTouchListener(voiceTouchListener);

        bottomFunctionLayout.setOnTouchListener(bottomTouchListener);
    }

    /**
     * Lets a touch on the bottom bar close an open mute popup and consume that touch; any other
     * touch returns false and carries on as usual.
     */
    private View.OnTouchListener bottomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (dismissMutePopIfShowing()) {
                return true;
            }
            return false;
        }
    };
}
