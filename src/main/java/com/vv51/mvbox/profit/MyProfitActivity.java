/*
 * Shows the signed-in user's note count and balance, and routes to the income-note web page, the
 * exchange screen and a receive-profit action. In onCreate, MyProfitPresenterImpl is created with
 * this activity as its view. It is started on every resume while a user is logged in and destroyed
 * in onDestroy. It reports back through setNoteCount, setBalance, setReceiveProfitEnabled,
 * showNotVipDialog and onError. The activity closes itself when it is recreated from saved state
 * or when no user is logged in on resume.
 */
package com.vv51.mvbox.profit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.my.mymember.BuyVipActivity;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.profit.exchange.ExchangeActivity;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

/**
 * “我的收益”页面
 */
public class MyProfitActivity extends BaseFragmentActivity implements MyProfitView {

    private Logger logger = Logger.getLogger(getClass());

    // UI
    private TextView headRightView;
    private TextView noteView;
    private TextView moneyView;
    private BaseSimpleDrawee exchangeYuebiDrawee;
    private BaseSimpleDrawee receiveProfitDrawee;


    private LoginManager loginManager;
    private MyProfitPresenter presenter;

    /**
     * One listener serves all three clickable views and dispatches on view id; setup attaches it,
     * so initView must run first to resolve those views.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_head_right) {
                gotoMyAccount();
            } else if (id == R.id.sd_exchange_yuebi) {
                showExchangeYuebiUi();
            } else if (id == R.id.sd_receive_profit) {
                // The receive button is disabled before the request so repeated taps do not send
                // it again; it stays disabled until setReceiveProfitEnabled(true) is called.
                setReceiveProfitEnabled(false);
                presenter.receiveProfit();
            }
        }
    };

    private void initView() {
        int colorGrey = getResources().getColor(R.color.theme_text_color_gray);

        setActivityTitle(getString(R.string.my_income));
        setBackButtonEnable(true);

        // 收益说明
        headRightView = (TextView) findViewById(R.id.tv_head_right);
        headRightView.setVisibility(View.VISIBLE);
        headRightView.setTextColor(colorGrey);
        headRightView.setText(getString(R.string.income_note));
        headRightView.setTextSize(15);

        // 音符
        noteView = (TextView) findViewById(R.id.tv_note);
        // 钱数
        moneyView = (TextView) findViewById(R.id.tv_money);
        // 兑换
        exchangeYuebiDrawee = (BaseSimpleDrawee) findViewById(R.id.sd_exchange_yuebi);
        // 提现
        receiveProfitDrawee = (BaseSimpleDrawee) findViewById(R.id.sd_receive_profit);

        FrescoImageLoader.loadDrawable(exchangeYuebiDrawee, R.drawable.exchange);

        // In the vvsing build the receive-profit entry is hidden and its image is never loaded;
        // setup still attaches its click listener, but a GONE view gets no taps.
        if (VVApplication.getApplicationLike().isVvsingVersion()) {
            receiveProfitDrawee.setVisibility(View.GONE);
        } else {
            receiveProfitDrawee.setVisibility(View.VISIBLE);
            FrescoImageLoader.loadDrawable(receiveProfitDrawee, R.drawable.receive_profit);
        }
    }

    private void setup() {
        headRightView.setOnClickListener(clickListener);
        exchangeYuebiDrawee.setOnClickListener(clickListener);
        receiveProfitDrawee.setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance finishes at once, so loginManager and presenter stay null; onDestroy
        // and onResume check for that.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_profit);
        initView();
        setup();

        loginManager = getServiceProvider(LoginManager.class);
        // The presenter is created after the views exist, because it reports back through this
        // activity's setters.
        presenter = new MyProfitPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        // presenter is null when onCreate returned early for a restored instance.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login is rechecked on every resume, so a logout elsewhere closes this page before the
        // presenter requests data; the null check also covers an instance whose onCreate returned
        // early.
        if (loginManager == null || !loginManager.hasAnyUserLogin()) {
            finish();
            return;
        }
        presenter.start();
    }

    @Override
    public void setNoteCount(long notes) {
        this.noteView.setText(String.valueOf(notes));
    }

    @Override
    public void setBalance(double balance) {
        // Always formatted to two decimal places; for example, a balance of 3.5 shows as 3.50.
        this.moneyView.setText(StringFormatUtil.format("%.2f" , balance));
    }

    @Override
    public void showNotVipDialog() {
        NormalDialogFragment dialog = NormalDialogFragment.newInstance(getString(R.string.hint), getString(R.string.please_buy_member_first), 3);
        dialog.setConfirmButtonText(getString(R.string.buy_member));
        dialog.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
            @Override
            public void onCancel(NormalDialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }

            @Override
            public void onConfirm(NormalDialogFragment dialogFragment) {
                dialogFragment.dismiss();
                gotoBuyVipActivity();
            }

            @Override
            public void onHint(NormalDialogFragment normalDialogFragment) {
                NormalDialogFragment.OnButtonClickListener.super.onHint(normalDialogFragment);
            }
        });

        dialog.show(getSupportFragmentManager(), "showNotVipDialog");
        // Forces the dialog's fragment transaction to commit immediately rather than on a later
        // pass of the main loop.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void setReceiveProfitEnabled(boolean enabled) {
        this.receiveProfitDrawee.setEnabled(enabled);
    }

    @Override
    public void onError(Throwable e) {
        logger.logError(e, "onError");
        if (e instanceof HttpResultException) {
            HttpResultException noticeException = (HttpResultException) e;
            // Network failure and timeout get the network-anomaly message; any other HTTP result,
            // and any non-HTTP throwable, falls back to the generic loading-error message.
            if (!(noticeException.getResult() == HttpResultCallback.HttpDownloaderResult.eNetworkFailure ||
                    noticeException.getResult() == HttpResultCallback.HttpDownloaderResult.eNetworkTimeOut)) {
                ToastUtil2.showToast(this, getString(R.string.data_loading_error), 0);
            } else {
                ToastUtil2.showToast(this, getString(R.string.http_network_anomaly), 0);
            }
        } else {
            ToastUtil2.showToast(this, getString(R.string.data_loading_error), 0);
        }

    }

    private void gotoMyAccount() {
        // Does nothing without a logged-in user; otherwise it opens the income-note URL from Conf
        // in a web page.
        if (loginManager == null || !loginManager.hasAnyUserLogin()) {
            return;
        }
        logger.log("gotoMyAccountStateUi");

        WebPageActivity.openWebPageWithFlag(this, getServiceProvider(Conf.class).getIncomeNote(), "", true);
    }

    private void showExchangeYuebiUi() {
        logger.log("showExchangeYueBiUi");
        startActivity(new Intent(this, ExchangeActivity.class));
    }

    private void gotoBuyVipActivity()
    {
        // Reached only from the confirm button of the not-VIP dialog; passes the logged-in user's
        // id and the source tag "earnings".
        BuyVipActivity.launch(this, loginManager.queryUserInfo().getUserId(), "earnings");
    }

    @Override
    public String pageName() {
        return "myprofit";
    }
}
