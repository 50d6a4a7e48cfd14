package com.vv51.mvbox.socialservice;

import android.content.Context;
import android.text.TextUtils;

import com.vv51.mvbox.conf.ConfigItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.AppInfo;

/**
 * Where SocialNetworkSystem fetches each kind of social message for the logged-in user: the
 * dynamic URL (userID, curInterval) or the message URL (userID, msgFilter, msgFqcy, userStatus,
 * curInteval, getAndRemove, delMsgIds, version, platform and the times it fetches from), filled
 * from the user's message info, the chat state the main process last sent and the callback's
 * times. A type has no URL while the user info has none for it.
 */
public class MessageTransition {

    /** The times the next fetch starts from, from what the service has stored. */
    public interface TransitionCallback {
        long getMessageTimestamp();

        long getTimestamp(String key);

        long getDynamicTimestamp();

        long getSyncTimestamp();
    }

    private final Context context;
    private final IPCUserMessageInfo userMessageInfo;
    private final TransitionCallback callback;
    private IPCUserMessageStateInfo state = new IPCUserMessageStateInfo();

    public MessageTransition(Context context, IPCUserMessageInfo userMessageInfo, TransitionCallback callback) {
        this.context = context;
        this.userMessageInfo = userMessageInfo;
        this.callback = callback;
    }

    /** The message type a push event stands for (its ordinal), or null for an unknown event. */
    public static SocialSystemFactory.SocialMessageTypeEnum fromEvent(int event) {
        SocialSystemFactory.SocialMessageTypeEnum[] types = SocialSystemFactory.SocialMessageTypeEnum.values();
        return event >= 0 && event < types.length ? types[event] : null;
    }

    public synchronized void updateState(IPCUserMessageStateInfo state) {
        this.state = state;
    }

    /** The main process has what was pending for the type. */
    public synchronized void consume(SocialSystemFactory.SocialMessageTypeEnum type) {
        state.setPendingFlag(0);
    }

    public synchronized String getUrl(SocialSystemFactory.SocialMessageTypeEnum type) {
        String url = type == SocialSystemFactory.SocialMessageTypeEnum.USER_DYNAMIC
                ? userMessageInfo.getDynamicUrl() : userMessageInfo.getMessageUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Map<String, Object> values = new HashMap<>();
        values.put("userID", userMessageInfo.getUserId());
        values.put("curInterval", callback.getDynamicTimestamp());
        values.put("msgFilter", state.getMessageState());
        values.put("msgFqcy", state.getTransitionType());
        values.put("userStatus", state.getEventState());
        values.put("curInteval", state.getTransitionStep());
        values.put("getAndRemove", 1);
        values.put("delMsgIds", state.getChatMessagesString());
        values.put("version", AppInfo.getVersionName(context));
        values.put("platform", "android");
        values.put("noticeTime", callback.getMessageTimestamp());
        values.put("bjjxTime", callback.getTimestamp("bjjx"));
        values.put("vyrdTime", callback.getTimestamp("vyrd"));
        values.put("lsmwTime", callback.getTimestamp("lsmw"));
        List<Object> params = new ArrayList<>();
        int start = url.lastIndexOf('{');
        int end = url.indexOf('}', start + 1);
        if (start >= 0 && end > start) {
            for (String name : url.substring(start + 1, end).split(",")) {
                params.add(values.containsKey(name) ? values.get(name) : "");
            }
        }
        return new ConfigItem(url, 3).formatList(params);
    }
}
