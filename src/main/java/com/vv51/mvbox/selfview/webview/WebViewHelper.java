package com.vv51.mvbox.selfview.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import aq.KRoomLauncher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.creator.CreatorActivity;
import com.vv51.mvbox.creator.MusicBoxType;
import com.vv51.mvbox.db.module.DownloadSongOrderBy;
import com.vv51.mvbox.dialog.AnonymousAudienceInfoCardDialog;
import com.vv51.mvbox.dialog.BaseDialogFragment;
import com.vv51.mvbox.dialog.BottomWebViewDialogFragment;
import com.vv51.mvbox.dialog.FloatWebViewDialog;
import com.vv51.mvbox.dialog.IDismissInterface;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.dialog.WebViewDialogOpera;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.home.HomeActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.home.ranking.hot.HomeHotRankingActivity;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.ActivitySong;
import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.module.ESongDecorator;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.ShareParams;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongConverter;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.musicbox.BaseWebActivity;
import com.vv51.mvbox.my.flowerstanding.FansContributionRankActivity;
import com.vv51.mvbox.my.givemember.GiveVipActivity;
import com.vv51.mvbox.my.mymember.BuyVipActivity;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.net.songdownloader.DownSongMana;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.VVMusicSharePresenter;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.pay.Pay;
import com.vv51.mvbox.pay.PayListener;
import com.vv51.mvbox.productionalbum.detail.ProductionAlbumDetailActivity;
import com.vv51.mvbox.profit.MyProfitActivity;
import com.vv51.mvbox.profit.exchange.ExchangeActivity;
import com.vv51.mvbox.pullnew.PullNewQrActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.selfview.webview.openshower.IShower;
import com.vv51.mvbox.selfview.webview.openshower.OpenPopupViewShowerFactory;
import com.vv51.mvbox.selfview.webview.openshower.OpenShowerConfig;
import com.vv51.mvbox.settings.SettingsStealthAccessActivity;
import com.vv51.mvbox.society.chat.SocietyChatActivity;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatConstants2;
import com.vv51.mvbox.stat.StatInfoProvider;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.stat.module.StatModule;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.topic.homepage.TopicHomepageActivity;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ImageCropHelper;
import com.vv51.mvbox.util.ParseUtil;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.RsaHelper;
import com.vv51.mvbox.util.SongJsonUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.vpian.webView.NewVPWebViewActivity;
import com.vv51.mvbox.vvbase.SystemInformation;
import com.vv51.mvbox.vvbase.hardwarereport.HardWareInfoReader;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneDialog;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneResultCallback;
import com.vv51.mvbox.vvbase.mobileVerification.ValidatePhoneTypeEnum;
import com.vv51.mvbox.vvlive.dialog.WebViewDialogFragment;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.webviewpage.WebLauncherFactory;
import com.vv51.mvbox.vvlive.webviewpage.WebViewPage;
import com.vv51.mvbox.weex.WeexActivity;
import com.vv51.mvbox.weex.WeexNavBarCustomizer;
import com.vv51.mvbox.weex.WeexNavHost;
import com.vv51.mvbox.weex.WeexOpenConfig;

import logging.Logger;

import gq.UserCardDialogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import event.EventBus;
import event.EventMessage;

import org.json.JSONException;

import events.EventBusManager;
import events.ShowEvent;

import rn0.CommentPanel;
import rn0.SmallVideoPlayer;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import u50.ActivityClassFilter;
import u50.ActivityClassRegistry;
import u50.FamilyNavigator;
import u50.UserProfileEditor;

import v40.PullNewShareDialogFragment;
import v40.ShareDialogType;
import v40.SharedCache;

import wj.HomeLiveEvent;

import xj0.UserInfoCardDialog;

import pages.HomeDifference;

import pk.HomeTabNavigator;
import pk.LiveNavigator;

import musicbox.MusicBoxLauncher;

import ps.PhotoSelector;

import kg0.PhotoAlbumLoader;

import downloader.FileDownloader;

import ku0.AppEventBus;

import nc.RecorderLauncher;
import nc.RecorderRequest;

import qn0.PageRouter;

import uh.UpdateDialog;

import yn0.ClientUpdater;

import statistics.EventTracker;

/**
 * Every member is static, so callers reach everything through the class name. The REGEX_ constants
 * are used with String.matches, which must match the whole string, so each pattern starts with .*
 * to accept any scheme and host before the path.
 */
public class WebViewHelper {
    private static Logger logger = Logger.create(WebViewHelper.class);
    /**
     * matches anchors at both ends, so the trailing .* is what lets a page file name or query
     * follow the folder, e.g. a string ending in /wx/m/game_official/index.html matches.
     */
    public static final String URL_OFFICIAL_NEW = ".*/wx/m/game_official/.*";
    /**
     * Unlike its neighbours this is a literal, not a pattern: isOldOfficialByUrl tests it with
     * contains, so any URL that embeds it, for example with a query string appended, counts as old
     * official.
     */
    public static final String URL_OFFICIAL_OLD = "https://music.example/wx/m/mk/kingsong_new/templates/i.html";
    public static final String REGEX_ROOM = ".*/wx/room/.*";
    /**
     * The backslashes make the question mark literal. The capture group would hold everything
     * after liveid=, but matches only returns a boolean and the group is never read here.
     */
    public static final String REGEX_LIVE = ".*/wx/s/\\?liveid=(.*)";
    public static final String REGEX_LOTTERY = ".*/wx/m/lottery/.*";
    public static final String REGEX_ALBUM = ".*/wx/zj/.*";
    public static final String REGEX_DYNAMIC = ".*/wx/dynamic/.*";
    public static final String REGEX_VIDEO = ".*/shipin/.*";
    public static final String REGEX_FAMILY = ".*/wx/family/.*";
    public static final String REGEX_ZONE = ".*/wx/zone/.*";
    public static final String REGEX_WORK = ".*/wx/zp/.*";
    public static final String REGEX_MVBOX = ".*/wx/qk/.*";
    public static final String REGEX_RESINGER = ".*/wx/fc/.*";
    public static final String REGEX_SVIDEO = ".*/sv/.*";
    public static final String REGEX_GROUP = ".*/grp/?id=(.*)";
    public static final String REGEX_TOPIC = ".*/wx/topic/.*";
    public static final String REGEX_LIVE_SCREEN_RECORDING = ".*/wx/s/?.*type=screenRecording.*";
    public static final String REGEX_OTHER_ACTIVITY = ".*/wx/m/active/.*";
    /**
     * \w{8} needs eight letters, digits or underscores directly after /v/, and the trailing .*
     * lets longer ids and queries through, so /v/abcd1234?x=1 matches but /v/abc does not.
     */
    public static final String REGEX_ARTICLE = ".*/v/(\\w{8}).*";
    /**
     * \d+ needs at least one digit right after /wx/match/, so /wx/match/37/detail matches and
     * /wx/match/ alone does not.
     */
    public static final String REGEX_ACTIVITE_MATCH = ".*/wx/match/(\\d+).*";
    public static final int WEB_SHARE_TYPE_DEFAULT = 0;
    public static final int WEB_SHARE_TYPE_NORMAL = 1001;
    public static final int WEB_SHARE_TYPE_PRIVATE_MSG = 1002;//发送私信分享
    public static final int WEB_SHARE_TYPE_PULL_NEW = 1003;//拉新 活动
    /**
     * Same shape as REGEX_ACTIVITE_MATCH for the /wx/jh/ path: one or more digits must follow,
     * e.g. /wx/jh/15 matches.
     */
    public static final String URL_FAMILY_ACTIVITY = ".*/wx/jh/(\\d+).*";

    // 较长的协议名须先于其前缀判断
    public static int judgeFunc(String url) {
        // The tests run top to bottom with contains and the first hit wins, so the order resolves
        // overlaps: a gotoPayCommon request also contains gotoPay and is tested first, and the
        // same holds for reportStatNew before reportStat, gotoRoomSquare before gotoRoom,
        // enterLiveRoomPlayerAndAlert before enterLiveRoom, startvvshareTxt and startvvshareImg
        // before startvvshare, and openArticleGiftBillboard before openArticleGift. Because
        // contains is used, the protocol name may sit anywhere in the string. A null url throws
        // NullPointerException on the first test.
        if (url.contains("vvmusicweb://setRequest")) {
            return FuncId.REQUEST;
        } else if (url.contains("vvmusicweb://getContext")) {
            return FuncId.CONTEXT;
        } else if (url.contains("vvmusicweb://clientLogin")) {
            return FuncId.LOGIN;
        } else if (url.contains("vvmusicweb://gotoUserZone")) {
            return FuncId.ZONE;
        } else if (url.contains("vvmusicweb://gotoUserPlayer")) {
            return FuncId.SPACE_PLAY;
        } else if (url.contains("vvmusicweb://gotoVideoPlayer")) {
            return FuncId.VIDEO_PLAY;
        } else if (url.contains("vvmusicweb://gotoRecorder")) {
            return FuncId.RECORDER;
        } else if (url.contains("vvmusicweb://gotoChorusRecorder")) {
            return FuncId.GOTO_CHORUS_RECORDER;
        } else if (url.contains("vvmusicweb://gotoResinger")) {
            return FuncId.RESINGER;
        } else if (url.contains("vvmusicweb://gotoRoomSquare")) {
            return FuncId.ROOM_SQUAARE;
        } else if (url.contains("vvmusicweb://gotoRoom")) {
            return FuncId.ROOM;
        } else if (url.contains("vvmusicweb://gotoShare")) {
            return FuncId.SHARE;
        } else if (url.contains("vvmusicweb://gotoBuyMusicMoney")) {
            return FuncId.BUY_MUSIC_MONEY;
        } else if (url.contains("vvmusicweb://gotoBuyVip")) {
            return FuncId.BUY_VIP;
        } else if (url.contains("vvmusicweb://gotoReceiveProfit")) {
            return FuncId.RECEIVE_PROFIT;
        } else if (url.contains("vvmusicweb://gotoGiveVip")) {
            return FuncId.GIVE_VIP;
        } else if (url.contains("vvmusicweb://addShareInfo")) {
            return FuncId.ADD_SHARE_INFO;
        } else if (url.contains("vvmusicweb://openWebPage")) {
            return FuncId.OPEN_WEB_PAGE;
        } else if (url.contains("vvmusicweb://gotoMyRoom")) {
            return FuncId.MY_ROOM;
        } else if (url.contains("vvmusicweb://gotoLive")) {
            return FuncId.TO_LIVE;
        } else if (url.contains("vvmusicweb://reportStatNew")) {
            return FuncId.STATISTICS_NEW;
        } else if (url.contains("vvmusicweb://reportStat")) {
            return FuncId.STATISTICS;
        } else if (url.contains("vvmusicweb://openUploadCoverimg")) {
            return FuncId.OPEN_UPLOAD_COVERIMG;
        } else if (url.contains("vvmusicweb://openUploadImgNew")) {
            return FuncId.OPEN_UPLOAD_IMG_NEW;
        } else if (url.contains("vvmusicweb://registerBackevent")) {
            return FuncId.REGISTER_BACK_EVENT;
        } else if (url.contains("vvmusicweb://opennewBrowser")) {
            return FuncId.OPEN_NEW_BROWSER;
        } else if (url.contains("vvmusicweb://sharePrivateMsg")) {
            return FuncId.SHARE_PRIVATE_MSG;
        } else if (url.contains("vvmusicweb://closeCurrentBrowser")) {
            return FuncId.CLOSE_CURRENT_BROWSER;
        } else if (url.contains("vvmusicweb://gotoPayCommon")) {
            return FuncId.GOTO_PAY_COMMON;
        } else if (url.contains("vvmusicweb://gotoPay")) {
            return FuncId.GOTO_PAY;
        } else if (url.contains("vvmusicweb://enterLiveRoomPlayerAndAlert")) {
            return FuncId.ENTER_LIVE_ROOM_PLAYER_AND_ALERT;
        } else if (url.contains("vvmusicweb://enterLiveRoom")) {
            return FuncId.ENTER_LIVE_ROOM;
        } else if (url.contains("vvmusicweb://enterFamilyHome")) {
            return FuncId.ENTER_FAMILY_HOME;
        } else if (url.contains("vvmusicweb://gotoMusicPlayer")) {
            return FuncId.GOTO_MUSIC_PLAYER;
        } else if (url.contains("vvmusicweb://gotoKRoom")) {
            return FuncId.GOTO_K_ROOM;
        } else if (url.contains("vvmusicweb://gotoExchange")) {
            return FuncId.GOTO_EXCHANGE;
        } else if (url.contains("vvmusicweb://openWebViewHandle")) {
            return FuncId.OPEN_WEB_VIEW_HANDLE;
        } else if (url.contains("vvmusicweb://closeWebViewHandle")) {
            return FuncId.CLOSE_WEB_VIEW_HANDLE;
        } else if (url.contains("vvmusicweb://openSharePageWx")) {
            return FuncId.OPEN_SHARE_PAGE_WX;
        } else if (url.contains("vvmusicweb://closeLoading")) {
            return FuncId.CLOSE_LOADING_LAYOUT;
        } else if (url.contains("vvmusicweb://newDeviceUnLogin")) {
            return FuncId.NEW_DEVICE_UN_LOGIN;
        } else if (url.contains("vvmusicweb://activePersonCard")) {
            return FuncId.ACTIVE_PERSON_CARD;
        } else if (url.contains("vvmusicweb://getClientCode")) {
            return FuncId.GET_CLIENT_CODE;
        } else if (url.contains("vvmusicweb://getAliyunToken")) {
            return FuncId.GET_ALIYUN_TOKEN;
        } else if (url.contains("vvmusicweb://startvvshareTxt")) {
            return FuncId.START_VVSHARE_TX;
        } else if (url.contains("vvmusicweb://startvvshareImg")) {
            return FuncId.START_VVSHARE_IMG;
        } else if (url.contains("vvmusicweb://startvvshare")) {
            return FuncId.START_VV_SHARE;
        } else if (url.contains("vvmusicweb://openMyEarningsPage")) {
            return FuncId.OPEN_MY_EARNINGS_PAGE;
        } else if (url.contains("vvmusicweb://openAppByScheme")) {
            return FuncId.OPEN_APP_BY_SCHEME;
        } else if (url.contains("vvmusicweb://openUserInfo")) {
            return FuncId.OPEN_USER_INFO;
        } else if (url.contains("vvmusicweb://showToast")) {
            return FuncId.SHOW_TOAST;
        } else if (url.contains("vvmusicweb://openLiveGiftDialog")) {
            return FuncId.OPEN_LIVE_GIFT_DIALOG;
        } else if (url.contains("vvmusicweb://closeNativeAudio")) {
            return FuncId.CLOSE_NATIVE_AUDIO;
        } else if (url.contains("vvmusicweb://getKroomInfo")) {
            return FuncId.GET_ROOM_INFO;
        } else if (url.contains("vvmusicweb://openKroomGiftDialog")) {
            return FuncId.OPEN_KROOM_GIFT_DIALOG;
        } else if (url.contains("vvmusicweb://openKroomUserInfo")) {
            return FuncId.OPEN_KROOM_USERINFO;
        } else if (url.contains("vvmusicweb://gotoHomeSong")) {
            return FuncId.GOTO_HOME_SONG;
        } else if (url.contains("vvmusicweb://showKRoomAd")) {
            return FuncId.SHOW_KROOM_AD;
        } else if (url.contains("vvmusicweb://hideKRoomAd")) {
            return FuncId.HIDE_KROOM_AD;
        } else if (url.contains("vvmusicweb://confirm")) {
            return FuncId.START_CONFIRM;
        } else if (url.contains("vvmusicweb://gotoBindWX")) {
            return FuncId.GOTO_BIND_WX;
        } else if (url.contains("vvmusicweb://gotoAlbum")) {
            return FuncId.GOTO_ALBUM;
        } else if (url.contains("vvmusicweb://gotoUserInfoEditPage")) {
            return FuncId.GOTO_USER_INFO_EDITPAGE;
        } else if (url.contains("vvmusicweb://openChatPage")) {
            return FuncId.OPEN_CHAT_PAGE;
        } else if (url.contains("vvmusicweb://notifyFlowerUpdate")) {
            return FuncId.REFRESH_FLOWER_COUNT;
        } else if (url.contains("vvmusicweb://gotoHomeKroom")) {
            return FuncId.GOTO_HOME_KROOM;
        } else if (url.contains("vvmusicweb://gotoHomeLive")) {
            return FuncId.GOTO_HOME_LIVE;
        } else if (url.contains("vvmusicweb://getNetState")) {
            return FuncId.GET_NET_STATE;
        } else if (url.contains("vvmusicweb://openWeexBroswer")) {
            return FuncId.OPEN_WEEX_BROSWER;
        } else if (url.contains("vvmusicweb://openMusicPlayer")) {
            return FuncId.OPEN_MUSIC_PLAYER;
        } else if (url.contains("vvmusicweb://getMusicPlayerState")) {
            return FuncId.GET_MUSIC_PLAYER_STATE;
        } else if (url.contains("vvmusicweb://getStatusBarHeight")) {
            return FuncId.GET_STATUS_BAR_HEIGHT;
        } else if (url.contains("vvmusicweb://setStatusBarStyle")) {
            return FuncId.SET_STATUS_BAR_STYLE;
        } else if (url.contains("vvmusicweb://setNavigationStyle")) {
            return FuncId.SET_NAVIGATION_STYLE;
        } else if (url.contains("vvmusicweb://getNavigationBarHeight")) {
            return FuncId.GET_NAVIGATION_BAR_HEIGHT;
        } else if (url.contains("vvmusicweb://setNavigationBarBgColor")) {
            return FuncId.SET_NAVIGATION_BAR_BG_COLOR;
        } else if (url.contains("vvmusicweb://setNavigationPlayMusicHidden")) {
            return FuncId.SET_NAVIGATION_PLAY_MUSIC_HIDDEN;
        } else if (url.contains("vvmusicweb://setNavigationTitle")) {
            return FuncId.SET_NAVIGATION_TITLE;
        } else if (url.contains("vvmusicweb://openHomePage")) {
            return FuncId.OPEN_HOME_PAGE;
        } else if (url.contains("vvmusicweb://gotoTopic")) {
            return FuncId.GOTO_TOPIC;
        } else if (url.contains("vvmusicweb://openArticleGiftBillboard")) {
            return FuncId.OPEN_ARTICLE_GIFT_BILLBOARD;
        } else if (url.contains("vvmusicweb://openArticleGift")) {
            return FuncId.OPEN_ARTICLE_GIFT;
        } else if (url.contains("vvmusicweb://openBindTel")) {
            return FuncId.OPEN_BIND_TEL;
        } else if (url.contains("vvmusicweb://evokeApplication")) {
            return FuncId.EVOKE_APPLICATION;
        } else if (url.contains("vvmusicweb://gotoStealthAccess")) {
            return FuncId.GOTO_STEALTH_ACCESS;
        } else if (url.contains("vvmusicweb://gotoListen")) {
            return FuncId.GOTO_LISTEN;
        } else if (url.contains("vvmusicweb://openPage")) {
            return FuncId.OPEN_PAGE;
        } else if (url.contains("vvmusicweb://openCommentPanel")) {
            return FuncId.OPEN_COMMENT_PANEL;
        } else if (url.contains("vvmusicweb://getSongHistory")) {
            return FuncId.GET_SONG_HISTORY;
        } else if (url.contains("vvmusicweb://removeSongHistory")) {
            return FuncId.REMOVE_SONG_HISTORY;
        } else if (url.contains("vvmusicweb://getReportBaseInfo")) {
            return FuncId.GET_REPORT_BASE_INFO;
        } else if (url.contains("vvmusicweb://rsaEncrypt")) {
            return FuncId.RSA_ENCRYPT;
        } else if (url.contains("vvmusicweb://everBright")) {
            return FuncId.EVER_BRIGHT;
        } else if (url.contains("vvmusicweb://androidUpdateClient")) {
            return FuncId.ANDROID_UPDATE_CLIENT;
        } else if (url.contains("vvmusicweb://openWatchSmallVideo")) {
            return FuncId.OPEN_WATCH_SMALL_VIDEO;
        } else if (url.contains("vvmusicweb://openPopupView")) {
            return FuncId.OPEN_POPUP_VIEW;
        } else if (url.contains("vvmusicweb://closePopupView")) {
            return FuncId.CLOSE_POPUP_VIEW;
        } else if (url.contains("vvmusicweb://fileBlockUpload")) {
            return FuncId.FILE_BLOCK_UPLOAD;
        } else if (url.contains("vvmusicweb://openUpdateView")) {
            return FuncId.OPEN_UPDATE_VIEW;
        }
        // Reached only when no test matched. NONE is 0, so callers can treat a zero result as an
        // unknown protocol.
        return FuncId.NONE;
    }

    public static Map<String, String> analysisParams(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        try {
            Uri uri = Uri.parse(url);
            Set<String> nameSet = uri.getQueryParameterNames();
            for (String name : nameSet) {
                String value = uri.getQueryParameter(name);
                params.put(name, value);
            }
        } catch (Exception e) {
            logger.error(e);
        }
        return params;
    }

