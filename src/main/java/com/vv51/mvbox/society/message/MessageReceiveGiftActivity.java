/*
 * Shows the gifts the user has received as a pull-to-refresh list and lets the user reply to a
 * gift through an expression input dialog. The presenter created in initAdapterAndListeners loads
 * pages and pushes them back through showGifts, finishRefresh, finishLoadMore and
 * setLoadMoreEnabled, while this class owns the gifts list that the adapter is built from. When
 * the configured message_gift limit is reached, a placeholder bean bound to the limit item is
 * appended to the end of the list and load-more is switched off. Tapping a gift stores it in
 * GiftInputListener and opens the dialog; sending hands the gift, text and args to the presenter's
 * sendComment.
 */
package com.vv51.mvbox.society.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.GiftMessageAdapter;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.GiftMessagesBean;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager;
import com.vv51.mvbox.selfview.inputbox.ExprInpuBoxDialog;
import com.vv51.mvbox.selfview.inputbox.ExprInputBoxConfig;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ListUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfg;
import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfgItem;

import java.util.ArrayList;
import java.util.List;

import comment.DynamicCommentArgs;
import giftmessage.GiftActionListener;
import giftmessage.ItemState;

@StatusBarStyle(type = StatusBarType.PIC, paddingOffsetId = "ll_root_head_view_layout", isDark = true)
public class MessageReceiveGiftActivity extends BaseFragmentActivity implements AnonymousRelationshipTable {

    private EmptyLayout emptyLayout;
    private ImageView rightIcon;
    private RelativeLayout contentLayout;
    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private GiftMessageAdapter adapter;
    @Nullable
    private DataLimitCfg dataLimitCfg;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MessageReceiveGiftActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Counts real gifts, leaving out a trailing placeholder, and compares them with the
     * message_gift count. For example, with a count of 20, a list of 20 gifts plus the placeholder
     * gives num 20 and returns true, while 19 gifts return false. A count of zero or below, or a
     * missing config, never reaches the limit.
     */
    private boolean reachesLimit(@Nullable List<GiftMessagesBean> gifts) {
        int num = ListUtils.size(gifts);
        if (hasLimitItem(gifts)) {
            --num;
        }
        int count = -1;
        if (dataLimitCfg != null && dataLimitCfg.getMessage_gift() != null) {
            count = dataLimitCfg.getMessage_gift().getCount();
        }
        return count > 0 && num >= count;
    }

    /**
     * The placeholder is recognised only in the last position, by having a bound limit item; an
     * empty or null list has none.
     */
    private boolean hasLimitItem(@Nullable List<GiftMessagesBean> gifts) {
        return ListUtils.isNotEmpty(gifts)
                && gifts.get(gifts.size() - 1).getBindDataLimitItem() != null;
    }

    /**
     * Retries with the same arguments as the first load at the end of initAdapterAndListeners.
     */
    private void onRetry(View v) {
        presenter.loadData(true, true);
    }

    @Override
    public void showNoNet(boolean isNoNet) {
        EmptyLayoutManager.showNoNetPage(
                emptyLayout,
                isNoNet,
                ResourceUtil.getString(R.string.http_network_failure),
                v -> onRetry(v));
    }

    @Override
    public void showNoData(boolean isNoData) {
        EmptyLayoutManager.showNoDataPage(
                emptyLayout,
                isNoData,
                2,
                ResourceUtil.getString(R.string.no_receive_gift));
    }

    @Override
    public atuser.AtUserManager getAtUserManager() {
        return atUserManager;
    }

    @Override
    public void hideLoading() {
        showLoading(false, contentLayout);
    }

    @Override
    public void showProgress() {
        showLoading(true, contentLayout);
    }

    /**
     * Once the limit is reached, load-more stays off whatever the argument; otherwise the layout
     * receives the negation of enabled.
     */
    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        if (reachesLimit(gifts)) {
            refreshLayout.setEnableLoadMore(false);
            return;
        }

