/*
 * Lets the user exchange notes: it shows the note balance, a list of preset exchange amounts, an
 * exchange-all dialog and a custom-amount dialog. Every path ends in presenter.exchange with the
 * current balance and the chosen ticket and diamond counts. The presenter field is filled only
 * through setPresenter. The presenter is started on each resume while a user is logged in and
 * destroyed in onDestroy. accountBalance is the shared state: setNoteCount updates it, and the
 * dialogs and exchange calls read it. Load errors hide the exchange choices, while exchange errors
 * only show a toast.
 */
package com.vv51.mvbox.profit.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.AllExchangeDialog;
import com.vv51.mvbox.dialog.CustomExchangeDialog;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.repository.entities.ExchangeAmountInfo;
import com.vv51.mvbox.repository.exception.HttpResultException;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import exchange.ExchangeAdapter;
import exchange.ExchangePresenter;
import exchange.ExchangePresenterImpl;
import exchange.ExchangeView;
import logging.Logger;

@StatusBarStyle(changHeightViewId = "immersive_station",
        isDark = true,
        type = StatusBarType.PIC)
public class ExchangeActivity extends BaseFragmentActivity implements ExchangeView {

    private Logger logger = Logger.getLogger(getClass());

    // UI
    private TextView noteNumberView;
    private TextView allExchangeView;
    private Button customExchangeButton;
    private ListView exchangeListView;

    // 数据
    private List<ExchangeAmountInfo> amountList = new ArrayList<>();
    /**
     * The adapter holds the same amountList instance, so the list must be refilled in place rather
     * than replaced.
     */
    private ExchangeAdapter amountAdapter;

    //当前音符数
    private long accountBalance = 0;

    private LoginManager loginManager;
    private Status status;
    private ExchangePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored instances close immediately, leaving loginManager, status and presenter unset.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // The constructed object is not kept here; onResume and every click handler depend on
        // presenter having been assigned through setPresenter.
        new ExchangePresenterImpl(this);
        setContentView(R.layout.activity_excharge);

        initView();
        setup();

