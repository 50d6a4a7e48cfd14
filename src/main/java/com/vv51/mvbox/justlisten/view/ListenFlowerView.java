/*
 * Flower button for the current work. It shows the work's flower total, or a "send flower" label
 * when the total is zero, and opens a dialog for choosing how many to send. The choice comes back
 * over AppEventBus as a SelectFlowerCountEvent, and only events whose avid matches the presenter's
 * current work are passed to presenter.sendFlower. refreshLastFlowerSuccess, part of the view
 * contract, writes the new total into the work and the label. setUserFlower must run first,
 * because clicks and events do nothing while the presenter has no work.
 */
package com.vv51.mvbox.justlisten.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.UserWorkBean;
import com.vv51.mvbox.AppConfig;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import busevents.SelectFlowerCountEvent;

import logging.Logger;

import ku0.AppEventBus;

import org.greenrobot.eventbus.Subscribe;

import flowercontract.FlowerViewContract;

import flowercontract.FlowerPresenterContract;

import flowerdialog.SendFlowerCountDialog;

import com.vv51.mvbox.util.NumberFormatUtil;

import org.greenrobot.eventbus.ThreadMode;

public class ListenFlowerView extends LinearLayout implements View.OnClickListener, FlowerViewContract {
    private Logger logger = Logger.getLogger(getClass());

    private LinearLayout flowerLayout;
    private TextView flowerCountText;
    private FlowerPresenterContract presenter;

    public ListenFlowerView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Blocks when no work is set, with a toast only in debug builds. It also blocks when
     * DensityUtil reports another click on this view within 1000 ms.
     */
    private boolean isFlowerClickBlocked() {
        if (presenter.getUserWork() == null) {
            logger.error("listen click flower userwork is null");
            if (AppConfig.DEBUG) {
                ToastUtil2.showToastRes(R.string.invalid_parameters);
            }
            return true;
        }
        return DensityUtil.isFastClick(this, 1000L);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_give_flower, this);
        flowerLayout = findViewById(R.id.ll_just_listen_flower);
        flowerCountText = findViewById(R.id.tv_just_listen_flower);
        flowerLayout.setOnClickListener(this);

        // The default presenter is created here, and setPresenter may replace it. The bus is
        // registered here and again whenever the view is attached to a window.
        presenter = new FlowerPresenter(getContext(), this);
        AppEventBus.getDefault().register(this);
    }

    /**
     * The dialog receives the avid in its arguments, and the host context must be a
     * BaseFragmentActivity. executePendingTransactions commits the show at once instead of leaving
     * it queued.
     */
    private void showSendFlowerDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("avid", presenter.getUserWork().getAvidString());

        SendFlowerCountDialog sendFlowerCountDialog = new SendFlowerCountDialog();
        sendFlowerCountDialog.setArguments(bundle);
        sendFlowerCountDialog.show(((BaseFragmentActivity) getContext()).getSupportFragmentManager(),
                "JListenSelectSendFlowerCountDialog");
        (((BaseFragmentActivity) getContext()).getSupportFragmentManager()).executePendingTransactions();
    }

    /**
     * A total of zero or less shows the "send flower" string. Positive totals go through
     * NumberFormatUtil.formatCount.
     */
    private void setFlowerCount(long flowerCount) {
        if (flowerCountText != null) {
            if (flowerCount > 0) {
                flowerCountText.setText(NumberFormatUtil.formatCount(flowerCount));
            } else {
                flowerCountText.setText(ResourceUtil.getString(R.string.send_flower));
            }
        }
    }

    public ListenFlowerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListenFlowerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    public void refreshLastFlowerSuccess(boolean success, long flowerAmount) {
        logger.info("listen refreshLastFlowerSuccess " + success + " , latestFlowerCount = " + flowerAmount);
        presenter.getUserWork().setFlowerAmount(flowerAmount);
        setFlowerCount(flowerAmount);
    }

    @Override
    public void onClick(View v) {
        if (isFlowerClickBlocked()) {
            return;
        }
        showSendFlowerDialog();
    }

    @Override
    public void setPresenter(FlowerPresenterContract presenterContract) {
        presenter = presenterContract;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!AppEventBus.getDefault().isRegistered(this)) {
            AppEventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (AppEventBus.getDefault().isRegistered(this)) {
            AppEventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDetachedFromWindow();
    }

    /**
     * A null work is ignored, and the previous work and label stay.
     */
    public void setUserFlower(UserWorkBean userWorkBean) {
        if (userWorkBean == null) {
            return;
        }
        presenter.setUserWork(userWorkBean);
        setFlowerCount(userWorkBean.getFlowerAmount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectFlowerCountEvent selectFlowerCountEvent) {
        logger.info("listen selectSendFlowerCountEvent avid = " + selectFlowerCountEvent.getAvid()
                + " , selectFlowerCount = " + selectFlowerCountEvent.getFlowerCount());
        UserWorkBean userWork = presenter.getUserWork();
        if (userWork == null
                || !String.valueOf(selectFlowerCountEvent.getAvid()).equals(userWork.getAvidString())) {
            return;
        }
        presenter.sendFlower(selectFlowerCountEvent.getFlowerCount());
    }
}
