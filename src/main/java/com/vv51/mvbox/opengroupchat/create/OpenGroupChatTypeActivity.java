/*
 * Shows a two-column grid of open group categories loaded through OpenGroupPresenter, with a
 * no-network image and text when loading fails. The static launch helpers place the from type,
 * group id or group type in the intent, and onCreate reads them, defaulting each to 0. initView
 * must run before initData, which builds the adapter and presenter, starts the first load and
 * passes the extras to the adapter. The presenter reports back through setRequesting,
 * showEmptyState and showGroupTypes, and the resulting flags control tap-to-retry in
 * dispatchTouchEvent.
 */
package com.vv51.mvbox.opengroupchat.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.repository.entities.http.OpenGroupTypeRsp;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.List;

import opengrouptype.GroupTypeAdapter;
import opengrouptype.GroupTypeItemAnimator;
import opengrouptype.OpenGroupTypeView;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC)
public class OpenGroupChatTypeActivity extends BaseFragmentActivity implements OpenGroupTypeView {
    private RecyclerView typeRecyclerView;
    private LargeTouchImageView backButton;
    private ImageView noWifiImage;
    private TextView noWifiText;
    private GroupTypeAdapter adapter;
    private int fromType;
    private long groupId;
    /**
     * Holds the last value given to showEmptyState, where false means the no-network placeholder
     * is showing, or that nothing has been reported yet.
     */
    private boolean emptyVisible;
    private int groupType;
    /**
     * True while the presenter has a request in flight, so touches do not start a second load.
     */
    private boolean requesting;
    private OpenGroupPresenter presenter;

    @Override
    public String pageName() {
        return "ogrouptypename";
    }

    private void initData() {
        backButton.setOnClickListener(view -> onBackClicked(view));
        adapter = new GroupTypeAdapter();
        // The presenter casts this activity to BaseFragmentActivity and pulls its services from
        // it.
        presenter = new OpenGroupPresenter(this);
        presenter.setAdapter(adapter);
        // The first load may return early with no view callback, on no network or no login; the
        // touch retry below handles that case.
        presenter.loadGroupTypes(this);
        // The grid is vertical with two spans per row, and the lookup below decides for each item
        // whether it takes one span or both.
        GridLayoutManager glm = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                // view type 1 takes one span, every other type the full row
                if (type == 1) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        typeRecyclerView.setLayoutManager(glm);
        typeRecyclerView.setAdapter(adapter);
        // The adapter receives the intent extras after it is attached to the RecyclerView.
        adapter.setFromType(fromType);
        adapter.setActivity(this);
        adapter.setRecyclerView(typeRecyclerView);
        adapter.setGroupId(groupId);
        adapter.setGroupType(groupType);
        // The same animator instance is given to both the RecyclerView and the adapter, so the
        // adapter works with the animator that actually runs.
        GroupTypeItemAnimator itemAnimator = new GroupTypeItemAnimator();
        typeRecyclerView.setItemAnimator(itemAnimator);
        adapter.setItemAnimator(itemAnimator);
    }

    private void initView() {
        backButton = (LargeTouchImageView) findViewById(R.id.open_group_type_back_iv);
        typeRecyclerView = (RecyclerView) findViewById(R.id.open_group_type_recyclerview);
        noWifiImage = (ImageView) findViewById(R.id.create_open_group_no_wifi_iv);
        noWifiText = (TextView) findViewById(R.id.create_open_group_no_wifi_tv);
    }

    /**
     * No extras are set, so fromType, groupId and groupType all read as 0, and no result is
     * requested.
     */
    public static void launch(BaseFragmentActivity fragmentActivity) {
        Intent intent = new Intent(fragmentActivity, OpenGroupChatTypeActivity.class);
        fragmentActivity.startActivity(intent);
    }

    private void onBackClicked(View v) {
        finish();
    }

    public static void launchFromType(BaseFragmentActivity fragmentActivity, int fromType) {
        // Only this launcher checks the network first; the other launchers always start the
        // screen.
        if (NetworkUtils.isNetworkUnavailable()) {
            ToastUtil2.show(fragmentActivity, ResourceUtil.getString(R.string.http_network_failure), 0);
            return;
        }
        Intent intent = new Intent(fragmentActivity, OpenGroupChatTypeActivity.class);
        intent.putExtra("from_type_key", fromType);
        // CreateOpenGroupChatActivity checks for request code 1004 and closes when RESULT_OK comes
        // back.
        fragmentActivity.startActivityForResult(intent, 1004);
    }

    public static void launchWithGroupType(BaseFragmentActivity fragmentActivity, int fromType, int type) {
        Intent intent = new Intent(fragmentActivity, OpenGroupChatTypeActivity.class);
        intent.putExtra("from_type_key", fromType);
        intent.putExtra("group_type_key", type);
        fragmentActivity.startActivityForResult(intent, 1004);
    }

    public static void launchWithGroupId(BaseFragmentActivity fragmentActivity, long groupId, int fromType) {
        Intent intent = new Intent(fragmentActivity, OpenGroupChatTypeActivity.class);
        intent.putExtra("from_type_key", fromType);
        intent.putExtra("group_id_key", groupId);
        // Started with startActivity rather than for a result, so the result set in
        // onActivityResult does not reach this caller.
        fragmentActivity.startActivity(intent);
    }

    @Override
    public void setRequesting(boolean isRequesting) {
        this.requesting = isRequesting;
    }

    @Override
    public void showGroupTypes(List<OpenGroupTypeRsp.OpenGroupTypeList> lists) {
        adapter.setData(lists);
    }

    @Override
    public void showEmptyState(boolean empty) {
        // Despite the name, true hides the no-network image and text and false shows them.
        noWifiImage.setVisibility(empty ? View.GONE : View.VISIBLE);
        noWifiText.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyVisible = empty;
        // Also clears requesting. For example, after a failed load the presenter passes false
        // here, which leaves emptyVisible false and requesting false, so the next touch-down
        // reloads.
        requesting = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the no-network placeholder is up (emptyVisible false) and no request is running,
        // every touch-down starts a reload and is then passed on as usual, so back still works. emptyVisible
        // starts false, so this also holds whenever a load returned early without calling
        // showEmptyState.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && !emptyVisible
                && !requesting && presenter != null) {
            // With network and login available, the reload sets requesting true before the event
            // is passed on, which blocks more reloads while the request runs. Without network it
            // only shows a toast, so each touch-down shows it again.
            presenter.loadGroupTypes(this);
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 answered with RESULT_OK is passed up as RESULT_OK with from_type_key 111. A
        // caller that used launchFromType then receives request 1004 with RESULT_OK and closes as
        // well.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("from_type_key", 111);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of being rebuilt.
        if ((savedInstanceState != null)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_open_group_chat_type);
        final Intent intent = getIntent();
        if (intent != null) {
            // Each missing extra defaults to 0; launchWithGroupId sets no group type, and
            // launchWithGroupType sets no group id.
            fromType = intent.getIntExtra("from_type_key", 0);
            groupId = intent.getLongExtra("group_id_key", 0);
            groupType = intent.getIntExtra("group_type_key", 0);
        }
        initView();
        initData();
    }
}
