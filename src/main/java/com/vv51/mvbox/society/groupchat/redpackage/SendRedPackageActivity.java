/*
 * Builds the screen for composing a red packet and sending it to one group, which `start` opens
 * with a positive group id. The amount and count fields drive a live total, warning toasts and
 * whether the send button is enabled, all recomputed from the current field text on each edit. The
 * packet type is stored as a view tag on the switch button, and it decides whether the entered
 * amount is the whole total or a per-packet amount. Sending, group lookup and the record and help
 * screens go through the presenter, which reports back through the overridden view methods.
 * Account balance arrives through an EventBus subscriber on the main thread, which opens a balance
 * dialog.
 */
package com.vv51.mvbox.society.groupchat.redpackage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import org.greenrobot.eventbus.ThreadMode;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.BottomItemDialog;
import com.vv51.mvbox.dialog.YueBiNotEnoughDialog;
import com.vv51.mvbox.gift.bean.AccountInfo;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.repository.entities.http.PullGroupRedPackageMessageRsp;
import com.vv51.mvbox.util.AppConfigCache;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.InputFilterFactory;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.KeyboardUtil;
import com.vv51.mvbox.vvlive.master.proto.rsp.ExtCfg;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetCfgInfoRsp;
import org.greenrobot.eventbus.Subscribe;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, changHeightViewId = "immersive_station")
public class SendRedPackageActivity extends BaseFragmentActivity implements RedPackageSendView {
    private TextView cancelView;
    private ImageView moreView;    // 右上角按钮
    private ImageView typeImageView;
    private TextView currentTextView;     // 普通红包提示语
    private TextView typeSwitchView;     // 当前红包切换按钮
    private TextView amountLabel;     // 额度提示语
    private EditText amountInput;     // 金额输入框
    private EditText countInput;     // 数量输入框
    private TextView totalYuebiView;
    private TextView groupMemberView;     // 群成员数量提示语
    private EditText remarkInput;     // 备注
    private TextView sendButton;

