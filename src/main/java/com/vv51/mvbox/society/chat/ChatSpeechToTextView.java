/*
 * Shows a voice message's converted text and tracks progress in the state field. bind() loads a
 * SpeechConvertTask and its saved state into a possibly reused view. startConvert() either uses
 * cached text or asks the SpeechConvertPresenter to convert. handleConvertResult() then reveals
 * the text three characters per 400 ms tick, or forwards the result over EventBus when the view
 * now holds a different task. Every state change is reported to the StatusListener together with
 * the task key.
 */
package com.vv51.mvbox.society.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvbase.SHandler;

import d90.SpeechConvertCallback;
import d90.SpeechConvertPresenter;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

// 语音转文字
public class ChatSpeechToTextView extends LinearLayout {
    private d90.SpeechConvertPresenter presenter;

    /**
     * The light span colors the trailing dots; the dark span colors the three characters revealed
     * just before them.
     */
    private ForegroundColorSpan lightSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_4d191919));
    private ForegroundColorSpan darkSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_99191919));

    private SpeechConvertTask task;
    private StatusListener listener;
    private Context context;
    private String text;
    private SpannableString displayText = new SpannableString("");
    /**
     * totalSteps is ceil(text length / 3), set in startProgress, and stepIndex counts ticks since
     * then. bind resets both.
     */
    private int totalSteps = 0;
    private int stepIndex = 0;
    private TextView contentView;
    private ImageView convertIcon;
    private ProgressBar loadingBar;
    private int state; //  0: 未转换  1: 转换中  2: 等待  3:转换完成显示动画    4. 转换完成显示结果
    private String taskKey;
    private Logger logger = Logger.forClass(getClass());

    private final SHandler handler = new SHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (!isVisibleNow()) {
                        return true;
                    }
                    advanceProgress();
                    return true;
            }
            return false;
        }

        private void advanceProgress() {
            stepIndex++;
            // Trace for a 7-character text: totalSteps is 3. Tick 1 shows 3 characters plus dots,
            // tick 2 shows 6, and tick 3 reaches totalSteps and shows all 7 with state 4. A text
            // of 3 or fewer characters finishes on the first tick.
            if (stepIndex >= totalSteps){
                displayText = new SpannableString(text);
                state = 4;
                if (listener != null){
                    listener.onStatusChanged(taskKey, text, state);
                    listener.onResultSaved(taskKey, text, state);
                }
                showConvertIcon();
            } else {
                int length = stepIndex * 3;
                // In this branch stepIndex*3 is below the text length and at least 3. So
                // currentText has at least 3 characters and the dark span's start, length minus 6,
                // is never negative.
                String currentText = text.length() >= length ? text.substring(0, length) : text;
                displayText = new SpannableString(currentText + "···");
                displayText.setSpan(lightSpan, displayText.length() - 3, displayText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                displayText.setSpan(darkSpan, displayText.length() - 6, displayText.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                handler.sendEmptyMessageDelayed(1, 400); // 400ms 更新间隔
            }
            contentView.setText(displayText);
        }
    });

    public ChatSpeechToTextView(Context context) {
        super(context);
        initView(context);
    }

    public ChatSpeechToTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.chat_speech_to_textview, this);
        contentView = view.findViewById(R.id.tv_content_text);
        loadingBar = view.findViewById(R.id.csttlv_loading);
        convertIcon = view.findViewById(R.id.iv_message_convert_icon);
    }

    private boolean isVisibleNow(){
        return getVisibility() == View.VISIBLE;
    }

    public void startConvert(){
        // Only an unconverted view with a bound task starts converting; calls made while
        // converting or after a result do nothing.
        if (state != 0) {
            return;
        }
        if (task == null) {
            return;
        }
        // 若缓存存在
        if (!TextUtils.isEmpty(text)){
            state = 4;
            if (listener != null){
                listener.onStatusChanged(taskKey, text, state);
                listener.onResultSaved(taskKey, text, state);
            }
            show();
            contentView.setText(text);
            return;
        }
        show();
        state = 1;
        if (listener != null){
            listener.onStatusChanged(taskKey, text, state);
        }
        contentView.setText("");
        showLoadingIcon();
        // The callback is replaced on every start. The url handed back is compared with taskKey to
        // tell whether this view still shows that task.
        presenter.setCallback(new SpeechConvertCallback() {
            @Override
            public void onStartConvert() {
                logger.debug("onStartConvert");
            }

            @Override
            public void onConvertSuccess(StatusListener listener, String url, String resultMessage) {
                logger.debugFormat("onConvertSuccess url is %s, resultMessage is %s", url, resultMessage);
                handleConvertResult(url, resultMessage, listener);
            }

            @Override
            public void onConvertFailed(StatusListener listener, String url, int errorCode, String resultMessage) {
                logger.debugFormat("onConvertFailed errorCode is %d, errorMessage is %s ", errorCode, resultMessage);
                // A failure is handled as an empty result, which returns the task to state 0 and
                // hides the view.
                handleConvertResult(url, "", listener);
            }
        });
        //开始转换
        presenter.start(task, listener);
    }

    private void handleConvertResult(String key, @Nullable String text, StatusListener listener) {
        // This view now holds a different task key than the one that finished. When a listener was
        // passed, that key is reported as state 2 if text arrived and 0 otherwise, and a
        // ConvertResultEvent is posted. The posting view ignores the event because its key
        // differs, while a view bound to that key handles it in onEventMainThread.
        if (!TextUtils.equals(key, taskKey)) {
            if (listener != null) {
                if (!TextUtils.isEmpty(text)) {
                    listener.onStatusChanged(key, text, 2);
                } else {
                    listener.onStatusChanged(key, text, 0);
                }
                EventBus.getDefault().post(new ConvertResultEvent(key, text));
                logger.debug("back task " + key + "  " + text);
                logger.debug("current   " + taskKey);
            }
        } else {
            // State 3 is reported while the reveal runs; advanceProgress reports state 4 and calls
            // onResultSaved when the last tick lands.
            if (!TextUtils.isEmpty(text)) {
                this.text = text;
                state = 3;
                show();
                //开始动画
                startProgress();
                if (this.listener != null) {
                    this.listener.onStatusChanged(taskKey, this.text, state);
                }
            } else {
                this.text = text;
                state = 0;
                hideView();
                if (this.listener != null) {
                    this.listener.onStatusChanged(taskKey, this.text, state);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Detaching stops the reveal ticks, so a view in the middle of a reveal is moved to state
        // 4 and reported. A later bind with that state then shows the full text at once.
        if (state == 3) {
            state = 4;
            if (listener != null) {
                listener.onStatusChanged(taskKey, text, state);
            }
        }
        stopProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConvertResultEvent event) {
        if (event != null && TextUtils.equals(event.getKey(), taskKey)) {
            logger.debug("continue  handleConvertResult ");
            handleConvertResult(event.getKey(), event.getText(), listener);
        }
    }

    private void show(){
        setVisibility(View.VISIBLE);
    }

    private void showLoadingIcon(){
        loadingBar.setVisibility(View.VISIBLE);
        convertIcon.setVisibility(View.GONE);
    }

    private void showConvertIcon(){
        loadingBar.setVisibility(View.GONE);
        convertIcon.setVisibility(View.VISIBLE);
    }

    private void stopProgress(){
        handler.clear();
    }

    private void updateConvertIcon(){
        if (presenter.getStatus() == 0){
            convertIcon.setImageResource(R.drawable.icon_chat_convert_complete);
        } else {
            convertIcon.setImageResource(R.drawable.ui_message_icon_ui_message_icon_translate_sun_nor);
        }
    }

    /**
     * Resets the counters, then restores the display from the saved state. State 2 restarts the
     * reveal from the task's default text. State 3 returns without touching visibility, and any
     * value outside 1 to 4 hides the view.
     */
    public void bind(SpeechConvertTask task, int state, StatusListener listener){
        resetCounters();
        this.task = task;
        taskKey = task.getTaskKey();
        text = task.getDefaultText();
        this.state = state;
        this.listener = listener;
        if (state == 4) {
            showConvertIcon();
            show();
            contentView.setText(text);
        } else if(state == 1){
            show();
            contentView.setText("");
            showLoadingIcon();
        } else if (state == 3){
            return;
        } else if (state == 2) {
            show();
            showLoadingIcon();
            startProgress();
        } else {
            hideView();
        }
    }

    private void resetCounters() {
        totalSteps = 0;
        stepIndex = 0;
    }

    /**
     * Also picks the convert icon from presenter.getStatus(). startConvert relies on the
     * presenter, so it must be set before startConvert is called.
     */
    public void setPresenter(SpeechConvertPresenter presenter) {
        this.presenter = presenter;
        updateConvertIcon();
    }

    private void startProgress(){
        // Counts steps in chunks of three characters to match advanceProgress; for example, 10
        // characters give 4 steps.
        totalSteps = (int) Math.ceil(text.length() / 3.0);
        handler.sendEmptyMessage(1);
    }

    public boolean hasTask(){
        return task != null;
    }

    private void hideView(){
        setVisibility(View.GONE);
    }

    /**
     * Reports state 0 with the current text and hides the view. Any pending reveal tick then finds
     * the view hidden and stops.
     */
    public void cancelConvert(){
        state = 0;
        if (listener != null){
            listener.onStatusChanged(taskKey, text, 0);
        }
        hideView();
    }

    public interface StatusListener {
        void onStatusChanged(String key, String text, int state);

        void onResultSaved(String key, String text, int state);
    }
}
