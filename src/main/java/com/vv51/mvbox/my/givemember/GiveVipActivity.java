/*
 * Screen for buying a VIP membership as a gift for another user. The recipient is identified
 * either by a number typed in or by a user passed in the launch intent. onCreate builds the views,
 * wires one shared click listener and the option-list selection listener, then starts a presenter.
 * Results arrive through the GiveVipView callbacks implemented here: showUserInfo fills the
 * recipient card and onBuyListLoaded fills the purchase options. The chosen option's item ID,
 * count and price live in fields. A payment click sets the channel code, and submitOrder passes
 * those fields to presenter.createOrder, with the recipient ID read back from the displayed
 * number.
 */
package com.vv51.mvbox.my.givemember;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.MyGridListAdapter;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.entities.BuyMusicMoneyBean;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.IConstExt;
import com.vv51.mvbox.util.KeyboardUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import buyvip.BuyNumberAdapter;
import givevip.GiveVipPresenter;
import givevip.GiveVipPresenterImpl;
import givevip.GiveVipView;
import logging.Logger;
import payment.PayStat;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 赠送会员界面
 */
@StatusBarStyle(isDark = true, type = StatusBarType.PIC, paddingOffsetId = "ll_root_head_view_layout")
public class GiveVipActivity extends BaseFragmentActivity implements GiveVipView {

    /**
     * Resolved through ARouter in onCreate before initView runs. When feature 60 is enabled, only
     * the Google Pay button is shown and the showMessage and onGiveSuccess toasts are silenced.
     */
    IConstExt constExt;
    /**
     * 输入VVNUMBER布局
     */
    private LinearLayout inputVvNumberLayout;
    /**
     * 用户输入的VVNUMBER
     */
    private EditText vvNumberEdit;
    /**
     * 确定输入VVNUMBER
     */
    private Button sureInputButton;
    /**
     * 切换使用VVNUMBER输入的方式
     */
    private LinearLayout switchVvNumberLayout;
    /**
     * 包含用户头像等信息布局
     */
    private RelativeLayout personInfoLayout;
    /**
     * 用户头像
     */
    private BaseSimpleDrawee headIcon;
    /**
     * 用户名称
     */
    private TextView userNameText;
    /**
     * VVNUMBER
     */
    private TextView vvNumberText;
    /**
     * 购买数量列表
     */
    private ListView buyNumberList;
    /**
     * 微信支付
     */
    private RelativeLayout wechatPayLayout;
    /**
     * 支付宝支付
     */
    private RelativeLayout alipayPayLayout;
    /**
     * 微信支付图片
     */
    private ImageView weixinPayIcon;
    /**
     * 支付宝支付图片
     */
    private ImageView alipayPayIcon;
    /**
     * Google支付
     */
    private View googlePayView;

    /**
     * 确定付款图片
     */
    private ImageView surePayIcon;
    /**
     * 购买数量adapter
     */
    private BuyNumberAdapter buyAdapter;
    /**
     * 购买列表支付项ID
     */
    private String payItemId;
    /**
     * 购买数量
     */
    private long prodCount;
    /**
     * 购买金额
     */
    private BigDecimal price;

    /**
     * 日志
     */
    private Logger logger = Logger.create(getClass());
    /**
     * 赠送会员Presenter
     */
    private GiveVipPresenter presenter;
    /**
     * LoginManager管理类
     */
    private LoginManager loginManager;
    /**
     * 网络状态
     */
    private Status status;
    /**
     * 购买列表数据
     */
    private List<BuyMusicMoneyBean> buyMusicList = new ArrayList<BuyMusicMoneyBean>();
    /**
     * 是否选择微信支付
     */
    private boolean isWechatPay = true;

    /**
     * PayType
     */
    private int payType = 52;

    /**
     * 当前选中的购买项位置
     */
    private int selectedIndex = 0;

