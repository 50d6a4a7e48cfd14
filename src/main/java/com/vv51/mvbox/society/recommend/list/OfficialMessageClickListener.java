/*
 * Handles taps on an official message in a list: it reads the message's JSON content, opens the
 * destination it names, and submits tracking events. The owner sets the message and its list
 * position through the setters before a tap, and with no message set a tap does nothing. The JSON
 * is parsed from the message's extra content on the first tap and cached on the message, so later
 * taps reuse it. handleUrl decides where to navigate, while getUrlType separately decides the type
 * reported to tracking.
 */
package com.vv51.mvbox.society.recommend.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatUtil;
import com.vv51.mvbox.topic.homepage.TopicHomepageActivity;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;
import router.PageRouter;
import router.WebPageRequest;
import statistics.EventTracker;

public class OfficialMessageClickListener implements View.OnClickListener
{
    private static final Logger LOG = Logger.getLogger(OfficialMessageClickListener.class);

    @VVServiceProvider
    private Stat stat = VvServiceProviderFactory.get(Stat.class);

    private final Context context;
    /**
     * Values of the urlType field in the message JSON: 1 opens a web page, 2 only shows a toast
     * that the room cannot be entered, and 3 opens a topic.
     */
    private final int URL_TYPE_H5 = 1;
    private final int URL_TYPE_ROOM = 2;
    private final int URL_TYPE_TOPIC = 3;
    private ChatMessageInfo messageInfo;
    private int position;

    public OfficialMessageClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // A tap that follows the previous one too quickly is ignored.
        if (NetworkUtils.isFastDoubleClick()) {
            return;
        }
        if (messageInfo == null) {
            return;
        }

        Context context = view.getContext();
        ChatMessageInfo info = messageInfo;
        int urlType = 1;
        // Content already cached on the message by an earlier tap is used directly.
        if (info.getContentBuff() != null) {
            handleUrl(position, (JSONObject) info.getContentBuff());
            urlType = getUrlType((JSONObject) info.getContentBuff());
        } else {
            // Parse the extra content once and cache it on the message
            ContentBufferHelper contentBufferHelper = ContentBufferHelper.getInstance(context.getApplicationContext());
            JSONObject contentJson = contentBufferHelper.parseJson(info.getExtraContent());
            urlType = getUrlType(contentJson);
            // If parsing yields null, nothing is cached and no page opens, but the tracking below
            // still runs with type 1.
            if (contentJson != null) {
                info.setContentBuff(contentJson);
                handleUrl(position, contentJson);
            }
        }

        // These statistics are recorded whether or not any navigation happened.
        statMessageDetails(info);
        statNoticeClick(info, urlType);
        stat.incStat(StatUtil.getStatSource(), 4, 10L);
    }

    private void handleUrl(int position, JSONObject contentJson) {
        String url = contentJson.getString("url");
        // A missing or empty url ends handling with no navigation.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // fastjson's getIntValue returns 0 for an absent urlType, which matches no case, so
        // nothing opens. Any value other than 1, 2 or 3 is likewise ignored.
        int urlType = contentJson.getIntValue("urlType");
        switch (urlType) {
            case URL_TYPE_H5:
                openH5Page(position, contentJson, url);
                break;
            case URL_TYPE_ROOM:
                showCannotEnterRoomToast();
                break;
            case URL_TYPE_TOPIC:
                openTopic(url);
                break;
        }
    }

    /**
     * Reports 1 for missing content or an empty url, so tracking gets 1 even when nothing opened.
     * Otherwise it reports the raw urlType, which is 0 when the field is absent.
     */
    private int getUrlType(JSONObject contentBuff) {
        if (contentBuff == null) {
            return URL_TYPE_H5;
        }
        if (TextUtils.isEmpty(contentBuff.getString("url"))) {
            return URL_TYPE_H5;
        }
        return contentBuff.getIntValue("urlType");
    }

    private void showCannotEnterRoomToast() {
        try {
            ToastUtil2.show(VVApplication.getApplicationLike(), ResourceUtil.getString(R.string.old_room_can_not_enter), 1);
        } catch (Exception e) {
            LOG.error(Logger.getStackTrace(e));
        }
    }

    private void openTopic(String url) {
        try {
            // The url holds the topic id as a decimal number. If it does not parse, the exception
            // skips both the topic page and its click event and is only logged.
            TopicHomepageActivity.startWithTab(context, Long.parseLong(url), "");
            EventTracker.clickEvent()
                    .setType("topic")
                    .setObjectId(Long.parseLong(url))
                    .setElement("topic")
                    .setTargetPage("topichome")
                    .submit();
        } catch (Exception e) {
            LOG.error(Logger.getStackTrace(e));
        }
    }

    private void openH5Page(int position, JSONObject contentJson, String url) {
        // The content's category field is passed to the web page request along with the url.
        PageRouter.open(new WebPageRequest(context, contentJson.getString("category"), url, 1));
        // Position is reported one-based, so the first row, at position 0, is tracked as 1.
        EventTracker.clickEvent()
                .setUrl(url)
                .setPosition(position + 1)
                .setTargetPage("h5page")
                .setModule("noticel")
                .submit();
    }

    private void statMessageDetails(ChatMessageInfo messageInfo) {
        if (messageInfo != null) {
            EventTracker.clickEvent()
                    .setType("offmsgdetails")
                    .setMessageId(messageInfo.getMsgId())
                    .submit();
        }
    }

    private void statNoticeClick(ChatMessageInfo messageInfo, int urlType) {
        if (messageInfo != null) {
            EventTracker.noticeEvent()
                    .setPage("officialnotice")
                    .setMessageType(3)
                    .setUrlType(urlType)
                    .setNoticeId(messageInfo.getMsgId())
                    .setExtra(messageInfo.getExtraContent())
                    .submit();
        }
    }

    /**
     * Must be called before a tap, because a null message makes onClick return early.
     */
    public void setMessageInfo(ChatMessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    /**
     * Zero-based row index, used only by the web page click event.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
