/*
 * Shows a paged list of group join and invite entries and lets a manager approve them one row at a
 * time. onCreate reads the group id and event id from the intent, builds the adapter, and creates
 * the presenter, which hands itself back through setPresenter; that callback shows a loading view
 * and requests the first page. Pull-to-refresh resets the offset and clears the rows, load-more
 * advances the offset by one page, and onInviteListLoaded uses requestType to decide which
 * indicator to stop before it appends rows. After each load the invited user ids are sent to
 * WidgetAuthService and the returned auth states are copied onto the rows, while approvals go
 * through the presenter and come back in onAgreeResult.
 */
package com.vv51.mvbox.groupchat.joingroupmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db2.module.WidgetAuthInfo;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.groupchat.BaseGroupActivity;
import com.vv51.mvbox.module.AuthBadgeHelper;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.my.newspace.PersonalSpacePageNum;
import com.vv51.mvbox.repository.entities.http.GroupInviteListRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.selfview.PreLoadSmartRecyclerView;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.recycleradapter.ItemAdapter;

import imageload.ImageCallback;

import logging.Logger;

import widgetauth.WidgetAuthService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import viewholder.ItemViewHolder;

import qm.UserManager;

import groupinvite.InviteListPresenterImpl;
import groupinvite.InviteListPresenter;
import groupinvite.InviteListView;

