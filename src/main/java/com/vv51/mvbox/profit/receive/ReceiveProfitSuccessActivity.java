/*
 * Shows the result of a completed receive: the account name and amount passed in by startSuccess.
 * startSuccess writes the "weixin_account" and "receive_money" extras, initParams reads them back,
 * initView formats them into the two labels, and the complete button closes the screen.
 */
package com.vv51.mvbox.profit.receive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

/**
 * 领取收益成功页面
 *
 */
public class ReceiveProfitSuccessActivity extends BaseFragmentActivity {

    private TextView weixinAccountText;
    private TextView receiveMoneyText;
    private Button completeButton;

    private double receiveMoney = 0;
    private String weixinAccount = "";


    @Override
    public String pageName() {
        return "receiveprofitsuccess";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance finishes instead of restoring its state.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_receive_profit_success);

        initParams();
        initView();
        setup();
    }

    /**
     * 初始化一些参数
     */
    private void initParams(){
        Intent intent = getIntent();
        if(intent != null){
            // Falls back to 0 when the extra is absent.
            receiveMoney = intent.getDoubleExtra("receive_money",0);
            // Null when the extra is absent, replacing the "" default.
            weixinAccount = intent.getStringExtra("weixin_account");
        }
    }

    /**
     * 初始化一些View
     */
    private void initView(){
        setActivityTitle(R.string.receive_profit_success);
        setBackButtonEnable(true);
        weixinAccountText = (TextView)findViewById(R.id.tv_receice_profit_weixin_account);
        receiveMoneyText = (TextView)findViewById(R.id.tv_receice_profit_money);
        completeButton = (Button)findViewById(R.id.btn_receice_profit_complete);

        weixinAccountText.setText(StringFormatUtil.format(getString(R.string.receive_profit_weixin_account),weixinAccount));
        receiveMoneyText.setText(StringFormatUtil.format(getString(R.string.receive_profit_money),receiveMoney));
    }

    /**
     * 跳转到领取收益成功页面
     * @param activity  当前Activity
     * @param weixinAccount 微信号
     * @param receiveMoney   领取的金额
     */
    public static void startSuccess(Activity activity,String weixinAccount,double receiveMoney){
        Intent intent = new Intent(activity,ReceiveProfitSuccessActivity.class);
        // These extra keys must match those read in initParams.
        intent.putExtra("weixin_account",weixinAccount);
        intent.putExtra("receive_money",receiveMoney);
        activity.startActivity(intent);
    }

    /**
     * 设置监听器
     */
    private void setup(){
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen, returning to whatever started it.
                finish();
            }
        });
    }
}
