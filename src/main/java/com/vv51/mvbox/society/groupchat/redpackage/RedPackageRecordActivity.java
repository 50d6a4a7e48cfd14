/*
 * Shows the current user's red package records and lets them switch between sent and received
 * records and between a whole year or a single month. Loading is left to the presenter, which
 * calls back into this view through onSendRecordsLoaded, onReceiveRecordsLoaded, the two error
 * callbacks, refreshTitleAndList and onUserInfoLoaded. The two record lists are handed to the
 * adapter once and are then only cleared and refilled in place, each change followed by
 * notifyDataSetChanged. onCreate must create the presenter and read the intent before building
 * views, because initView already calls the presenter and reads the package type.
 */
package com.vv51.mvbox.society.groupchat.redpackage;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.ShowRemarkUtil;
import com.vv51.mvbox.dialog.BottomItemDialog;
import com.vv51.mvbox.dialog.ChooseTimeFragment;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.repository.entities.RedPackageInfo;
import com.vv51.mvbox.repository.entities.RedPacketGrabRecord;
import com.vv51.mvbox.repository.entities.http.GroupRedPackageReceiveRecordRsp;
import com.vv51.mvbox.repository.entities.http.GroupRedPackageSendRecordRsp;
import com.vv51.mvbox.selfview.PreLoadSmartRecyclerView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.TimeUtil;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import statistics.EventTracker;

/**
 * 红包记录页面
 */
@StatusBarStyle(isDark = false, statusColor = "color_ff4e46", type = StatusBarType.COLOR)
public class RedPackageRecordActivity extends RedPackageBaseActivity implements RedPackageRecordView {

    private TextView closeButton;
    private ImageView headRightButton;
    private TextView changeTimeView;
    private BaseSimpleDrawee headIcon;
    private TextView nicknameView;
    private RelativeLayout totalNoteLayout;
    private TextView totalNoteView;
    private TextView totalSendOrReceiveView;
    private TextView sendView;
    private LinearLayout receiveLayout;
    private TextView receiveNumberView;
    private LinearLayout luckiestLayout;
    private TextView luckiestNumberView;
    private AppBarLayout appBarLayout;

    private PreLoadSmartRecyclerView recordList;

    private final int pageSize = 8;
    /**
     * Both lists are passed to the adapter's constructor, so they are never reassigned, only
     * cleared and appended to, keeping the adapter's references valid.
     */
    private List<RedPackageInfo> sendRecordList = new ArrayList<>();
    private List<RedPacketGrabRecord> receiveRecordList = new ArrayList<>();
    private RedPackageRecordPresenter presenter;
    // 1: sent records, 2: received records
    private int recordType = 2;
    private RedPackageRecordAdapter recordAdapter;
    // 1: system red packages
    private int redPackageType = 0;
    /**
     * Nickname already cut by shortenName; summaries copy it at bind time, so a summary bound
     * before user info arrives keeps an empty name until it is bound again.
     */
    private String userName = "";

    /**
     * Looks up remark names for received records by index range and keys; it is set up through
     * initRemark in initView.
     */
    private ShowRemarkUtil remarkUtil3;

