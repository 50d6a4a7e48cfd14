/*
 * Runs the screen for one channel: a header with name, subscriber text and photo, a message list
 * laid out as a grid so media galleries can share rows, and bottom controls that depend on the
 * user's role. The activity is the presenter's view. The presenter pushes batches through the
 * ChannelMainView callbacks, which filter them and insert them into the adapter. EventCenter
 * events (new message, jump to message) and EventBus events (info edit, mute) start refreshes or
 * UI updates. Every path drops data whose channel id differs from the one read from the intent.
 * onCreate must read that id before the views and presenter that use it are built.
 */
package com.vv51.mvbox.channel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManagerFixed;
import androidx.recyclerview.widget.GridLayoutManagerTg;
import androidx.recyclerview.widget.RecyclerView;

import optional.NullableChain;
import channeladapter.ChannelMessageAdapter;
import channelevents.ChannelInfoUpdateEvent;
import channelevents.ChannelMuteEvent;
import channellist.ChannelLayoutHelper;
import channellist.ChannelMessagePaging;
import channelmain.ChannelMainView;
import channelmain.ChannelPresenter;
import channelmanager.ChannelManager;
import channelstate.ChannelStateListener;
import channelstate.ChannelStateManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.imageloader.PictureSizeFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.channel.edit.ChannelEditInfo;
import com.vv51.mvbox.channel.edit.ChannelMember;
import com.vv51.mvbox.channel.main.adapter.gallery.GalleryGroup;
import com.vv51.mvbox.channel.main.adapter.gallery.GalleryLayoutUtil;
import com.vv51.mvbox.channel.main.adapter.gallery.GalleryViewHolder;
import com.vv51.mvbox.channel.view.ChannelChatView;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.kroom.master.proto.rsp.ChannelMessageId;
import com.vv51.mvbox.repository.entities.ChannelInfoRsp;
import com.vv51.mvbox.repository.entities.http.ChannelMessageBean;
import com.vv51.mvbox.society.AppInitializer;
import com.vv51.mvbox.tg_components.ChatMessageCell;
import com.vv51.mvbox.tg_components.ChatMessageCellDelegate;
import com.vv51.mvbox.tg_components.LinkHandler;
import com.vv51.mvbox.tg_components.SpoilerEffect2;
import com.vv51.mvbox.tg_components.TextSelectionHelper;
import com.vv51.mvbox.tg_components.URLSpanReplacement;
import com.vv51.mvbox.util.ActivityHelper;
import com.vv51.mvbox.util.ListUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import events.ChannelEventArgs;
import events.ChannelIdEvent;
import events.EventArgs;
import events.EventListener;
import links.LinkOpener;
import links.LinkRegistry;
import logging.Logger;
import navigation.ChannelNavigator;
import router.UrlRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.vv51.mvbox.R;

/**
 * The route and status bar annotations register this activity for path navigation. The class acts
 * as the presenter's view, an EventCenter listener and a ChannelStateManager listener. It is also
 * registered with EventBus in initData.
 */
@StatusBarStyle(
        paddingOffsetId = "cl_svideo_root_layout",
        isDark = true, type = StatusBarType.PIC)