    /**
     * Requires a logged-in user; with no LoginManager or no login it opens the login screen
     * instead of this one. The three extras are read back by initView, where enter_type 0 shows
     * the number input and any other value shows spaceUser's card.
     */
    public static void launch(BaseFragmentActivity activity, int enterType, SpaceUser spaceUser, String sourceFrom) {
        LoginManager loginManager = activity.getServiceProvider(LoginManager.class);
        if (loginManager == null || !loginManager.hasAnyUserLogin()) {
            ActivityUtil.startLogin(activity);
            return;
        }

        Intent intent = new Intent(activity, GiveVipActivity.class);
        intent.putExtra("enter_type", enterType);
        intent.putExtra("space_user", spaceUser);
        intent.putExtra("source", sourceFrom);
        activity.startActivity(intent);
    }

    /**
     * One listener serves all registered views, dispatched by view ID. Each payment branch sets
     * isWechatPay and the channel code (52 WeChat, 70 Alipay, 81 Google Pay), records the channel
     * for the logged-in account, then submits the order.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_give_vip_sure_input) {
                submitVvNumber();
            } else if (id == R.id.ll_give_vip_swtich_vvnumber) {
                switchToVvNumberInput();
            } else if (id == R.id.rl_wechat_pay) {
                onWechatPayClick();
            } else if (id == R.id.rl_alipay_pay) {
                onAlipayPayClick();
            } else if (id == R.id.iv_buy_vip_google_pay) {
                isWechatPay = false;
                payType = 81;
                PayStat.savePayChannel(isWechatPay, loginManager.getStringLoginAccountID());
                submitOrder();
            }
        }
    };

    /**
     * Hides the keyboard first, then parses the typed text as a long. Empty text, non-digits or a
     * value past Long.MAX_VALUE all end in the same toast without reaching the presenter.
     */
    private void submitVvNumber() {
        KeyboardUtil.hideSoftInput(this, vvNumberEdit);
        String vvNumber = vvNumberEdit.getText().toString();
        if (StringUtils.isEmpty(vvNumber)) {
            ToastUtil2.show(this, getString(R.string.please_input_correct_vvnumber), 0);
            return;
        }
        long userId;
        try {
            userId = Long.valueOf(vvNumber);
        } catch (Exception e) {
            ToastUtil2.show(this, getString(R.string.please_input_correct_vvnumber), 0);
            return;
        }
        presenter.loadUserInfo(userId);
    }

    private void onAlipayPayClick() {
        isWechatPay = false;
        payType = 70;
        PayStat.savePayChannel(isWechatPay, loginManager.getStringLoginAccountID());
        submitOrder();
    }

    private void onWechatPayClick() {
        isWechatPay = true;
        payType = 52;
        PayStat.savePayChannel(isWechatPay, loginManager.getStringLoginAccountID());
        submitOrder();
    }

    /**
     * Checks run in order: network, a loaded option list, then a recipient. The recipient ID is
     * recovered from vvNumberText, which showUserInfo fills as "(" + ID + ")", so "(12345)"
     * becomes "12345" and then 12345L. After switchToVvNumberInput that text is empty, and the
     * method returns with no toast. payItemId, prodCount and price come from the last row
     * selection or from onBuyListLoaded.
     */
    private void submitOrder() {
        if (!status.isNetAvailable()) {
            ToastUtil2.show(this, getString(R.string.http_network_failure), 0);
            return;
        }

        if (buyMusicList.isEmpty()) {
            ToastUtil2.show(this, getString(R.string.http_data_error), 0);
            return;
        }

        String vvNumber = vvNumberText.getText().toString().replace("(", "").replace(")", "");
        if (StringUtils.isEmpty(vvNumber)) {
            return;
        }

        long userId;
        try {
            userId = Long.valueOf(vvNumber);
        } catch (Exception e) {
            ToastUtil2.show(this, getString(R.string.please_input_correct_vvnumber), 0);
            return;
        }
        presenter.createOrder(userId, payItemId, payType, prodCount, price);
    }

    /**
     * Returns to number entry and clears the shown recipient. Clearing vvNumberText is what makes
     * submitOrder stop until a new user is shown, and the payment icons are drawn disabled until
     * then.
     */
    private void switchToVvNumberInput() {
        inputVvNumberLayout.setVisibility(View.VISIBLE);
        personInfoLayout.setVisibility(View.GONE);
        weixinPayIcon.setEnabled(false);
        alipayPayIcon.setEnabled(false);
        vvNumberEdit.setText("");
        userNameText.setText("");
        vvNumberText.setText("");
        FrescoImageLoader.setImageRes(headIcon, R.drawable.login_head_new);
    }

