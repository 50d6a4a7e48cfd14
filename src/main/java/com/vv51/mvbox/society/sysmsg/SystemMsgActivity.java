/*
 * Shows the list of system messages, with a button that clears their unread state. onCreate builds
 * the views and one AlbumCompileView, which serves as the presenter and is also passed to the
 * adapter. Every onResume asks that presenter to load messages. Results come back through the
 * SystemMsgView callbacks: onSystemMessagesLoaded fills the adapter and switches between the list
 * and the empty view, and onCleanUnReadCount reloads the list. The clean button checks the network
 * first, then clears unread messages or shows a toast, and sends a tracking event.
 */
package com.vv51.mvbox.society.sysmsg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import systemmsg.AlbumCompileView;
import systemmsg.AlbumListAdapter;
import systemmsg.SystemMsgPresenter;
import systemmsg.SystemMsgView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.List;

import logging.Logger;

import tracking.EventTracker;

@StatusBarStyle(paddingOffsetId = "ll_official_ann_rootview", type = StatusBarType.PIC, isDark = true)
public class SystemMsgActivity extends BaseFragmentActivity implements SystemMsgView, View.OnClickListener {

    private static final Logger LOG = Logger.getLogger(SystemMsgActivity.class);
    private RecyclerView recyclerView;
    private AlbumListAdapter adapter;
    private SystemMsgPresenter presenter;
    private ImageView cleanButton;
    private LinearLayoutManager layoutManager;
    private TextView emptyText;
    private ImageView emptyImage;
    private View emptyView;

    /**
     * The empty-state picture follows checkNetwork(false): true gives the no-albums picture, false
     * the no-network picture. getEmptyTextRes uses the same test to pick the matching text.
     */
    private int getEmptyImageRes() {
        return presenter.checkNetwork(false) ? R.drawable.view_production_album_non : R.drawable.global_no_net;
    }

    private int getEmptyTextRes() {
        return presenter.checkNetwork(false) ? R.string.social_system_msg_none :  R.string.http_network_message_resend_error;
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SystemMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restored from saved state, the activity closes instead of rebuilding, so none of
        // the fields below get assigned in that case.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_social_system_list);
        setActivityTitle(R.string.social_chat_official_message_title);
        setBackButtonEnable(true);
        emptyView = findViewById(R.id.ll_no_data);
        cleanButton = findViewById(R.id.iv_social_recommend_clean);
        emptyText = findViewById(R.id.tv_no_data);
        emptyImage = findViewById(R.id.iv_no_data);
        cleanButton.setOnClickListener(this);
        // A single object acts as the presenter and is given to the adapter, so both work on the
        // same state.
        AlbumCompileView compileView = new AlbumCompileView(this);
        presenter = compileView;
        adapter = new AlbumListAdapter(this, compileView);
        recyclerView = findViewById(R.id.ptr_for_list);
        recyclerView.setAdapter(adapter);
        initRecyclerView();
    }



    private void reportClearUnread() {
        EventTracker.event().setAction("clearunread").setPage("newsysmsg").setElement("clearunread").report();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is refreshed when the user returns to this screen.
        presenter.loadSystemMessages();
    }

    @Override
    public String pageName() {
        return "newsysmsg";
    }

    @Override
    public void onSystemMessagesLoaded(List<SocialChatOtherUserInfo> systemMsgList) {
        // adapter stays null only when onCreate finished early on a restore; this guard keeps a
        // late callback from touching views that were never set.
        if (adapter != null) {
            adapter.setData(systemMsgList);
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    /**
     * Decides from the adapter's item count after setData. Zero items hides the list and shows the
     * empty view, with text and picture chosen from the current network state.
     */
    private void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            emptyText.setText(getEmptyTextRes());
            emptyImage.setImageResource(getEmptyImageRes());
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCleanUnReadCount() {
        LOG.info("onCleanUnReadCount");
        // Reloads after clearing, so the list shows the updated read state.
        presenter.loadSystemMessages();
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are ignored.
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.iv_social_recommend_clean) {
            // If checkNetwork(true) fails, the method returns here, so nothing is cleared and no
            // tracking event is sent.
            if (!presenter.checkNetwork(true)) {
                return;
            }
            if (presenter.hasUnread()) {
                presenter.clearUnread();
            } else {
                ToastUtil2.show(R.string.social_recommend_clean_none);
            }
            // Sent after a network check that passed, whether or not there was anything to clear.
            reportClearUnread();
        }
    }

    @Override
    protected boolean isNeedFinishWhenMultiLogin() {
        return true;
    }
}
