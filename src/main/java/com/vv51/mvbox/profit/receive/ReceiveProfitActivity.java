/*
 * Shows a form for taking a profit amount out to a bound account, and talks to a
 * PlayControlCallback presenter. Typed text is parsed into receiveMoney and handed to the
 * presenter 600 ms after the last keystroke. The presenter answers through the
 * AnonymousRelationshipTable callbacks (updateExpendNote, showTodayCanReceiveMoney, showAgreed,
 * showReceiveSuccess, showError), which refresh the labels and the confirm button. The static
 * checkRealNameAuth queries real-name state for the logged-in user and opens this screen through
 * startReceiveProfit when the state equals 1.
 */
package com.vv51.mvbox.profit.receive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.musicbox.BaseWebActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.RealNameRsp;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.KeyboardUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.vvlive.selfview.EmojiconEditText;

import logging.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

import profitcontract.AnonymousRelationshipTable;
import profitcontract.CareGroupTable;
import profitcontract.PlayControlCallback;


/**
 * 领取收益页面
 *
 */
public class ReceiveProfitActivity extends BaseFragmentActivity implements AnonymousRelationshipTable {

    /**
     * Static so that the static checkRealNameAuth can log as well as the instance.
     */
    private static Logger logger = Logger.getLogger(ReceiveProfitActivity.class);

    /**
     * Only assigned in setPresenter; onResume, the handler and the listeners call it without a
     * null check, so it has to be set before onResume and before any input arrives.
     */
    private PlayControlCallback presenter;

    private final int sourceType = 1;

    private Conf conf;

    private EmojiconEditText receiveMoneyInput;
    private Button sureReceiveButton;
    private TextView bindWeixinText;
    private TextView expendNoteText;
    private TextView todayCanReceiveText;
    private TextView todayReceiveHelpText;
    private CheckBox agreeCheckBox;
    private TextView exchangeAgreementText;
    private LinearLayout llContainer;
    private BaseSimpleDrawee userImg;
    private TextView userNameText;

    private boolean agreed = false;
    private String wxUserName ="";
    private String wxUserImg ="";

    /**
     * Last value parsed from the input, or 0 when the text is empty or does not parse; read by the
     * handler, the confirm click and showReceiveSuccess.
     */
    private double receiveMoney = 0;
    private double todayCanReceiveMoney = 0;

    // 输入停止 600ms 后再通知 presenter 更新金额
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 1 is handled here; returning false for other codes lets the Handler's
            // own handleMessage run.
            if(msg.what != 1){
                return false;
            }

