/*
 * Hosts the group chat input box and coordinates three parts: InputEditextView, InputExprView and
 * the more panel InputPhotoView. The constructors inflate the default layout unless the
 * layoutWhenInit attribute is false, in which case initLayout must be called instead.
 * initExternally then builds the three parts against that layout, and it must run before the other
 * methods, which dereference those parts. Clicks from the parts come back through the click
 * methods, which switch panels and forward to the single InputViewCallBack, and each of those
 * methods tolerates a null callback.
 */
package com.vv51.mvbox.selfview.inputbox.chatgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.CustomEmotionListRsp;
import com.vv51.mvbox.repository.entities.http.ExpressionListRsp;
import com.vv51.mvbox.selfview.inputbox.ExprInputBoxEvent;
import com.vv51.mvbox.selfview.inputbox.InputBoxHeightController;
import com.vv51.mvbox.society.chat.RecorderVoiceStatusPop;

import logging.Logger;

import friendgroup.FriendGroupManager;

public class InputView extends RelativeLayout {

    protected final static Logger log = Logger.forTag("GroupVoiceHelper");

    /**
     * Set only through setInviteHint; clickSelectMore reads it to decide whether to mark the more
     * button as clicked.
     */
    private boolean hasHint;
    public InputEditextView inputEditextView;
    public InputPhotoView inputPhotoView;
    public InputExprView inputExprView;
    private InputViewCallBack inputViewCallBack;

    public void setShowVoiceWhenInput(boolean isShow) {
        inputEditextView.setShowVoiceWhenInput(isShow);
    }

    public void cancelRecorder(boolean isCancel) {
        inputEditextView.cancelRecorder(isCancel);
    }

    public void changeMode(boolean isVoiceMode) {
        inputEditextView.changeMode(isVoiceMode);
    }