        refreshLayout.setEnableLoadMore(!enabled);
    }

    @Override
    public List<GiftMessagesBean> getDatas() {
        if (adapter == null) {
            return null;
        }

        return adapter.getDataList();
    }

    @Override
    public void showGifts(List<GiftMessagesBean> gifts, boolean clearOld) {
        // The placeholder is appended after the merge, so after a clearing refresh it is added
        // again only if the new list still reaches the limit.
        if (clearOld) {
            this.gifts.clear();
        }

        this.gifts.addAll(gifts);
        appendLimitItem(this.gifts);
        adapter.notifyDataSetChanged();

        if (adapter.getCount() == 0) {
            showNoData(true);
        } else {
            showNoData(false);
        }

    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance closes itself instead of rebuilding, so the views, list and
        // presenter are only ever set up on a fresh start.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // initView must run first: it looks up listView, refreshLayout and rightIcon, which the
        // listeners are attached to, and it reads dataLimitCfg before any data arrives.
        setContentView(R.layout.activity_message_receive_gift);
        initView();
        initAdapterAndListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initAdapterAndListeners() {
        atUserManager = new atuser.AtUserManager();
        presenter = new CareGroupTable(this, this);
        // gifts must exist before the adapter is built from it, and item clicks look up the tapped
        // gift in this list by position.
        gifts = new ArrayList<>();
        adapter = new GiftMessageAdapter(this, R.layout.item_message_gift, gifts);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GiftMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                presenter.onGiftMessageClick(gifts.get(position));
            }
        });

        adapter.setGiftActionListener(new GiftActionListener() {
            @Override
            public void onGiftClick(GiftMessagesBean gift) {
                // The listener is created on the first tap and reused after that; it must exist
                // before showInputDialog, which registers it when inputConfig is first built.
                if (inputListener == null) {
                    inputListener = new GiftInputListener(MessageReceiveGiftActivity.this);
                }

                inputListener.setGift(gift);
                showInputDialog(gift);
            }

            @Override
            public void onGiftState(ItemState state) {

            }
        });

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshview) {
                presenter.loadData(true, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadData(false, false);
            }
        });
        // The first load starts only after the adapter and every listener are attached, so results
        // arriving through showGifts find them ready.
        presenter.loadData(true, true);

        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRightIconClick();
            }
        });
    }

    private void initView() {
        setActivityTitle(R.string.message_gift);
        setBackButtonEnable(true);
        emptyLayout = (EmptyLayout) findViewById(R.id.el_data_empty_view);
        rightIcon = (ImageView) findViewById(R.id.iv_head_right);
        rightIcon.setVisibility(View.VISIBLE);
        DrawableUtils.setDrawable(this, rightIcon, R.drawable.selector_title_contribu);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        listView = (ListView) findViewById(R.id.listview);
        refreshLayout = findViewById(R.id.all_smart_refresh_layout);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);

        // This is the only place the config is read, so reachesLimit and appendLimitItem use this
        // value for the life of the screen.
        dataLimitCfg = ClipboardHelper.getDataLimitCfg();
    }

    private void appendLimitItem(@Nullable List<GiftMessagesBean> gifts) {
        // Returns early when the list is under the limit or already ends with a placeholder, so
        // repeated calls add at most one.
        if (!reachesLimit(gifts) || hasLimitItem(gifts)) {
            return;
        }

        DataLimitCfgItem dataLimitCfgItem = null;

        if (dataLimitCfg != null && dataLimitCfg.getMessage_gift() != null) {
            dataLimitCfgItem = dataLimitCfg.getMessage_gift();
        }

        if (dataLimitCfgItem == null) {
            return;
        }

        // The placeholder is an otherwise empty bean whose only content is the bound limit item,
        // which is how hasLimitItem recognises it.
        GiftMessagesBean bean = new GiftMessagesBean();
        bean.setBindDataLimitItem(dataLimitCfgItem);
        gifts.add(bean);
    }

    @Override
    public String pageName() {
        return "messagegift";
    }

    private void showInputDialog(GiftMessagesBean gift) {
        // Any previous dialog is dismissed and its removal flushed before the new one is shown
        // under the same tag.
        if (inputDialog != null) {
            inputDialog.dismiss();
            getSupportFragmentManager().executePendingTransactions();
        }

        inputDialog = new ExprInpuBoxDialog();
        // The config is built once, with the input listener attached and text capped at 140
        // characters; afterwards only the at-user manager is swapped, so only small-video gifts
        // get one.
        if (inputConfig == null) {
            inputConfig = new ExprInputBoxConfig.Builder()
                    .setAtUserManager(gift.isSmallVideo() ? atUserManager : null)
                    .setFlag(3)
                    .setHint(ResourceUtil.getString(R.string.discover_comment_hit))
                    .setLimit(140)
                    .setShowSelectExpression(true)
                    .setLimitToast(ResourceUtil.getString(R.string.all_text_limit))
                    .addOnTextChanges(inputListener)
                    .build();
        } else {
            inputConfig.setAtUserManager(gift.isSmallVideo() ? atUserManager : null);
        }

        inputDialog.startup(inputConfig);
        inputDialog.show(getSupportFragmentManager(), "showExprInputBoxView");
        // Flushing the transaction attaches the dialog right away instead of on a later pass.
        getSupportFragmentManager().executePendingTransactions();
    }

    private PlayControlCallback presenter;
    private List<GiftMessagesBean> gifts;
    private ExprInputBoxConfig inputConfig;
    private ExprInpuBoxDialog inputDialog;
    private GiftInputListener inputListener;
    private atuser.AtUserManager atUserManager;

    /**
     * Holds the gift chosen in onGiftClick until the next send; inputDialog and showProgress used
     * here belong to the outer activity.
     */
    private class GiftInputListener implements ExprInputBoxConfig.OnInputBoxListener {

        private GiftMessagesBean gift;
        private final BaseFragmentActivity activity;

        public void setGift(GiftMessagesBean gift) {
            this.gift = gift;
        }

        public GiftInputListener(BaseFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTextChange(CharSequence text) {
            return false;
        }

        @Override
        public boolean onTextSend(CharSequence text, DynamicCommentArgs args) {

            // gift is cleared after sending, so a second send without a new tap sends nothing,
            // though the dialog is still cleared and dismissed.
            if (gift != null) {
                sendGift(text, args);
                gift = null;
            }

            inputDialog.setText("");
            inputDialog.dismiss();

            activity.getSupportFragmentManager().executePendingTransactions();

            return false;
        }

        /**
         * Type 1 stays 1; every other type maps to 4.
         */
        private int convertGiftType(int type) {
            switch (type) {
                case 1:
                    return 1;
                default:
                    return 4;
            }
        }

        private void sendGift(CharSequence text, DynamicCommentArgs args) {

            // Puts the loading view over contentLayout; hideLoading is the call that removes it.
            showProgress();

            LoginManager manager = activity.getServiceProvider(LoginManager.class);

            List<Object> params = new ArrayList<>();
            params.add(manager.queryUserInfo() != null ? manager.getStringLoginAccountID() : "");
            params.add(gift.getAVID());
            params.add(text.toString());
            params.add(0);
            params.add(gift.getUserID());
            params.add(0);
            params.add(convertGiftType(gift.getGiftType()));
            if (gift.getGiftType() != 1) {
                params.add(null);
                params.add(gift.getGiftID());
                params.add(gift.getAmount());
            } else {
                params.add(gift.getAmount());
            }

            // Reports the i_gift event with the gift's user id as the target and its AVID as the
            // object before the comment goes to the presenter.
            statistics.EventTracker.create()
                    .setAction("i_gift")
                    .setPage("messagegift")
                    .setTargetUserId(gift.getUserID() + "")
                    .setObjectId(gift.getAVID() + "")
                    .report();
            presenter.sendComment(gift, text.toString(), args);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onInputSoftChange(boolean visible) {

        }
    }
}
