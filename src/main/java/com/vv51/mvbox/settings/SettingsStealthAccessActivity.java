/*
 * Shows a list of SpaceUser entries and lets the user add them (up to
 * ClipboardHelper.getStealthAccessLimit()), remove them and open each one. All loading, adding and
 * removing go through presenter, which reports back through onUsersLoaded, onUserRemoved,
 * onLoadFailed and showNetworkError. Those callbacks edit the users list that the HandlerCallback
 * adapter was built on, then call notifyDataSetChanged. updateEmptyState and refreshAddContent
 * redraw the title count, the empty view and the explanation line from that same list. The
 * pendingAddUser and skipNextRefresh flags link the add flow to onActivityResult and onResume, so
 * that coming back from an add does not start a second full reload.
 */
package com.vv51.mvbox.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.mymember.BuyVipActivity;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.RetryListener;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.LinkedList;
import java.util.List;

import statistics.EventTracker;

@StatusBarStyle(isDark = true, paddingOffsetId = "ll_root_head_view_layout",type = StatusBarType.PIC)
public class SettingsStealthAccessActivity extends BaseFragmentActivity implements  DownloadDao, View.OnClickListener , HandlerCallback.OnClickListener{

    private logging.Logger logger = logging.Logger.create(getClass());
    /**
     * Created in onCreate as an AlbumListAdapter bound to this activity, and replaceable through
     * setPresenter; every list request goes through it.
     */
    private BeautyShapeItem presenter;
    /**
     * Holds the same users instance passed in initAdapter, so changing users and then calling
     * notifyDataSetChanged is how the rows update.
     */
    private HandlerCallback adapter;
    private RecyclerView userRecyclerView;
    private TextView titleView;

    private SmartRefreshLayout refreshLayout;

    private ImageView backButton;
    private View addUserButton;
    private View emptyView;
    private View contentView;
    private RelativeLayout containerLayout;
    /**
     * Cleared on full reloads, extended by load-more pages and shortened by onUserRemoved; its
     * size drives the add limit check, the title count and which text refreshAddContent picks.
     */
    private LinkedList<SpaceUser> users = new LinkedList<>();
    /**
     * Set when an add button is tapped and cleared when it is consumed or when the VIP purchase
     * page is launched; handlePendingAddUser only starts an add while it is true.
     */
    private boolean pendingAddUser = false;
    /**
     * Set after presenter.addUser so that the next onResume skips its reload once and then resets
     * the flag.
     */
    private boolean skipNextRefresh = false;
    private TextView headRightText;
    private TextView addContentText;