    /**
     * type becomes recordType (1 sent, 2 received) and from becomes redPackageType (1 system); the
     * extra keys must match those read in initParams.
     */
    public static void launch(BaseFragmentActivity activity, int type, int from) {
        Intent intent = new Intent(activity, RedPackageRecordActivity.class);
        intent.putExtra("record_type", type);
        intent.putExtra("redpackage_type", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of rebuilt, so none of the page state ever has to
        // be saved.
        if (savedInstanceState != null){
            finish();
            return;
        }
        setContentView(R.layout.activity_red_package_record);
        // Start of the first stay period measured by trackPageStay.
        statusTrackTime = TimeUtil.now();
        // Must exist before initView, which calls presenter.initYearMonth.
        presenter = new RedPackageRecordPresenterImpl(this, this);
        // Read before initView, because the luckiest layout's visibility and the adapter's flags
        // depend on both types.
        initParams();
        initView();
        bindListeners();
        // The package type reaches the presenter before user info and records are requested.
        presenter.setRedPackageType(redPackageType);
        presenter.loadUserInfo();
        reloadRecords();
    }

    private boolean isSystemPackage() {
        return 1 == redPackageType;
    }

    private boolean isReceiveRecordType() {
        return 2 == recordType;
    }

    /**
     * Pushes the current recordType to both the adapter and the presenter; used at start-up and
     * whenever the user switches type.
     */
    private void reloadRecords() {
        recordAdapter.setReceiveType(isReceiveRecordType());
        presenter.setRecordType(recordType);
    }

    private void initParams() {
        if (getIntent() != null) {
            // Missing extras keep the defaults: received records, not system packages.
            recordType = getIntent().getIntExtra("record_type", recordType);
            redPackageType = getIntent().getIntExtra("redpackage_type", redPackageType);
        }
    }

    private void initView() {
        setBackButtonEnable(true);
        closeButton = findViewById(R.id.tv_close);
        headRightButton = findViewById(R.id.iv_head_right);
        changeTimeView = findViewById(R.id.tv_red_package_record_change_time);
        headIcon = findViewById(R.id.bsd_red_package_record_headicon);
        nicknameView = findViewById(R.id.tv_red_package_record_nickname);
        totalNoteLayout = findViewById(R.id.rl_red_package_record_total_note);
        totalNoteView = findViewById(R.id.tv_red_package_record_total_note);
        totalSendOrReceiveView = findViewById(R.id.tv_red_package_record_total_send_or_receive);
        sendView = findViewById(R.id.tv_red_package_record_send);
        receiveLayout = findViewById(R.id.ll_red_package_record_receive);
        receiveNumberView = findViewById(R.id.tv_red_package_record_receive_number);
        luckiestLayout = findViewById(R.id.ll_red_package_record_luckiest);
        luckiestNumberView = findViewById(R.id.tv_red_package_record_luckiest_number);
        // Hidden for system packages here; bindReceiveSummary may show it again when the best-luck
        // count is above zero.
        luckiestLayout.setVisibility(isSystemPackage() ? View.GONE : View.VISIBLE);

        appBarLayout = findViewById(R.id.appbar_red_package_record);
        recordList = findViewById(R.id.presmrv_red_package_record);

        // Pull-to-refresh is off; pages arrive only through load-more and the preload listener.
        recordList.setEnableRefresh(false);
        recordList.setEnableLoadMore(true);
        recordAdapter = new RedPackageRecordAdapter(sendRecordList,receiveRecordList);
        recordAdapter.setReceiveType(isReceiveRecordType());
        recordAdapter.setSystemPackage(isSystemPackage());
        recordList.setAdapter(recordAdapter);
        remarkUtil3 = new ShowRemarkUtil();
        initRemark(remarkUtil3, false);
        RecyclerBinder.with(recordList.getRecyclerView()).bindAdapter(recordAdapter);
        // Month 0 stands for the whole current year, so the page starts on a year-only filter.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        showYearMonth(year, 0);
        presenter.initYearMonth(year, 0);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(itemClickListener);
        headRightButton.setOnClickListener(itemClickListener);
        changeTimeView.setOnClickListener(itemClickListener);
        recordList.setAutoLoadMoreListener(new PreLoadSmartRecyclerView.IPreLoadMoreListener() {
            @Override
            public void onPreLoadMore() {
                // An empty adapter makes this a refresh request, so the first page goes through
                // the refresh path that clears the list and resets the header.
                presenter.loadRecords(recordAdapter.isDataEmpty());
            }
        });

        recordList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadRecords(true);
            }
        });

        recordList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadRecords(recordAdapter.isDataEmpty());
            }
        });
    }

    /**
     * Shared by the close button, the type switch button and the time label, dispatched by view
     * id.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_close) {
                finish();
            } else if (id == R.id.iv_head_right) {
                showRecordTypeDialog();
            } else if (id == R.id.tv_red_package_record_change_time) {
                showTimePicker();
            }
        }
    };

    private void showTimePicker() {
        // The picker opens on the presenter's current year and month, not on the label text.
        ChooseTimeFragment fragment = ChooseTimeFragment.newInstance(presenter.getYear(), presenter.getMonth());
        fragment.setOnSelectTimeCompleteListener((year, month) -> onYearMonthChanged(year, month));
        fragment.show(getSupportFragmentManager(), "ChooseTimeFragment");
        // Runs the pending show transaction at once instead of on a later frame.
        getSupportFragmentManager().executePendingTransactions();
    }

    private void showRecordTypeDialog() {
        BottomItemDialog dialog = BottomItemDialog.newInstance();
        dialog.addItem(1, ResourceUtil.getString(R.string.red_package_sended));
        dialog.addItem(2, ResourceUtil.getString(R.string.red_package_received));
        dialog.setOnBottomItemClickListener(new BottomItemDialog.OnBottomItemClickListener() {
            @Override
            public void onCancelClick(BottomItemDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onItemClick(BottomItemDialog dialog, int itemId, String itemName) {
                // A type switch is refused while a request is running, so a response for the old
                // type can't be appended to the new type's list.
                if (presenter.isLoading()) {
                    dialog.dismiss();
                    return;
                }
                // Item ids 1 and 2 from addItem map directly onto recordType values.
                recordType = itemId;
                reloadRecords();
                // Runs after recordType changes, so a switch to received reports the sent page as
                // the one left.
                trackPageStay();
                dialog.dismiss();
            }
        }).show(getSupportFragmentManager(), "showChangeRecordTypeDialog");
    }

    private long statusTrackTime;
    private void trackPageStay() {
        long now = TimeUtil.now();
        // Duration since onCreate or the previous switch; the start is then reset. For example a
        // start of 1000 and a switch at 6000 report 5000.
        long leave = now - statusTrackTime;
        statusTrackTime = TimeUtil.now();
        if (isReceiveRecordType()) {
            EventTracker.createPageSwitchEvent().setPage("sendredenveloperecord").setNextPage("receiveredenveloperecord").submit();
            EventTracker.createPageStayEvent().setPage("sendredenveloperecord").setNextPage("receiveredenveloperecord").setDuration(leave).submit();
        } else {
            EventTracker.createPageSwitchEvent().setPage("receiveredenveloperecord").setNextPage("sendredenveloperecord").submit();
            EventTracker.createPageStayEvent().setPage("receiveredenveloperecord").setNextPage("sendredenveloperecord").setDuration(leave).submit();
        }
    }

    private void onYearMonthChanged(int year, int month) {
        // While loading, the new choice is dropped and the label keeps its old value.
        if (presenter.isLoading()) {
            return;
        }
        showYearMonth(year, month);
        presenter.changeYearMonth(year, month);
    }

    private void showYearMonth(int year, int month) {
        // Month 0 means the whole year: (Y, 0) uses the year-only format and (Y, 3) the year-month
        // format.
        if (month == 0) {
            changeTimeView.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.red_package_record_year), year));
        } else {
            changeTimeView.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.red_package_record_year_month), year, month));
        }
    }

    /**
     * Only a refresh scrolls the header back open, so appended pages don't jump the view; the
     * loading indicator is always hidden.
     */
    private void finishLoading(boolean isRefresh) {
        if (isRefresh) {
            resetAppBarOffset();
        }
        showLoading10(false);
    }

    private void resetAppBarOffset() {
        if (appBarLayout != null) {
            // An offset of 0 on the app bar behavior is the fully expanded position.
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appbarBehavior = (AppBarLayout.Behavior) behavior;
                if (appbarBehavior.getTopAndBottomOffset() != 0) {
                    appbarBehavior.setTopAndBottomOffset(0);
                }
            }
        }
    }

    @Override
    public void onSendRecordError(GroupRedPackageSendRecordRsp rsp) {
        showLoading10(false);
        // Shows the server message and return code when a message exists, otherwise a generic send
        // error text.
        if (rsp != null && !StringUtils.isEmpty(rsp.getToatMsg())) {
            ToastUtil2.showToast(StringFormatUtil.format(ResourceUtil.getString(R.string.red_package_failure), rsp.getToatMsg(), rsp.getRetCode()));
        } else {
            ToastUtil2.showToastRes(R.string.red_package_send_error);
        }
    }

    @Override
    public void onSendRecordsLoaded(boolean success, boolean isRefresh, GroupRedPackageSendRecordRsp rsp) {
        finishLoading(isRefresh);

        // A refresh clears old rows first, so a failed refresh leaves the list empty.
        if (isRefresh) {
            sendRecordList.clear();
        }

        if (success) {
            sendRecordList.addAll(rsp.getResult().getRedPacketInfoList());
            // Load-more stays enabled only while a page brings 30 or more rows: 30 keeps it on, 12
            // turns it off.
            finishRefreshAndLoadMore(rsp.getResult().getRedPacketInfoList().size() >= 30);
            bindSendSummary(rsp);
        } else {
            // On failure load-more stays enabled so the next scroll can try again.
            finishRefreshAndLoadMore(true);
        }

        recordAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the sent header: name, total money, unit text and the colored count of sent packages.
     */
    private void bindSendSummary(GroupRedPackageSendRecordRsp rsp) {
        nicknameView.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.red_package_total_sended), userName));
        totalNoteLayout.setVisibility(View.VISIBLE);
        totalNoteView.setText(String.valueOf(rsp.getResult().getTotalMoney()));
        totalSendOrReceiveView.setText(ResourceUtil.getString(R.string.buy_gift_discount));
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_c9a05c));
        SpannableString numberString = new SpannableString(StringFormatUtil.format(ResourceUtil.getString(R.string.red_package_total_sended_number), rsp.getResult().getCount()));
        // Colors from index 4 up to but not including the last character, so the formatted text
        // needs four characters before the count and one after it, and at least five characters in
        // all.
        numberString.setSpan(yellowSpan, 4, numberString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sendView.setText(numberString);
    }

    @Override
    public void refreshTitleAndList() {
        if (isReceiveRecordType()) {
            setActivityTitle(isSystemPackage() ? R.string.red_package_system : R.string.red_package_received);
            // System packages hide the type switch, so their page stays on received records.
            headRightButton.setVisibility(isSystemPackage() ? View.GONE : View.VISIBLE);
            sendView.setVisibility(View.GONE);
            receiveLayout.setVisibility(View.VISIBLE);

            sendRecordList.clear();
            GroupRedPackageReceiveRecordRsp emptyRsp = new GroupRedPackageReceiveRecordRsp();
            emptyRsp.setResult(new GroupRedPackageReceiveRecordRsp.Result());
            bindReceiveSummary(emptyRsp);
        } else {
            setActivityTitle(R.string.red_package_sended);
            sendView.setVisibility(View.VISIBLE);
            receiveLayout.setVisibility(View.GONE);

            receiveRecordList.clear();
            GroupRedPackageSendRecordRsp emptyRsp = new GroupRedPackageSendRecordRsp();
            emptyRsp.setResult(new GroupRedPackageSendRecordRsp.Result());
            bindSendSummary(emptyRsp);
        }
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshAndLoadMore(boolean hasMore) {
        // Both indicators are stopped whatever triggered the load.
        recordList.finishRefresh();
        recordList.finishLoadMore();
        recordList.setEnableLoadMore(hasMore);
    }

    @Override
    public void onReceiveRecordsLoaded(boolean success, boolean isRefresh, GroupRedPackageReceiveRecordRsp rsp) {
        finishLoading(isRefresh);

        if (isRefresh) {
            receiveRecordList.clear();
        }

        if (success) {
            // System packages take their rows from the system grab list, others from the normal
            // grab list.
            List<RedPacketGrabRecord> loaded = isSystemPackage() ? rsp.getResult().getSysRedpacketGrabRecordList()
                    : rsp.getResult().getRedpacketGrabRecordList();
            if (!isSystemPackage()) {
                // Index where the new rows begin; the range passed covers only them, e.g. 30
                // existing plus 12 loaded gives 30 to 42.
                final int startLocalNum = receiveRecordList.size();
                receiveRecordList.addAll(loaded);
                remarkUtil3.getRemarkNames(startLocalNum, receiveRecordList.size(), toKeyList(loaded));
            } else {
                receiveRecordList.addAll(loaded);
                recordAdapter.notifyDataSetChanged();
            }
            // Same threshold of 30 rows per page as the sent list.
            finishRefreshAndLoadMore(loaded.size() >= 30);
            bindReceiveSummary(rsp);
        } else {
            finishRefreshAndLoadMore(true);
            recordAdapter.notifyDataSetChanged();
        }
    }

    private void bindReceiveSummary(GroupRedPackageReceiveRecordRsp rsp) {
        // System summary uses the dialog title text, and the luckiest block is shown only when the
        // best-luck count is above zero.
        if (isSystemPackage()) {
            nicknameView.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.red_packet_dialog_title), userName));
            luckiestLayout.setVisibility(rsp.getResult().getBestLuckCount() <= 0 ? View.GONE : View.VISIBLE);
        } else {
            nicknameView.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.red_package_total_receive), userName));
        }
        // Total money is shown only for normal packages; the unit comes from the response here,
        // unlike the fixed text on the sent side.
        totalNoteLayout.setVisibility(isSystemPackage() ? View.GONE : View.VISIBLE);
        totalNoteView.setText(String.valueOf(rsp.getResult().getTotalMoney()));
        totalSendOrReceiveView.setText(rsp.getResult().getUnit());
        receiveNumberView.setText(String.valueOf(rsp.getResult().getCount()));
        luckiestNumberView.setText(String.valueOf(rsp.getResult().getBestLuckCount()));
    }

    @Override
    public void onReceiveRecordError(GroupRedPackageReceiveRecordRsp rsp) {
        showLoading10(false);
        if (rsp != null && !StringUtils.isEmpty(rsp.getToatMsg())) {
            ToastUtil2.showToast(StringFormatUtil.format(ResourceUtil.getString(R.string.red_package_failure), rsp.getToatMsg(), rsp.getRetCode()));
        } else {
            ToastUtil2.showToastRes(R.string.red_package_receive_error);
        }
    }

    @Override
    public void showLoading10(boolean show) {
        // Passes a fixed mode value of 2 to the base class's showLoading.
        showLoading(show, 2);
    }

    @Override
    public void onUserInfoLoaded(String portrait, String nickName) {
        FrescoImageLoader.loadImage(headIcon, portrait, PictureSizeFormatUtil.PictureResolution.SMALL_IMG);
        // Only the portrait loads at once; the name is stored and appears when a summary is next
        // bound.
        userName = shortenName(nickName);
    }

    /**
     * Names longer than 8 characters keep their first 8 and gain "...": a 10-character name
     * becomes 8 characters plus "...", while an 8-character name is kept whole. Null or empty
     * gives "".
     */
    private String shortenName(String nickName) {
        if (StringUtils.isEmpty(nickName)) {
            return "";
        }
        return nickName.length() > 8 ? nickName.substring(0, 8) + "..." : nickName;
    }

    @Override
    public String pageName() {
        // Matches the page names that trackPageStay submits for each type.
        return isReceiveRecordType() ? "receiveredenveloperecord" : "sendredenveloperecord";
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return recordAdapter;
    }

    @Override
    public List<RedPacketGrabRecord> getRecords() {
        // Returns the live received list the adapter displays, so any change made through it
        // changes the page.
        return receiveRecordList;
    }
}
