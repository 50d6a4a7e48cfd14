/*
 * Shows a list of recommended-user messages and lets the user clear their unread marks. onCreate
 * builds the views, a BeautyShapeItem presenter that is given this activity as its
 * AnonymousRelationshipTable, and a CareGroupTable adapter. On each onResume the presenter is
 * started, and it pushes results back through showData, which refills the adapter and switches
 * between the list and the empty view. Tapping the clean button asks the presenter to clear unread
 * items, and the cleanUnreadCount callback then asks it to refresh.
 */
package com.vv51.mvbox.society.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.List;

import logging.Logger;
import socialrecommend.AnonymousRelationshipTable;
import socialrecommend.BeautyShapeItem;
import socialrecommend.CareGroupTable;
import socialrecommend.RecommendPresenter;
import tracking.EventTracker;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "ll_official_ann_rootview")
public class RecommendActivity extends BaseFragmentActivity implements AnonymousRelationshipTable, View.OnClickListener
{
    private static final Logger LOG = Logger.getLogger(RecommendActivity.class);

    private ImageView cleanButton;
    private RecyclerView recyclerView;
    private View emptyView;
    private CareGroupTable adapter;
    private RecommendPresenter presenter;
    private LinearLayoutManager layoutManager;

    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String pageName() {
        return "contentmsg";
    }

    @Override
    protected boolean isNeedFinishWhenMultiLogin() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restored from saved state the activity closes itself instead of rebuilding its
        // views, so nothing below runs and the adapter and presenter stay null.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_social_recommend);
        setActivityTitle(R.string.social_chat_recommend_message_title);
        setBackButtonEnable(true);
        emptyView = findViewById(R.id.ll_no_data);
        cleanButton = findViewById(R.id.iv_social_recommend_clean);
        cleanButton.setOnClickListener(this);
        presenter = new BeautyShapeItem(this);
        adapter = new CareGroupTable(this);

        recyclerView = findViewById(R.id.ptr_for_list);
        recyclerView.setAdapter(adapter);
        initLayoutManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only the first, so the list is reloaded each
        // time the page becomes visible.
        presenter.start();
    }

    private void initLayoutManager() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void clearUnreadCount()
    {
        EventTracker.clearUnreadEvent()
                .setType("clearunread")
                .setPage("contentmsg")
                .setElement("clearunread")
                .submit();
    }

    /**
     * Exactly one of the empty placeholder and the list is shown: zero items shows the placeholder
     * and hides the list, and any other count does the reverse.
     */
    private void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showData(List<SocialChatOtherUserInfo> list) {
        // The adapter is null if onCreate returned early on restored state, and the data is then
        // dropped.
        if (adapter != null) {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    @Override
    public void cleanUnreadCount() {
        LOG.info("onCleanUnReadCount");
        // Reloads through the presenter so the list reflects the cleared unread state.
        presenter.refresh();
    }

    @Override
    public void onClick(View view) {
        // A tap that follows the previous one too quickly is ignored.
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.iv_social_recommend_clean) {
            // The presenter is asked to clear only when it reports unread items, and otherwise a
            // short toast says there is nothing to clear. The tracking event below is submitted in
            // both cases.
            if (presenter.hasUnread()) {
                presenter.cleanUnread();
            } else {
                ToastUtil2.showShort(R.string.social_recommend_clean_none);
            }
            clearUnreadCount();
        }
    }
}
