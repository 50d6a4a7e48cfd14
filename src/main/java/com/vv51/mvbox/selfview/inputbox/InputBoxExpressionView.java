/*
 * Wraps an ExpressionManager that hosts the expression picker in a fragment container, and turns
 * its callbacks into ExprInputBoxEvent objects sent through the presenter's notifyObservers. The
 * constructor configures the manager, finds the panel root that getInputView returns, and attaches
 * the manager. setPresenter must be called before any picker callback fires, because every event
 * goes through mPresenter. Picked items become add events carrying their text, the delete key
 * becomes a delete event, and selecting or clearing a custom or list expression becomes events
 * carrying DynamicCommentArgs or nothing.
 */
package com.vv51.mvbox.selfview.inputbox;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.CustomEmotionListRsp;
import com.vv51.mvbox.repository.entities.http.ExpressionListRsp;

import java.util.Observable;

import comment.DynamicCommentArgs;

import expressionmanager.ExpressionManager;
import expressionmanager.ExpressionManagerConfig;

import customemotion.CustomEmotionListener;
import customemotion.CustomEmotionListenerHelper;

import expressionlistener.ExpressionItemListener;

import expressionlist.ExpressionListHelper;
import expressionlist.ExpressionListListener;

import expressionitem.ExpressionItem;

/**
 * 表情，输入功能视图
 */
public class InputBoxExpressionView implements ExprInputBoxContract.IInputBoxExprView {
    /**
     * Passed as the event type by notifyAdd: 1 for local faces, 0 for other items.
     */
    public static final int INPUT_TYPE_EXPRESSION = 0;
    public static final int INPUT_TYPE_EMOJI = 1;
    private final RelativeLayout mChatExpressionRl;
    private ExpressionManager mExpressionManager;
    private ExprInputBoxContract.IInputBoxPresenter mPresenter;

    /**
     * Turns on emoji and delete controls; only the select-expression option is left to the caller.
     */
    public InputBoxExpressionView(FragmentManager fragmentManager, View rootView, boolean showSelectExpression) {
        this(fragmentManager, rootView, showSelectExpression, true, true);
    }
    /**
     * Turns every manager option off, as used by the embedded startup in ExprInputBoxView.
     */
    public InputBoxExpressionView(FragmentManager fragmentManager, View rootView) {
        this(fragmentManager, rootView, false, false, false);
    }
    public InputBoxExpressionView(FragmentManager fragmentManager, View rootView, boolean showSelectExpression, boolean showExpr, boolean showDelete) {
        initExpressionManager(showSelectExpression, showExpr, showDelete);
        // rootView must contain this id; attach places the manager into fl_expressions_content
        // through the given FragmentManager, after initExpressionManager has created it.
        mChatExpressionRl = (RelativeLayout) rootView.findViewById(R.id.rl_my_chat_expressions);
        mExpressionManager.attach(fragmentManager, R.id.fl_expressions_content);
    }

    private void initExpressionManager(boolean showSelectExpression, boolean showExpr, boolean showDelete) {
        // 初始化表情配置
        ExpressionManagerConfig expressionManagerConfig = new ExpressionManagerConfig();
        expressionManagerConfig.setShowSelectExpression(showSelectExpression);
        expressionManagerConfig.setShowEmoji(showExpr);
        expressionManagerConfig.setShowDelete(showDelete);

        mExpressionManager = new ExpressionManager();
        mExpressionManager.setConfig(expressionManagerConfig);
        mExpressionManager.setExpressionItemListener(new ExpressionItemListener() {
            @Override
            public void onDeleteExpression() {
                onDeleteExpressionAction();
            }

            @Override
            public void onItemClick(ExpressionItem expressionItem, boolean isLocalFace) {
                selectExpression(expressionItem, isLocalFace);
            }
        });
        mExpressionManager.setCustomEmotionListener(new CustomEmotionListener() {
            @Override
            public void clickSelectExpression(CustomEmotionListRsp.CustomEmotionBean customEmotionBean) {
                // Custom emotions and list entries both become DynamicCommentArgs, so observers
                // receive one event shape for either source.
                clickSelectExpressionAction(DynamicCommentArgs.fromCustomEmotion(customEmotionBean));
            }

            public void onDeleteSelectExpression() {
                onDeleteSelectExpressionAction();
            }

            @Override
            public void clickSendExpression(CustomEmotionListRsp.CustomEmotionBean customEmotionBean) {
                // this here is the anonymous listener, not the outer view.
                CustomEmotionListenerHelper.sendCustomEmotion(this, customEmotionBean);
            }
        });
        mExpressionManager.setExpressionListListener(new ExpressionListListener() {
            @Override
            public void clickSelectExpression(ExpressionListRsp.ExpressionListEntry expressionListEntry) {
                clickSelectExpressionAction(DynamicCommentArgs.fromExpressionEntry(expressionListEntry));
            }

            @Override
            public void onDeleteSelectExpression() {
                onDeleteSelectExpressionAction();
            }

            @Override
            public void clickSendExpression(ExpressionListRsp.ExpressionListEntry expressionListEntry) {
                ExpressionListHelper.sendExpressionEntry(this, expressionListEntry);
            }
        });
    }