    private GiftMaster giftMaster;
    private RedPackageSendPresenter presenter;
    /**
     * Limits loaded from the config cache in initView. maxMoney is compared with the raw amount
     * field, not the computed total, and maxCount with the packet count.
     */
    private int maxMoney, maxCount;       // 单笔红包金额/个数最大值

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The keyboard is hidden before every click is handled, including the one that sends.
            hideSoftInput();
            int i = view.getId();
            if (i == R.id.login_cancel) {
                finish();
            } else if (i == R.id.iv_head_right) {
                showMoreDialog();
            } else if (i == R.id.tv_red_package_current_type) {
                // The type switch clears both fields and flips the type, so amounts typed for one
                // type never carry over to the other.
                resetInput();
            } else if (i == R.id.tv_red_package_plugin) {
                // An empty count would be sent as 1 here, but updateSendButton keeps this button
                // disabled while the count field is empty.
                presenter.sendRedPackage(getTotalAmount(), getRedPacketCount(), getRedPackageType(), getRemark());
            }
        }
    };

    /**
     * The group id travels only as an intent extra and is read back by getGroupId and
     * checkIntentParams.
     */
    public static void start(BaseFragmentActivity activity, long groupId) {
        Intent intent = new Intent(activity, SendRedPackageActivity.class);
        intent.putExtra("send_red_package_group_id", groupId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes itself instead of restoring, so the screen always starts
        // from a fresh launch.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_send_red_package);
        presenter = new RedPackageSendPresenterImpl(this, this);
        // On a bad id the activity is already finishing, so giftMaster, the views and the
        // listeners are left unset.
        if (!checkIntentParams()) {
            return;
        }
        giftMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
        presenter.start();
        // The group id must reach the presenter before queryGroupInfo, which works on that group.
        presenter.setGroupId(getGroupId());
        presenter.queryGroupInfo();

        initView();
        bindListeners();
    }

    private boolean checkIntentParams() {
        // A missing extra reads as 0, so both a missing and a non-positive id are rejected the
        // same way.
        if (getIntent() == null || getIntent().getLongExtra("send_red_package_group_id", 0L) <= 0L) {
            ToastUtil2.showToastRes(R.string.invalid_parameters);
            finish();
            return false;
        }
        return true;
    }

    private void initView() {
        setActivityTitle(ResourceUtil.getString(R.string.red_package_send));

        cancelView = (TextView) findViewById(R.id.login_cancel);
        cancelView.setVisibility(View.VISIBLE);
        cancelView.setText(ResourceUtil.getString(R.string.cancel));

        moreView = (ImageView) findViewById(R.id.iv_head_right);
        moreView.setVisibility(View.VISIBLE);
        moreView.setImageResource(R.drawable.selector_title_more);

        typeImageView = (ImageView) findViewById(R.id.iv_red_package_type);
        currentTextView = (TextView) findViewById(R.id.tv_red_package_current_text);     // 普通红包提示语
        typeSwitchView = (TextView) findViewById(R.id.tv_red_package_current_type);     // 当前红包切换按钮
        amountLabel = (TextView) findViewById(R.id.tv_red_package_amount);           // 额度提示语
        amountInput = (EditText) findViewById(R.id.ed_red_package_total_yuebi);      // 金额输入框
        countInput = (EditText) findViewById(R.id.ed_red_package_total_number);     // 数量输入框
        totalYuebiView = (TextView) findViewById(R.id.tv_red_package_total_yuebi);
        groupMemberView = (TextView) findViewById(R.id.tv_red_package_group_number);     // 群成员数量提示语
        remarkInput = (EditText) findViewById(R.id.ed_red_package_remark);           // 备注
        sendButton = (TextView) findViewById(R.id.tv_red_package_plugin);           // 塞进去

        // Remark text is capped at 16 characters on top of whatever the factory filter removes.
        remarkInput.setFilters(new InputFilter[]{InputFilterFactory.createInputFilter(), new InputFilter.LengthFilter(16)});
        // The tag is seeded with 1 only because updateTypeViews flips it. After the next line the
        // tag is 2, so the screen opens on the lucky type with the total-amount label.
        typeSwitchView.setTag(R.id.tag_red_package_type, 1);
        updateTypeViews();
        // Shows 0 members until the presenter reports the real count through setGroupMemberCount.
        setGroupMemberCount(0);
        loadMaxMoney();
        loadMaxCount();
        focusAmountInput();
    }

    private void focusAmountInput() {
        // Focus and keyboard are requested from a runnable posted 50 ms later on the field, not
        // directly during creation.
        amountInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                amountInput.setFocusable(true);
                amountInput.setFocusableInTouchMode(true);
                amountInput.requestFocus();
                amountInput.requestFocusFromTouch();
                KeyboardUtil.showSoftInput(VVApplication.getApplicationLike().getApplicationContext(), amountInput);
            }
        }, 50);
    }

    private void hideSoftInput() {
        KeyboardUtil.hideSoftInput(VVApplication.getApplicationLike().getApplicationContext(), amountInput);
    }

    private void loadMaxMoney() {
        GetCfgInfoRsp r = AppConfigCache.getInstance().getConfig("cfg_info_cfg", GetCfgInfoRsp.class);
        // Falls back to 20000 when either the cached config or its ext part is absent.
        if (r == null) {
            maxMoney = 20000;
        } else {
            ExtCfg e = r.getExtCfg();
            if (e == null) {
                maxMoney = 20000;
            } else {
                maxMoney = e.getChatRedPacketMaxMoney();
            }
        }
    }

    private void loadMaxCount() {
        GetCfgInfoRsp r = AppConfigCache.getInstance().getConfig("cfg_info_cfg", GetCfgInfoRsp.class);
        // Same fallback pattern as loadMaxMoney, with a default of 100.
        if (r == null) {
            maxCount = 100;
        } else {
            ExtCfg e = r.getExtCfg();
            maxCount = e == null ? 100 : e.getChatRedPacketMaxCount();
        }
    }

    private void bindListeners() {
        cancelView.setOnClickListener(clickListener);
        moreView.setOnClickListener(clickListener);
        typeSwitchView.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the per-field maximum is toasted here. The count-versus-amount check is
                // toasted only from the count watcher, though updateSendButton still applies it on
                // every edit.
                if (isMoneyExceeded()) {
                    ToastUtil2.showToast(StringFormatUtil.format(ResourceUtil.getString(R.string.red_package_beyond_max_yuebi), maxMoney));
                }
                updateTotalYuebi();
                updateSendButton();
            }
        });

        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The else-if means an over-limit count hides the amount warning, so at most one
                // toast appears per edit.
                if (isCountExceeded()) {
                    ToastUtil2.showToast(StringFormatUtil.format(ResourceUtil.getString(R.string.red_package_beyond_max_number), maxCount));
                } else if (isAmountInvalid()) {
                    ToastUtil2.showToastRes(R.string.red_package_beyond_max_amount);
                }
                // The hint is shown only while the field is empty, so leftover hint text never
                // sits beside typed digits.
                updateNumberHint(s);
                updateTotalYuebi();
                updateSendButton();
            }
        });
    }

    private boolean isCountExceeded() {
        return maxCount < getRedPacketCount();
    }

    private void updateTotalYuebi() {
        totalYuebiView.setText(String.valueOf(getTotalAmount()));
    }

    /**
     * 支付请求的总交易额
     */
    private long getTotalAmount() {
        // Type 2 (lucky) treats the entry as the total. Type 1 multiplies it by the count: for
        // example, 3 packets of 10 give 30. With the count field empty, the count is taken as 1,
        // so 10 gives 10.
        if (isTypeTwoSelected()) {
            return getTotalYuebi();
        } else {
            return getRedPacketCount() * getTotalYuebi();
        }
    }

    private void updateNumberHint(Editable s) {
        if (StringUtils.isEmpty(s.toString())) {
            countInput.setHint(ResourceUtil.getString(R.string.red_package_number));
        } else {
            countInput.setHint("");
        }
    }

    /**
     * Each call toggles the type, because it reads the current tag and then writes the other
     * value. That is why both initView and resetInput rely on it to switch.
     */
    private void updateTypeViews() {
        typeSwitchView.setHighlightColor(ResourceUtil.getColor(R.color.transparent));
        if (isTypeTwoSelected()) {
            // Type 1 is the fixed-amount type, so the amount field is labelled as a per-packet
            // amount.
            typeSwitchView.setTag(R.id.tag_red_package_type, 1);
            amountLabel.setText(ResourceUtil.getString(R.string.red_package_each_yuebi));
            typeImageView.setVisibility(View.GONE);
            currentTextView.setText(ResourceUtil.getString(R.string.red_package_normal));
            typeSwitchView.setText(ResourceUtil.getString(R.string.red_package_normal_type));

        } else {
            // Type 2 is the lucky type, so the amount field is labelled as the total.
            typeSwitchView.setTag(R.id.tag_red_package_type, 2);
            amountLabel.setText(ResourceUtil.getString(R.string.red_package_total_yuebi));
            typeImageView.setVisibility(View.VISIBLE);
            currentTextView.setText(ResourceUtil.getString(R.string.red_package_lucky));
            typeSwitchView.setText(ResourceUtil.getString(R.string.red_package_lucky_type));
        }
    }

    private void updateSendButton() {
        // Both fields must be non-empty and positive, and no limit may be exceeded. getCount is
        // used here rather than getRedPacketCount, so an empty count disables sending instead of
        // counting as 1.
        if (StringUtils.isEmpty(amountInput.getText().toString()) || StringUtils.isEmpty(countInput.getText().toString()) ||
                getCount() <= 0L || getTotalYuebi() <= 0L || isMoneyExceeded() ||
                isCountExceeded() || isAmountInvalid()) {
            sendButton.setEnabled(false);
        } else {
            sendButton.setEnabled(true);
        }
    }

    private void resetInput() {
        // Clearing the fields fires both text watchers before the type flips, so the total and
        // button are refreshed again after the toggle.
        countInput.setText("");
        amountInput.setText("");
        updateTypeViews();
        updateTotalYuebi();
        updateSendButton();
    }

    private long getGroupId() {
        return getIntent().getLongExtra("send_red_package_group_id", 0L);
    }

    private boolean isTypeTwoSelected() {
        return 2 == getRedPackageType();
    }

    private int getRedPackageType() {
        // The tag is always set in initView before any read, so after a successful create this
        // unboxing finds a value.
        return (int) typeSwitchView.getTag(R.id.tag_red_package_type);
    }

    private String getRemark() {
        // An empty remark is replaced by the default remark string, so the presenter never
        // receives an empty one.
        if (!StringUtils.isEmpty(remarkInput.getText().toString())) {
            return remarkInput.getText().toString();
        }
        return ResourceUtil.getString(R.string.red_package_remark);
    }

    /**
     * Number of red packets entered, 1 when the field is empty.
     */
    private long getRedPacketCount() {
        if (countInput.getText().length() != 0) {
            return Long.valueOf(countInput.getText().toString());
        } else {
            return 1;
        }
    }

    /**
     * Yuebi amount entered, 0 when the field is empty.
     */
    private long getTotalYuebi() {
        if (amountInput.getText().length() != 0) {
            return Long.valueOf(amountInput.getText().toString());
        } else {
            return 0;
        }
    }

    /**
     * Differs from getRedPacketCount only for an empty field, where it returns 0. updateSendButton
     * uses this to disable sending.
     */
    private long getCount() {
        if (countInput.getText().length() != 0) {
            return Long.valueOf(countInput.getText().toString());
        } else {
            return 0L;
        }
    }

    /**
     * Whether the entered amount exceeds the maximum.
     */
    private boolean isMoneyExceeded() {
        // In the fixed type, this caps each packet's amount, not the count-multiplied total.
        return maxMoney < getTotalYuebi();
    }

    /**
     * Whether there are more red packets than yuebi in total.
     */
    private boolean isAmountInvalid() {
        // For example, a lucky packet of 5 with 10 packets is invalid. In the fixed type the total
        // is count times amount, so it falls below the count only when the amount is 0, and the
        // first clause excludes that.
        return getTotalAmount() > 0 && getRedPacketCount() > getTotalAmount();
    }

    private void showMoreDialog() {
        BottomItemDialog bottomItemDialog = BottomItemDialog.newInstance();
        // Item ids 1 and 2 must match the cases in onItemClick below.
        bottomItemDialog.addItem(1, ResourceUtil.getString(R.string.red_package_record));
        bottomItemDialog.addItem(2, ResourceUtil.getString(R.string.red_package_help_center));
        bottomItemDialog.setOnBottomItemClickListener(new BottomItemDialog.OnBottomItemClickListener() {
            @Override
            public void onItemClick(BottomItemDialog dialog, int id, String text) {
                switch (id) {
                    case 1:
                        presenter.openRecord();
                        break;
                    case 2:
                        presenter.openHelpCenter();
                        break;
                    default:
                        break;
                }
                // The dialog is dismissed after any item, including an unknown id.
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(BottomItemDialog dialog) {
                dialog.dismiss();
            }
        }).show(getSupportFragmentManager(), "showMoreDialog");
    }

    @Override
    public void showLoadingDialog(boolean enable) {
        showLoading(enable, 2);
    }

    @Override
    public void onSendSuccess() {
        // The loading state is cleared before the toast and finish on success, and before the
        // error toast on failure.
        showLoadingDialog(false);
        ToastUtil2.showToastRes(R.string.red_package_success);
        finish();
    }

    @Override
    public void onSendFailure(PullGroupRedPackageMessageRsp r) {
        showLoadingDialog(false);
        String err = ResourceUtil.getString(R.string.red_package_failure);
        // The failure string is filled with the server's message and then its return code, in that
        // order.
        String s = StringFormatUtil.format(err, r.getToatMsg(), r.getRetCode());
        ToastUtil2.showToast(s);
    }

    @Override
    public void queryAccountInfo() {
        // The result is not returned here; it comes back later through onAccountCallback.
        giftMaster.getAccountInfo(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountCallback(final AccountInfo accountInfo) {
        showLoadingDialog(false);
        // Unregisters this activity from the account manager so that later account results do not
        // open another dialog, and skips this when no manager exists.
        if (giftMaster.getAccountManage() != null) giftMaster.getAccountManage().removeCallback(this);
        // The dialog gets the coin and note counts from the account result, and the presenter so
        // it can act on a choice.
        YueBiNotEnoughDialog dialog = YueBiNotEnoughDialog.newInstance(accountInfo.getCoinCount(), accountInfo.getNoteCount());
        dialog.setPresenter(presenter);
        dialog.show(getSupportFragmentManager(), "YueBiNotEnoughDialog");
        // Forces the dialog transaction to run right away instead of waiting for the next frame.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void setGroupMemberCount(int count) {
        // Called once with 0 from initView, then again with the presenter's count.
        groupMemberView.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.red_package_group_member), count));
    }

    @Override
    public String pageName() {
        // Fixed page identifier string reported by the base activity.
        return "sendredenvelope";
    }
}
