/*
 * Chat-style screen that shows one conversation's messages, with the newest at the bottom and
 * older ones loaded by pulling down at the top. SocietyEditorRecommendationPresenter owns the
 * data, and each time it has a new snapshot it calls refresh. Before that call, m_iPageState
 * records what caused it: a resume, a pull, or a later update. Using that state and the previous
 * size m_iOldSize, refresh decides where to scroll. checkPull turns the top pull on or off by how
 * much the list grew.
 */
package com.vv51.mvbox.society.editor_recommendation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.AvIdProvider;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.selfview.pulltorefresh.OnHeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.List;

@StatusBarStyle(isDark = true, paddingOffsetId = "ll_root_head_view_layout", type = StatusBarType.PIC)
public class SocietyEditorRecommendationActivity extends BaseFragmentActivity implements IEditorRecommendationViewOperator
{
    /**页面状态：onResume*/
    private static final int PAGESTATE_ONRESUME = 1;
    /**页面状态：下拉刷新*/
    private static final int PAGESTATE_PULLTOREFRESH = 2;
    /**页面状态：已刷新*/
    private static final int PAGESTATE_REFRESHED = 3;

    /**
     * Stays 0 when no user info was passed.
     */
    private int mShowType;
    private int m_iPageState;
    /**
     * List size seen by the last checkPull; refresh uses it as the scroll anchor before
     * overwriting it.
     */
    private int m_iOldSize;
    private AvIdProvider m_EditorRecommendationAdapter;
    private PullToRefreshForListView m_vPullToRefreshForListView;
    private ListView m_lvMessage;
    /**
     * Set while a pull is waiting for data, so a second pull just closes the header; cleared by
     * refresh.
     */
    private boolean mIsRefreshing;

    /**
     * Created at field init, so it already exists when initView hands it to the adapter.
     */
    private ISocietyEditorRecommendationPresenter m_Presenter = new SocietyEditorRecommendationPresenter();

