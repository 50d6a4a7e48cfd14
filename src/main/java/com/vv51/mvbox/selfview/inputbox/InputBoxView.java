/*
 * Builds and runs a comment input bar inside a caller-supplied ViewGroup: an expression-aware edit
 * field, an expression toggle, a send button, an optional at-user button and an optional row of
 * quick comments. The constructor reads ExprInputBoxConfig, inflates the layout, wires listeners
 * and then binds the AtUserManager. Taps go through one click listener that checks login for most
 * buttons and forwards to the presenter. Events from update insert text, delete, select or drop an
 * expression, or close the box. The selected expression is shared between that event path and
 * clickSend, which passes text and expression to the config's listeners.
 */
package com.vv51.mvbox.selfview.inputbox;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.selfview.inputbox.quickcomment.QuickCommentAdapter;
import com.vv51.mvbox.selfview.inputbox.quickcomment.QuickCommentPresenter;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.EditLayoutChangeManager;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.widget.ImageTypeList;
import com.vv51.mvbox.vvbase.SHandler;

import atuser.AtUserManager;
import java.util.Observable;

import ng0.EmojiLoader;

import comment.DynamicCommentArgs;

import wf0.KeyboardEmojiLoader;

public class InputBoxView implements ExprInputBoxContract.IInputBoxView
{
    /**
     * Holds the two icons the expression button switches between; index 0 is the smile icon, and
     * its type index also tells the at-user popup whether keyboard input is active.
     */
    private final ChatInputImageTypeList mChatInputImage = new ChatInputImageTypeList();
    private FrameLayout mInputViewFl;
    private LinearLayout mInputViewInnerLl;
    private ExpressionEditText m_etInput;
    private ImageView m_ivChatExpression;
    private ImageView m_btnChatSend;
    private Context mContext;
    private ViewGroup mView;
    private ExprInputBoxConfig mConfig;
    /**
     * Expression chosen through an update event; null when none is chosen. It lets a send go
     * through with empty text, and it keeps the send layout shown.
     */
    private DynamicCommentArgs mExpressionParamsBean;
    private ImageView mAtUserIv;
    private AtUserManager mAtUserManager;
    /**
     * Only read when the quick-comment row is off, to decide whether the divider line is shown.
     */
    private boolean mIsInVisibleLineView;

    private ExprInputBoxContract.IInputBoxPresenter mPresenter;

    private Status mStatus;
    private EditLayoutChangeManager mEditLayoutChangeManager;
    private View m_quickCommentControl;
    private QuickCommentPresenter m_quickCommentPresenter;
    private RecyclerView m_recyclerView;
    private QuickCommentAdapter m_quickCommentAdapter;
    private View mLineView;
    private final LoginManager mLoginManager;

    /**
     * Field initializers such as msHandler, the listeners and mRunnable run before this body, so
     * they already exist when initView uses them. The context is later cast to Activity and
     * BaseFragmentActivity, so it must be such an activity.
     */
    public InputBoxView(Context context, ViewGroup rootView, ExprInputBoxConfig config)
    {
        mContext = context;
        mView = rootView;
        mConfig = config;
        mStatus = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        mLoginManager = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(LoginManager.class);
        initView();
        initAtUser();
    }

    /**
     * Binds the manager to the edit field and shows the at button only when a manager exists and
     * reports at-mentions enabled; otherwise the button is GONE.
     */
    private void initAtUser()
    {
        mAtUserManager = mConfig.getAtUserManager();
        if (mAtUserManager != null)
        {
            mAtUserManager.bind(m_etInput);
        }
        mAtUserIv.setVisibility(mAtUserManager != null && mAtUserManager.isAtEnable() ? View.VISIBLE : View.GONE);
        if (mAtUserManager != null)
        {
            mChatInputImage.setIndexValue(ChatInputImageTypeList.SMILE, R.drawable.ui_message_expression_icon_nor);
        }
    }

