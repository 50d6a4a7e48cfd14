/*
 * Shows a scrollable list of room users for the mic-invite screen, with a footer loading indicator
 * and an empty-state message. Each constructor inflates the layout and then builds the list, so
 * the adapter starts with no users until the owner supplies them. The owner feeds data through
 * refreshUsers, replaceUsers or appendUsers. The scroll listener asks the presenter for more only
 * after setPresenter and setUseType(2) have been called. refreshUsers turns paging on when it gets
 * users, appendUsers turns it off on a short page, and finishLoadMore reports the end of a page
 * load to the listener.
 */
package com.vv51.mvbox.kroom.show.fragment.maincontrol.linkmic.invitelinkmiclist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.FootLoadMoreRecyclerOnScrollListener;
import com.vv51.mvbox.freso.tools.RecyclerBinder;
import com.vv51.mvbox.kroom.constfile.Const.MicLineType;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.show.adapter.MicLineClickListener;

import java.util.List;

public class AudiencePageView extends FrameLayout
{
    private View contentView;
    private RecyclerView recyclerView;
    private LinearLayout loadMoreLayout;
    private LinearLayout emptyLayout;
    private TextView emptyTextView;

    private InviteMicPresenter presenter;
    private InviteMicLineAdapter adapter;
    private FootLoadMoreRecyclerOnScrollListener loadMoreListener;

    // 2 selects the full list, the only one that loads further pages
    private int useType;
    /**
     * Null until refreshUsers or replaceUsers runs while the adapter exists; appendUsers adds to
     * this list in place and then notifies the adapter without calling setUsers again.
     */
    private List<KRoomUser> users;

    public AudiencePageView(@NonNull Context context)
    {
        super(context);
        initView(context);
        initList();
    }

    public AudiencePageView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
        initList();
    }

    public AudiencePageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
        initList();
    }

    private void initView(Context context)
    {
        // Inflated without a parent, so the match-parent params are set by hand before the view is
        // added as this frame's only child.
        contentView = inflate(context, getLayoutId(), null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(layoutParams);
        this.removeAllViews();
        this.addView(contentView);
        // These ids come from the protected getters, so a subclass overriding them must supply a
        // layout with views of those ids; the two empty-state ids below stay fixed.
        recyclerView = (RecyclerView)contentView.findViewById(getRecyclerViewId());
        loadMoreLayout = (LinearLayout)contentView.findViewById(getInLoadViewId());
        emptyLayout = contentView.findViewById(R.id.ll_k_invit_link_mic_auth_list_def);
        emptyTextView = contentView.findViewById(R.id.tv_k_invit_link_mic_auth_list_def);
    }

    public void hideEmptyView()
    {
        emptyLayout.setVisibility(GONE);
    }

    public void hideLoadMore()
    {
        loadMoreLayout.setVisibility(View.GONE);
    }

    /**
     * Called from each constructor after initView, while users is still null and useType is still
     * 0; the adapter is built for the second mic line in mode 2 with a null last argument.
     */
    protected void initList()
    {
        // The footer stays visible until refreshUsers, replaceUsers or resetEmptyState hides it.
        showLoadMore();
        MicLineType micLineType = MicLineType.SECOND_MIC;
        adapter = new InviteMicLineAdapter(getContext(), users, micLineType, null);
        adapter.setMode(2);
        adapter.setMicLineClickListener(new MicLineClickListener(adapter, micLineType));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        RecyclerBinder.with(recyclerView).attach(adapter);

        loadMoreListener = new FootLoadMoreRecyclerOnScrollListener(linearLayoutManager, 10)
        {
            @Override
            public void onLoadMore()
            {
                // Without a presenter, a scroll-triggered load is dropped without any feedback.
                if (presenter != null && useType == 2)
                {
                    presenter.loadMore();
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    public void finishLoadMore()
    {
        if (loadMoreListener != null)
        {
            loadMoreListener.onLoadComplete();
        }
    }

    protected int getInLoadViewId()
    {
        return R.id.ll_works_player_comment_list_inload;
    }

    protected int getLayoutId()
    {
        return R.layout.k_invite_link_mic_auth_list_view;
    }

    public InviteMicPresenter getPresenter()
    {
        return presenter;
    }

    protected int getRecyclerViewId()
    {
        return R.id.rv_works_player_comment_lists;
    }

    /**
     * Shows the empty message without touching the adapter's data or the listener's has-more
     * state.
     */
    public void resetEmptyState()
    {
        hideLoadMore();
        showEmptyView();
    }

    /**
     * Resets paging along with the data. Any non-empty list, even one shorter than a page, turns
     * has-more on. A null or empty list shows the empty message and turns it off. Example: 5 users
     * hide the empty view and set has-more to true.
     */
    public void refreshUsers(List<KRoomUser> users)
    {
        hideLoadMore();
        if (adapter != null)
        {
            this.users = users;
            adapter.setUsers(users);
            adapter.notifyDataSetChanged();
        }
        if (users != null && users.size() > 0)
        {
            hideEmptyView();
            if (loadMoreListener != null)
            {
                loadMoreListener.setHasMore(true);
            }
        }
        else
        {
            showEmptyView();
            if (loadMoreListener != null)
            {
                loadMoreListener.setHasMore(false);
            }
        }
    }

    /**
     * A null page changes nothing. Any page under 30 users, including an empty one, turns has-more
     * off. Example: 30 new users leave has-more as it was, while 12 turn it off.
     */
    public void appendUsers(List<KRoomUser> users)
    {
        if (users != null)
        {
            this.users.addAll(users);
            adapter.notifyDataSetChanged();
        }
        if (users != null && users.size() < 30)
        {
            if (loadMoreListener != null)
            {
                loadMoreListener.setHasMore(false);
            }
        }
    }

    /**
     * Any useType other than 2 gets the recent-list text, so setUseType should come before this
     * call for the right message to show.
     */
    public void showEmptyView()
    {
        emptyLayout.setVisibility(VISIBLE);
        String defaultText = getResources().getString(R.string.k_invite_link_mic_auth_list_recent_def_text);
        if (useType == 2)
        {
            defaultText = getResources().getString(R.string.k_invite_link_mic_auth_list_all_def_text);
        }
        emptyTextView.setText(defaultText);
    }

    public void showLoadMore()
    {
        loadMoreLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same data handling as refreshUsers, but the listener's has-more state is left as it was.
     */
    public void replaceUsers(List<KRoomUser> users)
    {
        if (adapter != null)
        {
            this.users = users;
            adapter.setUsers(users);
            adapter.notifyDataSetChanged();
        }
        if (users != null && users.size() > 0)
        {
            hideEmptyView();
        }
        else
        {
            showEmptyView();
        }
        hideLoadMore();
    }

    public void setPresenter(InviteMicPresenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * Read on each load-more attempt and each showEmptyView call, so a change applies from the
     * next of these without rebuilding the list.
     */
    public void setUseType(int useType)
    {
        this.useType = useType;
    }
}