@Route(path = "/channel/ChannelMainActivity")
public class ChannelMainActivity extends BaseFragmentActivity
        implements ChannelMainView, EventListener, ChannelStateListener {

    private static final Logger LOG = Logger.getLogger(ChannelMainActivity.class);

    private ChannelPresenter presenter;
    /**
     * Read from the "channel_id" extra and defaults to 0 when the extra is missing. Every event
     * and presenter callback compares its channel id with this value and ignores a mismatch.
     */
    private long channelId;
    /**
     * Holds the last response given to updateChannelInfo and stays null until one arrives. While
     * it is null, isProhibited reports false and info-edit events are ignored. The EventBus edit
     * handler changes its nested channel in place.
     */
    private ChannelInfoRsp channelInfo;
    /**
     * True between onResume and onPause. dealChannelMessageEvent checks it, together with
     * first-item visibility, to decide whether a new-message event triggers a refresh.
     */
    private boolean activityResumed;
    /**
     * Created in initSelectionHelper and shared with every message cell through the delegate's
     * getSelectionHelper. dispatchTouchEvent routes touches through its overlay.
     */
    private ChannelSelectionHelper selectionHelper;

    // Views
    private ImageContentView channelHeadIcon;
    private RelativeLayout channelInfoHead;
    private ImageView closeButton;
    private TextView titleText;
    private ImageView muteIcon;
    private TextView descText;
    private ChannelChatView chatView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView messageList;
    private ChannelMessageAdapter messageAdapter;
    private TextView notifyText;
    private TextView joinText;
    private TextView prohibitText;
    private EventCenter eventCenter;
    /**
     * Changed only by updateNotifyState. onNotifyClick asks the presenter for the opposite of this
     * value rather than flipping it locally.
     */
    private boolean notifyEnabled = true;

    @Override
    public String pageName() {
        return null;
    }

    // ===== Intent parameters =====

    private void readChannelIdFromIntent() {
        // Must run before initViews, which binds the chat view to this id, and before initData,
        // which builds the presenter with it.
        Intent intent = getIntent();
        if (intent != null) {
            channelId = intent.getLongExtra("channel_id", 0);
        }
    }

    // ===== Selection helpers =====

    private static class ChannelSelectionHelper extends TextSelectionHelper.BaseSelectionHelper {
    }

    // ===== Delegate interface =====

    private class MChatMessageCellDelegate implements ChatMessageCellDelegate {

        /**
         * Parses the raw string into a Uri and hands it to LinkHandler with the activity as
         * context. This is the action behind both ways of confirming the link dialog.
         */
        private void openUrl(String url) {
            Uri u = Uri.parse(url);
            LinkHandler.handle(ChannelMainActivity.this, u);
        }

        /**
         * Adapts the dialog click-listener signature to a plain Runnable. The dialog and button
         * index are passed in but not used.
         */
        private static void runAction(Runnable action, DialogInterface dialog, int which) {
            action.run();
        }

        /**
         * Asks for confirmation before opening a link. The message string's %1$s placeholder is
         * replaced with a clickable span of the URL, so the user can press Open or tap the URL
         * itself. Both run the same openUrl action, and tapping the URL also dismisses the dialog.
         */
        private void showOpenLinkDialog(String url) {
            final Runnable handle = () -> openUrl(url);

            AlertDialog.Builder builder = new AlertDialog.Builder(ChannelMainActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
            builder.setTitle(ResourceUtil.getString(R.string.channel_open_link));
            builder.setPositiveButton(ResourceUtil.getString(R.string.open),
                    (dialog, which) -> runAction(handle, dialog, which)
            );
            builder.setNegativeButton(ResourceUtil.getString(R.string.cancel), null);
            AlertDialog alertDialog = builder.create();

            SpannableString linkSpan = new SpannableString(url);
            // The span's onClick captures alertDialog, so the dialog has to be created before the
            // span is built.
            linkSpan.setSpan(
                    new URLSpan(url) {
                        @Override
                        public void onClick(View view) {
                            handle.run();
                            alertDialog.dismiss();
                        }
                    },
                    0, linkSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            SpannableStringBuilder msg = new SpannableStringBuilder(ResourceUtil.getString(R.string.channel_want_open_link));
            // Finds the literal positional placeholder and swaps its four characters for the span.
            // If the localized string has no placeholder, the message is shown without a link.
            int index = msg.toString().indexOf("%1$s");
            if (index >= 0) {
                msg.replace(index, index + 4, linkSpan);
            }

            View content = LayoutInflater.from(ChannelMainActivity.this)
                    .inflate(R.layout.channel_open_link_dialog, null);
            TextView message = content.findViewById(R.id.message);
            // Without LinkMovementMethod the URLSpan in the message text would not receive clicks.
            message.setMovementMethod(LinkMovementMethod.getInstance());
            message.setText(msg);
            alertDialog.setView(content);
            alertDialog.show();
        }

        @Override
        public boolean onPressUrl(ChatMessageCell cell, CharacterStyle style, boolean longPress) {
            if (style instanceof URLSpan) {
                String url = ((URLSpan) style).getURL();
                LOG.i("didPressUrl " + url);

                // The route check comes first, so a route URL never reaches the dialog even when
                // it sits in a replacement span.
                if (UrlRouter.isRouteUrl(url)) {
                    UrlRouter.route(ChannelMainActivity.this, url, channelId);
                    return true;
                }

                if (style instanceof URLSpanReplacement) {
                    showOpenLinkDialog(url);
                    return true;
                } else if (ChannelMainActivity.this.isAppLink(url)) {
                    new LinkOpener().open(ChannelMainActivity.this, url);
                    return true;
                }
            }
            return false;
        }

        @Override
        public TextSelectionHelper.BaseSelectionHelper getSelectionHelper() {
            return selectionHelper;
        }
    }

    /**
     * True when LinkRegistry has an entry that matches the URL.
     */
    private boolean isAppLink(String url) {
        return LinkRegistry.INSTANCE.match(url) != null;
    }

    // ===== Message events =====

    private void dealChannelMessageEvent(EventArgs args) {
        LOG.d("dealChannelMessageEvent args: %s", args);
        if (args == null) {
            return;
        }
        // The cast assumes that eChannelMessage events always carry a ChannelIdEvent.
        long channelId = ((ChannelIdEvent) args).getChannelId();
        LOG.d("dealChannelMessageEvent mChannelId: %s, channelId: %s", this.channelId, channelId);
        if (channelId != this.channelId) {
            return;
        }
        LOG.d("dealChannelMessageEvent isActivityResumed: %s, isFirstVisiblePosition: %s", isActivityResumed(), isFirstItemVisible());
        // A refresh happens when the activity is resumed or position 0 is on screen. When paused
        // and scrolled away, the event is dropped; onResume calls refreshByVisibility, which
        // decides again.
        if (!isActivityResumed() && !isFirstItemVisible()) {
            return;
        }
        LOG.d("dealChannelMessageEvent mPresenter: %s", presenter);
        if (presenter == null) {
            return;
        }
        presenter.refreshMessages();
    }

    private void dealChannelMessageLook(EventArgs args) {
        LOG.d("dealChannelMessageLook args: %s", args);
        if (args == null) {
            return;
        }
        // Jumps to a message. If the adapter already holds it, the list scrolls straight there.
        // Otherwise the lookup goes to presenter.locateMessage. onLocateMessage is the view
        // callback that replaces the list and scrolls to a target id.
        ChannelEventArgs channelEventArgs = (ChannelEventArgs) args;
        if (channelEventArgs.getChannelId() != channelId) {
            return;
        }
        ChannelMessageBean message = channelEventArgs.getMessage();
        long messageId = message.getMessageId();

        if (scrollToMessage(messageId)) {
            return;
        }
        presenter.locateMessage(messageId);
    }

    /**
     * Returns false when the id is not in the adapter (-1) or no layout manager is set, so callers
     * can fall back to another path. scrollToPosition only brings the row into view and applies no
     * offset.
     */
    private boolean scrollToMessage(long messageId) {
        int targetIndex = messageAdapter.findPositionByMessageId(messageId);
        if (targetIndex == -1) {
            return false;
        }
        RecyclerView.LayoutManager lm = messageList.getLayoutManager();
        if (lm == null) {
            return false;
        }
        lm.scrollToPosition(targetIndex);
        return true;
    }

    // ===== Paging logic =====

    private void refreshByVisibility() {
        // Called from onResume. It resets the presenter, then refreshes if position 0 is visible,
        // otherwise pauses refreshing.
        if (presenter == null) {
            return;
        }
        presenter.reset();
        if (isFirstItemVisible()) {
            presenter.refreshMessages();
        } else {
            presenter.pauseRefresh();
        }
    }

    /**
     * When the adapter reports that it already holds join-type data, removes the first incoming
     * message with the media type checked below and stops, so any later matches in the same batch
     * are kept. It changes the caller's list in place.
     */
    private void removeJoinTypeDataIfNeed(List<ChannelMessageBean> messages) {
        boolean hasJoinTypeData = messageAdapter.hasJoinTypeData();
        LOG.d("removeJoinTypeDataIfNeed hasJoinTypeData: %s", hasJoinTypeData);
        if (!hasJoinTypeData) {
            return;
        }
        for (Iterator<ChannelMessageBean> iterator = messages.iterator(); iterator.hasNext();) {
            ChannelMessageBean next = iterator.next();
            if (next.getMediaType() == -111110001) {
                iterator.remove();
                return;
            }
        }
    }

    // ===== ChannelMainView impl =====

    @Override
    public void onMessagesReceived(long channelId, @NonNull List<ChannelMessageBean> messages) {
        // Handles a pushed batch, ignoring other channels and empty lists. The batch is reversed
        // in place because it arrives in the opposite order to the adapter's. It is then filtered
        // by the presenter against the create time of the adapter's last element, prepended, and
        // the list jumps to position 0.
        LOG.d("onSendData channelId: %s, mChannelId: %s", channelId, this.channelId);
        if (channelId != this.channelId) {
            return;
        }
        if (messages.isEmpty()) {
            return;
        }
        //这个数据顺序是反的
        Collections.reverse(messages);

        // Filter messages
        List<ChannelMessageBean> msgs = presenter.filterMessages(messages, getLatestCreateTime());
        messageAdapter.prependMessages(msgs);
        messageList.scrollToPosition(0);
    }

    @Override
    public void onMessagesDeleted(long channelId, List<ChannelMessageBean> messages) {
        // After the channel and empty checks it only logs; the adapter is not changed here.
        LOG.d("onSendDelete channelId: %s, mChannelId: %s", channelId, this.channelId);
        if (channelId != this.channelId) {
            return;
        }
        if (messages.isEmpty()) {
            return;
        }
        LOG.i("onSendDelete option");
    }

    @Override
    public void updateChannelInfo(ChannelInfoRsp rsp) {
        // Stores rsp before calling updateUserRole, because isProhibited reads channelInfo.
        // Prohibited users see the chat-room label instead of the formatted subscriber count. The
        // EventBus edit handler also calls this after changing channelInfo in place.
        if (rsp == null) {
            return;
        }
        channelInfo = rsp;
        updateUserRole(rsp);
        ChannelInfoRsp.ChannelInfo channel = channelInfo.getChannel();
        titleText.setText(channel.getChannelName());
        if (isProhibited()) {
            descText.setText(ResourceUtil.getString(R.string.chat_room_channel));
        } else {
            descText.setText(StringFormatUtil.format(R.string.channel_info_subscriber_text, channel.getSubscriberCount()));
        }

        loadChannelPhotoIfNeeded(channel);
    }

    private void loadChannelPhotoIfNeeded(ChannelInfoRsp.ChannelInfo channel) {
        // An empty photo string skips loading, so the current head icon stays as it is.
        if (StringUtils.isNotEmpty(channel.getChannelPhoto())) {
            loadChannelPhoto(channel);
        }
    }

    private void loadChannelPhoto(ChannelInfoRsp.ChannelInfo channel) {
        String channelPhoto = channel.getChannelPhoto();
        // The null fallback only matters if the photo changes between the check and this read,
        // because loadChannelPhotoIfNeeded has already rejected empty values.
        ImageLoader2.load(channelHeadIcon, channelPhoto != null ? channelPhoto : "",
                PictureSizeFormatUtil.PictureResolution.ORG_IMG);
    }

    @Override
    public void showSubscriberState() {
        joinText.setVisibility(View.GONE);
        notifyText.setVisibility(View.VISIBLE);
        chatView.setVisibility(View.GONE);
        presenter.reset();
    }

    @Override
    public void showJoinFailed() {
        ToastUtil.show(getString(R.string.join_channel_fail_propmt));
    }

    @Override
    public void onNotifyToggled(boolean isNew) {
        updateNotifyState(isNew);
    }

    @Override
    public void onMessagesLoaded(int flag, List<ChannelMessageBean> messages) {
        // Both indicators are finished first, so they stop even for prohibited or empty results.
        // Flag 2 prepends and any other flag appends. The scroll to 0 happens only when the
        // adapter was empty before this batch. For example, a first load of 20 with flag 1 appends
        // and scrolls; the next page, with prevCount 20, keeps the current position.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore();
        if (isProhibited()) {
            messageAdapter.setMessages(new ArrayList<>());
            return;
        }
        if (messages == null || messages.isEmpty()) {
            return;
        }
        // Runs before filtering and changes the presenter's list in place, so a duplicate
        // join-type item is gone before it reaches the adapter.
        removeJoinTypeDataIfNeed(messages);
        List<ChannelMessageBean> msgs = presenter.filterMessages(messages, getLatestCreateTime());
        int prevCount = messageAdapter.getItemCount();
        if (flag == 2) {
            messageAdapter.prependMessages(msgs);
        } else {
            messageAdapter.appendMessages(msgs);
        }
        if (prevCount == 0) {
            messageList.scrollToPosition(0);
        }
    }

    @Override
    public void onLocateMessage(List<ChannelMessageBean> messages, long targetMessageId) {
        // Replaces the entire adapter contents with the located window, then scrolls to the
        // target. If the target id is absent, the list stays where setMessages leaves it.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore();
        messageAdapter.setMessages(messages);
        scrollToMessage(targetMessageId);
    }

    @Override
    public void onMoreMessagesLoaded(List<ChannelMessageBean> messages, int scrollTo) {
        // A negative scrollTo means no scroll. The scroll is applied before the filtered messages
        // are prepended, and it still happens when the batch is empty.
        if (isProhibited()) {
            messageAdapter.setMessages(new ArrayList<>());
            return;
        }
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore();
        if (scrollTo >= 0) {
            messageList.scrollToPosition(scrollTo);
        }
        if (messages == null || messages.isEmpty()) {
            return;
        }
        List<ChannelMessageBean> msgs = presenter.filterMessages(messages, getLatestCreateTime());
        messageAdapter.prependMessages(msgs);
    }

    @Override
    public void onSendUpdate(long channelId, boolean orderChanged, @NonNull List<ChannelMessageBean> messages) {
        LOG.d("onSendUpdate channelId: %s, mChannelId: %s, needRefreshView: %s", channelId, this.channelId, orderChanged);
        if (channelId != this.channelId) {
            return;
        }
        if (!orderChanged) {
            return;
        }
        if (messages.isEmpty()) {
            return;
        }
        messageAdapter.updateMessages(messages);
    }

    @Override
    public boolean isActivityResumed() {
        return activityResumed;
    }

    /**
     * Walks channelInfo to the channel user, then to auth, then to ChannelMember.isProhibit
     * without risking a null. Any null link gives false, so before the first info arrives the user
     * is treated as not prohibited.
     */
    private boolean isProhibited() {
        return NullableChain.of(channelInfo)
                .map(ChannelInfoRsp::getChannelUser)
                .map(ChannelInfoRsp.UserInfo::getChannelAuth)
                .map(ChannelMember::isProhibit)
                .orElse(Boolean.FALSE);
    }

    private void unregisterEvents() {
        // eventCenter stays null when registerEvents never ran, for example when onCreate finished
        // early for a restored instance.
        if (eventCenter != null) {
            eventCenter.removeListener(this);
        }
    }

    /**
     * Records the flag, then sets the label and mute icon: true shows the channel_open_notify text
     * with the icon visible, false shows channel_close_notify with it hidden. The flag is
     * forwarded to the presenter when one exists. Callers pass the mute flag from user settings or
     * a ChannelMuteEvent.
     */
    private void updateNotifyState(boolean notify) {
        notifyEnabled = notify;
        if (notify) {
            notifyText.setText(ResourceUtil.getString(R.string.channel_open_notify));
            muteIcon.setVisibility(View.VISIBLE);
        } else {
            notifyText.setText(ResourceUtil.getString(R.string.channel_close_notify));
            muteIcon.setVisibility(View.GONE);
        }
        if (presenter != null) {
            presenter.setNotifyEnabled(notifyEnabled);
        }
    }

    /**
     * Chooses the bottom control by authority, checked in order: owner or admin gets the chat
     * input, subscriber gets the notify toggle, prohibited gets none, and anyone else gets join.
     * Only the prohibited branch also clears the list and disables refresh and load-more. The
     * banner reads isProhibited, which sees rsp because updateChannelInfo stored it first.
     */
    private void updateUserRole(ChannelInfoRsp rsp) {
        ChannelInfoRsp.UserInfo user = rsp.getChannelUser();
        if (user == null) {
            return;
        }
        int authority = user.getChannelAuth();
        ChannelInfoRsp.UserSetting setting = rsp.getChannelUserSetting();

        if (setting != null) {
            // The mute setting is applied only when the response carries user settings; otherwise
            // the current notify state is kept.
            updateNotifyState(setting.isMute());
        }

        if (ChannelMember.isOwner(authority) || ChannelMember.isAdmin(authority)) {
            joinText.setVisibility(View.GONE);
            notifyText.setVisibility(View.GONE);
            chatView.setVisibility(View.VISIBLE);
        } else if (ChannelMember.isSubscriber(authority)) {
            joinText.setVisibility(View.GONE);
            notifyText.setVisibility(View.VISIBLE);
            chatView.setVisibility(View.GONE);
        } else if (ChannelMember.isProhibit(authority)) {
            joinText.setVisibility(View.GONE);
            notifyText.setVisibility(View.GONE);
            chatView.setVisibility(View.GONE);
            messageAdapter.setMessages(new ArrayList<>());
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        } else {
            joinText.setVisibility(View.VISIBLE);
            notifyText.setVisibility(View.GONE);
            chatView.setVisibility(View.GONE);
        }
        prohibitText.setVisibility(isProhibited() ? View.VISIBLE : View.GONE);
    }

    // ===== Lifecycle =====

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppInitializer.init(getApplicationContext());
        super.onCreate(savedInstanceState);

        // A restored instance finishes at once without inflating the layout, reading the id or
        // creating the presenter. onDestroy then finds presenter and eventCenter null.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_channel_main);

        // Order matters. The id is needed by initViews. initSelectionHelper attaches to the list
        // created in initViews. bindListeners uses the presenter created in initData.
        readChannelIdFromIntent();
        initViews();
        initSelectionHelper();
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in initData and bindListeners. It also releases the
        // ChannelManager singleton that joinChannel prepares.
        super.onDestroy();

        if (presenter != null) {
            presenter.release();
        }
        ChannelManager.getInstance().release();
        unregisterEvents();
        ChannelStateManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
    }

    // ===== Init =====

    private void initViews() {
        channelHeadIcon = findViewById(R.id.bsd_chat_head_icon);
        channelInfoHead = findViewById(R.id.rl_channel_info_head);
        closeButton = findViewById(R.id.iv_close);
        titleText = findViewById(R.id.tv_title);
        muteIcon = findViewById(R.id.iv_mute);
        descText = findViewById(R.id.tv_desc);
        chatView = findViewById(R.id.channel_chat_view);
        // bindChat uses channelId, which is why readChannelIdFromIntent has to run before
        // initViews.
        chatView.bindChat(channelId);
        refreshLayout = findViewById(R.id.all_smart_refresh_layout);
        messageList = findViewById(R.id.rv);
        notifyText = findViewById(R.id.tv_notify);
        joinText = findViewById(R.id.tv_join);
        prohibitText = findViewById(R.id.tv_prohibit);

        // The grid has 1000 spans. A span size of 1000 fills a whole row, so gallery items share
        // rows through their own spanSize; two items of 500 each sit side by side. The callbacks
        // below read messageAdapter, which is assigned further down, and they run only during
        // layout.
        GridLayoutManagerFixed layoutManager = new GridLayoutManagerFixed(this, 1000,
                RecyclerView.VERTICAL, true) {

            @Override
            protected boolean hasSiblingChild(int position) {
                ChannelMessageId id = messageAdapter.getMessageAt(position);
                GalleryGroup group = messageAdapter.getGroup(id.getClientGroupedId());
                if (group == null) {
                    return false;
                }
                GalleryGroup.GalleryItem item = group.itemsById.get(id);
                if (item == null) {
                    return false;
                }
                if (item.startRow != item.endRow && item.startColumn == item.endColumn &&
                        item.startColumn != 0) {
                    for (int i = 0, size = group.items.size(); i < size; i++) {
                        GalleryGroup.GalleryItem sibling = group.items.get(i);
                        if (sibling != item && sibling.startColumn <= item.startColumn &&
                                sibling.endColumn >= item.startColumn) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean shouldLayoutChildFromOppositeSide(View child) {
                return true;
            }
        };

        layoutManager.setSpanSizeLookup(new GridLayoutManagerTg.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ChannelMessageId id = messageAdapter.getMessageAt(position);
                GalleryGroup group = messageAdapter.getGroup(id.getClientGroupedId());
                if (group != null) {
                    GalleryGroup.GalleryItem item = group.itemsById.get(id);
                    if (item != null) {
                        return item.spanSize;
                    }
                }
                return 1000;
            }
        });

        messageList.setLayoutManager(layoutManager);
        messageList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // bottom is reset to 0 for every view first, so recycled non-gallery rows carry no
                // leftover offset.
                outRect.bottom = 0;
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                if (holder instanceof GalleryViewHolder) {
                    updateItemOffset(outRect, (GalleryViewHolder) holder);
                }
            }
        });

        // The adapter gets a cell delegate for link presses and selection. The layout helper links
        // the list, grid manager and adapter, and it is set before the adapter is attached to the
        // list.
        messageAdapter = new ChannelMessageAdapter(this, new MChatMessageCellDelegate());
        ChannelLayoutHelper layoutHelper = new ChannelLayoutHelper(messageList, layoutManager, messageAdapter);
        messageAdapter.setLayoutHelper(layoutHelper);
        messageList.setAdapter(messageAdapter);
        messageList.setHasFixedSize(true);
    }

    /**
     * Gives a gallery cell a negative bottom offset so following rows move up. min is half the
     * larger display dimension; offset adds ceil(weight*min) for each weight, then subtracts
     * ceil(min*ratio) for the first sibling in the same start column with a different extent. For
     * example, on 1080x2340, min is 1170. Weights {0.5,0.5} give 1170, and a sibling ratio of 0.5
     * takes away 585, so bottom becomes -585.
     */
    private void updateItemOffset(@NonNull Rect outRect, GalleryViewHolder holder) {
        GalleryGroup group = holder.getGalleryGroup();
        if (group == null) {
            return;
        }
        GalleryGroup.GalleryItem item = holder.getGalleryItem();
        if (item == null || item.weights == null) {
            return;
        }
        float min = 0.5F * Math.max(GalleryLayoutUtil.getDisplayWidth(), GalleryLayoutUtil.getDisplayHeight());
        int offset = 0;
        for (int i = 0; i < item.weights.length; i++) {
            offset += (int) Math.ceil(item.weights[i] * min);
        }
        int count = group.items.size();
        for (int i = 0; i < count; i++) {
            GalleryGroup.GalleryItem sibling = group.items.get(i);
            if (sibling.startColumn == item.startColumn &&
                    (sibling.startRow != item.startRow || sibling.endRow != item.endRow ||
                            sibling.endColumn != item.endColumn)) {
                offset -= (int) Math.ceil(min * sibling.ratio);
                break;
            }
        }
        outRect.bottom = -offset;
    }

    /**
     * Returns the create time of the last element in the adapter list, or 0 when the list is empty
     * or that element is null. Every filterMessages call uses it as the baseline.
     */
    private long getLatestCreateTime() {
        List<ChannelMessageBean> msgs = messageAdapter.getMessageList();
        if (msgs.isEmpty()) {
            return 0;
        }
        ChannelMessageBean bean = ListUtils.getLast(msgs);
        if (bean == null) {
            return 0;
        }
        return bean.getCreateTimeLong();
    }

    private void bindListeners() {
        // The refresh and load-more handlers read paging anchors from the adapter's current list,
        // so they depend on initViews having built it.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        messageList.setOnTouchListener(this::onChatTouch);
        channelHeadIcon.setOnClickListener(this::onHeadClick);
        closeButton.setOnClickListener(this::onCloseClick);
        ChannelStateManager.getInstance().addListener(this);
        notifyText.setOnClickListener(this::onNotifyClick);
        joinText.setOnClickListener(this::onJoinClick);

    }

    /**
     * Finishes the indicator at once when there is nothing to page from or ChannelMessagePaging
     * finds no anchor. Otherwise the indicator stays until a load callback calls finishRefresh.
     */
    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        List<ChannelMessageBean> msgs = messageAdapter.getMessageList();
        if (msgs.isEmpty()) {
            refreshLayout.finishRefresh();
            return;
        }
        ChannelMessageBean marker = ChannelMessagePaging.getRefreshAnchor(msgs);
        if (marker == null) {
            refreshLayout.finishRefresh();
            return;
        }
        presenter.loadNewer(marker);
    }

    /**
     * The counterpart of onRefresh: it takes the load-more anchor and asks for older messages,
     * finishing the indicator immediately when no anchor exists.
     */
    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        List<ChannelMessageBean> msgs = messageAdapter.getMessageList();
        if (msgs.isEmpty()) {
            refreshLayout.finishLoadMore();
            return;
        }
        ChannelMessageBean marker = ChannelMessagePaging.getLoadMoreAnchor(msgs);
        if (marker == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        presenter.loadOlder(marker);
    }

    /**
     * A touch-down on the list closes the chat input panels. Returning false lets the list still
     * scroll and handle the touch.
     */
    private boolean onChatTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            chatView.hideInputPanels();
        }
        return false;
    }


    // ===== Selection helper init =====

    private void initSelectionHelper() {
        // Kept if it already exists, so repeated calls reuse one helper and one overlay.
        if (selectionHelper == null) {
            selectionHelper = new ChannelSelectionHelper();
        }
        View overlay = selectionHelper.getOverlay(this);
        if (overlay != null) {
            // An Android view can have only one parent, so the overlay is detached from any
            // earlier parent before it is added to the window's decor view.
            if (overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            ((ViewGroup) getWindow().getDecorView()).addView(overlay);
        }
        selectionHelper.attachTo(messageList);
        // Keeps the selection helper told about scrolling: every scroll step calls onScrolled, and
        // reaching idle calls onScrollIdle.
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selectionHelper.onScrollIdle();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                selectionHelper.onScrolled();
            }
        });
    }


    /**
     * Returns true when no layout manager is set. Otherwise it reports whether adapter position 0
     * is the first visible item. The cast assumes the manager set in initViews.
     */
    private boolean isFirstItemVisible() {
        GridLayoutManagerFixed lm = (GridLayoutManagerFixed) messageList.getLayoutManager();
        if (lm == null) {
            return true;
        }
        int pos = lm.findFirstVisibleItemPosition();
        LOG.d("isFirstVisiblePosition firstVisibleItemPosition: %s", pos);
        return pos == 0;
    }

    // ===== Data init =====

    private void initData() {
        // The presenter is created before the event registrations, so handlers that reach it after
        // registration find it set. EventBus registration turns on the two @Subscribe handlers.
        ActivityHelper.register(this);
        presenter = new ChannelPresenter(this, channelId);
        registerEvents();
        EventBus.getDefault().register(this);
    }

    /**
     * Tapping the head icon goes through joinChannel, which opens the channel screen for
     * non-prohibited users.
     */
    private void onHeadClick(View view) {
        joinChannel();
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Requests the opposite of the current state without changing the UI. The label changes once
     * onNotifyToggled or a ChannelMuteEvent reaches updateNotifyState.
     */
    private void onNotifyClick(View view) {
        boolean newState = !notifyEnabled;
        presenter.setNotify(channelId, newState);
    }

    private void onJoinClick(View view) {
        presenter.joinChannel(channelId);
    }

    private void registerEvents() {
        // Obtains the app's EventCenter service and subscribes to the two channel events that
        // onEvent dispatches.
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        eventCenter.addListener(EventId.eChannelMessage, this);
        eventCenter.addListener(EventId.eChannelMessageLook, this);
    }

    @Override
    public void onEvent(EventId eventId, EventArgs args) {
        if (eventId == EventId.eChannelMessage) {
            dealChannelMessageEvent(args);
        } else if (eventId == EventId.eChannelMessageLook) {
            dealChannelMessageLook(args);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelInfoUpdateEvent event) {
        LOG.e("onEventMainThread: " + event.getEditInfo());
        ChannelEditInfo editInfo = event.getEditInfo();
        if (editInfo == null) {
            LOG.w("onEventMainThread:ChannelInfoUpdateEvent channelEditInfo is null!");
            return;
        }

        if (channelInfo == null) {
            LOG.w("onEventMainThread:ChannelInfoUpdateEvent mRsp is null!");
            return;
        }
        ChannelInfoRsp.ChannelInfo channel = channelInfo.getChannel();

        channel.setChannelName(editInfo.getChannelName());
        channel.setChannelDescription(editInfo.getChannelDescription());
        channel.setChannelType(editInfo.getChannelType());
        channel.setPrivateChannelShareId(editInfo.getPrivateChannelShareId());
        channel.setChannelShareId(editInfo.getPublicChannelShareId());
        channel.setSubscriberCount(editInfo.getSubscriberCount());
        channel.setAdministratorCount(editInfo.getAdministratorCount());
        channel.setChannelPhoto(editInfo.getChannelPhoto());
        channel.setChannelVideoUrl(editInfo.getChannelVideoUrl());

        updateChannelInfo(channelInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelMuteEvent event) {
        // Only mute events for this channel change the notify state.
        if (event != null && event.getChannelId() == channelId) {
            updateNotifyState(event.isMute());
        }
    }

    @Override
    protected void onPause() {
        // Clearing the flag makes new-message events refresh only while position 0 is visible.
        // Spoiler effects on the list are paused and the chat draft is saved.
        super.onPause();
        activityResumed = false;
        SpoilerEffect2.setPaused(messageList, true);
        chatView.saveDraft();
    }

    @Override
    protected void onResume() {
        // Sets the flag, resumes spoiler effects, and lets refreshByVisibility decide whether to
        // refresh or pause.
        super.onResume();
        activityResumed = true;
        SpoilerEffect2.setPaused(messageList, false);
        refreshByVisibility();
    }


    private void joinChannel() {
        // Prohibited users cannot open the channel. Otherwise ChannelManager is prepared before
        // navigation, and onDestroy releases it.
        if (isProhibited()) {
            return;
        }
        ChannelManager.getInstance().prepare();
        ChannelNavigator.openChannel(this, channelId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        TextSelectionHelper.TextSelectionOverlay overlay = selectionHelper.getOverlay(this);
        ev.offsetLocation(-overlay.getX(), -overlay.getY());
        if (selectionHelper.isActive() && selectionHelper.getOverlay(this).onTouchEvent(ev)) {
            return true;
        }
        ev.offsetLocation(overlay.getX(), overlay.getY());
        if (overlay.shouldCancel(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN && selectionHelper.isActive()) {
            if (ev.getY() < messageList.getTop() || ev.getY() > messageList.getBottom()) {
                ev.offsetLocation(-overlay.getX(), -overlay.getY());
                if (selectionHelper.getOverlay(this).onTouchEvent(ev)) {
                    ev.offsetLocation(overlay.getX(), overlay.getY());
                    return super.dispatchTouchEvent(ev);
                } else {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public List<ChannelMessageBean> getMessages() {
        return messageAdapter.getMessageList();
    }

    /**
     * Launches the screen with the "channel_id" extra, the key that readChannelIdFromIntent reads.
     */
    public static void start(BaseFragmentActivity context, long id) {
        Intent intent = new Intent(context, ChannelMainActivity.class);
        intent.putExtra("channel_id", id);
        context.startActivity(intent);
    }
}
