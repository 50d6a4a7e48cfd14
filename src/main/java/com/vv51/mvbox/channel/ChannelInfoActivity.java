/*
 * Hosts a channel-info fragment for the channel id passed in the launch extras, plus a voice
 * player container. It listens for channel-message-look events and finishes itself when an event
 * names the same channel. The listener is registered in onCreate and removed in onDestroy.
 */
package com.vv51.mvbox.channel;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.channel.info.ChannelInfoFragment;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import logging.Logger;

import he.VoicePlayerHelper;

import events.ChannelEventArgs;
import events.EventArgs;
import events.EventListener;

/**
 * 频道简介
 */
@StatusBarStyle(type = StatusBarType.NONE)
@Route(path = "/channel/ChannelInfoActivity")
public class ChannelInfoActivity extends BaseFragmentActivity implements EventListener {

    private static final Logger logger = Logger.create(ChannelInfoActivity.class);

    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);

    private long channelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance finishes instead of rebuilding, so this screen exists only when
        // launched fresh with extras.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        Bundle bundle = getIntent().getExtras();
        // Without extras the activity finishes before the listener is registered and before any
        // content is set.
        if (bundle == null) {
            finish();
            return;
        }

        eventCenter.addListener(EventId.eChannelMessageLook, this);
        // A missing "channel_id" yields -1, which is passed to the fragment and compared against
        // event channel ids.
        channelId = bundle.getLong("channel_id", -1);
        setContentView(R.layout.activity_channel_info);
        getSupportFragmentManager().beginTransaction().add(R.id.channel_info_fragment_container_fl
            , ChannelInfoFragment.newInstance(channelId), ChannelInfoFragment.class.getName()).commitAllowingStateLoss();
        VoicePlayerHelper.attachToActivity(this, R.id.channel_info_voice_player_container_fl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (eventCenter != null) {
            eventCenter.removeListener(this);
        }
    }

    @Override
    public void onEvent(EventId id, EventArgs args) {
        if (id == EventId.eChannelMessageLook) {
            onChannelMessageLook(args);
        }
    }

    @Override
    public String pageName() {
        return ChannelInfoActivity.class.getName();
    }

    /**
     * 处理频道消息查看事件
     */
    private void onChannelMessageLook(EventArgs args) {
        logger.infoFormat("dealChannelMessageLook args: %s", args);

        if (args == null) {
            return;
        } else if (((ChannelEventArgs) args).getChannelId() != channelId) {
            return;
        }

        // Closes this page when its own channel's message-look event arrives.
        finish();
    }
}
