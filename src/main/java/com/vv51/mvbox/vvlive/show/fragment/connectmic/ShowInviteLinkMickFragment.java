/*
 * Lists users the host can invite to link mic, with pull-to-refresh, paged loading and a
 * random-match button, and leaves loading and inviting to ShowInviteLinkMickPresenterImpl, which
 * reports back through onDataLoaded, onRefreshFinished, onLoadMoreFinished and onLinkStateChanged.
 * A user with a sent invite, held in LinkMicManager, is pinned to the top of the list with its
 * earlier index saved so it can be put back when the invite ends. Invite and random-match clicks
 * pass a chain of checks against ShowMaster state before any request goes out. The started flag
 * keeps refresh and onTopChanged idle until the constructor finishes.
 */
package com.vv51.mvbox.vvlive.show.fragment.connectmic;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.selfview.defaultview.EmptyLayout;
import com.vv51.mvbox.selfview.defaultview.EmptyLayoutManager;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.vvlive.bean.LinkMicUserInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineState;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import scroll.EndlessScrollListener;

import logging.Logger;

import java.util.List;

import tracking.EventTracker;

import linkstate.LinkMicManager;
import linkstate.LinkMicObserver;

import com.vv51.mvbox.vvlive.bean.LinkMicUserInfoModel;
import linkmic.ShowInviteLinkMickPresenter;
import linkmic.ShowInviteLinkMickPresenterImpl;
import linkmic.ShowInviteLinkMickView;

public class ShowInviteLinkMickFragment extends PlayControlCallback implements ShowInviteLinkMickView
{
    private Logger log = Logger.create(getClass());
    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EmptyLayout emptyLayout;
    private EndlessScrollListener scrollListener;
    private ShowInviteLinkMickAdapter adapter;
    private ShowInviteLinkMickPresenter presenter;
    private Context context;
    private ShowMaster showMaster;
    private Status status;
    private boolean started;

    public ShowInviteLinkMickFragment(Context context)
    {
        // Type -1 is used when the caller gives none.
        this(context, -1);
    }

    public ShowInviteLinkMickFragment(Context context, int type)
    {
        this.context = context;
        this.type = type;

        rootView = View.inflate(context, R.layout.fragment_live_invite_linkmic, null);

        showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        initViews(this.rootView);

        presenter = new ShowInviteLinkMickPresenterImpl(this);
        new LinkMicObserver(this);
        presenter.start();
        // Set only after start, so refresh and onTopChanged do nothing while the constructor is
        // still running.
        started = true;
    }

