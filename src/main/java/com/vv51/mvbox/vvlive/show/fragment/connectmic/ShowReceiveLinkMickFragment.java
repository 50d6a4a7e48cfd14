/*
 * Shows the list of incoming link-mic invitations, each with accept and reject buttons, and keeps
 * that list in step with the presenter. The constructor inflates the layout, wires the adapter,
 * creates the presenter, starts it and registers on the event bus, so the panel loads as soon as
 * it is built. Full lists arrive through the load and refresh callbacks and replace the adapter's
 * data. Single changes arrive through onInviteUserChanged, which keeps a random entry at index 0
 * and puts other requests after it. onDestroy releases the presenter and unregisters from the
 * event bus.
 */
package com.vv51.mvbox.vvlive.show.fragment.connectmic;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvlive.bean.LinkMicUserInfo;
import com.vv51.mvbox.vvlive.bean.LinkMicUserInfoReceive;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import com.vv51.mvbox.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import events.EventBusManager;
import showevent.RoomStateEvent;

import linkmic.LinkMicListResponse;
import linkmic.LinkMicPresenter;
import linkmic.LinkMicPresenterImpl;
import linkmic.LinkMicView;

import linkmichelper.LinkMicHelper;

public class ShowReceiveLinkMickFragment extends PlayControlCallback implements LinkMicView {
    @VVServiceProvider
    private ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    private View rootView;
    private EmptyLayout emptyLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinkMicAdapter adapter;
    private LinkMicPresenter presenter;
    private final Context context;
    /**
     * Set to true once in the constructor, before presenter.start(), so the reload paths below
     * depend only on whether the presenter is still present.
     */
    private final boolean isReady;

    public ShowReceiveLinkMickFragment(Context context) {
        this.context = context;
        rootView = View.inflate(context, R.layout.fragment_live_invite_linkmic, null);
        initViews(rootView);
        presenter = new LinkMicPresenterImpl(this);
        new LinkMicHelper(this);
        isReady = true;
        presenter.start();
        EventBusManager.getInstance().register(this);
    }

    /**
     * Accept only replies to the presenter. Reject also drops a random entry from the list right
     * away, because random entries sit at the head; other rejected entries stay until a withdrawal
     * or a refresh removes them.
     */
    private void handleInviteOperation(View view, int position) {
        LinkMicUserInfo item = adapter.getItem(position);
        if (item != null) {
            int id = view.getId();
            if (id == R.id.tv_invite_operation_accept) {
                presenter.replyInvite(item, true);
                return;
            } else if (id == R.id.tv_invite_operation_reject) {
                this.presenter.replyInvite(item, false);
                if (item.isRandom()) {
                    if (this.removeRandomHead() && this.adapter.getDataList().isEmpty()) {
                        showEmptyState(true);
                    }
                }
                return;
            }
        }
    }

    /**
     * Removes index 0 only when that entry is random, and returns whether it did. An empty list, a
     * null list or a non-random head all return false and leave the list unchanged.
     */
    private boolean removeRandomHead() {
        List<LinkMicUserInfo> linkMicUserInfoList = this.adapter.getDataList();
        if (linkMicUserInfoList != null && !linkMicUserInfoList.isEmpty()) {
            LinkMicUserInfo item = linkMicUserInfoList.get(0);
            if (item.isRandom()) {
                linkMicUserInfoList.remove(0);
                this.adapter.notifyDataSetChanged();
                return true;
            }
            return false;
        }
        return false;
    }

    private boolean hasRandomHead() {
        List<LinkMicUserInfo> linkMicUserInfoList = this.adapter.getDataList();
        if (linkMicUserInfoList != null && linkMicUserInfoList.size() > 0) {
            return linkMicUserInfoList.get(0).isRandom();
        }
        return false;
    }

