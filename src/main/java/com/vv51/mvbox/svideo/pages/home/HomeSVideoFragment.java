/*
 * Short-video home screen built on ChannelTabFragment, which fills its tabs from channels supplied
 * by a presenter. loadData keeps the page callback and asks the presenter for channels. The
 * presenter answers through showChannels, which forwards the lists to that callback.
 * updateChannels makes sure a local Recommend tab is first, then syncs the channel menu and the
 * presenter. Login events from EventCenter trigger a channel reload, posted through tabContainer.
 * A shared Counter keeps the session ids of live instances and records a stat when a login arrives
 * while more than one instance exists.
 */
package com.vv51.mvbox.svideo.pages.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.DebugLog;
import com.vv51.mvbox.R;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.home.HomeActivity;
import com.vv51.mvbox.repository.entities.SmartVideoChannel;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.NetStateEvent;
import com.vv51.mvbox.status.NetUsable;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import logging.Logger;
import statistics.EventTracker;
import tm.TabFragment;
import events.EventArgs;
import events.EventListener;

/**
 * 视频首页
 */
public class HomeSVideoFragment extends ChannelTabFragment<SmartVideoChannel> implements
        HomeHotTable<SmartVideoChannel>, EventListener {
    /**
     * Holds the flag from the last showChannels call, and is handed to each tab fragment when that
     * fragment is created.
     */
    private boolean hasMore;
    private BaseFragmentActivity hostActivity;
    /**
     * Channel menu opened by the add button and anchored on the tab container; it reports back
     * through this fragment and mirrors the selected tab.
     */
    private CountDownTimer2 channelMenu;
    private KRoomVideoLocalTable presenter;
    private ChannelTabFragment.AnonymousRelationshipTable<SmartVideoChannel> pageCallback;
    /**
     * Tab 0 is cached so that creating it again returns the same instance; it is also the fragment
     * refreshed on login.
     */
    private TabFragment recommendFragment;
    private boolean firstLoad = true;
    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);
    /**
     * A new random id is set in onCreate; it tags this instance in Counter and in every stat
     * record.
     */
    private String sessionId = "";

    private void initAddButton(View rootView) {
        View btnAdd = rootView.findViewById(R.id.fl_home_tab_right_add_layout);
        btnAdd.setVisibility(View.VISIBLE);
        channelMenu = new CountDownTimer2();
        channelMenu.setWorkAreaContext(workAreaContext);
        channelMenu.setAnchor(tabContainer);
        channelMenu.setCallback(this);
        btnAdd.setOnClickListener(this::onAddClicked);
    }

    private void onAddClicked(View view) {
        // Rapid repeat taps are ignored, so the menu opens and the event is tracked only once per
        // real click.
        if(NetworkUtils.isFastDoubleClick()) {
            return;
        }
        channelMenu.show();
        EventTracker.createAddChannelEvent().submit();
    }

    @Override
    protected void initDataSource() {
        new NewFindDataTable(this);
    }

    @Override
    protected TabFragment createTabFragment(int index) {
        // Only index 0 is reused; every other index gets a new fragment built with the current
        // presenter and hasMore.
        if(index == 0 && recommendFragment != null) {
            return recommendFragment;
        }

        TabFragment tabFragment = RankingDataTable.newInstance(index, presenter, hasMore);

        if(index == 0) {
            recommendFragment = tabFragment;
        }
        return tabFragment;
    }

    @Override
    protected void loadData(ChannelTabFragment.AnonymousRelationshipTable<SmartVideoChannel> observable) {
        this.pageCallback = observable;
        // If no presenter has been set yet, only the callback is kept and no request is made here.
        if(presenter != null) {
            // Records the session id and the current call stack each time a channel fetch is
            // started.
            StatReporter4.record("HomeSVideoFragment#fetchTabData", "uid=" + sessionId
                    + " " + Logger.getStackTraceString(new Exception()));
            presenter.requestChannels();
        }
    }

    @Override
    protected void onTabSelected(int index, CharSequence tabName) {
        reportTabClick(channels.get(index).getId(), index);

        if(presenter != null) {
            presenter.onTabSelected(index);
        }

        if (channelMenu != null) {
            channelMenu.setSelectedIndex(index);
        }
    }

    private void reportTabClick(long categoryId, int index) {
        // Position is 1-based, so the tab at index 0 is reported as position 1.
        EventTracker.createTabClickEvent()
                .setChannelId(categoryId)
                .setPosition(index + 1)
                .submit();
    }

    @Override
    protected void initLeftIcon(ImageView leftIcon) {
        leftIcon.setImageResource(R.drawable.ui_home_video_icon_video_nor);
        leftIcon.setOnClickListener(this::onIconClicked);
    }

    private void onIconClicked(View view) {
        if(presenter != null) {
            presenter.onIconClick();
        }
    }

    @Override
    public BaseFragmentActivity getHostActivity() {
        return hostActivity;
    }

    @Override
    public void setPresenter(KRoomVideoLocalTable presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showChannels(List<SmartVideoChannel> questionableCategory,
                             List<SmartVideoChannel> channels, boolean hasMore) {
        this.hasMore = hasMore;
        // Results that arrive when there is no callback or the fragment is detached are dropped,
        // although hasMore is still updated above.
        if(pageCallback != null && isAdded()) {
            pageCallback.onDataLoaded(questionableCategory, channels);
        }
    }

    @Override
    protected List<SmartVideoChannel> createDefaultChannels() {
        List<SmartVideoChannel> topChannels = new ArrayList<>();
        // The default tab is built locally with id 0 and the localized Recommend name, and is
        // marked as a short-video channel.
        topChannels.add(new SmartVideoChannel() {
            @Override
            public String getName() {
                return ResourceUtil.getString(R.string.recommend);
            }

            @Override
            public long getId() {
                return 0;
            }

            @Override
            public boolean isSVideoType() {
                return true;
            }
        });
        return topChannels;
    }

    @Override
    protected void updateChannels() {
        // A null list is left alone and an empty list gets the Recommend tab. A non-empty list
        // gets it only if its first name differs, so [Dance, Music] becomes [Recommend, Dance,
        // Music], and a second call adds nothing.
        if (channels == null || channels.isEmpty()) {
            if (channels != null) {
                channels.addAll(0, createDefaultChannels());
            }
        } else {
            String firstTabName = channels.get(0).getName();
            if(!ResourceUtil.getString(R.string.recommend).equals(firstTabName)) {
                channels.addAll(0, createDefaultChannels());
            }
        }
        // The base update runs after the insertion, so it sees the final list.
        super.updateChannels();
        if (channelMenu != null) {
            // The menu gets the list with the current selectedIndex, then its selection is reset
            // to the first tab.
            channelMenu.setChannels(channels, selectedIndex);
            channelMenu.setSelectedIndex(0);
        }
        if(presenter != null) {
            presenter.updateChannels(channels);
        }
    }

    @Override
    public void onPageSelected(int type) {
        if(type == HomeActivity.PageType2.getSvideoType()) {
            // Only the first time the short-video page is shown is a click on the Recommend tab
            // (id 0, position 1) reported.
            if(firstLoad) {
                firstLoad = false;
                reportTabClick(0, 0);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set only here, so getHostActivity returns null before onActivityCreated.
        hostActivity = (BaseFragmentActivity) getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected String getStatPageName() {
        return "svhome";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = UUID.randomUUID().toString();
        // The tag stays in Counter from onCreate until onDestroy, so Counter counts instances that
        // are alive.
        Counter.getInstance().addTag(sessionId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Counter.getInstance().removeTag(sessionId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StatReporter4.record("HomeSVideoFragment#onDestroyView", "uid=" + sessionId);
        // Removal here pairs with registerListeners in onViewCreated, so each view gets only one
        // registration at a time.
        eventCenter.removeListener(this);
        Counter.getInstance().unregister(eventCenter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAddButton(view);
        registerListeners();

        StatReporter4.record("HomeSVideoFragment#onViewCreated", "uid=" + sessionId);
    }

    private void registerListeners() {
        eventCenter.addListener(EventId.eLoginOk, this);
        Counter.getInstance().register(eventCenter);
    }

    @Override
    public void onEvent(EventId eventId, EventArgs eventArgs) {
        switch (eventId) {
            case eNetStateChanged:
                // A refresh is posted only when the network is reported usable and its type value
                // equals 4.
                NetStateEvent event = (NetStateEvent) eventArgs;
                // 网络可用
                if (event.getNetUsable() == NetUsable.eEnable
                        && event.getNetType() == 4)
                {
                    postRefresh(eventId);
                }
                break;
            case eLoginOk:
                if(recommendFragment != null && recommendFragment.isAdded()) {
                    // The refresh is posted to the tab container instead of called directly from
                    // the event callback.
                    tabContainer.post(() -> {
                        recommendFragment.refresh(true);
                    });
                }
                // 继续执行刷新
            case eLogout:
            case eLoginError:
                // eLoginOk has no break, so after refreshing the Recommend tab it also reloads the
                // channels here, as logout and login error do.
                postRefresh(eventId);
                break;
            default:
                break;
        }
    }

    private void postRefresh(EventId eventId) {
        // If the view hierarchy is not there, the tab container is null and the refresh is
        // skipped.
        if(tabContainer != null) {
            tabContainer.post(() -> {
                onEventRefresh(eventId);
            });
        }
    }

    private void onEventRefresh(EventId eventId) {
        StatReporter4.record("HomeSVideoFragment#onEventRefresh", "uid=" + sessionId
                + " EventId=" + eventId);
        if(presenter != null) {
            presenter.requestChannels();
        }
    }

    @Override
    public void onRefreshDone() {
    }

    /**
     * Process-wide record of live fragment session ids. On each login it records a stat when more
     * than one fragment instance is alive.
     */
    private static class Counter implements EventListener {
        private static Counter instance;
        private final HashSet<String> tags = new HashSet<>();

        /**
         * Created on first use and then shared by every fragment instance.
         */
        private static Counter getInstance() {
            if(instance == null) {
                instance = new Counter();
            }
            return instance;
        }

        private void addTag(String tag) {
            tags.add(tag);
        }

        private void removeTag(String tag) {
            tags.remove(tag);
        }

        private void register(EventCenter eventCenter) {
            // Registers only while at least one fragment tag exists; tags are added in onCreate,
            // which runs before onViewCreated calls this.
            if(tags.size() > 0) {
                eventCenter.addListener(EventId.eLoginOk, this);
            }
        }

        private void unregister(EventCenter eventCenter) {
            if(tags.size() > 0) {
                eventCenter.removeListener(this);
            }
        }

        @Override
        public void onEvent(EventId eventId, EventArgs eventArgs) {
            if(eventId == EventId.eLoginOk) {
                // More than one tag means at least two fragments are between onCreate and
                // onDestroy when the login arrives.
                if(tags.size() > 1) {
                    StatReporter4.record("HomeSVideoFragment.Counter.onEvent", tags.toString());
                    DebugLog.e("onEvent");
                }
            }
        }
    }
}
