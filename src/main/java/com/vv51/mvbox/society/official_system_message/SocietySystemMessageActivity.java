/*
 * Shows the system-message history for one chat counterpart and lets the user delete messages one
 * at a time or several at once. `initData` picks a wallet or chat presenter from the counterpart's
 * show type, and `initView` must run after it because the title and header button depend on that
 * mode. The presenter delivers the first load through `onMessagesLoaded` and later changes through
 * the `ChatCallback`. That callback, like the event listener, only posts to `handler`, so list
 * updates, history prepending and scrolling all run in `messageCallback`. `messages` is the single
 * list the adapter displays, and every path edits it before calling `notifyDataSetChanged`.
 */
package com.vv51.mvbox.society.official_system_message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.BaseSkinActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.selfview.NoAnimationDialogActivity;
import com.vv51.mvbox.selfview.pulltorefresh.OnHeaderRefreshListener;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;
import com.vv51.mvbox.selfview.station.StationLayout;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;
import com.vv51.mvbox.stat.StatKeys;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger;

import kotlin.Unit;

import events.EventArgs;
import events.EventListener;

import dialoglistener.DialogActionListener;

import dialogmanager.ConfirmDialogManager;

import dialog.ConfirmDialog;
import dialog.ConfirmDialogItem;

import codec.ContentDecoder;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC, paddingOffsetId = "ll_root_head_view_layout")
public class SocietySystemMessageActivity extends BaseSkinActivity implements SocietySystemMessageView {
    private static final Logger LOG = Logger.getLogger(SocietySystemMessageActivity.class);

    private ListView listView;
    private TextView deleteButton, cancelButton;

    private PullToRefreshForListView pullToRefreshList;
    /**
     * Row index that message 2 passes to `setSelection`. It is the list size after a change, which
     * scrolls to the bottom, or the number of rows just prepended, so the old top row stays put:
     * 10 prepended rows give `setSelection(10)`.
     */
    private int listOffset = 0;
    /**
     * Replaced by `presenter.getPageSize()` in `initData`; a history page shorter than this ends
     * paging.
     */
    private int pageSize = 10;
    private boolean hasMore;
    /**
     * The same instance is handed to `adapter.setData`, so it is only cleared and refilled, never
     * reassigned, or the adapter would keep showing a stale list.
     */
    private List<ChatMessageInfo> messages = new ArrayList<>();
    /**
     * Set by `onMessagesLoaded` (null becomes an empty list); history pages are prepended here as
     * well as to `messages`.
     */
    private List<ChatMessageInfo> loadedMessages;
    private SystemMessageAdapter adapter;

    /**
     * Row from the last long press; the delete and multi-select actions act on it.
     */
    private ChatMessageInfo selectedMessage;

    private SocialChatOtherUserInfo otherUserInfo;
    private int messageCount, categoryId;

    private EventCenter eventCenter;
    private Stat stat;
    private Status status;

    private View dividerLine;
    private StationLayout stationLayout;

    private Handler handler;

    private SystemMessagePresenter presenter;
    private boolean multiSelectMode;


    private void showToast(String str) {
        ToastUtil2.show(this, str, 0);
    }

    /**
     * Shows the loading state, then reads the extras and wires up services. A missing extra or
     * null counterpart (`getMessageCount` throws) lands in the catch, which unregisters any
     * listener already added, hides loading and returns false before `handler` is created.
     */
    private boolean initData() {
        showLoading(true, 2);
        try {
            Intent intent = getIntent();
            otherUserInfo = (SocialChatOtherUserInfo) intent.getExtras().getSerializable("to_user_info");
            categoryId = intent.getExtras().getInt("data_key_category_id");

            if (isImWalletMode()) {
                presenter = new WalletSystemMessagePresenter(this, this);
            } else {
                presenter = new ChatSystemMessagePresenter(this, this, otherUserInfo);
            }

            // Must come after the presenter is built, since the page size comes from it.
            pageSize = presenter.getPageSize();
            eventCenter = getServiceProvider(EventCenter.class);
            eventCenter.addListener(EventId.eChatMessage, eventListener);
            stat = getServiceProvider(Stat.class);
            status = getServiceProvider(Status.class);

            messageCount = otherUserInfo.getMessageCount();
        } catch (Exception e) {
            LOG.error(e);
            if (eventCenter != null) {
                eventCenter.removeListener(eventListener);
            }
            showLoading(false, 2);
            return false;
        }

        // Handler of the creating thread; every list mutation from callbacks is funnelled through
        // it.
        handler = new Handler(messageCallback);
        stat.incStat(StatKeys.systemMessage(), 4, 15);

        return true;
    }

