/*
 * Edits one contact group: it loads the group's members from the server, lets the user rename the
 * group, add or remove members and choose how group message pushes arrive, then saves all of this
 * in one request or dissolves the group. onCreate runs initView, which reads the intent extras and
 * starts the member load, then initData, which restores the push options from local settings, and
 * only then bindListeners, so the listeners are attached after the starting values are set. Each
 * HTTP callback reports back by posting a numbered message to a main-looper Handler, and
 * messageCallback turns that number into a UI update, a toast or a finish. The changed flag is set
 * by edits and cleared by a successful save or delete, and it decides whether finish() asks to
 * save first.
 */
package com.vv51.mvbox.society.linkman;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.module.LinkmanGroup;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.selectcontracts.SelectContractsActivity;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.MyGridView;
import com.vv51.mvbox.setting.ctrl.ISetting;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.RetryListener;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import statistics.EventTracker;

public class LinkmanGroupManagementActivity extends BaseFragmentActivity {
    private Logger logger = Logger.getLogger(getClass());

    private TextView headRightText;
    private ImageView clearImage, deleteImage;
    private EditText groupNameEdit;
    private MyGridView manageGrid;
    private LinkmanMemberAdapter adapter;
    private FrameLayout contentFrame;
    private LinearLayout blankLinearLayout;
    private RelativeLayout blankRelativeLayout;
    private CustomSwitchView pushSwitch;
    private RadioGroup pushRadioGroup;
    private RadioButton allDynamicRadio, workDynamicRadio;

    /**
     * Group ID that marks the read-only group: when groupId equals it, the name cannot be edited,
     * the clear and delete icons stay hidden and readOnly is set.
     */
    private int specialPosition;
    private String groupName, groupOwner;
    private int groupId;
    private boolean readOnly;
    /**
     * allMembers is the full list that gets saved; displayMembers backs the adapter and holds only
     * a leading part of it, 12 at first and growing by up to 20 per "see more" tap.
     */
    private List<SpaceUser> displayMembers, allMembers;
    private LinkmanGroup groupInfo;
    private Conf conf;
    private ISetting setting;
    private Status status;
    private Handler handler;

    private int pushType;
    /**
     * Dirty flag set by edits to the name, members or push options; while it is true, finish()
     * shows a save-or-discard dialog instead of closing.
     */
    private boolean changed;