    private void initView() {
        setActivityTitle(getString(R.string.give_vip));
        setBackButtonEnable(true);

        inputVvNumberLayout = (LinearLayout) findViewById(R.id.ll_give_vip_input_vvnumber);
        vvNumberEdit = (EditText) findViewById(R.id.ed_give_vip_vvnumber);
        sureInputButton = (Button) findViewById(R.id.btn_give_vip_sure_input);
        switchVvNumberLayout = (LinearLayout) findViewById(R.id.ll_give_vip_swtich_vvnumber);
        personInfoLayout = (RelativeLayout) findViewById(R.id.rl_give_vip_person_info);
        headIcon = (BaseSimpleDrawee) findViewById(R.id.sd_give_vip_head_icon);
        userNameText = (TextView) findViewById(R.id.tv_give_vip_user_name);
        vvNumberText = (TextView) findViewById(R.id.tv_give_vip_vvnumber);
        buyNumberList = (ListView) findViewById(R.id.lv_buy_number);
        wechatPayLayout = (RelativeLayout) findViewById(R.id.rl_wechat_pay);
        alipayPayLayout = (RelativeLayout) findViewById(R.id.rl_alipay_pay);
        surePayIcon = (ImageView) findViewById(R.id.iv_sure_pay);
        weixinPayIcon = (ImageView) findViewById(R.id.iv_give_vip_weixin_pay);
        alipayPayIcon = (ImageView) findViewById(R.id.iv_give_vip_alipay_pay);

        View feature60RechargeTypeTitleView = findViewById(R.id.recharge_type_title);
        View feature60RechargeTypeItemParentView = findViewById(R.id.recharge_type_item_parent);
        googlePayView = findViewById(R.id.iv_buy_vip_google_pay);

        // onBuyListLoaded refills this same list object in place before notifying the adapter, so
        // the field must keep pointing at the list passed here.
        buyAdapter = new BuyNumberAdapter(this, buyMusicList, "352", false);
        buyNumberList.setAdapter(buyAdapter);
        weixinPayIcon.setEnabled(false);
        alipayPayIcon.setEnabled(false);

        // 开启时只显示Google支付，隐藏充值方式
        if (constExt.isFeature60Enabled()) {
            googlePayView.setVisibility(View.VISIBLE);
            feature60RechargeTypeTitleView.setVisibility(View.GONE);
            feature60RechargeTypeItemParentView.setVisibility(View.GONE);
        } else {
            googlePayView.setVisibility(View.GONE);
            feature60RechargeTypeTitleView.setVisibility(View.VISIBLE);
            feature60RechargeTypeItemParentView.setVisibility(View.VISIBLE);
        }

        int enterType = 0;
        String sourceFrom = "";
        SpaceUser spaceUser = null;
        Intent intent = getIntent();
        // Defaults cover a missing intent: enterType stays 0 and shows the number input.
        // sourceFrom is null when the extra is absent.
        if (intent != null) {
            enterType = intent.getIntExtra("enter_type", 0);
            spaceUser = (SpaceUser) intent.getSerializableExtra("space_user");
            sourceFrom = intent.getStringExtra("source");
        }
        logger.info("enter_type = %d ", enterType);
        StatReporter4.reportVipEnter(sourceFrom, "give");

        // Any non-zero enterType shows the passed user; a null spaceUser there only shows a toast
        // and changes no layout visibility.
        if (enterType == 0) {
            inputVvNumberLayout.setVisibility(View.VISIBLE);
            personInfoLayout.setVisibility(View.GONE);
        } else {
            showUserInfo(spaceUser);
        }

        // Same login check as launch, applied however the activity was started; it opens login but
        // does not finish this screen.
        if (loginManager == null || !loginManager.hasAnyUserLogin()) {
            ActivityUtil.startLogin(this);
        }
    }