    /**
     * Inflates into mView and looks every child up from mView, so the root must not already hold
     * views with the same ids.
     */
    private void initView()
    {
        View.inflate(mContext, R.layout.view_input_box, mView);
        mInputViewFl = findView(R.id.rl_my_chat_input);
        mInputViewInnerLl = findView(R.id.ll_my_chat_input_inner);
        m_quickCommentControl = findView (R.id.ll_quick_comment_control);
        mLineView = findView(R.id.view_line);

        // A configured height of -1 means the layout's own minimum height is kept.
        if (mConfig.getInputHeight() != -1)
        {
            mInputViewFl.setMinimumHeight(mConfig.getInputHeight());
        }
        m_ivChatExpression = findView(R.id.iv_my_chat_expression);
        mAtUserIv = findView(R.id.iv_svideo_comment_at);
        m_etInput = findView(R.id.et_my_chat_input);
        m_btnChatSend = findView(R.id.btn_my_chat_send);
        // Shows or hides the send button inside the inner layout; setInputEnable decides which,
        // from the text and the selected expression.
        mEditLayoutChangeManager = new EditLayoutChangeManager(mInputViewInnerLl, m_btnChatSend);
        if (mAtUserManager != null)
        {
            mAtUserManager.bind(m_etInput);
        }
        DrawableUtils.setBackgroundColor(mContext, mInputViewFl, R.color.white);

        m_etInput.setOnFocusChangeListener(mOnFocusChangeListener);
        m_etInput.setOnClickListener(mOnClickListener);
        m_ivChatExpression.setOnClickListener(mOnClickListener);
        m_btnChatSend.setOnClickListener(mOnClickListener);
        mAtUserIv.setOnClickListener(mOnClickListener);

        m_etInput.setCheckInputLength(mConfig.getLimit());
        m_etInput.setLimitToast(mConfig.getLimitToast());
        m_etInput.setMaxLines(mConfig.getMaxLines());
        m_etInput.addTextChangedListener(mTextWatcher);

        // In confirm-login mode a logged-out user gets a field that cannot focus, select text or
        // show a cursor; the first tap on the field after login turns these back on.
        if (mConfig.isNeedConfirmLogin() )
        {
            //未登陆,不能getFocus
            dealNeedConfirmLogin(isLogin());
        }
        // The field starts empty, so this hides the send layout unless text was already present.
        setInputEnable(false);

        if (mConfig.getHint() != null)
        {
            m_etInput.setHint(mConfig.getHint());
        }
        if( isShowQuickComment () )
        {
            this.initQuickCommentList ();
        }
        else
        {
            m_quickCommentControl.setVisibility ( View.GONE );
            if ( mIsInVisibleLineView )
            {
                mLineView.setVisibility(View.VISIBLE);
            }
        }

        // The same 15dp side and 5dp top and bottom padding is applied in relative and absolute
        // form, with setPadding applied last.
        int leftPadding = ResourceUtil.getDimensionPixelSize(R.dimen.dp_15);
        int topPadding = ResourceUtil.getDimensionPixelSize(R.dimen.dp_5);
        m_etInput.setPaddingRelative(leftPadding,topPadding,leftPadding,topPadding);
        m_etInput.setPadding(leftPadding,topPadding,leftPadding,topPadding);
    }

    /**
     * Posts mRunnable to the main looper so that, once layout work already queued has run, the row
     * is hidden if the field has no focus. The row's data comes from the presenter straight away
     * when it has some, or from a one-time callback otherwise.
     */
    private void initQuickCommentList()
    {
        m_quickCommentPresenter = QuickCommentPresenter.getPresenter ();
        m_recyclerView = (RecyclerView) findView(R.id.rv_quick_comment);
        msHandler.post(mRunnable);
        m_recyclerView.setLayoutManager(new LinearLayoutManager( mContext, LinearLayoutManager.HORIZONTAL, false));
        m_quickCommentAdapter = new QuickCommentAdapter ();
        m_quickCommentAdapter.setItemOnClick(new QuickCommentAdapter.ItemOnClick()
        {
            @Override
            public void onItemOnClick( String comment, int pos )
            {
                // A tapped quick comment is dropped with a network-failure toast when Status
                // reports no network.
                if ( !mStatus.isNetAvailable())
                {
                    ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
                    return;
                }

                // Quick comments go to the separate quick-listener list with their position; the
                // typed text is not sent. The field is then cleared if the config says so.
                for (ExprInputBoxConfig.OnInputBoxListenerQuick listener : mConfig.getOnInputBoxListenersQuick())
                {
                    listener.onTextSend(comment,pos);
                }

                if (mConfig.isSentClear() && m_etInput != null)
                {
                    m_etInput.setText("");
                }
            }
        });
        m_recyclerView.setAdapter( m_quickCommentAdapter );

        //设置下列表的数据
        if ( m_quickCommentPresenter.getDataList().isEmpty () )
        {
            // The callback ignores a response that arrives while the activity is finishing.
            // Otherwise it unregisters itself before filling the adapter, so it runs at most once.
            // cleanup also unregisters it.
            m_quickCommentPresenter.setCallBack(new QuickCommentPresenter.ICallBack()
            {
                @Override
                public void onRsp()
                {
                    if ( isFinshed() )
                    {
                        return;
                    }
                    m_quickCommentPresenter.setCallBack( null );
                    m_quickCommentAdapter.setData( m_quickCommentPresenter.getDataList () );
                }
            });
        }
        else
        {
            m_quickCommentAdapter.setData( m_quickCommentPresenter.getDataList () );
        }
    }