    private final TextWatcher groupNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged (CharSequence s, int start, int before, int count) {
            // The watcher is added after the initial setText in bindListeners, so filling in the
            // stored name does not count as an edit.
            changed = true;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear icon is shown only while the box holds text.
            if (groupNameEdit.getText().toString().isEmpty()) {
                clearImage.setVisibility(View.GONE);
            } else {
                clearImage.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Runs on the main looper, so HTTP callbacks can reach the views through it. Codes 1 and 3 are
     * a successful save and delete; they clear changed first so the finish() override closes at
     * once instead of asking to save again. Codes 2, 7, 0 and 4 show toasts, 5 ends the loading
     * state, 6 and 9 carry members and the push type from a load, and 8 shows or hides the empty
     * view. Returning false lets Handler.handleMessage run as well, which a plain Handler leaves
     * empty.
     */
    private final Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 3:
                    changed = false;
                    savePushSetting();
                    finish();
                    break;

                case 2:
                    ToastUtil2.show(LinkmanGroupManagementActivity.this, getString(R.string.http_none_error), Toast.LENGTH_SHORT);
                    break;

                case 5:
                    showLoading(false, 2);
                    break;

                case 6:
                    updateMembers(msg);
                    break;

                case 7:
                    ToastUtil2.show(LinkmanGroupManagementActivity.this, getString(R.string.delete_group_failed), Toast.LENGTH_SHORT);
                    break;

                case 8:
                    updateEmptyView();
                    break;

                case 0:
                    ToastUtil2.show(LinkmanGroupManagementActivity.this, getString(R.string.group_name_repeat), Toast.LENGTH_SHORT);
                    break;

                case 4:
                    ToastUtil2.show(LinkmanGroupManagementActivity.this,
                            getString(R.string.over_member_number),
                            Toast.LENGTH_SHORT);
                    break;

                case 9: //应用推送设置
                    applyPushType((int) msg.obj);
                    break;

                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Replaces the full list with the loaded members, passes the total to the adapter and rebuilds
     * the visible part, at most 12 entries.
     */
    private void updateMembers(Message msg) {
        allMembers.clear();
        allMembers.addAll((List<SpaceUser>) msg.obj);
        adapter.setMemberCount(allMembers.size());

        refreshDisplayMembers();
        adapter.notifyDataSetChanged();
    }

    /**
     * 应用推送设置
     * @param pushType 设置
     */
    private void applyPushType(int pushType) {
        // Checking a radio button fires the group listener, which sets changed; saving and
        // restoring the flag keeps a value sent by the server from counting as a user edit.
        boolean wasChanged = changed;
        if (pushType == 0) { //0是不接收消息
            pushSwitch.setSwitchStatus(false);
            setPushOptionsVisible(false);
        } else {
            pushSwitch.setSwitchStatus(true);
            setPushOptionsVisible(true);
            if (2 == pushType) { //2是接收全部
                allDynamicRadio.setChecked(true);
            } else { //1是接收工作
                workDynamicRadio.setChecked(true);
            }
        }
        changed = wasChanged;
        // Also stores the server's value in local settings, so initData shows it on the next open.
        savePushSetting();
    }

    /**
     * Every outcome, including an HTTP failure, ends with message 5 to end the loading state. Only
     * retCode 1000 leads to message 1 and the activity closing. When the body does not parse to
     * JSON, nothing except message 5 is posted.
     */
    private final HttpResponseListener saveCallback = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String method, String response) {
            if (HttpResponseChecker.isSuccess(LinkmanGroupManagementActivity.this, result, method, response)) {
                JSONObject json = ContentBufferHelper.getInstance(LinkmanGroupManagementActivity.this).parseJson(response);
                if (json != null) {
                    int retCode = json.getIntValue("retCode");

                    if (retCode == 1000) {
                        List<LinkmanGroup> list = parseGroupList(json);
                        handler.sendMessage(handler.obtainMessage(1, list));
                    } else if (retCode == -1) {
                        handler.sendEmptyMessage(2);
                    } else if (retCode == 1005) {
                        handler.sendEmptyMessage(2);
                    } else if (retCode == 1056) { // 已存在同名群组
                        handler.sendEmptyMessage(0);
                    } else if (retCode == 1058) { // 群成员数上限
                        handler.sendEmptyMessage(4);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }
            }

            handler.sendEmptyMessage(5);
        }
    };

    /**
     * On retCode 1000 this posts the members (6) and then pushAttr (9). Both go to the same looper
     * queue, so the members are shown before the push options are applied. Any other retCode shows
     * the network-error toast, while an HTTP-level failure posts 8 so the empty view with a retry
     * can appear.
     */
    private final HttpResponseListener searchCallback = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String method, String response) {
            if (HttpResponseChecker.isSuccess(LinkmanGroupManagementActivity.this, result, method, response)) {
                JSONObject json = ContentBufferHelper.getInstance(LinkmanGroupManagementActivity.this).parseJson(response);
                if (json != null) {
                    int retCode = json.getIntValue("retCode");
                    if (retCode == 1000) {
                        List<SpaceUser> list = parseMembers(response);
                        handler.sendMessage(handler.obtainMessage(6, list));

                        // pushAttr follows the scheme used in applyPushType: 0 turns pushes off, 2
                        // receives all, and any other value selects work only.
                        int pushAttr = json.getIntValue("pushAttr");
                        handler.sendMessage(handler.obtainMessage(9, pushAttr));
                    } else if (retCode == 1005) {
                        handler.sendEmptyMessage(2);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }
            } else {
                handler.sendEmptyMessage(8);
            }
        }
    };

    /**
     * Parses the raw response again and builds one SpaceUser per element of "rows"; a missing or
     * empty array gives an empty list.
     */
    private List<SpaceUser> parseMembers(String response) {
        List<SpaceUser> list = new ArrayList<>();
        JSONArray array = JSON.parseObject(response).getJSONArray("rows");
        if (array == null || array.isEmpty()) {
            return list;
        }

        for (int index = 0; index < array.size(); index++) {
            JSONObject json = array.getJSONObject(index);
            SpaceUser item = new SpaceUser(json);
            list.add(item);
        }
        return list;
    }