    private void initViews(View rootView)
    {
        rootView.findViewById(R.id.fragment_link_mic_group).setVisibility(View.VISIBLE);
        emptyLayout = (EmptyLayout) rootView.findViewById(R.id.el_data_empty_view);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.srl_live_linkmic);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rlv_live_list);

        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                if (presenter != null)
                {
                    presenter.refresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                if (presenter != null)
                {
                    presenter.loadMore();
                }
            }
        });

        adapter = new ShowInviteLinkMickAdapter(1);
        adapter.setOnItemClickListener(new ShowInviteLinkMickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // Only the invite button acts; missing network, an existing link or a pending
                // match each stop the invite with a toast.
                if (view.getId() == R.id.tv_invite_operation)
                {
                    if (!status.isNetAvailable())
                    {
                        ToastUtil.show(R.string.no_net);
                        return;
                    }
                    if(checkLinkBlock())return;
                    if(checkMatchBlock())return;

                    LinkMicUserInfo dto = adapter.getItem(position);
                    presenter.invite(dto);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerBinder.bind(recyclerView).attach(adapter);

        // Scrolling near the end loads more through the same presenter call as the pull-up
        // gesture; updateLoadState turns both off together when no more data is reported.
        scrollListener = new EndlessScrollListener(10)
        {
            @Override
            public void onLoadMore(RecyclerView view, int dx, int dy)
            {
                if (presenter != null)
                {
                    presenter.loadMore();
                }
                log.info("onScrolled:" + adapter.getItemCount());
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        rootView.findViewById(R.id.fragment_link_mic_random_iv).setOnClickListener(this::onRandomClick);

    }

    /**
     * Guards run in order: double tap, network, PK, existing link, matching; the first that blocks
     * shows its own toast.
     */
    private void onRandomClick(View v) {
        if(DensityUtil.isFastDoubleClick())
        {
            return;
        }
        if (!status.isNetAvailable())
        {
            ToastUtil.show(R.string.no_net);
            return ;
        }
        if(checkPkBlock())return;
        if(checkLinkBlock())return;
        if(checkMatchBlock())return;

        // A false return is shown as a service error toast; the tracking event is reported only on
        // true.
        boolean flag = showMaster.ClientRemoteLineMatchStartRequest(0);
        if(!flag){
            ToastUtil.show(R.string.http_network_service_exception);
        } else {
            EventTracker.create().setLiveId(showMaster.getLiveId()).setPage("anchormike").setAction("randommike").report();
        }
    }

    @Override
    public BaseFragmentActivity getFragmentActivity()
    {
        return VVApplication.getApplicationLike().getCurrentActivity();
    }

    /**
     * A null model leaves the load-more state unchanged; hasMore false disables both the scroll
     * listener and the refresh layout's load-more.
     */
    private void updateLoadState(LinkMicUserInfoModel status)
    {
        if (status != null)
        {
            scrollListener.setLoadMoreEnabled(status.hasMore());
            refreshLayout.setNoMoreData(!status.hasMore());
            refreshLayout.setEnableLoadMore(status.hasMore());
        }
    }

    @Override
    public void setPresenter(ShowInviteLinkMickPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onRefreshFinished(LinkMicUserInfoModel status)
    {
        // Same as onDataLoaded except that the pull-to-refresh indicator is stopped first.
        refreshLayout.finishRefresh();
        updateLoadState(status);
        refreshData(status);
    }

    @Override
    public void onLoadMoreFinished(LinkMicUserInfoModel status)
    {
        refreshLayout.finishLoadMore();
        // Clearing the loading flag lets the next scroll to the end request another page.
        scrollListener.setLoading(false);
        updateLoadState(status);
        appendData(status);
    }

    @Override
    public void onDataLoaded(LinkMicUserInfoModel status)
    {
        updateLoadState(status);
        refreshData(status);
    }

    public List getAdapterData()
    {
        return this.adapter.getData();
    }

    private void refreshData(LinkMicUserInfoModel status)
    {
        // On success the list is replaced wholesale and the invited user re-pinned before
        // notifying; on failure the old rows stay and the empty page appears only if there are
        // none.
        if (status != null && status.isSuccess())
        {
            showEmpty(false);
            adapter.getData().clear();
            adapter.getData().addAll(status.getData());
            syncSendedInvite();
            adapter.notifyDataSetChanged();
        }
        else
        {
            if (getAdapterData().size() <= 0)
            {
                showEmpty(true);
            }
        }
    }

    private void appendData(LinkMicUserInfoModel status)
    {
        if (status.isSuccess())
        {
            adapter.getData().addAll(status.getData());
            syncSendedInvite();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLinkStateChanged(LinkMicUserInfo userInfo)
    {
        // Finds the row by equals on LinkMicUserInfo and copies the new state onto the listed
        // object. Example: a user at index 5 gets state 0, is saved with position 5 and moved to
        // 0; a later state 2 removes it from 0, reinserts it at 5 and posts the invite change
        // event.
        int position = adapter.getData().indexOf(userInfo);

        LinkMicUserInfo dto = adapter.getItem(position);
        // A user not found in the list leaves nothing to update.
        if (dto == null) return;

        dto.setLinkState(userInfo.getLinkState());
        if (dto.getLinkState() == 0)
        {
            // The index before the move is saved so the row can return there later.
            dto.setPosition(position);
            LinkMicManager.getInstance().setSendedInviteUser(dto);
            getAdapterData().remove(dto);
            getAdapterData().add(0, dto);
            adapter.notifyItemMoved(position, 0);
            adapter.notifyItemChanged(0, false);
            postInviteChangeEvent();
        }
        else
        {
            if (dto.getLinkState() != 0 && LinkMicManager.getInstance().getSendedInviteUser() != null && LinkMicManager.getInstance().getSendedInviteUser().equals(dto))
            {
                int makeTop2rderIndex = LinkMicManager.getInstance().getSendedInviteUser().getPosition();
                if (makeTop2rderIndex >= 0 && position == 0)
                {
                    // The pinned user is moved back only while it is at index 0.
                    getAdapterData().remove(0);
                    getAdapterData().add(makeTop2rderIndex, dto);
                    adapter.notifyItemMoved(0, makeTop2rderIndex);
                    adapter.notifyItemChanged(makeTop2rderIndex, false);
                }
                else
                {
                    // Pinned user not at the top, or saved index negative: the row is only redrawn
                    // in place.
                    adapter.notifyItemChanged(position, false);
                }
                // The pin is cleared for every non-zero state, but only state 2 posts the change
                // event.
                LinkMicManager.getInstance().setSendedInviteUser(null);
                if (dto.getLinkState() == 2)
                {
                    postInviteChangeEvent();
                }
            }
            else
            {
                // Not the pinned user, so only its row is redrawn with the new state.
                adapter.notifyItemChanged(position, false);
            }
        }

    }

    @Override
    public void postInviteChangeEvent()
    {
        showMaster.getIShowView().postShowEvent(100);
    }

    private void syncSendedInvite()
    {
        // The pin applies only while the host's line state reports a sent invite with an anchor id
        // above 0; otherwise the new data keeps its loaded order, though LinkMicManager keeps its
        // record.
        LinkMicUserInfo group = LinkMicManager.getInstance().getSendedInviteUser();
        RemoteLineState hostStatus = LinkMicManager.getInstance().getLineInfo().getRemoteLineState();
        if (hostStatus == null || hostStatus.getSended_invite() == null || hostStatus.getSended_invite().getAnchorid() <= 0)
        {
            group = null;
        }
        if (group != null)
        {
            int position = getAdapterData().indexOf(group);
            // An equal entry at index 0 while the saved position is not 0 is removed and the user
            // searched again; if it is then missing, position becomes -1, which keeps
            // onLinkStateChanged from moving it back later.
            if (position == 0 && group.getPosition() != 0)
            {
                getAdapterData().remove(0);
                position = getAdapterData().indexOf(group);
            }
            group.setPosition(position); // 更新位置
            getAdapterData().remove(group);  // 将其放在第一位
            getAdapterData().add(0, group);
        }
    }

    public void showEmpty(boolean show)
    {
        // Views may not be bound yet, in which case nothing changes.
        if (null == emptyLayout)
        {
            return;
        }
        if (show)
        {
            recyclerView.setVisibility(View.GONE);
        }
        else
        {
            recyclerView.setVisibility(View.VISIBLE);
        }
        EmptyLayoutManager.showNoDataPage(emptyLayout, show, ResourceUtil.getString(R.string.live_linkmic_invite_nodata));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Nulling the presenter makes the refresh and load-more listeners, refresh and
        // onTopChanged skip their calls after destroy.
        if (presenter != null)
        {
            presenter.destroy();
            presenter = null;
        }
    }

    /**
     * Each check shows its own toast and returns true so the caller stops.
     */
    private boolean checkPkBlock()
    {
        if(showMaster.checkAnchorIsOnVCPk()){
            ToastUtil.show(R.string.live_linkmic_invite_toast_end_pk);
            return true;
        }
        return false;
    }

    private boolean checkLinkBlock()
    {
        // Any of the three link checks blocks; the toast text depends on whether this is a mic
        // room.
        if(showMaster.checkAnchorIsOnRemoteLine() || showMaster.checkAnchorIsOnVCline() || showMaster.checkMicRoomAudienceIsOnLink()){
            ToastUtil.show(showMaster.isMicRoom()?R.string.client_mic_invite_link_anchor: R.string.live_linkmic_invite_toast_line_has_line);
            return true;
        }
        return false;
    }

    private boolean checkMatchBlock()
    {
        // Match states 1 and 2 block with different toasts; any other state lets the action go
        // ahead.
        if(showMaster.getRemoteLineMatchState().getState()==1L) {
            ToastUtil.show(R.string.remoteline_match_in_matching);
            return true;
        }
        else if(showMaster.getRemoteLineMatchState().getState()==2L) {
            ToastUtil.show(R.string.remoteline_match_in_invite_matching);
            return true;
        }
        return false;
    }

    @Override
    public void refresh()
    {
        if (started && this.presenter != null)
        {
            this.presenter.refresh();
        }

    }

    @Override
    public void onTopChanged(boolean bTop)
    {
        super.onTopChanged(bTop);
        // Becoming the top page triggers a refresh, skipped while a pull-to-refresh is already
        // running so two requests do not overlap.
        if (started
                && bTop
                && this.presenter != null
            && this.refreshLayout != null
                && !this.refreshLayout.isRefreshing())
        {
            this.presenter.refresh();
        }
    }

    @Override
    protected View getContentView()
    {
        return rootView;
    }
}
