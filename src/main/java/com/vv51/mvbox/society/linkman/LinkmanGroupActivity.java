/*
 * Screen that lists the logged-in user's contact groups and lets them create, open or delete one.
 * Each onResume sends a search request for groups owned by selectedGroup's owner id, and deletion
 * sends a delete request. Both HTTP listeners parse the reply and post results to a main-looper
 * Handler using message codes: 2 and 3 replace the list, 1 and 5 show error toasts, and 4 shows or
 * hides the empty view. The list given to GroupListAdapter is the same object that showGroups
 * refills in place. Creation goes through GroupPickerDialog, whose callback passes the new list to
 * showGroups.
 */
package com.vv51.mvbox.society.linkman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.LinkmanGroup;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.RetryListener;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import com.vv51.mvbox.adapter.GroupListAdapter;
import statistics.EventTracker;
import codec.ContentDecoder;

public class LinkmanGroupActivity extends BaseFragmentActivity {

    private TextView createButton;
    private ListView listView;
    private FrameLayout contentContainer;
    /**
     * The same instance is handed to the adapter in initView and is never reassigned, so it must
     * be refilled rather than replaced.
     */
    private List<LinkmanGroup> groups;
    private GroupListAdapter groupAdapter;
    /**
     * Starts as an empty group whose owner is the login account, and serves as the search key.
     * After a delete is confirmed it holds the deleted group, so later searches use that group's
     * owner id.
     */
    private LinkmanGroup selectedGroup;
    private Handler handler;
    private Status status;
    private Conf conf;
    private LoginManager loginManager;
    private GroupPickerDialog groupDialog;

    public static void start(BaseFragmentActivity activity) {
        activity.startActivity(new Intent(activity, LinkmanGroupActivity.class));
    }

    public static void startForResult(BaseFragmentActivity activity) {
        // Starts the screen with request code 10001.
        activity.startActivityForResult(new Intent(activity, LinkmanGroupActivity.class), 10001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes immediately instead of rebuilding its state.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_linkman_group);
        initView();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Searches again on every resume, so the list refreshes after returning from the
        // management screen.
        searchGroup(selectedGroup);
    }

    private void deleteGroup(LinkmanGroup group) {
        // When offline, only a toast is shown and no request is sent; searchGroup has no such
        // check.
        if (!status.isNetAvailable()) {
            ToastUtil2.show(this, getString(R.string.ui_show_send_msg_network_not_ok), Toast.LENGTH_SHORT);
        } else {
            List<Object> parameters = new ArrayList<>();
            // Parameter order given to conf: group id first, then the login account id.
            parameters.add(group.getGroupId());
            parameters.add(loginManager.getStringLoginAccountID());
            String url = conf.getDeleteLinkmanGroup(parameters);
            new HttpRequest(true, true, this).sendRequest(url, deleteListener);
        }
    }

    /**
     * A reply with no "list" array yields an empty list, which showGroups then renders as no
     * groups. Each entry is built with LinkmanGroup.fromJson.
     */
    private List<LinkmanGroup> parseGroups(JSONObject retJsonObject) {
        LinkmanGroup group = null;
        List<LinkmanGroup> groups = new ArrayList<>();
        JSONArray jsonArray = retJsonObject.getJSONArray("list");
        if (jsonArray != null) {
            int itemLen = jsonArray.size();
            for (int i = 0; i < itemLen; i++) {
                JSONObject jsonGroup = jsonArray.getJSONObject(i);
                group = LinkmanGroup.fromJson(jsonGroup);
                groups.add(group);
            }
        }

        return groups;
    }

    private void handleGroupsMessage(android.os.Message msg) {
        // The cast relies on messages 2 and 3 carrying lists made by parseGroups.
        List<LinkmanGroup> groups = (List<LinkmanGroup>) msg.obj;
        showGroups(groups);
    }

    private void showGroups(List<LinkmanGroup> groups) {
        // Cleared and refilled in place because the adapter holds this exact list.
        this.groups.clear();
        this.groups.addAll(groups);
        groupAdapter.notifyDataSetChanged();
    }

    private void searchGroup(LinkmanGroup group) {
        List<Object> parameters = new ArrayList<>();
        parameters.add(group.getOwnerId());
        String url = conf.getSearchLinkmanGroup(parameters);
        new HttpRequest(true, true, this)
                .sendRequest(url, searchListener);
    }

    private GroupPickerDialog.GroupPickerCallback groupPickerCallback = new GroupPickerDialog.GroupPickerCallback() {
        @Override
        public void onGroupCreated(List<LinkmanGroup> groups, String createdGroupName) {
            // report the newly created group
            EventTracker.newEvent().setPage("addgroup").setAction("create").setFromPage("addgroup").setContent(createdGroupName).report();
            showGroups(groups);
        }
    };

