/*
 * Wires the chat input bar inside an InputView: it finds the bar's child views, listens to clicks,
 * focus, text edits and touches on the press-to-talk label, and passes each action to the root
 * view or its InputViewCallBack. isVoiceMode switches between typing and press-to-talk, and the
 * voice click path shows or hides the edit text, expression, more and send views to match. A
 * recording runs from ACTION_DOWN to ACTION_UP or ACTION_CANCEL. mRecorderDownY stores the press
 * point, so a finger that moves up more than 50dp cancels instead of sending, and isShowCancelView
 * then blocks volume and countdown updates. Text changes go first to an AtTextWatcher and then
 * decide whether the send, more and voice buttons are visible.
 */
package com.vv51.mvbox.selfview.inputbox.chatgroup;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.selfview.inputbox.InputBoxHeightController;
import com.vv51.mvbox.society.chat.ChatMessageTag;
import com.vv51.mvbox.society.chat.RecorderVoiceStatusPop;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.widget.ImageTypeList;

import logging.Logger;

import java.util.List;

import ng0.EmojiLoader;

import friendgroup.FriendGroupManager;

import wf0.KeyboardEmojiLoader;

/**
 * 输入框工具
 */
public class InputEditextView implements View.OnClickListener , View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {
    /**
     * Values for setInputText's faceMode: EXPRESSION_CUSTOM loads through EmojiLoader and
     * EXPRESSION_EMOJI through KeyboardEmojiLoader; any other value appends the span with no
     * loader run.
     */
    public static final int EXPRESSION_CUSTOM = 0;
    public static final int EXPRESSION_EMOJI = 1;

    /**
     * Public because InputExprView passes this edit text to its InputBoxHeightController.
     */
    public ExpressionEditText etMyChatInput;
    private TextView tvMyChatVoiceInput;
    private ImageButton btnMyChatSend;
    private ImageView ivMyChatExpression;
    private ImageView ivMyChatVoice;
    private LinearLayout baselineMyChatInput;
    private LinearLayout mMyChatInputLl;

    private ImageView ivSelectMore;
    private FrameLayout mSelectMoreFl;
    private Context context;
    private InputView rootView;
    private ImageView mChatKeyboardIv;
    private final Logger log = Logger.getLogger(ChatMessageTag.class);
    /**
     * Holds the image list of the expression button; several paths compare its type index with
     * JIANPAN to decide whether to advance it.
     */
    private final ChatInputImageTypeList mChatInputImage = new ChatInputImageTypeList();
    /**
     * Starts with a null listener until setAtListener installs one; each TextWatcher callback here
     * forwards to it before doing its own work.
     */
    private AtTextWatcher mAtTextWatcher = new AtTextWatcher(null);
    /**
     * When false, changeChatVoice keeps the voice button GONE whatever visibility is requested.
     */
    private boolean mEnableVoice = true;
    /**
     * Defaults to false, so afterTextChanged hides the voice button while the edit text holds
     * text.
     */
    private boolean mShowVoiceWhenInput;

    private RecorderVoiceStatusPop recorderVoiceStatusPop;
    /**
     * Y of the ACTION_DOWN that started recording; isCancelPx measures against it, and
     * cancelRecorder sets it back to 0.
     */
    private float mRecorderDownY = 0;
    /**
     * True while the finger sits in the cancel zone; showVolume and showCountDownView skip their
     * updates while it is set.
     */
    private boolean isShowCancelView = false;

    /**
     * Both casts are unchecked: rootView must be an InputView and context a BaseFragmentActivity,
     * or construction throws ClassCastException. The popup is built before initView so it exists
     * once listeners can fire.
     */
    public InputEditextView(Context context, ViewGroup rootView) {
        this.rootView = (InputView) rootView;
        this.context = context;
        recorderVoiceStatusPop = new RecorderVoiceStatusPop((BaseFragmentActivity) context);
        initView();
    }

    private void changeChatVoice(boolean visible) {
        // Visible only when voice is enabled and visibility is requested.
        ivMyChatVoice.setVisibility(mEnableVoice && visible ? View.VISIBLE : View.GONE);
    }