    /**
     * Unchecked cast: the caller's assigned type must match the view behind the id, or a
     * ClassCastException is thrown at the assignment.
     */
    private <T extends View> T findView(int resId)
    {
        return (T)mView.findViewById(resId);
    }

    /**
     * True when the line-break-stripped text is empty or the raw text is only whitespace. Example:
     * "\n\n" strips to "" and "  " trims to "", so both count as empty.
     */
    private boolean isEmptyText(String trim, String newTextContent)
    {
        return TextUtils.isEmpty(trim) || "".equals(newTextContent.trim());
    }

    @Override
    public void setPresenter(ExprInputBoxContract.IInputBoxPresenter presenter)
    {
        mPresenter = presenter;
    }

    /**
     * 点击表情按钮执行表情选择
     */
    public void performExprClick()
    {
        m_ivChatExpression.performClick();
    }

    /**
     * 模拟点击输入框
     */
    public void performInputClick()
    {
        m_etInput.performClick();
    }

    @Override
    public Editable getText()
    {
        return m_etInput.getText();
    }

    @Override
    public ViewGroup getTopView()
    {
        return mInputViewFl;
    }

    @Override
    public View getShowInputView()
    {
        return m_etInput;
    }

    /**
     * Drops focus and resets the toggle to the smile icon, then resets the send layout through the
     * layout manager.
     */
    @Override
    public void closeAll()
    {
        m_etInput.clearFocus();
        DrawableUtils.setImageResource(mContext, m_ivChatExpression, mChatInputImage.getSmileResource());
        if (mEditLayoutChangeManager != null)
        {
            mEditLayoutChangeManager.reset();
        }
    }

    /**
     * Ignored when the quick-comment view was not found. The divider line is shown exactly when
     * the row is hidden, and the half-screen minimum height follows the row.
     */
    public void setShowQuickComment( int show )
    {
        if( m_quickCommentControl != null )
        {
            m_quickCommentControl.setVisibility(show);
            mLineView.setVisibility( show == View.VISIBLE ? View.GONE : View.VISIBLE);
            initHalfScreenView(show);
        }
    }

    /**
     * Both setHint overloads ignore the new hint while logged out.
     */
    @Override
    public void setHint(String hint)
    {
        if (isNotLogin())
        {
            return;
        }
        m_etInput.setHint(hint);

    }

    @Override
    public void setHint(Spanned hint) {
        if (isNotLogin())
        {
            return;
        }
        m_etInput.setHint(hint);
    }

    /**
     * Moves the cursor to the end of the new text; for null text the field is cleared and the
     * selection is left alone.
     */
    @Override
    public void setText(String text)
    {
        if (m_etInput != null)
        {
            m_etInput.setText(text);
            if (text != null)
            {
                m_etInput.setSelection(text.length());
            }
        }
    }