            // Reads receiveMoney when the message is delivered, so the presenter gets the value
            // from the latest keystroke.
            presenter.updateReceiveMoney(receiveMoney);
            return true;
        }
    });

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cancels any pending update so every keystroke restarts the 600 ms wait; typing "1",
            // "12", "12.5" 200 ms apart sends one update with 12.5, 600 ms after the last key.
            handler.removeMessages(1);
            // Stays disabled until the presenter answers through updateExpendNote.
            sureReceiveButton.setEnabled(false);
            String strReceiveMoney = s.toString();
            if(!StringUtils.isEmpty(strReceiveMoney)){
                try {
                    // Input such as "." throws NumberFormatException and falls back to 0.
                    receiveMoney = Double.parseDouble(strReceiveMoney);
                } catch (NumberFormatException e) {
                    receiveMoney = 0;
                }
            }else{
                receiveMoney = 0;
            }
            handler.sendEmptyMessageDelayed(1,600);
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * One listener for four views (registered in setup), dispatched by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.btn_sure_receive){
                // Sends the last parsed amount held in receiveMoney.
                presenter.requestReceive(receiveMoney);
            }else if(id == R.id.tv_exchange_agreement){
                openExchangeAgreement();
            }else if(id == R.id.ll_container){
                // A tap on the background container hides the soft keyboard.
                KeyboardUtil.hideKeyboard(ReceiveProfitActivity.this,llContainer);
            }else if(id == R.id.tv_today_can_receive_money_help_explain){
                showTodayReceiveHelp();
            }
        }
    };

    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Forwards the checkbox state; the presenter reports back through showAgreed.
            presenter.onAgreeChanged(isChecked);
        }
    };

    /**
     * Looks up real-name state for the current user id and handles the response on the main
     * thread. On retCode 1000 with auth state 1 it opens the receive screen; errors are only
     * logged.
     */
    public static void checkRealNameAuth(final Activity activity){
        logger.info("isRealNameAuth");
        VVApplication vvApplication = VVApplication.getApplicationLike();
        vvApplication.getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class)
                .getQueryRealNameRsp(vvApplication.getServiceFactory().getServiceProvider(LoginManager.class).queryUserInfo().getUserId())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RealNameRsp>() {
            @Override
            public void onNext(RealNameRsp realNameRsp) {
                logger.infoFormat("getQueryRealNameRsp onNext rsp retCode = %d retMsg = %s WxNickName = %s ",realNameRsp.getRetCode(),realNameRsp.getRetMsg(),realNameRsp.getUserChannelInfo().getWxNickName());

                if(1000 == realNameRsp.getRetCode()){

                    // This local shadows the parameter inside the if block, so the screen is
                    // started from the application's current activity.
                    Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
                    if(realNameRsp.getUserChannelInfo().getRealNameAuthState() == 1){
                        ReceiveProfitActivity.startReceiveProfit(activity, realNameRsp.getUserChannelInfo().getWxNickName(),realNameRsp.getUserChannelInfo().getUserWxImg());

                    }


                }
                // Outside the if block this is the parameter again, so a BaseWebActivity caller is
                // finished whatever the retCode.
                if (activity instanceof BaseWebActivity) {
                    activity.finish();
                }
            }

            @Override
            public void onCompleted() {
                logger.info("getQueryRealNameRsp onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                logger.error(e,"getQueryRealNameRsp onError");
            }
        });
    }

    private void showTodayReceiveHelp(){
        // Without a network it shows a toast and returns before opening the help page.
        if(!getServiceProvider(Status.class).isNetAvailable()){
            ToastUtil2.show(this,getString(R.string.ui_show_send_msg_network_not_ok),Toast.LENGTH_SHORT);
            return;
        }

        String title = getString(R.string.today_can_receive_money_help_explain_title);
        String url = getServiceProvider(Conf.class).getTodayReceiveMoneyHelpExplainUrl();
        WebPageActivity.openWebPageByUrl(this, url, title);
    }

    public static void startReceiveProfit(Activity activity,String wxUserName,String wxUserImg){
        Intent intent = new Intent(activity,ReceiveProfitActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task and removes the
        // activities above it instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // These extra keys must match the ones read in initParams.
        intent.putExtra("WXUserName",wxUserName);
        intent.putExtra("WXUserImg",wxUserImg);
        activity.startActivity(intent);
    }

    /**
     * 打开交换协议
     */
    private void openExchangeAgreement(){
        WebPageActivity.openWebPageByUrl(this, conf.getExchangeAgreement(),getString(R.string.usage_agreement_of_vvmusic_exchange));
    }

    @Override
    public String pageName() {
        return "receiveprofit";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes instead of restoring, returning before any view is
        // inflated.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_receive_profit);

        conf = getServiceProvider(Conf.class);

        // The CareGroupTable instance is built with this activity and not kept in a field.
        new CareGroupTable(this);

        // Order matters: initView reads the name and image set by initParams, and setup needs the
        // views found by initView.
        initParams();
        initView();
        setup();
    }

    private void initParams(){
        Intent intent = getIntent();
        if(intent != null){
            // getStringExtra yields null when an extra is absent, which replaces the "" defaults.
            wxUserName = intent.getStringExtra("WXUserName");
            wxUserImg = intent.getStringExtra("WXUserImg");
        }
    }

    private void initView(){
        setActivityTitle(getString(R.string.receive_profit));
        setBackButtonEnable(true);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        userImg = (BaseSimpleDrawee)findViewById(R.id.sd_user_img);
        userNameText = (TextView)findViewById(R.id.tv_user_name);
        bindWeixinText = (TextView) findViewById(R.id.tv_banding_weixin_account);
        receiveMoneyInput = (EmojiconEditText)findViewById(R.id.ed_receive_money);
        expendNoteText = (TextView)findViewById(R.id.tv_expend_note);
        todayCanReceiveText = (TextView)findViewById(R.id.tv_today_can_receive_money);
        todayReceiveHelpText = (TextView)findViewById(R.id.tv_today_can_receive_money_help_explain);
        sureReceiveButton = (Button)findViewById(R.id.btn_sure_receive);
        agreeCheckBox = (CheckBox)findViewById(R.id.cbx_agree_agreement);
        exchangeAgreementText = (TextView)findViewById(R.id.tv_exchange_agreement);

        // setFlags replaces every existing paint flag with underline alone.
        exchangeAgreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreeCheckBox.setClickable(true);
        // Placeholder values of 0 and 0.00 stay until the presenter reports real figures.
        expendNoteText.setText(StringFormatUtil.format(getString(R.string.this_expend_note),0));
        todayCanReceiveText.setText(StringFormatUtil.format(getString(R.string.today_can_receive_money),0.00));

        userImg.setTag(R.id.tag_source, "receive_profit");
        userImg.setTag(R.id.tag_id,wxUserName);
        FrescoImageLoader.loadImage(userImg, wxUserImg);
        userNameText.setText(wxUserName);
        bindWeixinText.setText(StringFormatUtil.format(getString(R.string.receive_profit_to_weixin),wxUserName));

        // Disabled until updateExpendNote sees non-empty input.
        sureReceiveButton.setEnabled(false);
    }

    private void setup(){
        receiveMoneyInput.addTextChangedListener(textWatcher);
        sureReceiveButton.setOnClickListener(clickListener);
        agreeCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        exchangeAgreementText.setOnClickListener(clickListener);
        llContainer.setOnClickListener(clickListener);
        todayReceiveHelpText.setOnClickListener(clickListener);
    }

    @Override
    public void showAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    @Override
    public void setPresenter(PlayControlCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showReceiveSuccess() {
        // Passes the amount as it stands in receiveMoney when the presenter reports success.
        ReceiveProfitSuccessActivity.startSuccess(this,wxUserName,receiveMoney);
    }

    @Override
    public void updateExpendNote(long expend) {
        expendNoteText.setText(StringFormatUtil.format(getString(R.string.this_expend_note),expend));
        // Enabling depends only on the text being non-empty, not on its parsed value: "." enables
        // the button while receiveMoney is 0.
        if(!StringUtils.isEmpty(receiveMoneyInput.getText().toString())){
            sureReceiveButton.setEnabled(true);
        }else{
            sureReceiveButton.setEnabled(false);
        }
    }

    @Override
    public void showError(String msg) {
        // Null or empty messages fall back to the generic failure string.
        if(!StringUtils.isEmpty(msg)){
            ToastUtil2.show(this,msg,Toast.LENGTH_SHORT);
        }else{
            ToastUtil2.show(this,getString(R.string.oper_result_failed),Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and drops every pending message, so no delayed amount update runs
        // after destruction.
        if (presenter != null) {
            presenter.detach();
        }
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the web pages and the success screen.
        presenter.start();
    }

    @Override
    public void showTodayCanReceiveMoney(double todayCanReceiveMoney){
        this.todayCanReceiveMoney = todayCanReceiveMoney;
        todayCanReceiveText.setText(StringFormatUtil.format(getString(R.string.today_can_receive_money),todayCanReceiveMoney));
    }
}
