/*
 * Input row for the embody dialog. It inflates its layout into a host ViewGroup, wires an
 * ExpressionEditText, an expression toggle icon, a count label and cancel and confirm buttons, and
 * passes focus and taps to the presenter. The presenter comes in through setPresenter and must be
 * set before any focus change or tap reaches the listeners. Events from the presenter come back
 * through update, which appends expression spans, closes panels or deletes a key. Cancel and
 * confirm bypass the presenter and go straight to the config's OnInputBoxListeners.
 */
package com.vv51.mvbox.dialog.embody;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.selfview.inputbox.ExprInputBoxConfig;
import com.vv51.mvbox.selfview.inputbox.ExprInputBoxContract;
import com.vv51.mvbox.selfview.inputbox.ExprInputBoxEvent;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.widget.ImageTypeList;

import java.util.List;
import java.util.Observable;

import ng0.EmojiLoader;

import wf0.KeyboardEmojiLoader;

public class EmbodyInputBoxView implements ExprInputBoxContract.IInputBoxView {
    private Context mContext;
    private ViewGroup mView;
    private ExprInputBoxConfig mConfig;
    private ExprInputBoxContract.IInputBoxPresenter mPresenter;

    private RelativeLayout m_rlInputView;
    private ImageView m_ivChatExpression;
    private ExpressionEditText m_etInput;
    private TextView m_tvRemainNum;
    private TextView m_tvCancel;
    private TextView m_tvConfirm;
    /**
     * Used only for the count label; the field's own input limit comes from the config in
     * initView.
     */
    private final int MAX_INPUT_LENGTH = 60;

