/*
 * Shows one group red packet: its sender, remark text, grab progress, the logged-in user's own
 * grab, and the list of grab records. open packs the group ID, packet ID and type into the intent,
 * and onCreate checks them, hands them to the presenter and starts it. The presenter reports back
 * through onRedPacketInfoLoaded, which fills the header, and onRedPacketDetailLoaded, which
 * appends records and asks ShowRemarkUtil for remark names keyed by grabber user ID. Type 1 counts
 * as password type: the sender shows as the app itself, and grabs are shown as items and counts
 * rather than amounts.
 */
package com.vv51.mvbox.society.groupchat.redpackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.ShowRemarkUtil;
import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.RedPackageInfo;
import com.vv51.mvbox.repository.entities.RedPacketGrabRecord;
import com.vv51.mvbox.repository.entities.http.GroupMemberListRsp;
import com.vv51.mvbox.repository.entities.http.PullGroupRedPackageDetailRsp;
import com.vv51.mvbox.repository.entities.http.PullGroupRedPackageInfoRsp;
import com.vv51.mvbox.selfview.PreLoadSmartRecyclerView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

import qm.UserManager;

@StatusBarStyle(isDark = false, type = StatusBarType.COLOR, statusColor = "color_ff4e46")
public class RedPackageDetailActivity extends RedPackageBaseActivity implements RedPacketDetailView {

    private final int pageSize = 6;

    private RedPacketDetailPresenter presenter;

    private TextView headRightView;
    private BaseSimpleDrawee whoseAvatar;
    private TextView whoseName;
    private ImageView luckyIcon;
    private TextView remarkText;
    private TextView returnTip;
    private View myYuebiView;
    private View sysYuebiView;
    private RelativeLayout myYuebiLayout;
    private TextView myYuebiText;
    private TextView unitText;
    private BaseSimpleDrawee sysIconDrawee;
    private TextView sysYuebiText;
    private TextView grabYuebiText;

    private PreLoadSmartRecyclerView recordList;
    private RedPacketRecordAdapter adapter;
    private List<RedPacketGrabRecord> records = new ArrayList<>();

    private ShowRemarkUtil remarkUtil2;

    /**
     * Cached in onCreate and compared with each record's user ID in findMyRecord; stays -1 when
     * nobody is logged in.
     */
    private long myUserId = -1;

    private long getLoginUserId() {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        // Returns -1 when there is no LoginManager or no user is logged in.
        return loginManager != null && loginManager.hasAnyUserLogin() ? loginManager.queryUserInfo().getUserId() : -1;
    }

    private String getRedPackageId() {
        return getIntent().getStringExtra(KEY_GROUP_REDPACKAGE_ID);
    }

    private int getRedPackageType() {
        // Defaults to 0 when the extra is absent; only the value 1 is treated as password type.
        return getIntent().getIntExtra(KEY_GROUP_REDPACKAGE_TYPE, 0);
    }

    private long getGroupId() {
        // A missing extra gives 0, which checkParams rejects.
        return getIntent().getLongExtra(KEY_GROUP_ID, 0);
    }

    private static final String KEY_GROUP_REDPACKAGE_TYPE = "red_package_detail_redpackage_type";
    private static final String KEY_GROUP_REDPACKAGE_ID = "red_package_detail_redpackage_id";
    private static final String KEY_GROUP_ID = "red_package_detail_group_id";


    /**
     * The type is stored unchecked; 1 selects the password-type display on the detail screen.
     */
    public static void open(BaseFragmentActivity activity, int type, long groupId, String redpacketId) {
        Intent intent = new Intent(activity, RedPackageDetailActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_GROUP_REDPACKAGE_ID, redpacketId);
        intent.putExtra(KEY_GROUP_REDPACKAGE_TYPE, type);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates this activity from saved state, it closes instead of loading
        // again.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_red_package_detail);

        presenter = new RedPacketDetailPresenterImpl(this, this);

        // checkParams has already called finish when it returns false, so setup stops before any
        // views or the presenter's IDs are set.
        if (!checkParams()) return;

        myUserId = getLoginUserId();
        presenter.setGroupId(getGroupId());
        presenter.setRedPackageType(getRedPackageType());
        presenter.setRedPackageId(getRedPackageId());

        initView();
        bindListeners();
        setLoading(true);
        presenter.start();
    }

    private boolean checkParams() {
        // Needs a group ID above 0 and a non-empty packet ID; the type is not validated.
        if (getIntent() != null
                && getGroupId() > 0
                && !(StringUtils.isEmpty(getRedPackageId()))) {
            return true;
        }

        ToastUtil2.showToastRes(R.string.invalid_parameters);
        finish();
        return false;
    }

