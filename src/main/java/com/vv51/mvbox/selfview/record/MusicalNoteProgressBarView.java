/*
 * A panel that shows accompaniment download progress: a spinning CD and arm, a DrawRoundRect bar,
 * a FlakeView of notes, and a singing tip that changes every five seconds. It can also show an
 * error panel with a retry button. showDownProgress picks the progress or error panel by network
 * state. setProgress forwards to the bar and starts the notes once progress passes mAnimStart,
 * after onResume has run. When the config asks for it, errors go to the listener instead of the
 * error panel.
 */
package com.vv51.mvbox.selfview.record;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import services.AppServiceHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.SHandler;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicalNoteProgressBarView extends FrameLayout {

    private final Logger mLogger = Logger.c(getClass());

    private View mProcessView;
    private View mErrorView;
    private TextView mLoadErrorTv;
    private Button mLoadAgainBtn;
    private ImageView mMusicalCdIv;
    private ImageView mMusicalCdArmIv;
    private FlakeView mFlakeView;
    private DrawRoundRect mDrawRoundRect;
    private TextView mProgressTextTv;
    private TextView mRecordSkillTextTv;
    private TextView mSongNameTv;
    private float mBackArrowMarginTop;

    /**
     * Message that shows a random tip from mSingingSkill and queues itself again.
     */
    private static final int REFRESH_SINGING_SKILL = 1;
    private List<String> mSingingSkill = new ArrayList<>();

    private Random mRandom = new Random();

    private OnLoadAgainListener mOnLoadAgainListener;
    /**
     * Progress fraction the bar must exceed before notes start; 0.05 means above 5%.
     */
    private float mAnimStart = .05f;
    /**
     * Keeps FlakeView.start() from adding another four flakes while notes are running; onPause
     * clears it.
     */
    private boolean mMusicalAnimationStart = false;
    /**
     * Set by onResume; until then setProgress never starts the notes.
     */
    private boolean mResume = false;

    private SHandler mHandler = new SHandler(Looper.getMainLooper(), new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_SINGING_SKILL:
                    // An empty tip list ends the loop; showProcessView removes pending messages
                    // before sending, so only one loop runs.
                    if (!mSingingSkill.isEmpty()) {
                        mRecordSkillTextTv
                                .setText(mSingingSkill.get(mRandom.nextInt(mSingingSkill.size())));
                        mHandler.sendEmptyMessageDelayed(REFRESH_SINGING_SKILL, 5000);
                    }
                    break;

                default:
                    break;
            }
            return true;
        }
    });

    /**
     * This constructor reads no attributes, so mBackArrowMarginTop stays 0.
     */
    public MusicalNoteProgressBarView(Context context) {
        super(context);
        init(context);
    }

    public MusicalNoteProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttribute(attrs);
        init(context);
    }

    public MusicalNoteProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute(attrs);
        init(context);
    }

    /**
     * Inflation must come first, because initView finds the child views and every later step uses
     * them.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_musical_note_progressbar, this);
        initView();
        setDrawable();
        initAnimCd(context);
        initAnimCdArm(context);
        initListener();

        setSingingSkills();
    }

    private void initAnimCd(Context context) {
        Animation animationRotate = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_cd);
        animationRotate.setInterpolator(new LinearInterpolator());// 设置加速器
        animationRotate.setFillAfter(true);// 保持动画的结束状态
        mMusicalCdIv.startAnimation(animationRotate);
    }

    private void initAnimCdArm(Context context) {
        Animation animationRotate = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_cdt);
        animationRotate.setFillAfter(true);// 保持动画的结束状态
        mMusicalCdArmIv.startAnimation(animationRotate);
    }

    private void initAttribute(AttributeSet attrs) {
        TypedArray attr = getContext().obtainStyledAttributes(attrs,
                R.styleable.MusicalNoteProgressBarView);
        // Without the attribute, the field keeps its default of 0.
        if (attr.hasValue(R.styleable.MusicalNoteProgressBarView_back_arrow_margin_top)) {
            mBackArrowMarginTop = attr.getDimension(
                    R.styleable.MusicalNoteProgressBarView_back_arrow_margin_top, 0);
        }
        attr.recycle();
    }

    private void initListener() {
        mLoadAgainBtn.setOnClickListener(v -> {
            if (mOnLoadAgainListener == null) {
                return;
            }
            // A retry reaches the listener only when NetworkUtils.hasNoNetwork() is false. Otherwise the
            // network error text and a toast are shown and nothing is retried.
            if (!NetworkUtils.hasNoNetwork()) {
                mOnLoadAgainListener.onLoadAgain();
            } else {
                // 256 is the network error code; setErrorText shows the network message for it.
                setErrorText(256);
                ToastUtil2.showToast(R.string.http_network_failure);
            }
        });
    }

    private void initView() {
        mProcessView = findViewById(R.id.ll_record_accompany_process);
        mErrorView = findViewById(R.id.ll_record_accompany_error);
        mLoadErrorTv = (TextView) findViewById(R.id.tv_error_text);
        mLoadAgainBtn = (Button) findViewById(R.id.btn_load_again);
        mMusicalCdIv = (ImageView) findViewById(R.id.iv_musical_cd);
        mMusicalCdArmIv = (ImageView) findViewById(R.id.iv_musical_cdt);
        mFlakeView = (FlakeView) findViewById(R.id.v_flakeview);
        mDrawRoundRect = (DrawRoundRect) findViewById(R.id.v_round_rect);
        mProgressTextTv = (TextView) findViewById(R.id.tv_progress_text);
        mRecordSkillTextTv = (TextView) findViewById(R.id.tv_singing_skill);
        mSongNameTv = (TextView) findViewById(R.id.tv_record_music_song_title);
    }

    private boolean isStartFlakeAnim() {
        // Example: max 100 and progress 6 give 0.06 > 0.05, so the notes start; showProcessView's
        // 0 of 1 gives 0 and they wait.
        return (((float)mDrawRoundRect.getProgress() / mDrawRoundRect.getMax()) > mAnimStart);
    }

    private boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * 设置图片
     */
    private void setDrawable() {
        DrawableUtils.applyImageDrawable(getContext(), mMusicalCdIv, R.drawable.cd);
        DrawableUtils.applyImageDrawable(getContext(), mMusicalCdArmIv, R.drawable.cdt);
        DrawableUtils.setBackgroundResource(getContext(), mErrorView, R.drawable.record_whole_bg);
    }

    private void setErrorText(int errorCode) {
        // 256 shows the network message, 16384 the load message, and any other code is put into a
        // generic message.
        if (errorCode == 256) {
            mLoadErrorTv.setText(R.string.record_accompany_error_net);
        } else if (errorCode == 16384) {
            mLoadErrorTv.setText(R.string.record_accompany_error_load);
        } else {
            mLoadErrorTv.setText(ResourceUtil.getFormattedString(R.string.record_accompany_error_other,
                    errorCode));
        }
    }

    private void showProcessView() {
        mProcessView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        // The text differs by the config flag; both start at 0.
        if (AppServiceHolder.getInstance().getConfig().getErrorConfig().isDelegateErrorHandling()) {
            setText(StringFormatUtil.format(
                    ResourceUtil.getString(R.string.refresh_song_info), 
                    0));
        } else {
            setText(StringFormatUtil.format(ResourceUtil.getString(R.string.download_accompany), 
                    0));
        }
        // Max 1 keeps DrawRoundRect from raising 0 to its 5% minimum, so the bar starts empty.
        setMax(1);
        setProgress(0);
        mHandler.removeMessages(REFRESH_SINGING_SKILL);
        mHandler.sendEmptyMessage(REFRESH_SINGING_SKILL);
    }

    /**
     * 隐藏下载伴奏的进度条和错误提示界面
     */
    public void hideDownAccompanyProgress() {
        if (isVisible()) {
            // The notes are stopped before the panel is hidden.
            onPause();
            setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.destroy();
    }

    /**
     * 关闭进度条粒子效果
     */
    public void onPause() {
        mMusicalAnimationStart = false;
        // All flakes are removed, so a later start() begins again with four new ones.
        mFlakeView.subtractFlakes(mFlakeView.getNumFlakes());
        mFlakeView.pause();
    }

    /**
     * 打开进度条粒子效果
     */
    public void onResume() {
        mResume = true;
        // Notes start only once, while visible, and past the threshold; resume() restarts the tick
        // that onPause cancelled.
        if (!mMusicalAnimationStart && isVisible() && isStartFlakeAnim()) {
            mMusicalAnimationStart = true;
            mFlakeView.resume();
            mFlakeView.start();
        }
    }

    /**
     * 暂停下载伴奏的进度条动画
     */
    public void pauseDownAccompanyProgressIfNeed() {
        if (isVisible()) {
            onPause();
        }
    }

    public void setMax(int max) {
        mDrawRoundRect.setMax(max);
    }

    public void setOnLoadAgainListener(OnLoadAgainListener listener) {
        mOnLoadAgainListener = listener;
    }

    public void setProgress(int progress) {
        mDrawRoundRect.setProgress(progress);
        // Covers progress crossing the threshold after onResume; this calls only start(), not
        // resume().
        if (!mMusicalAnimationStart && mResume && isStartFlakeAnim()) {
            mMusicalAnimationStart = true;
            mFlakeView.start();
        }
    }

    public void setSingingSkills() {
        // Reads a JSON array string from Conf and takes the "singsingKill" field of each object. A
        // null array leaves the list empty, and each call appends to the list.
        JSONArray skillInfoArray = JSON
                .parseArray(VVApplication.getApplicationLike().getServiceFactory()
                        .getServiceProvider(Conf.class).getSingingSkill());
        if (skillInfoArray != null) {
            for (int i = 0; i < skillInfoArray.size(); i += 1) {
                mSingingSkill.add(skillInfoArray.getJSONObject(i).getString("singsingKill"));
            }
        }
    }

    public void setSongName(String songName) {
        mSongNameTv.setText(songName);
    }

    public void setText(String text) {
        mProgressTextTv.setText(text);
    }

    public void setTextColor(int color) {
        mProgressTextTv.setTextColor(ResourceUtil.getColor(color));
        mRecordSkillTextTv.setTextColor(ResourceUtil.getColor(color));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Logs each visibility change with the caller's stack trace.
        mLogger.k("down song progress set visibility " + visibility +
                ","
                + Logger.j(new Throwable()));
    }

    public void showDownProgress() {
        setVisibility(View.VISIBLE);
        // With no network, the error panel shows at once with code 256.
        if (!NetworkUtils.hasNoNetwork()) {
            showProcessView();
        } else {
            showErrorView(256);
        }
    }

    public void showErrorView(int errorCode) {

        // In delegated mode, a listener must already be set; the panels are left unchanged.
        if (AppServiceHolder.getInstance().getConfig().getErrorConfig().isDelegateErrorHandling()) {
            mOnLoadAgainListener.handleError(errorCode);
        } else {
            mHandler.removeMessages(REFRESH_SINGING_SKILL);
            mProcessView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
            setErrorText(errorCode);
        }

    }

    /**
     * onLoadAgain is called by the retry button only when a network is present; handleError gets
     * codes from showErrorView in delegated mode.
     */
    public interface OnLoadAgainListener {
        public void onLoadAgain();

        public void handleError(int errorCode);
    }
}
