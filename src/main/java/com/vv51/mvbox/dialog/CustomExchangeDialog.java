/*
 * Shows a centered dialog where the user types a number of notes. After input pauses, the server
 * converts it to a diamond count, which then enables the confirm button. A TextWatcher normalizes
 * each edit, limits it to the configured maximum and posts a delayed message. The Handler then
 * passes the value to calcuRate, which starts an Rx HTTP request and updates the views from the
 * response. Confirm passes the entered value and the last computed count to an
 * OnClickDialogListener. onDetach cancels pending messages and open subscriptions.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.CalcuExchangeNoteRsp;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.KeyboardUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

@StatusBarStyle(type = StatusBarType.NONE)
public class CustomExchangeDialog extends BaseCenterDialogFragment {

    private Conf m_Conf;
    private RepositoryService m_RepositoryService;
    private DataSourceHttpApi m_DataSourceHttpApi;

    /**
     * Bundle key that carries the debounced note value from the TextWatcher to the Handler.
     */
    private static final String NOTE = "note";
    private TextView m_tvAccountNote;
    private EditText m_etInputNoteCount;
    private TextView m_tvInputNote;
    private TextView m_tvExYuebiCount;
    private TextView m_tvConfirm;
    private TextView m_tvCancel;

    private OnClickDialogListener m_dialogListener;
    private List<Subscription> m_subscriptionList = new ArrayList<>();

    private final int MSG_CALCU_NOTE = 1;
    /**
     * Diamond count from the last successful rate response. It is reset to 0 for a zero input and
     * passed to OnExecuteExchange on confirm.
     */
    private long m_toExYueBiCount = 0;
    /**
     * Account balance shown once in initView, so setAccountBalanceValue must be called before the
     * dialog is created.
     */
    private long m_accountNoteCount = 0;
    /**
     * Last accepted digit string; confirm parses this, not the raw field text.
     */
    private String m_strNote = "";

    /**
     * Receives the delayed MSG_CALCU_NOTE posted by the watcher and passes its note value to
     * calcuRate.
     */
    private Handler m_Handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CALCU_NOTE: {
                    long note = msg.getData().getLong(NOTE);
                    calcuRate(note);
                    return true;
                }
                default:
                    return false;
            }
        }
    });

    //计算汇率
    private void calcuRate(final long note) {
        log.infof("calcuRate note ---> %d", note);
        // A zero input needs no request: the count shows 0, and confirm stays disabled because the
        // watcher already disabled it.
        if (note == 0) {
            m_toExYueBiCount = 0;
            m_tvExYuebiCount.setText(StringFormatUtil.format(getString(R.string.exchange_yuebi_number), m_toExYueBiCount));
            return;
        }
        // Results are observed on the main thread because onNext updates views. Failures are only
        // logged, so confirm stays disabled.
        Subscription subscription = m_DataSourceHttpApi.calcuExchangeRate(note)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CalcuExchangeNoteRsp>() {
                    @Override
                    public void onCompleted() {
                        log.info("calcuExchangeRate onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error("calcuExchangeRate onError");
                        if (Const.debugBuild) {
                            log.exception(e, "calcuExchangeRate  onError");
                        }
                    }

                    @Override
                    public void onNext(CalcuExchangeNoteRsp rsp) {
                        log.info("calcuExchangeRate onNext rsp retCode " + rsp.getRetCode() + " retMsg " + rsp.getRetMsg());
                        // Drops a stale response: the watcher rewrites the field to the normalized
                        // number, so a mismatch means the user has typed something else since this
                        // request.
                        if (!String.valueOf(note).equals(m_etInputNoteCount.getText().toString())) {
                            return;
                        }
                        // Only return code 1000 counts as success. Any other code leaves the
                        // previous count on screen and confirm disabled.
                        if (1000 == rsp.getRetCode()) {
                            log.info("calcuExchangeRate onNext rsp Success");
                            m_toExYueBiCount = rsp.getDiamond();
                            m_tvExYuebiCount.setText(StringFormatUtil.format(getString(R.string.exchange_yuebi_number), m_toExYueBiCount));
                            m_tvConfirm.setEnabled(true);
                        } else {
                            log.error("calcuExchangeRate onNext rsp Fail");
                        }
                    }
                });
        // Kept so onDetach can unsubscribe any request still in flight.
        m_subscriptionList.add(subscription);

    }

    private TextWatcher m_textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Debounce: each edit cancels the pending message, so calcuRate runs only after 600 ms
            // with no further typing.
            m_Handler.removeMessages(MSG_CALCU_NOTE);
            // Any edit invalidates the previous count until a matching response arrives.
            m_tvConfirm.setEnabled(false);
            if (!StringUtils.isEmpty(s.toString())) {
                String sNote = s.toString();
                // Text that fails the numeric check does not replace m_strNote, so the last
                // accepted digits are kept.
                if (StringUtils.isNumeric(sNote)) {
                    m_strNote = sNote;
                }
                long note;
                try {
                    note = Long.parseLong(m_strNote);
                } catch (NumberFormatException e) {
                    // Parsing fails either when m_strNote is still empty (the value becomes 0) or
                    // when the digits exceed the long range (the value becomes Long.MAX_VALUE).
                    // The clamp below then brings that value down to the maximum.
                    note = m_strNote.isEmpty() ? 0 : Long.MAX_VALUE;
                    m_strNote = note + "";
                }
                log.debugf("onTextChanged note %d", note);
                log.debugf("onTextChanged m_strNote %s", m_strNote);
                // Example: with a configured maximum of 5000, typing 99999 gives note 5000, and
                // the field is rewritten to show 5000.
                if (note > m_Conf.getMaxExNoteNumSingle()) {//越界处理
                    note = m_Conf.getMaxExNoteNumSingle();
                    m_strNote = note + "";
                }
                Message msg = m_Handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putLong(NOTE, note);
                msg.setData(bundle);
                msg.what = MSG_CALCU_NOTE;
                m_Handler.sendMessageDelayed(msg, 600);
                // The watcher is removed while the text is rewritten; otherwise setText would call
                // onTextChanged again and re-enter this method.
                m_etInputNoteCount.removeTextChangedListener(m_textWatcher);
                m_etInputNoteCount.setText(StringFormatUtil.format("%s", note + ""));
                // Keeps the cursor at the end after the text is replaced.
                m_etInputNoteCount.setSelection(m_etInputNoteCount.getText().length());
                m_etInputNoteCount.addTextChangedListener(m_textWatcher);
                m_tvInputNote.setVisibility(View.VISIBLE);
            } else {
                // Clearing the field resets the stored value and shows the default count text. Any
                // pending request was already cancelled above.
                m_strNote = "";
                m_tvExYuebiCount.setText(getString(R.string.exchanged_default_yuebi_count));
                m_tvInputNote.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private View.OnClickListener m_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The keyboard is hidden for either button before its action runs.
            KeyboardUtil.hideSoftInput(getContext(), m_etInputNoteCount);
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                if (m_dialogListener != null) {
                    m_dialogListener.OnCancel(CustomExchangeDialog.this);
                }
            } else if (id == R.id.tv_confirm) {
                // Ignores confirm on an empty field; m_strNote is empty then, and parsing it would
                // throw.
                if (StringUtils.isEmpty(m_etInputNoteCount.getText().toString())) {
                    return;
                }
                long inputNote = Long.parseLong(m_strNote);
                if (m_dialogListener != null) {
                    m_dialogListener.OnExecuteExchange(CustomExchangeDialog.this, inputNote, m_toExYueBiCount);
                }
            }
        }
    };

    private void initView(View view) {
        m_tvAccountNote = view.findViewById(R.id.tv_account_note);
        m_etInputNoteCount = view.findViewById(R.id.et_input_note_count);
        m_tvInputNote = view.findViewById(R.id.tv_input_note);
        m_tvInputNote.setVisibility(View.INVISIBLE);
        m_tvExYuebiCount = view.findViewById(R.id.tv_exchanged_yuebi_count);
        m_tvConfirm = view.findViewById(R.id.tv_confirm);
        m_tvConfirm.setEnabled(false);
        m_tvCancel = view.findViewById(R.id.tv_cancel);
        // The balance is formatted into the view only here, once, when the dialog is created.
        m_tvAccountNote.setText(StringFormatUtil.format(getString(R.string.account_note), m_accountNoteCount));
    }

    private void setup() {
        m_etInputNoteCount.addTextChangedListener(m_textWatcher);
        m_tvConfirm.setOnClickListener(m_OnClickListener);
        m_tvCancel.setOnClickListener(m_OnClickListener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.custom_exchange_dialog, null);
        // The views and listeners are set up before the services are fetched. m_Conf is first read
        // by the watcher, which runs only on a later text change.
        initView(view);
        setup();

        VVApplication vvAppLike = VVApplication.getApplicationLike();
        m_Conf = vvAppLike.getServiceFactory().getServiceProvider(Conf.class);
        m_RepositoryService = vvAppLike.getServiceFactory().getServiceProvider(RepositoryService.class);
        m_DataSourceHttpApi = m_RepositoryService.getDataSource(DataSourceHttpApi.class);
        return createCenterDialog(view);
    }

    @Override
    public void onDetach() {
        // Stops open rate requests and drops queued debounce messages, so neither touches the
        // views after the fragment is detached.
        for (Subscription item : m_subscriptionList) {
            if (!item.isUnsubscribed()) {
                item.unsubscribe();
            }
        }
        if (m_Handler != null) {
            m_Handler.removeCallbacksAndMessages(null);
        }
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        showSoftInput();
    }

    private void showSoftInput() {
        // The short delay lets the dialog's window take focus before the field requests focus and
        // the keyboard is shown.
        m_etInputNoteCount.postDelayed(new Runnable() {
            @Override
            public void run() {
                m_etInputNoteCount.setFocusable(true);
                m_etInputNoteCount.setFocusableInTouchMode(true);
                m_etInputNoteCount.requestFocus();
                m_etInputNoteCount.requestFocusFromTouch();
                KeyboardUtil.showSoftInput(getContext(), m_etInputNoteCount);
            }
        }, 10);
    }

    /**
     * 设置账户余额音符数
     */
    public void setAccountBalanceValue(long accountNote) {
        // Must be called before the dialog is created, because initView reads this value only
        // once.
        m_accountNoteCount = accountNote;
    }

    /**
     * 监听按钮
     */
    public void setDialogListener(OnClickDialogListener dialogListener) {
        m_dialogListener = dialogListener;
    }

    public interface OnClickDialogListener {
        void OnCancel(CustomExchangeDialog dialog);

        void OnExecuteExchange(CustomExchangeDialog dialog, long noteValue, long yueBiCount);
    }
}