    /**
     * Codes returned by judgeFunc. They are declared out of numeric order, and all values shown
     * are distinct. A new code must not reuse a number, or callers that compare against these
     * constants could not tell two protocols apart. Every member is a static constant, so code
     * reads it as WebViewHelper.FuncId.NAME without an instance even though the class is not
     * declared static.
     */
    public class FuncId {
        public static final int NONE = 0;
        public static final int REQUEST = 1;
        public static final int CONTEXT = 2;
        public static final int LOGIN = 3;
        public static final int ZONE = 4;
        public static final int SPACE_PLAY = 5;
        public static final int VIDEO_PLAY = 6;
        public static final int RECORDER = 7;
        public static final int GOTO_CHORUS_RECORDER = 27;
        public static final int RESINGER = 8;
        public static final int ROOM = 9;
        public static final int SHARE = 10;
        public static final int BUY_MUSIC_MONEY = 11;
        public static final int BUY_VIP = 12;
        public static final int RECEIVE_PROFIT = 13;
        public static final int GIVE_VIP = 14;
        public static final int ADD_SHARE_INFO = 15;
        public static final int OPEN_WEB_PAGE = 16;
        public static final int MY_ROOM = 17;
        public static final int ROOM_SQUAARE = 18;
        public static final int TO_LIVE = 19;
        public static final int STATISTICS = 20;
        public static final int OPEN_UPLOAD_COVERIMG = 21;
        public static final int OPEN_UPLOAD_IMG_NEW = 31;
        public static final int REGISTER_BACK_EVENT = 22;
        public static final int OPEN_NEW_BROWSER = 23;//打开网页
        public static final int SHARE_PRIVATE_MSG = 24;
        public static final int CLOSE_CURRENT_BROWSER = 25;
        public static final int GOTO_PAY = 26;
        public static final int ENTER_LIVE_ROOM = 28;
        public static final int ENTER_FAMILY_HOME = 29;
        public static final int GOTO_MUSIC_PLAYER = 30;
        public static final int STATISTICS_NEW = 38;
        public static final int CLOSE_LOADING_LAYOUT = 39;//关闭载入动画
        public static final int NEW_DEVICE_UN_LOGIN = 40;//其他设备已登录
        public static final int ACTIVE_PERSON_CARD = 41;//激活名片
        public static final int GET_CLIENT_CODE = 42;//获取签名值
        public static final int GET_ALIYUN_TOKEN = 43;//获取阿里云token
        public static final int START_VV_SHARE = 44;//分享

        public static final int OPEN_MY_EARNINGS_PAGE = 45;//打开收益页面
        public static final int OPEN_APP_BY_SCHEME = 46;//通过scheme打开第三方
        public static final int START_VVSHARE_TX = 47;//利用h5分享文字
        public static final int OPEN_USER_INFO = 48;//查看用户信息
        public static final int SHOW_TOAST = 49;
        public static final int OPEN_LIVE_GIFT_DIALOG = 50;
        public static final int CLOSE_NATIVE_AUDIO = 51;
        public static final int GET_ROOM_INFO = 52;
        public static final int OPEN_KROOM_GIFT_DIALOG = 53;
        public static final int OPEN_KROOM_USERINFO = 54;
        public static final int GOTO_HOME_SONG = 55;
        public static final int SHOW_KROOM_AD = 56;
        public static final int HIDE_KROOM_AD = 57;
        public static final int START_CONFIRM = 58;

        public static final int GOTO_HOME_KROOM = 65;
        public static final int GOTO_HOME_LIVE = 66;

        public static final int GET_NET_STATE = 67;
        public static final int GET_MUSIC_PLAYER_STATE = 70;

        public static final int START_VVSHARE_IMG = 63;
        public static final int REFRESH_FLOWER_COUNT = 64;//刷新鲜花数

        public static final int OPEN_WEEX_BROSWER = 68;//打开weex页面
        public static final int OPEN_MUSIC_PLAYER = 69;
        public static final int GOTO_BIND_WX = 59;
        public static final int GOTO_ALBUM = 60;
        public static final int GOTO_USER_INFO_EDITPAGE = 61;//个人信息编辑页
        public static final int OPEN_CHAT_PAGE = 62;

        public static final int GET_STATUS_BAR_HEIGHT = 71;
        public static final int SET_STATUS_BAR_STYLE = 72;
        public static final int SET_NAVIGATION_STYLE = 73;
        public static final int GET_NAVIGATION_BAR_HEIGHT = 74;
        public static final int SET_NAVIGATION_BAR_BG_COLOR = 75;
        public static final int SET_NAVIGATION_PLAY_MUSIC_HIDDEN = 76;
        public static final int SET_NAVIGATION_TITLE = 77;

        public static final int GOTO_STEALTH_ACCESS = 84;
        public static final int GOTO_LISTEN = 85;
        public static final int OPEN_PAGE = 86;
        public static final int GOTO_TOPIC = 81;//话题页
        public static final int OPEN_HOME_PAGE = 80;//打开首页

        public static final int OPEN_ARTICLE_GIFT = 78;
        public static final int OPEN_ARTICLE_GIFT_BILLBOARD = 79;//文章礼物榜

        public static final int OPEN_WEB_VIEW_HANDLE = 34;
        public static final int CLOSE_WEB_VIEW_HANDLE = 35;
        public static final int OPEN_SHARE_PAGE_WX = 36;
        public static final int ENTER_LIVE_ROOM_PLAYER_AND_ALERT = 37;
        public static final int OPEN_BIND_TEL = 82;
        public static final int EVOKE_APPLICATION = 83;
        public static final int OPEN_COMMENT_PANEL = 87;
        public static final int GET_SONG_HISTORY = 88;
        public static final int REMOVE_SONG_HISTORY = 89;
        public static final int GET_REPORT_BASE_INFO = 90;

        public static final int RSA_ENCRYPT = 91;
        public static final int EVER_BRIGHT = 92;//屏幕常亮
        public static final int ANDROID_UPDATE_CLIENT = 93;//安卓立即跟新客户端
        public static final int OPEN_WATCH_SMALL_VIDEO = 94;//短视频
        public static final int OPEN_POPUP_VIEW = 95;
        public static final int CLOSE_POPUP_VIEW = 96;

        public static final int GOTO_EXCHANGE = 33;
        public static final int GOTO_K_ROOM = 32;

        public static final int GOTO_PAY_COMMON = 99;
        public static final int FILE_BLOCK_UPLOAD = 98;

        public static final int OPEN_UPDATE_VIEW = 97;
    }

    /**
     * Result channel for OpenCommentPanel. onChange passes on the panel's close notification with
     * its dismiss flag. onFail reports missing fields, a refused open or an exception.
     */
    public interface OpenCommentPanelCallback {
        void onChange(boolean isDimiss);

        void onFail();
    }

    /**
     * Result channel for openBindTel. onSuccess receives 1 when phone validation passed, 2 when it
     * did not, and 3 when ParseUtil.parseNumber returned -1 for the type. onFail covers empty
     * input and exceptions.
     */
    public interface OpenBindTelCallback {
        void onSuccess(int bindResult);

        void onFail();
    }

    /**
     * Maps the btn parameter of startConfirm to a NormalDialogFragment show type: exactly "1"
     * gives 1, and anything else gives 3, including null, which is safe because equals is called
     * on the literal.
     */
    public static int getShowTypeByBtn(String btn) {
        if ("1".equals(btn)) {
            return 1;
        } else {
            return 3;
        }
    }

    /**
     * 打开评论面板
     */
    public static void OpenCommentPanel(String json, OpenCommentPanelCallback callback) {
        // Does nothing when there is no current activity or no callback, because no result could
        // be delivered. The JSON must hold non-empty type, id and commentid. A missing field, a
        // parse error or a false return from CommentPanel.open all call onFail. After a successful
        // open the callback stays attached to the panel and hears the close through onChange.
        BaseFragmentActivity topActivity = VVApplication.getApplicationLike().getCurrentActivity();
        if (topActivity == null || callback == null) {
            return;
        }
        if (TextUtils.isEmpty(json)) {
            callback.onFail();
            return;
        }
        try {
            JSONObject params = JSON.parseObject(json);
            String type = params.getString("type");
            String id = params.getString("id");
            String commentId = params.getString("commentid");
            if (StringUtils.isEmpty(type) || StringUtils.isEmpty(id) || StringUtils.isEmpty(commentId)) {
                callback.onFail();
                return;
            }
            // The listener is kept by the panel beyond this call, so the callback is reached from
            // it later. This method itself returns as soon as open returns.
            boolean opened = CommentPanel.open(topActivity, type, id, commentId, new CommentPanel.OnCloseListener() {
                @Override
                public void onClose(boolean isDismiss) {
                    callback.onChange(isDismiss);
                }
            });
            if (!opened) {
                callback.onFail();
            }
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            callback.onFail();
        }
    }

    /**
     * 激活名片
     */
    public static void activePersonCard(BoxWebViewLayout.FeComm comm, BaseFragmentActivity activity, String url) {
        // Reads activeUrl from the query string. When it is present, PullNewQrActivity starts with
        // from-type 2 and that URL and the page gets 1 right away, before that activity finishes.
        // When it is absent the page gets 0 and nothing opens.
        Bundle bundle = new Bundle();
        String activeUrl = analysisParams(url).get("activeUrl");
        if (!TextUtils.isEmpty(activeUrl)) {
            bundle.putInt(PullNewQrActivity.EXTRA_FROM_TYPE, 2);
            bundle.putString(PullNewQrActivity.EXTRA_ACTIVITY_URL, activeUrl);
            PullNewQrActivity.start(activity, bundle);
            comm.callJs(1, "");
        } else {
            comm.callJs(0, "");
        }
    }

    /**
     * Builds an OpenShowerConfig from the JSON and asks OpenPopupViewShowerFactory for a shower
     * matching its view-show type and window type. The page gets 1 only when a shower exists and
     * its show returns true. An empty config url, no shower, a false result or any exception all
     * send 0. The shower is shown over VVApplication's current activity.
     */
    public static void openWebViewHandler(BoxWebViewLayout.FeComm feComm, String json, BaseFragmentActivity activity) {
        BaseFragmentActivity topActivity = VVApplication.getApplicationLike().getCurrentActivity();
        try {
            IShower shower;
            OpenShowerConfig config = OpenShowerConfig.analysisParams(json);
            if (StringUtils.isEmpty(config.url)) {
                feComm.callJs(0, "");
                return;
            }
            boolean result = false;
            shower = OpenPopupViewShowerFactory.createShower(config.mViewShowType, config.mWindowType);
            if (null != shower) {
                result = shower.show(topActivity, config);
            } else {
                logger.error("shower == null ");
            }

            if (result) {
                feComm.callJs(1, "");
            } else {
                feComm.callJs(0, "");
            }
        } catch (Exception e) {
            logger.error(e);
            feComm.callJs(0, "");
        }
    }