    private void changeSelectMore(boolean visible) {
        // INVISIBLE, not GONE, so the more slot keeps its space in the layout.
        mSelectMoreFl.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private <T extends View> T findViewById(int id) {
        // Looks views up under the root InputView, not the whole activity window.
        return rootView.findViewById(id);
    }

    //添加监听事件
    private void initListener() {
        mMyChatInputLl.setOnClickListener(this);
        etMyChatInput.setOnFocusChangeListener(this);
        etMyChatInput.addTextChangedListener(this);
        etMyChatInput.setOnClickListener(this);
        ivMyChatExpression.setOnClickListener(this);
        btnMyChatSend.setOnClickListener(this);
        ivSelectMore.setOnClickListener(this);
        ivMyChatVoice.setOnClickListener(this);
        tvMyChatVoiceInput.setOnTouchListener(this);

        if (null != mChatKeyboardIv) {
            // The keyboard icon, when present, reuses the voice toggle by firing a click on the
            // voice button.
            mChatKeyboardIv.setOnClickListener(view -> ivMyChatVoice.callOnClick());
        }
    }


    //初始化view
    private void initView() {
        //输入框的布局
        mMyChatInputLl = (LinearLayout)findViewById(R.id.rl_my_chat_input);
        ivMyChatVoice = (ImageView) findViewById(R.id.iv_my_chat_voice);
        etMyChatInput = (ExpressionEditText) findViewById(R.id.et_my_chat_input);
        tvMyChatVoiceInput = (TextView) findViewById(R.id.tv_my_chat_voice_input);
        ivMyChatExpression = (ImageView) findViewById(R.id.iv_my_chat_expression);
        baselineMyChatInput = (LinearLayout) findViewById(R.id.baseline_my_chat_input);

        mSelectMoreFl = (FrameLayout) findViewById(R.id.fl_select_more);
        ivSelectMore = (ImageView) findViewById(R.id.iv_select_more);
        btnMyChatSend = (ImageButton) findViewById(R.id.btn_my_chat_send);

        // Must come after every findViewById above, since it calls methods on each of those
        // fields.
        initListener();

        int left = ResourceUtil.getDimen(R.dimen.dp_15);
        int top = ResourceUtil.getDimen(R.dimen.dp_5);
        int right = ResourceUtil.getDimen(R.dimen.dp_15);
        int bottom = ResourceUtil.getDimen(R.dimen.dp_5);
        etMyChatInput.setPadding(left, top, right, bottom);

        // The send button starts visible only if the edit text already holds text.
        changeSendView(!StringUtils.isEmpty(etMyChatInput.getText()));
    }

    public LinearLayout getMyChatInputView() {
        return mMyChatInputLl;
    }

    public void setEnableVoice(boolean enableVoice) {
        mEnableVoice = enableVoice;
        // The flag is stored first, so later changeChatVoice calls still follow it even if the
        // voice view was not found.
        if (ivMyChatVoice == null) {
            return;
        }
        changeChatVoice(enableVoice);
    }

    public void changeSendView() {
        // Visibility is read from the current text length.
        changeSendView(etMyChatInput.getText().length() > 0);
    }

    public void changeSendView(boolean isShow) {
        btnMyChatSend.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    //取消录音
    public void cancelRecorder(boolean isCancel) {
        // Puts the press-to-talk label and background back and clears the down Y and cancel flag.
        // It then calls cancelRecord and dismisses the popup when cancelled, or calls stopRecord
        // when finished; the popup is not dismissed here on the finished path.
        tvMyChatVoiceInput.setText(R.string.chat_voice_say);
        tvMyChatVoiceInput.setBackgroundResource(R.drawable.bg_message_chat_input);
        mRecorderDownY = 0;
        isShowCancelView = false;
        //录音取消
        if (isCancel) {
            if (null != rootView && null != rootView.getInputViewCallBack()) {
                rootView.getInputViewCallBack().cancelRecord();
            }
            if (null != recorderVoiceStatusPop)
                recorderVoiceStatusPop.dismiss();
        } else {  //录音完成
            if (null != rootView && null != rootView.getInputViewCallBack()) {
                rootView.getInputViewCallBack().stopRecord();
            }
        }
    }

    //判断是否手指滑动到 取消范围
    private boolean isCancelPx(float y) {
        // Cancel zone: the finger is more than 50dp above the press point. Example at density 2,
        // where the limit is 100px: press at 800, release at 690 gives -110, which cancels;
        // release at 710 gives -90, which sends.
        return y - mRecorderDownY < -DensityUtil2.dip2px(
                context, 50.0F);
    }

    public void changeMode(boolean isVoiceMode) {
        // Only swaps icons through setVoiceView; it does not call rootView.clickVoice or change
        // the edit text's visibility.
        this.isVoiceMode = isVoiceMode;
        setVoiceView();
    }

    //根据录音模式切换语音/键盘按钮
    private void setVoiceView() {
        if (mChatKeyboardIv != null) {
            // With a separate keyboard icon the two icons swap visibility; otherwise the single
            // voice icon swaps between the keyboard and voice drawables.
            ivMyChatVoice.setVisibility(isVoiceMode ? View.GONE : View.VISIBLE);
            mChatKeyboardIv.setVisibility(isVoiceMode ? View.VISIBLE : View.GONE);
        } else {
            ivMyChatVoice.setImageResource(isVoiceMode ? R.drawable.ui_message_keyboard_icon_nor
                    : R.drawable.ui_message_voice_icon_nor);
        }
    }

    //开始录音
    private boolean startRecorderVoice(MotionEvent event) {
        // Returning false leaves the press unhandled, so no recording state is set up when the
        // group manager is busy or the popup is already showing.
        if (FriendGroupManager.getInstance().isBusy()) {
            return  false;
        }
        //正在显示，返回
        if (recorderVoiceStatusPop.isShowing()) {
            return false;
        }
        // The label changes and the popup opens with volume 0 before the callback starts
        // recording. The down Y is stored last, and later MOVE and UP events use it.
        tvMyChatVoiceInput.setText(R.string.chat_voice_over);
        tvMyChatVoiceInput.setBackgroundResource(R.drawable.bg_message_chat_input_click);
        recorderVoiceStatusPop.show((BaseFragmentActivity) context,tvMyChatVoiceInput);
        recorderVoiceStatusPop.setVolume(0);
        if (null != rootView && null != rootView.getInputViewCallBack()) {
            rootView.getInputViewCallBack().clickStarRecord();
        }
        mRecorderDownY = event.getY();
        return true;
    }

    //显示取消录音提示框
    public boolean isShowCancelView() {
        return isShowCancelView;
    }

    public RecorderVoiceStatusPop getRecorderVoiceStatusPop() {
        return recorderVoiceStatusPop;
    }

    /**
     * True while the press-to-talk label takes the edit text's place; set by the voice click and
     * changeMode, and cleared by resetVoiceView.
     */
    private boolean isVoiceMode = false;

    @Override
    public void onClick(View view) {
        // Every click is ignored while the recording popup is up, so modes can't change during a
        // recording.
        if (recorderVoiceStatusPop.isShowing()) {
            return;
        }

        if (view.getId() == R.id.iv_my_chat_expression) {
            // Advances the expression image, leaves voice mode, and lets the root open the face
            // panel, then recomputes the send button.
            DrawableUtils.setImageRes(context,ivMyChatExpression, mChatInputImage.getNextImage());
            resetVoiceView();
            rootView.clickFace();
            boolean isShow = etMyChatInput.getText().length() > 0;
            changeSendView(isShow);

        } else if (view.getId() == R.id.et_my_chat_input) {
            // Tapping the edit text puts the smile image back on the expression button.
            DrawableUtils.setImageRes(context,ivMyChatExpression, mChatInputImage.getSmileResource());
            boolean isShow = etMyChatInput.getText().length() > 0;
            changeSendView(isShow);
            //点击输入框
            rootView.clickInput();

        } else if (view.getId() == R.id.btn_my_chat_send) {                                                 //发送
            String msg = etMyChatInput.getText().toString();
            // Line breaks are removed before the blank check. For example "\n  \r" becomes "  ",
            // which trims to empty, so a toast shows and nothing is sent. Text that is sent has
            // its newlines removed.
            msg = msg.replace("\n", "");
            msg = msg.replace("\r", "");
            if (msg.trim().equals("")) {
                ToastUtil2.show(R.string.social_chat_null);
                return;
            }
            rootView.clickSend(msg);

        } else if (view.getId() == R.id.iv_select_more) {                                                   //点击更多
            // If the expression button is at JIANPAN, it is advanced before the more panel opens.
            if (mChatInputImage.getTypeIndex() == ChatInputImageTypeList.JIANPAN) {
                DrawableUtils.setImageRes(context,ivMyChatExpression, mChatInputImage.getNextImage());
            }
            rootView.clickSelectMore();
            resetVoiceView();
            etMyChatInput.requestFocus();

        } else if (view.getId() == R.id.iv_my_chat_voice) {                                                     //录音模式切换
            // The root hears the new mode first. Entering voice mode hides the typing views and
            // shrinks the edit text to its minimum height. Leaving it restores WRAP_CONTENT and
            // the send state, then focuses the edit text and opens the soft keyboard.
            isVoiceMode = !isVoiceMode;
            rootView.clickVoice(isVoiceMode);
            if (isVoiceMode) {
                ivMyChatVoice.setImageResource(R.drawable.ui_message_keyboard_icon_nor);
                changeSendView(false);
                ivMyChatExpression.setVisibility(View.GONE);
                mSelectMoreFl.setVisibility(View.GONE);
                etMyChatInput.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = etMyChatInput.getLayoutParams();
                layoutParams.height = etMyChatInput.getMinHeight();
                etMyChatInput.setLayoutParams(layoutParams);
                tvMyChatVoiceInput.setVisibility(View.VISIBLE);

                // Same JIANPAN reset as the more-button path, so the expression image is advanced
                // when it is at JIANPAN.
                if (mChatInputImage.getTypeIndex() == ChatInputImageTypeList.JIANPAN) {
                    DrawableUtils.setImageRes(context,ivMyChatExpression, mChatInputImage.getNextImage());
                }
            } else {
                ivMyChatVoice.setImageResource(R.drawable.ui_message_voice_icon_nor);
                changeSendView();
                ivMyChatExpression.setVisibility(View.VISIBLE);
                mSelectMoreFl.setVisibility(View.VISIBLE);
                etMyChatInput.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = etMyChatInput.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                etMyChatInput.setLayoutParams(layoutParams);
                tvMyChatVoiceInput.setVisibility(View.GONE);
                etMyChatInput.requestFocus();
                InputBoxHeightController.showIMM(etMyChatInput.getContext(), etMyChatInput);
            }
        }
    }

    public void onDestroy() {
        // Only dismisses the popup; no stop or cancel goes to the callback.
        log.info("recorderVoiceStatusPop clear");
        if (recorderVoiceStatusPop != null) {
            recorderVoiceStatusPop.dismiss();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus is reported, with onInputViewChange before onFocusChange(true);
        // losing focus does nothing.
        if (hasFocus){
            log.info("hasFocus:" + hasFocus);
            if (null != rootView.getInputViewCallBack()) {
                rootView.getInputViewCallBack().onInputViewChange();
                rootView.getInputViewCallBack().onFocusChange(hasFocus);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mAtTextWatcher.onTextChanged(s, start, before, count);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touch handler for the press-to-talk label. It returns true for every event except a DOWN
        // that fails the permission check or can't start recording.
        log.info("event. : " + event.getAction());
        // Recording starts only when checkPermissions returns true. Otherwise the press is
        // reported as unhandled.
        if (event.getAction() == MotionEvent.ACTION_DOWN) { //按住录音
            if (PermissionConstants.getInstance().checkRecordPermission((Activity) context, new PermissionConstants.PermissionCallback() {
                @Override
                public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

                }

                @Override
                public void onPermissionsGranted(List<String> permissionList) {

                }

                @Override
                public void onPermissionsDenied(List<String> permissionList) {
                    // Of the three callbacks, only denial does anything, through MediaPlayerUtil.
                    MediaPlayerUtil.handlePermissionDenied(true, false);
                }
            })) {
                return startRecorderVoice(event);
            }
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {    //结束录音.
            // Releasing inside the cancel zone cancels; anywhere else stops and sends.
            cancelRecorder(isCancelPx(event.getY()));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {                                                               //录音中
            // Each move inside the zone shows the cancel tip again. Moving back out clears the
            // flag and restores the label, so volume and countdown updates resume.
            if (isCancelPx(event.getY())) {                                                                                        //手指滑动在录音取消范围内
                if (null != recorderVoiceStatusPop) {
                    recorderVoiceStatusPop.showCancelTip();
                }
                isShowCancelView = true;
                tvMyChatVoiceInput.setText(R.string.cancel_send);
            } else {
                isShowCancelView = false;
                tvMyChatVoiceInput.setText(R.string.chat_voice_over);
            }
        }
        return true;
    }

    public void resetFaceView() {
        // Advances the expression image only when it is at JIANPAN.
        if (mChatInputImage.getTypeIndex() == ChatInputImageTypeList.JIANPAN) {
            DrawableUtils.setImageRes(context,ivMyChatExpression, mChatInputImage.getNextImage());
        }
    }

    public void resetVoiceView() {
        resetVoiceView(true);
    }

    public void resetVoiceView(boolean focus) {
        // Does nothing unless in voice mode. It brings back only the edit text and voice icon;
        // expression, more and send visibility stay as they are, and rootView.clickVoice is not
        // called.
        if (isVoiceMode) {
            isVoiceMode = !isVoiceMode;
            ivMyChatVoice.setImageResource(R.drawable.ui_message_voice_icon_nor);
            ViewGroup.LayoutParams layoutParams = etMyChatInput.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            etMyChatInput.setLayoutParams(layoutParams);
            etMyChatInput.setVisibility(View.VISIBLE);
            tvMyChatVoiceInput.setVisibility(View.GONE);
            if (focus) {
                etMyChatInput.requestFocus();
            }
        }
    }

    //将文本插入到输入框的最后
    public void setInputText(Spannable sp, int faceMode) {
        //表情图的大小
        int m_emojisize = (int) Math.ceil(etMyChatInput.getTextSize() * 1.3);

        // 自定义表情
        if (EXPRESSION_CUSTOM == faceMode) {
            // The image size is the text size times 1.3, rounded up; for example 40px text gives
            // 52px images.
            EmojiLoader.getInstance().load(context, sp, m_emojisize);
        } else if (EXPRESSION_EMOJI == faceMode) {
            KeyboardEmojiLoader.getInstance().load(context, sp, m_emojisize);
        }
        // The span is always appended at the end of the edit text, whatever faceMode was.
        etMyChatInput.textAppend(sp);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text hides send and shows more and voice (when enabled). Non-empty text shows
        // send, makes more INVISIBLE, and shows voice only if mShowVoiceWhenInput is set.
        mAtTextWatcher.afterTextChanged(s);
        if (s.length() <= 0) {
            changeSendView(false);
            changeSelectMore(true);
            changeChatVoice(true);
        } else {
            changeSendView(true);
            changeSelectMore(false);
            changeChatVoice(mShowVoiceWhenInput);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mAtTextWatcher.beforeTextChanged(s, start, count, after);
    }

    public void setAtListener(AtTextWatcher.AtListener atListener) {
        mAtTextWatcher.setListener(atListener);
    }

    public void setRecorderVoiceStatusPop(RecorderVoiceStatusPop recorderVoiceStatusPop) {
        // Replaces the popup used by every recording method; the previous popup is not dismissed
        // here.
        this.recorderVoiceStatusPop = recorderVoiceStatusPop;
    }

    public void setShowVoiceWhenInput(boolean showVoiceWhenInput) {
        mShowVoiceWhenInput = showVoiceWhenInput;
    }

    /**
     * Two-entry image list for the expression button, indexed by SMILE and JIANPAN; NUM sets the
     * list size passed to ImageTypeList.
     */
    public static class ChatInputImageTypeList extends ImageTypeList {
        public static final int SMILE = 0;
        public static final int JIANPAN = 1;
        public static final int NUM = 2;

        public ChatInputImageTypeList() {
            super(NUM);
            m_lstImageList[SMILE] = R.drawable.ui_message_expression_icon_nor;
            m_lstImageList[JIANPAN] = R.drawable.ui_message_keyboard_icon_nor;
        }

        public int getSmileResource() {
            return getImageOfTypeIndex(SMILE);
        }

        public int getJianPanResource() {
            return getImageOfTypeIndex(JIANPAN);
        }
    }

    public void clearFocus() {
        etMyChatInput.clearFocus();
    }

    public void deleteKey() {
        etMyChatInput.deleteKey();
    }

    /**
     * 更新录音音量
     * @param volume 当前录音音量
     */
    public void showVolume(int volume) {
        // Skipped while the cancel tip shows, so volume updates do not overwrite it.
        if (null != recorderVoiceStatusPop && !isShowCancelView) {
            recorderVoiceStatusPop.setVolume(volume);
        }
    }

    /**
     * 更新提示时间提示
     * @param time  剩余录音时间
     */
    public void showCountDownView(final int time) {
        // Skipped in the cancel zone for the same reason as showVolume.
        if (null != recorderVoiceStatusPop && !isShowCancelView) {
            recorderVoiceStatusPop.showCountDown(time);
        }
    }

}