    private void initView() {
        setBackButtonEnable(true);
        headRightView = findViewById(R.id.tv_head_right);
        whoseAvatar = findViewById(R.id.bsd_red_package_detail_whose);
        whoseName = findViewById(R.id.tv_red_package_detail_whose);
        luckyIcon = findViewById(R.id.iv_red_package_detail_lucky);
        remarkText = findViewById(R.id.tv_red_package_detail_remark);
        returnTip = findViewById(R.id.tv_red_package_return_tip);

        myYuebiView = findViewById(R.id.include_red_package_detail_my_yuebi);
        sysYuebiView = findViewById(R.id.include_sys_red_package_detail_my_yuebi);
        myYuebiLayout = findViewById(R.id.rl_red_package_detail_my_yuebi);
        myYuebiText = findViewById(R.id.tv_red_package_detail_my_yuebi);
        unitText = findViewById(R.id.tv_red_package_detail_unit);
        sysIconDrawee = findViewById(R.id.bsd_sys_red_package_detail_icon);
        sysYuebiText = findViewById(R.id.tv_sys_red_package_detail_my_yuebi);
        grabYuebiText = findViewById(R.id.tv_red_package_detail_grab_yuebi);

        recordList = findViewById(R.id.presmrv_red_package_detail);
        // Refresh and load-more are off, so rows only come from the presenter's detail callback.
        recordList.setEnableRefresh(false);
        recordList.setEnableLoadMore(false);
        // The adapter gets the same list object that onRedPacketDetailLoaded appends to, so new
        // rows appear once the adapter is notified.
        adapter = new RedPacketRecordAdapter(records);
        adapter.setPasswordType(isPasswordType());
        recordList.setAdapter(adapter);
        remarkUtil2 = new ShowRemarkUtil();
        // true makes remark keys grabber user IDs, the same form that toKeyList sends in
        // onRedPacketDetailLoaded.
        initRemark(remarkUtil2, true);

        RecyclerBinder.with(recordList.getRecyclerView()).bind(adapter);

    }