    /**
     * Provides the toggle icon: the next image on each toggle tap, and the image at the SMILE slot
     * when the text field is tapped or closeAll runs.
     */
    private final ChatInputImageTypeList mChatInputImage = new ChatInputImageTypeList();

    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            mPresenter.onFocusChange(hasFocus);
        }
    };

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The presenter handles the toggle first, and the icon is then advanced to the next
            // image; tapping the text field instead resets it to the SMILE image.
            if (id == R.id.iv_my_chat_expression) {
                mPresenter.clickExpression();
                DrawableUtils.setImageResource(mContext, m_ivChatExpression,
                        mChatInputImage.getNextImage());
            } else if (id == R.id.et_my_chat_input) {
                mPresenter.clickInput();
                DrawableUtils.setImageResource(mContext, m_ivChatExpression,
                        mChatInputImage.getSmileResource());
            } else if (id == R.id.tv_embody_cancel) {
                clickCancel();
            } else if (id == R.id.tv_embody_confirm) {
                clickSend();
            }
        }
    };

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // Shows the typed length and what remains of 60. Example: 12 characters give
                // "12/48".
                m_tvRemainNum.setText(s.length() + "/" + (MAX_INPUT_LENGTH - s.length()));
            } else {
                // The fallback for a null Editable matches the initial label set in initView.
                m_tvRemainNum.setText("0/" + MAX_INPUT_LENGTH);
            }
        }
    };

    public EmbodyInputBoxView(Context context, ViewGroup view, ExprInputBoxConfig config) {
        mContext = context;
        mView = view;
        mConfig = config;
        // Builds the views at once, so the host group receives its children during construction.
        initView();
    }

    /**
     * Cancel leaves the text as it is; each registered listener is notified in list order.
     */
    private void clickCancel() {
        List<ExprInputBoxConfig.OnInputBoxListener> listeners = mConfig.getOnInputBoxListeners();
        for (ExprInputBoxConfig.OnInputBoxListener listener : listeners) {
            listener.onCancel();
        }
    }

    private void clickSend() {
        Editable inputText = m_etInput.getText();
        List<ExprInputBoxConfig.OnInputBoxListener> listeners = mConfig.getOnInputBoxListeners();
        for (ExprInputBoxConfig.OnInputBoxListener listener : listeners) {
            // Every listener receives the same Editable, and the second argument is always null
            // here.
            listener.onTextSend(inputText, null);
        }
        // Clearing happens only after every listener has run, so all of them see the typed text.
        if (mConfig.isSentClear()) {
            m_etInput.setText("");
        }

    }

    /**
     * Searches the host group, which holds the inflated layout; the result is cast to the caller's
     * type without a check.
     */
    private <T extends View> T findView(int id) {
        return mView.findViewById(id);
    }

    private void initView() {
        // Inflating with mView as root attaches the layout to it, so findView below finds the new
        // children.
        View.inflate(mContext, R.layout.view_embody_input_box, mView);
        m_rlInputView = (RelativeLayout) findView(R.id.rl_my_chat_input);
        m_ivChatExpression = (ImageView) findView(R.id.iv_my_chat_expression);
        m_etInput = (ExpressionEditText) findView(R.id.et_my_chat_input);
        m_tvRemainNum = (TextView) findView(R.id.tv_remain_num);
        m_tvCancel = (TextView) findView(R.id.tv_embody_cancel);
        m_tvConfirm = (TextView) findView(R.id.tv_embody_confirm);

        m_tvRemainNum.setText("0/" + MAX_INPUT_LENGTH);
        m_etInput.setOnFocusChangeListener(mOnFocusChangeListener);
        m_etInput.setOnClickListener(mOnClickListener);
        m_ivChatExpression.setOnClickListener(mOnClickListener);
        m_tvCancel.setOnClickListener(mOnClickListener);
        m_tvConfirm.setOnClickListener(mOnClickListener);

        // The limit and its toast come from the config, independent of MAX_INPUT_LENGTH.
        m_etInput.setCheckInputLength(mConfig.getLimit());
        m_etInput.setLimitToast(mConfig.getLimitToast());
        m_etInput.addTextChangedListener(mTextWatcher);
        if (mConfig.getHint() != null) {
            m_etInput.setHint(mConfig.getHint());
        }
    }

    /**
     * Expands expression markup in the span at a line height of 1.3 times the text size, then
     * appends it. Type 0 uses EmojiLoader, 1 uses KeyboardEmojiLoader, and any other value appends
     * the span unchanged. Example: a text size of 20 px gives a line height of 26.
     */
    private void setInputText(Spannable spanString, int type) {
        int iLineHeight = (int) Math.ceil(m_etInput.getTextSize() * 1.3);

        switch (type) {
            case 0:
                EmojiLoader.getInstance().load(mContext, spanString, iLineHeight);
                break;
            case 1:
                KeyboardEmojiLoader.getInstance().load(mContext, spanString, iLineHeight);
                break;
        }
        m_etInput.textAppend(spanString);
    }

    @Override
    public void closeAll() {
        // If the field had focus, this fires mOnFocusChangeListener, which reports the loss to the
        // presenter.
        m_etInput.clearFocus();
        DrawableUtils.setImageResource(mContext, m_ivChatExpression,
                mChatInputImage.getSmileResource());
    }

    @Override
    public View getShowInputView() {
        return m_etInput;
    }

    @Override
    public Editable getText() {
        return m_etInput.getText();
    }

    @Override
    public ViewGroup getTopView() {
        return m_rlInputView;
    }

    @Override
    public void setHint(String hint) {
        m_etInput.setHint(hint);
    }

    @Override
    public void setText(String text) {
        if (m_etInput != null) {
            m_etInput.setText(text);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification must carry an ExprInputBoxEvent; any other argument type fails this
        // cast.
        ExprInputBoxEvent event = (ExprInputBoxEvent) arg;

        // 2: append expression, 3: close all panels, 4: delete one key
        switch (event.what) {
            case 2:
                // For code 2, obj holds the span and arg1 the loader type that setInputText
                // switches on.
                setInputText((Spannable) event.obj, event.arg1);
                break;
            case 3:
                closeAll();
                break;
            case 4:
                m_etInput.deleteKey();
                break;
            default:
                break;
        }
    }

    @Override
    public void setHint(Spanned hint) {
        m_etInput.setHint(hint);
    }

    @Override
    public void setPresenter(ExprInputBoxContract.IInputBoxPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Two-slot image list for the toggle icon: slots SMILE and JIANPAN each get one drawable, and
     * NUM sets the size of the base list.
     */
    public static class ChatInputImageTypeList extends ImageTypeList {
        public final static int SMILE = 0;
        public final static int JIANPAN = 1;
        public final static int NUM = 2;

        public ChatInputImageTypeList() {
            super(NUM);
            m_lstImageList[SMILE] = R.drawable.comment_exp_icon;
            m_lstImageList[JIANPAN] = R.drawable.chat_jianpan_big_new;
        }

        public int getJianPanResource() {
            return getImageOfTypeIndex(JIANPAN);
        }

        public int getSmileResource() {
            return getImageOfTypeIndex(SMILE);
        }
    }
}