import schedulers.SchedulerProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class JoinGroupManagementActivity extends BaseGroupActivity implements InviteListView {

    private View rootView;
    private String eventId;
    private long groupId;
    private ItemAdapter<GroupInviteListRsp.GroupInviteListBean> adapter;
    private int pageOffset = 0;
    private int pageSize = 20;
    private PreLoadSmartRecyclerView recyclerView;
    /**
     * Never reset after a load, so later callbacks keep the type of the last refresh or load-more
     * until another one starts.
     */
    private int requestType = 3;// 3 表示初始化，1表示下拉刷新，2表示上拉加载
    /**
     * Checked in onAgreeResult on a failed response: this code still marks the row as agreed.
     */
    public static int RET_CODE_AGREED = 1323;
    /**
     * Checked in onAgreeResult on a failed response: this code marks the row as invalid.
     */
    public static int RET_CODE_INVALID = 1320;
    /**
     * Overwritten in onAgreeResult by a fresh indexOf lookup, so the position captured at click
     * time is not what gets updated.
     */
    private int clickedPosition;
    private GroupInviteListRsp.GroupInviteListBean clickedBean;
    private final Logger logger = Logger.create(getClass());

    private InviteListPresenter presenter;

    /**
     * The extra keys "groupID" and "eventId" must match the keys onCreate reads back.
     */
    public static void launch(BaseFragmentActivity baseFragmentActivity, long groupId, String eventId) {
        Intent intent = new Intent(baseFragmentActivity, JoinGroupManagementActivity.class);
        intent.putExtra("groupID", groupId);
        intent.putExtra("eventId", eventId);
        baseFragmentActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When recreated from saved state the screen closes instead of rebuilding, since none of
        // its fields are restored.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        rootView = View.inflate(this, R.layout.activity_join_group_management, null);
        setContentView(rootView);
        setTitleText(getString(R.string.join_group_sure));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            eventId = bundle.getString("eventId");
            groupId = bundle.getLong("groupID");
        }
        // The adapter is built before the presenter because setPresenter starts the first load,
        // whose rows are added to the adapter.
        initAdapter();

        // presenter 通过 setPresenter 回调赋值
        new InviteListPresenterImpl(this, this);
        presenter.start();
        setupRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only refreshes rows that are already shown, so the first resume before any page arrives
        // does nothing. The snapshot gives the background work its own list, unaffected by later
        // adapter changes, and the result is applied on the main thread.
        if (presenter != null && adapter != null && adapter.getItemCount() > 0 ) {

            final List<GroupInviteListRsp.GroupInviteListBean> snapshot = new ArrayList<>(adapter.getDatas());
            Observable.just("")
                    .map(s -> presenter.refreshInviteList(snapshot))
                    .subscribeOn(SchedulerProvider.fromExecutor(UserManager.getInstance().getExecutor()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> refreshAdapterData(list), throwable -> logResumeError(throwable));
        }
    }

    /**
     * Replaces every row with the refreshed list and queries auth states again; any exception is
     * logged instead of thrown.
     */
    private void refreshAdapterData(List list) {
        try {
            adapter.clear();
            adapter.addAll(list);
            loadAuthInfo(adapter.getDatas());
        } catch (Exception e) {
            logger.error(Logger.throwableToString(e));
        }
    }

    private void logResumeError(Throwable t) {
        logger.error(Logger.throwableToString(t));
    }

    @Override
    public String pageName() {
        return "invitegroupmanagement";
    }

    private void setupRecyclerView(){

        recyclerView = (PreLoadSmartRecyclerView) findViewById(R.id.join_group_management_rv);
        recyclerView.setAdapter(adapter);
        RecyclerBinder.bind(recyclerView.getRecyclerView()).bindAdapter(adapter);

        recyclerView.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        recyclerView.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

    }

    /**
     * Without network only the spinner stops, leaving rows and offset as they were. Load-more is
     * re-enabled because a short page may have switched it off, and rows are cleared first so the
     * new first page is not appended after the old one.
     */
    private void onRefresh(RefreshLayout refreshLayout){
        if (checkNetworkAvailable()) {
            requestType = 1;
            pageOffset = 0;
            recyclerView.setEnableLoadMore(true);
            adapter.clear();
            presenter.loadInviteList(groupId, pageOffset, eventId, pageSize);
        } else {
            recyclerView.finishRefresh();
        }
    }

    /**
     * The offset moves forward before the request, e.g. from 20 to 40 with a page size of 20;
     * onInviteListLoaded moves it back to 20 if the response is not successful.
     */
    private void onLoadMore(RefreshLayout refreshLayout){
        if (checkNetworkAvailable()) {
            requestType = 2;
            pageOffset += pageSize;
            presenter.loadInviteList(groupId, pageOffset, eventId, pageSize);
        } else {
            recyclerView.finishLoadMore();
        }
    }

    private void initAdapter(){


        adapter = new ItemAdapter<GroupInviteListRsp.GroupInviteListBean>(this, R.layout.group_chat_agree_invite, new ArrayList<GroupInviteListRsp.GroupInviteListBean>()){

            @Override
            protected void convert(ItemViewHolder holder, GroupInviteListRsp.GroupInviteListBean data, final int position, ImageCallback imageCallback) {
                holder.setImage(R.id.group_chat_member_avatar, data.getInvitedPhoto(), imageCallback).
                        setText(R.id.group_chat_member_name_tv, data.getInvitedUserName()).
                        setText(R.id.group_invite_reason, getString(R.string.invite_reason) + data.getInvitedReason());

                // Open-join entries get a fixed label; otherwise an inviter id of "0" gets its own
                // label instead of an inviter name, and onInviterClick ignores taps on it.
                if (data.getEventType() == GroupInviteListRsp.EVENT_TYPE_JOIN_OPEN) {
                    holder.setText(R.id.group_invite_username, getString(R.string.group_invite_join_open));
                } else if ("0".equals(data.getInviterUserId())) {
                    holder.setText(R.id.group_invite_username, getString(R.string.qrcode_invite));
                } else {
                    holder.setText(R.id.group_invite_username, getString(R.string.invite_user) + data.getInviterUserName());
                }

                // A waiting row shows the agree button; an invalid row and every other operate
                // value show a text label instead.
                if (data.getOperate() == GroupInviteListRsp.WAITING_MANAGER_AGREE) {
                    holder.setVisible(R.id.group_invite_agree_iv, true);
                    holder.setVisible(R.id.group_invite_agree_tv, false);
                } else if (data.getOperate() == GroupInviteListRsp.MANAGER_INVALIDE) {
                    holder.setVisible(R.id.group_invite_agree_iv, false);
                    holder.setVisible(R.id.group_invite_agree_tv, true);
                    holder.setText(R.id.group_invite_agree_tv, getString(R.string.group_invite_text_invalidate));
                } else {
                    holder.setVisible(R.id.group_invite_agree_iv, false);
                    holder.setVisible(R.id.group_invite_agree_tv, true);
                    holder.setText(R.id.group_invite_agree_tv, getString(R.string.has_agree));
                }
                holder.setVisible(R.id.group_invite_reason, !TextUtils.isEmpty(data.getInvitedReason()));

                // Listeners are bound again on every bind so they carry the position and bean of
                // the row now shown.
                holder.getView(R.id.group_invite_agree_iv).setOnClickListener((View v) -> onAgreeClick(position, data, v));
                holder.getView(R.id.group_chat_member_avatar).setOnClickListener((View v) -> onAvatarClick(data, v));
                holder.getView(R.id.group_chat_member_name_tv).setOnClickListener((View v) -> onNameClick(data, v));
                holder.getView(R.id.group_invite_username).setOnClickListener((View v) -> onInviterClick(data, v));
                // The badge is hidden first because views are reused; it is shown only for an
                // authType above zero.
                holder.setVisible(R.id.group_chat_member_authenticated_sign, false);
                if(data.getAuthType() > 0){
                    holder.setVisible(R.id.group_chat_member_authenticated_sign, true);
                    AuthBadgeHelper.showAuthIcon(JoinGroupManagementActivity.this,(ImageView) holder.getView(R.id.group_chat_member_authenticated_sign),data.getAuthType());
                }

            }

            private void onAgreeClick(final int position, GroupInviteListRsp.GroupInviteListBean data, View v) {
                if (canSubmit()) {
                    // Only one pending row is kept, and onAgreeResult applies its outcome to
                    // the row clicked last.
                    clickedPosition = position;
                    clickedBean = data;
                    // The row is not changed here; its state is updated only when onAgreeResult
                    // receives the response.
                    presenter.groupVerifyInvited(data.getEventId(), GroupInviteListRsp.MANAGER_AGREE_INVITE);
                }
            }

            private void onAvatarClick(GroupInviteListRsp.GroupInviteListBean data, View v) {
                if (canSubmit()) {
                    openPersonalSpace(data.getInvitedUserId());
                }
            }

            private void onNameClick(GroupInviteListRsp.GroupInviteListBean data, View v) {
                if (canSubmit()) {
                    openPersonalSpace(data.getInvitedUserId());
                }
            }

            private void onInviterClick(GroupInviteListRsp.GroupInviteListBean data, View v) {
                if (canSubmit() && !"0".equals(data.getInviterUserId())) {
                    openPersonalSpace(data.getInviterUserId());
                }
            }
        };
    }

    /**
     * Callers already check canSubmit, so it is checked a second time here before the personal
     * space opens on its dynamic page.
     */
    private void openPersonalSpace(String uid) {
        if (!canSubmit()) {
            return;
        }
        PersonalSpaceActivity.start(JoinGroupManagementActivity.this, uid, PersonalSpacePageNum.DYNAMIC, null);
    }

    /**
     * Ids are collected in row order, so position i of the queried list matches adapter row i when
     * updateAuthTypes copies values back.
     */
    private void loadAuthInfo(List<GroupInviteListRsp.GroupInviteListBean> result) {
        if(result != null && result.size() > 0){
            String[] uids = new String[result.size()];
            int i = 0;
            for (GroupInviteListRsp.GroupInviteListBean bean : result) {
                uids[i] = bean.getInvitedUserId();
                i++;
            }
            WidgetAuthService.getInstance().queryAuths(uids).map((WidgetAuthService.BeautyShapeItem rsp) -> applyAuthInfo(result, rsp)).observeOn(AndroidSchedulers.mainThread()).subscribe((List rstList) -> updateAuthTypes(rstList), throwable -> logAuthError(throwable));
        }

    }

    /**
     * Changes the beans in place and returns the same list; users missing from the map keep their
     * authType, and an invalid response leaves every bean untouched.
     */
    private static List applyAuthInfo(List<GroupInviteListRsp.GroupInviteListBean> result, WidgetAuthService.BeautyShapeItem rsp) {
        if(isAuthResultValid(rsp)){
            Map<String, WidgetAuthInfo> authInfoMap = rsp.getAuthMap();
            WidgetAuthInfo widgetAuthInfo;

            for (GroupInviteListRsp.GroupInviteListBean bean : result) {
                widgetAuthInfo = authInfoMap.get(bean.getInvitedUserId());
                if (widgetAuthInfo != null) {
                    bean.setAuthType(widgetAuthInfo.getAuthState());
                }
            }
        }
        return result;
    }

    /**
     * Copies auth types by index and redraws each row. If the adapter has grown past the queried
     * list, get(i) throws; the exception is caught and logged, and rows before that index stay
     * updated.
     */
    private void updateAuthTypes(List<GroupInviteListRsp.GroupInviteListBean> rstList){
        try {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                adapter.getItem(i).setAuthType(rstList.get(i).getAuthType());
                adapter.notifyItemChanged(i);
            }
        } catch (Exception e) {
            logger.error(Logger.throwableToString(e));
        }
    }

    private void logAuthError(Throwable e) {
        logger.error(Logger.throwableToString(e));
    }


    /**
     * A page shorter than pageSize, e.g. 12 rows with a size of 20, switches load-more off, and
     * appended rows trigger a fresh auth query over the whole list.
     */
    @Override
    public void onInviteListLoaded(GroupInviteListRsp rsp) {
        if (requestType == 2) {
            recyclerView.finishLoadMore();
        } else if (requestType == 1) {
            recyclerView.finishRefresh();
        } else {
            showLoading(false,  2);
        }
        if (isRspSuccess(rsp)) {
            if (rsp.result != null && rsp.result.size() > 0) {
                adapter.addAll(rsp.result);
                loadAuthInfo(adapter.getDatas());
                if (rsp.result.size() < pageSize) {
                    recyclerView.setEnableLoadMore(false);
                }
            }
        } else if (requestType == 2) {
            // Undoes the offset step taken in onLoadMore so the next load-more asks for the same
            // page again.
            pageOffset -= pageSize;
        }
    }

    /**
     * The position is looked up again from the stored bean because the rows may have changed since
     * the click. If the bean is no longer found, a success still shows the toast but no row is
     * touched.
     */
    @Override
    public void onAgreeResult(Rsp result) {
        clickedPosition = adapter.getDatas().indexOf(clickedBean);
        if (clickedPosition < 0) {
            if (isRspSuccess(result)) {
                ToastUtil2.show(getString(R.string.merge_clip_success));
            }
            return;
        }
        if (isRspSuccess(result)) {
            adapter.getItem(clickedPosition).setOperate(GroupInviteListRsp.MANAGER_AGREED);
            adapter.notifyItemChanged(clickedPosition);
            ToastUtil2.show(getString(R.string.merge_clip_success));
        } else {
            // Other failure codes leave the row unchanged and show no toast.
            if (result.getRetCode() == RET_CODE_AGREED) {
                adapter.getItem(clickedPosition).setOperate(GroupInviteListRsp.MANAGER_AGREED);
                adapter.notifyItemChanged(clickedPosition);
            } else if (result.getRetCode() == RET_CODE_INVALID) {
                adapter.getItem(clickedPosition).setOperate(GroupInviteListRsp.MANAGER_INVALIDE);
                adapter.notifyItemChanged(clickedPosition);
            }
        }

    }

    /**
     * The first request uses offset 0 with requestType still 3, so onInviteListLoaded hides this
     * loading view instead of a refresh spinner.
     */
    @Override
    public void setPresenter(InviteListPresenter presenter) {
        this.presenter = presenter;
        showLoading(true,  2);
        presenter.loadInviteList(groupId, pageOffset, eventId, pageSize);
    }
}