    /**
     * Compares user IDs in order, each turned into a string. Example: [A, B] against [B, A]
     * returns false, so a reorder alone counts as a change.
     */
    private boolean sameMembers(List<SpaceUser> a, List<SpaceUser> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (!String.valueOf(a.get(i).getUserID()).equals(String.valueOf(b.get(i).getUserID()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only retCode 1000 ends in message 3, which clears changed and closes the screen. Every other
     * code gives the delete-failed toast, and an HTTP failure is only logged.
     */
    private final HttpResponseListener deleteCallback = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String method, String response) {
            if (HttpResponseChecker.isSuccess(LinkmanGroupManagementActivity.this, result, method, response)) {
                JSONObject json = ContentBufferHelper.getInstance(LinkmanGroupManagementActivity.this).parseJson(response);
                if (json != null) {
                    int retCode = json.getIntValue("retCode");
                    logger.info("deleteGroupSucceed retCode = %d ", retCode);

                    if (retCode == 1000) {
                        List<LinkmanGroup> list = parseGroupList(json);
                        handler.sendMessage(handler.obtainMessage(3, list));
                    } else if (retCode == -1) {
                        handler.sendEmptyMessage(7);
                    } else if (retCode == 1005) {
                        handler.sendEmptyMessage(7);
                    } else {
                        handler.sendEmptyMessage(7);
                    }
                }
            } else {
                logger.error("deleteGroupSucceed failed");
            }
        }
    };

    /**
     * Receives the contacts chosen in SelectContractsActivity and replaces the whole member list
     * with them. The visible part is rebuilt to the first 12, so any earlier "see more" expansion
     * is reset.
     */
    private SelectContractsActivity.ContractSelectedCallback contractSelectCallback =
            new SelectContractsActivity.ContractSelectedCallback() {
                @Override
                public void onSelected(List<SpaceUser> selectedList) {
                    // Any change in the member list marks the group as edited.
                    if (!sameMembers(allMembers, selectedList)) {
                        changed = true;
                    }
                    allMembers.clear();
                    allMembers.addAll(selectedList);
                    adapter.setMemberCount(allMembers.size());

                    refreshDisplayMembers();
                    adapter.notifyDataSetChanged();
                }
    };

    /**
     * Grid positions are read as: 0 opens the contact selector, 1 toggles delete mode when members
     * are shown, and members start at 2. The cell right after the last shown member, at
     * displayMembers.size() + 2, loads more while some are hidden. The branches are tested in that
     * order, so delete mode and the member-page branch see only the taps the position checks did
     * not take.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                // With no members there is nothing to delete, so delete mode is turned off before
                // going to the selector.
                if (allMembers.size() == 0) {
                    adapter.setDeleteMode(false);
                }
                SelectContractsActivity.startSelectWithList(LinkmanGroupManagementActivity.this, contractSelectCallback, allMembers);
            } else if (position == 1 && !displayMembers.isEmpty()) {
                if (adapter.isDeleteMode()) {
                    adapter.setDeleteMode(false);
                } else {
                    adapter.setDeleteMode(true);
                }
                adapter.notifyDataSetChanged();
            } else if (position == displayMembers.size() + 2 &&
                    displayMembers.size() < allMembers.size()) {
                //查看更多
                int start = displayMembers.size();
                // Appends up to 20 more members and stops at the end of allMembers. Example: with
                // 12 of 30 shown, a tap on position 14 copies indices 12 to 29, so all 30 are
                // shown.
                int end = start + 20;
                for (int i = start; i < end; i++) {
                    if (allMembers.size() >= i + 1) {
                        displayMembers.add(allMembers.get(i));
                    } else {
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else if (adapter.isDeleteMode()) {//删除按钮点击事件
                // Member cells start at grid position 2, hence the offset of 2.
                int index = position - 2;
                // Removal from allMembers is by object, which finds the entry because
                // displayMembers is filled with the same SpaceUser instances taken from
                // allMembers.
                allMembers.remove(displayMembers.get(index));
                //将已经删除了的移除
                displayMembers.remove(displayMembers.get(index));
                adapter.setMemberCount(allMembers.size());
                int surplus = displayMembers.size();
                // Keeps the visible count steady by pulling in the next hidden member. Example: 12
                // of 15 are shown; after one removal 11 of 14 are shown, so allMembers.get(11)
                // becomes the twelfth visible member.
                if (allMembers.size() > surplus) {
                    adapter.notifyDataSetChanged();
                    //如果总数大于移除后当前显示的总数，需要将第1页的成员最后一个之后的成员添加到当前列表
                    displayMembers.add(allMembers.get(surplus));
                }
                adapter.notifyDataSetChanged();
                changed = true;
            } else { //成员主页
                // Opens the member's personal space; the bound check ignores taps past the last
                // shown member.
                int index = position - 2;
                if (index <= displayMembers.size() - 1) {
                    PersonalSpaceActivity.startDynamic(LinkmanGroupManagementActivity.this, displayMembers.get(index).getUserID(), null);
                }
            }
        }
    };

    /**
     * A tap on the blank area only leaves delete mode, and it redraws the grid only when delete
     * mode was on.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_head_right) { // 保存群修改信息
                submitGroupChange();

            } else if (id == R.id.iv_clear_edit) { // 清楚群名编辑框
                groupNameEdit.getText().clear();
                clearImage.setVisibility(View.GONE);
            } else if (id == R.id.iv_delete_group) { // 解散群
                showDeleteDialog();
            } else if (id == R.id.rl_blank) {
                if (adapter.isDeleteMode()) {
                    adapter.setDeleteMode(false);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * 提交群修改
     */
    private void submitGroupChange() {
        // The checks run in order: network first, then a name that is not blank after trimming.
        // Only then does saveGroupInfo fill groupInfo, the loading state start and
        // saveGroupMembers send the request, whose callback ends the loading state with message 5.
        if (!status.isNetAvailable()) {
            ToastUtil2.show(LinkmanGroupManagementActivity.this,
                    getString(R.string.ui_show_send_msg_network_not_ok),
                    Toast.LENGTH_SHORT);
        } else if (groupNameEdit.getText().toString().trim().isEmpty()) {
            ToastUtil2.show(LinkmanGroupManagementActivity.this, getString(R.string.group_name_is_empty), Toast.LENGTH_SHORT);
        } else {
            saveGroupInfo();
            showLoading(true, 2);
            saveGroupMembers(groupInfo);
        }
    }

    private void saveGroupInfo() {
        String newName = groupNameEdit.getText().toString().trim();
        // The name is sent only when it differs from the one passed in the intent; an unchanged
        // name goes out as an empty string. Example: original "Friends" with " Friends " in the
        // box trims to "Friends", so "" is sent.
        if (newName.equals(groupName) ) {
            groupInfo.setGroupName("");
        } else {
            groupInfo.setGroupName(newName);
        }

        logger.info("saveChangeInfo m_iGroupID = %d m_strGroupOwner = %s ",
                groupId, groupOwner);
        groupInfo.setGroupId(groupId);
        groupInfo.setGroupOwner(groupOwner);
        // 群聊天消息推送方式
        if (pushSwitch.getSwitchStatus()) {
            if (allDynamicRadio.isChecked()) {
                groupInfo.setPushAttr(2);
            } else {
                groupInfo.setPushAttr(1);
            }
        } else {
            groupInfo.setPushAttr(0);
        }

        //数据上报
        if (groupInfo != null && allMembers != null) {
            // The report carries the trimmed text from the box, not the possibly empty name stored
            // in groupInfo.
            EventTracker.create().setGroupId(groupInfo.getGroupId()).setGroupName(newName).setMemberCount(allMembers.size())
                    .setPushAttr(groupInfo.getPushAttr()).report();
        }
    }

    /**
     * Sends the full member list, not the additions and removals. IDs are joined with a trailing
     * comma, so IDs 5 and 9 give "5,9,". Conf builds the URL from the parameters in the order
     * group ID, owner, IDs, name, push attribute.
     */
    private void saveGroupMembers(LinkmanGroup saveInfo) {
        StringBuilder newMemberIds = new StringBuilder();
        for (int i = 0; i < allMembers.size(); i++) {
            newMemberIds.append(allMembers.get(i).getUserID() + ",");
        }
        List<Object> params = new ArrayList<>();
        params.add(saveInfo.getGroupId());
        params.add(saveInfo.getGroupOwner());
        params.add(newMemberIds.toString());
        params.add(saveInfo.getGroupName());
        params.add(saveInfo.getPushAttr());

        String url = conf.getSaveLinkmanGroupAddDeleteMember(params);
        HttpRequest request = new HttpRequest(true, true, this);
        request.sendRequest(url, saveCallback);
    }

    /**
     * 保存群聊消息推送设置
     */
    private void savePushSetting() {
        // The type is stored only while the switch is on (2 when "all" is checked, else 1); the
        // on/off state is always stored, so switching off keeps the last stored type.
        if (pushSwitch.getSwitchStatus()) {
            int type = 1;
            if (pushRadioGroup.getCheckedRadioButtonId() == allDynamicRadio.getId()) {
                type = 2;
            }
            setting.setGroupMessagePushType(groupId, type);
        }
        setting.setGroupMessagePush(groupId, pushSwitch.getSwitchStatus());
    }

    /**
     * Asks for the group's members with its ID, owner and two fixed values that Conf puts into the
     * URL; the reply arrives through searchCallback.
     */
    private void loadMembers(LinkmanGroup data) {
        List<Object> params = new ArrayList<>();
        params.add(data.getGroupId());
        params.add(data.getGroupOwner());
        params.add(0);
        params.add(200);
        String url = conf.getSearchLinkmanGroupMember(params);

        HttpRequest request = new HttpRequest(true, true, this);
        request.sendRequest(url, searchCallback);
    }

    private void bindListeners() {
        bindBlankTouchListener();

        // The text is set before the watcher is added, so the starting name does not mark the
        // group as changed.
        groupNameEdit.setText(groupName);
        groupNameEdit.addTextChangedListener(groupNameWatcher);
        groupNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The read-only group never shows the clear icon. For other groups, gaining focus
                // shows it and moves the cursor to the end; losing focus leaves the icon as it is.
                if (groupId == specialPosition) {
                    clearImage.setVisibility(View.GONE);
                } else if (hasFocus) {
                    clearImage.setVisibility(View.VISIBLE);
                    groupNameEdit.setSelection(groupNameEdit.length());
                }
            }
        });

