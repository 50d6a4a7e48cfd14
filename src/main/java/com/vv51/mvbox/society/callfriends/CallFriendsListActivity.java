/*
 * Shows a list of call-friend entries that is filled by timed polling rather than by a user
 * refresh. A MSG_FETCH_DATA message on a main-looper SHandler asks the AnonymousRelationshipTable
 * presenter for entries, passing the last row's change time as a cursor. Results come back through
 * the ContactTable methods: showList appends rows, and scheduleRefresh sets when the next fetch is
 * due. onPause removes the pending message and onResume re-sends it at the saved time, so fetching
 * happens only while the activity is in the foreground. The header button opens search, and
 * another view starts room creation for a logged-in user.
 */
package com.vv51.mvbox.society.callfriends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c70.AnonymousRelationshipTable;
import c70.CareGroupTable;
import c70.ContactTable;
import c70.PlayControlCallback;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.bean.CallFriendsInfo;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.vvbase.SHandler;

import java.util.HashMap;
import java.util.List;

import router.ServiceRouter;

import session.UserSession;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, paddingOffsetId = "ll_root_head_view_layout")
public class CallFriendsListActivity extends BaseFragmentActivity
        implements ContactTable, View.OnClickListener {
    private AnonymousRelationshipTable presenter;
    private RecyclerView recyclerView;
    private PlayControlCallback adapter;
    private LinearLayoutManager layoutManager;
    private View emptyView, noNetView;
    /**
     * Each fetch passes the change time of the last row, or 0 when the adapter gives no last row.
     * The loading view is shown only on the very first empty fetch, not on later polls that still
     * find no rows.
     */
    private final Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_FETCH_DATA) {
                CallFriendsInfo last = adapter.getItem(adapter.getItemCount() - 1);
                if (last != null) {
                    presenter.requestData(last.getChangeTimeMs());
                } else {
                    if (firstLoad) {
                        firstLoad = false;
                        showLoading(true, 2);
                    }
                    presenter.requestData(0);
                }
                return true;
            }
            return true;
        }
    };
    private SHandler handler;
    /**
     * Uptime at which the next fetch is due. It stays 0 until scheduleRefresh sets it, and a time
     * already in the past makes the message run at once.
     */
    private long lastScheduledTime;
    private boolean firstLoad = true;
    private static final int MSG_FETCH_DATA = 88;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_call_friends_message);
        setActivityTitle(R.string.call_friends_title);
        setBackButtonEnable(true);
        findViewById(R.id.ll_create_k_room).setOnClickListener(this);
        ImageView searchBtn = findViewById(R.id.iv_head_right);
        searchBtn.setImageResource(R.drawable.ui_personalspaceset_icon_room_nor_vvcompr);
        searchBtn.setVisibility(View.VISIBLE);
        searchBtn.setOnClickListener(this);
        emptyView = findViewById(R.id.ll_no_data);
        noNetView = findViewById(R.id.ll_no_net);
        noNetView.setOnClickListener(this);
        recyclerView = findViewById(R.id.ptr_for_list);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PlayControlCallback(this);
        recyclerView.setAdapter(adapter);
        // The first fetch is not sent here; onResume sends it once the handler exists.
        handler = new SHandler(Looper.getMainLooper(), messageCallback);
        presenter = new AnonymousRelationshipTable(this);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CallFriendsListActivity.class));
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the pending fetch stops polling while paused; lastScheduledTime is kept so
        // onResume can re-send it.
        handler.removeMessages(MSG_FETCH_DATA);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-sends the fetch for the saved time. If that time passed during the pause, or is still
        // 0 on first start, the fetch runs immediately.
        handler.sendEmptyMessageAtTime(MSG_FETCH_DATA, lastScheduledTime);
    }

    private void updateEmptyView(){
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void openSearch(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("default_select_tab", 0);
        ServiceRouter.navigate(this, "/search/HomeSearchActivity", map);
    }

    /**
     * An empty list counts as at bottom. A one-item list counts as at bottom when its row is
     * visible.
     */
    private boolean isAtBottom(){
        int last = layoutManager.findLastVisibleItemPosition();
        int count = adapter.getItemCount();
        return count == 0 || (last >= 0 && last == count - 1);
    }

    private void appendList(List<CallFriendsInfo> result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        // The position is read before rows are added, because afterwards the last row is a new one
        // and the check would fail. Example: with 10 rows and row 9 visible, 5 more arrive and the
        // list scrolls to row 14.
        boolean atBottom = isAtBottom();
        adapter.addAll(result);
        adapter.notifyDataSetChanged();
        if (atBottom) {
            layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
            layoutManager.setStackFromEnd(false);
        }
    }

    @Override
    public void onCreateGroupClick() {
        CareGroupTable.open(this);
    }

    @Override
    public void onLoginExpired() {
        UserSession.UserSessionHolder.reset();
        finish();
    }

    @Override
    public void scheduleRefresh(long delayMs) {
        // A zero delay schedules nothing, so no further polls happen until the activity resumes or
        // the no-network view is tapped.
        if (delayMs == 0) {
            return;
        }
        // Stored as absolute uptime, so a pause and resume keeps the same due time instead of
        // restarting the delay.
        lastScheduledTime = SystemClock.uptimeMillis() + delayMs;
        handler.sendEmptyMessageAtTime(MSG_FETCH_DATA, lastScheduledTime);
    }

    @Override
    public void showList(List<CallFriendsInfo> result) {
        showLoading(false, 2);
        noNetView.setVisibility(View.GONE);
        // Results are always appended and never replace rows, since each fetch continues from the
        // last row's change time.
        appendList(result);
        updateEmptyView();
    }

    @Override
    public void showLoadFailed() {
        showLoading(false, 2);
        // When rows exist, a failure leaves them on screen and shows no error; only an empty list
        // switches to the no-network view.
        if (adapter.getItemCount() == 0) {
            noNetView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (DensityUtil.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_no_net) {
            // Retry reuses the saved due time, which means an immediate fetch when that time has
            // already passed.
            showLoading(true, 2);
            handler.sendEmptyMessageAtTime(MSG_FETCH_DATA, lastScheduledTime);
        } else if (id == R.id.ll_create_k_room) {
            // Room creation needs a logged-in user; otherwise the login dialog is shown over the
            // current activity.
            if (!VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class).hasAnyUserLogin()) {
                ActivityUtil.showLoginDialog(VVApplication.getApplicationLike().getCurrentActivity());
            } else {
                MediaPlayerUtil.createKRoom(this);
            }
        } else if (id == R.id.iv_head_right) {
            openSearch();
        }
    }

    @Override
    protected boolean isNeedFinishWhenMultiLogin() {
        return true;
    }

    @Override
    public String pageName() {
        return "callsingerlist";
    }
}
