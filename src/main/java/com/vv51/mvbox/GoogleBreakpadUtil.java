/*
 * Starts native crash dumping and attaches key-value metadata to later dumps. init starts the
 * dumper in the configured dump directory and records the app version, device, OS and channel.
 * registerListeners then keeps the foreground state and user id current as app events arrive.
 * init, registerListeners and setCustomKey each read the channel id first and do nothing for
 * channels 9995 and 6000.
 */
package com.vv51.mvbox;

import android.content.Context;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.stat.StatInfoProvider;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvbase.SystemInformation;
import com.draravio.breakpad.GoogleBreakpad;

import events.EventArgs;
import events.EventListener;

import storage.SdCardConfigNames;

public class GoogleBreakpadUtil {

    /**
     * Each constant carries the key string sent to the dumper, and for several keys that string
     * differs in case from the constant name.
     */
    public enum BreakpadKey{
        VER("ver"),
        BOARD("BOARD"),
        BRAND("BRAND"),
        MACHINE_OS("machine_os"),
        CHANNEL_ID("CHANNEL_ID"),
        USER_ID("USER_ID"),
        PAGENAME("pageName"),
        LASTPAGENAME("lastPageName"),
        CLASSNAME("className"),
        FEED_PAGE_NAME("feed_page_name"),
        ISAPPONFOREGROUND("isAppOnForeground");

        BreakpadKey(String key){
            this.mKey = key;
        }
        private final String mKey;
        public String getKey(){return mKey;}
    }

    public static void init(Context context){
        String channelId = StatInfoProvider.getInstance(context).getChannelId();
        if (!"9995".equals(channelId) && !"6000".equals(channelId)) {
            // The dumper is started before any key is written, so the five device keys below go to
            // an initialized dumper.
            GoogleBreakpad.init(SdCardConfigNames.Dirs.dumpDir.getPath());
            String ver = HttpResponseChecker.getVersionName(VVApplication.getApplicationLike());
            String manufacturer = HttpResponseChecker.getBrand();
            String model = SystemInformation.getMobileModel();
            String version = SystemInformation.getOSVersion();
            setCustomKey(BreakpadKey.VER, ver);
            setCustomKey(BreakpadKey.BRAND, manufacturer);
            setCustomKey(BreakpadKey.BOARD, model);
            setCustomKey(BreakpadKey.MACHINE_OS, version);
            setCustomKey(BreakpadKey.CHANNEL_ID, channelId);
        }
    }

    /**
     * One shared listener is registered for three events. Services are read from the application
     * object, so the application must already exist.
     */
    public static void registerListeners(){
        String channelId = StatInfoProvider.getInstance(VVApplication.getApplicationLike()).getChannelId();
        if (!"9995".equals(channelId) && !"6000".equals(channelId)) {
            EventCenter eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
            eventCenter.addListener(EventId.eAppToBackground, listener);
            eventCenter.addListener(EventId.eAppToForeground, listener);
            eventCenter.addListener(EventId.eLoginOk, listener);
        }
    }

    private static EventListener listener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs eventArgs) {
            if(eventId == EventId.eAppToBackground
                    || eventId == EventId.eAppToForeground) {
                // The current state is read from the application rather than inferred from the
                // event id. Joining it with an empty string stores "true" or "false".
                setCustomKey(BreakpadKey.ISAPPONFOREGROUND, VVApplication.getApplicationLike().isAppOnForeground() + "");
            }
            // This is called for every event, but it acts only on eLoginOk.
            onLoginEvent(eventId);
        }
    };

    /**
     * The channel id is read again on each call, so callers need no check of their own. For
     * channel 9995 or 6000 the value is dropped.
     */
    public static void setCustomKey(BreakpadKey key, String value){
        String channelId = StatInfoProvider.getInstance(VVApplication.getApplicationLike()).getChannelId();
        if (!"9995".equals(channelId) && !"6000".equals(channelId)) {
            GoogleBreakpad.setCustomKey(key.getKey(), value);
        }
    }

    private static void onLoginEvent(EventId eventId){
        if (eventId == EventId.eLoginOk) {
            LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
            UserInfo userInfo = loginManager.queryUserInfo();
            // A null user info leaves USER_ID at whatever value was set before.
            if (userInfo != null) {
                setCustomKey(BreakpadKey.USER_ID, userInfo.getStringUserId());
            }
        }
    }
}