        loginManager = getServiceProvider(LoginManager.class);
        status = getServiceProvider(Status.class);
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
        // presenter loads data.
        if (loginManager == null || !loginManager.hasAnyUserLogin()) {
            finish();
            return;
        }
        presenter.start();
    }

    @Override
    public void setPresenter(ExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        // After a load error the toast is followed by hiding the amount list and the custom
        // button, leaving only the last known balance on screen.
        logger.logError(e, "onError");
        showErrorToast(e);
        refreshNoteNumber();
    }

    @Override
    public void onExchangeError(Throwable e) {
        // Exchange errors only show a toast; the list and the balance stay as they are.
        showErrorToast(e);
    }

    @Override
    public void setNoteCount(long notes) {
        // Kept so that dialogs and exchange calls use the latest balance; for example, after
        // setNoteCount(500), the next exchange passes 500 as the balance.
        accountBalance = notes;
        noteNumberView.setText(StringFormatUtil.format(getString(R.string.note_number), accountBalance));
    }

    @Override
    public void onExchangeSuccess() {
        ToastUtil2.showToast(this, getString(R.string.exchange_success), 0);
    }

    @Override
    public void onExchangeFail(String str) {
        logger.logFormat("exchangeFail retMsg = %s ", str);
        // A non-empty server message is shown as is; a null or empty one falls back to the generic
        // exchange-failed text.
        if(!StringUtils.isEmpty(str))
        {
            ToastUtil2.showToast(this, str, 0);
        }
        else
        {
            ToastUtil2.showToast(this, getString(R.string.exchange_fail), 0);
        }
    }

    @Override
    public void showExchangeDialog(final ExchangeAmountInfo info) {
        // The prompt embeds the option's ticket and diamond counts.
        String message = StringFormatUtil.format(getString(R.string.exchange_choice_hint), info.getTicket(), info.getDiamond());
        NormalDialogFragment dialog = NormalDialogFragment.newInstance(getString(R.string.hint), message, 3);
        dialog.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
            @Override
            public void onCancel(NormalDialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }

            @Override
            public void onConfirm(NormalDialogFragment dialogFragment) {
                dialogFragment.dismiss();
                // Reads accountBalance when the user confirms, not when the dialog was built.
                presenter.exchange(accountBalance, info.getTicket(), info.getDiamond());
            }

            @Override
            public void onHint(NormalDialogFragment normalDialogFragment) {
                NormalDialogFragment.OnButtonClickListener.super.onHint(normalDialogFragment);
            }
        });
        dialog.show(getSupportFragmentManager(), "showExchangeDialog");
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void showAmountList(List<ExchangeAmountInfo> amountList) {
        // Makes visible again the views that refreshNoteNumber hides after a load error.
        exchangeListView.setVisibility(View.VISIBLE);
        customExchangeButton.setVisibility(View.VISIBLE);

        // Refilled in place because the adapter keeps a reference to this list; an empty argument
        // leaves the list empty but still visible.
        this.amountList.clear();
        this.amountList.addAll(amountList);
        amountAdapter.notifyDataSetChanged();
    }

    private void initView() {
        setActivityTitle(getString(R.string.exchange_yuebi));
        setBackButtonEnable(true);

        // UI
        noteNumberView = (TextView) findViewById(R.id.tv_note_number);
        allExchangeView = (TextView) findViewById(R.id.tv_all_exchange);
        customExchangeButton = (Button) findViewById(R.id.btn_exchange_custom);
        exchangeListView = (ListView) findViewById(R.id.lv_exchange_choice);

        // 数据
        amountAdapter = new ExchangeAdapter(this, amountList);
        exchangeListView.setAdapter(amountAdapter);

        // Shows the initial balance of 0 until setNoteCount arrives.
        noteNumberView.setText(StringFormatUtil.format(getString(R.string.note_number), accountBalance));
    }

    private void setup() {
        customExchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomExchangeDialog();
            }
        });

        allExchangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllExchangeDialog();
            }
        });

        exchangeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped option goes to the presenter, which decides what follows;
                // showExchangeDialog is the view callback that asks the user to confirm a single
                // option.
                presenter.selectExchangeAmount((ExchangeAmountInfo) amountAdapter.getItem(position));
            }
        });
    }

    //全部兑换对话框
    private void showAllExchangeDialog() {
        // The network is checked before the dialog opens and again when the exchange is requested,
        // since the connection can drop while the dialog is open.
        if (!status.isNetAvailable()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
            return;
        }
        //弹出对话框数据
        AllExchangeDialog tAllExchangeDialog = new AllExchangeDialog();
        // The dialog receives the balance as it is now; the exchange call itself re-reads
        // accountBalance.
        tAllExchangeDialog.setAccountBalanceValue(accountBalance);
        tAllExchangeDialog.setDialogListener(new AllExchangeDialog.OnClickDialogListener() {

            @Override
            public void OnCancel(AllExchangeDialog theDialog) {
                theDialog.dismiss();

            }

            @Override
            public void OnExecuteExchange(AllExchangeDialog theDialog, long ticket, long diamonds) {
                if (!status.isNetAvailable()) {
                    ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
                    return;
                }
                // The dialog is dismissed only after the network check passes, so the user can
                // retry from the same dialog.
                theDialog.dismiss();
                //执行兑换
                presenter.exchange(accountBalance, ticket, diamonds);
            }
        });
        tAllExchangeDialog.show(getSupportFragmentManager(), "showAllExchangeDialog");
    }

    //自定义兑换数量对话框
    private void showCustomExchangeDialog() {
        // Unlike exchange-all, no network check happens before this dialog opens; it runs only
        // when the exchange is requested.
        CustomExchangeDialog tCustomExchangeDialog = new CustomExchangeDialog();
        tCustomExchangeDialog.setAccountBalanceValue(accountBalance);
        tCustomExchangeDialog.setDialogListener(new CustomExchangeDialog.OnClickDialogListener() {
            @Override
            public void OnCancel(CustomExchangeDialog theDialog) {
                theDialog.dismiss();
            }

            @Override
            public void OnExecuteExchange(CustomExchangeDialog theDialog, long ticket, long diamonds) {
                if (!status.isNetAvailable()) {
                    ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
                    return;
                }
                theDialog.dismiss();
                //执行兑换
                presenter.exchange(accountBalance, ticket, diamonds);
            }
        });
        tCustomExchangeDialog.show(getSupportFragmentManager(), "showCustomExchangeDialog");
    }

    private void refreshNoteNumber() {
        // Redraws the last known balance and hides the exchange choices; the exchange-all view
        // stays visible.
        noteNumberView.setText(StringFormatUtil.format(getString(R.string.note_number), accountBalance));
        exchangeListView.setVisibility(View.GONE);
        customExchangeButton.setVisibility(View.GONE);
    }

    private void showErrorToast(Throwable throwable) {
        if (throwable instanceof HttpResultException) {
            HttpResultException noticeException = (HttpResultException) throwable;
            // Network failure and timeout map to the network-anomaly message; every other HTTP
            // result and any non-HTTP throwable map to the generic operation-failed message.
            if (!(noticeException.getResult() == HttpResultCallback.HttpDownloaderResult.eNetworkFailure ||
                    noticeException.getResult() == HttpResultCallback.HttpDownloaderResult.eNetworkTimeOut)) {
                ToastUtil2.showToast(this, getString(R.string.oper_result_failed), 0);
            } else {
                ToastUtil2.showToast(this, getString(R.string.http_network_anomaly), 0);
            }
        } else {
            ToastUtil2.showToast(this, getString(R.string.oper_result_failed), 0);
        }
    }


    /**
     * Static entry point for starting this screen from another activity.
     */
    public static void launch(BaseFragmentActivity fragmentActivity) {
        fragmentActivity.startActivity(new Intent(fragmentActivity, ExchangeActivity.class));
    }

    @Override
    public String pageName() {
        return "exchangejewel";
    }
}
