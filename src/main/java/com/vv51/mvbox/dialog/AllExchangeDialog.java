/*
 * Centered confirmation dialog that exchanges a note balance for yuebi. The caller sets the
 * balance and a listener before showing. onCreateDialog builds the views and asks the HTTP data
 * source for the yuebi amount. A successful reply updates the amount and enables confirm, and the
 * buttons report cancel or the exchange (notes and yuebi) to the listener.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.CalcuExchangeNoteRsp;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AllExchangeDialog extends BaseCenterDialogFragment {

    private TextView m_tvCancel;
    private TextView m_tvConfirm;
    private TextView m_tvExYuebiCount;
    private TextView m_tvAccountNote;
    private DataSourceHttpApi m_DataSourceHttpApi;
    private OnClickDialogListener m_dialogListener;
    /**
     * Keeps every rate request's subscription so onDetach can cancel those still running.
     */
    private List<Subscription> m_subscriptionList = new ArrayList<>();
    private long m_toExYueBiCount = 0;
    private long m_accountNoteCount = 0;

    private View.OnClickListener m_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_cancel) {

                if (m_dialogListener != null) {
                    m_dialogListener.OnCancel(AllExchangeDialog.this);
                }

            } else if (id == R.id.tv_confirm) {

                if (m_dialogListener != null) {
                    // Passes the balance and the last yuebi amount from the server; confirm is
                    // only enabled after a successful rate reply.
                    m_dialogListener.OnExecuteExchange(AllExchangeDialog.this, m_accountNoteCount, m_toExYueBiCount);
                }

            }
        }
    };

    //根据音符计算乐币
    private void calcuRate(long accountBalanceValue) {
        log.infoFormat("calcuRate note ---> %d", accountBalanceValue);

        // A zero balance skips the request and shows 0 yuebi, leaving confirm disabled as initView
        // set it.
        if (accountBalanceValue == 0) {
            m_toExYueBiCount = 0;
            m_tvExYuebiCount.setText(StringFormatUtil.format(getString(R.string.all_exchange_yuebi_number), m_toExYueBiCount));
            return;
        }

        // Results are observed on the main thread because onNext writes to TextViews.
        Subscription subscription = m_DataSourceHttpApi
                .calcuExchangeRate(accountBalanceValue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CalcuExchangeNoteRsp>() {
                    @Override
                    public void onCompleted() {
                        log.info("calcuExchangeRate onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("calcuExchangeRate onError");
                    }

                    @Override
                    public void onNext(CalcuExchangeNoteRsp rsp) {

                        log.info("calcuExchangeRate onNext rsp retCode " + rsp.getRetCode() + " retMsg " + rsp.getRetMsg());

                        // Only return code 1000 is logged as success and updates the amount; other
                        // codes and onError only log, so confirm stays disabled.
                        if (1000 == rsp.getRetCode()) {

                            log.info("calcuExchangeRate onNext rsp Success");
                            m_toExYueBiCount = rsp.getDiamond();
                            m_tvExYuebiCount.setText(StringFormatUtil.format(getString(R.string.all_exchange_yuebi_number), m_toExYueBiCount));
                            m_tvConfirm.setEnabled(true);

                        } else {

                            log.error("calcuExchangeRate onNext rsp Fail");

                        }
                    }
                });
        m_subscriptionList.add(subscription);
    }

    private void initView(View view) {
        m_tvAccountNote = view.findViewById(R.id.tv_all_exchange_account_note);
        m_tvExYuebiCount = view.findViewById(R.id.tv_all_exchange_yuebi_number);
        m_tvExYuebiCount.setText(StringFormatUtil.format(getString(R.string.all_exchange_yuebi_number), m_toExYueBiCount));
        m_tvConfirm = view.findViewById(R.id.tv_confirm);
        // Confirm starts disabled until a rate is received.
        m_tvConfirm.setEnabled(false);
        m_tvCancel = view.findViewById(R.id.tv_cancel);
        // Reads m_accountNoteCount now, so setAccountBalanceValue must be called before the dialog
        // is created.
        m_tvAccountNote.setText(StringFormatUtil.format(getString(R.string.account_note), m_accountNoteCount));
    }

    private void setup() {
        m_tvConfirm.setOnClickListener(m_OnClickListener);
        m_tvCancel.setOnClickListener(m_OnClickListener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = View.inflate(getActivity(), R.layout.all_exchange_dialog, null);

        initView(view);
        setup();

        // The data source must be fetched before calcuRate below, which uses it for the request.
        m_DataSourceHttpApi = VVApplication.getApplicationLike()
                .getServiceFactory()
                .getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);

        calcuRate(m_accountNoteCount);
        return createCenterDialog(view);
    }

    //中间执行接口回调
    public interface OnClickDialogListener {

        void OnCancel(AllExchangeDialog dialog);

        void OnExecuteExchange(AllExchangeDialog dialog, long m_exchangeNum, long m_yuebiCount);

    }

    @Override
    public void onDetach() {
        // Cancels pending requests so a late reply does not touch views of a detached dialog.
        for (Subscription subscription : m_subscriptionList) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        super.onDetach();
    }

    //传递音符进来
    public void setAccountBalanceValue(long accountBalanceValue) {
        // Only stored here; both the shown balance and the rate request read it when the dialog is
        // created.
        m_accountNoteCount = accountBalanceValue;
    }

    public void setDialogListener(OnClickDialogListener listener) {
        m_dialogListener = listener;
    }

}
