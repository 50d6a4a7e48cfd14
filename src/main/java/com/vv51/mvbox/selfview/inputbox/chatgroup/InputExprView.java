/*
 * Sets up the chat input's expression panel: it finds the expressions container in the InputView,
 * ties it to the input bar and edit text through an InputBoxHeightController, and attaches an
 * ExpressionManager into fl_expressions_content. rootView.inputEditextView must already exist, and
 * the root's context must be an Activity. Picked or deleted emoji become ExprInputBoxEvent objects
 * for the root's clickItemExpression. Custom and IP emoticon sends go straight to the
 * InputViewCallBack, and selecting or clearing an IP expression toggles the send button. show,
 * hide, transition and setWindow delegate to the controller.
 */
package com.vv51.mvbox.selfview.inputbox.chatgroup;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.CustomEmotionListRsp;
import com.vv51.mvbox.repository.entities.http.ExpressionListRsp;
import com.vv51.mvbox.selfview.inputbox.ExprInputBoxEvent;
import com.vv51.mvbox.selfview.inputbox.InputBoxHeightController;
import com.vv51.mvbox.stat.StatReporter3;

import expressionitem.ExpressionItem;

import expressionmanager.ExpressionManager;

import customemotion.CustomEmotionListener;

import expressionlistener.ExpressionItemListener;

import expressionlist.ExpressionListListener;

/**
 * 表情输入框工具
 */
public class InputExprView {
    public final RelativeLayout pChatExpressionRl;
    private final InputView mView;
    //输入框控制
    protected InputBoxHeightController mControlSystemInputView;
    //自定义表情管理类
    private ExpressionManager mExpressionManager;

    public InputExprView(FragmentManager fragmentManager, InputView rootView) {
        mView = rootView;
        pChatExpressionRl = (RelativeLayout) findView(R.id.rl_my_chat_expressions);

        // Static flag, set before the controller is built, so it applies to every
        // InputBoxHeightController. openControl runs before the manager is created and attached.
        InputBoxHeightController.m_bIsChatPage = true;
        mControlSystemInputView = new InputBoxHeightController((Activity) rootView.getContext(), null
                , rootView.inputEditextView.getMyChatInputView(), (ViewGroup) findView(R.id.rl_my_chat_expressions)
                , rootView.inputEditextView.etMyChatInput, true, true);
        mControlSystemInputView.openControl();
        initExpressionManager();
        mExpressionManager.attach(fragmentManager, R.id.fl_expressions_content);
    }

    private void customExpressionSend(CustomEmotionListRsp.CustomEmotionBean bean) {
        // Nothing is sent when the root has no callback.
        if (null != mView.getInputViewCallBack()) {
            mView.getInputViewCallBack().onSendEmoji(bean);
        }
    }

    private void initExpressionManager() {
        mExpressionManager = new ExpressionManager();
        mExpressionManager.setExpressionItemListener(new ExpressionItemListener(){
            @Override
            public void onDeleteExpression() {
                onDeleteExpressionAction();
            }

            @Override
            public void onItemClick(ExpressionItem item, boolean isFrequentlyGrid) {
                selectExpression(item, isFrequentlyGrid);
            }
        });
        mExpressionManager.setCustomEmotionListener(new CustomEmotionListener() {
            @Override
            public void clickSelectExpression(CustomEmotionListRsp.CustomEmotionBean bean) {
                // Custom selection and delete keep the interface's default behaviour.
                CustomEmotionListener.super.clickSelectExpression(bean);
            }

            @Override
            public void onDeleteSelectExpression() {
                CustomEmotionListener.super.onDeleteSelectExpression();
            }

            @Override
            public void clickSendExpression(CustomEmotionListRsp.CustomEmotionBean customEmotionBean) {
                customExpressionSend(customEmotionBean);
            }
        });
        mExpressionManager.setExpressionListListener(new ExpressionListListener() {

            @Override
            public void clickSelectExpression(ExpressionListRsp.ExpressionListEntry expressionListEntry) {
                // Selecting an IP expression shows send, and clearing it hides send, whatever text
                // the edit text holds.
                mView.inputEditextView.changeSendView(true);
            }

            @Override
            public void clickSendExpression(ExpressionListRsp.ExpressionListEntry expression) {
                onSelectIpExpressionAction(expression);
            }

            @Override
            public void onDeleteSelectExpression() {
                mView.inputEditextView.changeSendView(false);
            }
        });
    }

    private void onSelectIpExpressionAction(ExpressionListRsp.ExpressionListEntry expression) {

        if (null != mView.getInputViewCallBack()) {
            mView.getInputViewCallBack().onSendIpEmoji(expression);
        }

    }

    private <T extends View> T findView(int id) {
        return mView.findViewById(id);
    }

    //删除自定义表情
    private void onDeleteExpressionAction() {
        // Delete event carries no text; the root view decides what to remove.
        ExprInputBoxEvent pInputBoxEvent = new ExprInputBoxEvent(
                4, 0, null);
        mView.clickItemExpression(pInputBoxEvent);
    }

    private void selectExpression(ExpressionItem item, boolean isFrequentlyGrid){
        // An item with null content is only reported to StatReporter3 under "ms" and never reaches
        // the input.
        if (item.getContent() == null){
            StatReporter3.getReporter("ms").report(item);
            return;
        }
        // The second argument is 1 when the pick came from the frequently-used grid and 0
        // otherwise.
        ExprInputBoxEvent pInputBoxEvent = new ExprInputBoxEvent(
                2, isFrequentlyGrid ? 1 : 0, new SpannableStringBuilder(item.getContent()));
        mView.clickItemExpression(pInputBoxEvent);
    }

    //显示系统输入框
    public void show() {
        mControlSystemInputView.showIMM();
    }

    //隐藏系统输入框
    public void hide() {
        mControlSystemInputView.closeAll();
    }

    public void onDestroy() {
        // Destroys the panel only if one exists; the height controller is not closed here.
        if (mExpressionManager != null && mExpressionManager.getPanel() != null) {
            mExpressionManager.getPanel().destroy();
        }
    }

    public void transition() {
        // Delegates to the height controller; setWindow hands it the window.
        mControlSystemInputView.transition();
    }

    public void setWindow(Window window) {
        mControlSystemInputView.setWindow(window);
    }

}