    private void initViews(View rootView) {
        emptyLayout = rootView.findViewById(R.id.el_data_empty_view);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.srl_live_linkmic);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rlv_live_list);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Pull-to-refresh and load-more are both switched off, so the list only changes through
        // presenter callbacks.
        adapter = new LinkMicAdapter(2);
        adapter.setOnItemOperationListener((view, position) -> handleInviteOperation(view, position));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerBinder.of(recyclerView)
                .bind(adapter);
    }

    @Override
    public void setPresenter(LinkMicPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Applies one change from the presenter. Objects that are not LinkMicUserInfoReceive are
     * ignored. State 2 removes an entry, state 1 inserts one and state 3 replaces one in place.
     */
    @Override
    public void onInviteUserChanged(LinkMicUserInfo userInfo) {
        if (userInfo instanceof LinkMicUserInfoReceive) {
            List<LinkMicUserInfo> linkMicUserInfoList = adapter.getDataList();
            // 1: new request, 2: withdrawn, 3: updated in place
            switch (((LinkMicUserInfoReceive) userInfo).getState()) {
                case 2:
                    // A random withdrawal removes only a random head. If the list is empty or the
                    // head is not random, it returns before the notify and empty-state steps.
                    if (userInfo.isRandom()) {
                        if (linkMicUserInfoList.isEmpty()) {
                            return;
                        }

                        if (linkMicUserInfoList.get(0).isRandom()) {
                            linkMicUserInfoList.remove(0);
                        } else {
                            return;
                        }
                    } else {
                        // Non-random entries are removed through remove(Object), so matching
                        // depends on LinkMicUserInfo.equals.
                        linkMicUserInfoList.remove(userInfo);
                    }
                    adapter.notifyDataSetChanged();
                    if (linkMicUserInfoList.size() <= 0) {
                        showEmptyState(true);
                    }
                    break;
                case 1:
                    // Placement keeps a random head first. For example, [R, A, B] plus non-random
                    // C gives [R, C, A, B]; [R, A] plus random R2 gives [R2, A]; [A, B] plus C
                    // gives [C, A, B].
                    if (linkMicUserInfoList.size() <= 0) {
                        showEmptyState(false);
                        linkMicUserInfoList.add(userInfo);
                    } else {
                        if (!hasRandomHead()) {
                            linkMicUserInfoList.add(0, userInfo);
                        } else {
                            if (userInfo.isRandom()) {
                                linkMicUserInfoList.set(0, userInfo);
                            } else {
                                linkMicUserInfoList.add(1, userInfo);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    presenter.handleInviteAdded(userInfo);
                    break;
                case 3:
                    // indexOf matches through equals. The new object is put back at the same
                    // index, so the entry keeps its position but shows the new data.
                    int index = linkMicUserInfoList.indexOf(userInfo);
                    if (index >= 0 && index < linkMicUserInfoList.size()) {
                        linkMicUserInfoList.remove(index);
                        linkMicUserInfoList.add(index, userInfo);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void showEmptyState(boolean isShowEmpty) {
        // Guards calls made before the views exist. Hiding the recycler while the no-data page
        // shows keeps the two from overlapping.
        if (emptyLayout == null) {
            return;
        }
        if (isShowEmpty) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        EmptyLayoutManager.showNoDataPage(emptyLayout, isShowEmpty, ResourceUtil.getString(R.string.live_linkmic_receive_nodata));
    }

    @Override
    public void onLinkMicListLoaded(LinkMicListResponse linkMicListResponse) {

    }

    @Override
    public void onLinkMicListRefreshed(LinkMicListResponse linkMicListResponse) {
        // A null or failed response shows the empty page and keeps the old rows. A successful
        // response replaces the rows, and an empty result also ends on the empty page.
        if (linkMicListResponse == null || !linkMicListResponse.isSuccess()) {
            showEmptyState(true);
        } else {
            adapter.getDataList().clear();
            adapter.getDataList().addAll(linkMicListResponse.getData());
            adapter.notifyDataSetChanged();
            showEmptyState(adapter.getDataList().isEmpty());
        }
    }

    @Override
    public void onLinkMicListUpdated(LinkMicListResponse linkMicListResponse) {
        // Ends the refresh indicator whatever the result. On failure the current rows are kept and
        // the empty-state view is left as it was.
        refreshLayout.finishRefresh();
        if (linkMicListResponse.isSuccess()) {
            showEmptyState(false);
            adapter.getDataList().clear();
            adapter.getDataList().addAll(linkMicListResponse.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected View getContentView() {
        return rootView;
    }

    @Override
    public void refreshData() {
        // Reloads only while a presenter exists. After onDestroy clears it, this call does
        // nothing.
        if (isReady && presenter != null) {
            presenter.loadList();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Each time the panel becomes visible the list is loaded again, so it reflects requests
        // that changed while it was hidden.
        if (isReady && visible && presenter != null) {
            presenter.loadList();
        }
    }

    @Override
    public BaseFragmentActivity getFragmentActivity() {
        return VVApplication.getApplicationLike().getCurrentActivity();
    }

    @Override
    public void onShowEventRequested() {
        showMaster.getIShowView().postShowEvent(100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed and then set to null, which turns off the reload paths that
        // check for null.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        EventBusManager.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomStateEvent event) {
        // Puts the no-data page up again only when it is already visible. A room state change
        // therefore never hides a list that has rows.
        if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
            showEmptyState(true);
        }
    }
}