    private void bindListeners() {
        headRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onHeadRightClick();
            }
        });
    }

    @Override
    public String pageName() {
        return "redenvelopedetail";
    }

    private boolean isPasswordType() {
        return getRedPackageType() == 1;
    }

    @Override
    public void onRedPacketInfoLoaded(PullGroupRedPackageInfoRsp rsp) {
        // Assumes the response and its result are non-null; the presenter calls this only on
        // success.
        RedPackageInfo redPacketInfo = rsp.getResult().getRedPacketInfo();
        showIcon(redPacketInfo);
        remarkText.setText(redPacketInfo.getTxt());
        loadWhoseInfo(redPacketInfo.getSendUID());
        showGrabStatus(redPacketInfo);
        // The return tip is visible only when the logged-in user sent the packet.
        showReturnTip(redPacketInfo.getSendUID());
    }

    private void showReturnTip(long sendId) {
        returnTip.setVisibility(sendId == getLoginUserId() ? View.VISIBLE : View.GONE);
    }

    private void showIcon(RedPackageInfo redPackageInfo) {
        // Password type uses the password icon; otherwise the lucky icon is used. Either one is
        // shown only when the packet carries the matching flag.
        if (isPasswordType()) {
            luckyIcon.setImageResource(R.drawable.ui_redenvelope_icon_password_nor);
            luckyIcon.setVisibility(redPackageInfo.isPasswordRedPackage() ? View.VISIBLE : View.GONE);
        } else {
            luckyIcon.setImageResource(R.drawable.red_package_lucky_hollow);
            luckyIcon.setVisibility(redPackageInfo.isLuckyRedPackage() ? View.VISIBLE : View.GONE);
        }
    }

    private void loadWhoseInfo(long userId) {
        if (isPasswordType()) {
            // For password type the sender is shown as the app, with the launcher icon and app
            // name. Otherwise member info is fetched from UserManager and shown through
            // showWhoseInfo.
            FrescoImageLoader.loadResource(whoseAvatar, R.drawable.life_launcher);
            String name = ResourceUtil.getString(R.string.app_name);
            whoseName.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.red_package_whose), name));
        } else {
            UserManager.getInstance().queryGroupMemberInfo(getGroupId(), userId, info -> showWhoseInfo(info));
        }
    }

    private void showWhoseInfo(ChatGroupMemberInfo info) {
        // A null lookup result leaves the avatar and name as they were.
        if (info != null) {
            FrescoImageLoader.loadImage(whoseAvatar, info.getPhoto1());
            String name = GroupMemberListRsp.getShowName(info);
            // Long names are cut to 6 characters
            if (name.length() > 6) {
                // For example, a 9-character name shows as its first 6 characters plus "...".
                name = name.substring(0, 6) + "...";
            }
            whoseName.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.red_package_whose), name));
        }
    }

    private void showGrabStatus(RedPackageInfo redPackageInfo) {
        long count = redPackageInfo.getTotalCount();
        long grabCount = redPackageInfo.getGrabCount();
        long yuebi = redPackageInfo.getTotalMoney();
        // Amount grabbed so far: with a total of 100 and 30 left, currentHave is 70.
        long currentHave = redPackageInfo.getTotalMoney() - redPackageInfo.getLastMoney();
        if (isPasswordType()) {
            showSysGrabStatus(redPackageInfo, count, grabCount);
            return;
        }
        // Fully grabbed when grabCount reaches count. The text then shows the count, the total
        // amount and unit, and the time from creation to the grab end time.
        if (grabCount >= count) {
            adapter.setAllGrabbed(true);
            grabYuebiText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.red_package_grab_all),
                    count, yuebi, redPackageInfo.getUnit(), DateTimeUtil.formatDuration(redPackageInfo.getCreateTime(), redPackageInfo.getGrabEndTime())));
        } else {
            adapter.setAllGrabbed(false);
            // Partial state: for example, 3 of 5 grabbed and 70 of 100 taken, plus the unit.
            grabYuebiText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.red_package_grab_number),
                    grabCount, count, currentHave, yuebi, redPackageInfo.getUnit()));
        }
    }

    /**
     * Password type shows only grab counts, plus the duration once all are grabbed; no amounts are
     * shown.
     */
    private void showSysGrabStatus(RedPackageInfo redPackageInfo, long count, long grabCount) {
        if (grabCount >= count) {
            adapter.setAllGrabbed(true);
            grabYuebiText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.sys_red_package_grab_all),
                    grabCount, count, DateTimeUtil.formatDuration(redPackageInfo.getCreateTime(), redPackageInfo.getGrabEndTime())));
        } else {
            adapter.setAllGrabbed(false);
            grabYuebiText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.sys_red_package_grab_number),
                    grabCount, count));
        }
    }

    @Override
    public void onRedPacketDetailLoaded(boolean result, PullGroupRedPackageDetailRsp rsp) {
        if (result && rsp.getResult() != null) {
            // The start index is taken before addAll, so the range from startPosition up to the
            // new size covers only this page. The key list is in the same order, so the remark
            // callback lines up with these rows.
            int startPosition = records.size();
            records.addAll(rsp.getResult());
            remarkUtil2.getRemarkNames(startPosition, records.size(), toKeyList(rsp.getResult()));
            // Looks for the user's own record only among the records in this response.
            showMyRecord(rsp);
        }
        // The loading indicator is cleared whether or not the response had a result.
        setLoading(false);
    }

    private RedPacketGrabRecord findMyRecord(PullGroupRedPackageDetailRsp rsp) {
        for (RedPacketGrabRecord record : rsp.getResult()) {
            // Matches on the grabber's user ID against the ID cached in onCreate.
            if (record.getUserID() == myUserId) {
                return record;
            }
        }
        return null;
    }

    private void showMyRecord(PullGroupRedPackageDetailRsp rsp) {
        RedPacketGrabRecord record = findMyRecord(rsp);
        if (record != null) {
            // The outer layout is shown, then only the inner view for the current type is made
            // visible.
            myYuebiLayout.setVisibility(View.VISIBLE);
            if (isPasswordType()) {
                showSysRecord(record);
            } else {
                showMyRecordYuebi(record);
            }
        } else {
            myYuebiLayout.setVisibility(View.GONE);
        }
    }

    private void showMyRecordYuebi(RedPacketGrabRecord record) {
        myYuebiView.setVisibility(View.VISIBLE);
        myYuebiText.setText(String.valueOf(record.getMoney()));
        unitText.setText(record.getUnit());
    }

    private void showSysRecord(RedPacketGrabRecord record) {
        sysYuebiView.setVisibility(View.VISIBLE);
        FrescoImageLoader.loadImage(sysIconDrawee, record.getImgUrl());
        // The count is boxed to Long before it is passed to the format call.
        sysYuebiText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.sys_red_package_name), record.getItemName(), Long.valueOf(record.getCount())));
    }

    @Override
    public void onRedPacketDetailFailed(PullGroupRedPackageDetailRsp rsp) {
        setLoading(false);
        // Falls back to a fixed error text when there is no response or it has no message;
        // otherwise the server message and return code are shown together.
        if (rsp == null || StringUtils.isEmpty(rsp.getToatMsg())) {
            ToastUtil2.showToastRes(R.string.red_package_detail_error);
        } else {
            ToastUtil2.showToast(StringFormatUtil.format(ResourceUtil.getString(R.string.red_package_failure), rsp.getToatMsg(), rsp.getRetCode()));
        }
    }

    @Override
    public void onRedPacketInfoFailed(PullGroupRedPackageInfoRsp rsp) {
        setLoading(false);
        // Same fallback rule as the detail failure, with an info-specific default text.
        if (rsp == null || StringUtils.isEmpty(rsp.getToatMsg())) {
            ToastUtil2.showToastRes(R.string.red_package_info_error);
        } else {
            ToastUtil2.showToast(StringFormatUtil.format(ResourceUtil.getString(R.string.red_package_failure), rsp.getToatMsg(), rsp.getRetCode()));
        }
    }

    @Override
    public void setLoading(boolean loading) {
        showLoading(loading, 2);
    }

    @Override
    public List<RedPacketGrabRecord> getRecords() {
        // Returns the live list, so the base class's subList and setRemark work directly on the
        // rows the adapter displays.
        return records;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }
}