    private void clickSelectExpressionAction(DynamicCommentArgs args) {
        // Event with codes 5 and 0 carrying the chosen expression's arguments; the clearing
        // counterpart below uses 6 and 0 with no payload.
        ExprInputBoxEvent event = new ExprInputBoxEvent(5, 0, args);
        mPresenter.notifyObservers(event);
    }

    public void onDeleteSelectExpressionAction() {
        ExprInputBoxEvent event = new ExprInputBoxEvent(6, 0);
        mPresenter.notifyObservers(event);
    }

    @Override
    public ViewGroup getInputView() {
        return mChatExpressionRl;
    }

    @Override
    public void setPresenter(ExprInputBoxContract.IInputBoxPresenter presenter) {
        // Stores a delegate that forwards each interface method unchanged to the given presenter.
        mPresenter = new ExprInputBoxContract.IInputBoxPresenter() {
            @Override
            public void clickExpression() {
                presenter.clickExpression();
            }

            @Override
            public void clickInput() {
                presenter.clickInput();
            }

            @Override
            public void setHint(String hint) {
                presenter.setHint(hint);
            }

            @Override
            public void setHint(Spanned spanned) {
                presenter.setHint(spanned);
            }
            @Override
            public void setText(String text) {
                presenter.setText(text);
            }

            @Override
            public Editable getText() {
                return presenter.getText();
            }

            @Override
            public void notifyObservers(ExprInputBoxEvent event) {
                presenter.notifyObservers(event);
            }

            @Override
            public void onWindowFocusChange(boolean hasWindowFocus) {
                presenter.onWindowFocusChange(hasWindowFocus);
            }

            @Override
            public void clearSelectExpression() {
                presenter.clearSelectExpression();
            }

            @Override
            public void onFocusChange(boolean hasFocus) {
                presenter.onFocusChange(hasFocus);
            }

            @Override
            public void start() {
                presenter.start();
            }
        };
    }

    @Override
    public void changeExpressionHeight(int height) {
    }

    private void selectExpression(ExpressionItem expressionItem, boolean isLocalFace) {
        // For example, a local face item is sent as INPUT_TYPE_EMOJI (1) and a non-local one as
        // INPUT_TYPE_EXPRESSION (0), with the item's content as text.
        notifyAdd(isLocalFace ? INPUT_TYPE_EMOJI : INPUT_TYPE_EXPRESSION, expressionItem.getContent());
    }

    private void notifyAdd(int type, CharSequence text) {
        // A null text becomes an empty SpannableStringBuilder, so observers always get a non-null
        // payload.
        ExprInputBoxEvent event = new ExprInputBoxEvent(2, type, new SpannableStringBuilder(text == null ? "" : text));
        mPresenter.notifyObservers(event);
    }

    private void notifyDelete() {
        // The delete event carries only its code 4, with no type or text.
        ExprInputBoxEvent event = new ExprInputBoxEvent(4);
        mPresenter.notifyObservers(event);
    }

    @Override
    public void update(Observable observable, Object o) {

    }

    private void onDeleteExpressionAction() {
        notifyDelete();
    }

    @Override
    public void clearSelectExpression() {
        // Tolerates a null manager; otherwise asks it to drop its current selection.
        if (null != mExpressionManager) {
            mExpressionManager.clearSelection();
        }
    }
}