    private void bindListeners() {
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets a copy of the list, so nothing it does touches the adapter's
                // list until the callback runs.
                groupDialog = new GroupPickerDialog(LinkmanGroupActivity.this, new ArrayList<>(groups), groupPickerCallback, true);
                groupDialog.show(groupPickerCallback);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openManagement(LinkmanGroupActivity.this, position);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 cannot be deleted. Returning true consumes the long press either way.
                if (position != 0) {
                    showDeleteDialog(position);
                }
                return true;
            }
        });
    }

    private void showDeleteDialog(int position) {
        View deleteDialog = View.inflate(this, R.layout.dialog_delete_group, null);
        DrawableUtils.setBackground(this, deleteDialog.findViewById(R.id.ll_dialog_delete_group_head), R.drawable.mine_localsong_list_background_new);
        DialogActivity.initDialog(deleteDialog, new int[]{R.id.rl_cancel, R.id.rl_confirm},
                new DialogActivity.OnClickDialogListener() {
                    @Override
                    public void onClickDialog(View view, BaseFragmentActivity activity) {
                        // Both buttons finish the dialog activity; only confirm also deletes.
                        int i = view.getId();
                        if (i == R.id.rl_cancel) {
                            activity.finish();
                        } else if (i == R.id.rl_confirm) {
                            selectedGroup = groups.get(position);
                            deleteGroup(selectedGroup);
                            activity.finish();
                        }
                    }
                });
        DialogActivity.showDialog(LinkmanGroupActivity.this);
    }

    private void openManagement(Activity activity, int position) {
        Intent intent = new Intent(activity, LinkmanGroupManagementActivity.class);
        Bundle bundle = new Bundle();
        // specialPosition carries the group id of the first entry, not a list index.
        bundle.putInt("specialPosition", groups.get(0).getGroupId());
        bundle.putInt("groupID", groups.get(position).getGroupId());
        bundle.putString("groupName", ContentDecoder.decode(groups.get(position).getGroupName(), false));
        bundle.putString("groupOwner", groups.get(position).getOwnerId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * MESSAGE
     */
    private final Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message message) {
            // Codes: 1 search failed, 2 delete succeeded with the new list, 3 search succeeded, 4
            // request failed, 5 delete failed.
            switch (message.what) {
                case 1:
                    ToastUtil2.show(LinkmanGroupActivity.this, getString(R.string.http_none_error), Toast.LENGTH_SHORT);
                    break;
                case 2:
                case 3:
                    handleGroupsMessage(message);
                    break;
                case 4:
                    refreshEmptyState();
                    break;
                case 5:
                    ToastUtil2.show(LinkmanGroupActivity.this, getString(R.string.delete_group_failed), Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }

            // Returning false means the message is not marked as handled by this callback.
            return false;
        }
    };

    /**
     * Http
     */
    private final HttpResponseListener deleteListener = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
            // On success with retCode 1000 the reply's remaining groups are shown via code 2; any
            // other retCode sends 5. A failed check or unparsable body sends nothing.
            if (HttpResponseChecker.isSuccess(LinkmanGroupActivity.this, result, url, content)) {
                JSONObject retObject = ContentBufferHelper.getInstance(LinkmanGroupActivity.this).parseJson(content);
                if (retObject != null) {
                    int retCode = retObject.getIntValue("retCode");
                    if (retCode == 1000) {
                        List<LinkmanGroup> groups = parseGroups(retObject);
                        handler.sendMessage(handler.obtainMessage(2, groups));
                    } else if (retCode == -1) {
                        handler.sendEmptyMessage(5);
                    } else if (retCode == 1005) {
                        handler.sendEmptyMessage(5);
                    } else {
                        handler.sendEmptyMessage(5);
                    }
                }
            }
        }
    };

    private final HttpResponseListener searchListener = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
            // A failed check sends 4, which shows the empty view only when the list is already
            // empty. A non-1000 retCode sends 1, and an unparsable body sends nothing.
            if (HttpResponseChecker.isSuccess(LinkmanGroupActivity.this, result, url, content)) {
                JSONObject retObject = ContentBufferHelper.getInstance(LinkmanGroupActivity.this).parseJson(content);
                if (retObject != null) {
                    int retCode = retObject.getIntValue("retCode");
                    if (retCode == 1000) {
                        List<LinkmanGroup> groups = parseGroups(retObject);
                        handler.sendMessage(handler.obtainMessage(3, groups));
                    } else if (retCode == -1) {
                        handler.sendEmptyMessage(1);
                    } else if (retCode == 1005) {
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                }
            } else {
                handler.sendEmptyMessage(4);
            }
        }
    };

    private void refreshEmptyState() {
        // The retry hides the empty view and searches again with the current selectedGroup.
        if (groupAdapter.getCount() == 0) {
            EmptyViewUtil.showEmptyView(this, contentContainer, new RetryListener() {
                @Override
                public void onRetry() {
                    EmptyViewUtil.hideEmptyView(contentContainer);
                    searchGroup(selectedGroup);
                }
            });
        } else {
            EmptyViewUtil.hideEmptyView(contentContainer);
        }
    }

    private void initView() {
        // Created here so onResume's search has a key; its owner id is filled in below once
        // loginManager is set.
        selectedGroup = new LinkmanGroup();
        // Bound to the main looper, so message handling always runs on the UI thread, whatever
        // thread the HTTP listeners call from.
        handler = new Handler(Looper.getMainLooper(), messageCallback);
        groups = new ArrayList<>();
        groupAdapter = new GroupListAdapter(this, groups);

        status = getServiceProvider(Status.class);
        conf = getServiceProvider(Conf.class);
        loginManager = getServiceProvider(LoginManager.class);
        setActivityTitle(R.string.tv_linkman_group_title);
        setBackButtonEnable(true);
        contentContainer = (FrameLayout) findViewById(R.id.fl_match_parent);
        listView = (ListView) findViewById(R.id.lv_linkman_group);
        // The header's right-hand text view is reused as the create button.
        createButton = (TextView) findViewById(R.id.tv_head_right);
        createButton.setVisibility(View.VISIBLE);
        createButton.setText(R.string.create);
        selectedGroup.setOwnerId(loginManager.getStringLoginAccountID());
        listView.setAdapter(groupAdapter);
    }

    @Override
    public String pageName() {
        // Matches the page name that the create-group tracker event reports.
        return "addgroup";
    }
}