    /**
     * The event's what code picks the action: 3 closes the box, 2 appends a spannable, 6 drops the
     * selected expression, 4 sends a delete key, 5 selects an expression. Any other code is
     * ignored. The obj must be of the type each case casts it to.
     */
    @Override
    public void update(Observable o, Object arg)
    {
        ExprInputBoxEvent inputEvent = (ExprInputBoxEvent) arg;
        switch (inputEvent.what)
        {
            case 3:
                closeAll();
                break;
            case 2:
                setInputText((Spannable) inputEvent.obj, inputEvent.arg1);
                break;
            case 6:
                selectDeleteExpressionAction();
                break;
            case 4:
                m_etInput.deleteKey();
                break;
            case 5:
                selectExpressionAction((DynamicCommentArgs)inputEvent.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Emoji are drawn 1.3 times the text size, rounded up; a 40px text size gives 52px. Keyboard
     * type 0 uses EmojiLoader and 1 uses KeyboardEmojiLoader; any other type appends the spannable
     * without loading emoji.
     */
    private void setInputText(Spannable spannable, int keyboardType)
    {
        int mEmojiTextSize = (int) Math.ceil(m_etInput.getTextSize() * 1.3);
        switch (keyboardType)
        {
            case 0:
                EmojiLoader.getInstance().load(mContext, spannable, mEmojiTextSize);
                break;
            case 1:
                KeyboardEmojiLoader.getInstance().load(mContext, spannable, mEmojiTextSize);
                break;
            default:
                break;
        }
        m_etInput.textAppend(spannable);
    }

    /**
     * Tells the presenter first, then, when quick comments are on, shows the row while the field
     * has focus and hides it otherwise.
     */
    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            mPresenter.onFocusChange(hasFocus);
            if ( isShowQuickComment () )
            {
                if (hasFocus)
                {
                    setShowQuickComment(View.VISIBLE);
                }
                else
                {
                    setShowQuickComment(View.GONE);
                }
            }
        }
    };

    /**
     * All three flags follow the login state, so the field can focus only when a user is logged
     * in.
     */
    private void dealNeedConfirmLogin(boolean isLogin)
    {
        m_etInput.setTextIsSelectable(isLogin);
        m_etInput.setFocusable(isLogin);
        m_etInput.setCursorVisible(isLogin);
    }

    /**
     * The expression, input and send buttons return at once when no user is logged in; the at
     * button is not checked for login.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int id = v.getId();
            if (id == R.id.iv_my_chat_expression)
            {
                //登陆拦截
                if (isNotLogin())
                {
                    return;
                }
                mPresenter.clickExpression();
                // The toggle shows the image from getNextImage after the presenter has handled the
                // tap.
                DrawableUtils.setImageResource(mContext, m_ivChatExpression, mChatInputImage.getNextImage());
            }
            else if (id == R.id.et_my_chat_input)
            {
                //登陆拦截
                if (isNotLogin())
                {
                    return;
                }
                // Turns on the field only while it is still non-selectable, so later taps skip
                // this; requesting focus also fires the focus listener.
                if (mConfig.isNeedConfirmLogin())
                {
                    if (!m_etInput.isTextSelectable())
                    {
                        dealNeedConfirmLogin(isLogin());
                        m_etInput.requestFocus();
                    }
                }
                mPresenter.clickInput();
                // Tapping the field always resets the toggle to the smile icon.
                DrawableUtils.setImageResource(mContext, m_ivChatExpression, mChatInputImage.getSmileResource());
            }
            else if (id == R.id.btn_my_chat_send)
            {
                //登陆拦截
                if (isNotLogin())
                {
                    return;
                }
                clickSend();
            }
            else if (id == R.id.iv_svideo_comment_at)
            {
                if (mAtUserManager != null)
                {
                    // Keyboard input is assumed while the toggle's type index is 0, the smile
                    // position.
                    boolean keyBoardInput = mChatInputImage.getTypeIndex()==0;
                    mAtUserManager.showAtUser(false, keyBoardInput);
                }
            }

        }
    };

    private boolean isShowQuickComment() {
        return mConfig.isbQuickComment();
    }

    /**
     * Line breaks are removed only for the emptiness test; listeners receive the field's Editable
     * as typed. Empty text with no chosen expression shows a toast and sends nothing.
     */
    private void clickSend()
    {
        Editable text = m_etInput.getText();
        String newTextContent = text.toString().replace("\n", "").replace("\r", "");
        if (mExpressionParamsBean == null && isEmptyText(newTextContent, text.toString()))
        {
            ToastUtil.show(mContext, mContext.getString(R.string.social_chat_null), Toast.LENGTH_SHORT);
            return;
        }
        // Listeners always receive non-null args: an empty placeholder when no expression was
        // chosen. The selected expression is cleared after the send.
        DynamicCommentArgs args = mExpressionParamsBean;
        if(args == null){
            args=new DynamicCommentArgs("", "", 0, 0);
        }
        for (ExprInputBoxConfig.OnInputBoxListener listener : mConfig.getOnInputBoxListeners())
        {
            listener.onTextSend(text, args);
        }
        // Cleared before setText runs, so the text watcher triggered by clearing sees no
        // expression and hides the send layout.
        mExpressionParamsBean = null;
        if (mConfig.isSentClear())
        {
            m_etInput.setText("");
        }
        if (mAtUserManager != null)
        {
            mAtUserManager.clear();
        }
    }
    /**
     * Acts only in half-screen mode: 100dp minimum height with the row shown, 50dp for any other
     * visibility value.
     */
    private void initHalfScreenView(int isVisible) {
        if ( isHalfScreen() ) {
            if ( isVisible == View.VISIBLE ) {
                mView.setMinimumHeight(DensityUtil.dip2px(mContext, 100));
            } else {
                mView.setMinimumHeight(DensityUtil.dip2px(mContext, 50));
            }
        }
    }
    private boolean isHalfScreen() {
        if (mConfig != null) {
            return mConfig.isbHalfScreen();
        }
        return false;
    }
    /**
     * Shows the send layout at once, so an expression can be sent without text.
     */
    private void selectExpressionAction(DynamicCommentArgs bean)
    {
        setInputEnable(true);
        mExpressionParamsBean = bean;
    }

    /**
     * Passing true always shows the layout; false still shows it when the field holds any
     * characters, whitespace included, and hides it only for an empty field.
     */
    public void setInputEnable(boolean isSelectExpr)
    {
        if (isSelectExpr)
        {
            mEditLayoutChangeManager.showLayout();
        }
        else
        {
            if( m_etInput.getEditableText().length() != 0 )
            {
                mEditLayoutChangeManager.showLayout();
            }
            else
            {
                mEditLayoutChangeManager.hideLayout();
            }
        }
    }

    private void selectDeleteExpressionAction()
    {
        mExpressionParamsBean = null;
        setInputEnable(false);
    }

    /**
     * Requires mContext to be a BaseFragmentActivity; a different context type throws
     * ClassCastException here.
     */
    private boolean isNotLogin()
    {
        return !ActivityUtil.isLoggedIn((BaseFragmentActivity) mContext);
    }

    /**
     * Reads the login manager directly, while isNotLogin asks ActivityUtil with the activity.
     */
    private boolean isLogin()
    {
        return mLoginManager.hasAnyUserLogin();
    }

    private final TextWatcher mTextWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        // Every text change, including those made by setText and clearing after a send, is
        // forwarded to the config's listeners.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            for (ExprInputBoxConfig.OnInputBoxListener listener : mConfig.getOnInputBoxListeners())
            {
                listener.onTextChange(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            int length = s.length();
            String newTextContent = s.toString().trim();
            // Text that is only whitespace counts as empty: "  " gives length 2 but trims to "",
            // so the send layout shows only if an expression is selected.
            boolean isInputEnable = !(length == 0 || "".equals(newTextContent));
            setInputEnable(isInputEnable || (mExpressionParamsBean != null));
        }
    };

    /**
     * Runs once from the posted message; if the field has gained focus by then, the row is left as
     * the focus listener set it.
     */
    private Runnable mRunnable = new Runnable ()
    {
        @Override
        public void run ()
        {
            if ( !m_etInput.isFocused () )
            {
                m_quickCommentControl.setVisibility ( View.GONE );
                mLineView.setVisibility(View.VISIBLE);
                initHalfScreenView(View.GONE);
            }
        }
    };

    private SHandler msHandler = new SHandler(Looper.getMainLooper ());

    /**
     * Meant to be called when the host goes away, so a late response or the pending runnable
     * cannot touch the views afterwards.
     */
    public void cleanup() {
        if (m_quickCommentPresenter != null)
            m_quickCommentPresenter.setCallBack( null );
        if (msHandler != null)
            msHandler.removeCallbacks(mRunnable);
    }


    /**
     * A null context is treated as finished; a non-null one must be an Activity for the cast.
     */
    private boolean isFinshed()
    {
        if ( mContext != null )
        {
            return ( ( Activity )mContext ).isFinishing();
        }

        return true;
    }

    /**
     * True shows the divider; false makes it INVISIBLE, which keeps its space in the layout,
     * unlike GONE. The flag is also kept for the divider check made when quick comments are off.
     */
    public void updateLineViewVisible (boolean isInVisible)
    {
        mIsInVisibleLineView = isInVisible;
        mLineView.setVisibility(isInVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Two icon slots, sized by NUM: slot SMILE holds the expression icon and slot JIANPAN the
     * keyboard icon.
     */
    public static class ChatInputImageTypeList extends ImageTypeList  {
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
}