        headRightText.setOnClickListener(clickListener);
        clearImage.setOnClickListener(clickListener);
        deleteImage.setOnClickListener(clickListener);
        blankRelativeLayout.setOnClickListener(clickListener);

        manageGrid.setAdapter(adapter);
        manageGrid.setOnItemClickListener(itemClickListener);
        // The listener returns false for every touch MyGridView reports as off a valid cell.
        manageGrid.setonTouchInvalidPositionListener(
                new MyGridView.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {
                        return false;
                    }
                }
        );
        // Toggling the switch marks an edit and shows or hides the radio options to match.
        pushSwitch.setOnSwitchChangeListener(new CustomSwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean on) {
                changed = true;
                setPushOptionsVisible(on);
            }
        });
        // Any radio change marks an edit. saveGroupInfo and savePushSetting read the radio buttons
        // directly rather than the pushType field set here.
        pushRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                changed = true;
                if (R.id.rb_receive_all_dynamic == checkedId) {
                    pushType = 1; // 接收全部
                } else {
                    pushType = 2; //接收工作
                }
            }
        });
    }

    /**
     * Confirming copies the ID and owner into groupInfo and starts the delete, whose result
     * arrives through deleteCallback. Both buttons close the dialog activity.
     */
    private void showDeleteDialog() {
        View view = View.inflate(this, R.layout.dialog_delete_group, null);
        View contentLayout = view.findViewById(R.id.ll_dialog_delete_group_head);
        DrawableUtils.setBackground(this, contentLayout, R.drawable.mine_localsong_list_background_new);

        int[] btnIds = new int[]{R.id.rl_cancel, R.id.rl_confirm};
        DialogActivity.initDialog(view, btnIds, new DialogActivity.OnClickDialogListener() {
            @Override
            public void onClickDialog(View v, BaseFragmentActivity activity) {
                int id = v.getId();
                if (id == R.id.rl_cancel) { // 取消
                    logger.debug("showDeleteDialog cancel");
                    activity.finish();
                } else if (id == R.id.rl_confirm) { // 确定
                    logger.debug("showDeleteDialog confirm");
                    groupInfo.setGroupId(groupId);
                    groupInfo.setGroupOwner(groupOwner);
                    deleteGroup(groupInfo);
                    activity.finish();
                }
            }
        });
        DialogActivity.showDialog(this);
    }

    private void setPushOptionsVisible(boolean show) {
        if (show) {
            pushRadioGroup.setVisibility(View.VISIBLE);
        } else {
            pushRadioGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the stored on/off state for this group, passing readOnly along. When it is on, this
     * checks the radio that matches the stored type: 2 for all, any other value for work. It runs
     * before bindListeners, so these changes do not set changed.
     */
    private void initData() {
        boolean isOpen = setting.isGroupMessagePush(groupId, readOnly);

        pushSwitch.setSwitchStatus(isOpen);
        setPushOptionsVisible(isOpen);

        if (isOpen) {
            int type = setting.getGroupMessagePushType(groupId); //2表示接收全部
            if (type == 2) {
                allDynamicRadio.setChecked(true);
            } else {
                workDynamicRadio.setChecked(true);
            }
        }
    }

    /**
     * The lists, adapter, main-looper handler and service providers are created before the member
     * request at the end, because its callback posts to handler and fills allMembers. The intent
     * must carry extras, since bundle is read without a null check.
     */
    private void initView() {
        setActivityTitle(R.string.tv_linkman_group_manage_title);
        setBackButtonEnable(true);

        groupInfo = new LinkmanGroup();
        displayMembers = new ArrayList<>();
        allMembers = new ArrayList<>();
        adapter = new LinkmanMemberAdapter(this, displayMembers);
        handler = new Handler(Looper.getMainLooper(), messageCallback);
        conf = getServiceProvider(Conf.class);
        setting = getServiceProvider(ISetting.class);
        status = getServiceProvider(Status.class);

        contentFrame = (FrameLayout) findViewById(R.id.fl_match_parent);
        headRightText = (TextView) findViewById(R.id.tv_head_right);
        headRightText.setVisibility(View.VISIBLE);

        clearImage = (ImageView) findViewById(R.id.iv_clear_edit);
        DrawableUtils.setImage(this, clearImage, R.drawable.empty_edit_content);
        clearImage.setVisibility(View.GONE);

        groupNameEdit = (EditText) findViewById(R.id.ed_group_name);
        deleteImage = (ImageView) findViewById(R.id.iv_delete_group);
        DrawableUtils.setImage(this, deleteImage, R.drawable.delete_group_button);

        manageGrid = (MyGridView) findViewById(R.id.gv_group_manage);
        blankLinearLayout = (LinearLayout) findViewById(R.id.ll_blank);
        blankRelativeLayout = (RelativeLayout) findViewById(R.id.rl_blank);

        pushSwitch = (CustomSwitchView) findViewById(R.id.csv_group_message_push);
        pushRadioGroup = (RadioGroup) findViewById(R.id.rg_group_push_notify);
        allDynamicRadio = (RadioButton) findViewById(R.id.rb_receive_all_dynamic);
        workDynamicRadio = (RadioButton) findViewById(R.id.rb_receive_work_dynamic);

        Bundle bundle = getIntent().getExtras();
        specialPosition = bundle.getInt("specialPosition");
        groupId = bundle.getInt("groupID");
        groupName = bundle.getString("groupName");
        groupOwner = bundle.getString("groupOwner");

        // The read-only group gets an edit box that takes no input and no clear or delete icon.
        if (groupId == specialPosition) {
            readOnly = true;
            groupNameEdit.setOnKeyListener(null);
            groupNameEdit.setInputType(InputType.TYPE_NULL);
            clearImage.setVisibility(View.GONE);
            deleteImage.setVisibility(View.GONE);
        }

        groupInfo.setGroupId(groupId);
        groupInfo.setGroupOwner(groupOwner);
        loadMembers(groupInfo);
    }

    /**
     * When offline this stops with a toast; otherwise it sends the group ID and owner and handles
     * the reply in deleteCallback.
     */
    private void deleteGroup(LinkmanGroup data) {
        if (!status.isNetAvailable()) {
            ToastUtil2.show(LinkmanGroupManagementActivity.this,
                    getString(R.string.ui_show_send_msg_network_not_ok),
                    Toast.LENGTH_SHORT);
            return;
        }

        List<Object> params = new ArrayList<>();
        params.add(data.getGroupId());
        params.add (data.getGroupOwner());
        String url = conf.getDeleteLinkmanGroup(params);

        HttpRequest request = new HttpRequest(true, true, this);
        request.sendRequest(url, deleteCallback);
    }

    /**
     * Copies the first 12 members: with 5 members all 5 are shown, with 30 only indices 0 to 11.
     */
    private void refreshDisplayMembers() {
        displayMembers.clear();
        for (int i = 0; i < 12; i++) {
            if (allMembers.size() >= i + 1) {
                displayMembers.add(allMembers.get(i));
            } else {
                break;
            }
        }
    }

    /**
     * When the adapter reports exactly one item, the empty view is shown with a retry that hides
     * it and requests the members again; any other count hides it.
     */
    private void updateEmptyView() {
        if (adapter.getCount() == 1) {
            EmptyViewUtil.showEmptyView(this, contentFrame, new RetryListener() {
                @Override
                public void onRetry() {
                    EmptyViewUtil.hideEmptyView(contentFrame);
                    loadMembers(groupInfo);
                }
            });
        } else {
            EmptyViewUtil.hideEmptyView(contentFrame);
        }
    }

    /**
     * Builds one LinkmanGroup per element of the "list" array; a missing array gives an empty
     * list.
     */
    private List<LinkmanGroup> parseGroupList(JSONObject json) {
        List<LinkmanGroup> list = new ArrayList<>();
        JSONArray array = json.getJSONArray("list");
        if (array == null) {
            return list;
        }

        for (int index = 0, size = array.size(); index < size; index++) {
            list.add(LinkmanGroup.fromJson(array.getJSONObject(index)));
        }
        return list;
    }

    @Override
    public void finish() {
        // While changed is true, closing is held back by a save-or-discard dialog that reuses the
        // delete-group layout with new texts. Discard clears changed before calling finish again,
        // so the second call reaches super.finish. Save only submits the change. The screen closes
        // later, when a successful save posts message 1, which clears changed and calls finish. If
        // the save fails, the screen stays open and changed stays true.
        if (changed) {
            View view = View.inflate(this, R.layout.dialog_delete_group, null);
            TextView hint = (TextView) view.findViewById(R.id.tv_confirm_song);
            Button confirm = (Button) view.findViewById(R.id.confirm);
            Button cancel = (Button) view.findViewById(R.id.cancel);

            hint.setText(R.string.dialog_room_set_change_save);
            confirm.setText(R.string.save_room_change);
            cancel.setText(R.string.unsave_room_change);

            int[] btnIds = new int[]{R.id.rl_cancel, R.id.rl_confirm};
            DialogActivity.initDialog(view, btnIds, new DialogActivity.OnClickDialogListener() {
                @Override
                public void onClickDialog(View v, BaseFragmentActivity activity) {
                    int id = v.getId();
                    if (id == R.id.rl_cancel) { // 取消并且退出
                        activity.finish();
                        changed = false;
                        LinkmanGroupManagementActivity.this.finish();
                    } else if (id == R.id.rl_confirm) { // 保存并退出
                        submitGroupChange();
                    }
                    activity.finish();
                }
            });
            DialogActivity.showDialog(this);
        } else {
            super.finish();
        }
    }

    /**
     * Hides the soft keyboard on a touch-down in the blank area. Returning false lets the touch go
     * on to other handlers, such as the click listener on the blank layout.
     */
    public void bindBlankTouchListener() {
        blankLinearLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
    }

    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed at once instead of being rebuilt. changed is still false
        // here, so finish() goes straight to super.finish without using the views, which have not
        // been set up.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_linkman_group_management);
        initView();
        initData();
        bindListeners();
    }

    @Override
    public String pageName() {
        return "groupmanager";
    }
}
