/*
 * Praise button for a work: shows the praise count and whether the user has already praised. The
 * presenter holds the current work; setUserPraise hands it the work and then draws count and
 * state. A tap checks that a work exists and is not yet praised, asks the presenter to praise, and
 * on success reports the tap and opens a comment dialog half a second later. The praise state
 * lives in the work bean and in a tag on praiseLayout, and the tag is what onClick reads.
 */
package com.vv51.mvbox.justlisten.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.UserWorkBean;
import com.vv51.mvbox.AppConfig;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import viewanim.ImageAnimUtil;

import com.vv51.mvbox.util.NumberFormatUtil;
import logging.Logger;
import listendialog.SendCommentDialog;
import listenmvp.PraisePresenter;
import listenmvp.PraiseViewContract;
import statistics.EventTracker;

public class PraiseView extends LinearLayout implements View.OnClickListener, PraiseViewContract {

    private Logger logger;

    /**
     * Clickable row whose tag_just_listen_praise_state tag mirrors the work's praise state.
     */
    private LinearLayout praiseLayout;

    private ImageView praiseIcon;

    private TextView praiseCountText;

    private PraisePresenter presenter;

    public PraiseView(Context context) {
        super(context);
        initView(context, null);
    }

    public PraiseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PraiseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Reads the praise state tag; 0 when no state has been set yet.
     */
    private int getPraiseState() {
        return praiseLayout.getTag(R.id.tag_just_listen_praise_state) != null ? (int) praiseLayout.getTag(R.id.tag_just_listen_praise_state) : 0;
    }

    /**
     * Logs a missing work and, in debug builds only, shows a toast; onClick stops when this
     * returns true.
     */
    private boolean isUserWorkMissing() {
        if (presenter.getUserWork() == null) {
            logger.warn("listen click praise userwork is null");
            if (AppConfig.DEBUG) {
                ToastUtil2.show(R.string.invalid_parameters);
            }

            return true;
        }
        return false;
    }

    private void initView(Context context, AttributeSet attrs) {
        logger = Logger.getLogger(getClass());

        LayoutInflater.from(context).inflate(R.layout.item_give_praise, this);
        praiseLayout = (LinearLayout) findViewById(R.id.ll_just_listen_praise);
        praiseIcon = (ImageView) findViewById(R.id.iv_just_listen_praise);
        praiseCountText = (TextView) findViewById(R.id.tv_just_listen_praise);
        praiseLayout.setOnClickListener(this);

        // The presenter is created here and can be swapped later through setPresenter.
        presenter = new ContactTable(getContext(), this);
    }

    /**
     * Opens the comment dialog with the work's avid and its real owner's user id as arguments.
     */
    private void showCommentDialog() {
        SendCommentDialog dialog = new SendCommentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("avid", presenter.getUserWork().getAvidString());
        bundle.putString("toUserId", presenter.getUserWork().getRealWorkOwnUserId());
        dialog.setArguments(bundle);

        // The context is cast to BaseFragmentActivity, so this view must be hosted in one; the
        // dialog is not shown once the activity is finishing.
        if (getContext() != null
                && ((BaseFragmentActivity) getContext()).getSupportFragmentManager() != null
                && !((BaseFragmentActivity) getContext()).isFinishing()) {
            // executePendingTransactions attaches the dialog right away instead of on a later
            // frame.
            dialog.show(((BaseFragmentActivity) getContext()).getSupportFragmentManager(), "JListenSendCommentDialog");
            ((BaseFragmentActivity) getContext()).getSupportFragmentManager().executePendingTransactions();
        }
    }

    private void trackPraise() {
        EventTracker.clickEvent()
                .setAvid(presenter.getUserWork().getAvidString())
                .setType("praise")
                .report();
    }

    /**
     * 500 ms delay before the comment dialog opens after a successful praise.
     */
    private void delayShowComment() {
        postDelayed(() -> showCommentDialog(), 500);
    }

    /**
     * A positive count is shown formatted; zero or less shows the plain praise label.
     */
    private void setPraiseCount(long count) {
        if (praiseCountText == null) {
            return;
        }
        if (0 < count) {
            praiseCountText.setText(NumberFormatUtil.formatCount(count));
        } else {
            praiseCountText.setText(ResourceUtil.getString(R.string.discover_player_praise));
        }
    }

    @Override
    public void incrementPraise() {
        // Writes the incremented count back into the presenter's work so a later setPraiseCount
        // reads the new value.
        presenter.getUserWork().setPraiseTimes(presenter.getUserWork().getPraiseTimes() + 1);
        setPraiseCount(presenter.getUserWork().getPraiseTimes());
    }

    @Override
    public void updatePraiseState(int state) {
        // State goes to the work bean and to the tag read by getPraiseState; 1 means praised and
        // picks the highlighted icon.
        presenter.getUserWork().setIsPraised(state);
        praiseLayout.setTag(R.id.tag_just_listen_praise_state, state);
        praiseIcon.setImageResource(1 == state ? R.drawable.ui_listen_icon_praise_pre : R.drawable.ui_listen_icon_praise_nor);
    }

    @Override
    public void onClick(View v) {
        if (isUserWorkMissing()) {
            return;
        }

        // State 1 means already praised: a toast is shown and no request is sent.
        if (1 == getPraiseState()) {
            ToastUtil2.show(R.string.you_already_praise);
            return;
        }

        // The dialog and tracking follow only when the presenter returns true.
        if (presenter.praise(0)) {
            delayShowComment();
            trackPraise();
        }
    }

    public void setUserPraise(UserWorkBean item) {
        if (item == null) {
            return;
        }
        // Must come before updatePraiseState, which writes through presenter.getUserWork().
        presenter.setUserWork(item);
        setPraiseCount(item.getPraiseTimes());
        updatePraiseState(item.getIsPraised());
    }

    @Override
    public void playPraiseAnim() {
        ImageAnimUtil.playAnim(praiseIcon);
    }

    @Override
    public void setPresenter(PraisePresenter presenter) {
        this.presenter = presenter;
    }
}