    private void setup() {
        sureInputButton.setOnClickListener(clickListener);
        switchVvNumberLayout.setOnClickListener(clickListener);
        wechatPayLayout.setOnClickListener(clickListener);
        alipayPayLayout.setOnClickListener(clickListener);
        googlePayView.setOnClickListener(clickListener);
        surePayIcon.setOnClickListener(clickListener);
        // Selecting a row marks it in the adapter and copies that item's ID, count and price into
        // the fields submitOrder sends. It also saves the item ID for the logged-in account, which
        // is the value onBuyListLoaded tries to match when restoring a selection.
        buyAdapter.setOnItemSelectedListener(new MyGridListAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, long istate) {
                buyAdapter.setSelectedPosition(position);
                payItemId = buyMusicList.get(position).getPayItemId();
                prodCount = buyMusicList.get(position).getProdCount();
                price = buyMusicList.get(position).getPrice();
                PayStat.savePayItemId(payItemId, loginManager.getStringLoginAccountID());
            }
        });
    }

    @Override
    public void setPresenter(GiveVipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading4(final boolean show) {
        showLoading(show, 0);
    }

    @Override
    public void showUserInfo(SpaceUser spaceUser) {
        if (spaceUser != null) {
            logger.info("showUserInfo userId = %s ", spaceUser.getUserID());
            inputVvNumberLayout.setVisibility(View.GONE);
            personInfoLayout.setVisibility(View.VISIBLE);
            weixinPayIcon.setEnabled(true);
            alipayPayIcon.setEnabled(true);

            userNameText.setText(spaceUser.getNickName());
            vvNumberText.setText("(" + spaceUser.getUserID() + ")");
            headIcon.setTag(R.id.tag_source, "give_vip");
            headIcon.setTag(R.id.tag_id, spaceUser.getUserID());
            FrescoImageLoader.setImageUrl(headIcon, spaceUser.getPhoto1());
        } else {
            ToastUtil2.show(this, getString(R.string.please_input_correct_vvnumber), 0);
        }
    }

    @Override
    public void showMessage(String message) {
        if (!constExt.isFeature60Enabled()) {
            if (!StringUtils.isEmpty(message)) {
                ToastUtil2.show(this, message, 0);
            } else {
                ToastUtil2.show(this, getString(R.string.oper_result_failed), 0);
            }
        }
    }

    @Override
    public void onGiveSuccess() {
        if (!constExt.isFeature60Enabled()) {
            ToastUtil2.show(this, getString(R.string.give_vip_success), 0);
        }
    }

    @Override
    public void onBuyListLoaded(List<BuyMusicMoneyBean> list) {
        buyMusicList.clear();
        buyMusicList.addAll(list);
        buyAdapter.notifyDataSetChanged();

        // 恢复上次选择的支付项
        PayStat.getLastPayItemId(loginManager.getStringLoginAccountID())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new FastSubscriber<String>() {
                @Override
                public void call(String lastPayItemId) {
                    if (lastPayItemId != null) {
                        for (int i = 0; i < buyMusicList.size(); i++) {
                            if (lastPayItemId.equals(buyMusicList.get(i).getPayItemId())) {
                                buyAdapter.setSelectedPosition(i);
                                payItemId = buyMusicList.get(i).getPayItemId();
                                prodCount = buyMusicList.get(i).getProdCount();
                                price = buyMusicList.get(i).getPrice();
                                selectedIndex = i;
                                break;
                            }
                        }
                    }
                }
            });

        if (!buyMusicList.isEmpty()) {
            payItemId = buyMusicList.get(selectedIndex).getPayItemId();
            prodCount = buyMusicList.get(selectedIndex).getProdCount();
            price = buyMusicList.get(selectedIndex).getPrice();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        constExt = ARouter.getInstance().navigation(IConstExt.class);
        setContentView(R.layout.activity_give_vip);
        loginManager = getServiceProvider(LoginManager.class);
        status = getServiceProvider(Status.class);
        presenter = new GiveVipPresenterImpl(GiveVipActivity.this, this);
        initView();
        setup();
        presenter.start();
    }

    @Override
    public String pageName() {
        return "givevip";
    }
}