    public void clickFace() {
        inputExprView.transition();
        inputPhotoView.hide();
        if (inputViewCallBack != null) {
            // The callback is notified 100 ms later via a post on the input field. It is checked
            // again inside the Runnable because setInputViewCallBack may have replaced or cleared
            // it in the meantime.
            inputEditextView.etMyChatInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inputViewCallBack != null) {
                        inputViewCallBack.onInputViewChange();
                    }
                }
            }, 100);
        }
    }

    public void clickGroupKroom() {
        if (inputViewCallBack != null) {
            inputViewCallBack.clickGroupKroom();
        }
    }

    public void clickInput() {
        inputExprView.show();
        inputPhotoView.hide();
        if (inputViewCallBack != null) {
            inputViewCallBack.onInputViewChange();
        }
    }

    public void clickInvite() {
        if (inputViewCallBack != null) {
            inputViewCallBack.clickInvite();
        }
    }

    public void clickItemExpression(ExprInputBoxEvent exprInputBoxEvent) {
        // A what of 4 calls deleteKey. Any other value passes obj and arg1 to setInputText, so obj
        // must then be a Spannable or the cast throws ClassCastException.
        if (exprInputBoxEvent.what == 4) {
            inputEditextView.deleteKey();
        } else {
            inputEditextView.setInputText((Spannable) exprInputBoxEvent.obj, exprInputBoxEvent.arg1);
        }
    }

    public void clickLocation() {
        if (inputViewCallBack != null) {
            inputViewCallBack.clickLocation();
        }
    }

    public void clickOpenAlbum() {
        if (inputViewCallBack != null) {
            inputViewCallBack.clickOpenAlbum();
        }
    }

    public void clickRedPackt() {
        if (inputViewCallBack != null) {
            inputViewCallBack.clickRedPackt();
        }
    }

    public void clickSelectMore() {
        // Opening hides the expression part first; 300 ms later the input field requests focus,
        // the panel is shown and the callback is notified. Closing shows the expression part,
        // hides the panel and calls changeSendView at once.
        if (inputPhotoView.rlMyChatSelectMore.getVisibility() != View.VISIBLE) {
            inputExprView.hide();
            inputPhotoView.rlMyChatSelectMore.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputEditextView.etMyChatInput.requestFocus();
                    inputPhotoView.show();
                    if (inputViewCallBack != null) {
                        inputViewCallBack.onInputViewChange();
                    }
                }
            }, 300);
        } else {
            inputExprView.show();
            inputPhotoView.hide();
            inputEditextView.changeSendView();
            if (inputViewCallBack != null) {
                inputViewCallBack.onInputViewChange();
            }
        }

        // Trace: with hasHint false, the first click calls markSelectMoreClicked, then
        // setInviteHint(true) sets hasHint to true. Later clicks skip the mark until
        // setInviteHint(false) is called, while setSelectMoreClicked(true) runs on every click.
        if (!hasHint) {
            FriendGroupManager.getInstance().markSelectMoreClicked();
        }
        setInviteHint(true);
        FriendGroupManager.getInstance().setSelectMoreClicked(true);
    }

    public void clickSend(String msg) {
        if (inputViewCallBack != null) {
            inputViewCallBack.onSendContent(msg);
        }
    }

    public void clickSendEmoji(CustomEmotionListRsp.CustomEmotionBean customEmotionBean) {
        if (inputViewCallBack != null) {
            inputViewCallBack.onSendEmoji(customEmotionBean);
        }
    }

    public void clickTakePhoto() {
        if (inputViewCallBack != null) {
            inputViewCallBack.clickTakePhoto();
        }
    }

    /**
     * hasShow true hides both the more panel and the expression part; false hides only the more
     * panel. In either case the callback then hears that the input view changed.
     */
    public void clickVoice(boolean hasShow) {
        if (hasShow) {
            inputPhotoView.hide();
            inputExprView.hide();
        } else {
            inputPhotoView.hide();
        }
        if (inputViewCallBack != null) {
            inputViewCallBack.onInputViewChange();
        }
    }

    /**
     * Unlike the click handlers, this does not notify the callback of the change.
     */
    public void closeAll() {
        inputEditextView.resetFaceView();
        inputExprView.mControlSystemInputView.closeAll();
        inputPhotoView.hide();
    }

    /**
     * Each constructor passes -1 for the style arguments it did not receive; init reads only the
     * layoutWhenInit attribute.
     */
    public InputView(Context context) {
        super(context);
        init(context, null, -1, -1);
    }

    public InputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1, -1);
    }

    public InputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, -1);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public void enableGroupKroom(boolean enable) {
        inputPhotoView.setEnableGroupKroom(enable);
    }

    /**
     * setOnSoftWindowChange dereferences inputExprView, so it must follow that part's creation.
     * The layout must be inflated before this call so the more panel can find its views.
     */
    public void initExternally(FragmentManager fragmentManager) {
        inputEditextView = new InputEditextView(getContext(), this);
        inputExprView = new InputExprView(fragmentManager, this);
        inputPhotoView = InputPhotoFactory.getInputPhotoView(getContext(), this);
        setOnSoftWindowChange(new InputBoxHeightController.OnSoftWindowChange() {
            @Override
            public void onSoftChange(boolean z) {
                log.info("onSoftChange:" + z);
            }
        });
    }

    /**
     * Needed when layoutWhenInit is false; the resource is inflated as children of this view.
     */
    public void initLayout(int resId) {
        LayoutInflater.from(getContext()).inflate(resId, this);
    }

    public InputViewCallBack getInputViewCallBack() {
        return inputViewCallBack;
    }

    public RecorderVoiceStatusPop getRecorderVoiceStatusPop() {
        return inputEditextView.getRecorderVoiceStatusPop();
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // layoutWhenInit defaults to true, so without the attribute the default group chat layout
        // is inflated here; recycle releases the TypedArray once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GroupInputView);
        boolean init = a.getBoolean(R.styleable.GroupInputView_layoutWhenInit, true);
        if (init) {
            LayoutInflater.from(context).inflate(R.layout.item_group_chat_input, this);
        }
        a.recycle();
    }

    public void onDestory() {
        inputExprView.onDestroy();
    }

    public void setAtListener(AtTextWatcher.AtListener atListener) {
        inputEditextView.setAtListener(atListener);
    }

    public void setInputViewCallBack(InputViewCallBack inputViewCallBack) {
        this.inputViewCallBack = inputViewCallBack;
    }

    /**
     * Stores the flag that clickSelectMore reads, then forwards the call to the more panel, which
     * decides the invite row's visibility by its own check.
     */
    public void setInviteHint(boolean hasHint) {
        this.hasHint = hasHint;
        inputPhotoView.setInviteHint(hasHint);
    }

    public void setOnSoftWindowChange(InputBoxHeightController.OnSoftWindowChange onSoftWindowChange) {
        inputExprView.mControlSystemInputView.setOnSoftWindowChange(onSoftWindowChange);
    }

    /**
     * A null window returns early, so the expression part is not given one.
     */
    public void setWindow(Window mWindow) {
        if (mWindow == null) {
            return;
        }
        inputExprView.setWindow(mWindow);
    }

    public void showCountDownView(int second) {
        inputEditextView.showCountDownView(second);
    }

    public void showVolume(int volume) {
        inputEditextView.showVolume(volume);
    }

    public void enableVoice(boolean enable) {
        inputEditextView.setEnableVoice(enable);
    }

    /**
     * The single listener for this input box. InputView and InputPhotoView check it for null
     * before each call here, so leaving it unset only drops those events.
     */
    public interface InputViewCallBack {
        void clickCollection();

        void clickOpenAlbum();

        void clickRedPackt();

        void clickTakePhoto();

        void clickWork();

        void onFocusChange(boolean b);

        void onInputViewChange();

        void onSendContent(String info);

        void onSendEmoji(CustomEmotionListRsp.CustomEmotionBean bean);

        void onSendIpEmoji(ExpressionListRsp.ExpressionListEntry entry);

        void clickGroupKroom();

        void clickInvite();

        void clickLocation();

        void clickStarRecord();

        void stopRecord();

        void cancelRecord();
    }

}