    /**
     * Requests a full reload; loadUsers(true) comes back to onUsersLoaded with isPullToRefresh
     * true, which clears users before adding the new page.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            presenter.loadUsers(true);
        }
    };

    /**
     * Requests the next page; loadUsers(false) comes back to onUsersLoaded, which appends to users
     * and stops the load-more spinner.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            presenter.loadUsers(false);
        }

        public void onRefresh(RefreshLayout refreshlayout) {

        }
    };
    /**
     * Chooses the explanation line under the list. When users is empty, neither branch runs and
     * the text and tag stay as set before, which is the default from initViews on first load. It
     * returns early if the view is not bound yet or no LoginManager is available.
     */
    private void refreshAddContent() {
        if (addContentText == null || getLoginManager() == null) {
            return;
        }
        // tag 1 marks the expired-VIP prompt, which opens the VIP purchase page when clicked
        if (!getLoginManager().queryUserInfo().isVip() && (users.size()>0)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.stealthaccess_vip_beoverdue_text));
            // The red span starts where the first string ends, so only the appended text is
            // coloured: with a 10-character first string, the span covers 10 up to the new length.
            int start = builder.length();
            builder.append(getString(R.string.anonymous_add_explain_3));
            builder.setSpan(new ForegroundColorSpan(0xffe65048), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            addContentText.setText(builder);
            addContentText.setTag(1);
        } else if (getLoginManager().queryUserInfo().isVip() && (users.size()>0)){
            String addExplain = getString(R.string.stealthaccess_add_explain);
            String content = StringFormatUtil.format(addExplain,ClipboardHelper.getStealthAccessLimit());
            addContentText.setText(content);
            addContentText.setTag(0);
        }
    }
    /**
     * Binds the views and sets the starting state. Refresh and load-more both start disabled;
     * onUsersLoaded is what later enables load-more. The activity is the click listener for the
     * back, add, header and explanation views, and initAdapter runs last because it needs
     * userRecyclerView bound.
     */
    private void initViews(){
        setBackButtonEnable(true);
        refreshLayout = findViewById(R.id.stealthaccess_smartrefresh);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        userRecyclerView = findViewById(R.id.lv_users);
        titleView = findViewById(R.id.tv_title);

        backButton = findViewById(R.id.iv_back);
        backButton.setVisibility(View.VISIBLE);
        emptyView = findViewById(R.id.rl_show_stealthaccesslist_none);
        addUserButton = findViewById(R.id.btn_add_user);
        contentView = findViewById(R.id.ll_stealthaccess_content);
        containerLayout=findViewById(R.id.fl_container);
        headRightText = findViewById(R.id.tv_head_right);
        addContentText = findViewById(R.id.stealthaccess_add_content);
        // Tag 0 by default, so tapping the line does nothing until refreshAddContent switches it
        // to 1.
        addContentText.setTag(0);
        String  addExplain = getString(R.string.stealthaccess_add_explain);
        String content = StringFormatUtil.format(addExplain,ClipboardHelper.getStealthAccessLimit());
        addContentText.setText(content);
        headRightText.setVisibility(View.VISIBLE);
        headRightText.setText(getString(R.string.add));
        addUserButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        headRightText.setOnClickListener(this);
        addContentText.setOnClickListener(this);
        initAdapter();
    }
    /**
     * Looked up again on every call, and the callers null-check the result before use.
     */
    private LoginManager getLoginManager() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);

    }
    /**
     * Must run after initViews, because refreshLayout is only bound there.
     */
    private void setup(){
        refreshLayout.setOnRefreshListener( refreshListener);
        refreshLayout.setOnLoadMoreListener( loadMoreListener);
    }
    public static void start(BaseFragmentActivity activity) {
        Intent intent = new Intent(activity, SettingsStealthAccessActivity.class);
        activity.startActivity(intent);
    }
    /**
     * The flag is set after addUser so that the next onResume skips exactly one reload.
     */
    private void startAddUser() {
        presenter.addUser();
        skipNextRefresh = true;
    }
    private void initAdapter(){
        // The adapter receives the users list itself rather than a snapshot, so later edits to
        // users show up after notifyDataSetChanged.
        adapter = new HandlerCallback(this, this,users);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        userRecyclerView.setAdapter(adapter);
    }
    @Override
    public void onUsersLoaded(boolean isPullToRefresh, List<SpaceUser> userList) {
        if (isPullToRefresh) {
            users.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (userList != null) {
            logger.info("refreshList userListCount:"+userList.size() );
            users.addAll(userList);
            adapter.notifyDataSetChanged();
        }
        // Page size 20 decides whether more may exist: a page of 20 enables load-more, while a
        // page of 7 or a null result disables it.
        if ((userList != null && userList.size() < 20) || userList == null) {
            refreshLayout.setEnableLoadMore(false);
        } else{
            refreshLayout.setEnableLoadMore(true);
        }
        updateEmptyState(users.isEmpty());
        refreshAddContent();
    }

    @Override
    public void OnClick(View view) {
        if (view.getId() == R.id.list_item_tv_remove){
            NormalDialogFragment removeDialogFragment = NormalDialogFragment.newInstance(getString(R.string.stealthaccess_user_remove_title), getString(R.string.stealthaccess_user_remove_text), 3);
            removeDialogFragment.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                @Override
                public void onHint(NormalDialogFragment dialogFragment) {
                    NormalDialogFragment.OnButtonClickListener.super.onHint(dialogFragment);
                }

                @Override
                public void onCancel(NormalDialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                }

                @Override
                public void onConfirm(NormalDialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                    if (presenter != null) {

                        // The tag is read when the user confirms and must be a String holding a
                        // decimal id; any other text makes Long.valueOf throw
                        // NumberFormatException.
                        String userId = (String) view.getTag();
                        presenter.removeUser(Long.valueOf(userId));
                    }
                }
            });
            removeDialogFragment.show(getSupportFragmentManager(), "showStealthAccessRemoveDialog");

        }
        else if (view.getId() == R.id.anonymous_list_item_root ){
            // The row root's tag is an int position into users and has to be within range for
            // users.get.
            if(view.getTag() != null){
                int index = (int) view.getTag();
                PersonalSpaceActivity.startDynamic(this, users.get(index).getUserID(), EventTracker.create().setPosition(index).setPage("zone"));
            }
        }
    }

    @Override
    public void onItemStatusChanged(long position, int status) {

    }
    public  void setLoading(boolean show) {
        showLoading(show, containerLayout, 2);
    }
    @Override
    public void showNetworkError(boolean show) {
        if (show){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            EmptyViewUtil.showEmptyView(this, containerLayout, new RetryListener() {
                @Override
                public void onRetry() {
                    EmptyViewUtil.hideEmptyView(containerLayout);
                    presenter.loadUsers(true);
                }
            });
        } else {
            EmptyViewUtil.hideEmptyView(containerLayout);
        }
    }

    @Override
    public void onUserRemoved(long userId) {
        if(users!=null){
            for (int i = 0; i < users.size(); i++) {
                if(String.valueOf(userId).equals(users.get(i).getUserID())){
                    users.remove(i);
                    adapter.notifyDataSetChanged();
                    updateEmptyState(users.isEmpty());
                    return;
                }

            }
        }
    }

    @Override
    public void onLoadFailed(boolean isRefresh) {
        if (isRefresh) {
            setLoading(false);
        } else{
            refreshLayout.finishLoadMore();
        }
        ToastUtil2.showToast(VVApplication.getApplicationLike().getApplication(), ResourceUtil.getString(R.string.http_none_error), Toast.LENGTH_SHORT);
    }
    /**
     * Runs the add flow held back by pendingAddUser and clears the flag first, so it starts at
     * most once.
     */
    public void handlePendingAddUser() {
        if (pendingAddUser) {
            pendingAddUser = false;
            startAddUser();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.debug("onActivityResult requestCode " + requestCode + " resultCode = " + resultCode);
        // 3000 is the request code used when BuyVipActivity is launched from onClick; any other
        // result is ignored here.
        if ((3000 == requestCode) && (Activity.RESULT_OK == resultCode)) {
            handlePendingAddUser();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back){
            finish();
        }else if (view.getId() == R.id.btn_add_user || view.getId() == R.id.tv_head_right) {
            if (users.size()>=ClipboardHelper.getStealthAccessLimit()){
                ToastUtil2.showToast(SettingsStealthAccessActivity.this, getString(R.string.stealthaccess_user_add_toomuch), Toast.LENGTH_SHORT);
                return;
            }
            pendingAddUser = true;
            startAddUser();
        } else if (view.getId() == R.id.stealthaccess_add_content) {
            if (view.getTag() != null) {
                int index = (int) view.getTag();
                if (index == 1) {
                    if (getLoginManager() != null && getLoginManager().hasAnyUserLogin()) {
                        Intent intent = new Intent(SettingsStealthAccessActivity.this, BuyVipActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("userId", getLoginManager().queryUserInfo().getUserId());
                        bundle.putString("source","msgPrivate");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 3000);
                        // The flag is cleared after launching the purchase page, so
                        // handlePendingAddUser on a 3000 result only adds if an add button set the
                        // flag again in between.
                        pendingAddUser = false;
                    } else {
                        ActivityUtil.gotoLogin(SettingsStealthAccessActivity.this, 2018);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.set_stealthaccess_list);
        presenter = new AlbumListAdapter(this, this);
        initViews();
        setup();
        presenter.loadUsers(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!skipNextRefresh) {
            presenter.loadUsers(true);
        }else {
            skipNextRefresh = false;
        }


    }

    @Override
    public void setPresenter(BeautyShapeItem mPresenter) {
           this.presenter = mPresenter;
    }

    @Override
    protected boolean isNeedFinishWhenMultiLogin() {
        return true;
    }

    @Override
    public String pageName() {
        return null;
    }
    /**
     * Swaps the list and the empty view only when emptyView is bound. The title is always
     * reformatted with the current users.size(), including when the list is empty.
     */
    public void updateEmptyState(boolean isEmpty) {
        if (isEmpty) {
            if (emptyView != null) {
                contentView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) {
                contentView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
        String formatTitle=StringFormatUtil.format(getString(R.string.stealthaccess_title_text), users.size());
        titleView.setText(formatTitle);

    }
}