    /**
     * showType picks the dialog kind: 1 a floating web dialog, 2 a bottom sheet built with
     * bottom_type, and anything else a WebViewDialogFragment that honours cannotCanceledAnywhere.
     * Returns false and shows nothing when the activity is null or finishing, or when the live or
     * K-room master is in picture-in-picture mode. Otherwise returns true once the dialog is
     * handed to the fragment manager. With isdimiss set, the url is first recorded through
     * WebViewPage.addPresentUrl.
     */
    public static boolean openWebViewDialog(BaseFragmentActivity baseActivity, String url, int showType, boolean cannotCanceledAnywhere, boolean isdimiss, int bottom_type) {
        if (baseActivity == null) {
            return false;
        }

        if (baseActivity.isFinishing()) {
            return false;
        }

        ShowMaster master = baseActivity.getServiceProvider(ShowMaster.class);
        KShowMaster kShowMaster = baseActivity.getServiceProvider(KShowMaster.class);
        if (master.isPipMode() || kShowMaster.isPipMode()) {
            //小窗口模式
            return false;
        }
        if (isdimiss) {
            WebViewPage.getInstance().addPresentUrl(url);
        }
        if (showType == 1) {
            FloatWebViewDialog floatWebViewDialog = FloatWebViewDialog.newInstance(url);
            dealWebViewDialogFragment(baseActivity, "FloatWebViewDialog_", floatWebViewDialog, floatWebViewDialog);
        } else if (showType == 2) {
            BottomWebViewDialogFragment bottomWebViewDialogFragment = BottomWebViewDialogFragment.newInstance(bottom_type, url);
            dealWebViewDialogFragment(baseActivity, "BottomWebViewDialog_", bottomWebViewDialogFragment, bottomWebViewDialogFragment);
        } else {
            // The tag ends in a fresh UUID with its dashes removed, i.e. the prefix plus 32 hex
            // digits. Each call therefore gets its own tag, and several web dialogs can be open at
            // once.
            String dislogId = "WebViewHandleDialog2_" + UUID.randomUUID().toString().replace("-", "");
            FragmentManager fm = baseActivity.getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag(dislogId);
            if (fragment != null) {
                // commitAllowingStateLoss avoids the exception a normal commit throws after the
                // activity has saved its state. executePendingTransactions then applies the
                // removal at once, before the new fragment is added.
                fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            final WebViewDialogFragment mDialog = WebViewDialogFragment.newInstance(url, cannotCanceledAnywhere);
            // On dismiss the dialog leaves WebViewPage and WebLauncherFactory again. This balances
            // the register and addPage calls made below, so neither registry keeps a closed
            // dialog.
            mDialog.setOnDismissListener(() -> {
                WebViewPage.getInstance().removePage(mDialog);
                WebLauncherFactory.unregisterDialog(mDialog);
            });
            WebLauncherFactory.register(mDialog);
            if (!mDialog.isAdded()) {
                FragmentTransaction tr = fm.beginTransaction();
                tr.add(mDialog, dislogId);
                tr.commitAllowingStateLoss();
                // Running the transaction synchronously makes sure the fragment is really added
                // before WebViewPage.addPage records it.
                fm.executePendingTransactions();
                WebViewPage.getInstance().addPage(mDialog);
            }
        }
        return true;
    }

    /**
     * Shows a dialog that is both a DialogFragment and a WebViewDialogOpera; the callers in this
     * class pass the same object twice. Its tag is the given prefix plus a random UUID. The method
     * keeps WebLauncherFactory and WebViewPage in step with the dialog: register and addPage when
     * it is shown, removePage and unregisterDialog when it is dismissed. The dismiss hook is
     * installed only when the fragment implements IDismissInterface.
     */
    public static void dealWebViewDialogFragment(BaseFragmentActivity baseActivity, String tag,
                                                 DialogFragment dialogFragment, WebViewDialogOpera opera) {
        String dislogId = tag + UUID.randomUUID().toString().replace("-", "");
        FragmentManager fm = baseActivity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(dislogId);
        if (fragment != null) {
            ((DialogFragment) fragment).dismiss();
            fm.executePendingTransactions();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (dialogFragment instanceof IDismissInterface) {
            ((IDismissInterface) dialogFragment).setOnDialogDismissListener(() -> {
                WebViewPage.getInstance().removePage(opera);
                // removePage runs inside the dismiss callback, but unregisterDialog is posted to
                // the main looper, so it runs only after the current callback has returned.
                handler.post(() -> WebLauncherFactory.unregisterDialog(opera));
            });
        }
        WebLauncherFactory.register(opera);
        // DialogFragment.show commits its transaction asynchronously, so addPage records the
        // dialog before it is actually attached to the activity.
        dialogFragment.show(baseActivity.getSupportFragmentManager(), dislogId);
        WebViewPage.getInstance().addPage(opera);
    }

    /**
     * True only when navigationOperation equals present in any letter case, e.g.
     * navigationOperation Present. Empty input, a missing key (optString falls back to an empty
     * string) or unparsable JSON all give false; a parse error is logged first.
     */
    public static boolean openNavigationOperationIsPresent(String json) {
        if (StringUtils.isEmpty(json)) {
            return false;
        }
        boolean present = false;
        try {
            org.json.JSONObject params = new org.json.JSONObject(json);
            String navigationOperation = params.optString("navigationOperation", "");
            if (navigationOperation.equalsIgnoreCase("present")) {
                //H5新打开一个webView加载网页
                present = true;
            }
        } catch (Exception e) {
            logger.error(e);
        }
        return present;
    }

    /**
     * Mirror of openNavigationOperationIsPresent for the value dismiss. A true result makes
     * closePopupView, closeWebViewHandler and closeCurrentBrowser close every page through
     * WebViewPage.closeAll instead of only their own.
     */
    public static boolean closeNavigationOperationIsDismiss(String json) {
        if (StringUtils.isEmpty(json)) {
            return false;
        }
        boolean systemDismiss = false;
        try {
            org.json.JSONObject params = new org.json.JSONObject(json);
            String navigationOperation = params.optString("navigationOperation", "");
            if (navigationOperation.equalsIgnoreCase("dismiss")) {
                //H5关闭webview
                systemDismiss = true;
            }
        } catch (Exception e) {
            logger.error(e);
        }
        return systemDismiss;
    }

    /**
     * Returns false and opens nothing for a null activity, empty JSON or a config without url.
     * When navigationOperation is present, the url is recorded in WebViewPage before WeexActivity
     * starts from back; otherwise it starts without being recorded. The same JSON is parsed twice,
     * once by WeexOpenConfig and once by openNavigationOperationIsPresent.
     */
    public static boolean openWeexBroswer(Activity back, String json) {
        if (back == null || StringUtils.isEmpty(json)) {
            return false;
        }
        WeexOpenConfig config = new WeexOpenConfig(json);
        if (StringUtils.isEmpty(config.url)) {
            return false;
        }

        boolean present = WebViewHelper.openNavigationOperationIsPresent(json);
        if (present) {
            //H5新打开一个webView加载网页
            WebViewPage.getInstance().addPresentUrl(config.url);
        }
        WeexActivity.startWithConfig(back, config);
        return true;
    }

    /**
     * Like openWebViewHandler, but it answers through its return value and shows over the activity
     * passed in. It returns false for null or empty input or a config without url, and true
     * otherwise, even when no shower exists or show returned false. back is cast to
     * BaseFragmentActivity, so any other Activity subclass throws ClassCastException.
     */
    public static boolean openPopupView(Activity back, String json) {
        if (back == null || StringUtils.isEmpty(json)) {
            return false;
        }
        OpenShowerConfig config = new OpenShowerConfig(json);
        if (StringUtils.isEmpty(config.url)) {
            return false;
        }

        IShower shower = OpenPopupViewShowerFactory.createShower(config.mViewShowType, config.mWindowType);
        if (null != shower) {
            shower.show((BaseFragmentActivity) back, config);
        } else {
            logger.error("shower == null");
        }
        return true;
    }

    /**
     * Without a dismiss operation it closes only the dialog that hosts the calling WebView.
     * WebLauncherFactory.findByWebView locates that dialog, and it is dismissed and unregistered
     * only while it is still added, which sends 1; finding no dialog, or one already removed,
     * sends 0. With navigationOperation dismiss, every page in WebViewPage is closed and 1 is
     * sent. The return value is always true.
     */
    public static boolean closePopupView(Activity act, String json, BoxWebViewLayout.FeComm feComm) {
        boolean systemDismiss = WebViewHelper.closeNavigationOperationIsDismiss(json);
        if (!systemDismiss) {
            WebViewDialogOpera opera = WebLauncherFactory.findByWebView(feComm.getWebView());
            if (opera != null && opera.isAdded()) {
                opera.dismiss();
                WebLauncherFactory.unregisterDialog(opera);
                feComm.callJs(1, "");
            } else {
                feComm.callJs(0, "");
            }
        } else {
            WebViewPage.getInstance().closeAll();
            feComm.callJs(1, "");
        }
        return true;
    }

    /**
     * 结束悬浮窗口
     */
    public static void closeWebViewHandler(BaseFragmentActivity activity, String json, BoxWebViewLayout.FeComm feComm) {
        // Same steps and page codes as closePopupView, but with no return value.
        boolean systemDismiss = WebViewHelper.closeNavigationOperationIsDismiss(json);
        if (!systemDismiss) {
            WebViewDialogOpera opera = WebLauncherFactory.findByWebView(feComm.getWebView());
            if (opera != null && opera.isAdded()) {
                opera.dismiss();
                WebLauncherFactory.unregisterDialog(opera);
                feComm.callJs(1, "");
            } else {
                feComm.callJs(0, "");
            }
        } else {
            WebViewPage.getInstance().closeAll();
            feComm.callJs(1, "");
        }
    }

    /**
     * Cannot fail: always sends 1 with the text true or false taken from
     * GlobalSongListManager.isPlaying.
     */
    public static boolean getMusicPlayerState(BoxWebViewLayout.FeComm feComm, String json) {
        boolean playing = GlobalSongListManager.getInstance().isPlaying();
        feComm.callJs(1, String.valueOf(playing));
        return true;
    }

    /**
     * Returns the current activity's customizer only when that activity exists, is not finishing
     * and implements WeexNavHost; otherwise it returns null. Every navigation setter below sends 0
     * on null, so those calls fail from a page hosted in any other activity.
     */
    public static WeexNavBarCustomizer getNavBarCustomizer() {
        WeexNavBarCustomizer customizer = null;
        Activity topActivity = VVApplication.getApplicationLike().getCurrentActivity();
        if (topActivity != null && !topActivity.isFinishing()) {
            if (topActivity instanceof WeexNavHost) {
                customizer = ((WeexNavHost) topActivity).getNavBarCustomizer();
            }
        }
        return customizer;
    }

    /**
     * Sends 1 with the customizer's nav bar height as text and returns true; without a customizer
     * it sends 0 with an empty payload and returns false.
     */
    public static boolean getNavigationBarHeight(BoxWebViewLayout.FeComm feComm, String json) {
        boolean res = false;
        WeexNavBarCustomizer customizer = getNavBarCustomizer();
        if (customizer == null) {
            feComm.callJs(0, "");
            return res;
        }
        feComm.callJs(1, String.valueOf(customizer.getNavBarHeight()));
        res = true;
        return res;
    }

    /**
     * Always sends 1 with the status bar height in dp as text and returns true; the JSON argument
     * does not affect the result.
     */
    public static boolean getStatusBarHeight(BoxWebViewLayout.FeComm feComm, String json) {
        boolean res = false;
        int statusBarHeight = getStatusBarHeightDp();
        feComm.callJs(1, String.valueOf(statusBarHeight));
        res = true;
        return res;
    }

    /**
     * Applies only the keys present, so JSON holding just a title changes the title and leaves
     * colours and the music button alone. Empty JSON or no customizer sends 0 before any parsing.
     * A parse error sends 0 after logging, and nothing is applied because the JSONObject
     * constructor fails before any setter runs. Success sends 1 and returns true.
     */
    public static boolean setNavigationStyle(BoxWebViewLayout.FeComm feComm, String json) {
        boolean res = false;
        if (TextUtils.isEmpty(json)) {
            feComm.callJs(0, "");
            return res;
        }

        WeexNavBarCustomizer customizer = getNavBarCustomizer();
        if (customizer == null) {
            feComm.callJs(0, "");
            return res;
        }
        org.json.JSONObject params;
        try {
            params = new org.json.JSONObject(json);
            if (params.has("title")) {
                customizer.setTitle(params.optString("title"));
            }
            if (params.has("bgColor")) {
                customizer.setBgColor(params.optString("bgColor"));
            }
            if (params.has("titleColor")) {
                customizer.setTitleColor(params.optString("titleColor"));
            }
            // org.json optBoolean accepts a real boolean or the string true in any case; every
            // other value, such as yes or 1, is read as false.
            if (params.has("playMusicHidden")) {
                customizer.setPlayMusicHidden(params.optBoolean("playMusicHidden"));
            }
        } catch (JSONException e) {
            logger.error(e);
            feComm.callJs(0, "");
            return res;
        }
        feComm.callJs(1, "");
        res = true;
        return res;
    }

    /**
     * Passes colorState on only when the key exists. optInt converts numeric strings, so "1"
     * becomes 1, and turns unconvertible values into 0. Empty JSON, no customizer or bad JSON send
     * 0; otherwise 1 is sent, even when colorState was absent and nothing changed.
     */
    public static boolean setStatusBarStyle(BoxWebViewLayout.FeComm feComm, String json) {
        boolean res = false;
        if (TextUtils.isEmpty(json)) {
            feComm.callJs(0, "");
            return res;
        }

        WeexNavBarCustomizer customizer = getNavBarCustomizer();
        if (customizer == null) {
            feComm.callJs(0, "");
            return res;
        }
        org.json.JSONObject params;
        try {
            params = new org.json.JSONObject(json);
            if (params.has("colorState")) {
                int colorState = params.optInt("colorState");
                customizer.setStatusBarStyle(colorState);
            }
        } catch (JSONException e) {
            logger.error(e);
            feComm.callJs(0, "");
            return res;
        }
        feComm.callJs(1, "");
        res = true;
        return res;
    }

    /**
     * Same flow as setStatusBarStyle for the color key, whose string goes unchanged to setBgColor;
     * a key that is present but empty is still passed on.
     */
    public static boolean setNavigationBarBgColor(BoxWebViewLayout.FeComm feComm, String json) {
        boolean res = false;
        if (TextUtils.isEmpty(json)) {
            feComm.callJs(0, "");
            return res;
        }

        WeexNavBarCustomizer customizer = getNavBarCustomizer();
        if (customizer == null) {
            feComm.callJs(0, "");
            return res;
        }
        org.json.JSONObject params;
        try {
            params = new org.json.JSONObject(json);
            if (params.has("color")) {
                String color = params.optString("color");
                customizer.setBgColor(color);
            }
        } catch (JSONException e) {
            logger.error(e);
            feComm.callJs(0, "");
            return res;
        }
        feComm.callJs(1, "");
        res = true;
        return res;
    }

    /**
     * Sends 1 with a state code as text: 2 for wifi, 1 for a non-wifi connection, 0 for no
     * network, and -1 when none of the three Status checks holds, e.g. isNetAvailable true with
     * both wifi checks false. Wifi is tested first, so if Status reports both kinds the answer is
     * 2. A current activity is required, because the Status service is reached through it.
     */
    public static boolean getNetState(BoxWebViewLayout.FeComm feComm, String json) {
        BaseFragmentActivity topActivity = VVApplication.getApplicationLike().getCurrentActivity();
        Status status = topActivity.getVVApplication().getServiceFactory().getServiceProvider(Status.class);
        int state = -1;
        if (status.isNetAvailableWithWifi()) {
            //wifi网络
            state = 2;
        } else if (status.isNetAvailableWithNoWifi()) {
            //非wifi 网络
            state = 1;
        } else if (!status.isNetAvailable()) {
            //无网络
            state = 0;
        }
        feComm.callJs(1, String.valueOf(state));
        return true;
    }

    /**
     * Same flow as setStatusBarStyle for the hidden key, read with optBoolean, so only a true
     * boolean or the string true hides the button.
     */
    public static boolean setNavigationPlayMusicHidden(BoxWebViewLayout.FeComm feComm, String json) {
        boolean res = false;
        if (TextUtils.isEmpty(json)) {
            feComm.callJs(0, "");
            return res;
        }

        WeexNavBarCustomizer customizer = getNavBarCustomizer();
        if (customizer == null) {
            feComm.callJs(0, "");
            return res;
        }
        org.json.JSONObject params;
        try {
            params = new org.json.JSONObject(json);
            if (params.has("hidden")) {
                boolean hidden = params.optBoolean("hidden");
                customizer.setPlayMusicHidden(hidden);
            }
        } catch (JSONException e) {
            logger.error(e);
            feComm.callJs(0, "");
            return res;
        }
        feComm.callJs(1, "");
        res = true;
        return res;
    }

    /**
     * Applies title and color independently. Here color sets the title colour, whereas in
     * setNavigationBarBgColor the same key sets the background.
     */
    public static boolean setNavigationTitle(BoxWebViewLayout.FeComm feComm, String json) {
        boolean res = false;
        if (TextUtils.isEmpty(json)) {
            feComm.callJs(0, "");
            return res;
        }

        WeexNavBarCustomizer customizer = getNavBarCustomizer();
        if (customizer == null) {
            feComm.callJs(0, "");
            return res;
        }
        org.json.JSONObject params;
        try {
            params = new org.json.JSONObject(json);
            if (params.has("title")) {
                String title = params.optString("title");
                customizer.setTitle(title);
            }
            if (params.has("color")) {
                String color = params.optString("color");
                customizer.setTitleColor(color);
            }
        } catch (JSONException e) {
            logger.error(e);
            feComm.callJs(0, "");
            return res;
        }
        feComm.callJs(1, "");
        res = true;
        return res;
    }

    /**
     * @return height of android status bar with the unit of dp (dp != px)
     */
    public static int getStatusBarHeightDp() {
        // Converts pixels to dp by dividing by the display density and truncating: 72 px at
        // density 3.0 gives 24, and 63 px at density 2.75 gives 22.9, which becomes 22.
        int heightPx = StatusBarUtil.getStatusBarHeight();
        return (int) (heightPx / VVApplication.getApplicationLike().getResources().getDisplayMetrics().density);
    }

    /**
     * Hands the JSON, the layout's WebReceiver and its current url to PageRouter.open and returns
     * true at once. The page hears the outcome later through the lambda: 1 on success or 2 on
     * failure, with the router's return value or an empty string. Empty JSON sends 2 immediately
     * and returns false.
     */
    public static boolean openPage(BoxWebViewLayout.FeComm feComm, String json, BoxWebViewLayout boxWebViewLayout) {
        if (TextUtils.isEmpty(json)) {
            feComm.callJs(2, "");
            return false;
        }
        PageRouter.open(boxWebViewLayout.getWebReceiver(), json, boxWebViewLayout.getCurrentUrl(),
                (success, returnValue) -> {
                    feComm.callJs(success ? 1 : 2, StringUtils.isEmpty(returnValue) ? "" : returnValue);
                });
        return true;
    }

    /**
     * Sets FLAG_KEEP_SCREEN_ON when ever is 1 and clears it for any other value, including a
     * missing key, which getIntValue reads as 0. Returns false without changing anything for empty
     * JSON or a null or finishing activity, and false after logging when parsing fails. The flag
     * applies to this activity's window only.
     */
    public static boolean everBright(BaseFragmentActivity activity, String json) {
        boolean res = false;
        if (StringUtils.isEmpty(json) || activity == null || activity.isFinishing()) {
            return res;
        }
        try {
            JSONObject jsonObj = JSON.parseObject(json);
            int ever = jsonObj.getIntValue("ever");
            if (ever == 1) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            res = true;
        } catch (Exception e) {
            logger.error(e.getMessage());
            logger.error(e);
        }
        return res;
    }

    /**
     * type 1 or 2 selects one of two fixed package names, whose launch activity is started in a
     * new task; every other type returns false. If the package is not installed,
     * getLaunchIntentForPackage returns null, addFlags then throws, and the catch turns that into
     * false. startActivity is called on VVApplication rather than on an activity, and starting
     * from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static boolean evokeApp(int type) {
        if (type == 1) {
            try {
                Intent intent = VVApplication.getApplicationLike().getPackageManager()
                        .getLaunchIntentForPackage("com.tencent.mm");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VVApplication.getApplicationLike().startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        if (type == 2) {
            try {
                Intent intent = VVApplication.getApplicationLike().getPackageManager()
                        .getLaunchIntentForPackage("com.tencent.mobileqq");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VVApplication.getApplicationLike().startActivity(intent);
                return true;
            } catch (Exception e) {
                logger.error(e);
                return false;
            }
        }
        return false;
    }

    /**
     * Reads type with optInt and a default of -1, so a missing type ends in evokeApp returning
     * false. Sends 1 when an app was started, and 2 for empty JSON, a JSON error or a failed
     * start.
     */
    public static boolean evokeApplication(BoxWebViewLayout.FeComm feComm, String json) {
        if (TextUtils.isEmpty(json)) {
            feComm.callJs(2, "");
            return false;
        }
        try {
            if (evokeApp(new org.json.JSONObject(json).optInt("type", -1))) {
                feComm.callJs(1, "");
                return true;
            }
            feComm.callJs(2, "");
            return false;
        } catch (JSONException e) {
            logger.error(e);
            feComm.callJs(2, "");
            return false;
        }
    }

    /**
     * Translates the page's objectType code into the share type put into the bundle: 1 gives 8, 2
     * gives 19, 3 gives 22, 4 gives 7, 5 gives 21, 6 gives 25, 7 gives 29, 8 gives 20 and 9 gives
     * 30. Anything else, including 0 from a missing key, gives 26. performStartvvshare branches on
     * the results 8 and 20.
     */
    public static int getObjectType(int jType) {
        int objectType;
        switch (jType) {
            case 1:
                objectType = 8;
                break;
            case 2:
                objectType = 19;
                break;
            case 3:
                objectType = 22;
                break;
            case 4:
                objectType = 7;
                break;
            case 5:
                objectType = 21;
                break;
            case 6:
                objectType = 25;
                break;
            case 7:
                objectType = 29;
                break;
            case 8:
                objectType = 20;
                break;
            case 9:
                objectType = 30;
                break;
            default:
                objectType = 26;
        }
        return objectType;
    }

    /**
     * 8 is the share type getObjectType produces for objectType 1, the song case.
     */
    private static boolean shareTypeIsWork(int type) {
        return type == 8;
    }

    /**
     * The two page types that getOpenAPIType maps to WEIXIN (1) and WEIXIN_CIRCLE (2).
     */
    private static boolean jTypeIsWeiXin(int jC_type) {
        return jC_type == 1 || jC_type == 2;
    }

    /**
     * Page types that take the in-app share route; in performStartvvshare, 7 selects VV_CIRCLE and
     * 6 VV_FRIEND.
     */
    private static boolean jTypeIsVVFriend(int jC_type) {
        return jC_type == 6 || jC_type == 7;
    }

    /**
     * Returns false for a null or finishing activity. Otherwise it starts ClientUpdater with the
     * activity and returns true without waiting for the update.
     */
    public static boolean androidUpdateClient(BaseFragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        ClientUpdater.startUpdate(activity);
        return true;
    }

    /**
     * 请求http
     */
    public static void httpRequest(String url, BaseFragmentActivity activity, HttpResponseListener listener) {
        // Cuts the target URL and the parameter string out of the raw protocol string by position
        // instead of parsing it. It expects url=, parameter= and callback= in that order, each
        // value followed by one separator, so ...?url=A&parameter=B&callback=C yields A and B. The
        // two are joined, URL-decoded and sent as a GET, and listener receives the response. If a
        // marker is missing, indexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException, which this method does not catch.
        int urlIndex = url.indexOf("url=");
        int parameterIndex = url.indexOf("parameter=");
        int callbackIndex = url.indexOf("callback=");
        // 4 and 10 are the lengths of url= and parameter=; the -1 drops the separator in front of
        // the next marker.
        String requestUrl = url.substring(urlIndex + 4, parameterIndex - 1);
        String parameter = url.substring(parameterIndex + 10, callbackIndex - 1);

        String httpGetRequestUrl = requestUrl + parameter;
        logger.infoFormat("fe protocal http get request = %s ", httpGetRequestUrl);

        // Decoding happens after the cut, so an encoded & or = inside either value could not
        // disturb the index search above.
        httpGetRequestUrl = URLDecoder.decode(httpGetRequestUrl);

        HttpRequest httpRequest = new HttpRequest(true, true, activity);
        httpRequest.get(httpGetRequestUrl, listener);
    }

    /**
     * 录制MV或者录制音频
     */
    public static void gotoRecorder(String url, BoxWebViewLayout.FeComm feComm, Stat stat, BaseFragmentActivity activity, BoxWebViewLayout boxWebViewLayout) {
        // The songInfo value is a buffer id, not the data itself: the ContentBufferHelper buffer
        // holds songInfo (the song), addtional (recording options) and oriUrl. The song is always
        // built from songInfo. Only when addtional is non-empty does its func code choose a
        // recording path and a recorderSongResult entry get registered with WebReceiver. Without
        // addtional the page still gets 1 although nothing started. Any exception sends 0 with the
        // exception text.
        logger.info("fe protocal gotoRecorder");
        try {
            //解析内容，以及从缓冲区中得到实际的内容
            int songInfoIndex = url.indexOf("songInfo=");
            int callbackIndex = url.indexOf("callback=");
            // 9 is the length of songInfo=, and -1 drops the separator before callback=, so
            // callback= must come after songInfo= in the string.
            String bufferId = url.substring(songInfoIndex + new String("songInfo=").length(), callbackIndex - 1);
            bufferId = URLDecoder.decode(bufferId);

            ContentBufferHelper.BufferResult bufferResult = ContentBufferHelper.getInstance(activity).getBuffer(bufferId, false);
            JSONObject addtionalJSONObject = bufferResult.getParams().getJSONObject("addtional");
            JSONObject netSongJSONObject = bufferResult.getParams().getJSONObject("songInfo");

            Song song = SongFactory.createSong(true);
            Song.setNetSongToJson(song, netSongJSONObject);

            if (addtionalJSONObject != null && addtionalJSONObject.size() != 0) {
                String listName = addtionalJSONObject.getString("listname");
                String ageGroup = addtionalJSONObject.getString("agegroup");
                int activityId = -1;
                String activityName = null;
                try {
                    // Only the first element of external is read. A missing key, an empty array or
                    // a first element without activityId leaves activityId at -1, which the
                    // activity branches below reject through checkUnNoneActivityId.
                    JSONArray ja = addtionalJSONObject.getJSONArray("external");
                    if (null != ja && ja.size() > 0) {
                        JSONObject json = ja.getJSONObject(0);
                        if (null != json) {
                            if (json.containsKey("activityId")) {
                                activityId = json.getInteger("activityId");
                                activityName = json.getString("activityName");
                            }
                        }
                    }
                } catch (Exception exception) {
                    logger.error(Logger.getStackTraceString(exception));
                }

                // getInteger returns an Integer; a missing func gives null, unboxing it throws
                // NullPointerException, and the outer catch sends 0.
                int func = addtionalJSONObject.getInteger("func");
                // func 1 and 3 record an activity song. 2 opens accompaniment search. 4, 5 and 6
                // call gotoRecordWithOptions with the flag pairs (true,false), (false,true) and
                // (true,true). 7, 8 and 9 repeat those three pairs on an activity song. Every
                // other value records the plain song.
                if (func == 1 || func == 3) {
                    //活动录制
                    if (!checkUnNoneActivityId(activityId, activity)) {
                        feComm.callJs(0, "not have activity id");
                        return;
                    }
                    Song activitySong = SongFactory.decorate(ESongDecorator.SONG_ACTIVITY, song);
                    ((ActivitySong) activitySong).setActivityId(activityId);
                    ((ActivitySong) activitySong).setActivityName(activityName);
                    // Bit test on func. Of the two values that reach this branch only 3 has bit
                    // 0x2 set, so func 3 also sets the work source to 1 and func 1 does not.
                    if ((func & 0x2) == 0x2) {
                        activitySong.toNet().setZpSource(1);
                    }
                    MediaPlayerUtil.gotoRecord(activity, activitySong);
                } else if (func == 2) {// 选择背景音
                    stat.incStat(StatConstants2.getModuleId(), 1, 6L);
                    MediaPlayerUtil.openAccompanySearch(activity, false); // 打开搜索界面
                    BaseFragmentActivity top = VVApplication.getApplicationLike().getCurrentActivity();
                    // The tracking event fires only when the top activity is a CreatorActivity at
                    // this moment.
                    if (top != null && top instanceof CreatorActivity) {
                        EventTracker.newEvent()
                                .setPage("musicbox")
                                .setAction("i_qingchang")
                                .setObjectId("")
                                .setObjectType("song")
                                .setSubModule("qingchang").submit();
                    }
                } else if (func == 4) {
                    //渲染录制
                    stat.incStat(StatConstants2.getModuleId(), 1, 3L);
                    MediaPlayerUtil.gotoRecordWithOptions(activity, song, true, false);
                } else if (func == 5) {
                    //编辑录制
                    MediaPlayerUtil.gotoRecordWithOptions(activity, song, false, true);
                } else if (func == 6) {
                    MediaPlayerUtil.gotoRecordWithOptions(activity, song, true, true);
                } else if (func == 7) {
                    if (!checkUnNoneActivityId(activityId, activity)) {
                        feComm.callJs(0, "not have activity id");
                        return;
                    }
                    song = SongFactory.decorate(ESongDecorator.SONG_ACTIVITY, song);
                    ((ActivitySong) song).setActivityId(activityId);
                    ((ActivitySong) song).setActivityName(activityName);
                    MediaPlayerUtil.gotoRecordWithOptions(activity, song, true, false);
                } else if (func == 8) {
                    if (!checkUnNoneActivityId(activityId, activity)) {
                        feComm.callJs(0, "not have activity id");
                        return;
                    }
                    song = SongFactory.decorate(ESongDecorator.SONG_ACTIVITY, song);
                    ((ActivitySong) song).setActivityId(activityId);
                    ((ActivitySong) song).setActivityName(activityName);
                    MediaPlayerUtil.gotoRecordWithOptions(activity, song, false, true);
                } else if (func == 9) {
                    if (!checkUnNoneActivityId(activityId, activity)) {
                        feComm.callJs(0, "not have activity id");
                        return;
                    }
                    song = SongFactory.decorate(ESongDecorator.SONG_ACTIVITY, song);
                    ((ActivitySong) song).setActivityId(activityId);
                    ((ActivitySong) song).setActivityName(activityName);
                    MediaPlayerUtil.gotoRecordWithOptions(activity, song, true, true);
                } else {
                    MediaPlayerUtil.gotoRecord(activity, song);

                    BaseFragmentActivity top = VVApplication.getApplicationLike().getCurrentActivity();
                    if (top != null && top instanceof CreatorActivity) {
                        EventTracker.newEvent()
                                .setPage("musicbox")
                                .setAction("i_sing")
                                .setObjectId(song.toNet().getKscSongID())
                                .setObjectType("song")
                                .setSubModule("musicbox")
                                .setListName(listName == null ? "" : listName).setAgeGroup(ageGroup == null ? "" : ageGroup).submit();
                    }
                }

                // -1 is the "no activity" sentinel and is sent on as 0. A plain recording
                // therefore registers activityid 0, state 1 and avid 0.
                activityId = activityId == -1 ? 0 : activityId;
                String oriUrl = bufferResult.getParams().getString("oriUrl");
                // The shared recorderSongResult entry is reset and refilled on every call before
                // it is registered, with oriUrl replaced by an empty string when the buffer lacks
                // it.
                WebReceiver.register(WebReceiver.Type.recorderSongResult
                        .reset()
                        .put("activityid", activityId)
                        .put("state", 1)
                        .put("avid", 0)
                        .put("oriUrl", oriUrl == null ? "" : oriUrl));
            }
            feComm.callJs(1, "");
        } catch (Exception e) {
            logger.error(e);
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * Shows an error toast and returns false only for the sentinel -1. Every other id passes,
     * including 0.
     */
    private static boolean checkUnNoneActivityId(int activityId, BaseFragmentActivity activity) {
        if (activityId == -1) {
            ToastUtil.show(activity, activity.getString(R.string.invoke_activity_song_error), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * 跟唱录制
     */
    public static void gotoChorusRecorder(String url, BoxWebViewLayout.FeComm feComm, Stat stat, BaseFragmentActivity activity) {
        // Reads the AVID from the buffer and asks the server for that work at the URL built by
        // Conf.getHostFindAVUrl. Only in the HTTP callback is the song built from the returned
        // spaceav and recording started. The page therefore hears 1 asynchronously, and only when
        // the response passes HttpResponseChecker, has retCode 1000 and carries a spaceav object;
        // a rejected response, another retCode or a missing spaceav send nothing back. Exceptions
        // before the request is sent give 0.
        logger.info("fe protocal gotoRecorder");
        try {
            //解析内容，以及从缓冲区中得到实际的内容
            int songInfoIndex = url.indexOf("songInfo=");
            int callbackIndex = url.indexOf("callback=");
            String bufferId = url.substring(songInfoIndex + new String("songInfo=").length(), callbackIndex - 1);
            bufferId = URLDecoder.decode(bufferId);

            ContentBufferHelper.BufferResult bufferResult = ContentBufferHelper.getInstance(activity).getBuffer(bufferId, false);
            JSONObject addtionalJSONObject = bufferResult.getParams().getJSONObject("addtional");
            String accompany = bufferResult.getParams().getString("AVID");
            List<Object> avids = new ArrayList<>();
            avids.add(accompany);

            String url2 = activity.getServiceProvider(Conf.class).getHostFindAVUrl(avids);
            HttpRequest request = new HttpRequest(true, true, activity);
            request.get(url2, new HttpResponseListener() {
                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String requestUrl, String responseBody) {
                    boolean acceptable = HttpResponseChecker.checkResponse(activity, result, requestUrl, responseBody, false);
                    if (acceptable) {
                        JSONObject rsp = ContentBufferHelper.getInstance(activity).parseJson(responseBody);
                        if (null != rsp && "1000".equals(rsp.getString("retCode"))) {
                            JSONObject spaceavJson = rsp.getJSONObject("spaceav");
                            if (null != spaceavJson) {
                                Spaceav spaceav = new Spaceav(spaceavJson);
                                String activityName = null;
                                Song originalAccompanySong = spaceav.toSong(null);
                                int activityId = -1;
                                if (addtionalJSONObject != null) {
                                    try {
                                        JSONArray ja = addtionalJSONObject.getJSONArray("external");
                                        if (null != ja) {
                                            // getJSONObject(0) on an empty array throws; the
                                            // surrounding catch logs it and activityId stays -1.
                                            JSONObject json = ja.getJSONObject(0);
                                            if (null != json && json.containsKey("activityId")) {
                                                activityId = json.getInteger("activityId");
                                                activityName = json.getString("activityName");
                                            }
                                        }
                                    } catch (Exception exception) {
                                        logger.error(Logger.getStackTraceString(exception));
                                    }
                                }
                                if (addtionalJSONObject != null && addtionalJSONObject.size() != 0) {
                                    int func = addtionalJSONObject.getInteger("func");
                                    // The func meanings differ from gotoRecorder: 0, 1 and unknown
                                    // values record the plain accompaniment song, while 2 and 3
                                    // need an activity id and record an activity song.
                                    if (func == 0) {
                                        MediaPlayerUtil.gotoRecord(activity, originalAccompanySong);
                                    } else if (func == 1) {
                                        MediaPlayerUtil.gotoRecord(activity, originalAccompanySong);
                                    } else if (func == 2) {
                                        if (!checkUnNoneActivityId(activityId, activity)) {
                                            feComm.callJs(0, "not have activity id");
                                            return;
                                        }
                                        Song song = SongFactory.decorate(ESongDecorator.SONG_ACTIVITY, originalAccompanySong);
                                        ((ActivitySong) song).setActivityId(activityId);
                                        ((ActivitySong) song).setActivityName(activityName);
                                        MediaPlayerUtil.gotoRecord(activity, song);
                                    } else if (func == 3) {
                                        if (!checkUnNoneActivityId(activityId, activity)) {
                                            feComm.callJs(0, "not have activity id");
                                            return;
                                        }
                                        Song song = SongFactory.decorate(ESongDecorator.SONG_ACTIVITY, originalAccompanySong);
                                        ((ActivitySong) song).setActivityId(activityId);
                                        ((ActivitySong) song).setActivityName(activityName);
                                        MediaPlayerUtil.gotoRecord(activity, song);
                                    } else {
                                        MediaPlayerUtil.gotoRecord(activity, originalAccompanySong);
                                    }
                                }
                                feComm.callJs(1, "");
                            }
                        } else {
                            logger.error("parse json from workinfo data error!");
                        }
                    }
                }
            });
        } catch (Exception e) {
            logger.error(e);
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * 翻唱
     */
    public static void gotoResinger(String url, BoxWebViewLayout.FeComm feComm, BaseFragmentActivity activity) {
        // Same buffer lookup as gotoRecorder, but here func is read as bit flags. Bit 0x1 means
        // the cover joins an activity and needs external[0].activityId; bit 0x2 together with 0x1
        // also sets the work source to 1. So func 3 starts an activity cover with source 1, func 1
        // an activity cover without it, and func 2 or 0 a plain cover. Without addtional nothing
        // starts, yet 1 is still sent.
        logger.info("fe protocal gotoResinger");
        try {
            //解析内容，以及从缓冲区中得到实际的内容
            int songInfoIndex = url.indexOf("songInfo=");
            int callbackIndex = url.indexOf("callback=");
            String bufferId = url.substring(songInfoIndex + new String("songInfo=").length(), callbackIndex - 1);
            bufferId = URLDecoder.decode(bufferId);

            ContentBufferHelper.BufferResult bufferResult = ContentBufferHelper.getInstance(activity).getBuffer(bufferId, false);
            JSONObject addtionalJSONObject = bufferResult.getParams().getJSONObject("addtional");
            JSONObject netSongJSONObject = bufferResult.getParams().getJSONObject("songInfo");

            Song song = SongFactory.createSong(true);
            Song.setNetSongToJson(song, netSongJSONObject);
            if (addtionalJSONObject != null && addtionalJSONObject.size() != 0) {
                int func = addtionalJSONObject.getInteger("func");
                if ((func & 0x1) == 0x1) {//表示，参加活动
                    JSONArray ext = addtionalJSONObject.getJSONArray("external");
                    // A missing external array, or a first element without activityId, stops here
                    // with a toast and 0. An empty array instead throws on getJSONObject(0), and
                    // the outer catch sends 0 with the exception text.
                    if (null == ext) {
                        ToastUtil.show(activity, activity.getString(R.string.invoke_activity_song_error), Toast.LENGTH_SHORT);
                        feComm.callJs(0, "not have activity id");
                        return;
                    }
                    JSONObject json = ext.getJSONObject(0);
                    if (null == json || !json.containsKey("activityId")) {
                        ToastUtil.show(activity, activity.getString(R.string.invoke_activity_song_error), Toast.LENGTH_SHORT);
                        feComm.callJs(0, "not have activity id");
                        return;
                    }
                    int activityId = json.getInteger("activityId");
                    String activityName = json.getString("activityName");
                    Song singStandaloneSong = SongFactory.decorate(ESongDecorator.SONG_ACTIVITY, song);
                    ((ActivitySong) singStandaloneSong).setActivityId(activityId);
                    ((ActivitySong) singStandaloneSong).setActivityName(activityName);
                    if ((func & 0x2) == 0x2) {
                        singStandaloneSong.toNet().setZpSource(1);
                    }
                    RecorderLauncher.startResinger(activity, singStandaloneSong);
                } else if ((func & 0x2) == 0x2) {
                    RecorderLauncher.startResinger(activity, song);
                } else {//表示非活动翻唱
                    RecorderLauncher.startResinger(activity, song);
                }
            }
            feComm.callJs(1, "");
        } catch (Exception e) {
            logger.error(e);
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * 去个人空间页面
     */
    public static void gotoZone(String url, BaseFragmentActivity activity) {
        // Takes userId by position, from after userId= up to one character before userName=, so
        // userId must come first with a single separator. Only the id is used, passed to
        // PersonalSpaceActivity.startDynamic with null. Unlike most handlers this one neither
        // catches exceptions nor answers the page, so a missing marker throws to the caller.
        logger.info("fe protocal gotoZone");
        int userIdIndex = url.indexOf("userId=");
        int userNameIndex = url.indexOf("userName=");
        int callbackIndex = url.indexOf("callback=");

        // 7 is the length of userId=.
        String userID = url.substring(userIdIndex + new String("userId=").length(), userNameIndex - 1);
        String username = url.substring(userNameIndex + new String("userName").length(), callbackIndex - 1);

        PersonalSpaceActivity.startDynamic(activity, userID, null);
    }

    /**
     * 去个人信息编辑页
     */
    public static void gotoUserInfoEditPage(BaseFragmentActivity activity, BoxWebViewLayout.FeComm feCommFactory) {
        // Opens the profile editor for the logged-in account only when ActivityUtil.checkLogin
        // passes. The page gets 1 in both cases, and 0 only if something throws.
        try {
            LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
            if (ActivityUtil.checkLogin(activity)) {
                UserProfileEditor.open(activity, loginManager.getStringLoginAccountID());
            }
            feCommFactory.callJs(1, "");
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            feCommFactory.callJs(0, "");
        }
    }

    /**
     * 播放MV
     */
    public static void gotoVideoPlay(String url, BoxWebViewLayout.FeComm feCommFactory, BaseFragmentActivity activity) {
        // Turns the buffered mvList into MV songs (source 12, net type 4), stores them as list 4
        // in ListFactory and plays one of them. The page's index is 1-based: index 1 plays the
        // first entry, 0 or less falls back to the first, and a value past the end throws
        // IndexOutOfBoundsException. An entry with an empty videoUrl sends 0 before the list is
        // stored. Nothing here catches exceptions, so a missing index, a bad buffer or an empty
        // list fail in the caller.
        logger.info("fe protocal gotoVideoPlay");

        ListFactory listFactory = activity.getVVApplication().getServiceFactory().getServiceProvider(ListFactory.class);
        List<Song> songs = new ArrayList<Song>();

        //解析request
        int requestIndex = url.indexOf("request=");
        int callbackIndex = url.indexOf("callback=");

        String bufferId = url.substring(requestIndex + new String("request=").length(), callbackIndex - 1);
        bufferId = URLDecoder.decode(bufferId);

        //从缓冲区中得到实际的内容
        ContentBufferHelper contentBufferHelper = ContentBufferHelper.getInstance(activity);
        ContentBufferHelper.BufferResult bufferResult = contentBufferHelper.getBuffer(bufferId, false);
        JSONArray mvlistJsonArray = ContentBufferHelper.getInstance(activity).getArray(bufferResult.getParams(), "mvList");

        //index处理，从1开始
        int index = bufferResult.getParams().getInteger("index") - 1;

        for (int i = 0; i < mvlistJsonArray.size(); i++) {
            Song mvSong = SongFactory.createSong(true);

            JSONObject jsonObj = (JSONObject) mvlistJsonArray.get(i);
            String videoUrl = jsonObj.getString("videoUrl");
            String videoName = jsonObj.getString("videoName");
            String interviewees = jsonObj.getString("interviewees");

            if (StringUtils.isEmpty(videoUrl)) {
                feCommFactory.callJs(0, "");
                return;
            }
            mvSong.toNet().setMvUrl(videoUrl);
            mvSong.toNet().setFileTitle(videoName);
            mvSong.toNet().setSinger(interviewees);

            mvSong.setSource(12);
            mvSong.toNet().setNetSongType(4);

            songs.add(mvSong);
        }
        listFactory.setSongs(4, songs);
        // The stored index was already reduced by one, so a negative value here means the page
        // sent 0 or less.
        MediaPlayerUtil.playMv(activity, songs.get(index >= 0 ? index : 0));
        feCommFactory.callJs(1, "");
    }

    /**
     * 播放空间
     */
    public static void gotoSpacePlay(String url, BoxWebViewLayout.FeComm feCommFactory, BaseFragmentActivity activity, String statfrom) {
        // Builds one song per entry of the buffered ids array and plays the entry at index. Here
        // index is 0-based and not clamped, so it must lie inside the array. type 1 gives an
        // MV-type song (net type 4) and type 0 an audio one (5). Any other type, or an empty
        // songID, sends 0 and plays nothing.
        logger.info("fe protocal gotoSpacePlay");
        ListFactory listFactory = activity.getVVApplication().getServiceFactory().getServiceProvider(ListFactory.class);
        List<Song> songs = new ArrayList<Song>();

        //解析avID
        int avIDIndex = url.indexOf("avID=");
        int callbackIndex = url.indexOf("callback=");

        String bufferId = url.substring(avIDIndex + new String("avID=").length(), callbackIndex - 1);
        bufferId = URLDecoder.decode(bufferId);

        //从缓冲区中得到实际的内容
        ContentBufferHelper contentBufferHelper = ContentBufferHelper.getInstance(activity);
        JSONObject jsonObj = contentBufferHelper.getBuffer(bufferId, false).getParams();

        JSONArray spacePlayJsonArray = ContentBufferHelper.getInstance(activity).getArray(jsonObj, "ids");
        int index = jsonObj.getInteger("index");

        for (int i = 0; i < spacePlayJsonArray.size(); i++) {
            Song mvSong = SongFactory.createSong(true);

            JSONObject js = (JSONObject) spacePlayJsonArray.get(i);
            String singerIconUrl = js.getString("singerIconUrl");
            String singerName = js.getString("singerName");
            String singerID = js.getString("singerID");
            String songName = js.getString("songName");
            String songId = js.getString("songID");
            int exFileType = js.getIntValue("exFileType");

            // Checked before any setter runs. An early return drops the partly built list, because
            // it is only a local variable.
            if (StringUtils.isEmpty(songId)) {
                feCommFactory.callJs(0, "");
                return;
            }

            int type = js.getIntValue("type");
            mvSong.toNet().setPhotoBig(singerIconUrl);
            mvSong.toNet().setSinger(singerName);
            mvSong.toNet().setSingerId(singerID);
            mvSong.toNet().setAVID(songId);
            mvSong.toNet().setFileTitle(songName);
            mvSong.toNet().setSource(13);
            mvSong.toNet().setExFileType(exFileType);
            if (type == 1) {
                mvSong.toNet().setNetSongType(4);
            } else if (type == 0) {
                mvSong.toNet().setNetSongType(5);
            } else {
                feCommFactory.callJs(0, "");
                return;
            }
            songs.add(mvSong);
        }
        listFactory.setSongs(5, songs);
        // The list is stored as list 5 and the chosen song, converted by SongConverter, as object
        // 1000 before playSong starts it with 100 and statfrom.
        listFactory.setObject(1000, SongConverter.convert(songs.get(index)));
        MediaPlayerUtil.playSong(activity, songs.get(index), 100, statfrom);
        feCommFactory.callJs(1, "");
    }

    /**
     * 分享
     */
    public static void gotoShare(String url, BoxWebViewLayout.FeComm feComm, Context context) {
        // The shareInfo JSON is cut out by position, from after shareInfo= (10 characters) to one
        // before callback=, decoded and parsed into ShareParams. Only when context is a
        // WebPageActivity are title, description, url, image and share type stored there. In any
        // other context nothing is stored, yet 1 is still sent. A parse error sends 0 with the
        // exception text.
        try {
            int jsonIndex = url.indexOf("shareInfo=");
            int callbackIndex = url.indexOf("callback=");
            String shareJson = url.substring(jsonIndex + 10, callbackIndex - 1);
            shareJson = URLDecoder.decode(shareJson);

            ShareParams shareInfoEntity = new ShareParams();
            JSONObject jsonObject = JSON.parseObject(shareJson);
            shareInfoEntity.parse(jsonObject);

            if (context instanceof WebPageActivity) {
                WebPageActivity wpa = (WebPageActivity) context;
                wpa.setShareInfo(shareInfoEntity.getTitle(), shareInfoEntity.getDescription(), shareInfoEntity.getUrl(), shareInfoEntity.getImage(), shareInfoEntity.getShareType());
            }

            feComm.callJs(1, "");
        } catch (Exception e) {
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * 旧房间入口，仅提示无法进入
     */
    public static void gotoRoom(String url, BoxWebViewLayout.FeComm feComm, BaseFragmentActivity activity) {
        // The toast uses duration 1, the value of Toast.LENGTH_LONG, and the page gets 1 although
        // nothing opened.
        try {
            ToastUtil.show(activity, ResourceUtil.getString(R.string.old_room_can_not_enter), 1);
            feComm.callJs(1, "");
        } catch (Exception e) {
            logger.error(e);
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * 进入K房间
     */
    public static void gotoKRoom(String url, BoxWebViewLayout.FeComm feComm, BaseFragmentActivity activity) {
        // roomInfo holds JSON with a nested roomInfo object, e.g. roomInfo containing roomId 12,
        // and that roomId is passed to KRoomLauncher.open. When ShowMaster reports an active live
        // room, it is left first through ActivityClassFilter.exitLiveRoom. A missing roomInfo
        // parameter sends 0 with pm error. A missing inner object or roomId throws, and the catch
        // sends 0 with the exception text.
        try {
            //房间信息
            String roomInfo = analysisParams(url).get("roomInfo");
            if (TextUtils.isEmpty(roomInfo)) {
                feComm.callJs(0, "pm error");
                return;
            }

            //如果当前在直播间，先退出
            if (hasLiveRoom()) {
                ActivityClassFilter.exitLiveRoom(activity);
            }

            //加载房间号
            ContentBufferHelper helper = ContentBufferHelper.getInstance(activity);
            JSONObject json = helper.parseJson(roomInfo);
            json = json.getJSONObject("roomInfo");
            long roomId = json.getInteger("roomId").intValue();
            String roomName = json.getString("roomName");

            KRoomLauncher.open(activity, roomId, null);
            feComm.callJs(1, "");
        } catch (Exception e) {
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * 加载歌单
     */
    public static void gotoMusicPlayer(BoxWebViewLayout.FeComm feComm, String url, BaseFragmentActivity activity) {
        // songListInfo holds JSON with listTye, index and an ids array. parseJson2SongList turns
        // the array into songs, which are stored as list 1, and the song at index is played as
        // music for listTye 0 or as an MV for 1. A null or empty list sends 0 with pm error. For
        // any other listTye the list is still stored but nothing plays, and 1 is sent.
        try {
            String songListInfo = analysisParams(url).get("songListInfo");
            if (TextUtils.isEmpty(songListInfo)) {
                feComm.callJs(0, "pm error");
                return;
            }
            ContentBufferHelper helper = ContentBufferHelper.getInstance(activity);
            JSONObject json = helper.parseJson(songListInfo);
            int listType = json.getInteger("listTye");
            int index = json.getInteger("index");
            List<Song> songs = parseJson2SongList(json.getJSONArray("ids"), listType);
            if (songs == null || songs.size() <= 0) {
                feComm.callJs(0, "pm error");
                return;
            }
            activity.getServiceProvider(ListFactory.class).setSongs(1, songs);
            // index is clamped into range: -3 plays the first song, and 99 in a 10-song list plays
            // the tenth.
            index = index < 0 ? 0 : index;
            index = index >= songs.size() ? songs.size() - 1 : index;
            Song song = songs.get(index);
            if (listType == 0) {//歌曲
                MediaPlayerUtil.playMusic(activity, song);
            } else if (listType == 1) {//MV
                MediaPlayerUtil.playMv(activity, song);
            }
            feComm.callJs(1, "");
        } catch (Exception e) {
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * Returns an empty list for a null or empty array, but null as soon as one entry lacks its
     * playable link, so callers must handle both. For listType 0 an entry needs fileOL, or else
     * accompanyLink, and becomes net type 5. For 1 it needs fileMV and becomes type 4. Other types
     * skip the check and keep NetSong's default type. Every song gets source 1, with artistID as
     * singer id and CDNPiclink1 as the big photo.
     */
    public static List<Song> parseJson2SongList(JSONArray jsonArray, int listType) {
        List<Song> songs = new ArrayList<Song>();
        if (jsonArray == null || jsonArray.size() <= 0) {
            return songs;
        }

        for (int i = 0; i < jsonArray.size(); i++) {
            NetSong song = new NetSong();

            JSONObject obj = jsonArray.getJSONObject(i);

            String fileMV = obj.getString("fileMV");
            String fileOL = obj.getString("fileOL");
            if (listType == 0) {//歌曲
                // fileOL is reassigned here, so setOLUrl below receives the accompaniment link
                // when fileOL was empty.
                if (StringUtils.isEmpty(fileOL)) {
                    logger.info("sug is song, but fileOL is emplty, try to get accompanyLink");
                    fileOL = obj.getString("accompanyLink");
                    if (StringUtils.isEmpty(fileOL)) {
                        logger.info("sug is song,but both fileOL and accompanyLink url is empty,return");
                        return null;
                    }
                }
                song.setNetSongType(5);
            } else if (listType == 1) {//MV
                if (StringUtils.isEmpty(fileMV)) {
                    logger.info("sug is mv, but mv url is empty, return");
                    return null;
                }
                song.setNetSongType(4);
            }
            String fileKSC = obj.getString("KSCLink");
            String accompanyLink = obj.getString("accompanyLink");
            String filePic = obj.getString("filePic");

            String name = obj.getString("name");
            String singerName = obj.getString("singerName");
            // getIntValue returns 0 for a missing key, so absent numeric fields become 0 instead
            // of failing.
            int vocalID = obj.getIntValue("vocalID");
            String singerID = obj.getString("artistID");
            int playNum = obj.getIntValue("playNum");
            String producer = obj.getString("producer");
            int priority = obj.getIntValue("priority");
            String pinYinInitial = obj.getString("pinYinInitial");
            String CDNPiclink1 = obj.getString("CDNPiclink1");
            String songID = obj.getString("songID");

            int accompaniment_state = obj.getIntValue("accompaniment_state");
            int original_state = obj.getIntValue("original_state");

            song.setAccompaniment_state(accompaniment_state);
            song.setOriginal_state(original_state);

            song.setKscUrl(fileKSC);
            song.setSongUrl(accompanyLink);
            song.setMvUrl(fileMV);
            song.setOLUrl(fileOL);
            song.setPhotoBig(CDNPiclink1);
            song.setFileTitle(name);
            song.setSinger(singerName);
            song.setVocalID(vocalID);
            song.setSource(1);
            song.setSingerId(singerID);
            song.setPlayNum(playNum);
            song.setProducer(producer);
            song.setPriority(priority);
            song.setPinYinName(pinYinInitial);
            song.setKscSongID(songID);
            songs.add(song);
        }
        return songs;
    }

    /**
     * True only when the current activity has a ShowMaster whose live id is non-zero. No current
     * activity, or no ShowMaster, gives false.
     */
    private static boolean hasLiveRoom() {
        BaseFragmentActivity topActivity = VVApplication.getApplicationLike().getCurrentActivity();
        if (topActivity == null) {
            return false;
        }
        ShowMaster master = topActivity.getServiceProvider(ShowMaster.class);
        if (master != null && master.getLiveId() != 0) {
            logger.info("BackToAnchor will return");
            return true;
        }
        return false;
    }

    /**
     * 加载我的房间
     */
    public static void openMyRoom(BoxWebViewLayout.FeComm feComm, BaseFragmentActivity activity) {
        // A second call inside DensityUtil's fast double-click window returns without answering
        // the page. Logged-out users are sent to login and logged-in users to their room; both
        // paths send 1, and only an exception sends 0.
        try {
            if (DensityUtil.isFastDoubleClick()) {
                return;
            }
            LoginManager loginManager = activity.getVVApplication().getServiceFactory().getServiceProvider(LoginManager.class);
            if (!loginManager.hasAnyUserLogin()) {
                gotoLogin(activity);
            } else {
                MediaPlayerUtil.openMyRoom(activity);
            }
            feComm.callJs(1, "");
        } catch (Exception e) {
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * 加载房间广场
     */
    public static void gotoRoomSquare(BoxWebViewLayout.FeComm feComm, BaseFragmentActivity activity) {
        // Sends 1 once ActivityClassRegistry.openRoomSquare returns, or 0 with the exception text
        // if it throws.
        try {
            ActivityClassRegistry.openRoomSquare(activity);
            feComm.callJs(1, "");
        } catch (Exception e) {
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * Logged-out users go to login. Otherwise liveID is parsed as a long and the live room is
     * entered from the current top activity with source 7. A missing or non-numeric liveID makes
     * Long.parseLong throw NumberFormatException, which sends 0 with its text. Both navigation
     * paths send 1.
     */
    public static void enterLiveRoom(String url, BoxWebViewLayout.FeComm feComm, BaseFragmentActivity activity) {
        try {
            LoginManager loginManager = activity.getVVApplication().getServiceFactory().getServiceProvider(LoginManager.class);

            if (!loginManager.hasAnyUserLogin()) {
                gotoLogin(activity);
            } else {
                Map<String, String> params = analysisParams(url);
                long liveID = Long.parseLong(params.get("liveID"));
                ActivityClassFilter.enterLiveRoom(VVApplication.getApplicationLike().getCurrentActivity(), liveID, 7);
            }
            feComm.callJs(1, "");
        } catch (Exception e) {
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * familyID must be a numeric parameter, and fromurl falls back to an empty string. A parse
     * failure sends 0 with the exception text.
     */
    public static void enterFamilyHome(BoxWebViewLayout.FeComm feComm, String url, BaseFragmentActivity activity) {
        try {
            Map<String, String> params = analysisParams(url);
            long familyID = Long.parseLong(params.get("familyID"));
            String fromurl = params.containsKey("fromurl") ? params.get("fromurl") : "";
            FamilyNavigator.openFamilyHome(activity, familyID, fromurl);
            feComm.callJs(1, "");
        } catch (Exception e) {
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * Needs objectType, objectID and url in the query, otherwise it sends 0. The link, the isTalk
     * flag and the target and sharing users go into SharedCache before the destination opens:
     * objectType 1 enters a live room, 2 opens a K room, and 3 plays through gotoSpacePlay with
     * the same url. Any other type opens nothing but still sends 1. objectID must be numeric;
     * Long.parseLong is not guarded here, so a bad value throws to the caller.
     */
    public static void enterLiveRoomPlayerAndAlert(BoxWebViewLayout.FeComm feCommFactory, String url, BaseFragmentActivity activity, String statfrom) {
        if (TextUtils.isEmpty(url)) {
            feCommFactory.callJs(0, "");
        } else {
            Map<String, String> params = analysisParams(url);

            String objectType = params.get("objectType");
            String objectID = params.get("objectID");
            String linkUrl = params.get("url");
            String isTalk = params.get("isTalk");
            String targetUserID = params.get("targetUserID");
            String targetUserName = params.get("targetUserName");
            String shareUserID = params.get("shareUserID");
            String shareUserName = params.get("shareUserName");

            if (TextUtils.isEmpty(objectType) || TextUtils.isEmpty(objectID) || TextUtils.isEmpty(linkUrl)) {
                feCommFactory.callJs(0, "");
                return;
            }
            long targetID = Long.parseLong(objectID);

            if ("1".equals(objectType)) {
                SharedCache.put("data_key_cache_url1", linkUrl);
                SharedCache.put("data_key_cache_need_message1", isTalk);
                SharedCache.put("data_key_cache_target_userid2", targetUserID);
                SharedCache.put("data_key_cache_target_user_name2", targetUserName);
                SharedCache.put("data_key_cache_share_userid2", shareUserID);
                SharedCache.put("data_key_cache_shareusername2", shareUserName);
                ActivityClassFilter.enterLiveRoom(VVApplication.getApplicationLike().getCurrentActivity(), targetID, 7);
            } else if ("2".equals(objectType)) {
                SharedCache.put("data_key_cache_url2", linkUrl);
                SharedCache.put("data_key_cache_need_message2", isTalk);
                SharedCache.put("data_key_cache_target_userid2", targetUserID);
                SharedCache.put("data_key_cache_target_user_name2", targetUserName);
                SharedCache.put("data_key_cache_share_userid2", shareUserID);
                SharedCache.put("data_key_cache_shareusername2", shareUserName);
                KRoomLauncher.open(activity, targetID, null);
            } else if ("3".equals(objectType)) {
                SharedCache.put("data_key_cache_url3", linkUrl);
                SharedCache.put("data_key_cache_need_message3", isTalk);
                gotoSpacePlay(url, feCommFactory, activity, statfrom);
            }

            feCommFactory.callJs(1, "");
        }
    }

    /**
     * 登录
     */
    public static void clientLogin(BaseFragmentActivity activity, BaseWebActivity.ActivityResultListener listener) {
        // Inside a BaseWebActivity the listener is set before login starts, so it is in place when
        // the result with request code 3000 comes back. In any other activity login still starts
        // but no listener is attached.
        if (activity instanceof BaseWebActivity) {
            ((BaseWebActivity) activity).setResultListener(listener);
        }

        ActivityUtil.gotoLoginForResult(activity, 3000);
    }

    /**
     * Starts login without a request code, so nothing is told when it finishes.
     */
    private static void gotoLogin(BaseFragmentActivity activity) {
        ActivityUtil.gotoLogin(activity);
    }

    /**
     * 去直播
     */
    public static void gotoLive(BoxWebViewLayout.FeComm feComm, BaseFragmentActivity activity) {
        // Same login gate as openMyRoom but without the double-click guard. Logged-in users start
        // live streaming through MediaPlayerUtil.startLive, and both paths send 1.
        try {
            LoginManager loginManager = activity.getVVApplication().getServiceFactory().getServiceProvider(LoginManager.class);
            if (!loginManager.hasAnyUserLogin()) {
                gotoLogin(activity);
            } else {
                MediaPlayerUtil.startLive(activity);
            }
            feComm.callJs(1, "");
        } catch (Exception e) {
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * 充值音币
     */
    public static void gotoBuyMusicMoney(BoxWebViewLayout.FeComm feComm, BaseFragmentActivity activity) {
        // A missing user record or user id 0 counts as logged out. Otherwise the Conf.getMyAccount
        // page opens through WebPageActivity.openWebPageWithRequest with arguments "", true and
        // 10, and both paths send 1.
        try {
            LoginManager loginManager = activity.getVVApplication().getServiceFactory().getServiceProvider(LoginManager.class);
            UserInfo userInfo = loginManager.queryUserInfo();
            if (userInfo == null || userInfo.getUserId() == 0) {
                gotoLogin(activity);
            } else {
                WebPageActivity.openWebPageWithRequest(activity, activity.getServiceProvider(Conf.class).getMyAccount(), "", true, 10);
            }
            feComm.callJs(1, "");
        } catch (Exception e) {
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * 购买会员
     */
    public static void gotoBuyVIP(BoxWebViewLayout.FeComm feComm, BaseFragmentActivity activity) {
        // The login test uses the string user id, treating null, empty and "0" as logged out. Then
        // BuyVipActivity launches with the numeric id and the source myMember.
        try {
            LoginManager loginManager = activity.getVVApplication().getServiceFactory().getServiceProvider(LoginManager.class);
            UserInfo userInfo = loginManager.queryUserInfo();
            if (userInfo == null || TextUtils.isEmpty(userInfo.getStringUserId()) || "0".equals(userInfo.getStringUserId())) {
                gotoLogin(activity);
            } else {
                BuyVipActivity.launch(activity, Long.valueOf(userInfo.getUserId()), "myMember");
            }
            feComm.callJs(1, "");
        } catch (Exception e) {
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * Same login test as gotoBuyMusicMoney. GiveVipActivity launches with 0, null and myMember.
     * This handler has no FeComm and answers nothing.
     */
    public static void gotoGiveVip(BaseFragmentActivity activity) {
        LoginManager loginManager = activity.getVVApplication().getServiceFactory().getServiceProvider(LoginManager.class);
        UserInfo userInfo = loginManager.queryUserInfo();
        if (userInfo == null || userInfo.getUserId() == 0) {
            gotoLogin(activity);
        } else {
            GiveVipActivity.launch(activity, 0, null, "myMember");
        }
    }

    /**
     * 打开我的收益页面
     */
    public static void openMyEarningsPage(BoxWebViewLayout.FeComm feComm, BaseFragmentActivity activity) {
        // Logged out: login starts and the page gets 1. Logged in: MyProfitActivity starts for
        // result with request code 1008 and no answer is sent, so the page hears back only on the
        // login path.
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        //判断是否登陆
        if (!loginManager.hasAnyUserLogin()) {
            ActivityUtil.gotoLogin(activity);
            feComm.callJs(1, "");
        } else {
            Intent intent = new Intent(activity, MyProfitActivity.class);
            activity.startActivityForResult(intent, 1008);
        }
    }

    /**
     * Without a dismiss operation it finishes only the hosting activity. With navigationOperation
     * dismiss it closes every page registered in WebViewPage and leaves act running. Returns false
     * only for a null act.
     */
    public static boolean closeCurrentBrowser(BaseFragmentActivity act, String json) {
        if (act == null) {
            return false;
        }
        boolean systemDismiss = WebViewHelper.closeNavigationOperationIsDismiss(json);
        if (!systemDismiss) {
            act.finish();
        } else {
            WebViewPage.getInstance().closeAll();
        }
        return true;
    }

    /**
     * 兑换页面
     */
    public static void gotoExchange(BoxWebViewLayout.FeComm feComm, BaseFragmentActivity activity) {
        // Sends 1 once startActivity returns. If ExchangeActivity is not declared, startActivity
        // throws ActivityNotFoundException and 0 is sent with its text.
        try {
            Intent intent = new Intent(activity, ExchangeActivity.class);
            activity.startActivity(intent);
            feComm.callJs(1, "");
        } catch (Exception e) {
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * 获取权限后打开图片选择
     */
    public static void openUploadCoverimg(final BoxWebViewLayout.FeComm feComm, final BaseFragmentActivity activity, final int type) {
        // The gallery opens with the given type only inside runWithPermission's callback, that is,
        // after the permission step has passed.
        PermissionConstants.getInstance().runWithPermission(() -> {
            PhotoSelector.with(activity).openGallery(activity, type);
        });
    }

    /**
     * 打开新的网页
     */
    public static void openNewBrowser(String url, BoxWebViewLayout.FeComm feComm, BaseFragmentActivity activity) {
        // Opens the url parameter in a WebPageActivity titled with the title parameter. shareType
        // chooses the last argument: a digit-only value other than 0 gives 1, and anything else,
        // including absence, gives -1. So shareType=5 gives 1, while shareType=0 and shareType=abc
        // give -1. A digit string too long for an int throws NumberFormatException, which sends 0.
        try {
            Map<String, String> params = analysisParams(url);
            String link = params.get("url");
            String shareType = params.get("shareType");
            WebPageActivity.openWebPageWithRequest(activity, link, params.get("title"), true,
                    !TextUtils.isEmpty(shareType) && TextUtils.isDigitsOnly(shareType) && Integer.valueOf(shareType).intValue() != 0 ? 1 : -1);
            feComm.callJs(1, "");
        } catch (Exception e) {
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * Takes title, url and type by position, so the string must list title=, url= and type= in
     * that order, with callback= last if present; each value is URL-decoded after it is cut out.
     * Without callback= the type runs to the end of the string. type 2 becomes show type 3 and
     * every other number passes unchanged, so type=1 stays 1. A non-numeric type or markers out of
     * order throw, and 0 is sent.
     */
    public static void openNewWebPage(String url, BoxWebViewLayout.FeComm feComm, BaseFragmentActivity activity) {
        try {
            int titleIndex = url.indexOf("title=");
            int urlIndex = url.indexOf("url=");
            int typeIndex = url.indexOf("type=");
            int callbackIndex = url.indexOf("callback=");
            // 6, 4 and 5 are the lengths of title=, url= and type=. Each end index sits one before
            // the next marker to drop the separator.
            String title = URLDecoder.decode(url.substring(titleIndex + 6, urlIndex - 1));
            String pageUrl = URLDecoder.decode(url.substring(urlIndex + 4, typeIndex - 1));
            String type;
            if (callbackIndex == -1) {
                type = URLDecoder.decode(url.substring(typeIndex + 5));
            } else {
                type = URLDecoder.decode(url.substring(typeIndex + 5, callbackIndex - 1));
            }
            int typeValue = Integer.valueOf(type);
            int showType = typeValue == 2 ? 3 : typeValue;
            RecorderLauncher.openWebPage(new RecorderRequest(activity, title, pageUrl, showType));
            feComm.callJs(1, "");
        } catch (Exception e) {
            feComm.callJs(0, e.toString());
        }
    }

    /**
     * 文字分享
     */
    public static void startVvshareTx(final BoxWebViewLayout.FeComm comm, BaseFragmentActivity activity, final String url) {
        // valueJson carries type, txt and activeurl. type 1 to 4 choose the target, and any other
        // value keeps the WEIXIN default; getOpenAPIType agrees for 1 to 4 only, so type 5 here
        // stays WEIXIN. The text goes through gotoShareToThirdNotShareUI with share type 99997 and
        // source h5page. The page gets 1 as soon as that call returns, not when sharing finishes.
        try {
            Map<String, String> params = analysisParams(url);
            String valueJson = params.get("valueJson");
            JSONObject shareInfo = JSON.parseObject(valueJson);
            int type = shareInfo.getIntValue("type");
            String txt = shareInfo.getString("txt");
            String activeurl = shareInfo.getString("activeurl");
            OpenAPIType openAPIType = OpenAPIType.WEIXIN;
            if (type == 1) {
                openAPIType = OpenAPIType.WEIXIN;
            } else if (type == 2) {
                openAPIType = OpenAPIType.WEIXIN_CIRCLE;
            } else if (type == 3) {
                openAPIType = OpenAPIType.QQ;
            } else if (type == 4) {
                openAPIType = OpenAPIType.QZONE;
            }
            VVMusicShareUtils.gotoShareToThirdNotShareUI(activity, openAPIType, 99997, txt, "", "", activeurl, "", "h5page");
            comm.callJs(1, "");
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            comm.callJs(0, "");
        }
    }

    /**
     * Returns false after starting login when nobody is logged in, otherwise true. Page type 6 or
     * 7 shares inside the app: objectType 1 as a song through webShareSong, objectType 8 with its
     * own user fields, and anything else as a plain bundle. Type 1 or 2 with objectType 1 shares a
     * song to the matching external target. Every other case shares a page bundle externally, with
     * type 33 when url matches REGEX_ARTICLE and 0 otherwise.
     */
    public static boolean performStartvvshare(BaseFragmentActivity baseFragmentActivity, JSONObject args) {
        VVApplication application = baseFragmentActivity.getVVApplication();
        LoginManager loginManager = application.getServiceFactory().getServiceProvider(LoginManager.class);
        if (!loginManager.hasAnyUserLogin()) {
            gotoLogin(baseFragmentActivity);
            return false;
        }
        int jC_type = args.getIntValue("type");
        String title = args.getString("title");//分享的消息模板
        String titleSub = args.getString("subTitle");
        String url = args.getString("url");
        String activeurl = args.getString("activeurl");//统计
        String image = args.getString("image");
        String shareMiniPath = args.getString("path");//小程序路径
        int jC_objectType = 0;

        // getIntValue throws for a value that is not a number. The catch keeps objectType 0, which
        // getObjectType maps to 26.
        try {
            jC_objectType = args.getIntValue("objectType");
        } catch (Exception e) {
            logger.error("VVMusicGetStartVvShareHandle , " + Log.getStackTraceString(e));
        }
        String jC_objectID = args.getString("objectId");
        String jC_toUserID = args.getString("toUserID");
        String jC_objectJson = args.getString("objectJson");
        int objectType = getObjectType(jC_objectType);
        // Only the last route reads this value; the first two derive their targets from jC_type
        // directly.
        OpenAPIType openAPIType = getOpenAPIType(jC_type);
        if (jTypeIsVVFriend(jC_type)) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", objectType);
            bundle.putString("title", title);
            bundle.putString("title_sub", titleSub);
            bundle.putString("url", url);
            bundle.putString("stat_share_activeurl", activeurl);
            bundle.putString("image", image);
            bundle.putString("objectID", jC_objectID);
            // userId holds the target user from toUserID here. The objectType 8 case below
            // replaces it with the page's userID and moves toUserID to createID.
            bundle.putString("userId", jC_toUserID);
            if (!TextUtils.isEmpty(jC_objectJson)) {
                bundle.putString("object_json", jC_objectJson);
            }
            OpenAPIType _type = OpenAPIType.VV_FRIEND;
            if (jC_type == 7) {
                _type = OpenAPIType.VV_CIRCLE;
            }

            // objectType 8 here is getObjectType's result for page objectType 1. The song is
            // rebuilt from objectJson and shared with _type, and the bundle built above is not
            // used.
            if (objectType == 8) {//分享歌曲
                webShareSong(baseFragmentActivity, jC_objectJson, _type, args);
                return true;
            }
            // 20 is getObjectType's result for page objectType 8. The bundle's type is set to 20
            // again, and two stat fields are added before the share.
            if (objectType == 20) {
                bundle.putString("userId", args.getString("userID"));
                bundle.putString("createID", jC_toUserID);
                bundle.putInt("type", 20);
                //统计
                bundle.putString("stat_share_type", "selfBuiltGame");
                bundle.putString("stat_share_from", "match");
            }
            VVMusicShareUtils.gotoDirectShareToVVPlatform(baseFragmentActivity, bundle, _type);
        } else if (jTypeIsWeiXin(jC_type) && shareTypeIsWork(objectType)) {
            OpenAPIType _type = OpenAPIType.WEIXIN;
            webShareSong(baseFragmentActivity, jC_objectJson, jC_type == 2 ? OpenAPIType.WEIXIN_CIRCLE : _type, args);
        } else {
            Bundle bundle = new Bundle();
            int type = 0;
            if (isArticleByUrl(url)) {
                type = 33;
            }
            bundle.putInt("type", type);
            bundle.putString("title", title);
            bundle.putString("title_sub", titleSub);
            bundle.putString("url", url);
            bundle.putString("image", image);
            bundle.putString("shareMiniPath", shareMiniPath);
            //统计
            bundle.putString("stat_share_from", "h5page");
            bundle.putString("stat_share_activeurl", activeurl);
            VVMusicShareUtils.gotoShareToThirdNotShareUI(baseFragmentActivity, openAPIType, bundle);
        }
        return true;
    }

    /**
     * 1 to 5 and 7 to 10 map to specific targets; 6 and every other value fall back to WEIXIN, the
     * same as 1. performStartvvshare never relies on 6 here, because type 6 takes the in-app route
     * before this result is read.
     */
    @NonNull
    public static OpenAPIType getOpenAPIType(int itype) {
        OpenAPIType openAPIType = OpenAPIType.WEIXIN;
        if (itype == 1) {
            openAPIType = OpenAPIType.WEIXIN;
        } else if (itype == 2) {
            openAPIType = OpenAPIType.WEIXIN_CIRCLE;
        } else if (itype == 3) {
            openAPIType = OpenAPIType.QQ;
        } else if (itype == 4) {
            openAPIType = OpenAPIType.QZONE;
        } else if (itype == 5) {
            openAPIType = OpenAPIType.WEIXIN_MINI;//微信小程序
        } else if (itype == 7) {
            openAPIType = OpenAPIType.VV_CIRCLE;//vv朋友圈
        } else if (itype == 8) {
            openAPIType = OpenAPIType.SINA_WEIBO;//微博
        } else if (itype == 9) {
            openAPIType = OpenAPIType.FACEBOOK;
        } else if (itype == 10) {
            openAPIType = OpenAPIType.LINE;
        }
        return openAPIType;
    }

    /**
     * 利用h5分享图片
     */
    public static void startVVshareImg(final BaseFragmentActivity baseActivity, final BoxWebViewLayout.FeComm comm, String url) {
        // Reads base64, url, type and activeurl and passes them to vvShareImg, which sends 1 or 0
        // itself. Only a failure before that, such as a missing or non-numeric type that makes
        // Integer.valueOf throw, sends 2 here.
        try {
            Map<String, String> params = analysisParams(url);
            String base64 = params.get("base64");
            String shareurl = params.get("url");
            int itype = Integer.valueOf(params.get("type"));
            String activeurl = params.get("activeurl");
            vvShareImg(baseActivity, base64, itype, shareurl, activeurl, null, comm);
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            comm.callJs(2, "");
        }
    }

    /**
     * Builds a song from objectJson, sets its user id from userID (0 when missing) and takes the
     * share bundle with source h5page. For WEIXIN and WEIXIN_CIRCLE the page's title, subtitle and
     * image are applied through rebuildSongInfo before sharing; other targets use the in-app song
     * share. The bundle is taken before rebuildSongInfo runs, so it reflects the song as parsed.
     * Bad JSON is logged and shown as a parameter-error toast, and the caller is not told.
     */
    public static void webShareSong(BaseFragmentActivity baseFragmentActivity, String jC_objectJson, OpenAPIType openAPIType, JSONObject args) {
        logger.infoFormat("webShareSong() shareToThird openAPIType=%s,objectJson=%s", openAPIType, jC_objectJson);
        try {
            Song song = SongFactory.createSong(true);
            JSONObject json = JSON.parseObject(jC_objectJson);
            SongJsonUtil.fillFromJson(song, json);
            song.setUserId(json.getLongValue("userID"));
            Bundle bundle = song.toShareBundle("h5page");
            if (openAPIType == OpenAPIType.WEIXIN || openAPIType == OpenAPIType.WEIXIN_CIRCLE) {
                rebuildSongInfo(args, song);
                VVMusicShareUtils.gotoShareToThirdNotShareUI(baseFragmentActivity, openAPIType, song, bundle);
            } else {
                VVMusicShareUtils.gotoDirectShareSongToVVPlatform(baseFragmentActivity, song, bundle, openAPIType);
            }
        } catch (Exception e) {
            logger.error("webShareSong objectJson error >>>>> " + Log.getStackTraceString(e));
            ToastUtil.showResource(R.string.share_params_error);
        }
    }

    /**
     * 根据shareinfo 重新赋值到song
     *
     * @param args
     * @param song
     */
    private static void rebuildSongInfo(JSONObject args, Song song) {
        // Only non-empty values overwrite: title replaces the file title, subTitle the singer and
        // image the cover. JSON with only a title therefore changes only the title.
        String title = args.getString("title");//分享的消息模板
        String titleSub = args.getString("subTitle");
        String image = args.getString("image");
        if (!StringUtils.isEmpty(title)) {
            song.setFileTitle(title);
        }
        if (!StringUtils.isEmpty(titleSub)) {
            song.setSinger(titleSub);
        }
        if (!StringUtils.isEmpty(image)) {
            song.toNet().setCoverUrl(image);// 封面
        }
    }

    /**
     * Whole-string regex match against REGEX_LOTTERY; an empty url gives false.
     */
    public static boolean isLotteryByUrl(String cUrl) {
        if (StringUtils.isEmpty(cUrl)) {
            return false;
        }
        return cUrl.matches(REGEX_LOTTERY);
    }

    /**
     * performStartvvshare uses a true result to give the external share bundle type 33.
     */
    public static boolean isArticleByUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        return url.matches(REGEX_ARTICLE);
    }

    /**
     * True when the url matches any one of eleven content patterns. Every branch sets true, so the
     * order only affects how many patterns are tried.
     */
    public static boolean isMatchContentByUrl(String url) {
        boolean result = false;
        if (StringUtils.isEmpty(url)) {
            return result;
        }
        if (url.matches(REGEX_ROOM)) {
            result = true;
        } else if (url.matches(REGEX_LIVE)) {
            result = true;
        } else if (url.matches(REGEX_ALBUM)) {
            result = true;
        } else if (url.matches(REGEX_DYNAMIC)) {
            result = true;
        } else if (url.matches(REGEX_VIDEO)) {
            result = true;
        } else if (url.matches(REGEX_FAMILY)) {
            result = true;
        } else if (url.matches(REGEX_ZONE)) {
            result = true;
        } else if (url.matches(REGEX_SVIDEO)) {
            result = true;
        } else if (url.matches(REGEX_GROUP)) {
            result = true;
        } else if (url.matches(REGEX_TOPIC)) {
            result = true;
        } else if (url.matches(REGEX_LIVE_SCREEN_RECORDING)) {
            result = true;
        }
        return result;
    }

    public static boolean isMatchByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.matches(REGEX_ACTIVITE_MATCH);
    }

    public static boolean isFamilyMatchByUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        return url.matches(URL_FAMILY_ACTIVITY);
    }

    /**
     * 音乐作品相关链接true
     *
     * @param url
     * @return
     */
    public static boolean isMatchMusicByUrl(String url) {
        // True when the url fully matches one of three work patterns: REGEX_WORK, REGEX_MVBOX or
        // REGEX_RESINGER.
        boolean result = false;
        if (StringUtils.isEmpty(url)) {
            return result;
        }
        if (url.matches(REGEX_WORK)) {
            result = true;
        } else if (url.matches(REGEX_MVBOX)) {
            result = true;
        } else if (url.matches(REGEX_RESINGER)) {
            result = true;
        }
        return result;
    }

    /**
     * 查看用户信息
     *
     * @param callback
     * @param baseActivity
     * @param url          userID 被查看的用户ID, liveID 直播ID, anchorID 主播ID,
     *                     toLiveID 被查看用户直播间ID, userName 被查看的用户名称
     */
    public static void openUserInfo(BoxWebViewLayout.FeComm callback, BaseFragmentActivity baseActivity, String url) {
        // userID, liveID and anchorID are required numbers; a missing or non-numeric one throws
        // and sends 0. toLiveID is optional, and userName is read only when toLiveID is non-zero,
        // so otherwise it stays empty. For other users the card shows only while ShowMaster has a
        // live id; outside a live room nothing shows, yet 1 is sent. A fast second call returns
        // without an answer.
        if (DensityUtil.isFastDoubleClick()) {
            return;
        }
        try {
            Map<String, String> params = analysisParams(url);
            String userID = params.get("userID");
            String liveID = params.get("liveID");
            String anchorID = params.get("anchorID");
            long uid = Long.parseLong(userID);
            long lid = Long.parseLong(liveID);
            long aid = Long.parseLong(anchorID);
            long toLiveID = 0;
            String userName = "";
            String s_toLiveID = params.get("toLiveID");
            if (!TextUtils.isEmpty(s_toLiveID)) {
                toLiveID = Long.parseLong(s_toLiveID);
                if (toLiveID != 0) {
                    userName = params.get("userName");
                    userName = userName == null ? "" : userName;
                }
            }
            //匿名用户直接不弹窗
            if (uid == 4) {
                AnonymousAudienceInfoCardDialog.showDialog(baseActivity.getSupportFragmentManager());
            } else {
                ShowMaster showMaster = baseActivity.getServiceProvider(ShowMaster.class);
                if (showMaster.getLiveId() != 0) {//直播间才弹窗
                    UserInfoCardDialog mUserCardDialogFragment = new UserInfoCardDialog();
                    mUserCardDialogFragment.setFragmentManager(baseActivity.getSupportFragmentManager());
                    mUserCardDialogFragment.show(uid, lid, aid, toLiveID, userName);
                }
            }
            callback.callJs(1, "");
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            callback.callJs(0, "");
        }
    }

    /**
     * Like openUserInfo, but only userID is needed and there is no double-click guard. The card
     * shows only while KShowMaster has a non-zero room id and is wired to that master's show view;
     * otherwise nothing shows and 1 is still sent.
     */
    public static void openKRoomUserInfo(BoxWebViewLayout.FeComm callback, BaseFragmentActivity activity, String url) {
        try {
            Map<String, String> params = analysisParams(url);
            String userID = params.get("userID");
            long uid = Long.parseLong(userID);
            //匿名用户直接不弹窗
            if (uid == 4) {
                AnonymousAudienceInfoCardDialog.showDialog(activity.getSupportFragmentManager());
            } else {
                KShowMaster showMaster = activity.getServiceProvider(KShowMaster.class);
                if (showMaster.getRoomID() != 0) {//K房间才弹窗
                    new UserCardDialogHelper.Builder(activity.getSupportFragmentManager())
                            .setUserId(uid)
                            .setShowView(showMaster.getIShowView())
                            .build()
                            .show();
                }
            }
            callback.callJs(1, "");
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            callback.callJs(0, "");
        }
    }

    /**
     * 打开礼物弹窗
     */
    public static void openLiveGiftDialog(BoxWebViewLayout.FeComm callback) {
        // Posts ShowEvent type 9 through EventBusManager. A 1 means the event was posted, not that
        // a dialog appeared.
        try {
            postLiveShowEvent(9);
            callback.callJs(1, "");
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            callback.callJs(0, "");
        }
    }

    /**
     * 打开k房礼物弹窗
     */
    public static void openKRoomGiftDialog(BoxWebViewLayout.FeComm callback) {
        // Same as openLiveGiftDialog, but the code 9 travels as EventMessage.what on EventBus
        // through postRoomShowEvent.
        try {
            postRoomShowEvent(9);
            callback.callJs(1, "");
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            callback.callJs(0, "");
        }
    }

    /**
     * Posts on EventBusManager, the bus used for live-room ShowEvents. postRoomShowEvent uses a
     * different bus.
     */
    public static void postLiveShowEvent(int showEvent) {
        ShowEvent event = new ShowEvent();
        event.eventType = showEvent;
        EventBusManager.getInstance().post(event);
    }

    /**
     * Posts on EventBus with the code in EventMessage.what and no payload.
     */
    public static void postRoomShowEvent(int showEvent) {
        EventMessage eventMessage = new EventMessage();
        eventMessage.what = showEvent;
        EventBus.getInstance().post(eventMessage);
    }

    /**
     * Parses positionX and an optional time and posts them as a PositionInfo with the event code.
     * A missing positionX becomes 0 and a missing time stays -1, so JSON with only positionX 30
     * posts (30, -1). Returns false for empty input or unparsable JSON, and true once posted.
     */
    public static boolean postRoomShowEventWithData(int showEvent, String param) {
        if (StringUtils.isEmpty(param))
            return false;

        try {
            JSONObject json = JSON.parseObject(param);
            int x = json.getIntValue("positionX");
            int y = -1;

            if (json.containsKey("time")) {
                y = json.getIntValue("time");
            }

            logger.info("postRoomShowEventWithData eventCode " + showEvent + ",positionX " + x + ",time" + y);

            EventMessage eventMessage = new EventMessage();
            eventMessage.what = showEvent;
            eventMessage.obj = new EventMessage.PositionInfo(x, y);
            EventBus.getInstance().post(eventMessage);

            return true;
        } catch (Exception e) {
            logger.error(e.getMessage());
            logger.error(e);
        }

        return false;
    }

    /**
     * 刷新鲜花数
     *
     * @param callback
     * @param activity
     * @param url
     */
    public static void refreshFlowerCount(BaseFragmentActivity activity, BoxWebViewLayout.FeComm callback, String url) {
        // Asks GiftMaster to reload account info with a null listener and sends 1 without waiting,
        // because there is no result to wait for.
        GiftMaster master = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
        master.getAccountInfo(null);
        callback.callJs(1, "");
    }

    /**
     * 关闭原生音频
     *
     * @param callback
     */
    public static void closeNativeAudio(BoxWebViewLayout.FeComm callback) {
        // Stops the global song-list player; 0 is sent only if stop throws.
        try {
            GlobalSongListManager.getInstance().stop();
            callback.callJs(1, "");
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            callback.callJs(0, "");
        }
    }

    /**
     * 去听歌页面
     */
    public static boolean gotoListen(String url) {
        // url holds JSON such as fromUrl set to a page address. fromUrl, which may be null, goes
        // to MediaPlayerUtil.gotoListen with 0. Returns false when there is no current activity,
        // for empty input or for bad JSON.
        BaseFragmentActivity topActivity = VVApplication.getApplicationLike().getCurrentActivity();
        if (topActivity == null) {
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            JSONObject json = JSON.parseObject(url);
            String fromUrl = json.getString("fromUrl");

            MediaPlayerUtil.gotoListen(topActivity, 0, fromUrl);
            return true;
        } catch (Exception e) {
            logger.error(e.getStackTrace());
        }

        return false;
    }

    /**
     * 去话题页
     */
    public static boolean gotoTopic(String url) {
        // url holds JSON with topicID and tab. topicID must be numeric: Long.parseLong of a
        // missing or bad id throws, and the method returns false after logging.
        BaseFragmentActivity topActivity = VVApplication.getApplicationLike().getCurrentActivity();
        if (topActivity == null) {
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            JSONObject json = JSON.parseObject(url);
            String topicID = json.getString("topicID");
            String tab = json.getString("tab");

            TopicHomepageActivity.startWithTab(topActivity, Long.parseLong(topicID), tab);
            return true;
        } catch (Exception e) {
            logger.error(e.getStackTrace());
        }

        return false;
    }

    /**
     * 去隐身访问页
     */
    public static boolean gotoStealthAccess(String url) {
        // A fast repeat returns false. Any exception while starting the settings screen from the
        // current activity is logged and also gives false.
        if (DensityUtil.isFastDoubleClick()) {
            return false;
        }
        try {
            SettingsStealthAccessActivity.start(VVApplication.getApplicationLike().getCurrentActivity());
            return true;
        } catch (Exception e) {
            logger.error(e);
        }

        return false;
    }

    /**
     * 跳转首页
     */
    public static boolean openHomePage(String url) {
        // type chooses the destination: 1 home attention, 2 the recommend tab, 3 the K-room tab, 4
        // the live tab, 5 hot ranking, 6 the music box and 7 the chat room. Other types do nothing
        // but return true. Bad JSON is only logged and leaves type at 0, so the call still returns
        // true when there is a current activity.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        JSONObject json;
        int type = 0;
        int tab = 1;
        try {
            json = JSON.parseObject(url);
            type = json.getIntValue("type");
            if (json.containsKey("tab")) {
                tab = json.getIntValue("tab");
            }
        } catch (Exception e) {
            logger.error(e.getStackTrace());
        }
        BaseFragmentActivity topActivity = VVApplication.getApplicationLike().getCurrentActivity();
        if (topActivity == null) {
            return false;
        }
        switch (type) {
            case 1:
                jumpToHomeAttention(topActivity, false);
                break;
            case 2:
                jumpToHomePage(topActivity, HomeActivity.PageType2.getRecommendType());
                break;
            case 3:
                gotoHomeKroom(topActivity);
                break;
            case 4:
                gotoHomeLive(topActivity);
                break;
            case 5:
                HomeHotRankingActivity.start(topActivity);
                break;
            case 6:
                MusicBoxType musicBoxType = MusicBoxType.MUSIC_BOX_TYPE_SONG;
                // tab matters only for type 6 and defaults to 1 when absent. 2 selects the speech
                // box, and 0, 1, 3 or any other value keep the song box.
                switch (tab) {
                    case 0:
                        musicBoxType = MusicBoxType.MUSIC_BOX_TYPE_SONG;
                        break;
                    case 1:
                        musicBoxType = MusicBoxType.MUSIC_BOX_TYPE_SONG;
                        break;
                    case 2:
                        musicBoxType = MusicBoxType.MUSIC_BOX_TYPE_SPEECH;
                        break;
                    case 3:
                        musicBoxType = MusicBoxType.MUSIC_BOX_TYPE_SONG;
                        break;
                }
                // A null or empty last page name is passed as an empty string.
                MusicBoxLauncher.Starter.open(topActivity, TextUtils.isEmpty(topActivity.getLastPageName()) ? "" : topActivity.getLastPageName(), musicBoxType);
                break;
            case 7:
                gotoHomeChatRoom(topActivity);
                break;
        }
        return true;
    }

    /**
     * 去文章礼物排行榜页面
     */
    public static boolean openArticleGiftBillboard(String url) {
        // Opens the fans contribution ranking with the article and author fields plus 15. All four
        // fields and a current activity are required, otherwise false. A fast repeat or bad JSON
        // also gives false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (DensityUtil.isFastDoubleClick()) {
            return false;
        }
        try {
            JSONObject json = JSON.parseObject(url);
            String articleID = json.getString("articleID");
            String articleTitle = json.getString("articleTitle");
            String userID = json.getString("userID");
            String userName = json.getString("userName");
            BaseFragmentActivity topActivity = VVApplication.getApplicationLike().getCurrentActivity();
            if (TextUtils.isEmpty(articleID) || TextUtils.isEmpty(articleTitle) ||
                    TextUtils.isEmpty(userID) || TextUtils.isEmpty(userName) ||
                    topActivity == null) {
                return false;
            }
            FansContributionRankActivity.startWithParams(topActivity, articleID, userID, userName, articleTitle, 15);
            return true;
        } catch (Exception e) {
            logger.error(e.getStackTrace());
        }
        return false;
    }

    /**
     * 打开送礼物页面
     */
    public static boolean openArticleGift(String url) {
        // Opens no gift page itself. When the current activity is a running NewVPWebViewActivity
        // it asks that activity to refresh comments and returns true; in any other activity it
        // returns false. The url is only checked for being non-empty.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (DensityUtil.isFastDoubleClick()) {
            return false;
        }
        BaseFragmentActivity topActivity = VVApplication.getApplicationLike().getCurrentActivity();
        if (topActivity != null && topActivity instanceof NewVPWebViewActivity && !topActivity.isFinishing()) {
            ((NewVPWebViewActivity) topActivity).refreshComments();
            return true;
        }
        return false;
    }

    /**
     * Without a type value the phone check runs with true, the same as type 1. Otherwise the
     * parsed type decides: true only for 1, so 0 or 2 run it with false. onSuccess later carries 1
     * for a passed check and 2 for a failed one. A type that ParseUtil.parseNumber turns into -1
     * gets 3 at once, with no dialog. Nothing is sent when there is no current activity or no
     * callback.
     */
    public static void openBindTel(String json, OpenBindTelCallback callback) {
        BaseFragmentActivity topActivity = VVApplication.getApplicationLike().getCurrentActivity();
        if (topActivity == null || callback == null) {
            return;
        }
        if (TextUtils.isEmpty(json)) {
            callback.onFail();
            return;
        }
        try {
            String type = JSON.parseObject(json).getString("type");
            if (StringUtils.isEmpty(type)) {
                ValidatePhoneDialog.validatePhoneByNeedValidate(topActivity, true, new ValidatePhoneResultCallback() {
                    @Override
                    public void validatePhoneFinish(boolean success) {
                        callback.onSuccess(success ? 1 : 2);
                    }
                }, ValidatePhoneTypeEnum.COMMENT_FROM_H5);
                return;
            }
            int bindType = ParseUtil.parseNumber(type);
            if (bindType == -1) {
                callback.onSuccess(3);
            } else {
                ValidatePhoneDialog.validatePhoneByNeedValidate(topActivity, bindType == 1, new ValidatePhoneResultCallback() {
                    @Override
                    public void validatePhoneFinish(boolean success) {
                        callback.onSuccess(success ? 1 : 2);
                    }
                }, ValidatePhoneTypeEnum.COMMENT_FROM_H5);
            }
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            callback.onFail();
        }
    }

    /**
     * 去专辑
     */
    public static void gotoAlbum(BaseFragmentActivity baseActivity, BoxWebViewLayout.FeComm callback, String url) {
        // collectionID must be a numeric query parameter; Long.valueOf of a missing value throws
        // NumberFormatException, and 0 is sent.
        try {
            Map<String, String> params = analysisParams(url);
            long collectionID = Long.valueOf(params.get("collectionID"));

            ProductionAlbumDetailActivity.start(baseActivity, collectionID);
            callback.callJs(1, "");
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            callback.callJs(0, "");
        }
    }

    /**
     * 开启聊天页面
     */
    public static void openChatPage(BaseFragmentActivity baseActivity, BoxWebViewLayout.FeComm callback, String url) {
        // Sends 1 as soon as the user lookup has started. The chat screen opens later, if at all,
        // from openChatMessagePage's subscriber. A missing or non-numeric userID sends 0.
        try {
            Map<String, String> params = analysisParams(url);
            String userID = params.get("userID");
            String msg = params.get("message");
            long uid = Long.valueOf(userID);
            openChatMessagePage(baseActivity, uid, msg);
            callback.callJs(1, "");
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            callback.callJs(0, "");
        }
    }

    /**
     * 打开聊天消息界面
     *
     * @param userId
     * @param msg
     */
    public static void openChatMessagePage(BaseFragmentActivity baseActivity, long userId, String msg) {
        // Fetches the user's profile through the HTTP data source. The chat with msg opens on the
        // main thread once a non-null user arrives. onError does nothing, so a failed lookup opens
        // no chat and tells no one.
        HttpApi hApi = (HttpApi) VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        hApi.getUserInfoRsp(userId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SpaceUser>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(SpaceUser spaceUser) {
                if (spaceUser != null) {
                    SocietyChatActivity.startChat(baseActivity, createOtherUserInfo(spaceUser), msg, null);
                }
            }
        });
    }

    /**
     * Builds the chat partner record: gender, nickname, photo1 and the target user id come from
     * spaceUser. Age and last content are blank, message count is 0, last time is now and show
     * type is 2. userId is the logged-in account and stays unset when nobody is logged in.
     */
    private static SocialChatOtherUserInfo createOtherUserInfo(SpaceUser spaceUser) {
        logger.info("createOtherUserInfo");
        SocialChatOtherUserInfo mSocietyChatOtherUserInfo = new SocialChatOtherUserInfo();
        mSocietyChatOtherUserInfo.setAge("");
        mSocietyChatOtherUserInfo.setGender(spaceUser.getGender());
        mSocietyChatOtherUserInfo.setLastContent("");
        mSocietyChatOtherUserInfo.setLastTime(System.currentTimeMillis());
        mSocietyChatOtherUserInfo.setMessageCount(0);
        mSocietyChatOtherUserInfo.setNickName(spaceUser.getNickName());
        mSocietyChatOtherUserInfo.setPhoto(spaceUser.getPhoto1());
        LoginManager loginManager = VVApplication.getApplicationLike()
                .getServiceFactory()
                .getServiceProvider(LoginManager.class);
        if (loginManager.hasAnyUserLogin()) {
            mSocietyChatOtherUserInfo.setUserId(loginManager.getStringLoginAccountID());
        }
        mSocietyChatOtherUserInfo.setShowType(2);
        mSocietyChatOtherUserInfo.setToUserId(spaceUser.getUserID());
        return mSocietyChatOtherUserInfo;
    }

    /**
     * Deletes the app's database, cache and webview folders created through getDir, not the
     * getCacheDir folder, recursively and including the folders themselves. Context.getDir creates
     * each folder when missing, so the exists checks normally pass. An exception stops the
     * remaining deletions and is logged.
     */
    public static void clearWebViewCache(BaseFragmentActivity activity) {
        try {
            File file = new File(getCachePath());
            File file4 = new File(getDatabasePath());
            File file5 = new File(getWebviewPath());
            if (file4.exists()) {
                deleteFile(file4);
            }
            if (file.exists()) {
                deleteFile(file);
            }
            if (file5.exists()) {
                deleteFile(file5);
            }
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * Depth first: a directory's children are deleted before the directory itself, because
     * File.delete cannot remove a non-empty directory.
     */
    public static void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

    /**
     * Private folder app_cache from Context.getDir with mode 0, which is MODE_PRIVATE; getDir
     * creates the folder when it is absent.
     */
    public static String getCachePath() {
        return VVApplication.getApplicationLike().getDir("cache", 0).getPath();
    }

    /**
     * Unlike getCachePath this points into getCacheDir, and it only builds the path without
     * creating the folder.
     */
    public static String getCacheWebViewPath() {
        return new File(VVApplication.getApplicationLike().getCacheDir(), "WebView").getAbsolutePath();
    }

    public static String getDatabasePath() {
        return VVApplication.getApplicationLike().getDir("database", 0).getPath();
    }

    public static String getWebviewPath() {
        return VVApplication.getApplicationLike().getDir("webview", 0).getPath();
    }

    /**
     * A URL counts as old official when it contains activityType=0 anywhere, or when it contains
     * URL_OFFICIAL_OLD.
     */
    public static boolean isOldOfficialByUrl(String cUrl) {
        boolean result = false;
        if (StringUtils.isEmpty(cUrl)) {
            return result;
        }
        if (cUrl.contains("activityType=0")) {
            result = true;
        } else if (cUrl.contains(URL_OFFICIAL_OLD)) {
            result = true;
        }
        return result;
    }

    public static boolean isNewOfficialByUrl(String cUrl) {
        if (StringUtils.isEmpty(cUrl)) {
            return false;
        }
        return cUrl.matches(URL_OFFICIAL_NEW);
    }

    /**
     * Either form counts; the new pattern is tried first.
     */
    public static boolean isOfficialByUrl(String cUrl) {
        return isNewOfficialByUrl(cUrl) || isOldOfficialByUrl(cUrl);
    }

    public static boolean isOtherActivity(String cUrl) {
        if (TextUtils.isEmpty(cUrl)) {
            return false;
        }
        return cUrl.matches(REGEX_OTHER_ACTIVITY);
    }

    /**
     * Reads the url field of the valueJson parameter, asks NetManager for a signing header pair
     * for it, and sends 1 with JSON holding ts from the first item and key from the second. An
     * empty request sends 0, and so does any failure while parsing or signing.
     */
    public static void getClientCode(BoxWebViewLayout.FeComm feComm, String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Map<String, String> params = analysisParams(url);
                String valueJson = params.get("valueJson");
                JSONObject shareInfo = JSON.parseObject(valueJson);
                String tense = shareInfo.getString("url");
                Pair2<String, String> header = NetManager.getInstance().getSignHeader(tense);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ts", header.getFirst());
                jsonObject.put("key", header.getSecond());
                feComm.callJs(1, jsonObject.toJSONString());
            } else {
                feComm.callJs(0, "");
            }
        } catch (Exception e) {
            feComm.callJs(0, "");
            logger.error(e.getStackTrace());
        }
    }

    /**
     * Sends 1 with the device token from Conf, or an empty payload when Conf has none; 0 is sent
     * only on an exception.
     */
    public static void getAliyunToken(BoxWebViewLayout.FeComm feComm, BaseFragmentActivity baseFragmentActivity) {
        try {
            Conf con = baseFragmentActivity.getServiceProvider(Conf.class);
            String token = con.getAliyunDeviceToken();//deviceToken
            if (token == null) {
                token = "";
            }
            feComm.callJs(1, token);
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            feComm.callJs(0, "");
        }
    }

    /**
     * 日志上报
     *
     * @param url
     * @param comm
     */
    public static void reportStat(BoxWebViewLayout.FeComm comm, String url) {
        // Cuts statKey and valueJson by position, so the order must be statKey=, valueJson=,
        // &callback=. The valueJson end index is the & of &callback= itself, so no -1 is needed
        // there, while statKey drops its trailing separator with -1; 8 and 10 are the marker
        // lengths. Both values are URL-decoded. An empty statKey sends 0 with a message, and a
        // malformed string sends 0 with the exception text.
        try {
            int beginIndex = url.indexOf("statKey=");
            int valueJsonIndex = url.indexOf("valueJson=");
            int callbackIndex = url.indexOf("&callback=");

            String statKey = url.substring(beginIndex + 8, valueJsonIndex - 1);

            statKey = URLDecoder.decode(statKey);

            String valueJson = url.substring(valueJsonIndex + 10, callbackIndex);

            valueJson = URLDecoder.decode(valueJson);

            if (!StringUtils.isEmpty(statKey)) {
                StatReporter4.reportWebStat(statKey, valueJson);
                comm.callJs(1, "");
            } else {
                comm.callJs(0, "statKey is null string");
            }
        } catch (Exception e) {
            comm.callJs(0, e.toString());
        }
    }

    /**
     * 新日志接口
     *
     * @param url
     * @param comm
     */
    public static void reportStatNew(BoxWebViewLayout.FeComm comm, String url) {
        // The whole url is decoded once here and analysisParams decodes each value again, so
        // valueJson arrives as plain JSON only if it was encoded twice. An empty or missing
        // valueJson sends 0.
        try {
            url = URLDecoder.decode(url);
            Map<String, String> params = analysisParams(url);
            String valueJson = params.get("valueJson");
            if (!StringUtils.isEmpty(valueJson)) {
                EventTracker.reportJson(valueJson);
                comm.callJs(1, "");
            } else {
                comm.callJs(0, "statKey is null string");
            }
        } catch (Exception e) {
            comm.callJs(0, e.toString());
        }
    }

    /**
     * Collects client, user, network and device fields into one JSON string for the page's own
     * reports. vv_pver is the version name without its last dot-separated part: 6.12.3 gives 6.12.
     * It stays empty when there is no dot after the first character, e.g. for 6 or .5.
     */
    public static String getReportBaseInfoString() {
        VVApplication application = VVApplication.getApplicationLike();
        JSONObject result = new JSONObject();

        String vv_cver = HttpResponseChecker.getVersionName(application);
        if (vv_cver == null) {
            vv_cver = "";
        }
        String vv_pver = "";

        if (vv_cver.length() > 0 && vv_cver.lastIndexOf(".") > 0) {
            vv_pver = vv_cver.substring(0, vv_cver.lastIndexOf("."));
        }

        result.put("vv_cver", vv_cver);//版本名字
        result.put("vv_pver", vv_pver);
        result.put("module", "vvmusic");
        result.put("userID", StatModule.getUserId());//用户id
        result.put("network", StatModule.getNetworkType());//网络类型
        result.put("brand_model", HttpResponseChecker.getBrandModel());//设备品牌型号
        result.put("vv_mname", SystemInformation.getMobileModel());//设备名称
        result.put("isp", HttpResponseChecker.getIsp());//运营商
        result.put("user_agent", "okhttp/4.9.3");
        result.put("vv_mid", SystemInformation.getMid(application));//设备id
        result.put("machine_os", SystemInformation.getOSVersion());
        result.put("vv_ochannel", StatInfoProvider.getInstance(application).getOriginalChannel());
        result.put("vv_channel", StatInfoProvider.getInstance(application).getChannel());
        result.put("session_id", EventTracker.getSessionId());
        // device_id carries the same SystemInformation.getMid value as vv_mid.
        result.put("device_id", SystemInformation.getMid(application));
        result.put("X-CLIENT", "topvpn");
        result.put("X-TIMEZONE", Const.TimezoneHeader.timezone);
        result.put("X-CPU", HardWareInfoReader.readCpuPartAndImplementer());
        String value = result.toJSONString();
        logger.infoFormat("getReportBaseInfoString() result=%s", value);
        return value;
    }

    /**
     * Sends 1 with the base-info JSON and returns true; an empty string would send 0 and return
     * false.
     */
    public static boolean getReportBaseInfo(BoxWebViewLayout.FeComm feComm, String url) {
        String baseInfo = getReportBaseInfoString();

        if (StringUtils.isEmpty(baseInfo)) {
            feComm.callJs(0, "");

            return false;
        } else {
            feComm.callJs(1, baseInfo);

            return true;
        }
    }

    /**
     * Sends 2, not 0, when no history string could be built, i.e. there is no current activity or
     * no DownSongMana. An empty task list still yields an empty songs array and sends 1.
     */
    public static boolean getSongHistory(BoxWebViewLayout.FeComm feComm, String url) {
        String songHistory = getSongHistory();
        if (StringUtils.isEmpty(songHistory)) {
            feComm.callJs(2, "");
            return false;
        }
        feComm.callJs(1, songHistory);
        return true;
    }

    /**
     * Asks DownSongMana for tasks with the arguments 5 and 0 in DownloadSongOrderBy order. Returns
     * JSON with a songs array whose entries hold songId, singerName, songName and downloadKey;
     * downloadKey is the value removeSongHistory expects. Returns null when there is no current
     * activity or no DownSongMana.
     */
    public static String getSongHistory() {
        BaseFragmentActivity topActivity = VVApplication.getApplicationLike().getCurrentActivity();
        if (topActivity == null) {
            return null;
        }
        DownSongMana downSongMana = topActivity.getServiceProvider(DownSongMana.class);
        if (downSongMana == null) {
            return null;
        }
        List<DownSongTask> allTask = downSongMana.getAllTask(5, 0, DownloadSongOrderBy.getInstance());
        JSONArray songs = new JSONArray();
        for (int i = 0; i < allTask.size(); i++) {
            JSONObject song = new JSONObject();
            song.put("songId", allTask.get(i).getSongId());
            song.put("singerName", allTask.get(i).getSingerName());
            song.put("songName", allTask.get(i).getSongName());
            song.put("downloadKey", allTask.get(i).getKey());
            songs.add(song);
        }
        JSONObject result = new JSONObject();
        result.put("songs", songs);
        String value = result.toJSONString();
        logger.infoFormat("getSongHistory() result=%s", value);
        return value;
    }

    /**
     * The removal result travels in the payload as state 1 or 0, while the call itself always
     * sends 1 and returns true.
     */
    public static boolean removeSongHistory(BoxWebViewLayout.FeComm feComm, String json) {
        int state = removeSongHistory(json) ? 1 : 0;
        JSONObject result = new JSONObject();
        result.put("state", Integer.valueOf(state));
        feComm.callJs(1, result.toJSONString());
        return true;
    }

    /**
     * Removes the download task whose key is the JSON's downloadKey, as produced by
     * getSongHistory. Returns false for empty JSON, an empty key, no current activity or no
     * DownSongMana, and true once remove has been called. Nothing here catches exceptions, so
     * unparsable JSON throws from JSON.parseObject to the caller.
     */
    public static boolean removeSongHistory(String json) {
        if (StringUtils.isEmpty(json)) {
            return false;
        }
        String downloadKey = JSON.parseObject(json).getString("downloadKey");
        if (StringUtils.isEmpty(downloadKey)) {
            return false;
        }
        logger.infoFormat("removeSongHistory() downloadKey=%s json=%s", downloadKey, json);
        BaseFragmentActivity topActivity = VVApplication.getApplicationLike().getCurrentActivity();
        if (topActivity == null) {
            return false;
        }
        DownSongMana downSongMana = topActivity.getServiceProvider(DownSongMana.class);
        if (downSongMana == null) {
            return false;
        }
        downSongMana.remove(downloadKey);
        return true;
    }

    /**
     * Replaces the str field with its RsaHelper.encrypt result and returns the whole object
     * serialised again, so other fields pass through unchanged; a null result becomes an empty
     * str. Returns null for empty input, an empty str or any exception.
     */
    public static String rsaEncrypt(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject params = JSON.parseObject(json);
            String plainText = params.getString("str");
            if (StringUtils.isEmpty(plainText)) {
                return null;
            }
            String encrypted = RsaHelper.encrypt(plainText);
            params.put("str", encrypted == null ? "" : encrypted);
            return params.toJSONString();
        } catch (Exception e) {
            logger.error(e.getMessage());
            logger.error(e);
            return null;
        }
    }

    /**
     * 播放视频
     */
    public static void openWatchSmallVideo(BaseFragmentActivity baseActivity, String url, BoxWebViewLayout.FeComm comm, WebView webView) {
        // The player gets the WebView's original url and a callback that sends 1 or 0 with the
        // player's result text. play is then called with the protocol url, and the page hears back
        // only through that callback.
        SmallVideoPlayer player = new SmallVideoPlayer(baseActivity, webView.getOriginalUrl(), (rusilt, result) -> {
            comm.callJs(rusilt ? 1 : 0, result);
        });
        player.play(url);
    }

    /**
     * Does nothing when the application has no HomeDifference helper; otherwise it jumps with the
     * given guide flag and false.
     */
    private static void jumpToHomeAttention(BaseFragmentActivity baseActivity, boolean isFromTopBarGuide) {
        HomeDifference homeDifferenceHelper = VVApplication.getApplicationLike().getHomeDifference();
        if (homeDifferenceHelper != null) {
            homeDifferenceHelper.jumpToAttention(baseActivity, isFromTopBarGuide, false);
        }
    }

    /**
     * Opens the home tab only while a MainActivity instance exists; with none the request is
     * dropped.
     */
    private static void jumpToHomePage(BaseFragmentActivity baseActivity, int pageType) {
        if (MainActivity.getInstance() != null) {
            MainActivity.openHomeTab(baseActivity, pageType, false);
        }
    }

    /**
     * When the native tab is selected and isVvsingVersion is false, HomeTabNavigator switches to
     * the K-room tab directly. Otherwise the home tab opens through MainActivity, with page type 3
     * when isVvsingVersion is true and the room-square type when it is false, provided a
     * MainActivity instance exists.
     */
    public static void gotoHomeKroom(BaseFragmentActivity baseActivity) {
        if (baseActivity == null) {
            return;
        }
        if (MainActivity.isNativeTabSelected() && !isVvSingVersion()) {
            HomeTabNavigator.openKRoomTab();
        } else {
            if (MainActivity.getInstance() != null) {
                MainActivity.openHomeTab(baseActivity, isVvSingVersion() ? 3 : HomeActivity.PageType2.getRoomSquareType(), false);
            }
        }
    }

    /**
     * When isVvsingVersion is true, only a HomeLiveEvent is posted on AppEventBus. Otherwise the
     * native-tab test chooses between LiveNavigator and opening the live-square home tab through
     * MainActivity.
     */
    public static void gotoHomeLive(BaseFragmentActivity baseActivity) {
        if (baseActivity == null) {
            return;
        }
        if (isVvSingVersion()) {
            AppEventBus.getDefault().post(new HomeLiveEvent());
        } else {
            if (MainActivity.isNativeTabSelected()) {
                LiveNavigator.getInstance().openLiveTab();
            } else {
                if (MainActivity.getInstance() != null) {
                    MainActivity.openHomeTab(baseActivity, HomeActivity.PageType2.getLiveSquareType(), false);
                }
            }
        }
    }

    /**
     * Same native-tab test as gotoHomeLive, switching to the chat-room tab or opening the chat
     * home tab through MainActivity.
     */
    public static void gotoHomeChatRoom(BaseFragmentActivity baseActivity) {
        if (baseActivity == null) {
            return;
        }
        if (MainActivity.isNativeTabSelected()) {
            HomeTabNavigator.openChatRoomTab();
        } else {
            if (MainActivity.getInstance() != null) {
                MainActivity.openHomeTab(baseActivity, HomeActivity.PageType2.getChatType(), false);
            }
        }
    }

    /**
     * Opens the song music box named after the last page. A null activity is skipped, but 1 is
     * still sent.
     */
    public static void gotoHomeSong(BoxWebViewLayout.FeComm comm, BaseFragmentActivity baseActivity, String url) {
        try {
            if (baseActivity != null) {
                MusicBoxLauncher.Starter.open(baseActivity, TextUtils.isEmpty(baseActivity.getLastPageName()) ? "" : baseActivity.getLastPageName(), MusicBoxType.MUSIC_BOX_TYPE_SONG);
            }
            comm.callJs(1, "");
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            comm.callJs(0, "");
        }
    }

    private static boolean isVvSingVersion() {
        return VVApplication.getApplicationLike().isVvsingVersion();
    }

    /**
     * Returns the funcname query parameter, or null when it is absent or url is empty.
     */
    public static String getBackFunc(String url) {
        String result;
        Map<String, String> params = analysisParams(url);
        result = params.get("funcname");
        return result;
    }

    /**
     * Sends 1 with roomID, liveID and anchorID from KShowMaster. It needs a current activity and
     * has no try, so failures reach the caller.
     */
    public static void getKRoomInfo(BoxWebViewLayout.FeComm comm) {
        BaseFragmentActivity topActivity = VVApplication.getApplicationLike().getCurrentActivity();
        KShowMaster showMaster = topActivity.getServiceProvider(KShowMaster.class);
        JSONObject json = new JSONObject();
        json.put("roomID", showMaster.getRoomID());
        json.put("liveID", showMaster.getLiveId());
        json.put("anchorID", showMaster.getAnchorId());
        comm.callJs(1, json.toJSONString());
    }

    /**
     * Shows UpdateDialog only when the given activity exists and is not finishing; the dialog call
     * itself takes no activity.
     */
    public static boolean openUpdateView(BaseFragmentActivity currentActivity) {
        if (currentActivity == null || currentActivity.isFinishing()) {
            return false;
        }
        UpdateDialog.show();
        return true;
    }

    /**
     * 分享
     *
     * @param baseActivity
     * @param callback
     * @param url
     */
    public static void startvvshare(BoxWebViewLayout.FeComm callback, BaseFragmentActivity baseActivity, String url) {
        // Sends performStartvvshare's result as 1 or 0, so a logged-out user gets 0 while the
        // login screen opens. A missing valueJson makes JSON.parseObject return null, and the null
        // dereference inside performStartvvshare is caught here as 0.
        try {
            Map<String, String> params = analysisParams(url);
            String valueJson = params.get("valueJson");
            JSONObject shareInfo = JSON.parseObject(valueJson);
            boolean success = performStartvvshare(baseActivity, shareInfo);
            callback.callJs(success ? 1 : 0, "");
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            callback.callJs(0, "");
        }
    }

    /**
     * WebLauncherFactory.getSongListPagerType reads a start tab from the url, and a negative
     * result opens the song list on its default tab. Without a current, non-finishing activity it
     * sends 0 and returns false.
     */
    public static boolean openMusicPlayer(BoxWebViewLayout.FeComm callback, String url) {
        Activity topActivity = VVApplication.getApplicationLike().getCurrentActivity();
        if (topActivity != null && !topActivity.isFinishing()) {
            int startTabIndex = WebLauncherFactory.getSongListPagerType(url);
            if (startTabIndex >= 0) {
                GlobalSongListActivity.startWithTab(topActivity, startTabIndex);
            } else {
                GlobalSongListActivity.start(topActivity);
            }
            callback.callJs(1, "");
            return true;
        }
        callback.callJs(0, "");
        return false;
    }

    /**
     * 打开第三方应用方法
     *
     * @param url
     */
    public static void openAppByScheme(BoxWebViewLayout.FeComm callback, BaseFragmentActivity baseActivity, String url) {
        // Fires an ACTION_VIEW intent for the url parameter. If no app handles it, startActivity
        // throws ActivityNotFoundException and 0 is sent.
        try {
            Map<String, String> params = analysisParams(url);
            String tense = params.get("url");
            baseActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tense)));
            callback.callJs(1, "");
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            callback.callJs(0, "");
        }
    }

    /**
     * time is used as the duration only when it is all digits, else 0, the value of
     * Toast.LENGTH_SHORT; so time=1 gives a long toast and time=abc a short one. An empty message
     * shows nothing but still sends 1.
     */
    public static void showToast(BoxWebViewLayout.FeComm comm, BaseFragmentActivity activity, String url) {
        try {
            Map<String, String> params = analysisParams(url);
            String message = params.get("message");
            String time = params.get("time");
            int duration = !TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time) ? Integer.valueOf(time).intValue() : 0;
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(activity, message, duration);
            }
            comm.callJs(1, "");
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            comm.callJs(0, "");
        }
    }

    /**
     * Only one confirm dialog exists at a time: an earlier one under the tag startConfirm is
     * dismissed before the new one is shown. The answer comes later, 1 for confirm and 2 for
     * cancel, and each closes the dialog; 0 is sent only when building or showing throws. btn sets
     * the show type through getShowTypeByBtn.
     */
    public static void startConfirm(BoxWebViewLayout.FeComm feComm, BaseFragmentActivity activity, String url) {
        try {
            Map<String, String> params = analysisParams(url);
            String btn = params.get("btn");
            String title = params.get("title");
            String content = params.get("content");
            String confirmText = params.get("btn1name");
            String cancelText = params.get("btn2name");
            BaseDialogFragment oldDialog = (NormalDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("startConfirm");
            if (oldDialog != null) {
                oldDialog.dismissAllowingStateLoss();
                // Flushing the dismissal before show makes sure the old fragment is gone before a
                // new one with the same tag is added.
                activity.getSupportFragmentManager().executePendingTransactions();
            }
            NormalDialogFragment dialog = NormalDialogFragment.newInstance(title, content, getShowTypeByBtn(btn), 2);
            dialog.setConfirmButtonText(confirmText);
            dialog.setCancelButtonText(cancelText);
            dialog.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                @Override
                public void onCancel(NormalDialogFragment fragment) {
                    feComm.callJs(2, "");
                    fragment.dismissAllowingStateLoss();
                }

                @Override
                public void onConfirm(NormalDialogFragment fragment) {
                    feComm.callJs(1, "");
                    fragment.dismissAllowingStateLoss();
                }

                @Override
                public void onHint(NormalDialogFragment fragment) {
                    NormalDialogFragment.OnButtonClickListener.super.onHint(fragment);
                }
            }).show(activity.getSupportFragmentManager(), "startConfirm");
        } catch (Exception e) {
            logger.error(e.getStackTrace());
            feComm.callJs(0, "");
        }
    }

    /**
     * Places an order with payVendor, payItemId and payType, all required; a missing one sends 0
     * with a wrong-parameters message. The listener later sends 1, or 0 with the failure message.
     * FeComm is held through a SoftReference, so the pending listener does not keep it strongly
     * reachable, and a result arriving after it was cleared is dropped. A non-numeric vendor or
     * type throws NumberFormatException from this method.
     */
    public static void gotoPayCommon(BoxWebViewLayout.FeComm feComm, String url, BaseFragmentActivity baseActivity) {
        SoftReference<BoxWebViewLayout.FeComm> factorySoftReference = new SoftReference<>(feComm);
        Map<String, String> params = analysisParams(url);
        String payVendor = params.get("payVendor");
        String payItemId = params.get("payItemId");
        String payType = params.get("payType");
        if (TextUtils.isEmpty(payItemId) || TextUtils.isEmpty(payVendor) || TextUtils.isEmpty(payType)) {
            feComm.callJs(0, baseActivity.getString(R.string.wrong_parameters));
        } else {
            if (baseActivity != null) {
                Pay pay = baseActivity.getServiceProvider(Pay.class);
                pay.Order(baseActivity, Integer.parseInt(payVendor), payItemId, Integer.parseInt(payType), new PayListener() {
                    @Override
                    public void OnFailure(String failMsg) {
                        BoxWebViewLayout.FeComm feCommFactory = factorySoftReference.get();
                        if (feCommFactory != null) {
                            feCommFactory.callJs(0, failMsg);
                        }
                    }

                    @Override
                    public void OnSuccess() {
                        BoxWebViewLayout.FeComm feCommFactory = factorySoftReference.get();
                        if (feCommFactory != null) {
                            feCommFactory.callJs(1, "");
                        }
                    }

                    @Override
                    public void OnLoading(boolean isLoading) {

                    }

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }

                    @Override
                    public void onFailureDetailed(String errorMsg, String errorInfo) {
                        PayListener.super.onFailureDetailed(errorMsg, errorInfo);
                    }
                });

            } else {
                feComm.callJs(0, ResourceUtil.getString(R.string.exception_occured));
            }
        }
    }

    /**
     * Same flow as gotoPayCommon with different arguments. It needs payVendor, payItemId,
     * prodCount and payPrice, sends the count as a long and the price as a BigDecimal built from
     * the string, so 6.00 keeps its two decimals, and passes true. Malformed numbers throw from
     * this method, and there is no null check on baseActivity.
     */
    public static void gotoPay(BoxWebViewLayout.FeComm feComm, String url, BaseFragmentActivity baseActivity) {
        SoftReference<BoxWebViewLayout.FeComm> factorySoftReference = new SoftReference<>(feComm);
        Map<String, String> params = analysisParams(url);
        String payVendor = params.get("payVendor");
        String payItemId = params.get("payItemId");
        String prodCount = params.get("prodCount");
        String payPrice = params.get("payPrice");

        if (TextUtils.isEmpty(payItemId) || TextUtils.isEmpty(payPrice) || TextUtils.isEmpty(payVendor) || TextUtils.isEmpty(prodCount)) {
            feComm.callJs(0, baseActivity.getString(R.string.wrong_parameters));
        } else {
            Pay pay = baseActivity.getServiceProvider(Pay.class);
            pay.Order(baseActivity, Integer.parseInt(payVendor), payItemId, Long.parseLong(prodCount), new BigDecimal(payPrice), true, new PayListener() {
                @Override
                public void OnFailure(String failMsg) {
                    BoxWebViewLayout.FeComm feCommFactory = factorySoftReference.get();
                    if (feCommFactory != null) {
                        feCommFactory.callJs(0, failMsg);
                    }
                }

                @Override
                public void OnSuccess() {
                    BoxWebViewLayout.FeComm feCommFactory = factorySoftReference.get();
                    if (feCommFactory != null) {
                        feCommFactory.callJs(1, "");
                    }
                }

                @Override
                public void OnLoading(boolean isLoading) {

                }

                @Override
                public boolean IsCallable() {
                    return true;
                }

                @Override
                public void onFailureDetailed(String errorMsg, String errorInfo) {
                    PayListener.super.onFailureDetailed(errorMsg, errorInfo);
                }
            });
        }
    }

    /**
     * Resolves the chosen image's file path from the result intent and starts a crop with the
     * given aspect ratio, returning PhotoSelector.startCrop's result. A null intent returns null
     * without using the callback. A path that cannot be resolved calls the callback with CropImage
     * error and returns null.
     */
    public static File startCropImage(Intent data, float fixAspectRatio, BaseFragmentActivity baseActivity, HttpResultCallback callback) {
        if (data == null) {
            return null;
        }
        String filePath = PhotoAlbumLoader.getPathFromUri(data.getData(), baseActivity);
        if (!TextUtils.isEmpty(filePath)) {
            File filePathFile = new File(filePath);
            return PhotoSelector.with(baseActivity).startCrop(baseActivity, Uri.fromFile(filePathFile), filePathFile, false, fixAspectRatio);
        } else {
            if (callback != null) {
                callback.onResponse(null, null, "CropImage error");
            }
        }
        return null;
    }

    /**
     * The bitmap from cropBitmap at scale 1.0 is only tested for null. uploadImg then sends the
     * file itself, not this bitmap.
     */
    public static void getPrivateCropImageAndUpload(File file, String dataType, final BaseFragmentActivity baseActivity, final HttpResultCallback callback) {
        Uri uri = Uri.fromFile(file);
        Bitmap bitmap = ImageCropHelper.cropBitmap(uri.toString(), baseActivity, 1.0F);
        if (null == bitmap) {
            logger.error("crop return bitmap is null");
            if (callback != null) {
                callback.onResponse(null, null, "getPrivateCropImage error");
            }
            return;
        }
        uploadImg(file, dataType, baseActivity, callback);
    }

    /**
     * 对外提供上传图片的接口
     *
     * @param file
     * @param dataType
     */
    public static void uploadImg(final File file, String dataType, BaseFragmentActivity baseActivity, final HttpResultCallback callback) {
        // Uploads to Conf's upload url with no format limit (null) and no size limit (-1).
        Conf conf = baseActivity.getServiceProvider(Conf.class);
        String requestUrl = conf.getUploadFileUrl();
        uploadImg(file, dataType, requestUrl, null, -1L, baseActivity, callback);
    }

    /**
     * 获取图片大小,超过规定的大小，提示错误
     *
     * @param file
     * @param dataType
     * @param requestUrl
     * @param limitedSize
     * @param baseActivity
     * @param callback
     */
    public static void uploadImg(File file, String dataType, String requestUrl, String limitedFomat, long limitedSize, BaseFragmentActivity baseActivity, final HttpResultCallback callback) {
        // Size is checked first, only when limitedSize is positive, then format, only when
        // limitedFomat is non-empty. A failure calls the callback with eUploadError and the path
        // and message, and shows the same message as a toast. A missing file has size -1 and so
        // passes the size check. The upload sends dataType, the logged-in userID, the detected
        // extension and the file name. Messages use the current top activity, not baseActivity.
        Context context = VVApplication.getApplicationLike().getCurrentActivity();

        String loginUserId = baseActivity.getServiceProvider(LoginManager.class).getStringLoginAccountID();

        HashMap<String, String> params = new HashMap<String, String>();

        String name = file.getName();

        if (limitedSize > 0 && limitedSize < getFileSize(file)) {
            String msg = context.getString(R.string.upload_size_overload, getFormatSize(limitedSize));
            onUploadError(file, callback, msg);
            ToastUtil.show(context, msg, Toast.LENGTH_SHORT);
            return;
        }

        String extName = getImageEncodeType(file);
        if (!TextUtils.isEmpty(limitedFomat)) {
            // limitedFomat is searched with contains, so a list such as jpg,png accepts the
            // extension png.
            if (!limitedFomat.contains(extName)) {
                onUploadError(file, callback, context.getString(R.string.upload_format_error));
                ToastUtil.show(context, context.getString(R.string.upload_format_error), Toast.LENGTH_SHORT);
                return;
            }
        }

        params.put("dataType", dataType);
        params.put("userID", loginUserId);
        params.put("extName", extName);
        params.put("name", name);
        HttpRequest httpRequest = new HttpRequest(true, true, baseActivity);
        httpRequest.upload(file, params, requestUrl, callback);
    }

    /**
     * The body is JSON holding url, the file's absolute path, and msg; the response argument is
     * null. callback must be non-null here.
     */
    private static void onUploadError(File file, HttpResultCallback callback, String errorMsg) {
        Map<String, String> result = new HashMap<>();
        result.put("url", file.getAbsolutePath());
        result.put("msg", errorMsg);
        callback.onResponse(HttpResultCallback.HttpDownloaderResult.eUploadError, null, JSON.toJSONString(result));
    }

    /**
     * 获取文件大小,返回文件大小字节
     *
     * @param file
     * @return
     */
    public static long getFileSize(File file) {
        // Reads the size through a FileChannel that is closed in finally. Returns -1 for a missing
        // path, a directory or an I/O error.
        FileChannel fileChannel = null;
        try {
            if (file.exists() && file.isFile()) {
                FileInputStream fis;
                fileChannel = (fis = new FileInputStream(file)).getChannel();
                return fileChannel.size();
            } else {
                return -1;
            }
        } catch (FileNotFoundException e) {
            logger.error(e);
        } catch (IOException e) {
            logger.error(e);
        } finally {
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e) {
                    logger.error(e);
                }
            }
        }
        return -1;
    }

    /**
     * 获取格式化后的文件大小
     *
     * @param size
     * @return
     */
    public static String getFormatSize(long size) {

        // Keeps the largest unit with a non-zero whole count, truncating: 5,242,880 bytes gives
        // 5120K and then 5M, and 1,610,612,736 gives 1G, not 1.5G. Below 1024 bytes every step is
        // zero and the initial 15M string is returned unchanged.
        String formatSize = "15M";
        long kSize = size / 1024;
        if (kSize > 0) {
            formatSize = kSize + "K";
        }
        long mSize = kSize / 1024;
        if (mSize > 0) {
            formatSize = mSize + "M";
        }

        long gSize = mSize / 1024;
        if (gSize > 0) {
            formatSize = gSize + "G";
        }
        return formatSize;
    }

    /**
     * Decodes only the image header (inJustDecodeBounds) to get the MIME type and maps it to a
     * short name. image/jpeg becomes jpeg, because it does not contain jpg, and image/png becomes
     * png. A MIME type outside the six listed, such as image/heif, falls back to the path's
     * extension. A null or missing file, or an undecodable one with no MIME type, gives an empty
     * string.
     */
    public static String getImageEncodeType(File file) {
        if (file == null) {
            return "";
        }
        if (!file.exists()) {
            return "";
        }
        String encode = "";
        BitmapFactory.Options opts2 = new BitmapFactory.Options();
        opts2.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(file.getAbsolutePath(), opts2);
        encode = opts2.outMimeType;
        if (StringUtils.isEmpty(encode)) {
            return "";
        }
        if (encode.equalsIgnoreCase("image/jpg") || encode.contains("jpg")) {
            encode = "jpg";
        } else if (encode.equalsIgnoreCase("image/jpeg") || encode.contains("jpeg")) {
            encode = "jpeg";
        } else if (encode.equalsIgnoreCase("image/gif") || encode.contains("gif")) {
            encode = "gif";
        } else if (encode.equalsIgnoreCase("image/png") || encode.contains("png")) {
            encode = "png";
        } else if (encode.equalsIgnoreCase("image/bmp") || encode.contains("bmp")) {
            encode = "bmp";
        } else if (encode.equalsIgnoreCase("image/webp") || encode.contains("webp")) {
            encode = "webp";
        } else {
            encode = getImageEncodeType(file.getAbsolutePath());
        }
        return encode;
    }

    /**
     * Returns the text after the last dot: /a/pic.heic gives heic, a path without a dot gives an
     * empty string, and /a/b.c/pic gives c/pic.
     */
    public static String getImageEncodeType(String url) {
        String encode = "";
        if (url.lastIndexOf(".") >= 0) {
            encode = url.substring(url.lastIndexOf(".") + 1);
        }
        return encode;
    }

    /**
     * Shares either inline base64 image data, saved to the share folder first, or, when base64 is
     * empty, an image downloaded from url; with base64 present the url is not used. The result
     * goes to function when given, else to feComm, as ok or fail JSON or as 1 or 0. The base64
     * path answers synchronously; the download path answers from the downloader's completion or
     * error callback.
     */
    public static void vvShareImg(final BaseFragmentActivity baseActivity, final String base64, final int itype, final String url, final String activeUrl, final BridgeCallback function, final BoxWebViewLayout.FeComm feComm) {
        logger.infoFormat("vvShareImg() itype=%s, url=%s, activeurl=%s", itype, url, activeUrl);
        if (!StringUtils.isEmpty(base64)) {
            String savepath = ImgBase64ToFileUtil.saveBase64StrImgToSharePath(base64);
            logger.infoFormat("vvShareImg() savepath=%s", savepath);
            if (!TextUtils.isEmpty(savepath)) {
                File files = new File(savepath);
                if (files.exists()) {
                    shareImg(baseActivity, savepath, itype, activeUrl);
                    callbackVVShareImg(function, feComm, true);
                } else {
                    logger.error("vvShareImg() file is not exists");
                    callbackVVShareImg(function, feComm, false);
                }
            } else {
                logger.error("vvShareImg() savepath is null");
                callbackVVShareImg(function, feComm, false);
            }
        } else {//图片url分享
            if (!StringUtils.isEmpty(url)) {
                FileDownloader.download(url,
                        ImgBase64ToFileUtil.createShareImagePath(),
                        ImgBase64ToFileUtil.createFileName(""), false, new FileDownloader.DownloadListener() {
                            @Override
                            public void OnDownloadProgress(long readBytes, long totalBytes, boolean isZipComplete) {

                            }

                            @Override
                            public void OnDownloadCompleted(String filePath) {
                                shareImg(baseActivity, filePath, itype, activeUrl);
                                callbackVVShareImg(function, feComm, true);
                            }

                            @Override
                            public void OnDownloadError(int responseCode) {
                                callbackVVShareImg(function, feComm, false);
                            }

                        }, true);

            } else {
                callbackVVShareImg(function, feComm, false);
            }
        }
    }

    /**
     * itype 1 to 6 choose the target and other values keep WEIXIN. Here 5 maps to FACEBOOK and 6
     * to LINE, unlike getOpenAPIType. The bundle with type 99999 and the image path goes to a
     * VVMusicSharePresenter, which shares to that target.
     */
    private static void shareImg(BaseFragmentActivity baseActivity, String imagePath, int itype, String activeurl) {
        OpenAPIType openAPIType = OpenAPIType.WEIXIN;
        switch (itype) {
            case 1:
                openAPIType = OpenAPIType.WEIXIN;
                break;
            case 2:
                openAPIType = OpenAPIType.WEIXIN_CIRCLE;
                break;
            case 3:
                openAPIType = OpenAPIType.QQ;
                break;
            case 4:
                openAPIType = OpenAPIType.QZONE;
                break;
            case 5:
                openAPIType = OpenAPIType.FACEBOOK;
                break;
            case 6:
                openAPIType = OpenAPIType.LINE;
                break;
            default:
                break;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("type", 99999);
        bundle.putString("image", imagePath);
        bundle.putString("stat_share_from", "h5page");//统计
        bundle.putString("stat_share_activeurl", activeurl);
        VVMusicSharePresenter presenter = new VVMusicSharePresenter(baseActivity, null, bundle);
        presenter.shareToThird(openAPIType);
    }

    /**
     * function takes priority over feComm when both are given; when neither is given, the result
     * is dropped.
     */
    private static void callbackVVShareImg(BridgeCallback function, BoxWebViewLayout.FeComm feComm, boolean isSuccess) {
        if (isSuccess) {
            if (function != null) {
                function.onCallBack(new WebLauncherFactory.Result().toOkJson());
            } else if (feComm != null) {
                feComm.callJs(1, "");
            }

        } else {
            if (function != null) {
                function.onCallBack(new WebLauncherFactory.Result().toFailJson());
            } else if (feComm != null) {
                feComm.callJs(0, "");
            }
        }
    }

    /**
     * url holds JSON with required icon, title and url and an optional description; an empty
     * description is replaced by a fixed default text. org.json getString throws for a missing
     * required key, and 0 is sent. An existing PullNewShareDialogFragment under the same tag is
     * shown again instead of a new one, so this call's bundle applies only when no such fragment
     * exists.
     */
    public static void startPullNewShare(BoxWebViewLayout.FeComm comm, String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                FragmentManager fm = VVApplication.getApplicationLike().getCurrentActivity().getSupportFragmentManager();
                org.json.JSONObject share_json = new org.json.JSONObject(url);

                String share_icon = share_json.getString("icon");
                String share_title = share_json.getString("title");
                String share_url = share_json.getString("url");
                String share_description = share_json.optString("description");

                if (StringUtils.isEmpty(share_description)) {
                    share_description = "来自VV的网页分享";
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", ShareDialogType.PULL);
                bundle.putString("title", share_title);// 分享的消息模板
                bundle.putString("title_sub", share_description);
                bundle.putString("url", share_url);
                bundle.putString("image", share_icon);

                PullNewShareDialogFragment shareDialogFragment = (PullNewShareDialogFragment) fm.findFragmentByTag("PullNewShareDialogFragment");
                if (shareDialogFragment == null) {
                    shareDialogFragment = PullNewShareDialogFragment.newInstance(bundle);
                }
                shareDialogFragment.show(fm, "PullNewShareDialogFragment");
                fm.executePendingTransactions();
                comm.callJs(1, "");
            } else {
                comm.callJs(0, "");
            }

        } catch (Exception e) {
            logger.error(e.getStackTrace());
            comm.callJs(0, "");
        }
    }

}
