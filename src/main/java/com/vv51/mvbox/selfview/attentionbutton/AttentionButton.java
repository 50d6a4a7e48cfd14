/*
 * A follow button view that shows one of several relation states and starts a follow request when
 * tapped. The constructor reads styling attributes, creates AttentionButtonPresenter (which hands
 * itself back through setPresenter), and wires the click handler. The view stays invisible until
 * show() supplies the relation and the target user id. A tap in state 0 or 3 can swap the text for
 * a spinner, then calls the presenter's followUser(). The presenter later answers with
 * followSuccess() or updateView(), and both reset the spinner and restyle the text from mState.
 */
package com.vv51.mvbox.selfview.attentionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

public class AttentionButton extends RelativeLayout implements IAttentionButtonContract.IView {
    private final Logger mLogger = Logger.create(this.getClass());
    private TextView mAttentionTv;
    private ProgressBar mLoadingPb;
    /**
     * Text colors for each state, read once from XML attributes in init(); the single and both
     * colors default to gray_999 and the not-followed color to white.
     */
    private int mSingleAttentionTextColor;
    private int mNotAttentionTextColor;
    private int mBothAttentionTextColor;
    /**
     * Background resource ids for each state; single and both default to 0, and
     * setBackgroundResource(0) leaves the text view with no background.
     */
    private int mSingleAttentionBackground;
    private int mNotAttentionBackground;
    private int mBothAttentionBackground;
    /**
     * When true, a follow attempt hides the text and shows mLoadingPb until updateView() runs
     * again.
     */
    private boolean mShowProgressIcon;
    /**
     * Set only through setPresenter(), which the presenter's constructor calls during
     * initPresenter().
     */
    private IAttentionButtonContract.IPresenter mPresenter;
    private IOnClickAttentionListener mOnClickListener;
    private IFollowStateChangeListener mFollowStateChangedListener;
    private BaseFragmentActivity mActivity;

    public interface IOnClickAttentionListener {
        void onClickButton();
    }

    /**
     * Relation value that drives updateView() and click handling; it stays 0 until show() or
     * followSuccess() sets it.
     */
    private int mState;
    public AttentionButton(Context context) {
        this(context, null);
    }

    public AttentionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Step order matters: init() must set mActivity before the presenter is built with it, and
     * initView() must find mAttentionTv before setListener() attaches to it.
     */
    public AttentionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        initPresenter();
        initView();
        setListener();
    }

    private void gotoFollowUser() {
        if (mShowProgressIcon) {
            mAttentionTv.setVisibility(View.INVISIBLE);
            mLoadingPb.setVisibility(View.VISIBLE);
        }
        mPresenter.followUser();
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.attention_button, this);
        setVisibility(View.INVISIBLE);
        // The context must be a BaseFragmentActivity, otherwise this cast throws
        // ClassCastException.
        mActivity = (BaseFragmentActivity) context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AttentionButton);
        mShowProgressIcon = typedArray.getBoolean(R.styleable.AttentionButton_showProgress, false);
        mBothAttentionBackground = typedArray.getResourceId(R.styleable.AttentionButton_bothFollowBackground, 0);
        mBothAttentionTextColor = typedArray.getColor(R.styleable.AttentionButton_bothFollowTextColor, ResourceUtil.getColor(R.color.gray_999));

        mNotAttentionBackground = typedArray.getResourceId(R.styleable.AttentionButton_notFollowBackground, R.drawable.attention_button_bg);
        mNotAttentionTextColor = typedArray.getColor(R.styleable.AttentionButton_notFollowTextColor, Color.WHITE);

        mSingleAttentionBackground = typedArray.getResourceId(R.styleable.AttentionButton_singleFollowBackground, 0);
        mSingleAttentionTextColor = typedArray.getColor(R.styleable.AttentionButton_singleFollowTextColor, ResourceUtil.getColor(R.color.gray_999));

        typedArray.recycle();
    }

    private void initPresenter() {
        // The instance is not kept here; its constructor registers itself through setPresenter(),
        // which is how mPresenter gets set.
        new AttentionButtonPresenter(this, mActivity);
    }

    private void initView() {
        mAttentionTv = (TextView) findViewById(R.id.attention_button_tv);
        mLoadingPb = (ProgressBar) findViewById(R.id.progressBar);
    }

    private void setListener() {
        mAttentionTv.setOnClickListener(view -> {
            // Taps that come too close together, or that arrive when the activity fails
            // ActivityUtil.checkState, are dropped, so no duplicate request starts.
            if (DensityUtil.isFastDoubleClick()) {
                return;
            }
            if (!ActivityUtil.checkState(mActivity)) {
                return;
            }
            mLogger.info("mState is %d", mState);
            // Only states 0 and 3 start a follow; in states 1 and 2 a tap does nothing but notify
            // mOnClickListener, which is called in every state after any follow has been started.
            if (mState == 0 || mState == 3) {
                gotoFollowUser();
            }
            if (mOnClickListener != null) {
                mOnClickListener.onClickButton();
            }
        });
    }

    @Override
    public void followSuccess(int relation) {
        // relation comes from the follow response, so it replaces mState before restyling, and the
        // listener then receives the same value.
        mState = relation;
        updateView();
        if (mFollowStateChangedListener != null) {
            mFollowStateChangedListener.onFollowStateChanged(relation);
        }
    }

    public void setFollowStateChangedListener(IFollowStateChangeListener followStateChangedListener) {
        mFollowStateChangedListener = followStateChangedListener;
    }

    public void setOnClickAttentionListener(IOnClickAttentionListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void show(int userRelation, long userId) {
        mState = userRelation;
        mLogger.info("mState is %d", mState);
        // If no presenter is registered, the target id is not passed on and the presenter keeps
        // its previous id.
        if (mPresenter != null) {
            mPresenter.setAttentionUserId(userId);
        }
        updateView();
        // Makes the button visible, since init() left it INVISIBLE.
        setVisibility(View.VISIBLE);
    }

    @Override
    public void updateView() {
        // Each call restores the text and hides the spinner, so it also ends the loading shown by
        // gotoFollowUser(); a state outside 0 to 3 matches no case and keeps the previous text,
        // color and background.
        mAttentionTv.setVisibility(View.VISIBLE);
        mLoadingPb.setVisibility(View.INVISIBLE);
        switch (mState) {
            case 0:
            case 3:
                mAttentionTv.setBackgroundResource(mNotAttentionBackground);
                mAttentionTv.setTextColor(mNotAttentionTextColor);
                mAttentionTv.setText(ResourceUtil.getString(R.string.space_bottom_attent));
                break;
            case 1:
                mAttentionTv.setBackgroundResource(mSingleAttentionBackground);
                mAttentionTv.setText(ResourceUtil.getString(R.string.space_bottom_attent_is));
                mAttentionTv.setTextColor(mSingleAttentionTextColor);
                break;
            case 2:
                mAttentionTv.setBackgroundResource(mBothAttentionBackground);
                mAttentionTv.setText(ResourceUtil.getString(R.string.space_bottom_attent_each));
                mAttentionTv.setTextColor(mBothAttentionTextColor);
                break;
        }
    }

    @Override
    public void setPresenter(IAttentionButtonContract.IPresenter iPresenter) {
        mPresenter = iPresenter;
    }

    public interface IFollowStateChangeListener {
        void onFollowStateChanged(int relation);
    }
}