    private final OnHeaderRefreshListener<ListView> m_OnHeaderRefreshListener = new OnHeaderRefreshListener<ListView>()
    {
        @Override
        public void onHeaderRefresh(PullToRefreshBase<ListView> refreshView)
        {
            if (!mIsRefreshing) {
                mIsRefreshing = true;
                m_iPageState = PAGESTATE_PULLTOREFRESH;
                m_Presenter.onNextData();
            } else {
                m_vPullToRefreshForListView.onHeaderRefreshComplete();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A recreated instance closes instead of rebuilding, so the presenter's onCreate never
        // runs for it.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_society_editor_recommendation);

        // Views come first because init sets the adapter title, and the presenter is attached last
        // so its later calls find the views built.
        initView();
        init();

        m_Presenter.onCreate(this);
    }

    @Override
    protected void beforeFinish()
    {
        super.beforeFinish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Marks the next refresh as the one that first fills the list after resuming.
        m_iPageState = PAGESTATE_ONRESUME;
        m_Presenter.onResume();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        m_Presenter.onStop();
    }

    /**
     * The scroll rule depends on m_iPageState, and the state always ends as PAGESTATE_REFRESHED.
     */
    @Override
    public void refresh(List<ChatMessageInfo> lstEditorRecommendationInfos)
    {
        mIsRefreshing = false;
        boolean bRefresh;
        switch (m_iPageState){
            case PAGESTATE_ONRESUME:
                // Fills the list only if nothing was shown before, then moves to the index after
                // the last item; a resume over existing data leaves the shown list alone.
                if (m_iOldSize == 0) {
                    m_EditorRecommendationAdapter.setData(lstEditorRecommendationInfos);
                    checkPull(lstEditorRecommendationInfos);
                    m_lvMessage.setSelection(m_iOldSize);
                }
                break;
            case PAGESTATE_PULLTOREFRESH:
                // The old size is kept before checkPull overwrites it. With 30 shown and 60
                // returned, the selection goes to 31, near the item that was on top before 30
                // older ones were added above it.
                int iLastVisiblePosition = m_iOldSize;
                m_EditorRecommendationAdapter.setData(lstEditorRecommendationInfos);
                checkPull(lstEditorRecommendationInfos);
                m_lvMessage.setSelection(lstEditorRecommendationInfos.size() - iLastVisiblePosition + 1);
                break;
            case PAGESTATE_REFRESHED:
                // Read before the data changes: true only when the old last item was the last
                // visible one. In that case the list follows new messages to the bottom; otherwise
                // a user who scrolled up stays put.
                bRefresh = m_iOldSize - 1 == m_lvMessage.getLastVisiblePosition();
                m_EditorRecommendationAdapter.setData(lstEditorRecommendationInfos);
                checkPull(lstEditorRecommendationInfos);
                if (bRefresh){
                    m_lvMessage.setSelection(m_iOldSize);
                }
                break;
        }
        m_iPageState = PAGESTATE_REFRESHED;
        // Posted to the list's message queue, so the adapter is notified after this call returns.
        m_lvMessage.post(new Runnable()
        {
            @Override
            public void run()
            {
                m_EditorRecommendationAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public BaseFragmentActivity getBaseFragmentActivity()
    {
        return this;
    }

    /**
     * Closes the header, then blocks further pulls on a first load of fewer than 10, or when an
     * old size above 10 grew by less than 30. For example, 0 to 8 blocks, 30 to 45 blocks, and 30
     * to 60 allows; old sizes 1 to 10 always allow.
     */
    private void checkPull(List<ChatMessageInfo> lstAtInfos)
    {
        m_vPullToRefreshForListView.onHeaderRefreshComplete();

        if ( m_iOldSize == 0 && lstAtInfos.size() < 10 || m_iOldSize > 10 && lstAtInfos.size() - m_iOldSize < 30 ){
            m_vPullToRefreshForListView.setCanNotHeaderRefresh(true);
        } else {
            m_vPullToRefreshForListView.setCanNotHeaderRefresh(false);
        }
        m_iOldSize = lstAtInfos.size();
    }

    /**
     * Reads the extra that show puts in. Show types 5 and 6 each replace the default title, and
     * the stored show type is 0 without user info.
     */
    private void init()
    {
        String title = getString(R.string.editor_recommendation_title);
        Intent intent = getIntent();
        SocialChatOtherUserInfo userInfo = (SocialChatOtherUserInfo) intent.getSerializableExtra("to_user_info");
        if (userInfo != null && userInfo.getShowType() == 5){
            title = getString(R.string.message_vyrd_title);
        }
        if (userInfo != null && userInfo.getShowType() == 6){
            title = getString(R.string.message_article_title);
        }
        mShowType = userInfo == null ? 0 : userInfo.getShowType();

        m_EditorRecommendationAdapter.setTitle(title);
        setActivityTitle(title);
        setBackButtonEnable(true);
    }

    /**
     * Only the header pull is used, and it loads older messages into the top of the list.
     */
    private void initView()
    {
        m_vPullToRefreshForListView = (PullToRefreshForListView)findViewById(R.id.ptr_for_list);
        m_vPullToRefreshForListView.setCanNotFootRefresh(true);
        m_vPullToRefreshForListView.setOnHeaderRefreshListener(m_OnHeaderRefreshListener);
        m_vPullToRefreshForListView.setAutoLoadMode(PullToRefreshBase.Mode.PULL_FROM_START);
        m_vPullToRefreshForListView.setAutoLoadLastVisableItemPos(1);

        m_EditorRecommendationAdapter = new AvIdProvider(this, m_Presenter);
        m_lvMessage = m_vPullToRefreshForListView.getRefreshableView();
        m_lvMessage.setAdapter(m_EditorRecommendationAdapter);
    }

    /**
     * The extra key is shared with init and with the presenter's onCreate.
     */
    public static void show(Activity activity, SocialChatOtherUserInfo userInfo)
    {
        Intent intent = new Intent(activity, SocietyEditorRecommendationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("to_user_info", userInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public String pageName() {
        return "editorchoiceness";
    }

    public int getShowType()
    {
        return mShowType;
    }
}