    /**
     * Wallet mode only when a counterpart exists and its show type equals 15.
     */
    private boolean isImWalletMode() {
        return otherUserInfo != null && otherUserInfo.getShowType() == 15;
    }

    /**
     * Any `eChatMessage` event becomes message 0: redraw and scroll to the bottom.
     */
    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs in) {
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Retry button of the empty-state layout: with no network it only toasts, otherwise it shows
     * loading and asks the presenter to load again.
     */
    private void onRetryClicked(View view) {
        if (!status.isNetAvailable()) {
            showToast(getString(R.string.http_network_failure));
            return;
        }
        showLoading(true, 2);
        presenter.loadData(false);
    }

    /**
     * A delete tap tells the presenter, then drops the row locally; the multi-select tap checks
     * the row and switches the screen into multi-select. Either way the dialog activity is
     * finished afterwards.
     */
    private final NoAnimationDialogActivity.OnClickDialogListener dialogClickListener = new NoAnimationDialogActivity.OnClickDialogListener() {
        @Override
        public void onClickDialog(View v, BaseFragmentActivity activity) {
            int id = v.getId();
            if (id == R.id.tv_chat_dialog_delete) {
                presenter.deleteMessage(selectedMessage);
                messages.remove(selectedMessage);
                adapter.notifyDataSetChanged();
            } else if (id == R.id.tv_chat_dialog_msel) {
                selectedMessage.setCheckboxstate(true);
                adapter.addCheckedMessage(selectedMessage);
                enterMultiSelectMode();
                adapter.notifyDataSetChanged();
            }
            activity.finish();
        }
    };

    /**
     * Request code 10001 is the one `onActivityResult` checks to trigger a reload.
     */
    private void openDetail(View view) {
        if (!status.isNetAvailable()) {
            showToast(getString(R.string.http_network_failure));
            return;
        }
        SystemMessageDetailActivity.startForResult(this, categoryId, 10001);
    }

    private void showDeleteConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setMessage(ResourceUtil.getString(R.string.social_chat_delete_sure));
        dialog.setConfirmText(ResourceUtil.getString(R.string.im_sure));
        dialog.setCancelText(ResourceUtil.getString(R.string.im_cancel));
        dialog.setOnConfirm(this::onDeleteSelectedConfirmed);
        ConfirmDialogManager.INSTANCE.show(this, dialog, new DialogActionListener(R.color.color_FF0034));
    }

    /**
     * The presenter gets its own copy of the checked messages, so clearing the checks in
     * `exitMultiSelectMode` cannot change what it deletes. The local rows are removed before that
     * clearing happens. Returns null as the Kotlin `Unit` result of the confirm callback.
     */
    private Unit onDeleteSelectedConfirmed() {
        List<ChatMessageInfo> toBeDeleted = adapter.getCheckedMessages();
        presenter.deleteMessages(new ArrayList<>(toBeDeleted));
        messages.removeAll(toBeDeleted);
        exitMultiSelectMode();
        adapter.notifyDataSetChanged();
        return null;
    }

    // 0: list changed, 1: history page loaded, 2: scroll to listOffset
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    adapter.notifyDataSetChanged();
                    // Size rather than size minus one; the list clamps it, so this lands on the
                    // last row.
                    listOffset = messages.size();
                    handler.sendEmptyMessage(2);
                    break;
                case 1:
                    // The history page posted by `onQueryHistory`; it may be null or empty.
                    List<ChatMessageInfo> chatMessageInfos = (List<ChatMessageInfo>) message.obj;
                    int count = 0;
                    if (chatMessageInfos != null && chatMessageInfos.size() > 0) {
                        // Prepended to both lists so older messages appear above the current ones.
                        loadedMessages.addAll(0, chatMessageInfos);
                        messages.addAll(0, chatMessageInfos);
                        count = chatMessageInfos.size();
                    }

                    pullToRefreshList.onHeaderRefreshComplete();
                    // With page size 10, a page of 7 means no more history and turns off the
                    // header pull; a page of exactly 10 keeps paging on.
                    if (count < pageSize) {
                        hasMore = false;
                        pullToRefreshList.setCanNotHeaderRefresh(true);
                    } else {
                        hasMore = true;
                    }
                    if (count <= 0) {
                        showToast(getString(R.string.social_chat_official_message_toast_nomore));
                    }
                    adapter.notifyDataSetChanged();
                    // Keeps the row that was on top before the prepend in view: 7 new rows give
                    // `setSelection(7)`.
                    listOffset = count;
                    handler.sendEmptyMessage(2);
                    break;
                case 2:
                    listView.setSelection(listOffset);
                    break;
            }
            // Returning false also lets the Handler run its own `handleMessage`, which does
            // nothing here.
            return false;
        }
    };

    /**
     * Given to the presenter through `getChatCallback`; every handled callback only posts to
     * `handler`. Both status-carrying `onUpdateSend` overloads are ignored.
     */
    private ISocialServiceManager.ChatCallback socialServiceListener = new ISocialServiceManager.ChatCallback() {
        @Override
        public void onQueryHistory(List<ChatMessageInfo> list) {
            handler.sendMessage(handler.obtainMessage(1, list));
        }

        @Override
        public void onInsertSend() {
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onUpdateSend() {
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onUpdateSend(int status, ChatMessageInfo chatMessageInfo) {
        }

        @Override
        public void onUpdateSend(int status, List<ChatMessageInfo> lists) {
        }
    };

    /**
     * Pulling at the top asks the presenter for older messages; this pull is enabled only while
     * `hasMore` is true.
     */
    private OnHeaderRefreshListener<ListView> headerRefreshListener = new OnHeaderRefreshListener<ListView>() {
        @Override
        public void onHeaderRefresh(PullToRefreshBase view) {
            presenter.onRefresh();
        }
    };

    /**
     * Views without a `ViewHolder` tag, or with a position past the current list (for example
     * after a deletion), are ignored, yet the event is still consumed. Otherwise the row is
     * remembered and a menu offering delete and multi-delete is shown on the application's current
     * activity.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (!(v.getTag() instanceof SystemMessageAdapter.ViewHolder)) {
                return true;
            }
            int position = ((SystemMessageAdapter.ViewHolder) v.getTag()).getPosition();

            if (position >= messages.size()) {
                return true;
            }
            selectedMessage = messages.get(position);
            List<ConfirmDialogItem> items = new ArrayList<>();
            ConfirmDialogItem delete = new ConfirmDialogItem(StringFormatUtil.getString(R.string.delete));
            delete.setOnClick(this::deleteMessage);
            items.add(delete);
            ConfirmDialogItem multi = new ConfirmDialogItem(StringFormatUtil.getString(R.string.social_chat_multi_delete));
            multi.setOnClick(this::enterMultiSelect);
            items.add(multi);
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setCancelText(StringFormatUtil.getString(R.string.cancel));
            dialog.setItems(items);
            ConfirmDialogManager.INSTANCE.showMenuDialog(VVApplication.getApplicationLike().getCurrentActivity(), dialog, new DialogActionListener());

            return true;
        }

        private Unit deleteMessage(ConfirmDialogItem confirmDialogItem) {
            presenter.deleteMessage(selectedMessage);
            messages.remove(selectedMessage);
            adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }

        private Unit enterMultiSelect(ConfirmDialogItem confirmDialogItem) {
            selectedMessage.setCheckboxstate(true);
            adapter.addCheckedMessage(selectedMessage);
            enterMultiSelectMode();
            adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
    };

    /**
     * An empty list shows a network-failure message when offline and a nothing-to-see message
     * otherwise; a non-empty list hides the layout.
     */
    private void updateEmptyState(boolean isEmpty) {
        if (isEmpty) {
            if (NetworkUtils.isNetworkUnavailable()) {
                stationLayout.setContent(ResourceUtil.getString(R.string.im_network_loading_failed));
                stationLayout.showNetwork();
            } else {
                stationLayout.setContent(ResourceUtil.getString(R.string.im_nothing_to_see));
                stationLayout.showNormal();
            }
        } else {
            stationLayout.goneView();
        }
    }

    /**
     * The cancel button leaves multi-select, and the delete button asks for confirmation before
     * deleting the checked rows.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.login_cancel) {
                exitMultiSelectMode();
            } else if (id == R.id.tv_groupchat_multi_delete) {
                showDeleteConfirmDialog();
            }
        }
    };

    /**
     * Both pull directions start disabled; `onMessagesLoaded` re-enables the header pull when more
     * history exists.
     */
    private void initView() {
        if (isImWalletMode()) {
            setActivityTitle(ResourceUtil.getString(R.string.im_wallet));
            initHeadRightButton();
        } else {
            setActivityTitle(ContentDecoder.format(ResourceUtil.getString(R.string.social_chat_history_title)));
        }
        setBackButtonEnable(true);

        pullToRefreshList = (PullToRefreshForListView) findViewById(R.id.ptr_for_list);
        pullToRefreshList.setCanNotFootRefresh(true);
        pullToRefreshList.setCanNotHeaderRefresh(true);
        pullToRefreshList.setOnHeaderRefreshListener(headerRefreshListener);
        listView = pullToRefreshList.getRefreshableView();

        adapter = new SystemMessageAdapter(SocietySystemMessageActivity.this);
        adapter.setData(messages);
        adapter.setItemLongClickListener(longClickListener);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        adapter.notifyDataSetChanged();

        listOffset = messages.size();
        listView.setSelection(listOffset);

        deleteButton = (TextView) findViewById(R.id.tv_groupchat_multi_delete);
        dividerLine = findViewById(R.id.view_line);
        stationLayout = (StationLayout) findViewById(R.id.sl_layout);
        cancelButton = (TextView) findViewById(R.id.login_cancel);
        cancelButton.setText(ResourceUtil.getString(R.string.cancel));
        cancelButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        stationLayout.setButtonClickListener(this::onRetryClicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_society_system_message);
        initData();
        initView();
    }

    /**
     * Only in wallet mode: shows the header's right icon, which opens the settings screen.
     */
    private void initHeadRightButton() {
        View rightButton = findViewById(R.id.iv_head_right);
        rightButton.setVisibility(View.VISIBLE);
        ((ImageView) rightButton).setImageResource(R.drawable.icon_chat_title_more);
        rightButton.setOnClickListener(this::openDetail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.onDestroy();
        }

        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onMessagesLoaded(List<ChatMessageInfo> loadedMessages, boolean hasMore) {
        showLoading(false, 2);
        this.loadedMessages = loadedMessages == null ? Collections.emptyList() : loadedMessages;
        this.messages.clear();
        this.messages.addAll(this.loadedMessages);
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);

        if (!hasMore) {
            this.hasMore = false;
            pullToRefreshList.setCanNotHeaderRefresh(true);
        } else {
            this.hasMore = true;
            pullToRefreshList.setCanNotHeaderRefresh(false);
        }

        updateEmptyState(messages.isEmpty());
    }

    @Override
    public boolean canLoadMore() {
        return messages.size() <= pageSize && hasMore;
    }

    @Override
    public boolean isMultiSelectMode() {
        return multiSelectMode;
    }

    /**
     * Back navigation is disabled while selecting, so the cancel button is the way out.
     */
    public void enterMultiSelectMode() {
        multiSelectMode = true;
        deleteButton.setVisibility(View.VISIBLE);
        dividerLine.setVisibility(View.VISIBLE);
        setDeleteEnabled(true);
        setBackButtonEnable(false);
        cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing the adapter's checked messages here resets the selection for the next time
     * multi-select starts.
     */
    public void exitMultiSelectMode() {
        multiSelectMode = false;
        deleteButton.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
        setBackButtonEnable(true);
        cancelButton.setVisibility(View.GONE);
        adapter.clearCheckedMessages();
    }

    @Override
    public void setDeleteEnabled(boolean canDelete) {
        deleteButton.setEnabled(canDelete);
    }

    @Override
    public ISocialServiceManager.ChatCallback getChatCallback() {
        return socialServiceListener;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public BaseFragmentActivity getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            presenter.loadData(false);
        }
    }

    /**
     * The extra keys must match those `initData` reads; otherwise the new screen ends in
     * `initData`'s failure path.
     */
    public static void start(Activity activity, SocialChatOtherUserInfo otherUserInfo, int categoryId) {
        Intent intent = new Intent(activity, SocietySystemMessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("to_user_info", otherUserInfo);
        bundle.putInt("data_key_category_id", categoryId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public String pageName() {
        return "systemmessage";
    }
}
