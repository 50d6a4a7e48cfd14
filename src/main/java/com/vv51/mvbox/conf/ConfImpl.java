package com.vv51.mvbox.conf;

import android.content.Context;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.vvbase.SHandler;
import logging.Logger;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import logfile.LogManager;
import rx.Subscription;
import events.EventArgs;
import events.EventListener;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.vv51.mvbox.util.Const;
import storage.SdCardConfigNames;
import android.util.Log;
import com.vv51.mvbox.concurrent.ThreadName$Base;
import com.vv51.mvbox.media.SupportServiceAdapter;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.downloader.DownloadMana;
import com.vv51.mvbox.net.task.TaskServiceAdapter;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.socialservice.mainprocess.SocialServiceAdapter;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.NetUtils;
import com.vv51.mvbox.util.ThreadUtils;
import com.vv51.mvbox.vvbase.NetInformation;
import com.draravio.eagle.DnsResolution;
import dnsrecord.HostAddress;
import dnsresolver.HostResolver;
import java.io.File;
import java.net.InetAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import schedulers.SchedulerProvider;
import rx.Observable;
import threads.NamedThreadFactory;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.SharedPreferences;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.my.vvalbum.AlbumPathUtils;
import com.vv51.mvbox.stat.StatInfoProvider;
import com.vv51.mvbox.svideo.utils.VideoUtils;
import com.vv51.mvbox.util.BufferUtils;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DeviceSettings;
import recommend.RankingDataTable;
import sign.SignatureUtils;
import comment.DynamicCommentArgs;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import android.os.Environment;
import com.vv51.mvbox.repository.entities.UpdateSmallVideoInfo;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import com.vv51.mvbox.util.Pair2;
import cache.ExoCache;
import cache.LottieCachePaths;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.musicbox.space.SingerSpaceFormType;
import com.vv51.mvbox.vvbase.SystemInformation;
import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.stat.StatReporter4;
import dynamic.DynamicImageInfo;
import dynamic.DynamicPublishParams;
import com.google.gson.Gson;
import com.alibaba.fastjson.JSONException;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.ChannelUpdateParams;
import logfile.LogConfig;
import storage.AppDirs;
import com.vv51.mvbox.FolderPickerDialog;
import com.vv51.mvbox.repository.datasource.http.SmallVideoCommentRequest;
import com.vv51.mvbox.repository.entities.http.RequestLuckyBagBean;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.repository.entities.http.RoomSendRedPacketBean;
import java.util.Iterator;
import java.util.Map.Entry;

/**
 * Holds the app's configuration as named ConfigItem fields plus a string-keyed map, and listens
 * for cache events so the reported cache size stays current.
 */
public class ConfImpl implements Conf, ServiceLifecycle {
    /**
     * getClass() resolves at runtime, so a subclass logs under its own class name rather than
     * ConfConf.
     */
    private Logger mLog = Logger.getLogger(getClass());
    private Context m_Context = null;

    /**
     * HashMap keeps one ConfigItem per key, so putting an existing key again replaces the earlier
     * item rather than adding a second one.
     */
    private Map<String, ConfigItem> m_mapConfig = new HashMap<String, ConfigItem>();

    private ServiceFactory m_ServiceFactory = null;

    private EventCenter m_EventCenter = null;
    private String mAliyunDeviceToken = "";//推送设备token
    private LogManager mLogManager = LogManager.getInstance();
    /**
     * A zero-length array serves only as a monitor object. Any array can be synchronized on, and
     * an empty one carries no data.
     */
    private final Object[] lock = new Object[0];


    /**
     * Handles only the two cache events. Every other EventId falls to the default branch and is
     * ignored.
     */
    private EventListener m_EventListner = new EventListener() {
        @Override
        public void onEvent(final EventId eventId, EventArgs args) {
            // Both cache events share one body. The only difference is the eGetCacheFinish notice,
            // which the check on eventId inside the thread controls.
            switch (eventId) {
                case eCleanCacheComplete:
                case eGetCacheSize:
                    // 缓存大小在后台线程中重新计算
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // This runs on a freshly started thread, so size calculation never
                            // blocks the thread that delivered the event. Two events in quick
                            // succession start two threads, and whichever finishes last leaves its
                            // value in m_CacheSize.
                            mLog.info("getCacheSize start receive eCleanCacheComplete");
                            m_CacheSize.setLongValue(calCacheSize());
                            // eventId is final so the anonymous Runnable can read it.
                            // eCleanCacheComplete only refreshes the stored size and announces
                            // nothing.
                            if (eventId == EventId.eGetCacheSize) {
                                // Fired after setValue on the same background thread, so a
                                // listener for eGetCacheFinish reads the freshly computed size.
                                // Those listeners are called from this thread, not the one that
                                // sent eGetCacheSize.
                                VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class).fireEvent(EventId.eGetCacheFinish, null);
                            }
                        }
                    }).start();
                // Reached both by unrelated events and after a cache case has started its thread.
                // In both cases it only leaves the switch.
                default:
                    break;
            }
        }
    };

    private static String group_chat_prefix = "sodin/tg/groupmsg/";

	/** handler接口类 */
	/** 循环监控的间隔30s */
	private final long mMonitorLogTime = 30000;
	private SHandler m_Handler = new SHandler(Looper.getMainLooper(), new Handler.Callback() {

		// Every message reaches this callback on the main thread, one at a time, in the order it
		// was posted. None of the three cases can run at the same time as another.
		@Override
		public boolean handleMessage(Message msg) {
			// Only the what codes 1, 2 and 3 do anything. Any other code falls into default and is
			// consumed without effect.
			switch (msg.what) {
			case 1: // 根据机器获取isp
				// msg.obj must be a String or null. Any other type throws ClassCastException here
				// on the main thread. A null obj is handed to doGetISP unchanged.
				String strUserID = (String) msg.obj;
				doGetISP(strUserID);
				break;
			case 2:
				// pullConf runs to completion before initHomeRecommendEntrances starts. Whatever
				// pullConf does synchronously is visible to the second call. Anything pullConf
				// starts asynchronously may not have finished yet.
				pullConf();
				initHomeRecommendEntrances();
				break;
			case 3:
				checkAppMonitor();
				// The case re-posts its own message, so each message 3 keeps a 30 s cycle running
				// indefinitely. The re-post is placed after checkAppMonitor, so if that call
				// throws, no message is posted and the cycle stops. Every extra message 3 sent
				// from elsewhere starts another cycle alongside the existing one.
				m_Handler.sendEmptyMessageDelayed(3, mMonitorLogTime);
				break;
			default:
				break;
			}
			// Returning true marks every message as handled, including unknown codes. Handler's
			// own handleMessage is therefore never reached for this handler.
			return true;
		}

	});


	/**
	 * The first checkAppMonitor runs on whatever thread invokes this callback. From then on, the
	 * check runs on the main thread through message 3.
	 */
	private LogManager.LogManagerCallback mLogManagerCallBack = () -> {
		checkAppMonitor();
		// Each time this callback fires it posts a fresh message 3. Because case 3 re-posts
		// itself, every fire adds one more 30 s cycle. At 30000 ms a single cycle calls
		// checkAppMonitor twice a minute, or 120 times an hour.
		m_Handler.sendEmptyMessageDelayed(3, mMonitorLogTime);
	};

	/** 获取配置信息接口 */
	private ConfigItem getConfInfoUrl = new ConfigItem("user/cfg/getCfgInfo.htm", 3);

	/** vv好声音认证详情 */
	private ConfigItem getGoodVoiceAuthUrl = new ConfigItem("v/h3H7eZrL");

	/** 配置接口 */
	private ConfigItem m_confUrl = new ConfigItem("sod?action=57&parameter={isp,ipAddr,mobileType,mobileOSVer,mobileModel,appVer,channelID}",
			3);

	/** 存储Crash文件路径 */
	private ConfigItem m_crashPath = new ConfigItem("crash/temp");

	/** 原生同步接口路径 */
	private ConfigItem m_nativeSynPath = new ConfigItem("ktvsong");

	/** 歌单播放计数接口 */
	private ConfigItem m_playCountAdd = new ConfigItem("sod?action=34001&parameter={songMenuID}", 3);

	/** 歌单收藏接口 */
	private ConfigItem m_collectionSongslist = new ConfigItem("sod?action=34002&parameter={songMenuID}", 3);

	/** 歌单取消收藏接口 */
	private ConfigItem m_delCollectionSongslist = new ConfigItem("sod?action=34003&parameter={songMenuID}", 3);

	/** 评论删除接口 */
	private ConfigItem m_commentDelete = new ConfigItem("sod?action=24001&parameter={commentID,objectID,type}", 3);
	/** 歌曲评论删除接口 */
	private ConfigItem mSongCommentDelete = new ConfigItem("sodin/songcomment/delComment.htm?parameter={commentID,objectID,type}", 3);

	/** 歌手简介图片存储路径 */
	private ConfigItem m_singerPhotoPath = new ConfigItem("cache/picture", 4);

	/** 原生歌曲存储路径 */
	private ConfigItem m_nativeSongPath = new ConfigItem("song");
	/** 朗读歌曲存储路径 */
	private ConfigItem mReadingSongPath = new ConfigItem("reading");
	/**获取最新上线歌手接口时间戳接口*/
	private ConfigItem m_singerNewTimeUrl = new ConfigItem("sod?action=10001&parameter={categoryID}", 3);

	/** 日志上传配置 */
	private ConfigItem m_uploadLogConf = null;

	/** 手机黑名单配置 */
	private ConfigItem phoneBlackList = null;

	/** 美颜配置 */
	private ConfigItem beautyFace = null;

	/** 连麦配置 */
	private ConfigItem connectmic = null;

	/** GPU美颜配置 */
	private ConfigItem gpuBeautyFace = null;

	/** 相机帧率 */
	private ConfigItem cameraFrameRateConfig = null;

	/** 是否强制使用相机帧率 */
	private ConfigItem mediaCodecFrameRateMustEqualWithCameraFrameRate = null;

	/** 连麦相关配置黑名单 */
	private ConfigItem connectMicBlackList = null;

	/** 录屏FLV封装的手机型号 */
	private ConfigItem screenrecordFlvMuxerList = null;

	/** 使用的编码器 */
	private ConfigItem mediaCodecEncoders = null;

	private ConfigItem familyCSIMId = null;
	/** 录歌时的采样率*/
	private ConfigItem mRecordSamplingRateConf = new ConfigItem("");
	/** mvbox文件位置 */
	private ConfigItem m_mvboxRootPath = new ConfigItem(SdCardConfigNames.mvboxRootPath);

	/** SDCard根路径 */
	private ConfigItem m_sdcardRootPath = new ConfigItem(SdCardConfigNames.sdcardDir.getPath());

	/** 学校查询接口 */
	private ConfigItem m_school = new ConfigItem("sod?action=22001&parameter={name}", 3);

	/** 获取作品点赞状态接口 */
	private ConfigItem m_workPraiseStateUrl = new ConfigItem("sod?action=23001&parameter={objectID,userID,type}", 3);

	/** 发送消息接口 */
	private ConfigItem m_userSendMessageUrl = new ConfigItem("sod?action=90&parameter={sndrID,rcvrID,content,msgType,msgSrc,time,tragCreateTime}", 3);

	/** 获取用户动态接口 */
	private ConfigItem m_userDynamicsUrl = new ConfigItem("sod?action=50&parameter={userID,curInterval}", 3);

	/** 获取消息接口(旧) */
	private ConfigItem m_userMessageUrlOld = new ConfigItem("sod?action=90001&parameter={userID,msgFilter,msgFqcy,userStatus,curInteval,getAndRemove,delMsgIds,version,platform,noticeTime,bjjxTime}", 3);
	/** 获取消息接口（新） */
	private ConfigItem m_userMessageUrlNew = new ConfigItem("sod?action=90001&parameter={userID,msgFilter,msgFqcy,userStatus,curInteval,getAndRemove,delMsgIds,version,platform,noticeTime,bjjxTime,vyrdTime,lsmwTime}", 3);

	/** 单曲查询接口 */
	private ConfigItem m_songUrl = new ConfigItem("sod?action=7&parameter={songID}", 3);

	/** 搜索接口 */
	private ConfigItem m_searchUrl = new ConfigItem("sod?action=37&parameter={wd,beginIndex,rows}", 3);

	/** 获取音乐库分类信息 */
	private ConfigItem m_musicLibCategoryInfo = new ConfigItem("sod?action=50004&parameter={categoryID,beginIndex,rows,sort,order}", 3);

	/** 获取音乐库榜单信息 */
	private ConfigItem m_musicLibHotlistInfo = new ConfigItem("sod?action=35&parameter={songMenuID,beginIndex,rows,sort,order}", 3);

	/** 获取音乐库歌手列表 */
	private ConfigItem m_musicLibSingerListInfo = new ConfigItem("sod?action=1&parameter={categoryID,beginIndex,rows,newTime}", 3);

	/** 获取音乐库歌单信息 */
	private ConfigItem m_musicLibSongslistInfo = new ConfigItem("sod?action=35&parameter={songMenuID,beginIndex,rows,sort,order}", 3);

	/** 断点续传接口 */
	private ConfigItem m_breakUploader = new ConfigItem(
			"sod?action=56&parameter={hashCode,userID,isp,localFileName,fileType,songID,platform,version,fileLength,sessionID,postion," + "description,audioCodec,videoCodec,activityId,photoalbumIds,invitationIds,exFileType,zpSource,recordParams,semiAVID"
					+ ",privateUpload,watermark,extparam,roomID,cover,grade,totalScore,rawTotalScore,"
					+ "topicId,regionId,kscLink,segmentStartTime,segmentEndTime,fadeInTime,fadeOutTime,acceptChorus,chorusRight,curAccompanyLink,curKscLink,"
					+ "curSubtitlesColor,subtitlesColorSign,subtitlesColorSelect,pitchAccompanyLink,pitchAccompanyLinkMd5,curAccompanyLinkMd5,curKscLinkMd5,dynamicId,"
					+ "bgListJson}", 3);

	/** 获取歌手的歌接口 */
	private ConfigItem m_singersSongUrl = new ConfigItem("sod?action=2&parameter={artistID,beginIndex,rows,type,sort,order}", 3);

	/**获取作品信息接口 */
	private ConfigItem m_hostFindAV = new ConfigItem("sod?action=28&parameter={AVID}", 3);

	/** 获取应用名字 */
	private ConfigItem m_appName = new ConfigItem("vv_android");

	/** 上传文件接口 */
	private ConfigItem m_uploadFile = new ConfigItem("sod/fileUpload");

	/** 上传语音文件接口 */
	private ConfigItem mVoiceUpload = new ConfigItem("sod/voiceUpload");

	/** 编辑用户信息接口 */
	private ConfigItem m_editUserInfo = new ConfigItem("sod?action=39&parameter={userID,%s}");

	/** 获取新浪微博用户信息  */
	private ConfigItem m_sinaWeiboUserInfo = new ConfigItem("https://api.weibo.com/2/users/show.json?access_token=%s&uid=%s", 3);

	/** 获取用户名片信息  */
	private ConfigItem m_roomUserCardUrl = new ConfigItem("sod?action=40&parameter={userID}", 3);

	/** 获取最新重唱列表接口  */
	private ConfigItem m_latestUpdatedResingUrl = new ConfigItem("sod?action=21001&parameter={kscSongID,beginIndex,rows,sort}", 3);

	/** 登录接口  */
	private ConfigItem m_getLoginUrl = new ConfigItem("sodin/usercommon/login.htm?parameter={userID,pw,pushTokenID,platform}", 3);

	/** QQ登录AppId**/
	private ConfigItem m_QQAppId = null;

	/**获取用户空间接口**/
	private ConfigItem m_GetUserSpaceInforUrl = new ConfigItem("sod?action=221&parameter={userID,loginUserID}", 3);

	/**获取用户照片接口**/
	private ConfigItem m_GetUserPhotosUrl = new ConfigItem("sod?action=20&parameter={userID,beginIndex,rows}", 3);

	/**删除用户照片接口**/
	private ConfigItem m_GetDeleteUserPhotosUrl = new ConfigItem("sod?action=20001&parameter={photoIDs}", 3);

	/**获取评论列表接口**/
	private ConfigItem m_GetUserSpaceCommentsUrl = new ConfigItem("sod?action=27&parameter={objectID,type,beginIndex,rows}", 3);

	/**获取用户分享接口**/
	private ConfigItem m_GetUserSpaceSharesUrl = new ConfigItem("sod?action=26&parameter={objectID,beginIndex,rows}", 3);

	/**查看点赞用户列表接口  **/
	private ConfigItem m_GetUserSpacePraisesUrl = new ConfigItem("sod?action=23002&parameter={objectID,type,beginIndex,rows}", 3);

	/**用户点赞接口  **/
	private ConfigItem m_GetUserPraisesUrl = new ConfigItem("sod?action=23&parameter={objectID,userID,type,toUserID}", 3);

	/**发表评论接口  **/
	private ConfigItem mGetUserCommentUrl = new ConfigItem("sod?action=24&parameter={userID,objectID,content,type,toUserID,parentID,replyType,flowerAmount,giftID,giftCount,quickType,expressionName,expressionUrl,expressionWidth,expressionHeight,activityId}", 3);

	/**发表歌曲评论接口 **/
	private ConfigItem mPostSongUserCommentUrl = new ConfigItem("sodin/songcomment/postComment.htm?parameter={userID,objectID,songID,content,type,toUserID,parentID,replyType,flowerAmount,giftID,giftCount,quickType,expressionName,expressionUrl,expressionWidth,expressionHeight,activityId}", 3);


	/**获取用户发起分享接口 **/
	private ConfigItem m_GetUserShareUrl = new ConfigItem("sod?action=25&parameter={userID,objectID,content,type,toUserID}", 3);

	/**获取作品删除接口 **/
	private ConfigItem m_GetDeleteWorksUrl = new ConfigItem("sod?action=28001&parameter={AVID}", 3);

	/**获取Zone空间访客接口**/
	private ConfigItem m_GetZoneVisitorsUrl = new ConfigItem("sod?action=48&parameter={visitedID,beginIndex,rows,userID}", 3);

	private ConfigItem m_GetFollowingsUrl = new ConfigItem("sod?action=42&parameter={userID,toUserID}", 3);

	/**黑名单查询接口**/
	private ConfigItem m_GetBlacklistUrl = new ConfigItem("sod?action=33001&parameter={userID,toUserID}", 3);

	/**黑名单操作接口**/
	private ConfigItem m_GetOperateBlacklistUrl = new ConfigItem("sod?action=33&parameter={userID,toUserID,type}", 3);

	/**关注操作接口**/
	private ConfigItem m_GetFollowsUrl = new ConfigItem("sod?action=29&parameter={userID,toUserID,type,roomID,liveID}", 3);

	/**查询歌手信息接口**/
	private ConfigItem mGetSingerUrl = new ConfigItem("vsp/song/getSinger.htm?parameter={songId}", 3);

	/** 歌手相册接口**/
	private ConfigItem m_boxPhotos = new ConfigItem("sod?action=15&parameter={artistID}", 3);

	/** 微信appid**/
	private ConfigItem m_weixinAppId = null;

	/** 微信scope**/
	private ConfigItem m_weixinScope = new ConfigItem("snsapi_userinfo");

	/** 微信secretKey**/
	private ConfigItem m_weixinSecretKey = null;

	/** 获取微信accessToken**/
	private ConfigItem m_weixinAccessToken = new ConfigItem("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", 3);

	/** 获取微信用户信息**/
	private ConfigItem m_getWeixinUserInfo = new ConfigItem("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", 3);

	/** 获取黑名单内容接口**/
	private ConfigItem m_blacklistContentUrl = new ConfigItem("sod?action=33002&parameter={userID,beginIndex,rows}", 3);

	/** 获取手机号验证码接口**/
	private ConfigItem m_getBindPhoneVertifyCode = new ConfigItem("sod?action=43004&parameter={userID,mobile}", 3);

	/** 绑定手机接口**/
	private ConfigItem m_getBindSecurityPhone = new ConfigItem("sod?action=43005&parameter={userID,mobile,mobileCode}", 3);

	/** 绑定手机接口**/
	private ConfigItem bindMobileBySmsCodeUrl = new ConfigItem("sodin/userthirdpart/bindMobile.htm?parameter={userID,mobile,mobileCode}", 3);

	/** 校验验证码接口**/
	private ConfigItem verifySmsCodeUrl = new ConfigItem("sodin/usercommon/verifySmsCode.htm?parameter={type,mobile,smsCode}", 3);

	/** 发送原有安全手机验证码接口**/
	private ConfigItem m_sendOldVertifyCodeToSecurityPhone = new ConfigItem("sod?action=43006&parameter={userID}", 3);

	/** 原有安全手机验证接口**/
	private ConfigItem m_matchOldSecurityPhone = new ConfigItem("sod?action=43007&parameter={userID,mobileCode}", 3);

	/** 重置密码发送验证码接口**/
	private ConfigItem m_reqVertifyCodeForModifyPsw = new ConfigItem("sod?action=39011&parameter={userID}", 3);

	/** 重置密码验证验证码接口**/
	private ConfigItem m_validateVertifyCodeForModifyPsw = new ConfigItem("sod?action=39012&parameter={userID,mobileCode}", 3);

	/** 修改密码接口**/
	private ConfigItem m_newModifyPsw = new ConfigItem("sod?action=39013&parameter={userID,mobileCode,newPasswd,type,bindingUserID,bindAuthCode}", 3);

	/** 获取图片下载配置接口**/
	private ConfigItem m_picConfigUrl = new ConfigItem("sod?action=68002&parameter={mobileType,mobileModel,appVer}", 3);

	private ConfigItem m_GetVerifyCodeUrl = new ConfigItem("sod?action=53&parameter={Type}", 3);

	private ConfigItem m_GetSendVerifyCodeUrl = new ConfigItem("sod?action=54&parameter={Type,Code}", 3);

	private ConfigItem mGetFinishRegistrationUrl = new ConfigItem("sodin/usercommon/registerByMobileEmpty.htm?parameter={userBinding,platform}", 3);

	private ConfigItem m_getUpdateSongCoverStatusUrl = new ConfigItem("sod?action=70001&parameter={songID,coverStatus}", 3);

	/** 消息评论接口**/
	private final ConfigItem m_MessageCommentUrl = new ConfigItem("sod?action=55015&parameter={userID,beginIndex,rows}", 3);

	/** 根据关键字搜索用户接口**/
	private final ConfigItem m_SearchEsUser = new ConfigItem("searchEs/user.htm?parameter={userID,wd,relation,beginIndex,rows}", 3);

	/** 查询VV朋友**/
	private final ConfigItem m_FindVVFriendUrl = new ConfigItem("sod?action=31001&parameter={userID,wd,relation,beginIndex,rows}", 3);

	/** 获取三方好友关系接口**/
	private final ConfigItem m_ThirdFriend = new ConfigItem("sod?action=49&parameter={userID,type,openUsers}", 3);

	/** 获取vv好友关系接口**/
	private final ConfigItem m_VVFriends = new ConfigItem("sod?action=30001&parameter={userID,beginIndex,rows}", 3);

	/** 获取朋友圈动态接口**/
	private final ConfigItem m_FriendCircleDynamic = new ConfigItem("sod?action=50011&parameter={userID,relation,groupID,beginIndex,index,filterType}", 3);

	/** 检查更新接口**/
	private final ConfigItem m_CheckUpdate = new ConfigItem("sod?action=61&parameter={userID,mobileType,mobileOSVer,mobileModel,appVer,channelID}", 3);
    private final ConfigItem m_CheckSoUpdate;
    private final ConfigItem m_UserPrivacySettings;
    private final ConfigItem m_recordVisitor;
    private final ConfigItem m_UserAgrmnt;
    private final ConfigItem m_RoomServiceProtocol;
    private final ConfigItem m_PrivatePolicy;
    private ConfigItem m_ExchangeAgrmnt;
    private ConfigItem m_HelpCenter;
    private ConfigItem mVvsingHelpCenter;
    private ConfigItem mMyAccount;
    private ConfigItem mIncomeYuebi;
    private ConfigItem mIncomeNote;
    private ConfigItem mInAndOut;
    private ConfigItem m_myAchievement;
    private ConfigItem mHonorInfo; // 个人动勋章页面
    private ConfigItem mNobleUrl;
    private ConfigItem m_myVip;
    private ConfigItem mFansGroupUrl;
    private ConfigItem mRoomGift;//房间道具赠送记录
    private final ConfigItem m_NewFunctionIntroduction;
    private ConfigItem m_RealNameAuth;
    private final ConfigItem m_HeadIconSpecification;
    private final ConfigItem m_MaxExNoteNumSingle;
    private ConfigItem mDiscoverFaceUrl;
    private ConfigItem mDiscoverAreaUrl;
    private ConfigItem m_roomShareUrl;
    private ConfigItem m_SingingSkill;
    private final ConfigItem m_CarefullyChorus;
    //群相关接口
    private ConfigItem m_CreateLinkmanGroupUrl;
    private ConfigItem m_DeleteLinkmanGroupUrl;
    private ConfigItem m_SearchLinkmanGroupUrl;
    private ConfigItem m_SaveLinkmanGroupAddDeleteMemberUrl;
    private ConfigItem m_SearchLinkmanGroupMemberUrl;

    private final ConfigItem mGetGoogleSkuListUrlInfo;
    private final ConfigItem mGetCreateGooglePlayOrderUrlInfo;
    private final ConfigItem mGetConsumeGoogleOrderUrlInfo;
    private final ConfigItem mGetConsumeGoogleOrderUrlInfo2;
    private final ConfigItem mCheckReviewVersionUrlInfo;

    private ConfigItem mSpeechOfficePhotoInfo;//语音主播相关接口

    private ConfigItem mSpeechTextInfo;
    private ConfigItem mSpeechPublish;
    private ConfigItem mQueryReadList;
    private ConfigItem mQueryReadListMore;
    private ConfigItem mQueryReadCategoryList;
    private ConfigItem mGetSpeechAdinfo;
    private ConfigItem mSagSearchSpeechText;
    private ConfigItem mSearchSpeechText;
    private ConfigItem mQueryTextByCategoryId;
    private ConfigItem mMyReadListCollect;
    private ConfigItem mSpeechAvRecommend;
    private ConfigItem mSpeechHotCategory;
    private ConfigItem mSpeechNewTime;
    private ConfigItem mSearchTopicList;//萌声主播搜索列表

    private ConfigItem sendShareMessageUrl;
    private ConfigItem mGetUserSpaceInforInSpaceUrl;

    private final ConfigItem mGetQueryRecommendTemplateUrl;//获取推荐模板
    private final ConfigItem mGetQueryOfficeBackgroundListUrl;//获取背景图
    private final ConfigItem mGetQueryDynamicListUrl;//获取画面动效

    private final ConfigItem mGetSpaceOptionLookNotUrl;//屏蔽某人
    private final ConfigItem mGetSpaceOptionUnsetLookNotUrl;//取消屏蔽某人
    private final ConfigItem mGetSpaceOptionLookedNotUrl;//对某人隐身
    private final ConfigItem mGetSpaceOptionUnsetLookedNotUrl;//取消对某人隐身
    private final ConfigItem mGetQueryUserLookStatUrl;//查询我和目标用户可联系状态
    private final ConfigItem mGetSpaceOptionQueryState;//查询访问某人状态
    private final ConfigItem mGetSpaceOptionQueryAllState;//查询自己拉黑和隐身名单
    private final ConfigItem mGetQueryLookedNotByPage;//分页查询对某人隐身的用户
    private final ConfigItem mGetQueryLookNotByPage;//分页查询屏蔽某人的用户

    private ConfigItem mContributeFirstUrl; //捐赠第一页
    private ConfigItem mListenSendCommentUrl;//边听边评点击发送时的请求地址

    private ConfigItem mWorkCollectionVVCircleShareUrl;
    private ConfigItem smallVideoVVCircleShareUrl;
    private ConfigItem shortVideoVVCircleShareUrl;
    private ConfigItem mSingleSongVVCircleShareUrl;
    private ConfigItem shortVideoThirdShareUrl;
    private ConfigItem recordShareVideoToOutSideUrl;
    private ConfigItem readDetailThirdShareUrl;
    private ConfigItem reciteDetailThirdShareUrl;
    private ConfigItem recordShareTopicToOutSideUrl;
    private ConfigItem recordShareReadDetailToOutSideUrl;
    private ConfigItem recordShareReciteDetailToOutSideUrl;
    private ConfigItem mWorkVisitorsUrl;

    private ConfigItem newVisitorsUrl;
    private ConfigItem mWeixinResingerQukuShareUrl;
    private ConfigItem topicHomePageThirdShareUrl;
    private ConfigItem mTokenLoginUrl;
    private ConfigItem thirdLoginUrl;

    private final ConfigItem mGoogleLoginUrl;

    private final ConfigItem mFacebookLoginUrl;

    private ConfigItem mLineLoginUrl;

    private ConfigItem m_tempPath;
    private ConfigItem m_cacheBitmapPath;
    private ConfigItem m_loginIconPath;
    private ConfigItem m_addEmojiPath;
    private ConfigItem m_mvboxKscPath;
    private ConfigItem m_exportWorkPath;
    private ConfigItem m_packetResSavePath;
    /**
     * A plain array, not a ConfigItem, so these paths sit outside the ConfigItem fields and the
     * map.
     */
    private String[] m_liveCachePaths;
    private ConfigItem m_recordPath;

    private final ConfigItem mSegmentAccName;
    private final ConfigItem mSegmentOrigName;
    private ConfigItem m_accPcmName;
    private ConfigItem mAccTempPcmName;
    private ConfigItem m_origPcmName;
    private ConfigItem mPitchAccPath;
    private ConfigItem mPitchSavePath;
    private ConfigItem m_recordMonoPcmName;
    private ConfigItem m_recordMVName;
    private ConfigItem m_recordStereoPcmName;
    private ConfigItem m_recordNSStereoPcmName;
    private ConfigItem m_getRowPath;
    private ConfigItem m_getSeekInfoPath;
    private ConfigItem m_getMetaDataPath;

    /**
     * These fields have no access modifier, so any class in com.vv51.mvbox.conf can read and
     * replace them directly, not only through Conf methods.
     */
    ConfigItem m_SocialAttention4LoginUser;
    ConfigItem m_SocialAttention4NetFriend;
    ConfigItem m_SocialFans4LoginUser;
    ConfigItem m_SocialFans4NetFriend;
    ConfigItem m_ReportSpace;
    ConfigItem m_ReportSet;
    private ConfigItem getQueryStealthAccessUrl;
    private ConfigItem mFansForSingerInfo;
    private ConfigItem mGoodFriendsUrl;
    private ConfigItem mSelfGroupChatListUrl;
    private ConfigItem getGroupList;
    private ConfigItem mSelfGroupChatListByTopUrl;
    /**
     * Package-private like the social and report items above.
     */
    ConfigItem m_AppPath;
    ConfigItem m_AppRecommenPath;
    private ConfigItem mSpacePlayTime;
    private ConfigItem mRecruitAnchorUrl;

    private ConfigItem m_TransCodeState;
    /**
     * Public and non-final, so code outside this package can read or reassign this item directly.
     */
    public ConfigItem m_statCrashUrl;
    private ConfigItem m_stateUserLogInOut;
    private ConfigItem m_stateAppUse;
    private ConfigItem m_discover36003;
    private ConfigItem m_discover36003Next;
    private ConfigItem m_discoverOther;
    private ConfigItem m_spaceFlowersStanding;
    private ConfigItem m_sendGiftUrl;
    private ConfigItem m_recordFeedback;

    private ConfigItem mUserSendMsgs;

    private ConfigItem m_musicLibCategoryRecInfo;
    private ConfigItem m_assoSearchInfo;
    private ConfigItem m_reciteSearchInfo;
    private ConfigItem m_reciteSearchResultInfo;
    private ConfigItem m_getActivityIdInfo;
    private ConfigItem m_CacheSize;
    private ConfigItem m_atmeInfo;
    private ConfigItem m_avZoonPic;
    private String m_strRecordParam;
    private ConfigItem m_recordParam;

    private ConfigItem m_infoChorusInvitationUrl;
    private ConfigItem m_infoChorusParticipationUrl;
    private ConfigItem m_infoDeleteChorusInvaitation;
    private ConfigItem m_infoDeleteChorusInvitationAll;
    private ConfigItem m_infoDeleteChrousParticipation;
    private ConfigItem m_infoDeleteChrousParticipationAll;
    private ConfigItem m_infoChorusFromSemiWorks;
    private ConfigItem m_infoChorusInvitationSend;
    private ConfigItem m_resingListData;
    private ConfigItem mChorusUserNumData;
    private ConfigItem m_resingEveryPageNum;
    private ConfigItem m_spaceAVVisitors;
    private ConfigItem m_addSharedCounts;
    private ConfigItem discoverWorkAddFlower;
    private ConfigItem mMusicBoxAddShareCountsUrl; // vvbox作品分享次数自增地址
    private ConfigItem mAddSharedCountsForWorkCollectionUrl; // 我的收藏作品列表作品分享次数自增地址
    private ConfigItem mReportRoomShareUrl; // 房间分享上报地址

    private ConfigItem m_addPlayerTo30;
    private ConfigItem m_userExperienceLevel;
    private ConfigItem m_visitedRoomListUrl;
    private ConfigItem m_collectionRoomListUrl;
    private ConfigItem m_manamgementRoomListUrl;
    private ConfigItem m_collectRoomUrl;
    private ConfigItem m_collectWorkUrl;
    private ConfigItem m_friendRoomUrl;
    private ConfigItem m_linkmanUnGroupUrl;
    private ConfigItem m_linkmanGroupNumberInfo;
    private ConfigItem m_AttentionBelongGroupInfo;
    private ConfigItem m_changeAttentionBelongGroup;
    private ConfigItem m_cancelCollectWorkUrl;
    private ConfigItem m_cancelCollectRoomUrl;
    private ConfigItem m_deleteVisitedRoomRecordUrl;

    private ConfigItem m_uploadStatisticsConfigUrl;
    /**
     * 房间介绍摘要
     */
    private ConfigItem m_roomIntroduction;


    private ConfigItem getQuerySongCopyrightNewUrl; //获取歌曲版权信息

    // 歌曲可播放状态配置信息
    private ConfigItem m_needSongToPlayerInCover;
    private ConfigItem m_needSongToPlayerInMenu;
    private ConfigItem m_needSongCacheInPlayer;
    private ConfigItem m_needSongCacheInMenu;
    private ConfigItem m_needSongOriginalInRecord;
    private ConfigItem m_needSongOriginalInRoom;
    private ConfigItem m_needSongOriginalInPlayer;
    private ConfigItem m_needSongShare;

    private ConfigItem m_mineCanPlay;
    private ConfigItem m_netSongCanPlay;

    private String m_strRecordMVResolution;
    private ConfigItem m_recordMVResolution;

    private String m_strRecordMVBlackList;
    private ConfigItem m_recordMVBlackList;
    private ConfigItem m_spaceAdUrl;

    private ConfigItem m_authPicUrl;
    private ConfigItem findUsersExtendByBindMobileUrl;

    private ConfigItem phoneSmsCodeLoginUrl;
    private ConfigItem phoneOneClickLoginUrl;

    private ConfigItem payListUrl;
    private ConfigItem giftRankUrl;

    private ConfigItem receiveGiftUrl;

    private ConfigItem m_CurPage;
    private ConfigItem m_ViewNumber;

    private ConfigItem getGiftUrl;
    private ConfigItem sendGiftUrl;
    private ConfigItem sendRedPackageUrl;
    private ConfigItem myGoldAndFlowerUrl;
    private ConfigItem noteAndAmountUrl;
    private ConfigItem mGetUserPassDoorList;
    private ConfigItem mRecordUserPassDoor;
    private ConfigItem mReportRoomSing;
    private ConfigItem mGetRedPacketListByRoomId;
    private ConfigItem mGetLuckyBagDetail;
    private ConfigItem mGetRoomLuckBoxList;
    private ConfigItem mGetRedPacketListByLiveId;
    private ConfigItem mGrabPassDoorRedPacket;
    private ConfigItem mGrabRedPacketGift;
    private ConfigItem mGrabRedPacketUserList;
    private ConfigItem mGetUserGardRedPacket;
    private ConfigItem mGetUserGardRedPacketGiftInfo;
    private ConfigItem mGrabLuckBox;
    private ConfigItem mRecordUserPassDoorSelected;

    private ConfigItem exchangeListUrl;
    private ConfigItem exchangeYueBiUrl;
    private ConfigItem calcuExchangeRateUrl;
    private ConfigItem workContributionUrl;
    private ConfigItem commitBindWXAuthInfoUrl;
    private ConfigItem queryRealNameAuthUrl;
    private ConfigItem todaySurplusMoneyUrl;
    private ConfigItem expendNoteUsedInCashUrl;
    private ConfigItem applyCashUrl; //申请提现地址
    private ConfigItem workContributionFlowerUrl;
    private ConfigItem workContributionPropUrl;
    private ConfigItem workContributionDetailUrl;
    private ConfigItem workContributionPropDetailUrl;
    private ConfigItem recharrgeListUrl;
    private ConfigItem appOrderUrl;
    private ConfigItem appOrderOtherUrl;
    private ConfigItem buyOrderPayParamAppUrl;
    private ConfigItem buyRecordListUrl;
    private ConfigItem receiveListUrl;
    private ConfigItem receiveDataUrl;
    private ConfigItem mPortalSignUrl; // 签到页面地址配置
    private ConfigItem mRoomLuckyUrl;
    private ConfigItem mRoomWalletUrl;
    private ConfigItem mBlindBoxUrl;
    private ConfigItem mBlindBoxGetUrl;
    private ConfigItem m_ShareWebUpUrl;
    private ConfigItem violetAuthAnchorUrl; //主播端上报紫罗兰实名认证参数
    private ConfigItem mVvMedia;
    private ConfigItem mForgetPasswordUrl;
    private ConfigItem mForgetPasswordCodeNumberUrl;
    private ConfigItem discoverPullNewHelpUrl;
    private ConfigItem m_isVipUrl;
    private ConfigItem m_ispUrl;
    private ConfigItem mInviteUrl;
    private ConfigItem mActivityUrl; //添加分享页面活动地址配置
    private ConfigItem mRecommendAttentionUrl;
    private ConfigItem spaceContributionEnterUrl;
    private ConfigItem workContributionEnterUrl;
    private ConfigItem giftMessageListUrl;//他人主页所有礼物详情地址
    private ConfigItem giftMessageListUrlNew;
    private ConfigItem pastGiftListUrl; //其他主播所有礼物信息查询
    private ConfigItem getGiftByIDUrl;//用户所有礼物信息查询
    private ConfigItem userRecordHideUrl;//隐私设置是否显示送花纪录
    private final ConfigItem mUpdateSVideoRankRecordDisplayUrl;//上报是否显示小视频排名的接口地址
    private ConfigItem songCopyrightConfigUrl; // 歌曲版权配置地址
    private ConfigItem deleteBuyOrderByID;//删除用户的购买订单记录
    private ConfigItem deleteUserDrawOrUserExchangeByID; //删除用户的充值提现记录
    private ConfigItem homeHotPageInfoUrl; //获取新热页信息地址
    private ConfigItem homePageHotDropDownListUrl;//获取新热页下拉列表地址
    private ConfigItem homePageHotPullUpListUrl;//获取新热页加载更多的列表地址
    private ConfigItem shareFriendDownloadUrl;//获取分享好友相关的动态接口地址
    private ConfigItem worksTodayHotestUrl;//获取当日最热作品信息地址
    private ConfigItem worksSameMonthHotestUrl;//获取同月最热作品信息的地址
    private ConfigItem singerWeekRankUrl;//获取主播周排名头部礼物展示信息地址
    private ConfigItem singerAllRankUrl;//获取主播总排名头部礼物展示信息地址
    private ConfigItem mGjGlamourWeekRankUrl; // 公会获取主播（魅力值）榜单信息地址
    private ConfigItem mGjGlamourAllRankUrl;
    private ConfigItem wealthDayRankUrl;//获取财富当日消耗或接受情况
    private ConfigItem wealthWeekRankUrl;//获取财富周排名头部礼物展示信息地址
    private ConfigItem wealthAllRankUrl;//获取财富总排名头部礼物展示信息地址
    private ConfigItem mGjWealthDayRankUrl; // 公会获取财富当日排名，周排名，总排名
    private ConfigItem mGjWealthWeekRankUrl;
    private ConfigItem mGjWealthAllRankUrl;
    private ConfigItem karaokeRoomCarouselUrl; //轮播推荐的房间列表地址
    private ConfigItem mSaveMicNameUrl;       // 保存用户对麦名字接口地址
    private ConfigItem mDeleteMicNameUrl;       // 删除用户对麦名字接口地址
    private ConfigItem mSaveMicNameLiveUrl;       // 保存用户对麦名字接口地址
    private ConfigItem mDeleteMicNameLiveUrl;       // 删除用户对麦名字接口地址
    private ConfigItem karaokeRoomHotestRoomUrl; //热门推荐房间列表地址
    private ConfigItem onlineFriendUrl;//在线好友列表地址
    private final ConfigItem mGjOnlineFriendUrl;//在线好友列表地址
    private final ConfigItem mGjRoomFollowUrl;
    private final ConfigItem mGjRoomHistoryUrl;
    private ConfigItem recommendedAttentionUrl;//单独推荐的关注主播信息地址
    private ConfigItem batchAttentionUrl;//推荐的关注主播信息地址
    private ConfigItem homeNewestInfoUrl;//最新页面获取轮播图/推荐主播的数据地址
    private ConfigItem homeAttentNLoginInfoUrl;//关注和登陆页面获取轮播图/推荐主播的数据地址
    private ConfigItem mvRankUrl; // mv排行榜
    private ConfigItem discoverStyle5; //第五版发现页配置地址

    private ConfigItem spaceWorkInfoUrl;
    private ConfigItem searchSpaceWorkInfoUrl;
    private final ConfigItem spaceChorusListUrl;
    private final ConfigItem mOtherUserSpaceChorusListUrl;
    private final ConfigItem spaceAccompanyListUrl;
    private final ConfigItem spaceArticleListUrl;
    private final ConfigItem spaceVideoListUrl; // 获取空间小视频列表信息
    private final ConfigItem mSpaceLiveListUrl; // 空间直播列表

    private final ConfigItem tinkerConfigUrl;
    private final ConfigItem tinkerNextConfigUrl;
    private final ConfigItem getTinkerConfigUrl;

    private final ConfigItem interestPersonUrl;
    private final ConfigItem worksCommentsUrl;
    private final ConfigItem getKeepWorskUrl;
    private final ConfigItem getLikeCommentUrl;
    private final ConfigItem mGetSongLikeCommentUrl; // 点赞评论接口
    private final ConfigItem embodyWorkUrl; // 附身作品接口

    private ConfigItem mGetRoomLabelConfigUrl; // 获取房间标签配置接口

    private final ConfigItem roomManagerListUrl; // 房间管理列表接口地址
    private final ConfigItem userRoomPhotosUrl; // 房间背景相册接口地址
    private final ConfigItem deleteRoomPhotoUrl; // 房间删除背景相册地址

    private ConfigItem homeDiscoverInfoUrl;//发现页面的轮播图和banner图地址


    ConfigItem newestRemarkInfoUrl;


	/** conf是否初始化 */
	private volatile boolean mConfLoaded = false; // 是否加载了初始配置接口配置
    /**
     * Volatile for the same cross-thread visibility as mConfLoaded.
     */
    private volatile boolean mIsAppRunningInfo;

	/** ISP是否正在请求中 */
	private volatile boolean mIspInReq = false;

	/** 上次请求ISP的时间 */
	private volatile long mLastIspTime = 0;

	/** 旧帐号的ISP用户ID */
	private volatile String mOldISPUserId = "";
    private Subscription mAppRunningInfoSub;

    private ExecutorService mExecutorService;

    private ConfigItem mActivityFamilyUrl;
    private ConfigItem mWeixinQukuShareUrl;
    private ConfigItem mWeixinWorkShareUrl;

    private ConfigItem newFindDataUrl;

    private ConfigItem musicianUrl;
    private ConfigItem getFavouriteUserUrl;
    private ConfigItem wantVerifyUrl;
    private ConfigItem findEditorRecommendation;
    private ConfigItem getLiveInfoByUserIdUrl;

    private ConfigItem getAlbumsBySingerId; //歌手id到获取改歌手专辑
    private ConfigItem getSongsByAlbum;     //根据专辑id获取专辑内包含的歌曲信息
    private ConfigItem getAlbumsDetail;     //专辑详情接口
    private ConfigItem getMissingSongFeedbackUrl;//缺失歌曲反馈
    private ConfigItem getNewSearchUrl;//新搜索入口
    private ConfigItem getNewSearchUrl2;//新搜索入口2

    private ConfigItem getNewSearchGroupUrl;//新分组搜索
    private ConfigItem checkCreateQualify;//检查创建资格

    /*家族*/

    private ConfigItem validSetAssisantFamilyLeader;

    private ConfigItem setAssistantFamilyLeader;

    private ConfigItem cancelAssistantFamilyLeader;

    private ConfigItem validSetFamilyAdmin;

    private ConfigItem familyMemberManage;

    private ConfigItem joinFamilyVerify;

    private ConfigItem queryFamilyMembers;

    /**
     * Final, so it has to be assigned during construction and can never be replaced afterwards.
     * Every constructor must set it, or the class will not compile.
     */
    private final ConfigItem familySquare;

    private ConfigItem SearchFamilyMember;

    /*********************签约歌手邀请********************/
    private ConfigItem InviteFamilyLeadSinger;
    private ConfigItem SetFamilyLeadSingerQualify;
    private ConfigItem FamilyLeadSingerCancle;
    /***************************周榜和总榜bside 中的榜单数据请求*****************************/
    private ConfigItem weekRankFamilySquareUrl;

    private ConfigItem allRankFamilySquareUrl;
    //家族空间动态列表
    private ConfigItem mSearchFamilyMomentsListNew;
    private ConfigItem queryMyFamilyInfo;
    private ConfigItem familyHidWealthUrl;
    private ConfigItem familyCancelHidWealthUrl;
    private ConfigItem queryRoomGuestSeatUrl;
    private ConfigItem roomGuestSeatSwitchUrl;
    private ConfigItem getCreateFamilyUrl;
    private ConfigItem getFamilyUpdateUrl;
    private ConfigItem getFamilyRecommendTagUrl;
    private ConfigItem getQueryFamilyUrl;
    private ConfigItem getCreateFamilyRoomUrl;
    private ConfigItem getIsShowFamilyStatisUrl;
    private ConfigItem getCheckDismissFamilyUrl;
    private ConfigItem getDismissFamilyUrl;
    private ConfigItem getFamilyDynamicUrl;
    private ConfigItem queryFamilyMomentsByObjType;
    private ConfigItem getFamilyWorksUrl;
    private ConfigItem getFamilySVideosUrl;
    private ConfigItem getSetFamilyWorkStickUrl;
    private ConfigItem setFamilyMomentsTopUrl;
    private ConfigItem cancelFamilyMomentsTopUrl;
    private ConfigItem getCheckFamilyApplyQualify;
    private ConfigItem getApplyFamilyUrl;
    private ConfigItem getQuitFamilyUrl;
    private ConfigItem getFamilyMoneyRankUrl;
    private ConfigItem getFamilyPopularRankUrl;
    private ConfigItem getFamilySingRankUrl;
    private ConfigItem getFamilyAccountUrl;
    private ConfigItem getFamilySignUrl;
    private ConfigItem getCancelCreateFamilyUrl;
    private ConfigItem getCancelApplyFamilyUrl;
    private ConfigItem getFamilyIncomeUrl;
    private ConfigItem getFamilyExpendUrl;
    private ConfigItem getFamilyLevelDetailUrl;
    private ConfigItem getFamilyHonorUrl;
    //家族排行榜，点击查看更多跳转地址（多榜单）
    private ConfigItem getFamilyMoneyRankPageUrl;

    private ConfigItem getFamilyPopularRankPageUrl;

    private ConfigItem getFamilySingRankPageUrl;

    /**
     * Held as a plain String rather than a ConfigItem, unlike its neighbours. Code that treats
     * these fields uniformly as ConfigItem cannot include it.
     */
    private String getFamilySentimentPageUrl;
    //新手赚钱h5页面
    private ConfigItem getMakeMoneyPageUrl;
    //加入对战接口
    private ConfigItem joinMatchUrl;
    //关注对战细节接口
    private ConfigItem focusMatchUrl;
    //取消关注对战接口
    private ConfigItem cancleFocusMatchUrl;
    //对战细节接口
    private ConfigItem matchDetailUrl;
    //申请加入家族待审核列表
    private ConfigItem queryApplyMembers;
    //家族成员详细信息
    private ConfigItem queryFamilyMemberInfo;
    //设置家族成员标签
    private ConfigItem setFamilyMemberLabel;
    //查询家族帐户信息
    private ConfigItem queryFamilyAccount;
    //申请家族房间权限
    private ConfigItem applyFamilyRoomUrl;


    		/*个人空间更多*/
    private ConfigItem mSpaceDynamicUrl;
    /**
     * A separate item from mSpaceDynamicUrl, and the two Gj variants below are likewise
     * independent. Setting or changing one of the four leaves the others as they were.
     */
    private ConfigItem mSpaceDynamicUrlWithFilter;
    private ConfigItem mGjSpaceDynamicUrl;
    private ConfigItem mGjSpaceDynamicUrlWithFilter;
    private ConfigItem queryUserTuwensByPage;

    private ConfigItem familyAllocate;
    private ConfigItem yourLikeList;
    private ConfigItem familyShareUrl ;
    //ta的专辑分享、作品单曲页面
    private ConfigItem workAlbumShareUrl;
    /**
     * Final: it is fixed once the object is constructed and cannot be swapped at runtime like the
     * non-final items around it.
     */
    private final ConfigItem mPostShareUrl;
    private ConfigItem familyWalletUrl ;
    private ConfigItem familyAuthUrl ;

    private ConfigItem familyActApplyUrl ;
    //我的家族关系小组房间地址
    private ConfigItem familyRelationGroupRoomUrl;
    //本场贡献榜地址
    private ConfigItem thisTimeContributionUrl;
    private  ConfigItem getLinkmanChangeUrl;

    private ConfigItem getActiviePageUrl;

    private ConfigItem mGetLeftMenuActivePageUrl;

    private ConfigItem getRoomGiftListUrl;

    private ConfigItem getKroomConfigPowerRoleUrl;

    private ConfigItem queryKRoomInfoByUserIDUrl;
    private ConfigItem queryKRoomOnlineUserList;
    private ConfigItem searchKRoomUrl;
    private ConfigItem getRoomUserFavoriteInfoUrl;
    private ConfigItem addRoomUserFavoriteUrl;
    private ConfigItem cancelRoomUserFavoriteUrl;
    /* K歌地图 */
    private ConfigItem myLocationUrl;

    private ConfigItem mRecordShareRoomToOutSideUrl;

    /**网络接口地址*/
    private ConfigItem getNetConfigUrl;

    private ConfigItem m_configTitleList;
    private ConfigItem getMyMissionStatusUrl;
    /**修改作品描述*/
    private ConfigItem getModifyWorkDescUrl;
    /**修改作品封面*/
    private ConfigItem getModifyWorkCoverUrl;

    /**
     * Final, so it must be assigned exactly once during construction and is never null after a
     * constructor completes normally.
     */
    private final ConfigItem mUpdateChorusRightInfo;

    private ConfigItem getCompetitionEditPageUrl;
    /**福利*/
    private ConfigItem getTodayReceiveMoneyHelpExplainUrl;
    //获取验证码
    private ConfigItem getVerificationCode;

    private ConfigItem authentication;

    private ConfigItem sendCode;
    //三方登录绑定手机号
    private ConfigItem bindPhone;

    private ConfigItem getLiveAttentionUrl ;

    private ConfigItem mLiveHourTopUrl;

    //粉丝团贡献榜入口地址
    private ConfigItem mFansClubTopUrl;

    //成为粉丝团成员地址
    private ConfigItem mLiveFansGroupUrl;

    private ConfigItem mRoomFansGroupUrl;

    /**
     * Final: it is assigned once at construction and never reassigned. Anything that needs to
     * change this value later has to change it inside the ConfigItem, not by replacing the field.
     */
    private final ConfigItem  mPostBeforeCloseTipUrl;
    private ConfigItem mUserInfoUrl;
    private ConfigItem deleteDynamicUrl ;

    private ConfigItem deleteAccompanyUrl;

    private ConfigItem getModifyWorkPrivacyUrl ;

    private ConfigItem getToppingWorkUrl ;
    private ConfigItem getUntoppingWorkUrl ;

    /** 检测服务器状态地址 **/
    private ConfigItem getCheckServerStateUrl;

    private ConfigItem testinGetMobileUrl;
    private ConfigItem getTestinLoginAccountUrl;
    //首页直播tab列表地址
    private ConfigItem getHomeLivePageMenuUrl;
    //点歌页半屏频道数据接口地址
    private ConfigItem getKRoomMorePageChannelUrl;
    //点歌页半屏频道下数据列表接口地址
    private ConfigItem getKRoomMorePageItemUrl;
    /**
     * Final, as are the channel items that follow it. All of them must be assigned during
     * construction and keep that reference for the object's lifetime.
     */
    private final ConfigItem mGjHomeLivePageMenuUrl;
    //频道创建接口
    private final ConfigItem mChannelCreateUrl;
    //频道生成分享链接接口
    private final ConfigItem mChannelGenerateLinkUrl;
    //频道更新接口
    private final ConfigItem mChannelUpdateUrl;
    //通过短链/口令检测频道接口
    private final ConfigItem mChannelCheckShareLinkUrl;
    //用户订阅的频道列表
    private final ConfigItem mChannelMySubscribeChannelListUrl;
    //频道删除
    private final ConfigItem mChannelDelUrl;
    //频道消息摘要信息接口
    private final ConfigItem mChannelMessageInfoUrl;
    //频道消息拉取接口
    private final ConfigItem mChannelMessagePullUrl;
    //用户订阅的所有频道发过消息的频道列表
    private final ConfigItem mChannelMessageChannelListUrl;
    //半屏关注房间列表
    private ConfigItem getKRoomAttentionList;
    //半屏热门房间列表
    private ConfigItem getKRoomHotList;
    //半屏根据类型和排序获取房间列表
    private ConfigItem getRoomListByKindAndSort;
    //半屏推荐频道房间列表
    private ConfigItem getRecommendRoomList;
    //半屏首页轮播图列表
    private ConfigItem getRoomShufflingFigureList;
    //半屏首页轮播图列表（没有参数）
    private ConfigItem getRoomShufflingFigureListNoneParams;
    //频道热门列表
    private ConfigItem getKRoomHotRank;
    //猜你喜欢
    private ConfigItem mGetKRoomWouldLike;
    //房间关闭信息
    private ConfigItem getRoomCloseInfoUrl;
    /*今日K币地址*/
    private ConfigItem getKMoneyTotalUrl;
    //K唱赢家 直播间
    private ConfigItem getKSingLiveUrl;
    //K财主 直播间
    private ConfigItem getKMoneyLiveUrl;
    //K唱赢家 今日
    private ConfigItem getKSingDayUrl;
    //K财主 今日
    private ConfigItem getKMoneyDayUrl;
    //K唱赢家 总榜
    private ConfigItem getKSingTotalUrl;
    //K唱赢家 直播间 明细
    private ConfigItem getSingLiveDetailUrl;
    //K唱赢家 今日 明细
    private ConfigItem getSingDayDetailUrl;
    //K唱赢家 总榜 明细
    private ConfigItem getSingTDetailUrl;
    //K财主 直播间 明细
    private ConfigItem getMoneyLiveDetailUrl;
    //K财主 今日 明细
    private ConfigItem getMoneyDayDetailUrl;
    //K财主 总榜 明细
    private ConfigItem getMoneyDetailUrl;
    private ConfigItem getLiveDrawPicRoom;
    //获取房间内是否存在该家族成员或者是家族管理员
    private ConfigItem getRoomFamilyMemberRoleTypeUrl;
    //房间导航列表
    private ConfigItem getKRoomNavigationListUrl;
    //地区开关获取
    private ConfigItem getOpenRoomAreaListUrl;
    //获取地址选择列表
    private ConfigItem getNetCheckAddressInfoListUrl;
    //获取房间团体礼物信息
    private ConfigItem getKRoomGroupGiftConfigUrl;
    //查询用户是否关注任一直播或开房用户
    private ConfigItem getUserFollowLiveAndRoomUrl;
    //获取麦上麦下状态接口
    private ConfigItem getLiveAndOnMicUrl;
    //设置麦上麦下状态接口
    private ConfigItem setLiveAndOnMicUrl;
    //批量获取共享歌词列表
    private ConfigItem getSongKscSubtitlesBatch;
    //查询用户是否参与过活动
    private ConfigItem queryAVActiveInfo;
    //查询是否有直播
    private ConfigItem queryLiveExtActiveInfo;
    //查询首页活动信息
    private  ConfigItem queryHomeActiveInfo;
    //查询房间活动信息
    private  ConfigItem queryRoomActiveInfo;
    //合唱贡献榜列表
    private ConfigItem m_ContributionListUrl;
    //服务器当前时间
    private ConfigItem getServerTimeUrl;
    //查询新活动入口
    private  ConfigItem pullNewActivityUrl;
    /**
     * Has no Chinese note, unlike the surrounding live-activity items. Its use can only be read
     * from the name.
     */
    private ConfigItem inviteDetailUrl;
    //阿里推送设备token
    private ConfigItem queryDevice;
    //阿里推送用户别名
    private ConfigItem registeredUser;
    //阿里推送设备token上报
    private ConfigItem reportAliyunDeviceTokenUrl;
    //查询需要展示的官方活动入口
    private ConfigItem getNeedShowActiveIcon;
    private ConfigItem getCityDataList;
    //查询兴趣相关数据
    private ConfigItem getInterestDataList;
    private ConfigItem allProvinceInfoUrl;
    private ConfigItem cityInfoByProvinceUrl;
    private ConfigItem recommendCityInfoUrl;
    //这儿好安静，我来喊人动
    private ConfigItem getInviteLiveAuthorUserList;
    //检测邀请的连麦主播是否在线或者是否在连麦
    private ConfigItem getLiveAuthorLineIngByLiveIDs;
    //pk关系获取
    private ConfigItem getLiveRelationsByLiveIDs;

    private ConfigItem anchorPKTimeUrl;
    private ConfigItem liveRemotePkContributionListUrl;
    private ConfigItem setLiveAuthorInviteState;
    //玩法视频展示地址
    private ConfigItem getPlayerScreen;
    private ConfigItem getLiveAuthorInviteState;
    private ConfigItem redbagTake;
    //抢红包接口
    private ConfigItem redbagTakeNew;
    //礼物配置信息
    private ConfigItem getGiftInfoUrl;
    private ConfigItem getBulletSpecialGiftUrl;
    //查询免费礼物配置接口
    private ConfigItem getFreeGiftUrl;
    //查询房间特殊礼物
    private ConfigItem getSpecialGiftUrl;
    //特殊礼物(小金库礼物)
    private ConfigItem getGuestGiftUrl;
    private ConfigItem getConfigGiftOtherListByTypeUrl;
    //查询用户背包信息地址
    private ConfigItem getUserPackPageUrl;
    //查询他人主页背包
    private ConfigItem getSpaceUserPackPage;
    //查询用户背包信息地址（是否有新道具）
    private ConfigItem getPackHasNewItemUrl;
    //查询正在使用的特效卡
    private ConfigItem getEffectCardInUseUrl;
    //清理所有新道具
    private ConfigItem getPackClearNewItemUrl;
    //查询背包所有大类
    private ConfigItem getPackConfigListPageUrl;
    private ConfigItem getLiveDrawPicType;
    private ConfigItem getLiveDrawPicListByTypeId;
    //添加收藏
    private ConfigItem addDrawPicCollect;
    //取消收藏
    private ConfigItem updateDrawPicCollect;
    //判断是否是收藏状态
    private ConfigItem queryLiveDrawPicCollection;
    //作画收藏列表
    private ConfigItem queryLiveDrawPicCollectionList;
    //进入房间选择画板
    private ConfigItem getLiveDrawPicRoomType;
    //切换房间画板列表查询
    private ConfigItem getLiveDrawPicRoomListByTypeId;
    //点歌人信息
    private ConfigItem mGetLiveCommExtInfo;
    //直播间点歌列表
    private ConfigItem mGetLiveSingSongList;

    private ConfigItem mGetLiveSingRecentSongList;

    private ConfigItem mAddLiveSongList;

    private ConfigItem mLiveSingDeleteSong;

    private ConfigItem mLiveSingUpdateSongSort;

    private ConfigItem mGetLiveSingHotSongList;

    private ConfigItem mLiveSearchSong;
    //查此红包是否被吃
    private ConfigItem getRedbagStatus;
    //查此红包是否被吃
    private ConfigItem getRedbagStatusNew;

    private ConfigItem m_GetUsersSpaceInforUrl;
    //添加匿名关系
    private ConfigItem addNameless ;

    //根据匿名id更新匿名关系
    private ConfigItem updateNameless ;
    //根据用户A查询用户A和他关注的匿名好友关系链
    private ConfigItem findNamelessRelations ;
    //根据userId/namelessId查询他匿名记录
    private ConfigItem queryNamelessRecord ;
    //查询匿名白名单接口
    private ConfigItem getIsInWhiteList;
    //查询指定用户的匿名关系列表时间戳接口
    private ConfigItem queryNamelessListTimestamp;
    //查询指定用户的匿名关系列表接口
    private ConfigItem queryNamelessList;
    /**用户建议*/
    private ConfigItem mUserSuggest;
    //搜索频道
    private ConfigItem searchKRoom;

    private ConfigItem mSearchTogether;

    private ConfigItem queryInternalTest;

    private ConfigItem pullNewIsOpen3;

    /** 上传图片地址 */
    private ConfigItem uploadMsgImage;
    /** 上传语音地址 */
    private ConfigItem uploadMsgVoice;
    /** 最近作品接口*/
    private ConfigItem recentWorkUrl;
    /** 最近房间*/
    private ConfigItem recentRoomUrl;
    /** 最近直播*/
    private ConfigItem recentLiveUrl;
    /** 总播放次数统计*/
    private ConfigItem recentPlayTotalUrl;
    /** 删除最近作品*/
    private ConfigItem deleteRecentWorkUrl;
    /** 删除最近房间*/
    private ConfigItem deleteRecentRoomUrl;
    /** 删除最近直播列表*/
    private ConfigItem deleteRecentLiveUrl;

    //查询房间的隐私礼物信息列表与祝福褒奖语列表
    private ConfigItem getEffectiveRoomPrivateGiftList;
    //根据房间ID，房间用户与隐私礼物ID，查询用户的幸运礼物信息
    private ConfigItem mGetRoomLuckyGiftInfoUrl;
    //查询房间的隐私礼物设置列表
    private ConfigItem getRoomPrivateGiftListUrl;
    //查询房间的隐私礼物中，特殊礼物配置
    private ConfigItem themeRoomVipUrl;

    private ConfigItem stealthAccessUserList;

    private ConfigItem getAddStealthAccessUrl;

    private ConfigItem getRemoveStealthAccessUrl;

    private ConfigItem  getQueryBatchUrl;
    /**唱歌写真*/
    private ConfigItem getVoiceLivePhotoUrl;

    private ConfigItem getLastCoverImgUrl;
    //靓声达人
    private ConfigItem getBestVoiceListUrl;
    //领读达人
    private  ConfigItem getBestReciteListUrl;

    //作品详情Banner
    private  ConfigItem songBannerUrl;

    /**
     * 聊天
     * */

  //创建群组
    private ConfigItem createGroup;

    private ConfigItem oneOnCreateGroupCheck;

    private ConfigItem revokeMessage;

    //撤回私信
    private ConfigItem revokeMsg;

    //置顶会话
    private ConfigItem stickUrl;
    //取消置顶
    private ConfigItem unStickUrl;
    //消息免打扰
    private ConfigItem addDNDUrl;
    //取消免打扰
    private ConfigItem cancelDND;
    //设置好友昵称
    private ConfigItem mAddContactNoteUrl;

  //邀请加入群
  private ConfigItem inviteJoinGroup;

  //消息摘要拉取
  private ConfigItem pullMessageLatest;

    //发送消息
  private ConfigItem sendMessage;

  //获取群成员
  private ConfigItem getGroupMemberInfoUrl;

    //转让群组
    private ConfigItem getTransferGroupUrl;

    //解散群
    private ConfigItem mGetGroupDisbandUrl;

    //生成群设置密码
    private ConfigItem generateGroupPasswords;

    //成员管理里的群成员列表
    private ConfigItem getGroupMemberListUrl;

    //修改群成员昵称
    private ConfigItem modifyGroupNicknameUrl;

    //群组禁言
    private ConfigItem mGroupMuteUsers;
  //踢人
  private ConfigItem kickoutMemberUrl;

    //增加群的管理员
    private ConfigItem setManagerUrl;

    //修改群验证方式
  private ConfigItem modifyGroupVerifyFlagUrl;

    //开启群禁言
    private final ConfigItem mModifyGroupMute;

    //设置禁言用户
    private final ConfigItem mRemoveMuteUser;

    //获取禁言用户
    private final ConfigItem mGetMuteUsers;

    //mGetMuteTime
    private final ConfigItem mGetMuteTime;

    //退群
    private ConfigItem exitGroupUrl;

  //修改群成员的群昵称
    private ConfigItem modifyGroupMemberNicknameUrl;

    //群资料
    private ConfigItem getGroupInfoUrl;

    /**
     * Kept alongside getGroupInfoUrl rather than replacing it. The two are independent items, so a
     * caller reaches one or the other only by which field it reads.
     */
    private ConfigItem getGroupInfoNewUrl;

    private ConfigItem getAdvertBarInfoUrl;

    private ConfigItem checkAdvertBarUrl;

    private ConfigItem closeAdvertBarUrl;

    private ConfigItem setRoomAccessPermissionsUrl;

    //修改群公告
    private ConfigItem modifyGroupAnnouncementUrl;

    //设置群消息免打扰
    private ConfigItem setGroupNotDisturbUrl;

    //获取群邀请列表
    private ConfigItem getGroupInviteListUrl;

    private ConfigItem groupVerifyInvitedUrl;

  //根据id查询群成员
  private ConfigItem getGroupMemberByUserListUrl;

  //开启K歌直播
  private ConfigItem openGroupSongRoomUrl;

  //关闭k歌直播
  private ConfigItem closeGroupSongRoomUrl;

  //查询群k歌在线人数
  private ConfigItem getRoomOnlineCountUrl;

    private ConfigItem applyForJoinGroup;

    private ConfigItem qrCodeJoinGroup;

    private ConfigItem getGroupInviteEvent;

    private ConfigItem qrCodeVerifGroup;

    private ConfigItem setStickGroupUrl;

    private ConfigItem getGroupManagerUrl;

    //自定义表情
    private ConfigItem getCustomEmoticonListUrl;
    private ConfigItem addCustomEmoticonUrl;
    private ConfigItem delCustomEmoticonUrl;
    private ConfigItem moveEmoticonToTopUrl;

    //正K能不能合唱判断
    private ConfigItem getGoodVReciteAuthUrl;

    /**
     * 作品合辑-个人作品合辑
     * */

    /**
     * 作品合辑 - 作品合辑详情信息
     */
    private ConfigItem getWorkCollectionInfoUrl;

    /**
     * 作品合辑 - 查询用户的作品合辑列表（概要）
     */
    private ConfigItem getWorkCollectionListInfoUrl;

    /**
     * 作品合辑 - 查询用户的作品合辑列表（概要）
     */
    private ConfigItem mGetWorkCollectionListInfoNewUrl;

    /**
     * 查询作品合辑标签列表
     */
    private ConfigItem queryWorkCollectionAllTagsUrl;

    /**
     * 添加自定义标签
     */
    private ConfigItem getAddCustomTagUrl;

    /**
     * 删除自定义标签
     */
    private ConfigItem getDelCustomTagUrl;

    /**
     * 查询作品合辑的作品列表
     */
    private ConfigItem queryWorkCollectionListUrl;

    /**
     * 查询用户已经收藏的作品合辑列表
     */
    private ConfigItem mCollectSongListUrl;

    /**
     * 获取上次更新的作品合辑ID
     */
    private ConfigItem queryLastCreateWorkCollectionUrl;


    private ConfigItem getCollectCollectionsByUserIDUrl;

    /**
     * 作品合辑评论增加父类评论
     */
    private final ConfigItem mAddCommentInCollectionUrl;

    /**
     * 获取作品合辑评论
     */
    private ConfigItem getCommentsByCollectionIdUrl;

    /**
     * 收藏/取消收藏作品合辑
     */
    private ConfigItem switchCollectionStatusUrl;

    /**
     * 作品合辑增加/取消点赞
     */
    private ConfigItem switchLikeStatusUrl;

    /**
     * 作品合辑评论点赞或者取消评论点赞
     */
    private ConfigItem switchLikeStatusInCollectionUrl;

    /**
     * 删除合辑评论
     */
    private ConfigItem getDeleteCommentInCollectionUrl;

    /**
     * 创建作品合辑
     */
    private ConfigItem mCreateAlbumUrl;

    /**
     * 创建作品合辑
     */
    private ConfigItem mCreateAlbumNewUrl;

    /**
     * 修改作品合辑
     */
    private ConfigItem mUpdateAlbumUrl;

    /**
     * 删除作品合辑
     */
    private ConfigItem getDeleteWorkCollectionUrl;

    /**
     * 批量添加作品
     */
    private ConfigItem addAlbumWorksUrl;

    /**
     * 批量删除作品
     */
    private ConfigItem deleteAlbumWorksUrl;

    /**
     * 批量删除作品
     */
    private ConfigItem mDeleteAlbumWorksNewUrl;

    /**
     * 专辑作品排序
     */
    private ConfigItem sortAlbumWorksUrl;


    private ConfigItem batchBlackListUrl;
     /*作品失败上报后台接口*/
    private ConfigItem checkWorkStateUrl;
  /*作品播放上报接口*/
    private ConfigItem playCallbackUrl;
    private ConfigItem mBatchUserPackPendantUrl;
 /**用户背包道具详情接口*/
    private ConfigItem userPackPendant;
 /**直播间热门卡片*/
    private ConfigItem useLiveHotCardUrl;

    private ConfigItem roomSquareTabUrl;

    private ConfigItem songSquareCommonTabDetailUrl;

    private ConfigItem roomNewSquareTabUrl;

    private ConfigItem getRoomNewSquareDataListUrl;
 /*弹窗接口*/
    private ConfigItem ActivePopupShowUrlUrl;
   /**家族动态关注的人在的直播间和房间*/
    private ConfigItem FamilyMemberLiveAndRoomUrl;
 /** 群活动列表*/
    private ConfigItem mGetMyFamilyActivityList;
 /** 群活动top*/
    private ConfigItem mFamilyActivityTop;
    /** 专辑分类列表*/
    private ConfigItem albumSquareTabListUrl;
    /** 专辑每个分类列表*/
    private ConfigItem albumSquareTabDetailListUrl;
    /** 添加单曲到作品合辑*/
    private ConfigItem getAddWorkToWorkCollectionUrl;
    /** 手机号更改发送验证码*/
    private ConfigItem checkInPhoneSendCodeUrl;
    /**获取阿里人脸返回结果*/
    private ConfigItem mGetAliResult;
    /**提交自动审核申请*/
    private ConfigItem mSubmitAutoAudit;
    /**查询人工审核状态*/
    private ConfigItem mQueryManualAuditState;
    /**取消手机号修改申请*/
    private ConfigItem mCancelApplyChangePhone;
    /**查询用户换绑手机的校验信息*/
    private ConfigItem mQueryPhoneAuthInfo;
    /**刷脸页地址*/
    private ConfigItem mAuthWebUrl;
    /**获取阿里TOKEN*/
    private ConfigItem mGetAliToken;
    /**
     * 举报聊天
     * */
    private ConfigItem reportGroupChatUrl;

    private ConfigItem reportGroupChatListUrl;

    private ConfigItem reportPrivateChatListUrl;

    private ConfigItem reportPrivateChatUrl;

    private ConfigItem mGetRelationListUrl;

    private ConfigItem getRemoveFansUrl;

    private ConfigItem getMessageSummary;

    private ConfigItem getsticks;

    private ConfigItem clearMessageSummary;

    private ConfigItem getUnreadMSGCount;

    private ConfigItem getMyGroupListByNameUrl;

    private ConfigItem passwordsJoinGroup;

    private ConfigItem getShareToGroupChatUrl;

    /**
     * Final: it is assigned once during construction and cannot be reassigned by later
     * configuration loading.
     */
    private final ConfigItem mGetWelcomeUrl;

    private ConfigItem MyLiveGuardListUrl;

    private ConfigItem getLiveGuardGiftList;

    private ConfigItem mGroupUnlockGift;

    private ConfigItem getLiveGuardInfo;

    private ConfigItem GuardInfoUrl;

    private ConfigItem GuardTotalRankUrl;

    private ConfigItem GuardWeekRankUrl;

    private ConfigItem openGuardUrl;

    private ConfigItem guardTopOneUrl;

    private ConfigItem guardMoneyCheckUrl;

    private ConfigItem kickGuardMoneyCheckUrl;

    private ConfigItem KickSpendMoneyUrl;

    private ConfigItem getKickListRequestUrl;

    private ConfigItem GoodTopicListUrl;

    private ConfigItem GoodTopicViewCallUrl;

    private ConfigItem getTopicListUrl;

    private ConfigItem getTopicRecommandUrl;

    private ConfigItem TopicAccompanyDataUrl;

    private ConfigItem mTopicDetailUrlInfo;

    private ConfigItem mTopicRecommWorkUrlInfo;

    private ConfigItem mTopicSelfRecommWorkUrlInfo;

    private ConfigItem mTopicRecommWorkMoreUrlInfo;

    private ConfigItem mTopicSelfRecommWorkMoreUrlInfo;

    private ConfigItem mTopicWithTypeUrlInfo;

    private ConfigItem mTopicIndexContentAllInfo;

    private ConfigItem mTopicActiveUserUrlInfo;

    private ConfigItem TopicActivateUserListUrl;

    private ConfigItem TopicJoinUserListUrl;

    private ConfigItem activityUrl;

    private ConfigItem MyMedalListUrl;

    private ConfigItem m_MyMedalPageUrl;

    private ConfigItem getWeekGiftVoucherPageUrl;

    private ConfigItem ContributeDisplayUrl;

    private ConfigItem ContributeUrl;

    private ConfigItem ContributeRecommendUrl;

    private ConfigItem queryArticleInfoByArticleIdUrl;

    private ConfigItem queryArticleList;
    //修改文章可见度
    private ConfigItem getModifyArticlePrivateUrl;
    //删除文章
    private ConfigItem getDeleteArticleUrl;
    //点赞
    private ConfigItem getSendPraiseArticleUrl;
    //取消点赞
    private ConfigItem getCancelPraiseArticleUrl;
    //关注界面文章评论
    private ConfigItem mGetCommentArticleUrl;
    //查询所有文章评论
    private ConfigItem mQueryArticleCommentsUrl;
    //查询回复文章评论
    private ConfigItem mQueryArticleSubCommentsUrl;
    //文章详情第一段
    private ConfigItem articleFirstSectionUrl;
    //家族长文分享
    private ConfigItem recordShareArticleToOutSideUrl;
    //长文点赞列表
    private ConfigItem articleLikeListUrl;
    //长文点赞列表首页
    private ConfigItem articleLikeListFirstUrl;
    //点赞视频
    private ConfigItem praiseVideoUrl;
    //取消点赞视频
    private ConfigItem cancelPraiseVideoUrl;
    //评论、回复视频
    private ConfigItem getCommentVideoUrl;
    //查询视频评论列表
    private ConfigItem videoUserGetCommentListUrl;
    //查询视频评论举报原因集合
    private ConfigItem getVideoReportTypesUrl;
    //视频举报
    private ConfigItem videoReportUrl;
    //删除视频
    private ConfigItem videoDeleteUrl;
    //视频查询回复列表
    private ConfigItem videoUserGetChildCommentListUrl;
    //短视频排行榜
    private ConfigItem videoSendGiftTopUrl;
    //音乐盒排行榜top
    private ConfigItem musicBoxHotListUrl;
    //音乐盒猜你喜欢
    private ConfigItem musicBoxMayLikeListUrl;
    //音乐盒最新歌曲
    private ConfigItem musicBoxNewMusicListUrl;
    private ConfigItem musicBox35ListUrl;
    //二级界面草稿箱数量
    private ConfigItem draftBoxCountUrl;
    //文章教程
    private ConfigItem articleCourseUrl;
    private ConfigItem taskWeexUrl;
    //猜歌页面
    private ConfigItem mGuessingSongUrl;
    //证书页面
    private ConfigItem certificateWeexUrl;
    private ConfigItem medalWeexUrl;
    //发现tabId列表
    private ConfigItem ArticleSquareTabList;
    //头条列表
    private ConfigItem mArticleHeadLineTabList;
    //根据tabId获取文章列表
    private ConfigItem ArticleListByTabID;
    //根据类型tabId获取文章列表（混合）
    private ConfigItem mArticleRecommendListByTabID;
    private ConfigItem mSmartVideoListByDiscoverTabID;
    //根据广告配置类型和标签id 获取对应的智能视频列表
    private ConfigItem mSmartVideoListByAdTypeCategroyId;



    //保存发现用户选择tabId列表
    private ConfigItem mSaveDiscoverTabIdList;

    //根据类目获取首页展示数据
    private ConfigItem mGetHomePageResultList;
    //获取歌站推荐信息流列表
    private final ConfigItem mGetLargePlateRecommendList;
    //获取关注界面-关注事件列表
    private final ConfigItem mGetQueryFollowMomentsList;
    //获取关注界面-系统公告列表
    private final ConfigItem mGetQuerySystemGroupMomentsList;
    //获取关注界面-圈子动态列表
    private final ConfigItem mGetQueryUserGroupMomentsList;
    //获取首页同城列表
    private final ConfigItem getHomeSameCityListUrl;
    //获取首页同城列表(新接口)
    private final ConfigItem mNewtHomeSameCityListUrl;

    //个人主页Tab列表
    private ConfigItem vpUserOpusUrl;
    private ConfigItem ProtocolOriginalUrl;
    //家族文章
    private ConfigItem familyArticleListUrl;
    //置顶家族文章
    private ConfigItem familyArticleTopUrl;
    //取消置顶家族文章
    private ConfigItem familyArticleCanceTopUrl;
    private ConfigItem getReportUrl;
    private ConfigItem getClearReportUrl;
	private ConfigItem verifyQRCodeUrl;
	private ConfigItem verifyQRCodeNew;
    private ConfigItem sendRedPackageUrlInGroupUrl;
    private ConfigItem queryRedPackageInfoInGroupUrl;
    private ConfigItem querySysRedPackageInfoInGroupUrl;
    /** 抢红包信息 */
    private ConfigItem queryGrabRedPackageInfoInGroupUrl;
    /** 抢系统红包 */
    private ConfigItem grabSysRedPacketUrl;
    private ConfigItem queryRedPackageDetailInGroupUrl;
    private ConfigItem querySysRedPackageDetailInGroupUrl;
    private ConfigItem querySendRedPackageRecordInGroupUrl;
    private ConfigItem queryReceiveRedPackageRecordInGroupUrl;
    private ConfigItem queryReceiveSysRedPackageRecordInGroupUrl;
    private ConfigItem mRedPackageHelpUrl;
    private ConfigItem getCoverConfigInfoList;
	private ConfigItem vpGiftListUrl;
    private ConfigItem sendFlowerToArticleUrl;
    private ConfigItem sendGiftToArticleUrl;
    private ConfigItem articleSendGiftList;
	private ConfigItem videoSendGiftList;//动态送礼用户列表
    private ConfigItem articleSendGiftUserDetailUrl;//动态赠送礼物详情
    private ConfigItem videoSendGiftUserDetailUrl;
    private ConfigItem CreateAnalysisTask;

	private ConfigItem GetAnalysisTaskState;//大视频赠送礼物详情

    private ConfigItem articleTransferHelp;

    /*******************************************动态相关************************************************/
    /**
     * 动态编辑地理位置列表
     */
    private ConfigItem DynamicEditorLocUrl;
    /**
     * Vvsing动态编辑地理位置列表
     */
    private ConfigItem mVvsingDynamicEditorLocationUrl;
    private ConfigItem DeleteMomentsUrl;

	private ConfigItem deleteMomentsOnly;
    /**
     * 动态点赞
     */
    private ConfigItem DynamicPraiseUrl;//查看动态转发帮助文档
    private ConfigItem CanceDynamicPraiseUrl;
    /**
     * 动态第三方分享
     */
    private ConfigItem DynamicThirdShareUrl;
    /**
     * 分享动态点赞
     */
    private ConfigItem DynamicSharePraiseUrl;
    /**
     * 分享动态取消点赞
     */
    private ConfigItem DynamicShareCancePraiseUrl;
    /**
     * 发布分享动态地址
     */
    private ConfigItem DynamicShareUrl;
    private ConfigItem TuwenPrivateUploadUrl;
    private ConfigItem publishDynamicUrl;
    /**
     * 动态详情地址
     */
    private ConfigItem DynamicDetailUrl;
    /**
     * 图文动态详情地址
     */
    private ConfigItem DynamicShareDetailUrl;
    /**
     * 动态评论地址
     */
    private final ConfigItem mDynamicCommentUrl;
    /**
     * 分享动态评论地址
     */
    private ConfigItem mDynamicShareCommentUrl;
    private ConfigItem QueryDynamicCommentsUrl;
    private ConfigItem QueryDynamicShareCommentsUrl;
    private ConfigItem QueryDynamicSubCommentsUrl;
    private ConfigItem QueryDynamicShareSubCommentsUrl; // 举报
    private ConfigItem ReportTypeUrl;
    private ConfigItem ReportDetailUrl;
    /**
     * 图文动态第三方分享
     */
    private ConfigItem DynamicTuwenThridShareUrl;
    private ConfigItem mGetReceiverComment;
    private ConfigItem mGetReceiverPraise;
    private ConfigItem DelDynamicCommentUrl;
    private ConfigItem DelDynamicShareCommentUrl;
    
    //发表对动态评论的赞接口
    private ConfigItem PraiseDynamicCommentUrl;
    //发表取消对动态评论的赞接口
    private ConfigItem PraiseCancelDynamicCommentUrl;
    //发表对动态转发评论的赞接口
    private ConfigItem PraiseDynamicShareCommentUrl;
    //发表取消对动态转发的赞接口
    private ConfigItem PraiseCancelDynamicShareCommentUrl;
    /**
     * 记录访客
     */
    private ConfigItem DynamicDetailRecordVisitorUrl;
    /**
     * 家族大咖广告数据
     */
    private ConfigItem FamilyMomentsTop;
    private final ConfigItem shareGroupArticleListUrl;
    /** 按机型查询MV比例 */
    private final ConfigItem queryMVRatioByModel;
    /** 删除文章、live回放、歌词投稿的评论*/
    private final ConfigItem articleDelCommentUrl; //投诉举报原因列表
    private final ConfigItem videoDelCommentUrl;
    private ConfigItem SquareTopicRecommendUrl;
    private ConfigItem mSquareTopicUrl;
    private ConfigItem mSquareTopicSmartVideo;
    private final ConfigItem mGetRecommendTopicList;
    /** 获取各级话题 */
    private final ConfigItem mGetMyTopicList, mGetFirstClassifyList, mGetSecondClassifyList, mGetTopicSubTypeListUrl,
            mGetTopicListByTypeUrl;
    /** 问政话题专题-我参与的，我收藏的，我的收藏*/
    private final ConfigItem mTopicMyParticipate, mTopicMyCollection, mTopicMyBrowse;
    /** 话题栏目列表*/
    private final ConfigItem mTopicColumnList, mTopicRelevantTopic;
    /** 话题栏目列表 子接口 */
    private final ConfigItem mTopicChildColumnList, mTopicColumnTopicList;
    /**
     *  获取话题分类列表
     */
    private ConfigItem getTopicFullListMenu;
    private ConfigItem getTopicFullList;
    /**
     *  获取话题分类列表
     */
    private ConfigItem getTopicTypeListMenu;
    private ConfigItem getTopicTypeList;
    /**
     * 搜索话题
     */
    private ConfigItem TopicSearchResultUrl;
    private ConfigItem mCreateTopicBatch;
    private ConfigItem mCreateTopic;
    /** 话题设置收藏 */
    private final ConfigItem mTopicSetFavorite, mTopicCancelFavorite;
    /*========================================广场话题 end==============================================*/

    private ConfigItem dynamicEditorHowToHotUrl;

    private ConfigItem ShareArticleToMomentsUrl;
    
    //合成库列表
    private ConfigItem musicTabListUrl;
    private ConfigItem musicListByTabIDUrl;
    /**
     * 投稿收藏列表
     */
    private ConfigItem userCollectArticleListUrl;
    
    private ConfigItem myArticleCollectListUrl;
    
    private final ConfigItem mGetMySmartVideoListUrl;
    
    private final ConfigItem mGetMyFavoriteCollectionListUrl;
    /**
     * Both names on this line are final, so each needs its own assignment in every constructor and
     * then keeps that value for the life of the object.
     */
    private final ConfigItem mGetFontInfoUrl, mGetFontInfoMappers;
    /**
     * Final like the fields on the two lines above, so it too must be set in every constructor and
     * cannot be swapped later.
     */
    private final ConfigItem mGetEffectSubtitleListUrl;
    private ConfigItem userArticleListUrl;//用户点歌历史


    /**
     * 点歌历史
     */
    private ConfigItem aticleContributeUrl;//取消收藏
    private ConfigItem checkArticleStatusUrl;
    private ConfigItem collectArticle;//检查动态状态
    private ConfigItem cancelCollectArticle;

    private ConfigItem SubmitWorksH5Url;
    private ConfigItem mGetContactNoteList;
    private ConfigItem mGetContactNoteListAll;
    private ConfigItem getDNDOpenList;
    private ConfigItem getDNDChangeList;
    private ConfigItem RegionList;
    private ConfigItem LocationRegion;

    /*******************************************排行榜************************************************/
    /**
     * 榜单地址
     */
    //全国
    private ConfigItem HomeTopRankNational;
    //地区
    private ConfigItem HomeTopRankArea;
    //合唱
    private ConfigItem mHomeTopRankChorus;
    //分段
    private ConfigItem mHomeTopRankSegment;
    //新人榜
    private ConfigItem HomeTopRankNewcomer;
    /*******************************************国际化排行榜************************************************/
    //大区
    private ConfigItem mGjRegionList;
    //全球汇总
    private ConfigItem mGjRankNational;
    // VVSing荣耀榜
    private ConfigItem mGjRankNational2;
    //合唱
    private ConfigItem mGjTopRankArea;
    private final ConfigItem mGjTopRankArea2;
    //新人榜
    private ConfigItem mGjHomeTopRankNewcomer;
    
    //人气排行榜接口
    private ConfigItem PoplarityRankDayUrl;
    private ConfigItem PoplarityRankWeekUrl;
    private ConfigItem PoplarityRankMonthUrl;
    private ConfigItem PoplarityRankTotalUrl;
    
    private ConfigItem PopularRegionRankUrl;
    private ConfigItem reciteTabListUrl;
    private ConfigItem reciteListUrl;
	private ConfigItem m_VPSearchArticle;//取消收藏动态
    private ConfigItem mArticleSearch;
	private ConfigItem mVPTypeFaceListUrl;
    private ConfigItem mVpSetTypefaceUrl;
    /**
     * 投稿点唱提成统计
     */
    private ConfigItem articleAccessStatisticsUrl;
    private ConfigItem articleAccessStatisticsDetailsUrl;
	private ConfigItem workBoardUrl;
    private final ConfigItem mSmallVideoRankRecordListUrl;
    private ConfigItem displayPageWorkBoardUrl;

    private ConfigItem locationByIpUrl;
    private ConfigItem mLocationByGpsUrl;
    private ConfigItem mVvsingLocationByGpsUrl;

    private ConfigItem listenAvListUrl;
    /** 听歌任务信息 */
    private ConfigItem listenTaskInfoUrl;

    private ConfigItem reportListenOneTimestUrl;
    private ConfigItem listenWorkCommentCountUrl;

    /**
     * 礼物助力榜单
     */
    private ConfigItem giftAssistListUrl;

    private ConfigItem setRoomSummonInfoUrl;
    private ConfigItem getRoomSummonBroadCastInfoListUrl;
    private ConfigItem getRoomSummonInfoListUrl;
    private ConfigItem mVvsingRoomSummonInfoListUrl;
    private ConfigItem getRoomSummonTimeIntervalUrl;
	private ConfigItem getUserRoomSummonRedPointUrl;
    private ConfigItem myArticleListUrl;
    private ConfigItem spacePropStandingUrl;
    private ConfigItem quickCommentUrl;
    private ConfigItem copyArticleUrl;
    private ConfigItem officialNoticeUrl;

	private ConfigItem cleanNoticePoint;

    private ConfigItem moneyTotalHideStateUrl;

    private ConfigItem moneyTotalShowStateUrl;

    private ConfigItem moneyTotalSwitchStateUrl;
    /** 等级变化回调 */
    private ConfigItem levelChangeCallbackUrl;
    /**
     * 检查等级礼物领取状态
     */
    private ConfigItem checkLevelAwardStateUrl;
    private ConfigItem queryMoneyLevelChangeUrl;

	private ConfigItem abTestTagsUrl;

    private ConfigItem musicboxWeexUrl;
    private ConfigItem mVpCommentDetailUrl;

    /**
     * 家族签到设置
     */
    private ConfigItem familySignInListUrl;

	private ConfigItem getAliAccessKeyUrl;
    private ConfigItem getMobileResultUrl;

    //一键绑定账号接口
    private ConfigItem oneClickBindUrl;
    private ConfigItem oneClickBindUrlForThirdpart;
    private ConfigItem discoverGroupPullNewShareUrl;

    private ConfigItem recordSuccessGroupPullNewShareUrl;

    private ConfigItem reBindMobileUrl;

	private ConfigItem createPwdUrl;

    private ConfigItem retrievePwdUrl;
    /** 配乐推荐列表*/
    private ConfigItem setSmartVideoSongFavoriteUrl;
    private ConfigItem mSetSongFavoriteUrl;//搜索动态
    private ConfigItem cancelSmartVideoSongFavoriteUrl;//房间主持人进入设置云信息
    private ConfigItem cancelSongFavoriteUrl;
    private ConfigItem smartVideoFavoriteListUrl;
    private ConfigItem getSVideoPropTypeListUrl;
    private ConfigItem getSVideoPropListUrl;
    private ConfigItem getSVideoPropFavoriteUrl;//取消点赞歌曲
    private ConfigItem cancelSVideoPropFavoriteUrl;
    private ConfigItem getSVideoPropFavoriteListUrl;
    private ConfigItem getSVideoStickerTypeListUrl;
    private ConfigItem getSVideoStickerListUrl;
    private ConfigItem getSVideoMusicSearchSugUrl;
    private ConfigItem getSVideoMusicSearchUrl;
    private ConfigItem smartVideoMyFavoriteListUrl;
    private ConfigItem smartVideoDrawPicType;
    private ConfigItem smartVideoDrawPicListByTypeId;

    private ConfigItem smartVideoDrawPicCollectionList;
    private ConfigItem smartVideoDrawPicCollection;
    private ConfigItem smartVideoAddDrawPicCollect;

	private ConfigItem smartVideoCancelDrawPicCollect;
    private ConfigItem smartVideoMyWorkListUrl; //取消歌曲收藏
    private ConfigItem mSmallVideoRecommend;
    /** 素材视频分类接口*/
    private ConfigItem mMaterialCategoryList, mVideoMaterialByCategoryId,
    /** 素材视频-播放量热度排行接口*/
    mSearchVideoHotPlayRankList,
    /** 素材视频-素材视频热度排行接口*/
    mSearchVideoMaterialRankList;
    /** 作品集分类接口*/
    private ConfigItem mWorkCollectionCycleList,
    /** 查询作品分类接口*/
    mQueryWorkCollectionAllClassify,
    /** 根据ID查询对应作品集接口*/
    mWorkCollectionListByClassifyId,
    /** 收藏智能视频作品接口*/
    mSmallVideoCollection,
    /** 点赞智能视频作品接口*/
    mSmallVideoMyLike;

    private ConfigItem spaceSVideoListUrl;
    private ConfigItem mValidSmartVideoList;

    private ConfigItem mChatRecommendSmartVideoList;
    private final ConfigItem getSVideoPostCommentUrl;
    private ConfigItem getSVideoCommentUrl;
    private ConfigItem getSVideoWithCommentId;
    private ConfigItem getChildSVideoCommentUrl;
    private ConfigItem getSVideoCommentDelUrl;
    private ConfigItem getSVideoCommentPraiseUrl;
    private ConfigItem getSVideoCommentCancelPraiseUrl;
    private ConfigItem mGetSVideoAdSenseUrl;
    /**
     * 原唱评论列表
     */
    private ConfigItem mSongCommentUrl;
    private ConfigItem mWorkCommentUrl;

    private ConfigItem mSubWorkCommentUrl;
    private ConfigItem mSubSongCommentUrl;
    private ConfigItem mStickFCommentUrl;
    private ConfigItem mUnStickFCommentUrl;
    private ConfigItem sendFlowerToSmallVideoUrl;
    private ConfigItem sendGiftToSmallVideoUrl;
    private ConfigItem smallVideoGiftListUrl;
    private ConfigItem smartVideoSingleDataUrl;
    private ConfigItem smartVideoPublishUrl;
    private ConfigItem svCollectedOpusUrl;//小视频我的点赞
    private ConfigItem smallVideoSetCollectUrl;//小视频上首歌， 设置收藏歌曲
    private ConfigItem smallVideoCancelCollectUrl;
    private ConfigItem smallVideoPublishStatusUrl; // 切换发布状态接口
    private ConfigItem smallVideoDeleteUrl; //小视频删除
    private ConfigItem smallVideoNoCareUrl; //小视频不感兴趣
    private ConfigItem smallVideoReportUrl;
    private ConfigItem smartVideoListByHomePage;
    private ConfigItem smartVideoListByChannelId;
    private ConfigItem smartVideoSquareTabList;
    private ConfigItem mSmartVideoSquareTabListNew;
    private ConfigItem mSaveSmartVideoChannelList;
    private ConfigItem mCreatorWeexInfo;
    private ConfigItem mExtConfigInfo;

	private ConfigItem smartVideoStatusCheck;
    private ConfigItem getSVideoGiftList;
    private ConfigItem getSVideoGiftUserDetail;
    private ConfigItem deleteSmartVideoMomentsUrl;
    private ConfigItem smallVideoShareCallbackUrl;
    private ConfigItem mSVideoRecommendSongByStPropUrl;
    /**含有素材的字库*/
    private ConfigItem materialListUrl, fontStyleListUrl;

	/**
	 * Package-private like m_AppPath, reachable from the rest of the package.
	 */
	ConfigItem createVoiceCallInfo;

	private ConfigItem classificationTopicList;
    /** 达人接口*/
    private ConfigItem musicianltUrl;

    private ConfigItem chatGiftUrl;
    /** live聊天发礼物 */
    private ConfigItem chatSendGift;
    /** live聊天发鲜花 */
    private ConfigItem chatSendFlower;
    private ConfigItem getUserPackList;
    private ConfigItem videoGiftUrl;
    /** 发礼物特效给小视频  */
    private ConfigItem videoSendGift;
    /** 送花特效给小视频 */
    private ConfigItem videoSendFlower; //获取礼物列表

    private ConfigItem getArticlePackList;
    private ConfigItem getUserPackListInSmallVideoInfo;
    private ConfigItem getUserPackListInVideoInfo;
    /** 使用背包免费道具 */
    private ConfigItem getUseUserPackFreeProp; //小视频投诉举报
    private ConfigItem useUserPackFreePropInArticleInfo;//文章中使用免费礼物
    private ConfigItem useUserPackFreePropInVideoInfo;//视频中使用免费礼物
    private ConfigItem useUserPackFreePropInSmallVideoInfo;
    private ConfigItem getConfigGiftInfo;
    /**
     * 获取智能视频视频直播间推荐页下拉刷新列表
     */
    private ConfigItem mGetIndexRecommendDropDownListUrl;
    /**
     * 获取智能视频视频直播间推荐页上拉加载列表
     */
    private ConfigItem mGetIndexRecommendPullUpListUrl;//获取动态挂件列表

    private ConfigItem articleReportUrl;//小视频中使用免费礼物

    private ConfigItem smallVideoScreenGiftListUrl;//小视频大屏礼物设置项列表
    private ConfigItem smallVideoGetConfigGiftByGiftIdUrl;//根据礼物ID 获取配置礼物

    private ConfigItem setQualityUrl;
    private ConfigItem addTopicBrowseCountUrl; //更新视频清晰度


    private ConfigItem smallVideoScreenGiftFloatingOnOffUrl;

    private ConfigItem getMusicAvPackListUrl;
    private ConfigItem getSendMusicAvPackGiftUrl;
    private ConfigItem useUserSmartVideoPackCommonProp;//小视频大屏礼物开关

    private ConfigItem viewTaskListUrl;

	private ConfigItem getAdAccompanyList;
    /*
    实名认证认证状态列表
     */
    private ConfigItem userAuthenticateStatusUrl;
    private ConfigItem mGetMicNeedAuthStatus;
    /** 商业伴奏*/
    private final ConfigItem officialAccompanyListUrl;
    
    //分享原唱用户列表
    private final ConfigItem originAuthorListUrl;
    private ConfigItem albumCallbackCountUrl;

    private ConfigItem sVideoMakeSameListUrl;

    private ConfigItem sVideoMakeSamePropListUrl;
    private ConfigItem mSameLocationListUrl;

    private ConfigItem selectHomePageConfig;
    private ConfigItem sVideoDetailUrl;
    private ConfigItem getRoomGameFlagUrl;
    private ConfigItem getRoomHitBossUrl;
    private ConfigItem getRoomBossInfoUrl;

    /*
      获取家族小视频列表
     */
    private  ConfigItem getFamilyVideoMoment;//查看任务列表
    private ConfigItem topToFamilyMoments;

	private ConfigItem cancelTopFamilyMoments;

    private ConfigItem recordVideoPlayCount;
    private ConfigItem roomWelcomeContentUrl;

    /**
     * 获取伴听热搜词
     */
    private ConfigItem getHotWordList;
    private ConfigItem userShopPageUrl;
    private ConfigItem shopAuthUrl;
    //画图表情 start
    private ConfigItem userDrawPicGetListUrl;
    private ConfigItem userDrawPicAddUrl;
    private ConfigItem userDrawPicDelUrl;
    private final ConfigItem mUserDrawPicCheck; //动态举报

    private ConfigItem cacelSmartVideoStPropFavorite;

    //我的道具列表
    private ConfigItem myFavoriteStPropList;

	private ConfigItem filterLimitSongTopicId;
    /** 定位接口 */
    private ConfigItem queryLocationByGps;
    /** 我关注的话题接口 */
    private ConfigItem myFavoriteTopicUrl;
    private ConfigItem reportShuMeiDeceiveUrl;

    private ConfigItem recvAtm;

	private ConfigItem delAtme;
    //画图表情 end
    private ConfigItem smartVideoInTimeUrl;
    /** 原创小视频 */
    private ConfigItem inTimeOriginalSmartVideoIdUrl;
    private ConfigItem audioTurnTextdUrl;

	private ConfigItem mCreateAsrTaskUrl;
    private ConfigItem mDiscernTaskInfoUrl;

    private ConfigItem mLifeTranslateUrl;

    private ConfigItem querySongCategory;

    private ConfigItem querySpeechSongByCategory;

    private ConfigItem searchSpeechSong;

    private ConfigItem querySpeechAvRecommendByTextId;

    private ConfigItem getSpeechSongBySongId;
    private ConfigItem getSpeechBackGroundPhoto;
    private ConfigItem mGetSpeechReadListDetails;

    private ConfigItem getSpeechReadListCollect;
    private ConfigItem queryGoodUserSpeechUrl;
    private ConfigItem speechPopularDayUrl;

    private ConfigItem speechPopularWeekUrl;
    private ConfigItem speechPopularMonthUrl;
    private ConfigItem speechPopularTotalUrl;
    private ConfigItem speechPopularRegionUrl;

    private ConfigItem reportCoverStatus;
    //礼物墙类型列表
    private ConfigItem getGuestReceiveGiftListFlag;
    //礼物墙头部数据
    private ConfigItem getGuestGiftList;
    //礼物墙上部数据
    private ConfigItem getGuestGiftDetailPageList;
    //礼物墙下部数据
    private ConfigItem getGuestGiftDetailList;
    private ConfigItem getRecommendLiveListUrl;
    private final ConfigItem getRecommendLiveFeedUrl; //取消道具点赞

    private ConfigItem batchValidateSmartVideoStPropUrl;
    private ConfigItem smartVideoPlayCallBack;
    private ConfigItem mSVideoAlterCover;
    /*
    音乐按指定条件获取歌单信息
     */
    private ConfigItem indexSongSheetAllUrl;
    private ConfigItem resetSongInfoListUrl;
    private ConfigItem songSheetInfoUrl;
    /*
    查询家族弹窗
     */
    private ConfigItem familyPopupShowUrl;
    /*
    家族弹窗点击回调
     */
    private ConfigItem familyPopupCallbackUrl;
    /**
     * 家族首页种类
     */
    private ConfigItem familyType;

    private ConfigItem modifyFamilyType;
    /** 获取当歌曲最新的合唱视频信息*/
    private ConfigItem queryLastestChorusMsg;

	private ConfigItem deleteChorusEntrance;
    private ConfigItem mSmartVideoWorksByCollectionIdUrl;

	private ConfigItem mAddToCollectionIdUrlNew;
    private ConfigItem mGetCollectionNameUrl;
    private ConfigItem mDeleteFromCollectionIdUrlNew;
    private ConfigItem   mUpdateCollectionUrlNew;

    private ConfigItem goldEarningUrl;
    private ConfigItem mVideoRewardsUrl;

    private ConfigItem reportVideoPlayTime;
    private ConfigItem getAwardListInfo;
    private ConfigItem getUserIsGiftUrl;

    /** 歌曲收藏状态 */
    private ConfigItem musicFavoriteState;

    //网络探测
    private ConfigItem networkDetection; //批量校验道具

    private ConfigItem chatRoomTopicList;
    private ConfigItem mTopicNewTopicList;//获取聊天室话题列表
    private ConfigItem chatRoomTopicListNoTopicId;
    private ConfigItem chatRoomMoreTopic;//获取更多话题列表
    private ConfigItem chatRoomTopicDetail;
    
    // 话题详情
    private ConfigItem mTopicNewDetail;//获取话题详情
    private ConfigItem chatRoomTopicJoin;
    private ConfigItem mTopicNewConfirmOrCancel;//加入话题
    private ConfigItem chatRoomBackgroundListByRoomId;//获取后台分配聊天室主播背景
    private ConfigItem chatRoomBackgroundList;

	private ConfigItem createAndUseChatRoomBackground;
    /** 查询现在使用的背景 */
    private ConfigItem onlyUseChatRoomBackground;

	private ConfigItem deleteChatRoomBackground;

	private ConfigItem deleteChatRoomBackgroundNoRoomId;
    /** 查询最新的消息 */
    private ConfigItem queryLastestMsg;

	private ConfigItem deleteEntrance;
    private ConfigItem getTopCategorys;

	private ConfigItem deleteCategoryEntrance;//获取房间背景列表

    private ConfigItem getCategorys;

	private ConfigItem clearEntranceRedPoint;

    private ConfigItem getMsgByCategoryId;

	private ConfigItem deleteMsg;

    private ConfigItem getSysMsgConfig;
    //系统管理面板 start
    private ConfigItem sysUpdateStick;
    private ConfigItem sysUpdateDnd;
    private ConfigItem sysEmptyCategory;
    //系统管理面板 end

    private ConfigItem mSongPlayCallBack;
    
    //开通群类型列表
    private ConfigItem openGroupTypeList;

	private ConfigItem createOpenGroupUrl;// 歌曲播放

    //家族
    private ConfigItem upgradeOpenGroupUrl;
    
    // 群信息接口
    private ConfigItem GroupInfoUrl;
    private ConfigItem   StatUrl;
    private ConfigItem JoinGroupUrl;
    
    // 获取开通群的阈值
    private ConfigItem OpenGroupThreshold;
    private ConfigItem getThreshold;
    private ConfigItem mSetThreshold;//获取作品及频道类目列表

    private ConfigItem mSetAutoShareLive;//设置自动分享-直播
    private ConfigItem mSetAutoShareWork;
    //设置公开群增加到群聊时提升关注群主
    private ConfigItem mSetInviteToGroup;
    private ConfigItem updateThreshold;
    private ConfigItem UpdateOpenGroupInfo;
    private ConfigItem   getGroupShow;
    private ConfigItem updateGroupShow;
    private ConfigItem getShowGroupsUrl;

    private ConfigItem updateShowGroupsUrl;
    
    //获取用户加入公开圈列表
    private ConfigItem getOtherShowGroupsUrl;
    private  ConfigItem    getFirstShowGroupUrl;
    //查询公开群公会协议地址
    private ConfigItem getGroupAgreementUrl;
    //参加公开群
    private ConfigItem joinOpenGroupUrl;

    private ConfigItem searchSmallVideo;

    private ConfigItem mReportPictureSet;
    private ConfigItem getLiveExInfo;
    private ConfigItem uninterested;
    private ConfigItem mUninterestedGroup;

    private ConfigItem recommendUserUrl;

	private ConfigItem recommendUserListUrl;
    private ConfigItem addressbookUrl;

    //话题分类专题列表
    private ConfigItem topicTypeListUrl;
    private ConfigItem mTopicNewTypeListUrl;

    private ConfigItem querySpecialFollowUrl;
    private ConfigItem addSpecialFollowUrl;

	private ConfigItem deleteSpecialFollowUrl;
    private ConfigItem UserInterestInfoUrl;

    private ConfigItem saveUserInterestUrl;
    private ConfigItem topicSearchUrl;
    private ConfigItem playLibraryListUrl;
    private ConfigItem getRoomInnerSquareDataListByTabIDUrl;
    private ConfigItem getLiveMoreMenuUrl;
    private ConfigItem getUserLiveMoreMenuIDUrl;
    private ConfigItem getRoomTabInfoUrl;
    private ConfigItem sVideoSearchRecommendUrl;// 不关心该家族
    // 在我的曲库里面找不到
    private ConfigItem mWantToSearchByLibrary;

    private ConfigItem getTopicRankListInfoUrl;
    private ConfigItem getSVideoMusicRankListUrl;
    private ConfigItem getSVideoLiveRankUrl;

    //家族动态
    private  ConfigItem mGetFamilyNewsUrl;
    private ConfigItem mGetRecommendSongs;
    /**
     * 送礼物解锁动态提示语
     */
    private  ConfigItem mGetGiftUnlockDynamicToast;
    /**
     * 家族作品总数
     */
    private  ConfigItem mGetFamilyWorkTotal;

    private ConfigItem mReportRecommendSong;

    private ConfigItem mTemplateUrl;

    // 获取地址位置信息
    private ConfigItem mGetPositionInfo;
    /** 查询群组 */
    private ConfigItem mQueryGroupUrl;
    private ConfigItem mHomePageUserFollowLiveAndRoomUrl;
    /**
     * 好友苑好友直播（新）
     */
    private ConfigItem mGetFriendLiveAndRoomUrl;
    private ConfigItem mGetUserRecommend;

    /**
     * 新版本好友圈接口
     */
    private  ConfigItem mQueryFriendMoments, mQueryDefaultMoments;
    /**
     * A final field like this one must be assigned exactly once on every constructor path, because
     * Java rejects a constructor that can finish without setting it. After construction it always
     * refers to the same ConfigItem, so a caller may keep the item it read.
     */
    private final ConfigItem mFriendRecommendQuestion;
    private final ConfigItem mChannelListUrl;
    private final ConfigItem mBatchSaveChannelUrl;
    private final ConfigItem mHomePageUserFollowLiveAndRoomCountUrl;
    private final ConfigItem mGetFriendLiveAndRoomCountUrl;
    private final ConfigItem mSmartVideoMonthAdvertisementListUrl;
    private final ConfigItem mNearbyGroupAndPersonUrl;
    private final ConfigItem mSameCodeFaceToFaceUrl;
    private final ConfigItem mCreateOrJoinFaceToFaceUrl;
    private final ConfigItem mGetJoinCheckFaceToFaceUrl;
    private final ConfigItem mSearchRelationByNameUrl;
    private final ConfigItem mSearchGroupByNameUrl;
    private final ConfigItem mGetLastFansUrl;
    private final ConfigItem mDeleteFansUrl;
    /**
     * A field without final, like this one, may be left unassigned by a constructor and then reads
     * as null until it is assigned. Code in this class may also replace it later. A reader should
     * allow for null and should not assume an item it kept is still the current one. Making such a
     * field final means assigning it in every constructor.
     */
    private ConfigItem mGetRoundAreaGps;
    private ConfigItem mGetPlaceGps;
    private ConfigItem mCreateStaticImage;
    /**
     * Final and non-final fields are mixed throughout the list. Check each field's own declaration
     * to know which rule applies, not the fields around it.
     */
    private final ConfigItem mSaveHeadLineTabIdList;
    private ConfigItem mGetExpressionTabsUrl;
    private ConfigItem mGetExpressionsByTabIdUrl;
    private ConfigItem mFamilyDutyRemoveMemberAuthSwitchUrl;
    private ConfigItem mQueryDutyRemoveMemberStateUrl;
    private ConfigItem mRemoveMemberVerifyUrl;
    private ConfigItem mEditUserInfoHideGenderFlagUrl;
    private ConfigItem mEditUserInfoHideBirthdayFlagUrl;
    private ConfigItem mEditUserInfoHideCityFlagUrl;
    private ConfigItem mEditUserInfoHideInterestFlag;
    private ConfigItem mChooseCategoryList;
    private ConfigItem mSmartVideoAllowDownloadUrl;
    private ConfigItem mQueryFamilyRemoveUser;
    private ConfigItem mForwardSongCallback;
    private ConfigItem mReportGlobalPlaybackRecommendSongs;
    /**
     * This one is final and sits among non-final fields, so it follows the assign-once rule even
     * though the fields around it do not.
     */
    private final ConfigItem mFindDistIndex;
    private ConfigItem mSearchDynamicListUrl;
    private ConfigItem mSameTemplateSmartVideoListUrl;
    private ConfigItem mQueryWorkCollectionAllClassifyUrl;
    private ConfigItem mUpdateCollectionWorksUrl;
    private ConfigItem mInviteFriendDownLoadUrl;
    private ConfigItem mCheckUserLookedNotAndBlacklistStatus;
    private ConfigItem mChatRoomSquareDataUrl;
    private ConfigItem mPlaySongCallback;
    private ConfigItem mQueryListenHistory;
    private ConfigItem mUserHostIdentityUrl;
    private ConfigItem mUserWikiInfo;
    private ConfigItem mSingerWikiInfo;
    private ConfigItem mArtistInfo;
    private ConfigItem mFollowSingerInfo;
    private ConfigItem mCancelFollowSingerInfo;
    private final ConfigItem mGetFollowSingerIds;
    private final ConfigItem mGetSingerPageUrl;
    private final ConfigItem mGetClassifyPageUrl;
    private final ConfigItem mGetSongCollectionPageUrl;
    private final ConfigItem mHaveVoicePageUrl;
    private final ConfigItem mGetMusicManPageUrl;
    private final ConfigItem mGetGlobalSearchRulePageUrl;
    private final ConfigItem mGetSingerWikiWebUrl;
    private final ConfigItem mGetUserWikiWebUrl;
    private final ConfigItem mPlayHotWordList;
    private final ConfigItem mGetMusicianTabs;
    private final ConfigItem mGetHotMusicianList;
    private final ConfigItem mGetHomePageAdList;
    private final ConfigItem mGetSpaceAvChannelList;
    private final ConfigItem mGetSpaceAvListByChannelId;
    private ConfigItem mSearchLiveInfoUrl;
    private ConfigItem mSearchRoomInfoUrl;
    private ConfigItem mBreakPadUploadQuery;
    private ConfigItem mBreakPadUploadUrl;
    private ConfigItem mApplyTopicUserUrl;
    private ConfigItem mGetMicLayoutType;
    private ConfigItem mRecommendListUrl;
    private ConfigItem mAddFollowRecommendUserUrl;
    private ConfigItem mRecommendSmallVideoListUrl;
    private ConfigItem mExtractLinkUrl;
    private ConfigItem mExtractImageUrl;
    private ConfigItem mExtractImageResultUrl;
    private ConfigItem mQueryTopicByContentUrl;
    private ConfigItem mGetRoomInteractExpressionListUrl;
    private ConfigItem mGetLiveInteractExpressionListUrl;
    private ConfigItem mGlobalSearchSmallVideoUrl;
    private ConfigItem mGetPopularRankList;
    private ConfigItem mGetSubheadingList;
    private ConfigItem mOpenBlindBoxUrl;
    private ConfigItem mRoomTaskUrl;
    private ConfigItem mVvsingHomePageLiveUrl;
    private ConfigItem mVvsingHomePageRoomUrl;
    private ConfigItem mVvsingRoomSquareDataListByTabID;
    private ConfigItem mRoomChannelUrl;
    private ConfigItem mGetIndexPageObjectListByChannelIdUrl;
    private ConfigItem mVvsingHomePageFindUrl;
    private ConfigItem mVvsingGlobalSingerUrl;
    private ConfigItem mVvsingQueryGroupUrl;
    /**
     * These three moments-list items are final, while the neighbouring home-page items are not.
     * Only the final ones are guaranteed to keep the same instance after construction.
     */
    private final ConfigItem mGetVvsingQueryFollowMomentsList;
    private final ConfigItem mGetVvsingQuerySystemGroupMomentsList;
    private final ConfigItem mGetVvsingQueryUserGroupMomentsList;
    private final ConfigItem mGetRoomHotRankList;
    private final ConfigItem mGetRoomGiftRankList;
    private ConfigItem mVvsingHomePageUserFollowLiveAndRoomUrl;
    private final ConfigItem mGjGetRegionList;
    private ConfigItem mFashionUserListUrl;
    private ConfigItem mLocateRegionInfoUrl;
    private ConfigItem mConvertRegionIdUrl;
    private ConfigItem mFashionUserRuleUr;
    private ConfigItem mRoomRankRuleUrl;
    private ConfigItem mQueryUploadFlag;
    private ConfigItem mQuerySongByPage;
    private ConfigItem mUploadSongList;
    private ConfigItem mDeleteOneSong;
    private ConfigItem mDeleteMoreSong;
    private ConfigItem mUpdateOneSong;
    private final ConfigItem mPlayWithToMatchUrl;
    private final ConfigItem mPlayWithAutoMatchUrl;
    private final ConfigItem mNewPopCallbackUrl;
    private final ConfigItem mCheckNewPopUrl;
    private ConfigItem mRedPacketGiftListUrl;
    private ConfigItem mSendRedPacketGiftUrl;
    private ConfigItem mUserRedPacketGiftListUrl;
    private ConfigItem mRedPacketConfigUrl;
    /**
     * This item and the fields that follow it up to the language entry are final. Any new
     * constructor must assign each of them, or the class will not compile.
     */
    private final ConfigItem mGjGetAllRegionList;
    private final ConfigItem mFamilyWorkSubmit;
    private final ConfigItem mFamilyReceptionGroup;
    private final ConfigItem mUploadRecordFileUrl;
    private final ConfigItem mWeChatQQRecordHelp;
    private final ConfigItem mSVideoGoodSelect;
    private final ConfigItem mGjRankHelp;
    private ConfigItem mLanguageUrl;
    private final ConfigItem mGoodsInfoUrl;
    private final ConfigItem mUrlPlayLibraryUrl;
    private final ConfigItem mGroupPullNewUrl;
    private final ConfigItem mPcmUrl;
    private final ConfigItem mUplaodLogUrl;
    private ConfigItem mSmartVideoHotRankListUrl;
    private ConfigItem mSmartVideoCreateRankListUrl;
    private ConfigItem mRoomRankUrl;
    private final ConfigItem mSetHideTicketUrl;
    private final ConfigItem mSetHideLiveDurationUrl;
    private final ConfigItem mRecordPlayVideoUrl;
    private ConfigItem mGetMatchTaskList;
    private final ConfigItem mListenerSongListUrl;
    private final ConfigItem mLiveSingSwitchUrl;
    private final ConfigItem mGetLiveSingGiftList;
    private final ConfigItem mEmptyLiveSingSongNumUrl;
    private final ConfigItem mLiveSingCallback;
    private final ConfigItem mLiveAnchorSingReport;
    private final ConfigItem mAnchorWishDetailInfoUrl;
    private final ConfigItem mCreateAnchorWishUrl;
    private final ConfigItem mUpdateWishAutoStateUrl;
    private final ConfigItem mModifyAnchorWishUrl;
    private final ConfigItem mGetLiveWishGiftList;
    private final ConfigItem mLuckyBagConfigUrl;
    private final ConfigItem mGiveLuckyBagUrl;
    private final ConfigItem mAddFansGroupMemberForClientUrl;
    private final ConfigItem mAdTaskExternalUserIdUrl;
    private final ConfigItem mUpdateAdTaskRateUrl;
    private final ConfigItem mAdTaskAwardUrl;
    private final ConfigItem mCloudLiveInfoListUrl;
    private final ConfigItem mCloudLiveInfoByPreviewId;
    private final ConfigItem mLastLiveUserSettingUrl;
    private final ConfigItem mSetLiveSetting;
    private final ConfigItem mRankTopicSmartVideoList;
    private final ConfigItem mMatchRandomPkStateUrl;
    private final ConfigItem mSetMatchRandomPkState;
    private ConfigItem mLiveYearsPkUrl;
    private ConfigItem mLivePkConfig;
    private final ConfigItem mGetPkResult;
    private final ConfigItem mOnlineUserListUrl;
    private final ConfigItem mClickOnlineUserList;
    private ConfigItem mGetSpecialGiftDownloadLevelList;
    private final ConfigItem mGetLuckyGiftConfigUrl;
    private final ConfigItem mPayRewardToUserUrl;
    private final ConfigItem mFundToUserUrl;
    private final ConfigItem mAliAuthInfoUrl;
    private final ConfigItem mBandAliPayUserInfo;
    private final ConfigItem mStickArticleCommentUrl;
    private final ConfigItem mCancelStickArticleComment;
    private final ConfigItem mTextTranslateUrl;
    private final ConfigItem mTextTranslateStringUrl;
    private final ConfigItem mTranslateLanguageListUrl;
    private final ConfigItem mMusicBoxSongTabList;
    /**
     * From here on the fields are mostly non-final. The channel-manager, subscribe, blacklist,
     * manager, invite, remove-subscriber, media-by-user, read-message and login-flow items are the
     * exceptions and must still be set in every constructor.
     */
    private ConfigItem mApplyForJLiveAuthInfo;
    private ConfigItem mRoomMicUserInfoListUrl;
    private ConfigItem mRechargeUrl;
    private ConfigItem mTermsUrl;
    private ConfigItem mUserLevelUrl;
    private ConfigItem mWealthLevelUrl;
    private ConfigItem mPrivacyPolicyUrl;
    private ConfigItem mProxyConfigUrl;
    private ConfigItem mMusicHotSingerList;
    private ConfigItem mHomeMusicTabUrl;
    private ConfigItem mHomeMusicTabMoreDataUrl;
    private ConfigItem mSongFeedBackReasonUrl;
    private ConfigItem mSubmitSongFeedBackUrl;
    private ConfigItem mReportRoomUrl;
    private ConfigItem mChannelInfo;
    private ConfigItem mPushChannelInfo;
    private ConfigItem mChannelMediaList;
    private ConfigItem mSaveUserSetting;
    private ConfigItem mUserReport;
    private ConfigItem mLevelChannel;
    private ConfigItem mDeleteChannel;
    private ConfigItem mTransferChannel;
    private final ConfigItem mChannelManagersInfo;
    private final ConfigItem mChannelSubscribeInfo;
    private final ConfigItem mChannelMemberBlacklistInfo;
    private final ConfigItem mOpManagersInfo;
    private final ConfigItem mInviteJoinChannelInfo;
    private final ConfigItem mRemoveSubscribersInfo;
    private ConfigItem mBlockUserInfo;
    private ConfigItem mUnblockUsersInfo;
    private ConfigItem mJoinChannelInfo;
    private final ConfigItem mGetChannelMediaListByUserIdInfo;
    private final ConfigItem mReadMessage;
    private ConfigItem mDataAreaConfigUrl;
    private ConfigItem mDataAreaListUrl;
    private ConfigItem mSaveDataAreaUrl;
    private ConfigItem mFavoriteList;
    private ConfigItem mMyLikePostListUrl;
    private ConfigItem mCancelSelectFavoriteList;
    private ConfigItem mMyCommentPostListUrl;
    private ConfigItem mMyCommentByTypeUrl;
    private ConfigItem mGetUserTaskStateUrl;
    private final ConfigItem mLoginGiveFlowUrl;
    private ConfigItem mBatchCancelCollectUrl;
    private ConfigItem mSendEmailCodeUrl;
    private ConfigItem mVerifyEmailCodeUrl;
    private ConfigItem mEmailLoginUrl;

	/**
	 * 初始化各配置项
	 */
	public ConfImpl() {
		// Field initializers declared with '=' above have already run when this body starts, and
		// the static group_chat_prefix is already set. Templates come in two forms. One is a named
		// list such as parameter={a,b}; the other uses printf placeholders such as %s and %d. A
		// template can only be filled in the form it is written in.
		m_CheckSoUpdate = new ConfigItem("sod?action=61001&parameter={userID,mobileType,mobileOSVer,mobileModel,appVer,channelID}", 3);
		m_UserPrivacySettings = new ConfigItem("sod?action=44&parameter={userID,toUserID}", 3);
		m_recordVisitor = new ConfigItem("sod?action=47&parameter={visitedID,visitorID}", 3);
		m_UserAgrmnt = new ConfigItem("app/userAgreement.html?nosharebtn=1", 1);
		m_RoomServiceProtocol = new ConfigItem("app/userAgreement_roow.html?nosharebtn=1", 1);
		// Const values are copied into the items once, at construction. Changing a Const field
		// later does not update these items.
		m_PrivatePolicy = new ConfigItem(Const.privacyProtocolUrl, 1);
		m_ExchangeAgrmnt = new ConfigItem("app/deal/index.html?nosharebtn=1", 1);
		m_HelpCenter = new ConfigItem(Const.helpUrl, 1);
		// Holds a full https URL, unlike the relative paths around it.
		mVvsingHelpCenter = new ConfigItem("https://help-center.example/wx/m/help/dist/html/index.html", 1);
		mMyAccount = new ConfigItem(Const.myAccountUrl, 1);
		mIncomeYuebi = new ConfigItem(Const.incomeUrl, 1);
		mIncomeNote = new ConfigItem(Const.expensesUrl, 1);
		mInAndOut = new ConfigItem(Const.billUrl, 1);
		m_myAchievement = new ConfigItem("app/achievement/achievement.html?userID=%s&nosharebtn=1", 1);
		mHonorInfo = new ConfigItem("wx/m/feature/user_level/dist/html/index.html?n=1&full=1&type=2&userId=%s", 1);
		mNobleUrl = new ConfigItem(Const.nobleUrl, 1);
		m_myVip = new ConfigItem(Const.nobleMemberUrl, 1);
		mFansGroupUrl = new ConfigItem(Const.fansClubManageUrl, 1);
		mRoomGift = new ConfigItem(Const.giftUrl, 1);
		m_NewFunctionIntroduction = new ConfigItem(Const.newFeaturesUrl, 1);
		m_RealNameAuth = new ConfigItem("app/approve/index.html?wxName=%s&userID=%s", 1);
		// Uses the int-typed constructor. The items holding 20000000, 1 and 100 below do the same.
		m_HeadIconSpecification = new ConfigItem(300);
		// 20000000 fits in an int, well below the 2147483647 limit, so it uses the same int-typed
		// constructor as the 300 above.
		m_MaxExNoteNumSingle = new ConfigItem(20000000);
		mDiscoverFaceUrl = new ConfigItem(Const.musicAreaUrl, 1);
		mDiscoverAreaUrl = new ConfigItem(Const.musicAreaListUrl, 1);
		// Left null here. Any reader must cope with null until the field is given a value.
		m_roomShareUrl = null;
		m_SingingSkill = new ConfigItem("", 1);
		m_CarefullyChorus = new ConfigItem("sod?action=21002&parameter={userID,beginIndex,rows}", 3);
		m_CreateLinkmanGroupUrl = new ConfigItem("sod?action=29001&parameter={owner,title}", 3);
		m_DeleteLinkmanGroupUrl = new ConfigItem("sod?action=29002&parameter={groupID,owner}", 3);
		m_SearchLinkmanGroupUrl = new ConfigItem("sod?action=29003&parameter={owner}", 3);
		m_SaveLinkmanGroupAddDeleteMemberUrl = new ConfigItem("sod?action=29005&parameter={groupID,owner,userIDs,title,pushAttr}", 3);
		m_SearchLinkmanGroupMemberUrl = new ConfigItem("sod?action=29007&parameter={groupID,owner,beginIndex,rows,pushAttr}", 3);
		mGetGoogleSkuListUrlInfo = new ConfigItem("sodnew/trans/prod/gjList_google.htm?parameter={type}", 3);
		mGetCreateGooglePlayOrderUrlInfo = new ConfigItem("sodnew/trans/order/gjCreateGooglePlay.htm?parameter={payItemId,payVendor,prodCount,payPrice,priceCurrencyCode,formattedPrice,googlePayPrice}", 3);
		mGetConsumeGoogleOrderUrlInfo = new ConfigItem("sodnew/trans/order/gjGoogle_notify.htm?parameter={payOrderId,clientPayToken,sign}", 3);
		mGetConsumeGoogleOrderUrlInfo2 = new ConfigItem("sodnew/trans/order/gjGoogleNotifyAddMoney.htm?parameter={payOrderId,clientPayToken,sign}", 3);
		mCheckReviewVersionUrlInfo = new ConfigItem("android/ischeck", 3);
		mSpeechOfficePhotoInfo = new ConfigItem("sodnew/speech/queryOfficialPhoto.htm", 3);
		mSpeechTextInfo = new ConfigItem("sodnew/speech/querySpeechTextInfo.htm?parameter={textId}", 3);
		mSpeechPublish = new ConfigItem("sodin/speech/publish.htm?parameter={hashCode,fileLength,platform,version,fileType,audioCodec,videoCodec,exFileType,zpSource,description,privateUpload,recordParams,cover,regionId,speechRecordType,parentId,textId,textName,textContent,speechSongType,speechSongId,speechSongUrl,speechBackgroudPic,speechUrl,duration,bitrate,activityId,semiAVID,invitationIds,roomID,grade,totalScore,rawTotalScore,skipSecond,topicId,watermark}", 3);
		mQueryReadList = new ConfigItem("sodnew/speech/queryReadList.htm", 3);
		mQueryReadListMore = new ConfigItem("sodnew/speech/queryReadListMore.htm", 3);
		mQueryReadCategoryList = new ConfigItem("sodnew/speech/queryReadCategoryList.htm", 3);
		mGetSpeechAdinfo = new ConfigItem("sodnew/speech/getSpeechAdinfo.htm", 3);
		mSagSearchSpeechText = new ConfigItem("sodnew/speech/sagSearchSpeechText.htm?parameter={searchWord}", 3);
		mSearchSpeechText = new ConfigItem("sodnew/speech/searchSpeechText.htm?parameter={searchWord,startNumber,viewNumber}", 3);
		mQueryTextByCategoryId = new ConfigItem("sodnew/speech/queryTextByCategoryId.htm?parameter={textCategoryId,startNumber,viewNumber}", 3);
		mMyReadListCollect = new ConfigItem("sodnew/speech/myReadListCollect.htm?parameter={startNumber,viewNumber}", 3);
		mSpeechAvRecommend = new ConfigItem("sodnew/speech/speechAvRecommend.htm?parameter={startNumber,viewNumber}", 3);
		mSpeechHotCategory = new ConfigItem("sodnew/speech/speechHotCategory.htm?parameter={startNumber,viewNumber}", 3);
		mSpeechNewTime = new ConfigItem("sodnew/speech/speechNewTime.htm?parameter={startNumber,viewNumber}", 3);
		mSearchTopicList = new ConfigItem("searchEs/searchTopicList.htm?parameter={keyword,curPage,viewNumber}", 3);
		sendShareMessageUrl = new ConfigItem("api/activity/info/shareNotic.htm", 3);
		mGetUserSpaceInforInSpaceUrl = new ConfigItem("sod?action=221&parameter={userID,loginUserID,checkInterestBubble}", 3);
		mGetQueryRecommendTemplateUrl = new ConfigItem("sodin/work/queryRecommendTemplate.htm?parameter={songId}", 3);
		mGetQueryOfficeBackgroundListUrl = new ConfigItem("sodin/work/queryOfficeBackgroundList.htm?parameter={curPage,viewNumber}", 3);
		mGetQueryDynamicListUrl = new ConfigItem("sodin/work/queryDynamicList.htm?parameter={curPage,viewNumber}", 3);
		mGetSpaceOptionLookNotUrl = new ConfigItem("sodin/userlook/setLookNot.htm?parameter={toUserId}", 3);
		mGetSpaceOptionUnsetLookNotUrl = new ConfigItem("sodin/userlook/unsetLookNot.htm?parameter={toUserId}", 3);
		mGetSpaceOptionLookedNotUrl = new ConfigItem("sodin/userlook/setLookedNot.htm?parameter={toUserId}", 3);
		mGetSpaceOptionUnsetLookedNotUrl = new ConfigItem("sodin/userlook/unsetLookedNot.htm?parameter={toUserId}", 3);
		mGetQueryUserLookStatUrl = new ConfigItem("sodin/userlook/queryUserLookStat.htm", 3);
		mGetSpaceOptionQueryState = new ConfigItem("sodin/userlook/queryState.htm?parameter={toUserId}", 3);
		mGetSpaceOptionQueryAllState = new ConfigItem("sodin/userlook/queryAllState.htm?parameter={toUserId}", 3);
		mGetQueryLookedNotByPage = new ConfigItem("sodin/userlook/queryLookedNotByPage.htm?parameter={curPage,viewNumber}", 3);
		mGetQueryLookNotByPage = new ConfigItem("sodin/userlook/queryLookNotByPage.htm?parameter={curPage,viewNumber}", 3);
		mContributeFirstUrl = new ConfigItem("sodnew/gift/user/contribute_first.htm?parameter={userID}", 3);
		mListenSendCommentUrl = new ConfigItem("sod?action=24&parameter={userID,objectID,content,type,toUserID,parentID,replyType,flowerAmount,giftID,giftCount,listenOneType}", 3);
		mWorkCollectionVVCircleShareUrl = new ConfigItem("sodnew/work/collection/share.htm?parameter={collectionId,content}", 3);
		smallVideoVVCircleShareUrl = new ConfigItem("smartvideo/user/shareSmartVideoToMoments.htm?parameter={contentId,type,content,createCommentFlag,isInvite}", 3);
		// Two %d slots come before one %s. contentId and type must be integral, while content can
		// be any object.
		shortVideoVVCircleShareUrl = new ConfigItem("video/user/shareVideoToMoments.htm?contentId=%d&type=%d&content=%s", 3);
		mSingleSongVVCircleShareUrl = new ConfigItem("sodin/song/shareToMoments.htm?parameter={songId,content}", 3);
		shortVideoThirdShareUrl = new ConfigItem("shipin/%d", 3);
		recordShareVideoToOutSideUrl = new ConfigItem("video/user/recordShareOutside.htm?contentId=%d&type=%d", 3);
		readDetailThirdShareUrl = new ConfigItem("wx/m/share_recite/dist/html/readlist.html?readId=%d", 3);
		reciteDetailThirdShareUrl = new ConfigItem("wx/m/share_recite/dist/html/baseboard.html?textId=%s", 3);
		recordShareTopicToOutSideUrl = new ConfigItem("sodnew/topic/shareCallBack.htm?parameter={topicId,channel}", 3);
		recordShareReadDetailToOutSideUrl = new ConfigItem("sodnew/speech/speechReadListShareCallback.htm?parameter={readId}", 3);
		recordShareReciteDetailToOutSideUrl = new ConfigItem("sodnew/speech/speechTextCollect.htm?parameter={textId}", 3);
		mWorkVisitorsUrl = new ConfigItem("sodnew/tuwen/queryVisitors.htm?parameter={sortNo,pageSize}", 3);
		newVisitorsUrl = new ConfigItem("sod?action=22004&parameter={userID,toUserID}", 3);
		mWeixinResingerQukuShareUrl = new ConfigItem("wx/fc/%s", 3);
		smallVideoThirdShareUrl = new ConfigItem("sv/%d", 3);
		smallVideoThirdInviteUrl = new ConfigItem("sv/%d?videoType=1", 3);
		topicHomePageThirdShareUrl = new ConfigItem("wx/topic/%d", 3);
		mTokenLoginUrl = new ConfigItem("sodin/usercommon/tokenLogin.htm?parameter={userID,authenCode,platform}", 3);
		thirdLoginUrl = new ConfigItem("sodin/userthirdpart/login.htm?parameter={unionId,type,userBinding,bindAuthCode,bindAuthCodeExpireTime,bindNickName,gender,photo1,photonew,pushTokenID,platform}", 3);
		// The first three slots are %s and the last is %d, so bindAuthCodeExpireTime must be
		// passed as an integral type. mFacebookLoginUrl below has the same layout.
		mGoogleLoginUrl = new ConfigItem("sodin/account/gpLogin.htm?unionId=%s&bindNickName=%s&bindAuthCode=%s&bindAuthCodeExpireTime=%d", 3);
		mFacebookLoginUrl = new ConfigItem("sodin/account/fbLogin.htm?unionId=%s&bindNickName=%s&bindAuthCode=%s&bindAuthCodeExpireTime=%d", 3);
		mLineLoginUrl = new ConfigItem("sodin/userthirdpart/lnLogin.htm?parameter={unionId,type,userBinding,bindAuthCode,bindAuthCodeExpireTime,bindNickName,gender,photo1,photonew,pushTokenID,platform}", 3);
		m_tempPath = new ConfigItem("temp");
		m_cacheBitmapPath = new ConfigItem("cache/bitmap");
		// Ends with '/', unlike "temp" and "cache/bitmap" above. Code that appends a file name
		// cannot rely on either form.
		m_loginIconPath = new ConfigItem("cache/login/picture/");
		m_addEmojiPath = new ConfigItem("cache/emoji/picture/");
		m_mvboxKscPath = new ConfigItem("ksc");
		m_exportWorkPath = new ConfigItem("exportsong");
		m_packetResSavePath = new ConfigItem(".packet/picture/");
		// A plain String array, not a ConfigItem. The entries mix trailing slashes, and they use
		// "Cache" with a capital C, unlike the lowercase "cache/..." paths above. On
		// case-sensitive storage those name different directories.
		m_liveCachePaths = new String[]{"Cache/.gift", "Cache/Image", "Cache/.IM", "Cache/message_image/.compress/",
				"Cache/.voiceBg/"};
		m_recordPath = new ConfigItem("record");
		mSegmentAccName = new ConfigItem("segment_acc.pcm");
		mSegmentOrigName = new ConfigItem("segment_orig.pcm");
		m_accPcmName = new ConfigItem("acc.pcm");
		mAccTempPcmName = new ConfigItem("acc_temp.pcm");
		m_origPcmName = new ConfigItem("orig.pcm");
		mPitchAccPath = new ConfigItem("pitch_acc.pcm");
		mPitchSavePath = new ConfigItem("pitch_save.m4a");
		m_recordMonoPcmName = new ConfigItem("record_mono.pcm");
		m_recordMVName = new ConfigItem("record_mv.mp4");
		m_recordStereoPcmName = new ConfigItem("record_streo.pcm");
		m_recordNSStereoPcmName = new ConfigItem("record_ns_streo.pcm");
		m_getRowPath = new ConfigItem("row.pcm");
		m_getSeekInfoPath = new ConfigItem("seekinfo.txt");
		m_getMetaDataPath = new ConfigItem(".metadata");
		m_SocialAttention4LoginUser = new ConfigItem("sod?action=30&parameter={userID,beginIndex,rows}", 3);
		m_SocialAttention4NetFriend = new ConfigItem("sod?action=31002&parameter={userID,toUserID,beginIndex,rows}", 3);
		m_SocialFans4LoginUser = new ConfigItem("sod?action=31&parameter={userID,beginIndex,rows}", 3);
		m_SocialFans4NetFriend = new ConfigItem("sod?action=31003&parameter={userID,toUserID,beginIndex,rows}", 3);
		m_ReportSpace = new ConfigItem("sod?action=58&parameter={userID,objectID,type,feedbackType}", 3);
		m_ReportSet = new ConfigItem("sod?action=60&parameter={userID,content,mobileType,appVersion,sysVersion,terminalIP}", 3);
		getQueryStealthAccessUrl = new ConfigItem("sodnew/user/stealthaccess/query.htm?parameter={userID}", 3);
		mFansForSingerInfo = new ConfigItem("sodin/userfollow/getSingerFansByPage.htm?parameter={singerId,curPage,viewNumber}", 3);
		// The same action and parameters as m_SocialFans4LoginUser.
		mGoodFriendsUrl = new ConfigItem("sod?action=31&parameter={userID,beginIndex,rows}", 3);
		mSelfGroupChatListUrl = new ConfigItem("musicmsg/groupmsg/getMyGroupList.htm", 3);
		getGroupList = new ConfigItem("musicmsg/opengroup/getGroupList.htm", 3);
		mSelfGroupChatListByTopUrl = new ConfigItem("musicmsg/groupinfo/getMyGroupStickList.htm", 3);
		// The path is read once here. A later change to SdCardConfigNames.appDirs is not reflected
		// in this item.
		m_AppPath = new ConfigItem(SdCardConfigNames.appDirs.appDir.getPath());
		m_AppRecommenPath = new ConfigItem("recommen");
		mSpacePlayTime = new ConfigItem("sod?action=28002&parameter={AVID,listenFrom,midPage}", 3);
		mRecruitAnchorUrl = new ConfigItem("vp/kbsleXFf?fromClient=vvmusic", 1);
		m_TransCodeState = new ConfigItem("sod?action=56001&parameter={hashCode,userID,fileType,sessionID}", 3);
		m_statCrashUrl = new ConfigItem("report/fileUpload.htm?productName=%s&productVersion=%s&userMac=%s", 3);
		m_stateUserLogInOut = new ConfigItem("sod?action=59&parameter={userID,deviceTokenId,mobileType,mobileOSVer,mobileModel,appVer,channelID,pushState,userState}", 3);
		m_stateAppUse = new ConfigItem("sod?action=62&parameter={evt,prf,mobileType}", 3);
		m_discover36003 = new ConfigItem("sod?action=36003&parameter={beginIndex,rows,discoverId}", 3);
		// The same action as m_discover36003, with parentTid replacing discoverId.
		m_discover36003Next = new ConfigItem("sod?action=36003&parameter={beginIndex,rows,parentTid}", 3);
		// Starts with '&', so it is a suffix that must follow a string already holding
		// "?action=...". On its own it does not form a query.
		m_discoverOther = new ConfigItem("&parameter={beginIndex,rows}", 3);
		m_spaceFlowersStanding = new ConfigItem("sodnew/gift/user/flower_contribute_list.htm?parameter={userID,curPage,viewNumber}", 3);
		m_sendGiftUrl = new ConfigItem("sod?action=28004&parameter={giverUserId,recipientUserId,avid,amount}", 3);
		m_recordFeedback = new ConfigItem("sod?action=63&parameter={feedback,songId,songName}", 3);
		mUserSendMsgs = new ConfigItem("sod?action=90&parameter={sndrID,rcvrIDs,content,contentPrefix,richContent,msgType,msgSrc,time,targCreateTime,isCheckWord}", 3);
		m_musicLibCategoryRecInfo = new ConfigItem("sod?action=5&parameter={categoryID,beginIndex,rows}", 3);
		m_assoSearchInfo = new ConfigItem("searchEs/suggest.htm?parameter={prefix}", 3);
		m_reciteSearchInfo = new ConfigItem("vp/recite/sagLangSongSearch.htm?parameter={keyword,curPage,viewNumber}", 3);
		m_reciteSearchResultInfo = new ConfigItem("vp/recite/getLangSongSearch.htm?parameter={keyword,curPage,viewNumber}", 3);
		m_getActivityIdInfo = new ConfigItem("sod?action=28010&parameter={AVID}", 3);
		// The L suffix selects the long-typed constructor. Without it, the literal 0 would match
		// the int-typed constructor used above with 300.
		m_CacheSize = new ConfigItem(0L);
		m_atmeInfo = new ConfigItem("sod?action=55014&parameter={userID,beginIndex,rows}", 3);
		m_avZoonPic = new ConfigItem("sod?action=20002&parameter={AVID}", 3);
		// Each top-level key is a manufacturer name whose value is an array. Each entry pairs one
		// model name with an integer and carries an "external" label, so a reader must take the
		// key that is not "external" as the model. "default" is a bare integer rather than an
		// array, so a parser has to handle both shapes.
		m_strRecordParam = "{ \"samsung\": [ { \"GT-N7100\": 70, \"external\": \"note2\" }, { \"SM-N9008V\": 195, \"external\": \"note3\" }, { \"GT-I9100G\": 250, \"external\": \"9100 2.3\" }, { \"GT-I9300\": 70, \"external\": \"s3\" }, { \"GT-I9500\": 70, \"external\": \"s4\" }, { \"SM-G9200\": 110, \"external\": \"s6\" } ], \"Xiaomi\": [ { \"HM 1SW\": 65, \"external\": \"test\" }, { \"2014112\": 35, \"external\": \"hm2\" }, { \"MI 2S\": 180, \"external\": \"test\" }, { \"MI 3\": 180, \"external\": \"test\" }, { \"MI 4LTE\": 135, \"external\": \"test\" }, { \"HM NOTE 1S\": 67, \"external\": \"test  xxx\" } ], \"Huawei\": [ { \"G750-T20\": 52, \"external\": \"test xxx\" }, { \"H60-L01\": 133, \"external\": \"honor\" } ], \"Meizu\": [ { \"M045\": 65, \"external\": \"mx2\" }, { \"M35\": 80, \"external\": \"mx3\" }, { \"MX4 Pro\": 80, \"external\": \"test  xxxxx\" } ], \"vivo\": [ { \"X3V\": 26, \"external\": \"test\" }, { \"X5F\": 160, \"external\": \"test\" } ], \"htc\": [ { \"802t\": 114, \"external\": \"test\" } ], \"google\": [ { \"Nexus 5\": 40, \"external\": \"test\" } ], \"default\": -10 }";
		// m_strRecordParam must be assigned before this line. The item is built from the string's
		// current value, and swapping the two lines would pass the field's default null.
		m_recordParam = new ConfigItem(m_strRecordParam);
		m_infoChorusInvitationUrl = new ConfigItem("sod?action=55007&parameter={toUserID,beginIndex,rows}", 3);
		m_infoChorusParticipationUrl = new ConfigItem("sod?action=55008&parameter={semiUserID,beginIndex,rows}", 3);
		m_infoDeleteChorusInvaitation = new ConfigItem("sod?action=55010&parameter={invitationID}", 3);
		// The same action as m_infoDeleteChorusInvaitation, with toUserID in place of
		// invitationID. The parameter name alone selects the behaviour.
		m_infoDeleteChorusInvitationAll = new ConfigItem("sod?action=55010&parameter={toUserID}", 3);
		m_infoDeleteChrousParticipation = new ConfigItem("sod?action=55011&parameter={AVID}", 3);
		// The same action as m_infoDeleteChrousParticipation, but keyed by semiUserID instead of
		// AVID.
		m_infoDeleteChrousParticipationAll = new ConfigItem("sod?action=55011&parameter={semiUserID}", 3);
		m_infoChorusFromSemiWorks = new ConfigItem("sod?action=28011&parameter={semiAVID,beginIndex,rows}", 3);
		m_infoChorusInvitationSend = new ConfigItem("sod?action=28012&parameter={semiAVID,userID,invitationIds}", 3);
		m_resingListData = new ConfigItem("sod?action=21006&parameter={kscSongID,exFileType,beginIndex,rows,isToday}", 3);
		mChorusUserNumData = new ConfigItem("sodin/work/getChorusUserNumBySongId.htm?parameter={songId}", 3);
		m_resingEveryPageNum = new ConfigItem("sod?action=21007&parameter={kscSongID}", 3);
		m_spaceAVVisitors = new ConfigItem("sod?action=28013&parameter={AVID,beginIndex,rows}", 3);
		m_addSharedCounts = new ConfigItem("sod?action=25002&parameter={AVID,userID,channel}", 3);
		discoverWorkAddFlower = new ConfigItem("sodnew/activity/laxin2020/shareAvAddFlower.htm", 3);
		mMusicBoxAddShareCountsUrl = new ConfigItem("sod/spaceSongShareCallback.htm?parameter={songId,userId,channel,type}", 3);
		mAddSharedCountsForWorkCollectionUrl = new ConfigItem("sodnew/work/collection/shareToThirdCallback.htm?parameter={collectionId,channel}", 3);
		mReportRoomShareUrl = new ConfigItem("sod?action=25003&parameter={roomID,userID,channel}", 3);
		m_addPlayerTo30 = new ConfigItem("sod?action=28014&parameter={AVID}", 3);
		m_userExperienceLevel = new ConfigItem("sod?action=67&parameter={userID,eventType}", 3);
		m_visitedRoomListUrl = new ConfigItem("sod?action=70&parameter={userID,beginIndex,rows}", 3);
		m_collectionRoomListUrl = new ConfigItem("sod?action=71&parameter={userID,beginIndex,rows}", 3);
		m_manamgementRoomListUrl = new ConfigItem("sod?action=72&parameter={userID,beginIndex,rows}", 3);
		m_collectRoomUrl = new ConfigItem("sod?action=71001&parameter={userID,roomID}", 3);
		m_collectWorkUrl = new ConfigItem("sod?action=28016&parameter={userID,beginIndex,rows,type}", 3);
		m_friendRoomUrl = new ConfigItem("sod?action=75005&parameter={userID}", 3);
		m_linkmanUnGroupUrl = new ConfigItem("sod?action=29010&parameter={owner}", 3);
		m_linkmanGroupNumberInfo = new ConfigItem("sod?action=29007&parameter={groupID,owner,beginIndex,rows}", 3);
		m_AttentionBelongGroupInfo = new ConfigItem("sod?action=29008&parameter={owner,userID}", 3);
		m_changeAttentionBelongGroup = new ConfigItem("sod?action=29009&parameter={owner,userID,groupIDs}", 3);
		m_cancelCollectWorkUrl = new ConfigItem("sod?action=28017&parameter={AVID,userID,status}", 3);
		m_cancelCollectRoomUrl = new ConfigItem("sod?action=71002&parameter={userID,roomID}", 3);
		m_deleteVisitedRoomRecordUrl = new ConfigItem("sod?action=70002&parameter={userID,roomID}", 3);
		m_uploadStatisticsConfigUrl = new ConfigItem("sod?action=76&parameter={platform,userID,deviceID}", 3);
		m_roomIntroduction = new ConfigItem("v2/app/intro_room.html");
		getQuerySongCopyrightNewUrl = new ConfigItem("sod?action=70008&parameter={songIDs}", 3);
		// Keys are the strings "0", "1" and "2", not numbers, and each value is 0 or 1. The two
		// player/menu items default to 1 for all three keys. The items that follow default to 0
		// for key "2".
		m_needSongToPlayerInCover = new ConfigItem("{\"0\":1, \"1\":1, \"2\":1}");
		m_needSongToPlayerInMenu = new ConfigItem("{\"0\":1, \"1\":1, \"2\":1}");
		m_needSongCacheInPlayer = new ConfigItem("{\"0\":1, \"1\":1, \"2\":0}");
		m_needSongCacheInMenu = new ConfigItem("{\"0\":1, \"1\":1, \"2\":0}");
		m_needSongOriginalInRecord = new ConfigItem("{\"0\":1, \"1\":1, \"2\":0}");
		m_needSongOriginalInRoom = new ConfigItem("{\"0\":1, \"1\":1, \"2\":0}");
		m_needSongOriginalInPlayer = new ConfigItem("{\"0\":1, \"1\":1, \"2\":0}");
		m_needSongShare = new ConfigItem("{\"0\":1, \"1\":1, \"2\":0}");
		m_mineCanPlay = new ConfigItem(1);
		m_netSongCanPlay = new ConfigItem(1);
		m_strRecordMVResolution = "{\"samsung\": [{\"GT-I9300\": {\"width\": 180,\"height\": 320},\"external\": \"s3\"}],\"Xiaomi\": [{\"HM 1SW\": {\"width\": 180,\"height\": 320},\"external\": \"test\"}],\"Huawei\": [],\"Meizu\": [],\"vivo\": [{\"X3V\": {\"width\": 270,\"height\": 480},\"external\": \"test\"}],\"htc\": [{\"802t\": {\"width\": 180,\"height\": 320},\"external\": \"test\"}],\"google\": [],\"default\": {\"width\": 360,\"height\": 640}}";
		// As with m_recordParam, the string must be set before the item is built from it. Models
		// here map to an object with width and height. "default" maps directly to one such object
		// without an "external" label: 360 wide and 640 high. Arrays such as "Huawei" may be
		// empty.
		m_recordMVResolution = new ConfigItem(m_strRecordMVResolution);
		m_strRecordMVBlackList = "{\"samsung\": [\"GT-I9100G\"],\"Xiaomi\": [\"HM 1SW\"],\"Huawei\": [],\"Meizu\": [],\"vivo\": [],\"htc\": [],\"google\": []}";
		// Built after its string for the same reason. Each manufacturer maps to a plain array of
		// model names, and an empty array lists none.
		m_recordMVBlackList = new ConfigItem(m_strRecordMVBlackList);
		m_spaceAdUrl = new ConfigItem("sod?action=68", 3);
		m_authPicUrl = new ConfigItem("sod?action=68001", 3);
		findUsersExtendByBindMobileUrl = new ConfigItem("sodin/usercommon/findUsersExtendByBindMobile.htm?parameter={mobile,aliToken}", 3);
		phoneSmsCodeLoginUrl = new ConfigItem("sodin/usercommon/smsLogin.htm?parameter={userId,mobile,platform}", 3);
		phoneOneClickLoginUrl = new ConfigItem("sodin/usercommon/oneclickLogin.htm?parameter={userId,mobile,aliToken,platform}", 3);
		payListUrl = new ConfigItem("sodnew/level/user/query.htm?parameter={userID}", 3);
		giftRankUrl = new ConfigItem("sodnew/gift/user/contribute_list.htm?parameter={userID,viewNumber,curPage}", 3);
		receiveGiftUrl = new ConfigItem("sodnew/gift/user/recent_list.htm?parameter={userID}", 3);
		// Together with m_ViewNumber, an int item holding 1 and 100, built with the int-typed
		// constructor.
		m_CurPage = new ConfigItem(1);
		m_ViewNumber = new ConfigItem(100);
		getGiftUrl = new ConfigItem("sodnew/gift/common/list.htm?parameter={curPage,viewNumber}", 3);
		sendGiftUrl = new ConfigItem("sodnew/gift/common/sendGift.htm?parameter={userID,toUserID,giftID,giftCount,AVID}", 3);
		sendRedPackageUrl = new ConfigItem("sodnew/gift/common/sendRedPacket.htm?parameter={userID,toUserID,giftID,giftCount,AVID}", 3);
		myGoldAndFlowerUrl = new ConfigItem("sodnew/trans/user/myGoldAndFlower.htm?parameter={userId}", 3);
		noteAndAmountUrl = new ConfigItem("sodnew/trans/withdraw/info.htm", 3);
		mGetUserPassDoorList = new ConfigItem("api/passdoor/getUserPassDoorList.htm", 3);
		mRecordUserPassDoor = new ConfigItem("api/passdoor/recordUserPassDoorRev.htm?parameter={doorID}", 3);
		mReportRoomSing = new ConfigItem("api/room/reportRoomSing.htm?parameter={roomId,roomPro,songId,singLevel}", 3);
		mGetRedPacketListByRoomId = new ConfigItem("api/room/hongbao/getHongBaoListByRoomId.htm?parameter={fromType,roomID}", 3);
		mGetLuckyBagDetail = new ConfigItem("api/luckybag/getLuckyBagDetail.htm?parameter={liveID,userID}", 3);
		mGetRoomLuckBoxList = new ConfigItem("api/room/luckgift/gjGetRoomLuckBoxList.htm?parameter={roomID}", 3);
		mGetRedPacketListByLiveId = new ConfigItem("api/liveext/getHongBaoLiveCommExtInfo.htm?parameter={liveID}", 3);
		mGrabPassDoorRedPacket = new ConfigItem("api/passdoor/grabPassDoorRedPacket.htm?parameter={doorID}", 3);
		mGrabRedPacketGift = new ConfigItem("api/room/hongbao/grabHongBaoGift.htm?parameter={roomID,fromType,hongBaoID}", 3);
		mGrabRedPacketUserList = new ConfigItem("api/room/hongbao/getGrabUserHongBaoList.htm?parameter={hongBaoID}", 3);
		mGetUserGardRedPacket = new ConfigItem("api/room/hongbao/getUserGardCurHongBao.htm?parameter={hongBaoID}", 3);
		mGetUserGardRedPacketGiftInfo = new ConfigItem("api/room/hongbao/getUserGardHongBaoGiftInfo.htm?parameter={hongBaoID}", 3);
		mGrabLuckBox = new ConfigItem("api/room/luckgift/gjGrabLuckBox.htm?parameter={roomID,boxID,batchID}", 3);
		mRecordUserPassDoorSelected = new ConfigItem("api/passdoor/recordUserPassDoorSelected.htm?parameter={doorID,comeType,comeID,comeDesc}", 3);
		exchangeListUrl = new ConfigItem("sodnew/trans/prod/el_list.htm", 3);
		exchangeYueBiUrl = new ConfigItem("sodnew/trans/withdraw/exchange.htm?parameter={ticket}", 3);
		calcuExchangeRateUrl = new ConfigItem("sodnew/trans/withdraw/ticket2Diamond.htm?parameter={ticket}", 3);
		workContributionUrl = new ConfigItem("sodnew/gift/zp/contribute_list.htm?parameter={AVID,userID}", 3);
		commitBindWXAuthInfoUrl = new ConfigItem("sodnew/authuser/bind/bindUserDrawChannel.htm?parameter={userID,openID,unionId,authCode,channel,authCodeTime,wxNickName,userWxImg,pcID,clientVersion,clientIP,clientOS}", 3);
		queryRealNameAuthUrl = new ConfigItem("sodnew/authuser/realName/info.htm?parameter={userID}", 3);
		// Built with the one-argument constructor, unlike its neighbours, so it gets whatever tag
		// that constructor sets rather than 3. Other one-argument items here, such as
		// familyWalletUrl and taskWeexUrl, differ from their neighbours the same way.
		todaySurplusMoneyUrl = new ConfigItem("sodnew/trans/withdraw/amt_day.htm");
		expendNoteUsedInCashUrl = new ConfigItem("sodnew/trans/withdraw/amount2Ticket.htm?parameter={amount}", 3);
		applyCashUrl = new ConfigItem("sodnew/trans/withdraw/apply.htm?parameter={amount}", 3);
		workContributionFlowerUrl = new ConfigItem("sodnew/gift/zp/contribute_flower_list.htm?parameter={AVID,userID}", 3);
		workContributionPropUrl = new ConfigItem("sodnew/gift/zp/prop_contribute_list.htm?parameter={avId}", 3);
		workContributionDetailUrl = new ConfigItem("sodnew/gift/zp/contribute_detail.htm?parameter={userID,AVID}", 3);
		workContributionPropDetailUrl = new ConfigItem("sodnew/gift/zp/prop_contribute_detail.htm?parameter={userId,avId}", 3);
		recharrgeListUrl = new ConfigItem("sodnew/trans/prod/list.htm?parameter={clientType,payItemType}", 3);
		appOrderUrl = new ConfigItem("sodnew/trans/order/create4app.htm?parameter={payItemId,payVendor,prodCount,payPrice}", 3);
		appOrderOtherUrl = new ConfigItem("sodnew/trans/order/create4web.htm?parameter={clientType,userId,toUserId,payItemId,payVendor,prodCount,payPrice,imgWidth,imgHeight}", 3);
		buyOrderPayParamAppUrl = new ConfigItem("sodnew/trans/order/getBuyOrderPayParamApp.htm?parameter={payOrderId,payType}", 3);
		buyRecordListUrl = new ConfigItem("sodnew/trans/order/list.htm?parameter={payType,userId,viewNumber,curPage}", 3);
		receiveListUrl = new ConfigItem("sodnew/trans/withdraw/withdraw_exchange_list.htm?parameter={userId,viewNumber,curPage}", 3);
		receiveDataUrl = new ConfigItem("sodnew/trans/withdraw/account.htm", 3);
		// One %s is followed by one %d, so giftId must be integral.
		mPortalSignUrl = new ConfigItem("wx/m/doctype/portal_gateway/dist/html/index.html?type=%s&giftId=%d", 3);
		mRoomLuckyUrl = new ConfigItem("wx/m/live/room_wallet/dist/html/strategy.html?n=1", 3);
		mRoomWalletUrl = new ConfigItem("wx/m/live/room_wallet/dist/html/index.html?n=1&full=1&roomId=%d", 3);
		mBlindBoxUrl = new ConfigItem("wx/m/live/blindbox/dist/html/boxrecord.html?boxID=%d&type=%d", 3);
		mBlindBoxGetUrl = new ConfigItem("wx/m/live/blindbox/dist/html/boxget.html?boxID=%d&boxSendID=%d&type=%d&s=1", 3);
		m_ShareWebUpUrl = new ConfigItem("sod?action=36043&parameter={activityID,mobileType,type}", 3);
		violetAuthAnchorUrl = new ConfigItem("wx/m/auth_about/dist/html/zivrzs.html?nosharebtn=1");
		mVvMedia = new ConfigItem("wx/m/active/2022_media_public/dist/html/index.html");
		mForgetPasswordUrl = new ConfigItem("weex/password/phoneNumber.js?full=1", 3);
		mForgetPasswordCodeNumberUrl = new ConfigItem("weex/password/codeNumber.js?full=1", 3);
		discoverPullNewHelpUrl = new ConfigItem("wx/m/active/invite_group/dist/html/work_rule.html?n=1", 3);
		m_isVipUrl = new ConfigItem("sodnew/trans/user/isVip.htm?parameter={userId}", 3);
		// Starts with '?' and has no path, so it is only a query string to be appended to a base.
		// The four %s are filled in this order: ip, deviceId, gps, userId. For example, a, b, c
		// and d give "?ip=a&deviceId=b&gps=c&userId=d".
		m_ispUrl = new ConfigItem("?ip=%s&deviceId=%s&gps=%s&userId=%s", 3);
		mInviteUrl = new ConfigItem("wx/m/active/invite_group/dist/html/index.html", 3);
		mActivityUrl = new ConfigItem("wx/m/musician_apply/dist/html/form.html?n=1&ft=2", 3);
		mRecommendAttentionUrl = new ConfigItem("sodnew/activity/popup/frontRecommendUsers.htm", 3);
		spaceContributionEnterUrl = new ConfigItem("sodnew/gift/user/contribute_intro.htm?parameter={userID}", 3);
		workContributionEnterUrl = new ConfigItem("sodnew/gift/zp/contribute_intro.htm?parameter={AVID}", 3);
		giftMessageListUrl = new ConfigItem("sodnew/gift/user/msg_list.htm?parameter={userID,viewNumber,curPage}", 3);
		giftMessageListUrlNew = new ConfigItem("sodnew/gift/user/msg_list_integrate.htm?parameter={rows,lastLogId,lastCreateTime}", 3);
		pastGiftListUrl = new ConfigItem("sodnew/gift/zp/gift_list.htm?parameter={AVID,viewNumber,curPage}", 3);
		getGiftByIDUrl = new ConfigItem("sodnew/gift/common/getGiftByID.htm?parameter={giftID}", 3);
		userRecordHideUrl = new ConfigItem("sodnew/billboard/work/userRecordHide.htm?parameter={avId,isHide}", 3);
		mUpdateSVideoRankRecordDisplayUrl = new ConfigItem("smartvideo/updateSmartVideoRankRecordDisplayStatus.htm?parameter={smartVideoId,displayOrNot}", 3);
		// The parameter list is empty, so the request carries no named values. The same empty form
		// appears in several later items.
		songCopyrightConfigUrl = new ConfigItem("sod?action=68005&parameter={}");
		deleteBuyOrderByID = new ConfigItem("sodnew/trans/order/deleteBuyOrderByID.htm?parameter={id}", 3);
		deleteUserDrawOrUserExchangeByID = new ConfigItem("sodnew/trans/withdraw/deleteUserDrawOrUserExchangeByID.htm?parameter={id,type}", 3);
		homeHotPageInfoUrl = new ConfigItem("sod?action=36018&parameter={cityID,beginIndex,rows}", 3);
		// All three slots are %d, so each argument must be integral. The pull-up item on the next
		// line uses %s, which accepts any object through String.valueOf.
		homePageHotDropDownListUrl = new ConfigItem("api/homepage/getHomePageHotDropDownList.htm?recentTime=%d&historyTime=%d&viewNumber=%d", 3);
		homePageHotPullUpListUrl = new ConfigItem("api/homepage/getHomePageHotPullUpList.htm?oldTime=%s&oldestTime=%s&viewNumber=%s", 3);
		shareFriendDownloadUrl = new ConfigItem("vvmusic/index.shtml");
		worksTodayHotestUrl = new ConfigItem("sodnew/billboard/common/zp_24h.htm?parameter={curPage,viewNumber}", 3);
		worksSameMonthHotestUrl = new ConfigItem("sodnew/billboard/common/zp_30d.htm?parameter={curPage,viewNumber}", 3);
		singerWeekRankUrl = new ConfigItem("sodnew/billboard/common/user_7d.htm?parameter={curPage,viewNumber}", 3);
		singerAllRankUrl = new ConfigItem("sodnew/billboard/common/user_total.htm?parameter={curPage,viewNumber}", 3);
		mGjGlamourWeekRankUrl = new ConfigItem("sodnew/billboard/common/gjuser_7d.htm?parameter={curPage,viewNumber}", 3);
		mGjGlamourAllRankUrl = new ConfigItem("sodnew/billboard/common/gjuser_total.htm?parameter={curPage,viewNumber}", 3);
		wealthDayRankUrl = new ConfigItem("sodnew/billboard/common/wealth_24h.htm?parameter={curPage,viewNumber}", 3);
		wealthWeekRankUrl = new ConfigItem("sodnew/billboard/common/wealth_7d.htm?parameter={curPage,viewNumber}", 3);
		wealthAllRankUrl = new ConfigItem("sodnew/billboard/common/wealth_total.htm?parameter={curPage,viewNumber}", 3);
		mGjWealthDayRankUrl = new ConfigItem("sodnew/billboard/common/gjwealth_24h.htm?parameter={curPage,viewNumber}", 3);
		mGjWealthWeekRankUrl = new ConfigItem("sodnew/billboard/common/gjwealth_7d.htm?parameter={curPage,viewNumber}", 3);
		mGjWealthAllRankUrl = new ConfigItem("sodnew/billboard/common/gjwealth_total.htm?parameter={curPage,viewNumber}", 3);
		karaokeRoomCarouselUrl = new ConfigItem("sod?action=68007", 3);
		mSaveMicNameUrl = new ConfigItem("api/room/micInfo/saveMicName.htm?parameter={roomID,micName,indx}", 3);
		mDeleteMicNameUrl = new ConfigItem("api/room/micInfo/delMicNme.htm?parameter={roomID,indx}", 3);
		mSaveMicNameLiveUrl = new ConfigItem("api/liveext/saveMicName.htm?parameter={liveID,micName,indx}", 3);
		mDeleteMicNameLiveUrl = new ConfigItem("api/liveext/delMicNme.htm?parameter={liveID,indx}", 3);
		karaokeRoomHotestRoomUrl = new ConfigItem("sodnew/room/common/hot_list.htm", 3);
		onlineFriendUrl = new ConfigItem("api/room/getOnlineFriendList.htm?curPage=%d&viewNumber=%d", 3);
		mGjOnlineFriendUrl = new ConfigItem("api/room/rank/gjGetRoomOnlineFriendRankList.htm?parameter={curPage,viewNumber}", 3);
		mGjRoomFollowUrl = new ConfigItem("api/room/rank/gjGetRoomUserFollowRankList.htm?parameter={curPage,viewNumber}", 3);
		mGjRoomHistoryUrl = new ConfigItem("api/room/rank/gjGetRoomHistoryRankList.htm?parameter={curPage,viewNumber}", 3);
		recommendedAttentionUrl = new ConfigItem("sodnew/user/recommend/recommendAttentions.htm", 3);
		batchAttentionUrl = new ConfigItem("sod?action=29011&parameter={userID,toUserIDs}", 3);
		homeNewestInfoUrl = new ConfigItem("sod?action=36005&parameter={beginIndex,rows,lastAVID}", 3);
		homeAttentNLoginInfoUrl = new ConfigItem("sod?action=36013&parameter={beginIndex,rows,index,relation,groupID}", 3);
		// The same action as homeAttentNLoginInfoUrl with a different parameter list. Only the
		// names sent distinguish the two.
		mvRankUrl = new ConfigItem("sod?action=36013&parameter={beginIndex,rows,type}", 3);
		discoverStyle5 = new ConfigItem("sod?action=36014&parameter={beginIndex,rows,discoverId}", 3);
		spaceWorkInfoUrl = new ConfigItem("sod?action=21010&parameter={loginUserID,userID,beginIndex,rows,sort}", 3);
		searchSpaceWorkInfoUrl = new ConfigItem("sodin/work/searchByUid.htm?parameter={searchUid,keyword,beginIndex,rows}", 3);
		spaceChorusListUrl = new ConfigItem("sod?action=21004&parameter={userID,beginIndex,rows,sort}", 3);
		mOtherUserSpaceChorusListUrl = new ConfigItem("sodin/work/queryOtherHcListByPage.htm?action=21004&parameter={userID,beginIndex,rows,sort}", 3);
		spaceAccompanyListUrl = new ConfigItem("sod?action=21011&parameter={userID,beginIndex,rows}", 3);
		spaceArticleListUrl = new ConfigItem("vp/queryArticleList.htm?otherUserId=%s&orderType=%d&articleType=%d&page=%d&rows=%d", 3);
		spaceVideoListUrl = new ConfigItem("video/edit/getMySpaceMusicVideo.htm?userId=%s&orderType=%d&page=%d&rows=%d", 3);
		mSpaceLiveListUrl = new ConfigItem("smartvideo/user/getSpaceLiveInfoList.htm?parameter={userID,loginUserID,curPage,viewNumber}", 3);
		tinkerConfigUrl = new ConfigItem("");
		tinkerNextConfigUrl = new ConfigItem("");
		getTinkerConfigUrl = new ConfigItem("sod?action=68008&parameter={baseVersion}", 3);
		interestPersonUrl = new ConfigItem("sod?action=46002&parameter={userID,beginIndex,rows}", 3);
		worksCommentsUrl = new ConfigItem("sod?action=27001&parameter={AVID,userID,beginIndex,rows}", 3);
		getKeepWorskUrl = new ConfigItem("sod?action=28018&parameter={AVID,userID}", 3);
		getLikeCommentUrl = new ConfigItem("sod?action=23003&parameter={commentID,userID,status}", 3);
		mGetSongLikeCommentUrl = new ConfigItem("sodin/songcomment/likeComment.htm?parameter={commentID,userID,status}", 3);
		embodyWorkUrl = new ConfigItem("sod?action=28020&parameter={AVID,userID,description}", 3);
		mGetRoomLabelConfigUrl = new ConfigItem("api/room/getRoomLabelConfig.htm?parameter={roomID}", 3);
		roomManagerListUrl = new ConfigItem("sod?action=72003&parameter={roomID}", 3);
		userRoomPhotosUrl = new ConfigItem("sod?action=74006&parameter={userID,beginIndex,rows}", 3);
		deleteRoomPhotoUrl = new ConfigItem("sod?action=74007&parameter={userID,photoIDs}", 3);
		homeDiscoverInfoUrl = new ConfigItem("sod?action=36005&parameter={userID,beginIndex,rows}", 3);
		newestRemarkInfoUrl = new ConfigItem("sod?action=36017", 3);
		newFindDataUrl = new ConfigItem("sod?action=36019&parameter={version}", 3);
		// Null like m_roomShareUrl, as are the next two fields. Readers must check for null.
		musicianUrl = null;
		getFavouriteUserUrl = null;
		wantVerifyUrl = null;
		findEditorRecommendation = new ConfigItem("sod?action=36020&parameter={userID,beginIndex,rows}", 3);
		getLiveInfoByUserIdUrl = new ConfigItem("sod?action=22006&parameter={userID}", 3);
		getAlbumsBySingerId = new ConfigItem("sod?action=20003&parameter={artistID,beginIndex,rows}", 3);
		getSongsByAlbum = new ConfigItem("sod?action=20005&parameter={albumID,beginIndex,rows}", 3);
		getAlbumsDetail = new ConfigItem("sod?action=20004&parameter={albumID}", 3);
		getMissingSongFeedbackUrl = new ConfigItem("sod?action=63001&parameter={songName,singerName,feedback,content}", 3);
		getNewSearchUrl = new ConfigItem("searchEs/songTogether.htm?parameter={wd,beginIndex,rows}", 3);
		getNewSearchUrl2 = new ConfigItem("searchEs/songTogether2.htm?parameter={wd,beginIndex,rows}", 3);
		getNewSearchGroupUrl = new ConfigItem("searchEs/songByAccompanyType.htm?parameter={wd,beginIndex,rows,accompanyType}", 3);
		checkCreateQualify = new ConfigItem("sodnew/family/info/checkCreateQualify.htm?parameter={userID}", 3);
		validSetAssisantFamilyLeader = new ConfigItem("sodnew/family/member/validSetAssisantFamilyLeader.htm?parameter={familyID,userID,memberUserID}", 3);
		setAssistantFamilyLeader = new ConfigItem("sodnew/family/member/setAssistantFamilyLeader.htm?parameter={familyID,userID,memberUserID}", 3);
		cancelAssistantFamilyLeader = new ConfigItem("sodnew/family/member/cancelAssistantFamilyLeader.htm?parameter={familyID,userID,memberUserID}", 3);
		validSetFamilyAdmin = new ConfigItem("sodnew/family/member/validSetFamilyAdmin.htm?parameter={familyID,userID,memberUserID}", 3);
		familyMemberManage = new ConfigItem("sodnew/family/member/manage.htm?parameter={userID,familyID,memberUserIDs,operType}", 3);
		joinFamilyVerify = new ConfigItem("sodnew/family/member/audit.htm?parameter={userID,familyID,auditUserIDs,operType}", 3);
		queryFamilyMembers = new ConfigItem("sodnew/family/member/queryMembers.htm?parameter={userID,familyID,curPage,viewNumber}", 3);
		familySquare = new ConfigItem(Const.familySquareWeexUrl, 1);
		SearchFamilyMember = new ConfigItem("sodnew/family/member/findFamilyMembers.htm?parameter={userID,familyID,curPage,viewNumber,nickName}", 3);
		InviteFamilyLeadSinger = new ConfigItem("sodnew/family/member/inviteFamilyAnchor.htm?parameter={familyID,userID,memberUserID}", 3);
		SetFamilyLeadSingerQualify = new ConfigItem("sodnew/family/member/validSetFamilyAnchor.htm?parameter={familyID,userID,memberUserID}", 3);
		FamilyLeadSingerCancle = new ConfigItem("sodnew/family/member/cancelFamilyAnchor.htm?parameter={familyID,userID,memberUserID}", 3);
		weekRankFamilySquareUrl = new ConfigItem("sodnew/family/square/queryFamilies.htm?parameter={curPage,viewNumber}", 3);
		allRankFamilySquareUrl = new ConfigItem("sodnew/family/square/queryTopFamilies.htm?parameter={curPage,viewNumber}", 3);
		mSearchFamilyMomentsListNew = new ConfigItem("searchEs/searchFamilyMomentsListNew.htm?parameter={familyID,keyword,sortNo,viewNumber}", 3);
		queryMyFamilyInfo = new ConfigItem("sodnew/family/square/queryMyFamily.htm?parameter={userID}", 3);
		familyHidWealthUrl = new ConfigItem("sodnew/family/info/hideMoney.htm", 3);
		familyCancelHidWealthUrl = new ConfigItem("sodnew/family/info/cancelHideMoney.htm", 3);
		queryRoomGuestSeatUrl = new ConfigItem("api/room/getRoomVipMicFlag.htm?parameter={roomID}", 3);
		roomGuestSeatSwitchUrl = new ConfigItem("api/room/setFamilyRoomVipMic.htm?parameter={familyID,roomID,vipMicFlag}", 3);
		getCreateFamilyUrl = new ConfigItem("sodnew/family/info/create.htm?parameter={userID,name,tag1,tag2,notice,photo,type}", 3);
		getFamilyUpdateUrl = new ConfigItem("sodnew/family/info/update.htm?parameter={userID,familyID,name,notice,tag1,tag2,photo}", 3);
		getFamilyRecommendTagUrl = new ConfigItem("sodnew/family/info/recommendTags.htm?parameter={type}", 3);
		getQueryFamilyUrl = new ConfigItem("sodnew/family/info/query.htm?parameter={userID,familyID}", 3);
		getCreateFamilyRoomUrl = new ConfigItem("api/room/memberCreateAndOpenFamilyRoom.htm?parameter={familyID}", 3);
		getIsShowFamilyStatisUrl = new ConfigItem("sodnew/family/info/isShowPopularCount.htm", 3);
		getCheckDismissFamilyUrl = new ConfigItem("sodnew/family/info/checkDismissQualify.htm?parameter={userID,familyID}", 3);
		getDismissFamilyUrl = new ConfigItem("sodnew/family/info/dismiss.htm?parameter={userID,familyID}", 3);
		getFamilyDynamicUrl = new ConfigItem("sodnew/tuwen/queryFamilyMomentsNew.htm?parameter={familyID,sortNo,pageSize}", 3);
		queryFamilyMomentsByObjType = new ConfigItem("sodnew/tuwen/queryFamilyMomentsByObjType.htm?parameter={familyID,objType,sortNo,pageSize}", 3);
		getFamilyWorksUrl = new ConfigItem("sodnew/family/work/queryWorks.htm?parameter={userID,familyID,type,curPage,viewNumber}", 3);
		getFamilySVideosUrl = new ConfigItem("smartvideo/familymoments/list.htm?parameter={familyId,listType,curPage,pageSize}", 3);
		getSetFamilyWorkStickUrl = new ConfigItem("sodnew/family/work/stick.htm?parameter={userID,familyID,AVID,operType}", 3);
		setFamilyMomentsTopUrl = new ConfigItem("smartvideo/familymoments/setFamilyMomentsTop.htm?parameter={familyId,smartVideoId}", 3);
		cancelFamilyMomentsTopUrl = new ConfigItem("smartvideo/familymoments/cancelFamilyMomentsTop.htm?parameter={familyId,smartVideoId}", 3);
		getCheckFamilyApplyQualify = new ConfigItem("sodnew/family/member/checkApplyQualify.htm?parameter={userID,familyID}", 3);
		getApplyFamilyUrl = new ConfigItem("sodnew/family/member/apply.htm?parameter={userID,familyID}", 3);
		getQuitFamilyUrl = new ConfigItem("sodnew/family/member/quit.htm?parameter={userID,familyID}", 3);
		getFamilyMoneyRankUrl = new ConfigItem("sodnew/family/billboard/moneyRank.htm?parameter={userID,familyID,curPage,viewNumber}", 3);
		getFamilyPopularRankUrl = new ConfigItem("sodnew/family/billboard/popularRank.htm?parameter={userID,familyID,curPage,viewNumber}", 3);
		getFamilySingRankUrl = new ConfigItem("sodnew/family/billboard/singRank.htm?parameter={userID,familyID,curPage,viewNumber}", 3);
		getFamilyAccountUrl = new ConfigItem("sodnew/family/account/query.htm?parameter={userID,familyID}", 3);
		getFamilySignUrl = new ConfigItem("sodnew/family/sign/sign.htm?parameter={userID,familyID}", 3);
		getCancelCreateFamilyUrl = new ConfigItem("sodnew/family/info/cancelCreateQualify.htm?parameter={userID}", 3);
		getCancelApplyFamilyUrl = new ConfigItem("sodnew/family/member/cancelApplyQualify.htm?parameter={userID}", 3);
		getFamilyIncomeUrl = new ConfigItem("sodnew/family/account/incomeDetail.htm?parameter={userID,familyID,curPage,viewNumber}", 3);
		getFamilyExpendUrl = new ConfigItem("sodnew/family/account/spendDetail.htm?parameter={userID,familyID,curPage,viewNumber}", 3);
		getFamilyLevelDetailUrl = new ConfigItem("sodnew/family/info/queryLevelDetail.htm?parameter={familyID}", 3);
		getFamilyHonorUrl = new ConfigItem("activity/family/familyHonor.html?familyID=%d&nosharebtn=1", 3);
		getFamilyMoneyRankPageUrl = new ConfigItem("activity/family/ranking.html?familyID=%d&nosharebtn=1", 3);
		getFamilyPopularRankPageUrl = new ConfigItem("activity/family/popularList.html?familyID=%d&nosharebtn=1", 3);
		getFamilySingRankPageUrl = new ConfigItem("activity/family/cancry.html?familyID=%d&nosharebtn=1", 3);
		// A plain String field, not a ConfigItem, so it cannot be handled in the same way as the
		// items around it.
		getFamilySentimentPageUrl = "activity/family/sentiment.html?nosharebtn=1";
		getMakeMoneyPageUrl = new ConfigItem("activity/family/increaseWealth.html");
		joinMatchUrl = new ConfigItem("sodnew/activity/match/joinMatch.htm?parameter={userID,matchID}", 3);
		focusMatchUrl = new ConfigItem("sodnew/activity/match/focusMatch.htm?parameter={userID,matchID}", 3);
		cancleFocusMatchUrl = new ConfigItem("sodnew/activity/match/cancleFocusMatch.htm?parameter={userID,matchID}", 3);
		matchDetailUrl = new ConfigItem("sodnew/activity/match/matchDetail.htm?parameter={userID,matchID}", 3);
		queryApplyMembers = new ConfigItem("sodnew/family/member/queryApplyMembers.htm?parameter={userID,familyID,curPage,viewNumber}", 3);
		queryFamilyMemberInfo = new ConfigItem("sodnew/family/member/queryMember.htm?parameter={userID,familyID,memberUserID}", 3);
		setFamilyMemberLabel = new ConfigItem("sodnew/family/member/setMemberTag.htm?parameter={userID,familyID,memberUserID,tag}", 3);
		// The same path and parameters as getFamilyAccountUrl. They are kept as separate items.
		queryFamilyAccount = new ConfigItem("sodnew/family/account/query.htm?parameter={userID,familyID}", 3);
		applyFamilyRoomUrl = new ConfigItem("sodnew/family/room/applyFamilyRoom.htm?parameter={userID,familyID}", 3);
		mSpaceDynamicUrl = new ConfigItem("sod?action=50012&parameter={beginIndex,userID,toUserID}", 3);
		mSpaceDynamicUrlWithFilter = new ConfigItem("sod?action=50012&parameter={beginIndex,userID,toUserID,filterType}", 3);
		mGjSpaceDynamicUrl = new ConfigItem("gjsod?action=50012&parameter={beginIndex,userID,toUserID}", 3);
		mGjSpaceDynamicUrlWithFilter = new ConfigItem("gjsod?action=50012&parameter={beginIndex,userID,toUserID,filterType}", 3);
		queryUserTuwensByPage = new ConfigItem("sodnew/tuwen/queryUserTuwensByPage.htm?parameter={userId,curPage,viewNumber}", 3);
		familyAllocate = new ConfigItem("sodnew/family/account/allocate.htm?parameter={userID,familyID,userIDs,diamond,flower}", 3);
		yourLikeList = new ConfigItem("sodnew/activity/city/getYouLikeList.htm?parameter={avID}", 3);
		familyShareUrl = new ConfigItem("wx/family/%d", 3);
		workAlbumShareUrl = new ConfigItem("wx/zj/%d?shareUserId=%d", 3);
		mPostShareUrl = new ConfigItem("wx/post/%d?shareUserId=%d", 3);
		familyWalletUrl = new ConfigItem("wx/m/family_wallet/dist/html/index.html?nosharebtn=1");
		familyAuthUrl = new ConfigItem("wx/m/auth_about/dist/html/auth_family.html?nosharebtn=1");
		familyActApplyUrl = new ConfigItem("wx/m/apply_family_activity/dist/html/index.html?nosharebtn=1&familyid=%d");
		familyRelationGroupRoomUrl = new ConfigItem("wx/m/association/dist/html/index.html?w=1&n=1&familyId=%d");
		thisTimeContributionUrl = new ConfigItem("wx/m/pk_contribution/dist/html/index.html?nosharebtn=1&param=%s");
		getLinkmanChangeUrl = new ConfigItem("sod?action=31101&parameter={userID,relationUpdateTimestamp}", 3);
		getActiviePageUrl = new ConfigItem("wx/m/game/dist/html/list.html?nosharebtn=1", 3);
		mGetLeftMenuActivePageUrl = new ConfigItem("wx/m/game/dist/html/active-center.html?n=1", 3);
		// Four %d slots, so giftType, curPage, viewNumber and updateTime must all be integral.
		getRoomGiftListUrl = new ConfigItem("api/forward/roomConfig/getConfigGiftCommonList.htm?giftType=%d&curPage=%d&viewNumber=%d&updateTime=%d", 3);
		getKroomConfigPowerRoleUrl = new ConfigItem("user/room/getCofigPowerRole.htm?version=%s", 3);
		queryKRoomInfoByUserIDUrl = new ConfigItem("api/forward/roomMetadata/getRoomInfoByUserID.htm?userID=%d&roomType=%d", 3);
		// Starts with '/', unlike most paths here. Joining it to a base that ends in '/' yields a
		// double slash unless the join strips one of them.
		queryKRoomOnlineUserList = new ConfigItem("/user/room/onlineUserList.htm?roomID=%d&type=%d&listType=%d&curPage=%d&viewNumber=%d", 3);
		searchKRoomUrl = new ConfigItem("/api/forward/roomMetadata/getRoomInfoByShowNo.htm?roomShowNo=%d", 3);
		getRoomUserFavoriteInfoUrl = new ConfigItem("api/forward/roomMetadata/getRoomUserFavoriteInfo.htm?roomID=%d", 3);
		addRoomUserFavoriteUrl = new ConfigItem("api/room/addRoomUserFavorite.htm?roomID=%d", 3);
		cancelRoomUserFavoriteUrl = new ConfigItem("api/room/cancelRoomUserFavorite.htm?roomID=%d", 3);
		myLocationUrl = new ConfigItem("/api/room/getMyPosition.htm", 3);
		mRecordShareRoomToOutSideUrl = new ConfigItem("api/forward/roomMetadataExt/tgRecordShareRoom.htm?roomID=%d&channel=%d", 3);
		getNetConfigUrl = new ConfigItem("sod?action=77&parameter={platform,deviceID,model}", 3);
		m_configTitleList = new ConfigItem("user/room/getConfigTitleList.htm", 3);
		getMyMissionStatusUrl = new ConfigItem("sodnew/user/task/myTaskInfoView.htm", 3);
		getModifyWorkDescUrl = new ConfigItem("sod?action=28021&parameter={userID,AVID,description}", 3);
		getModifyWorkCoverUrl = new ConfigItem("sod?action=28029&parameter={AVID,cover}", 3);
		mUpdateChorusRightInfo = new ConfigItem("sodin/work/updateChorusRight.htm?parameter={avId,chorusRight}", 3);
		getCompetitionEditPageUrl = new ConfigItem("wx/m/game/dist/html/create_game.html?matchID=%d", 3);
		getTodayReceiveMoneyHelpExplainUrl = new ConfigItem("wx/m/cash_limit/dist/html/index.html", 3);
		getVerificationCode = new ConfigItem("sod?action=43008&parameter={mobile,userID}", 3);
		authentication = new ConfigItem("sod?action=43009&parameter={mobile,mobileCode,verifyCode,userID}", 3);
		sendCode = new ConfigItem("sodin/commentsmsinfo/sendCode.htm?parameter={mobile}", 3);
		bindPhone = new ConfigItem("sodin/commentsmsinfo/bind.htm?parameter={mobile,mobileCode,userID}", 3);
		// Starts with '/', and it mixes %s and %d slots. curPage and viewNumber must be integral,
		// while the other four accept any object.
		getLiveAttentionUrl = new ConfigItem("/api/live/getFollowUserLiveList.htm?province=%s&gender=%s&topic=%s&curPage=%d&viewNumber=%d&ISP=%s", 3);
		mLiveHourTopUrl = new ConfigItem("wx/m/live/fansclub/dist/html/rank.html?_t=%d", 3);
		mFansClubTopUrl = new ConfigItem("wx/m/live/fansclub/dist/html/index.html?n=1", 3);
		mLiveFansGroupUrl = new ConfigItem("wx/m/live/fansclub/dist/html/index.html?n=1&goPage=4", 3);
		mRoomFansGroupUrl = new ConfigItem("wx/m/live/fansclub/dist/html/index_room.html?n=1", 3);
		mPostBeforeCloseTipUrl = new ConfigItem("api/live/task/getBeforeCloseTip.htm?parameter={liveID}", 3);
		mUserInfoUrl = new ConfigItem("/user/info/getUserInfo.htm?userId=%d", 3);
		deleteDynamicUrl = new ConfigItem("sod?action=50013&parameter={userID,dynamicId,dynamicType}", 3);
		deleteAccompanyUrl = new ConfigItem("sod?action=21012&parameter={userID,kscSongID}", 3);
		getModifyWorkPrivacyUrl = new ConfigItem("sod?action=28022&parameter={userID,AVID,privateUpload}", 3);
		getToppingWorkUrl = new ConfigItem("sod?action=28023&parameter={userID,AVID,replace}", 3);
		getUntoppingWorkUrl = new ConfigItem("sod?action=28024&parameter={userID,AVID}", 3);
		getCheckServerStateUrl = new ConfigItem("vvmusic.htm", 3);
		testinGetMobileUrl = new ConfigItem("sod/yuntestgetmobile?xcid=%s", 3);
		getTestinLoginAccountUrl = new ConfigItem("sodnew/activity/lottery/userTest.htm", 3);
		getHomeLivePageMenuUrl = new ConfigItem("api/cfg/liveSquareMenu.htm", 3);
		getKRoomMorePageChannelUrl = new ConfigItem("api/room/innersquare/getRoomInnerSquareTabList.htm", 3);
		getKRoomMorePageItemUrl = new ConfigItem("api/room/innersquare/getRoomInnerSquareDataListByTabID.htm?parameter={tabID,firstFlag,curPage,viewNumber}", 3);
		mGjHomeLivePageMenuUrl = new ConfigItem("api/live/list/gjLiveSquareMenu.htm", 3);
		mChannelCreateUrl = new ConfigItem("channel/create.htm?parameter={channelName,channelPhoto,channelVideoUrl,channelDescription}", 3);
		mChannelGenerateLinkUrl = new ConfigItem("channel/generateLink.htm?parameter={channelId,shareLinkCom}", 3);
		mChannelUpdateUrl = new ConfigItem("channel/update.htm?parameter={channelId,channelShareId,channelName,channelPhoto,channelVideoUrl,channelDescription,channelType,shareLink}", 3);
		mChannelCheckShareLinkUrl = new ConfigItem("channel/checkShareLink.htm?parameter={shareLink}", 3);
		mChannelMySubscribeChannelListUrl = new ConfigItem("channel/getMySubscribeChannelList.htm?parameter={timeCursor}", 3);
		mChannelDelUrl = new ConfigItem("channel/del.htm?parameter={channelId}", 3);
		mChannelMessageInfoUrl = new ConfigItem("channel/message/info.htm?parameter={channelId}", 3);
		mChannelMessagePullUrl = new ConfigItem("channel/message/pull.htm?parameter={channelId,minMessageId,maxMessageId}", 3);
		mChannelMessageChannelListUrl = new ConfigItem("channel/message/changeList.htm?parameter={channelId,timeCursor}", 3);
		getKRoomAttentionList = new ConfigItem("api/room/followRoomList.htm?curPage=%d&viewNumber=%d", 3);
		getKRoomHotList = new ConfigItem("api/room/hotRoomList.htm?curPage=%d&viewNumber=%d", 3);
		getRoomListByKindAndSort = new ConfigItem("api/room/getRoomListByKindAndSort.htm?menuID=%d&areaCode=%s&sortID=%d&curPage=%d&viewNumber=%d", 3);
		getRecommendRoomList = new ConfigItem("api/room/getRecommendRoomList.htm?menuID=%d", 3);
		getRoomShufflingFigureList = new ConfigItem("api/forward/roomMetadata/getRoomShufflingFigureList.htm?type=%s&state=%s&curPage=%d&viewNumber=%d", 3);
		getRoomShufflingFigureListNoneParams = new ConfigItem("api/forward/roomMetadata/getRoomShufflingFigureList.htm", 3);
		getKRoomHotRank = new ConfigItem("sod?action=60002&parameter={beginIndex,rows}", 3);
		mGetKRoomWouldLike = new ConfigItem("sod?action=60003&parameter={userID,beginIndex,rows}", 3);
		getRoomCloseInfoUrl = new ConfigItem("api/forward/roomMetadata/getRoomCloseInfo.htm?roomID=%d&liveID=%d", 3);
		getKMoneyTotalUrl = new ConfigItem("api/billboard/money_total.htm?roomID=%d&curPage=%d&viewNumber=%d", 3);
		getKSingLiveUrl = new ConfigItem("api/billboard/sing_live.htm?roomID=%d&liveID=%d&curPage=%d&viewNumber=%d", 3);
		getKMoneyLiveUrl = new ConfigItem("api/billboard/money_live.htm?roomID=%d&liveID=%d&curPage=%d&viewNumber=%d", 3);
		getKSingDayUrl = new ConfigItem("api/billboard/sing_day.htm?roomID=%d&curPage=%d&viewNumber=%d", 3);
		getKMoneyDayUrl = new ConfigItem("api/billboard/money_day.htm?roomID=%d&curPage=%d&viewNumber=%d", 3);
		getKSingTotalUrl = new ConfigItem("api/billboard/sing_total.htm?roomID=%d&curPage=%d&viewNumber=%d", 3);
		getSingLiveDetailUrl = new ConfigItem("api/billboard/sing_live_detail.htm?roomID=%d&liveID=%d&userID=%d&curPage=%d&viewNumber=%d", 3);
		getSingDayDetailUrl = new ConfigItem("api/billboard/sing_day_detail.htm?roomID=%d&userID=%d&curPage=%d&viewNumber=%d", 3);
		getSingTDetailUrl = new ConfigItem("api/billboard/sing_total_detail.htm?roomID=%d&userID=%d&curPage=%d&viewNumber=%d", 3);
		getMoneyLiveDetailUrl = new ConfigItem("api/billboard/money_live_detail.htm?roomID=%d&liveID=%d&userID=%d&curPage=%d&viewNumber=%d", 3);
		getMoneyDayDetailUrl = new ConfigItem("api/billboard/money_day_detail.htm?roomID=%d&userID=%d&curPage=%d&viewNumber=%d", 3);
		getMoneyDetailUrl = new ConfigItem("api/billboard/money_total_detail.htm?roomID=%d&userID=%d&curPage=%d&viewNumber=%d", 3);
		getLiveDrawPicRoom = new ConfigItem("api/room/getLiveDrawPicRoom.htm", 3);
		getRoomFamilyMemberRoleTypeUrl = new ConfigItem("api/forward/roomMetadata/getRoomFamilyMemberRoleType.htm?roomID=%d&userID=%d", 3);
		getKRoomNavigationListUrl = new ConfigItem("api/room/getNavigationList.htm?visitorDisplay=%d", 3);
		getOpenRoomAreaListUrl = new ConfigItem("api/room/getOpenRoomAreaList.htm", 3);
		getNetCheckAddressInfoListUrl = new ConfigItem("api/room/getNetCheckAddressInfoList.htm", 3);
		getKRoomGroupGiftConfigUrl = new ConfigItem("api/forward/roomConfig/getConfigGroupGiftExRoomList.htm", 3);
		getUserFollowLiveAndRoomUrl = new ConfigItem("api/room/getUserFollowLiveAndRoom.htm?curPage=%d&viewNumber=%d&roomNum=%d", 3);
		getLiveAndOnMicUrl = new ConfigItem("api/forward/roomMetadata/getLiveAndOnMic.htm?targetUserID=%s", 3);
		setLiveAndOnMicUrl = new ConfigItem("api/forward/roomMetadata/setLiveAndOnMic.htm?targetUserID=%s&liveAndOnMicMsgState=%d", 3);
		getSongKscSubtitlesBatch = new ConfigItem("sod?action=70007&parameter={songIDs}", 3);
		queryAVActiveInfo = new ConfigItem("api/activity/info/queryAVActiveInfo.htm", 3);
		queryLiveExtActiveInfo = new ConfigItem("api/activity/info/queryLiveExtActiveInfo.htm", 3);
		queryHomeActiveInfo = new ConfigItem("api/activity/info/queryHomeActiveInfo.htm", 3);
		queryRoomActiveInfo = new ConfigItem("api/activity/info/queryRoomActiveInfo.htm", 3);
		m_ContributionListUrl = new ConfigItem("wx/m/gift/dist/html/giver_list.html?liveId=%d&nosharebtn=1", 3);
		// A bare path segment with no extension or query.
		getServerTimeUrl = new ConfigItem("curtime1", 3);
		pullNewActivityUrl = new ConfigItem("wx/m/active/invite_newusers/dist/html/getreward.html?callwebview=jsbridge", 3);
		inviteDetailUrl = new ConfigItem("wx/m/active/invite_newusers/dist/html/invitedetail.html?nosharebtn=1&callwebview=jsbridge", 3);
		queryDevice = new ConfigItem("api/activity/info/queryDevice.htm?deviceID=%s", 3);
		registeredUser = new ConfigItem("api/activity/info/registeredUser.htm?deviceID=%s", 3);
		reportAliyunDeviceTokenUrl = new ConfigItem("api/activity/info/recordAliDevice.htm?userID=%s&deviceID=%s&aliDeviceID=%s", 3);
		getNeedShowActiveIcon = new ConfigItem("api/activity/info/swich.htm", 3);
		getCityDataList = new ConfigItem("sodnew/activity/city/getAppCityDataList.htm?parameter={gpsY,gpsX,positionCode,cityCode,curPage,viewNumber}", 3);
		getInterestDataList = new ConfigItem("sodnew/activity/city/getInterestDataList.htm?parameter={curPage,viewNumber}", 3);
		allProvinceInfoUrl = new ConfigItem("sodnew/activity/city/getAppPositionList.htm", 3);
		cityInfoByProvinceUrl = new ConfigItem("sodnew/activity/city/getAppAllCityByProvinceCode.htm?parameter={positionCode}", 3);
		recommendCityInfoUrl = new ConfigItem("sodnew/activity/city/getRecommendCityList.htm", 3);
		getInviteLiveAuthorUserList = new ConfigItem("api/liveext/getInviteLiveAuthorUserList.htm?curPage=%d&viewNumber=%d", 3);
		getLiveAuthorLineIngByLiveIDs = new ConfigItem("api/liveext/getLiveAuthorLineIngByLiveIDs.htm?liveIDs=%s", 3);
		getLiveRelationsByLiveIDs = new ConfigItem("api/liveext/getLiveRelationsByLiveIDs.htm?liveIDs=%s", 3);
		anchorPKTimeUrl = new ConfigItem("api/pk/timeList.htm", 3);
		liveRemotePkContributionListUrl = new ConfigItem("user/info/getLiveRemotePkContributionList.htm?pkID=%d&recUserID=%d&curPage=%d&viewNumber=%d", 3);
		setLiveAuthorInviteState = new ConfigItem("api/liveext/setLiveAuthorInviteState.htm?state=%d&matchState=%d", 3);
		getPlayerScreen = new ConfigItem("avred/av/redbag/screen.htm?userID=%s&avID=%s", 3);
		getLiveAuthorInviteState = new ConfigItem("api/liveext/getLiveAuthorInviteState.htm", 3);
		redbagTake = new ConfigItem("avred/av/redbag/take.htm?userID=%s&avID=%s&isPhone=%s", 3);
		redbagTakeNew = new ConfigItem("avred/av/redEnvelopes/grab.htm?parameter={userId,avId}", 3);
		getGiftInfoUrl = new ConfigItem("api/gift/getGiftV3.htm?parameter={viewNumber,curPage,liveUserID}", 3);
		getBulletSpecialGiftUrl = new ConfigItem("api/gift/getBulletSpecialGiftResourceList.htm?curPage=%d&viewNumber=%d", 3);
		// Paging is fixed in the path at the first page of up to 100 items, so nothing past that
		// first page is requested through this item. The three lines that follow fix their own
		// limits the same way.
		getFreeGiftUrl = new ConfigItem("api/gift/getFreeGift.htm?viewNumber=100&curPage=1", 3);
		getSpecialGiftUrl = new ConfigItem("api/gift/getSpecialGift.htm?viewNumber=300&curPage=1&giftType=%d", 3);
		getGuestGiftUrl = new ConfigItem("api/gift/getGuestGift.htm?viewNumber=100&curPage=1", 3);
		getConfigGiftOtherListByTypeUrl = new ConfigItem("api/gift/getConfigGiftOtherListByType.htm?viewNumber=500&curPage=1&giftType=%d", 3);
		// Fixed at the first page of 500, so a pack with more than 500 entries is not fully
		// returned through this item.
		getUserPackPageUrl = new ConfigItem("api/pack/getUserPackPage.htm?curPage=1&viewNumber=500", 3);
		getSpaceUserPackPage = new ConfigItem("api/pack/getSpaceUserPackPage.htm?curPage=1&viewNumber=500", 3);
		getPackHasNewItemUrl = new ConfigItem("api/pack/hasNewItem.htm", 3);
		getEffectCardInUseUrl = new ConfigItem("api/pack/getEffectCardInUse.htm", 3);
		getPackClearNewItemUrl = new ConfigItem("api/pack/clearNewItem.htm", 3);
		getPackConfigListPageUrl = new ConfigItem("api/pack/getPackConfigListPage.htm", 3);
		getLiveDrawPicType = new ConfigItem("api/live/getLiveDrawPicType.htm", 3);
		getLiveDrawPicListByTypeId = new ConfigItem("api/live/getLiveDrawPicListByTypeId.htm?typeId=%d&curPage=%d&viewNumber=%d", 3);
		addDrawPicCollect = new ConfigItem("api/live/addDrawPicCollect.htm?typeID=%d&drawID=%d", 3);
		updateDrawPicCollect = new ConfigItem("api/live/updateDrawPicCollect.htm?typeID=%d&drawID=%d", 3);
		queryLiveDrawPicCollection = new ConfigItem("api/live/queryLiveDrawPicCollection.htm?typeID=%d&drawID=%d", 3);
		queryLiveDrawPicCollectionList = new ConfigItem("api/live/queryLiveDrawPicCollectionList.htm?curPage=%d&viewNumber=%d", 3);
		getLiveDrawPicRoomType = new ConfigItem("api/room/getLiveDrawPicRoomType.htm", 3);
		getLiveDrawPicRoomListByTypeId = new ConfigItem("api/room/getLiveDrawPicRoomListByTypeId.htm?typeId=%d&curPage=%d&viewNumber=%d", 3);
		mGetLiveCommExtInfo = new ConfigItem("api/liveext/getLiveCommExtInfo.htm?parameter={liveID}", 3);
		mGetLiveSingSongList = new ConfigItem("api/sing/getLiveSingSongList.htm?parameter={anchorID,curPage,viewNumber,type}", 3);
		mGetLiveSingRecentSongList = new ConfigItem("api/sing/getLiveSingRecentSongList.htm?parameter={anchorID,type}", 3);
		mAddLiveSongList = new ConfigItem("api/sing/addLiveSongList.htm?parameter={anchorID,songIds}", 3);
		mLiveSingDeleteSong = new ConfigItem("api/sing/liveSingDeleteSong.htm?parameter={anchorID,songID,liveID}", 3);
		mLiveSingUpdateSongSort = new ConfigItem("api/sing/liveSingUpdateSongSort.htm?parameter={anchorID,songId}", 3);
		// The brace list has spaces after the commas, so names must be trimmed before they are
		// matched.
		mGetLiveSingHotSongList = new ConfigItem("api/sing/getLiveSingHotSongList.htm?parameter={anchorID, curPage, viewNumber, type}", 3);
		mLiveSearchSong = new ConfigItem("searchEs/liveSearchSong.htm?parameter={wd,beginIndex,rows}", 3);
		getRedbagStatus = new ConfigItem("avred/av/redbag/status.htm?userID=%s&avID=%s", 3);
		getRedbagStatusNew = new ConfigItem("/avred/av/redEnvelopes/status.htm?parameter={userId,avId}", 3);
		m_GetUsersSpaceInforUrl = new ConfigItem("sodnew/user/less/queryBathSpaceUser.htm?parameter={userIDs}", 3);
		addNameless = new ConfigItem("sodnew/user/less/addNameless.htm?parameter={userIDs}", 3);
		updateNameless = new ConfigItem("sodnew/user/less/updateNameless.htm?parameter={userID}", 3);
		findNamelessRelations = new ConfigItem("sodnew/user/less/findNamelessRelations.htm?parameter={userIDs}", 3);
		queryNamelessRecord = new ConfigItem("sodnew/user/less/queryNamelessRecord.htm?parameter={userID}", 3);
		getIsInWhiteList = new ConfigItem("sodnew/user/less/getIsInWhiteList.htm", 3);
		queryNamelessListTimestamp = new ConfigItem("sodnew/user/less/queryNamelessListTimestamp.htm?parameter={viewNumber,curPage,timestamp}", 3);
		queryNamelessList = new ConfigItem("sodnew/user/less/queryNamelessList.htm?parameter={viewNumber,curPage}", 3);
		mUserSuggest = new ConfigItem("searchEs/userSuggest.htm?parameter={wd,rows}", 3);
		searchKRoom = new ConfigItem("searchEs/kroom.htm?parameter={wd,beginIndex,rows}", 3);
		mSearchTogether = new ConfigItem("searchEs/together4.htm?parameter={wd}", 3);
		queryInternalTest = new ConfigItem("sodnew/user/common/queryInternalTest.htm?parameter={userID,clientVersion}", 3);
		pullNewIsOpen3 = new ConfigItem("sodnew/activity/laxin/isOpen.htm", 3);
		uploadMsgImage = new ConfigItem("upnode/uploadMsgImage.htm", 3);
		uploadMsgVoice = new ConfigItem("upnode/uploadMsgVoice.htm", 3);
		recentWorkUrl = new ConfigItem("sod?action=28026&parameter={userID}", 3);
		recentRoomUrl = new ConfigItem("api/forward/roomMetadata/getUserVisitRoomHistoryList.htm", 3);
		recentLiveUrl = new ConfigItem("user/info/getRecentLiveUserInfoByUserIDs.htm", 3);
		recentPlayTotalUrl = new ConfigItem("route/getVistRecord?action=28028&parameter={userID}", 3);
		deleteRecentWorkUrl = new ConfigItem("sod?action=28027&parameter={userID,AVID}", 3);
		deleteRecentRoomUrl = new ConfigItem("api/room/delUserVisitRoomHistory.htm?roomID=%d", 3);
		deleteRecentLiveUrl = new ConfigItem("user/info/delRecentLiveInfoByUserID.htm?userID=%d", 3);
		getEffectiveRoomPrivateGiftList = new ConfigItem("api/room/gift/getEffectiveRoomPrivateGiftList.htm?roomID=%d", 3);
		mGetRoomLuckyGiftInfoUrl = new ConfigItem("api/room/luckgift/gjGetRoomLuckGiftList.htm", 3);
		getRoomPrivateGiftListUrl = new ConfigItem("wx/m/kroom_gift/dist/html/kroom_gift.html?nosharebtn=1&type=%d&roomID=%d", 3);
		themeRoomVipUrl = new ConfigItem("wx/m/sendvip/dist/html/index.html?nosharebtn=1");
		stealthAccessUserList = new ConfigItem("sodnew/user/stealthaccess/queryList.htm?parameter={viewNumber,curPage}", 3);
		getAddStealthAccessUrl = new ConfigItem("sodnew/user/stealthaccess/add.htm?parameter={userIDs}", 3);
		getRemoveStealthAccessUrl = new ConfigItem("sodnew/user/stealthaccess/remove.htm?parameter={userID}", 3);
		getQueryBatchUrl = new ConfigItem("sodnew/user/stealthaccess/queryBatch.htm?parameter={userIDs}", 3);
		getVoiceLivePhotoUrl = new ConfigItem("api/liveext/getLiveBackgroundInfoList.htm", 3);
		getLastCoverImgUrl = new ConfigItem("api/liveext/getLastLiveSetting.htm", 3);
		getBestVoiceListUrl = new ConfigItem("sod?action=21015&parameter={kscSongID,beginIndex,rows}", 3);
		getBestReciteListUrl = new ConfigItem("sod?action=21016&parameter={kscSongID,beginIndex,rows}", 3);
		songBannerUrl = new ConfigItem("act/song/KSongBanner.htm?AVID=%d", 3);
		createGroup = new ConfigItem("musicmsg/groupmsg/createGroup.htm?parameter={invitedUserIdList}", 3);
		oneOnCreateGroupCheck = new ConfigItem("musicmsg/groupmsg/OneOnCreateGroupCheck.htm?parameter={invitedUserId}", 3);
		revokeMessage = new ConfigItem("musicmsg/groupmsg/revokeMessage.htm?parameter={groupId,messageId}", 3);
		revokeMsg = new ConfigItem("sodin/msg/revokeMsg.htm?parameter={sndrID,rcvrID,msgOrder}", 3);
		stickUrl = new ConfigItem("sodin/msg/stick.htm?parameter={toUserId}", 3);
		unStickUrl = new ConfigItem("sodin/msg/unstick.htm?parameter={toUserId}", 3);
		addDNDUrl = new ConfigItem("sodin/msg/addDND.htm?parameter={toUserId}", 3);
		cancelDND = new ConfigItem("sodin/msg/cancelDND.htm?parameter={toUserId}", 3);
		mAddContactNoteUrl = new ConfigItem("sodin/msg/addContactNote.htm?parameter={toUserId,note}", 3);
		inviteJoinGroup = new ConfigItem("musicmsg/groupmsg/inviteJoinGroup.htm?parameter={groupId,invitedUserIdList,invitedReason}", 3);
		pullMessageLatest = new ConfigItem("musicmsg/groupmsg/pullMessageLatest.htm?parameter={groupId,operate,messageId,limit}", 3);
		sendMessage = new ConfigItem("musicmsg/groupmsg/sendMessage.htm?parameter={groupId,content,richContent,messageType,clientMessageId,destUserIdList}", 3);
		// The prefix is concatenated once, here. The brace list contains spaces after commas, as
		// "{groupId, groupMemberUserId}" does, so whatever splits these lists must trim the names.
		getGroupMemberInfoUrl = new ConfigItem(group_chat_prefix + "getGroupMember.htm?parameter={groupId, groupMemberUserId}", 3);
		getTransferGroupUrl = new ConfigItem(group_chat_prefix + "transfer.htm?parameter={groupId, newOwnerUserId}", 3);
		mGetGroupDisbandUrl = new ConfigItem(group_chat_prefix + "dismiss.htm?parameter={groupId}", 3);
		generateGroupPasswords = new ConfigItem(group_chat_prefix + "generateGroupPasswords.htm?parameter={groupId, groupName}", 3);
		getGroupMemberListUrl = new ConfigItem(group_chat_prefix + "getGroupMemberList.htm?parameter={groupId, limit, offset}", 3);
		modifyGroupNicknameUrl = new ConfigItem(group_chat_prefix + "modifyGroupName.htm?parameter={groupId, name}", 3);
		mGroupMuteUsers = new ConfigItem("musicmsg/opengroup/muteUsers.htm?parameter={groupId, muteUserIds,muteTimeNum,muteTimeUnit}", 3);
		kickoutMemberUrl = new ConfigItem(group_chat_prefix + "kickoutMember.htm?parameter={groupId, kickoutMemberUserIdList}", 3);
		setManagerUrl = new ConfigItem(group_chat_prefix + "setManager.htm?parameter={groupId, memberUserIdList, operate}", 3);
		modifyGroupVerifyFlagUrl = new ConfigItem(group_chat_prefix + "modifyGroupVerifyFlag.htm?parameter={groupId, verifyFlag}", 3);
		mModifyGroupMute = new ConfigItem("musicmsg/opengroup/setMute.htm?parameter={groupId, mute}", 3);
		mRemoveMuteUser = new ConfigItem("/musicmsg/opengroup/removeMuteUser.htm?parameter={groupId, userId}", 3);
		mGetMuteUsers = new ConfigItem("musicmsg/opengroup/getMuteUsersByPage.htm?parameter={groupId,curPage,viewNumber}", 3);
		mGetMuteTime = new ConfigItem("musicmsg/opengroup/getMuteTimeSetting.htm", 3);
		exitGroupUrl = new ConfigItem(group_chat_prefix + "exitGroup.htm?parameter={groupId}", 3);
		modifyGroupMemberNicknameUrl = new ConfigItem(group_chat_prefix + "modifyGroupMemberNickname.htm?parameter={groupId, nickname}", 3);
		getGroupInfoUrl = new ConfigItem(group_chat_prefix + "getGroupInfo.htm?parameter={groupId}", 3);
		getGroupInfoNewUrl = new ConfigItem(group_chat_prefix + "getGroupInfoNew.htm?parameter={groupId}", 3);
		getAdvertBarInfoUrl = new ConfigItem(group_chat_prefix + "getAdvertBarInfo.htm?parameter={groupId}", 3);
		checkAdvertBarUrl = new ConfigItem(group_chat_prefix + "checkAdvertBar.htm?parameter={groupId, advertBarId}", 3);
		closeAdvertBarUrl = new ConfigItem(group_chat_prefix + "closeAdvertBar.htm?parameter={groupId, advertBarId}", 3);
		setRoomAccessPermissionsUrl = new ConfigItem("musicmsg/groupinfo/setRoomAccessPermissions.htm?parameter={groupId, authType}", 3);
		modifyGroupAnnouncementUrl = new ConfigItem(group_chat_prefix + "modifyGroupAnnouncement.htm?parameter={groupId, content}", 3);
		setGroupNotDisturbUrl = new ConfigItem(group_chat_prefix + "setGroupNotDisturb.htm?parameter={groupId, disturbFlag}", 3);
		getGroupInviteListUrl = new ConfigItem(group_chat_prefix + "getGroupInviteList.htm?parameter={groupId, limit, offset, eventId}", 3);
		groupVerifyInvitedUrl = new ConfigItem(group_chat_prefix + "verifyInvited.htm?parameter={eventId}", 3);
		getGroupMemberByUserListUrl = new ConfigItem(group_chat_prefix + "getGroupMemberByUserList.htm?parameter={groupId, memberUserIdList}", 3);
		openGroupSongRoomUrl = new ConfigItem(group_chat_prefix + "openGroupSongRoom.htm?parameter={groupId}", 3);
		closeGroupSongRoomUrl = new ConfigItem(group_chat_prefix + "closeGroupSongRoom.htm?parameter={groupId}", 3);
		getRoomOnlineCountUrl = new ConfigItem(group_chat_prefix + "getRoomOnlineCount.htm?parameter={groupId}", 3);
		applyForJoinGroup = new ConfigItem(group_chat_prefix + "applyForJoinGroup.htm?parameter={groupId, destUserId,eventId}", 3);
		qrCodeJoinGroup = new ConfigItem(group_chat_prefix + "qrCodeJoinGroup.htm?parameter={groupId}", 3);
		getGroupInviteEvent = new ConfigItem(group_chat_prefix + "getGroupInviteEvent.htm?parameter={eventId}", 3);
		qrCodeVerifGroup = new ConfigItem(group_chat_prefix + "qrCodeVerifGroup.htm?parameter={groupId}", 3);
		setStickGroupUrl = new ConfigItem(group_chat_prefix + "setStickGroup.htm?parameter={groupId, stickFlag}", 3);
		getGroupManagerUrl = new ConfigItem(group_chat_prefix + "getGroupManager.htm?parameter={groupId}", 3);
		getCustomEmoticonListUrl = new ConfigItem(group_chat_prefix + "getCustomEmoticonList.htm?parameter={sysVersion, limit}", 3);
		addCustomEmoticonUrl = new ConfigItem(group_chat_prefix + "addCustomEmoticon.htm?parameter={emoticon, richContent}", 3);
		delCustomEmoticonUrl = new ConfigItem(group_chat_prefix + "delCustomEmoticon.htm?parameter={emoticonIdList}", 3);
		moveEmoticonToTopUrl = new ConfigItem(group_chat_prefix + "moveEmoticonToTop.htm?parameter={emoticonIdList}", 3);
		getGoodVReciteAuthUrl = new ConfigItem("wx/m/certificate_list/dist/html/recitation_star.html?w=1&n=1");
		getWorkCollectionInfoUrl = new ConfigItem("sodnew/work/collection/queryWorkCollection.htm?parameter={collectionId}", 3);
		// Starts with '/', like several of the collection items below. Joining needs the same care
		// as with queryKRoomOnlineUserList.
		getWorkCollectionListInfoUrl = new ConfigItem("/sodnew/work/collection/getWorksByCollectionId.htm?parameter={collectionId,viewNumber,curPage}", 3);
		mGetWorkCollectionListInfoNewUrl = new ConfigItem("/sodnew/work/collection/getWorksByCollectionIdNew.htm?parameter={collectionId,viewNumber,curPage}", 3);
		queryWorkCollectionAllTagsUrl = new ConfigItem("sodnew/work/collection/queryWorkCollectionAllTags.htm?parameter={type}", 3);
		getAddCustomTagUrl = new ConfigItem("sodnew/work/collection/addCustomTag.htm?parameter={tag,type}", 3);
		getDelCustomTagUrl = new ConfigItem("sodnew/work/collection/delCustomTag.htm?parameter={tagId}", 3);
		queryWorkCollectionListUrl = new ConfigItem("/sodnew/work/collection/queryWorkCollectionList.htm?parameter={creator,collectionId,type,curPage,viewNumber}", 3);
		mCollectSongListUrl = new ConfigItem("vsp/song/collectSongList.htm?parameter={curPage,viewNumber}", 3);
		queryLastCreateWorkCollectionUrl = new ConfigItem("/sodnew/work/collection/queryWorkCollectionLastCreate.htm?parameter={creator}", 3);
		getCollectCollectionsByUserIDUrl = new ConfigItem("sodnew/work/collection/getCollectCollectionsByUserID.htm?parameter={userId,type,curPage,viewNumber}", 3);
		mAddCommentInCollectionUrl = new ConfigItem("/sodnew/work/collection/comment.htm?parameter={collectionId,content,parentId,replyType,toUserID,expressionName,expressionUrl,expressionWidth,expressionHeight}", 3);
		getCommentsByCollectionIdUrl = new ConfigItem("/sodnew/work/collection/getCommentsByCollectionId.htm?parameter={collectionId,curPage,viewNumber}", 3);
		switchCollectionStatusUrl = new ConfigItem("/sodnew/work/collection/collect.htm?parameter={collectionId,type}", 3);
		switchLikeStatusUrl = new ConfigItem("/sodnew/work/collection/praise.htm?parameter={collectionId,type}", 3);
		switchLikeStatusInCollectionUrl = new ConfigItem("/sodnew/work/collection/praiseComment.htm?parameter={commentId,type}", 3);
		getDeleteCommentInCollectionUrl = new ConfigItem("/sodnew/work/collection/deleteComment.htm?parameter={commentId}", 3);
		mCreateAlbumUrl = new ConfigItem("/sodnew/work/collection/createWorkCollection.htm?parameter={coverUrl,name,description,tagList,works,type,classifyId}", 3);
		mCreateAlbumNewUrl = new ConfigItem("/sodnew/work/collection/createWorkCollectionNew.htm?parameter={coverUrl,name,description,tagList,works,type,classifyId}", 3);
		mUpdateAlbumUrl = new ConfigItem("/sodnew/work/collection/updateWorkCollection.htm?parameter={collectionId,coverUrl,name,description,tagList,works,type,classifyId}", 3);
		getDeleteWorkCollectionUrl = new ConfigItem("/sodnew/work/collection/deleteWorkCollection.htm?parameter={collectionId}", 3);
		addAlbumWorksUrl = new ConfigItem("/sodnew/work/collection/addWorksToWorkCollection.htm?parameter={collectionId,works}", 3);
		deleteAlbumWorksUrl = new ConfigItem("/sodnew/work/collection/delWorksFromWorkCollection.htm?parameter={collectionId,works}", 3);
		mDeleteAlbumWorksNewUrl = new ConfigItem("/sodnew/work/collection/delWorksFromWorkCollectionNew.htm?parameter={collectionId,works}", 3);
		sortAlbumWorksUrl = new ConfigItem("/sodnew/work/collection/moveAVID.htm?parameter={collectionId,works}", 3);
		batchBlackListUrl = new ConfigItem("sod?action=33003&parameter={userIDs}", 3);
		checkWorkStateUrl = new ConfigItem("sodnew/work/collection/checkWorkState.htm?parameter={collectionId,works}", 3);
		playCallbackUrl = new ConfigItem("sodnew/work/collection/playCallback.htm?parameter={collectionId}", 3);
		// Ends with "userIDList=" and has no placeholder, so the value has to be appended to the
		// end of the string.
		mBatchUserPackPendantUrl = new ConfigItem("api/room/pack/getBatchUserPackPendantWithScale.htm?userIDList=", 3);
		// Ends with "userPackID=", so the id is appended directly rather than substituted.
		userPackPendant = new ConfigItem("api/pack/userPackPendant.htm?userPackID=", 3);
		useLiveHotCardUrl = new ConfigItem("api/pack/useLiveHotCard.htm?userPackID=%d&liveID=%d&liveUserID=%d", 3);
		// Ends with "userID=", so the id is appended directly rather than substituted.
		roomSquareTabUrl = new ConfigItem("api/roomsquare/getRoomSquareTabList.htm?userID=", 3);
		songSquareCommonTabDetailUrl = new ConfigItem("api/roomsquare/getRoomListByMenuID.htm?tabID=%d&curPage=%d&viewNumber=%d", 3);
		roomNewSquareTabUrl = new ConfigItem("api/room/newsquare/getRoomNewSquareTabList.htm", 3);
		getRoomNewSquareDataListUrl = new ConfigItem("api/room/newsquare/getRoomNew1SquareDataListByTabID.htm?parameter={tabID,firstFlag,curPage,viewNumber}", 3);
		ActivePopupShowUrlUrl = new ConfigItem("sodnew/activity/popup/popupShow.htm?parameter={webCode}", 3);
		FamilyMemberLiveAndRoomUrl = new ConfigItem("api/room/getFilterLookNotFamilyMemberLiveAndRoom.htm?familyID=%d&curPage=%d&viewNumber=%d&roomNum=%d", 3);
		mGetMyFamilyActivityList = new ConfigItem("sodnew/activity/match/getMyFamilyActicityList.htm?parameter={familyId,curPage,viewNumber}", 3);
		mFamilyActivityTop = new ConfigItem("sodnew/activity/match/familyActivityTop.htm?parameter={activityId,oprType}", 3);
		albumSquareTabListUrl = new ConfigItem("sodnew/work/collection/findWorkTypes.htm", 3);
		albumSquareTabDetailListUrl = new ConfigItem("sodnew/work/collection/findPlazaWorkPage.htm?parameter={id,curPage,viewNumber}", 3);
		getAddWorkToWorkCollectionUrl = new ConfigItem("sodnew/work/collection/addWorkToWorkCollection.htm?parameter={collectionId,avID}", 3);
		checkInPhoneSendCodeUrl = new ConfigItem("sodin/usercommon/sendSmsCode.htm?parameter={type,mobile,userId}", 3);
		mGetAliResult = new ConfigItem("sodin/changemobile/getAliResult.htm?parameter={ticketId}", 3);
		mSubmitAutoAudit = new ConfigItem("sodin/changemobile/submitAutoAudit.htm", 3);
		mQueryManualAuditState = new ConfigItem("sodin/changemobile/queryManualAuditState.htm", 3);
		mCancelApplyChangePhone = new ConfigItem("sodin/changemobile/cancelApply.htm", 3);
		mQueryPhoneAuthInfo = new ConfigItem("sodin/changemobile/queryLiveAuthInfo.htm", 3);
		mAuthWebUrl = new ConfigItem("wx/m/feature/setting/dist/html/authenticate.html?n=1", 3);
		mGetAliToken = new ConfigItem("sodin/changemobile/getAliToken.htm", 3);
		reportGroupChatUrl = new ConfigItem(group_chat_prefix + "report.htm?parameter={groupId,reason,reasonType,photo}", 3);
		reportGroupChatListUrl = new ConfigItem(group_chat_prefix + "getRopertType.htm?parameter={groupId}", 3);
		reportPrivateChatListUrl = new ConfigItem("musicmsg/personalmsg/getRopertType.htm", 3);
		reportPrivateChatUrl = new ConfigItem("musicmsg/personalmsg/report.htm?parameter={userId,reason,reasonType,photo}", 3);
		mGetRelationListUrl = new ConfigItem("sodin/user/getRelationList.htm?parameter={userID,pagetag,relationType,count,orderType,queryType,excludeDelFans}", 3);
		getRemoveFansUrl = new ConfigItem("sod?action=29012&parameter={userID,toUserID}", 3);
		getMessageSummary = new ConfigItem(group_chat_prefix + "getMessageSummary.htm?parameter={timestamp,limit}", 3);
		getsticks = new ConfigItem("/sodin/msg/getsticks.htm", 3);
		clearMessageSummary = new ConfigItem(group_chat_prefix + "clearMessageSummary.htm?parameter={groupId,timestamp}", 3);
		getUnreadMSGCount = new ConfigItem(group_chat_prefix + "getUnreadMSGCount.htm", 3);
		getMyGroupListByNameUrl = new ConfigItem(group_chat_prefix + "getMyGroupListByName.htm?parameter={nameLike}", 3);
		passwordsJoinGroup = new ConfigItem(group_chat_prefix + "passwordsJoinGroupNew.htm?parameter={emojiCode}", 3);
		getShareToGroupChatUrl = new ConfigItem(group_chat_prefix
				+ "shareToGroup.htm?parameter={messageType,content,contentPrefix,richContent,groupIdList,clientMessageId}", 3);
		mGetWelcomeUrl = new ConfigItem("musicmsg/opengroup/setWelcome.htm?parameter={groupId,welcomeType,customWelcome}", 3);
		MyLiveGuardListUrl = new ConfigItem("api/guard/getMyGuardList.htm?curPage=%d&viewNumber=%d", 3);
		getLiveGuardGiftList = new ConfigItem("api/gift/getGuardGift.htm?curPage=%d&viewNumber=%d", 3);
		mGroupUnlockGift = new ConfigItem("api/gift/getGuardAndFansGroupUnlockGift.htm?parameter={curPage,viewNumber,anchorID}", 3);
		getLiveGuardInfo = new ConfigItem("api/guard/updateGuardInfo.htm?description=%s", 3);
		GuardInfoUrl = new ConfigItem("api/guard/getGuardInfo.htm?guardUID=%d", 3);
		GuardTotalRankUrl = new ConfigItem("api/guard/getTotalRank.htm?guardUID=%d&curPage=%d&viewNumber=%d", 3);
		GuardWeekRankUrl = new ConfigItem("api/guard/getWeekRank.htm?guardUID=%d&curPage=%d&viewNumber=%d", 3);
		openGuardUrl = new ConfigItem("api/guard/openGuard.htm?guardUID=%d&weekCount=%d", 3);
		guardTopOneUrl = new ConfigItem("api/guard/getWeekRankTopOne.htm?guardUID=%d", 3);
		guardMoneyCheckUrl = new ConfigItem("api/guard/guardMoneyCheck.htm?weekCount=%d&guardUID=%d", 3);
		// The same path as guardMoneyCheckUrl, but with money in place of weekCount. The server
		// tells the two apart only by which parameter is present.
		kickGuardMoneyCheckUrl = new ConfigItem("api/guard/guardMoneyCheck.htm?money=%d&guardUID=%d", 3);
		KickSpendMoneyUrl = new ConfigItem("api/guard/getGrabGuardRankBudget.htm?guardUID=%d&grabUserID=%d&rankCount=%d", 3);
		getKickListRequestUrl = new ConfigItem("api/guard/grabGuardRank.htm?guardUID=%d&grabUserID=%d&money=%d&rankCount=%d", 3);
		GoodTopicListUrl = new ConfigItem("sodnew/topic/core/good.htm?parameter={curPage,viewNumber}", 3);
		GoodTopicViewCallUrl = new ConfigItem("sodnew/topic/core/view_call.htm?parameter={topicId}", 3);
		getTopicListUrl = new ConfigItem("sodnew/topic/core/list.htm?parameter={curPage,viewNumber}", 3);
		getTopicRecommandUrl = new ConfigItem("sodnew/topic/core/recommand.htm?parameter={songId}", 3);
		TopicAccompanyDataUrl = new ConfigItem("sodnew/topic/song/list.htm?parameter={topicId,curPage,viewNumber}", 3);
		mTopicDetailUrlInfo = new ConfigItem("sodnew/topic/indexDetail.htm?parameter={topicId}", 3);
		mTopicRecommWorkUrlInfo = new ConfigItem("sodnew/topic/indexRecommendNew.htm?parameter={topicId}", 3);
		mTopicSelfRecommWorkUrlInfo = new ConfigItem("sodnew/topic/selfIndexRecommend.htm?parameter={topicId}", 3);
		mTopicRecommWorkMoreUrlInfo = new ConfigItem("sodnew/topic/indexRecommendNextNew.htm?parameter={topicId, nextType, cursor, orderFlag, contentType}", 3);
		mTopicSelfRecommWorkMoreUrlInfo = new ConfigItem("sodnew/topic/selfIndexRecommendNextNew.htm?parameter={topicId, nextType, cursor, orderFlag, contentType}", 3);
		mTopicWithTypeUrlInfo = new ConfigItem("sodnew/topic/indexContent.htm?parameter={topicId, contentType, viewNumber, curPage}", 3);
		mTopicIndexContentAllInfo = new ConfigItem("sodnew/topic/indexContentAll.htm?parameter={topicId, viewNumber, curPage}", 3);
		mTopicActiveUserUrlInfo = new ConfigItem("sodnew/topic/user/index.htm?parameter={topicId}", 3);
		TopicActivateUserListUrl = new ConfigItem("sodnew/topic/user/activate.htm?parameter={topicId}", 3);
		TopicJoinUserListUrl = new ConfigItem("sodnew/topic/user/latest.htm?parameter={topicId,curPage,viewNumber}", 3);
		activityUrl = new ConfigItem("sod?action=36007&parameter={id}", 3);
		MyMedalListUrl = new ConfigItem("user/medal/getMyNewMedalList.htm?ver=%s", 3);
		m_MyMedalPageUrl = new ConfigItem("h5_weex/medal/index.html?userId=%s&nosharebtn=1&w=1&n=1", 3);
		getWeekGiftVoucherPageUrl = new ConfigItem("wx/m/active/starplan/dist/html/voucher.html?w=1&n=1", 3);
		ContributeDisplayUrl = new ConfigItem("sodnew/authentication/contributeDisplay.htm?parameter={avID}", 3);
		ContributeUrl = new ConfigItem("sodnew/authentication/contributeShare.htm?parameter={avID, type}", 3);
		ContributeRecommendUrl = new ConfigItem("sodnew/authentication/contributeRecommend.htm?parameter={avID, type}", 3);
		queryArticleInfoByArticleIdUrl = new ConfigItem("vp/edit/queryById.htm?articleId=%d", 3);
		queryArticleList = new ConfigItem("vp/queryArticleList.htm?otherUserId=%s&orderType=%d&articleType=%d&page=%d&rows=%d", 3);
		getToppingArticleUrl = new ConfigItem("vp/setArticleTop.htm?articleId=%d", 3);
		getUntoppingArticleUrl = new ConfigItem("vp/delArticleTop.htm?articleId=%d", 3);
		getModifyArticlePrivateUrl = new ConfigItem("vp/edit/setArticle.htm?articleId=%d&authStatus=%d", 3);
		getDeleteArticleUrl = new ConfigItem("vp/edit/delArticle.htm?articleId=%d", 3);
		getSendPraiseArticleUrl = new ConfigItem("vp/user/giveLike.htm?contentId=%d&type=%d", 3);
		getCancelPraiseArticleUrl = new ConfigItem("vp/user/cancelLike.htm?contentId=%d&type=%d", 3);
		// Fifteen printf slots, mixing %d and %s. Arguments must follow this exact order, and each
		// %d slot needs an integral value, because a String in a %d slot makes String.format throw
		// IllegalFormatConversionException.
		mGetCommentArticleUrl = new ConfigItem("vp/user/postComment.htm?contentId=%d&type=%d&parentCommentId=%s&comment=%s&replyType=%d&giftID=%d&giftCount=%d&flowerAmount=%d&replyUserID=%s&ReplyObjID=%s&activityId=%s&expressionName=%s&expressionUrl=%s&expressionWidth=%d&expressionHeight=%d", 3);
		mQueryArticleCommentsUrl = new ConfigItem("vp/user/getArticleCommentList.htm?parameter={articleId,curPage,viewNumber}", 3);
		mQueryArticleSubCommentsUrl = new ConfigItem("vp/user/getArticleChildCommentListNew.htm?parameter={commentId,curPage,viewNumber}", 3);
		articleFirstSectionUrl = new ConfigItem("vp/querySectionRawText.htm?articleId=%d", 3);
		recordShareArticleToOutSideUrl = new ConfigItem("vp/user/recordShareOutside.htm?contentId=%s&type=%d", 3);
		articleLikeListUrl = new ConfigItem("vp/user/getLikeList.htm?contentId=%d&lastQueryTime=%d&type=0&viewNumber=%d", 3);
		// The lastQueryTime slot is left out, so this variant takes two integral arguments.
		// articleLikeListUrl above takes three, in the order contentId, lastQueryTime, viewNumber.
		articleLikeListFirstUrl = new ConfigItem("vp/user/getLikeList.htm?contentId=%d&type=0&viewNumber=%d", 3);
		praiseVideoUrl = new ConfigItem("video/user/giveLike.htm?contentId=%d&type=%d", 3);
		cancelPraiseVideoUrl = new ConfigItem("video/user/cancelLike.htm?contentId=%d&type=%d", 3);
		// Same slot layout as mGetCommentArticleUrl, but without the activityId slot. It takes
		// fourteen arguments, not fifteen, so the two cannot share one argument list.
		getCommentVideoUrl = new ConfigItem("video/user/postComment.htm?contentId=%d&type=%d&parentCommentId=%s&comment=%s&replyType=%d&giftID=%d&giftCount=%d&flowerAmount=%d&replyUserID=%s&ReplyObjID=%s&expressionName=%s&expressionUrl=%s&expressionWidth=%d&expressionHeight=%d", 3);
		videoUserGetCommentListUrl = new ConfigItem("video/user/getCommentList.htm?videoId=%d&curPage=%d&viewNumber=%d", 3);
		getVideoReportTypesUrl = new ConfigItem("video/user/getReportTypes.htm", 3);
		videoReportUrl = new ConfigItem("video/user/report.htm?objectId=%d&type=2&reportId=%d", 3);
		videoDeleteUrl = new ConfigItem("video/edit/deleteMySpaceMusicVideo.htm?videoId=%d", 3);
		videoUserGetChildCommentListUrl = new ConfigItem("video/user/getChildCommentList.htm?commentId=%d&lastChildCommentId=%s&viewNumber=%d", 3);
		videoSendGiftTopUrl = new ConfigItem("video/gift/sendGiftTop.htm?videoId=%d", 3);
		// The same action and parameters as getKRoomHotRank. The two items are independent copies.
		musicBoxHotListUrl = new ConfigItem("sod?action=60002&parameter={beginIndex,rows}", 3);
		musicBoxMayLikeListUrl = new ConfigItem("sod?action=60003&parameter={beginIndex,rows,userID}", 3);
		musicBoxNewMusicListUrl = new ConfigItem("sod?action=60004&parameter={beginIndex,rows}", 3);
		musicBox35ListUrl = new ConfigItem("sod?action=35&parameter={songMenuID,beginIndex,rows}", 3);
		draftBoxCountUrl = new ConfigItem("vp/queryDraftCount.htm", 3);
		articleCourseUrl = new ConfigItem("v/NhwSdEKe?shareUserId=20000&n=1", 3);
		taskWeexUrl = new ConfigItem("weex/task/index.js");
		mGuessingSongUrl = new ConfigItem("weex/game_song/hall.js");
		certificateWeexUrl = new ConfigItem("weex/certificate/index.js");
		medalWeexUrl = new ConfigItem("weex/medal/index.js");
		ArticleSquareTabList = new ConfigItem("vp/square/getArticleSquareTabList.htm?userID=%s", 3);
		mArticleHeadLineTabList = new ConfigItem("vp/square/getVVHeadlineSquareTabList.htm?parameter={recommendType}", 3);
		ArticleListByTabID = new ConfigItem("vp/square/getNewDiscoverListByTabID.htm?parameter={tabID,curPage,viewNumber,nextType,cursor}", 3);
		mArticleRecommendListByTabID = new ConfigItem("vp/square/vPRecommendList.htm?parameter={curPage,viewNumber,nextType,versionType,tabID,recommendType}", 3);
		mSmartVideoListByDiscoverTabID = new ConfigItem("vp/square/getSmartVideoListByDiscoverTabID.htm?parameter={tabID,nextType}", 3);
		mSmartVideoListByAdTypeCategroyId = new ConfigItem("vp/square/getSmartVideoListByAdTypeCategroyId.htm?parameter={adTypeCategroyId,nextType}", 3);
		mSaveDiscoverTabIdList = new ConfigItem("vp/square/saveDiscoverTabIdList.htm?parameter={editTabIdList,delTabIdList}", 3);
		mGetHomePageResultList = new ConfigItem("vp/square/getHomePageResultList.htm?parameter={channelId,curPage,cursor,nextType}", 3);
		mGetLargePlateRecommendList = new ConfigItem("newhome/getIndexPageObjectListByChannelId.htm?parameter={channelId,curPage,cursor,nextType}", 3);
		mGetQueryFollowMomentsList = new ConfigItem("sodin/moments/queryFollowMoments.htm?parameter={beginIndex}", 3);
		mGetQuerySystemGroupMomentsList = new ConfigItem("sodin/moments/querySysGroupMoments.htm?parameter={beginIndex,groupId}", 3);
		mGetQueryUserGroupMomentsList = new ConfigItem("sodin/moments/queryUserGroupMoments.htm?parameter={beginIndex,groupId}", 3);
		getHomeSameCityListUrl = new ConfigItem("vp/samecity/list.htm?parameter={gpsY,gpsX,positionCode,cityCode,curPage,nextType}", 3);
		mNewtHomeSameCityListUrl = new ConfigItem("newhome/samecity/list.htm?parameter={gpsY,gpsX,positionCode,cityCode,curPage,nextType}", 3);
		vpUserOpusUrl = new ConfigItem("vp/space/getWorks.htm?type=%d&beginIndex=%d&rows=%d", 3);
		ProtocolOriginalUrl = new ConfigItem("wx/m/aboutme/protocol_original.html?n=1", 3);
		familyArticleListUrl = new ConfigItem("vp/fm/getFamilyArticleMoments.htm?familyID=%d&type=%d&curPage=%d&viewNumber=%d");
		familyArticleTopUrl = new ConfigItem("vp/fm/topToFamilyMoments.htm?familyID=%d&articleId=%d");
		familyArticleCanceTopUrl = new ConfigItem("vp/fm/cancelTopFamilyMoments.htm?familyID=%d&articleId=%d");
		getReportUrl = new ConfigItem("sodin/pushToken/report.htm?parameter={channel,regid}", 3);
		getClearReportUrl = new ConfigItem("sodin/pushToken/clear.htm?parameter={channel,regid}", 3);
		verifyQRCodeUrl = new ConfigItem("act/year8th/verifyQRCode.htm?qRString=%s");
		verifyQRCodeNew = new ConfigItem("musicmsg/groupinfo/verifyQRCode.htm?parameter={qRString}", 3);
		// The prefix plus the "redpacket/" segment gives
		// "sodin/tg/groupmsg/redpacket/createRedPacket.htm?...". Every group red packet item below
		// shares that segment.
		sendRedPackageUrlInGroupUrl = new ConfigItem(group_chat_prefix + "redpacket/createRedPacket.htm?parameter={groupId,amount,number,type,txt}", 3);
		queryRedPackageInfoInGroupUrl = new ConfigItem(group_chat_prefix + "redpacket/queryRedPacketInfo.htm?parameter={groupId,redPackId}", 3);
		querySysRedPackageInfoInGroupUrl = new ConfigItem(group_chat_prefix + "redpacket/querySysRedPacketInfo.htm?parameter={groupId,redPackId}", 3);
		queryGrabRedPackageInfoInGroupUrl = new ConfigItem(group_chat_prefix + "redpacket/grabRedPacket.htm?parameter={groupId,redPackId}", 3);
		grabSysRedPacketUrl = new ConfigItem(group_chat_prefix + "redpacket/grabSysRedPacket.htm?parameter={groupId,redPackId}", 3);
		queryRedPackageDetailInGroupUrl = new ConfigItem(group_chat_prefix + "redpacket/getRedpacketGrabRecordList.htm?parameter={groupId,redPackId}", 3);
		querySysRedPackageDetailInGroupUrl = new ConfigItem(group_chat_prefix + "redpacket/getSysRedpacketGrabRecordList.htm?parameter={groupId,redPackId}", 3);
		// Paging here uses year and month together with curPage and limit. The next two items use
		// the same four names.
		querySendRedPackageRecordInGroupUrl = new ConfigItem(group_chat_prefix + "redpacket/getSendRedpacketHistroy.htm?parameter={year,month,curPage,limit}", 3);
		queryReceiveRedPackageRecordInGroupUrl = new ConfigItem(group_chat_prefix + "redpacket/getGrabRedpacketHistroy.htm?parameter={year,month,curPage,limit}", 3);
		queryReceiveSysRedPackageRecordInGroupUrl = new ConfigItem(group_chat_prefix + "redpacket/getSysGrabRedpacketHistroy.htm?parameter={year,month,curPage,limit}", 3);
		mRedPackageHelpUrl = new ConfigItem("v/PsSHdztj?shareUserId=20000", 3);
		getCoverConfigInfoList = new ConfigItem(group_chat_prefix + "redpacket/getCoverConfigInfoList.htm", 3);
		vpGiftListUrl = new ConfigItem("vp/gift/getConfigGiftBaseList.htm", 3);
		sendFlowerToArticleUrl = new ConfigItem("vp/gift/sendFlower.htm?parameter={articleId,giftID,giftCount}", 3);
		sendGiftToArticleUrl = new ConfigItem("vp/gift/sendGift.htm?parameter={articleId,giftID,giftCount}", 3);
		articleSendGiftList = new ConfigItem("vp/gift/sendGiftList.htm?articleId=%d&curPage=%d&viewNumber=%d", 3);
		videoSendGiftList = new ConfigItem("video/gift/sendGiftList.htm?videoId=%d&curPage=%d&viewNumber=%d", 3);
		articleSendGiftUserDetailUrl = new ConfigItem("vp/gift/sendGiftUserDetail.htm?articleId=%d&userID=%s&curPage=%d&viewNumber=%d", 3);
		videoSendGiftUserDetailUrl = new ConfigItem("video/gift/sendGiftUserDetail.htm?videoId=%d&userID=%s&curPage=%d&viewNumber=%d", 3);
		CreateAnalysisTask = new ConfigItem("vp/outlinks/createAnalysisTask.htm", 3);
		GetAnalysisTaskState = new ConfigItem("vp/outlinks/getAnalysisTaskState.htm?taskId=%d", 3);
		articleTransferHelp = new ConfigItem("v/HRwPdzrG?shareUserId=20000&n=1");
		DynamicEditorLocUrl = new ConfigItem("sodnew/tuwen/location.htm?parameter={searchWord, lon, lat, curPage, viewNumber}", 3);
		mVvsingDynamicEditorLocationUrl = new ConfigItem("sodnew/tuwen/gjLocation.htm?parameter={searchWord, lon, lat, curPage, viewNumber}", 3);
		DeleteMomentsUrl = new ConfigItem("sodnew/tuwen/deleteMoments.htm?parameter={dynamicId, dynamicType}", 3);
		deleteMomentsOnly = new ConfigItem("sodnew/tuwen/deleteMomentsOnly.htm?parameter={dynamicId, dynamicType}", 3);
		DynamicPraiseUrl = new ConfigItem("sodnew/tuwen/base/praise.htm?parameter={tuwenId}", 3);
		CanceDynamicPraiseUrl = new ConfigItem("sodnew/tuwen/base/deletePraise.htm?parameter={tuwenId}", 3);
		DynamicThirdShareUrl = new ConfigItem("sodnew/tuwen/base/thirdShare.htm?parameter={tuwenId, channel}", 3);
		DynamicSharePraiseUrl = new ConfigItem("sodnew/tuwen/share/praise.htm?parameter={shareId}", 3);
		DynamicShareCancePraiseUrl = new ConfigItem("sodnew/tuwen/share/deletePraise.htm?parameter={shareId}", 3);
		DynamicShareUrl = new ConfigItem("sodnew/tuwen/share/share.htm?parameter={tuwenId, content}", 3);
		TuwenPrivateUploadUrl = new ConfigItem("sodnew/tuwen/privateUpload.htm?parameter={tuwenId, privateUpload}", 3);
		publishDynamicUrl = new ConfigItem("sodnew/tuwen/publish.htm?parameter={privateUpload,textInfo,imageInfo,location,address,lon,lat,topicId}", 3);
		DynamicDetailUrl = new ConfigItem("sodnew/tuwen/detail.htm?parameter={tuwenId}", 3);
		DynamicShareDetailUrl = new ConfigItem("sodnew/tuwen/share/queryShare.htm?parameter={shareId}", 3);
		mDynamicCommentUrl = new ConfigItem("sodnew/tuwen/base/comment.htm?parameter={tuwenId, content, parentId, replyType,praiseId,expressionName,expressionUrl,expressionWidth,expressionHeight}", 3);
		mDynamicShareCommentUrl = new ConfigItem("sodnew/tuwen/share/comment.htm?parameter={shareId, content, parentId, replyType,sharePraiseId,expressionName,expressionUrl,expressionWidth,expressionHeight}", 3);
		QueryDynamicCommentsUrl = new ConfigItem("sodnew/tuwen/base/queryComments.htm?parameter={tuwenId, viewNumber, curPage}", 3);
		QueryDynamicShareCommentsUrl = new ConfigItem("sodnew/tuwen/share/queryComments.htm?parameter={shareId, viewNumber, curPage}", 3);
		QueryDynamicSubCommentsUrl = new ConfigItem("sodnew/tuwen/base/querySubComments.htm?parameter={tuwenId, commentId, beginIndex, rows}", 3);
		QueryDynamicShareSubCommentsUrl = new ConfigItem("sodnew/tuwen/share/querySubComments.htm?parameter={shareId, shareCommentId, beginIndex, rows}", 3);
		ReportTypeUrl = new ConfigItem("sodnew/tuwen/getReportType.htm?parameter={type}", 3);
		ReportDetailUrl = new ConfigItem("sodnew/tuwen/report.htm?parameter={dynamicId,type,reportDesc,reportImageInfo}", 3);
		DynamicTuwenThridShareUrl = new ConfigItem("wx/dynamic/%d", 3);
		mGetReceiverComment = new ConfigItem("sodin/tg/comment/recvComment.htm?size=%s&sortNo=%s", 3);
		mGetReceiverPraise = new ConfigItem("sodin/tg/praise/recvPraise.htm?size=%s&sortNo=%s", 3);
		DelDynamicCommentUrl = new ConfigItem("sodnew/tuwen/base/deleteComment.htm?parameter={commentId}", 3);
		DelDynamicShareCommentUrl = new ConfigItem("sodnew/tuwen/share/deleteComment.htm?parameter={shareCommentId}", 3);
		PraiseDynamicCommentUrl = new ConfigItem("sodnew/tuwen/base/praiseTuwenComment.htm?parameter={commentId}", 3);
		PraiseCancelDynamicCommentUrl = new ConfigItem("sodnew/tuwen/base/deletePraiseTuwenComment.htm?parameter={commentId}", 3);
		PraiseDynamicShareCommentUrl = new ConfigItem("sodnew/tuwen/base/praiseTuwenShareComment.htm?parameter={shareCommentId}", 3);
		PraiseCancelDynamicShareCommentUrl = new ConfigItem("sodnew/tuwen/base/deletePraiseTuwenShareComment.htm?parameter={shareCommentId}", 3);
		DynamicDetailRecordVisitorUrl = new ConfigItem("sodnew/tuwen/recordVisitors.htm?parameter={objID, objType}", 3);
		FamilyMomentsTop = new ConfigItem("sodnew/tuwen/queryFamilyMomentsTop.htm?parameter={familyID}", 3);
		shareGroupArticleListUrl = new ConfigItem("vp/getShareGroupArticleList.htm?page=%d&rows=%d", 3);
		queryMVRatioByModel = new ConfigItem("api/client/queryMVRatioByModel.htm", 3);
		articleDelCommentUrl = new ConfigItem("vp/user/delComment.htm?commentId=%d", 3);
		videoDelCommentUrl = new ConfigItem("video/user/delComment.htm?commentId=%d", 3);
		SquareTopicRecommendUrl = new ConfigItem("sodnew/topic/squareRecommend.htm?parameter={curPage, viewNumber}", 3);
		mSquareTopicUrl = new ConfigItem("sodnew/topic/square.htm?parameter={curPage,nextType}", 3);
		mSquareTopicSmartVideo = new ConfigItem("sodnew/topic/squareSmartVideo.htm?parameter={curPage}", 3);
		mGetRecommendTopicList = new ConfigItem("sodnew/topic/recommendTopicList.htm?parameter=%s", 3);
		mGetMyTopicList = new ConfigItem("sodnew/topic/myTopicList.htm?parameter=%s", 3);
		mGetFirstClassifyList = new ConfigItem("sodnew/topic/firstClassifyList.htm", 3);
		mGetSecondClassifyList = new ConfigItem("sodnew/topic/secondClassifyList.htm?parameter={classifyId}", 3);
		mGetTopicSubTypeListUrl = new ConfigItem("sodnew/topic/chooseColumnList.htm?parameter={curPage, type}", 3);
		mGetTopicListByTypeUrl = new ConfigItem("sodnew/topic/chooseColumnTopicList.htm?parameter={curPage, columnId, type, orderType, songId}", 3);
		mTopicMyParticipate = new ConfigItem("sodnew/topic/myParticipate.htm?parameter={curPage}", 3);
		mTopicMyCollection = new ConfigItem("sodnew/topic/myCollection.htm?parameter={curPage}", 3);
		mTopicMyBrowse = new ConfigItem("sodnew/topic/myBrowse.htm?parameter={curPage}", 3);
		mTopicColumnList = new ConfigItem("sodnew/topic/columnList.htm?parameter={curPage}", 3);
		mTopicRelevantTopic = new ConfigItem("sodnew/topic/relevantTopic.htm?parameter={topicId,curPage}", 3);
		mTopicChildColumnList = new ConfigItem("sodnew/topic/childColumnList.htm?parameter={columnId,curPage}", 3);
		mTopicColumnTopicList = new ConfigItem("sodnew/topic/columnTopicList.htm?parameter={columnId,secondColumnId,orderType,curPage}", 3);
		getTopicFullListMenu = new ConfigItem("sodnew/topic/allClassification.htm", 3);
		getTopicFullList = new ConfigItem("sodnew/topic/allTopic.htm?parameter=%s", 3);
		getTopicTypeListMenu = new ConfigItem("sodnew/topic/chooseClassification.htm?parameter={contentType}", 3);
		getTopicTypeList = new ConfigItem("sodnew/topic/chooseTopic.htm?parameter={classType, classId, curPage, viewNumber, contentType, songId}", 3);
		TopicSearchResultUrl = new ConfigItem("sodnew/topic/topicSearch.htm?parameter={contentType,searchWord,curPage,viewNumber,songId}", 3);
		mCreateTopicBatch = new ConfigItem("sodnew/topic/createTopicBatch.htm?parameter={content,contentType,validateUserIdListStr}", 3);
		mCreateTopic = new ConfigItem("sodnew/topic/createTopic.htm?parameter={topicName}", 3);
		mTopicSetFavorite = new ConfigItem("sodnew/topic/setFavorite.htm?parameter={topicId}", 3);
		mTopicCancelFavorite = new ConfigItem("sodnew/topic/cancelFavorite.htm?parameter={topicId}", 3);
		dynamicEditorHowToHotUrl = new ConfigItem("v/3DsRWXWK", 3);
		ShareArticleToMomentsUrl = new ConfigItem("vp/user/shareArticleToMoments.htm?contentId=%d&type=%d&content=%s", 3);
		musicTabListUrl = new ConfigItem("vp/music/getMusicTabList.htm", 3);
		musicListByTabIDUrl = new ConfigItem("vp/music/getMusicListByTabID.htm?tabID=%d&curPage=%d&viewNumber=%d", 3);
		userCollectArticleListUrl = new ConfigItem("vp/myFavorite.htm?orderType=%d&curPage=%d&viewNumber=%d&isDisplayBlackList=%d", 3);
		myArticleCollectListUrl = new ConfigItem("vp/getMyArticleCollectList.htm?parameter={orderType,page,rows,isDisplayBlackList}", 3);
		mGetMySmartVideoListUrl = new ConfigItem("smartvideo/getMySmartVideoList.htm?parameter={orderType,page,rows,queryType}", 3);
		mGetMyFavoriteCollectionListUrl = new ConfigItem("smartvideo/collection/myFavorite.htm?parameter={orderType,curPage,viewNumber,queryType,isDisplayBlackList}", 3);
		mGetFontInfoUrl = new ConfigItem("smartvideo/font/getFontInfoList.htm?parameter={}", 3);
		mGetFontInfoMappers = new ConfigItem("smartvideo/font/getFontInfoMappers.htm", 3);
		mGetEffectSubtitleListUrl = new ConfigItem("smartvideo/subtitle/getEffictSubtitleList.htm?parameter={type}", 3);
		userArticleListUrl = new ConfigItem("vp/getSectionArticleList.htm?curPage=%d&viewNumber=%d", 3);
		aticleContributeUrl = new ConfigItem("wx/m/contribute/dist/html/index.html?articleId=%d", 3);
		checkArticleStatusUrl = new ConfigItem("vp/checkArticleStatus.htm?articleId=%d", 3);
		collectArticle = new ConfigItem("vp/setFavorite.htm?articleId=%s", 3);
		cancelCollectArticle = new ConfigItem("vp/cancelFavorite.htm?articleId=%s", 3);
		SubmitWorksH5Url = new ConfigItem("wx/m/works_contribute/dist/html/works_contribute.html?w=1&n=1", 3);
		mGetContactNoteList = new ConfigItem("sodin/msg/getContactNoteList.htm?parameter={updateTime,limit}", 3);
		mGetContactNoteListAll = new ConfigItem("sodin/msg/getContactNoteListAll.htm?parameter={updateTime,limit}", 3);
		getDNDOpenList = new ConfigItem("/sodin/msg/getDNDOpenList.htm?parameter={startTime,limitNum}", 3);
		getDNDChangeList = new ConfigItem("sodin/msg/getDNDChangeList.htm?parameter={startTime,limitNum}", 3);
		RegionList = new ConfigItem("sodnew/billboard/work/regionList.htm", 3);
		LocationRegion = new ConfigItem("sodnew/billboard/work/locateRegionId.htm?parameter={gpsX, gpsY}", 3);
		HomeTopRankNational = new ConfigItem("sodnew/billboard/work/country.htm?parameter={type}", 3);
		HomeTopRankArea = new ConfigItem("sodnew/billboard/work/region.htm?parameter={type, regionId}", 3);
		mHomeTopRankChorus = new ConfigItem("sodnew/billboard/work/chorusList.htm?parameter={type}", 3);
		mHomeTopRankSegment = new ConfigItem("sodnew/billboard/work/segmentList.htm?parameter={type}", 3);
		HomeTopRankNewcomer = new ConfigItem("sodnew/billboard/work/newbie.htm", 3);
		mGjRegionList = new ConfigItem("sodnew/billboard/work/gjRegionList.htm", 3);
		mGjRankNational = new ConfigItem("sodnew/billboard/work/gjcountry.htm", 3);
		mGjRankNational2 = new ConfigItem("sodnew/billboard/work/gjcountry.htm?parameter={type}", 3);
		mGjTopRankArea = new ConfigItem("sodnew/billboard/work/gjRegion.htm?parameter={regionId}", 3);
		mGjTopRankArea2 = new ConfigItem("sodnew/billboard/work/gjRegion.htm?parameter={type, regionId}", 3);
		mGjHomeTopRankNewcomer = new ConfigItem("sodnew/billboard/work/gjnewbie.htm", 3);
		PoplarityRankDayUrl = new ConfigItem("sodnew/billboard/song/popularDay.htm?parameter={songId}", 3);
		PoplarityRankWeekUrl = new ConfigItem("sodnew/billboard/song/popularWeek.htm?parameter={songId}", 3);
		PoplarityRankMonthUrl = new ConfigItem("sodnew/billboard/song/popularMonth.htm?parameter={songId}", 3);
		PoplarityRankTotalUrl = new ConfigItem("sodnew/billboard/song/popularTotal.htm?parameter={songId}", 3);
		PopularRegionRankUrl = new ConfigItem("sodnew/billboard/song/popularRegion.htm?parameter={songId, regionId}", 3);
		reciteTabListUrl = new ConfigItem("vp/recite/getReciteTabList.htm");
		// The parameter is a JSON object with four %d slots inside escaped quotes. Formatting with
		// 1, 2, 1, 20 gives parameter={"type":1,"categoryId":2,"curPage":1,"viewNumber":20}. All
		// four arguments must be integral.
		reciteListUrl = new ConfigItem("vp/recite/getReciteDataListByTab.htm?parameter={\"type\":%d,\"categoryId\":%d,\"curPage\":%d,\"viewNumber\":%d}");
		m_VPSearchArticle = new ConfigItem("vp/search/article.htm?parameter={keyword,curPage,viewNumber}", 3);
		mArticleSearch = new ConfigItem("vp/search/articleSearch.htm?parameter={keyword,curPage,viewNumber}", 3);
		mVPTypeFaceListUrl = new ConfigItem("vp/font/selectFontConfigList.htm?parameter={articleId}", 3);
		mVpSetTypefaceUrl = new ConfigItem("vp/edit/setArticleFont.htm?parameter={articleId,fontId}", 3);
		articleAccessStatisticsUrl = new ConfigItem("wx/m/arrticle_access_statistics/dist/html/arrticle_access_statistics.html?w=1&n=1");
		articleAccessStatisticsDetailsUrl = new ConfigItem("wx/m/arrticle_access_statistics/dist/html/arrticle_access_statistics_details.html?w=1&n=1&articleId=%d");
		workBoardUrl = new ConfigItem("sodnew/billboard/work/userRecordListNew.htm?parameter={visitedUserId,avId,viewNumber}", 3);
		mSmallVideoRankRecordListUrl = new ConfigItem("smartvideo/rankRecordList.htm?parameter={userId,curPage,viewNumber}", 3);
		displayPageWorkBoardUrl = new ConfigItem("sodnew/billboard/work/workRecord.htm?parameter={avId}", 3);
		locationByIpUrl = new ConfigItem("sodnew/tuwen/locationByIP.htm", 3);
		mLocationByGpsUrl = new ConfigItem("sodnew/tuwen/getGpsInfoAndCenterLoc.htm?parameter={gpsY,gpsX}", 3);
		mVvsingLocationByGpsUrl = new ConfigItem("sodnew/tuwen/gjGetGpsInfoAndCenterLoc.htm?parameter={gpsY,gpsX}", 3);
		listenAvListUrl = new ConfigItem("sodnew/listen/info/listenAvList.htm", 3);
		listenTaskInfoUrl = new ConfigItem("sodnew/listen/info/listenTaskInfo.htm", 3);
		reportListenOneTimestUrl = new ConfigItem("sodin/work/reportListenOneTimest.htm?parameter={avId,timest}", 3);
		listenWorkCommentCountUrl = new ConfigItem("sodin/comment/listenOneCount.htm?parameter={avId}", 3);
		giftAssistListUrl = new ConfigItem("api/room/giftchallenge/getGiftAssistList.htm?parameter={challengeId,userID}", 3);
		setRoomSummonInfoUrl = new ConfigItem("api/roomSummon/setRoomSummonInfo.htm?parameter={roomID,summonInfo}", 3);
		getRoomSummonBroadCastInfoListUrl = new ConfigItem("api/roomSummon/getRoomSummonBroadCastInfoList.htm", 3);
		getRoomSummonInfoListUrl = new ConfigItem("api/roomSummon/getRoomSummonInfoList.htm?parameter={lastChangeTimeMs}", 3);
		mVvsingRoomSummonInfoListUrl = new ConfigItem("api/roomSummon/gjGetRoomSummonInfoList.htm?parameter={lastChangeTimeMs}", 3);
		getRoomSummonTimeIntervalUrl = new ConfigItem("api/roomSummon/getRoomSummonTimeInterval.htm?parameter={roomID}", 3);
		getUserRoomSummonRedPointUrl = new ConfigItem("api/roomSummon/getUserRoomSummonRedPoint.htm?parameter={lastQueryTime}", 3);
		myArticleListUrl = new ConfigItem("vp/getMyArticleList.htm?parameter={page,rows}", 3);
		spacePropStandingUrl = new ConfigItem("sodnew/gift/user/prop_contribute_list.htm?parameter={userID,curPage,viewNumber}", 3);
		quickCommentUrl = new ConfigItem("sodin/comment/queryQuickTypeList.htm", 3);
		copyArticleUrl = new ConfigItem("vp/edit/copyArticleDraft.htm?parameter={articleId}", 3);
		officialNoticeUrl = new ConfigItem("sodnew/notice/official/getNoticeNew.htm", 3);
		cleanNoticePoint = new ConfigItem("sodnew/notice/official/cleanNoticePoint.htm?parameter={type}", 3);
		moneyTotalHideStateUrl = new ConfigItem("api/billboard/setMoneyTotalListInvisibleState.htm?parameter={roomId}", 3);
		moneyTotalShowStateUrl = new ConfigItem("api/billboard/setMoneyTotalListShowState.htm?parameter={roomId}", 3);
		moneyTotalSwitchStateUrl = new ConfigItem("api/billboard/getMoneyTotalListInvisibleState.htm?parameter={roomId}", 3);
		levelChangeCallbackUrl = new ConfigItem("sodnew/level/moneynew/levelChangeCallback.htm", 3);
		checkLevelAwardStateUrl = new ConfigItem("sodnew/level/moneynew/checkState.htm", 3);
		queryMoneyLevelChangeUrl = new ConfigItem("sodnew/level/moneynew/queryLevelChange.htm", 3);
		abTestTagsUrl = new ConfigItem("sodin/abtest/queryTags.htm", 3);
		musicboxWeexUrl = new ConfigItem("weex/chooseSong/indexA.js", 3);
		mVpCommentDetailUrl = new ConfigItem("vp/user/getArticleParentAndChildCommentList.htm?parameter={commentId,curPage,viewNumber}", 3);
		familySignInListUrl = new ConfigItem("wx/m/family_daily_signin/dist/html/index.html?w=1&n=1&familyID=%d", 3);
		getAliAccessKeyUrl = new ConfigItem("sodin/getmobile/getAccessKey.htm", 3);
		getMobileResultUrl = new ConfigItem("sodin/getmobile/getMobileResult.htm?parameter={accessToken}", 3);
		oneClickBindUrl = new ConfigItem("sodin/commentsmsinfo/oneclickbind.htm?parameter={mobile,aliToken}", 3);
		oneClickBindUrlForThirdpart = new ConfigItem("sodin/userthirdpart/oneclickbind.htm?parameter={userID,mobile,aliToken}", 3);
		discoverGroupPullNewShareUrl = new ConfigItem("wx/m/active/invite_group/dist/html/work_invite.html?group=-1&ft=1&avid=%s", 3);
		recordSuccessGroupPullNewShareUrl = new ConfigItem("wx/m/active/invite_group/dist/html/work_invite.html?group=-1&ft=2&avid=%s", 3);
		reBindMobileUrl = new ConfigItem("sodin/userthirdpart/reBindMobile.htm?parameter={userID,oldMobile,oldMobileCode,mobile,mobileCode}", 3);
		createPwdUrl = new ConfigItem("sodin/usersecurity/createPwd.htm?parameter={userID,type,userBinding,passwd,unionId,openAuthenCode}", 3);
		retrievePwdUrl = new ConfigItem("sodin/usersecurity/retrievePwd.htm?parameter={userID,oldPasswd,passwd}", 3);
		smartVideoSongTypeListUrl = new ConfigItem("smartvideo/song/getSmartVideoSongTypeList.htm?parameter={curPage,viewNumber}", 3);
		smartVideoSongRecommandListUrl = new ConfigItem("smartvideo/song/getSmartVideoSongRecommandList.htm?parameter={curPage,listType,viewNumber}", 3);
		smartVideoSongRecommandListUrl2 = new ConfigItem("smartvideo/song/getSmartVideoSongRecommandList.htm?parameter={curPage,viewNumber,listType,propIdList,sourceId,sourceType}", 3);
		smartVideoSongListByTypeUrl = new ConfigItem("smartvideo/song/getSmartVideoSongListByType.htm?parameter={type, curPage,viewNumber}", 3);
		smartVideoSongByIDUrl = new ConfigItem("smartvideo/song/getSmartVideoSongByID.htm?parameter={sourceType,sourceID}", 3);
		setSmartVideoSongFavoriteUrl = new ConfigItem("smartvideo/song/setSmartVideoSongFavorite.htm?parameter={sourceType, sourceId}", 3);
		// The same path as setSmartVideoSongFavoriteUrl, with a different named list. Which item
		// is used decides which names are sent.
		mSetSongFavoriteUrl = new ConfigItem("smartvideo/song/setSmartVideoSongFavorite.htm?parameter={songID,recommend}", 3);
		cancelSmartVideoSongFavoriteUrl = new ConfigItem("smartvideo/song/cancelSmartVideoSongFavorite.htm?parameter={sourceType, sourceId}", 3);
		// The same path as cancelSmartVideoSongFavoriteUrl, but with only songID in the list.
		cancelSongFavoriteUrl = new ConfigItem("smartvideo/song/cancelSmartVideoSongFavorite.htm?parameter={songID}", 3);
		smartVideoFavoriteListUrl = new ConfigItem("smartvideo/song/myFavorite.htm?parameter={curPage,viewNumber,favoriteType}", 3);
		getSVideoPropTypeListUrl = new ConfigItem("smartvideo/prop/getSmartVideoPropTypeList.htm?parameter={curPage,viewNumber}", 3);
		getSVideoPropListUrl = new ConfigItem("smartvideo/prop/getSmartVideoPropList.htm?parameter={type,curPage,viewNumber}", 3);
		getSVideoPropFavoriteUrl = new ConfigItem("smartvideo/prop/setSmartVideoPropFavorite.htm?parameter={propID}", 3);
		cancelSVideoPropFavoriteUrl = new ConfigItem("smartvideo/prop/cancelSmartVideoPropFavorite.htm?parameter={propID}", 3);
		getSVideoPropFavoriteListUrl = new ConfigItem("smartvideo/prop/myFavorite.htm?parameter={startNumber,viewNumber}", 3);
		getSVideoStickerTypeListUrl = new ConfigItem("smartvideo/paster/getSmartVideoPasterTypeList.htm?parameter={curPage,viewNumber}", 3);
		getSVideoStickerListUrl = new ConfigItem("smartvideo/paster/getSmartVideoPasterList.htm?parameter={type,curPage,viewNumber}", 3);
		getSVideoMusicSearchSugUrl = new ConfigItem("smartvideo/song/searchVideoSongSag.htm?parameter={keyword,curPage,viewNumber}", 3);
		getSVideoMusicSearchUrl = new ConfigItem("smartvideo/song/searchVideoSong.htm?parameter={keyword,curPage,viewNumber}", 3);
		smartVideoMyFavoriteListUrl = new ConfigItem("smartvideo/collection/myFavorite.htm?parameter={isDisplayBlackList,orderType,curPage,viewNumber}", 3);
		smartVideoDrawPicType = new ConfigItem("smartvideo/draw/getSmartVideoDrawPicType.htm?parameter={curPage,viewNumber}", 3);
		smartVideoDrawPicListByTypeId = new ConfigItem("smartvideo/draw/getSmartVideoDrawPicListByTypeId.htm?parameter={typeId,curPage,viewNumber}", 3);
		smartVideoDrawPicCollectionList = new ConfigItem("smartvideo/draw/querySmartVideoDrawPicCollectionList.htm?parameter={curPage,viewNumber}", 3);
		smartVideoDrawPicCollection = new ConfigItem("smartvideo/draw/querySmartVideoDrawPicCollection.htm?parameter={typeID,drawID}", 3);
		smartVideoAddDrawPicCollect = new ConfigItem("smartvideo/draw/addDrawPicCollect.htm?parameter={typeID,drawID}", 3);
		smartVideoCancelDrawPicCollect = new ConfigItem("smartvideo/draw/updateDrawPicCollect.htm?parameter={typeID,drawID}", 3);
		smartVideoMyWorkListUrl = new ConfigItem("smartvideo/getMySmartVideoList.htm?parameter={orderType,page,rows}", 3);
		mSmallVideoRecommend = new ConfigItem("smartvideo/recommend.htm?parameter={curPage,viewNumber}", 3);
		mMaterialCategoryList = new ConfigItem("smartvideo/materiallibrary/categoryList.htm", 3);
		mVideoMaterialByCategoryId = new ConfigItem("smartvideo/materiallibrary/getSmartVideoListByCategoryId.htm?parameter={categoryId,curPage}", 3);
		mSearchVideoHotPlayRankList = new ConfigItem("smartvideo/search/hotPlayRankList.htm?parameter={curPage}", 3);
		mSearchVideoMaterialRankList = new ConfigItem("smartvideo/search/materialRankList.htm?parameter={curPage}", 3);
		mWorkCollectionCycleList = new ConfigItem("sodnew/work/collection/square/workCollectionCycleList.htm?parameter={curPage,viewNumber}", 3);
		mQueryWorkCollectionAllClassify = new ConfigItem("sodnew/work/collection/queryWorkCollectionAllClassify.htm", 3);
		mWorkCollectionListByClassifyId = new ConfigItem("sodnew/work/collection/square/workCollectionListByClassifyId.htm?parameter={classifyId,listType,curPage,viewNumber}", 3);
		mSmallVideoCollection = new ConfigItem("sodnew/work/collection/queryWorkCollectionListByChatRoom.htm?parameter={curPage,viewNumber}", 3);
		mSmallVideoMyLike = new ConfigItem("smartvideo/collection/myLike.htm?parameter={curPage,viewNumber}", 3);
		spaceSVideoListUrl = new ConfigItem("smartvideo/getSmartVideoList.htm?parameter={otherUserId,orderType,page,rows}", 3);
		mValidSmartVideoList = new ConfigItem("smartvideo/getValidSmartVideoList.htm?parameter={smartVideoIdList}", 3);
		mChatRecommendSmartVideoList = new ConfigItem("smartvideo/getChatRecommendSmartVideoList.htm?parameter={cursor,nextType}", 3);
		getSVideoPostCommentUrl = new ConfigItem("smartvideo/user/postComment.htm?parameter={smartVideoId, type, parentCommentId, comment, replyType, replyUserID, replyObjID, giftID, giftCount, flowerAmount, isShareComment,commentNew,userIdList,expressionName,expressionUrl,expressionWidth,expressionHeight, activityId}", 3);
		getSVideoCommentUrl = new ConfigItem("smartvideo/user/getCommentList.htm?parameter={smartVideoId, curPage, viewNumber,commentId}", 3);
		// The same template as getSVideoCommentUrl on the line above. Editing one leaves the other
		// unchanged.
		getSVideoWithCommentId = new ConfigItem("smartvideo/user/getCommentList.htm?parameter={smartVideoId, curPage, viewNumber,commentId}", 3);
		getChildSVideoCommentUrl = new ConfigItem("smartvideo/user/getChildCommentList.htm?parameter={smartVideoId, commentId, lastCommentId, viewNumber}", 3);
		getSVideoCommentDelUrl = new ConfigItem("smartvideo/user/delComment.htm?parameter={commentId}", 3);
		getSVideoCommentPraiseUrl = new ConfigItem("smartvideo/user/giveLike.htm?parameter={contentId, type}", 3);
		getSVideoCommentCancelPraiseUrl = new ConfigItem("smartvideo/user/cancelLike.htm?parameter={contentId, type}", 3);
		mGetSVideoAdSenseUrl = new ConfigItem("smartvideo/adsense.htm?parameter={smartVideoId}", 3);
		mSongCommentUrl = new ConfigItem("sodin/songcomment/getComments.htm?parameter={songID, curPage, viewNumber}", 3);
		mWorkCommentUrl = new ConfigItem("sodin/comment/getWorkComments.htm?parameter={avId, curPage, viewNumber}", 3);
		mSubWorkCommentUrl = new ConfigItem("sodin/comment/getSubWorkComments.htm?parameter={commentId, sAuthFlag, curPage, viewNumber, mode}", 3);
		mSubSongCommentUrl = new ConfigItem("sodin/songcomment/getSubComments.htm?parameter={commentID, sAuthFlag, curPage, viewNumber, mode}", 3);
		mStickFCommentUrl = new ConfigItem("sodin/comment/stickFComment.htm?parameter={fCommentId}", 3);
		mUnStickFCommentUrl = new ConfigItem("sodin/comment/unStickFComment.htm?parameter={fCommentId}", 3);
		sendFlowerToSmallVideoUrl = new ConfigItem("smartvideo/gift/sendFlower.htm?parameter={smartVideoID,giftID,giftCount}", 3);
		sendGiftToSmallVideoUrl = new ConfigItem("smartvideo/gift/sendGift.htm?parameter={smartVideoID,giftID,giftCount}", 3);
		smallVideoGiftListUrl = new ConfigItem("smartvideo/gift/getConfigGiftList.htm", 3);
		smartVideoSingleDataUrl = new ConfigItem("smartvideo/detail.htm?parameter={smartVideoId}", 3);
		smartVideoPublishUrl = new ConfigItem("smartvideo/publish.htm", 3);
		svCollectedOpusUrl = new ConfigItem("vp/user/getMyCollectedAvs.htm?parameter={type,curPage,viewNumber}", 3);
		smallVideoSetCollectUrl = new ConfigItem("smartvideo/collection/setFavorite.htm?parameter={smartVideoId}", 3);
		smallVideoCancelCollectUrl = new ConfigItem("smartvideo/collection/cancelFavorite.htm?parameter={smartVideoId}", 3);
		smallVideoPublishStatusUrl = new ConfigItem("smartvideo/publicStatus.htm?parameter={smartVideoId,publicStatus}", 3);
		smallVideoDeleteUrl = new ConfigItem("smartvideo/deleteSmartVideo.htm?parameter={smartVideoId}", 3);
		smallVideoNoCareUrl = new ConfigItem("smartvideo/user/noCare.htm?parameter={objectId}", 3);
		smallVideoReportUrl = new ConfigItem("smartvideo/user/report.htm?parameter={objectId,reportId}", 3);
		smartVideoListByHomePage = new ConfigItem("vp/square/getSmartVideoListByHomePage.htm?parameter={curPage,viewNumber,nextType}", 3);
		smartVideoListByChannelId = new ConfigItem("vp/square/getSmartVideoListByChannelId.htm?parameter={channelId,curPage,cursor,nextType}", 3);
		smartVideoSquareTabList = new ConfigItem("vp/square/getSmartVideoChannelList.htm");
		mSmartVideoSquareTabListNew = new ConfigItem("vp/square/getSmartVideoChannelListNew.htm");
		mSaveSmartVideoChannelList = new ConfigItem("vp/square/saveSmartVideoChannelList.htm?parameter={myChannelIdList,moreChannelIdList}", 3);
		mCreatorWeexInfo = new ConfigItem("weex/creator/index.js?nav=1", 3);
		// The brace list carries a fixed value, type:1, rather than only names. Whatever fills the
		// list has to leave that entry as it is.
		mExtConfigInfo = new ConfigItem("user/info/userExtConfig.htm?parameter={type:1}", 3);
		smartVideoStatusCheck = new ConfigItem("smartvideo/user/shareCheckState.htm?parameter={smartVideoId}", 3);
		getSVideoGiftList = new ConfigItem("smartvideo/gift/sendGiftList.htm?parameter={smartVideoId,curPage,viewNumber}", 3);
		getSVideoGiftUserDetail = new ConfigItem("smartvideo/gift/sendGiftUserDetail.htm?parameter={smartVideoId,userID,curPage,viewNumber}", 3);
		deleteSmartVideoMomentsUrl = new ConfigItem("smartvideo/deleteSmartVideoMoments.htm?parameter={smartVideoId}", 3);
		smallVideoShareCallbackUrl = new ConfigItem("smartvideo/user/recordShareOutside.htm?parameter={contentId,type,channel,isInvite}", 3);
		mSVideoRecommendSongByStPropUrl = new ConfigItem("smartvideo/song/getRecommandSmartVideoSongByStProp.htm?parameter={propIdList}", 3);
		materialListUrl = new ConfigItem("smartvideo/materialList.htm?parameter={type,lastUpdateTime}", 3);
		fontStyleListUrl = new ConfigItem("smartvideo/font/getFontStyleList.htm?parameter={type}", 3);
		createVoiceCallInfo = new ConfigItem("api/voiceCall/create.htm?parameter={receiveUserId, sessionType}", 3);
		classificationTopicList = new ConfigItem("sodnew/topic/scrollClassifyTopicList.htm?parameter={scrollType}", 3);
		musicianltUrl = new ConfigItem("wx/m/certificate_list/dist/html/red_v.html?w=1&n=1", 3);
		chatGiftUrl = new ConfigItem("pm/gift/getConfigGiftList.htm", 3);
		chatSendGift = new ConfigItem("pm/gift/sendGift.htm?parameter={toUserID, giftID,giftCount}", 3);
		chatSendFlower = new ConfigItem("pm/gift/sendFlower.htm?parameter={toUserID, giftID,giftCount}", 3);
		getUserPackList = new ConfigItem("pm/pack/getUserPackList.htm", 3);
		videoGiftUrl = new ConfigItem("video/gift/getConfigGiftBaseList.htm", 3);
		videoSendGift = new ConfigItem("video/gift/sendGift.htm?parameter={videoId, giftID, giftCount}", 3);
		videoSendFlower = new ConfigItem("video/gift/sendFlower.htm?parameter={videoId, giftID, giftCount}", 3);
		getArticlePackList = new ConfigItem("vsp/articlepack/getUserPackList.htm", 3);
		getUserPackListInSmallVideoInfo = new ConfigItem("vsp/smartvideopack/getUserPackList.htm", 3);
		getUserPackListInVideoInfo = new ConfigItem("vsp/videopack/getUserPackList.htm", 3);
		getUseUserPackFreeProp = new ConfigItem("pm/pack/useUserPackFreeProp.htm?parameter={toUserID, userPackID,packUseCount}", 3);
		useUserPackFreePropInArticleInfo = new ConfigItem("vsp/articlepack/useUserPackFreeProp.htm?parameter={articleID, toUserID, userPackID, packUseCount}", 3);
		useUserPackFreePropInVideoInfo = new ConfigItem("vsp/videopack/useUserPackFreeProp.htm?parameter={videoID, toUserID, userPackID, packUseCount}", 3);
		useUserPackFreePropInSmallVideoInfo = new ConfigItem("vsp/smartvideopack/useUserPackFreeProp.htm?parameter={smartVideoID, toUserID, userPackID, packUseCount}", 3);
		getConfigGiftInfo = new ConfigItem("pm/gift/getConfigGiftInfo.htm?parameter={giftID}", 3);
		mGetIndexRecommendDropDownListUrl = new ConfigItem("api/homepage/getIndexRecommendDropDownList.htm?parameter={recentTime,historyTime,viewNumber,bigScreenOrNot}", 3);
		mGetIndexRecommendPullUpListUrl = new ConfigItem("api/homepage/getIndexRecommendPullUpList.htm?parameter={oldTime,oldestTime,viewNumber,bigScreenOrNot}", 3);
		articleReportUrl = new ConfigItem("wx/m/tip_off/dist/html/index_music.html?articleId=%s");
		smallVideoScreenGiftListUrl = new ConfigItem("smartvideo/gift/giftList.htm?parameter={smartVideoId}", 3);
		smallVideoGetConfigGiftByGiftIdUrl = new ConfigItem("smartvideo/gift/getConfigGiftByGiftId.htm?parameter={giftID}", 3);
		setQualityUrl = new ConfigItem("sodnew/topic/power/setQuality.htm?parameter={contentType,contentId,qualityType,topicId}", 3);
		addTopicBrowseCountUrl = new ConfigItem("sodnew/topic/power/addTopicBrowseCount.htm?parameter={contentId}", 3);
		smallVideoScreenGiftFloatingOnOffUrl = new ConfigItem("smartvideo/gift/floatingOnOff.htm?parameter={smartVideoId,openType,scopeType}", 3);
		getMusicAvPackListUrl = new ConfigItem("vsp/avpack/getUserPackList.htm", 3);
		getSendMusicAvPackGiftUrl = new ConfigItem("vsp/avpack/useUserPackFreeProp.htm?parameter={avID,toUserID,userPackID,packUseCount}", 3);
		useUserSmartVideoPackCommonProp = new ConfigItem("vsp/commonpack/useUserPackCommonProp.htm?parameter={contentId, contentType, userPackID}", 3);
		// %s sits inside literal braces in the path. Formatting with "abc" gives
		// "vp/square/{abc}/viewTaskList.htm?parameter={cursor,nextType}", and the second brace
		// pair stays a named list.
		viewTaskListUrl = new ConfigItem("vp/square/{%s}/viewTaskList.htm?parameter={cursor,nextType}", 3);
		getAdAccompanyList = new ConfigItem("vp/square/getAdAccompanyList.htm?parameter={curPage,viewNumber}", 3);
		userAuthenticateStatusUrl = new ConfigItem("user/room/getUserAuthenticateStatus.htm?parameter={userID}", 3);
		mGetMicNeedAuthStatus = new ConfigItem("user/info/getMicNeedAuthStatus.htm?parameter={userID,type}", 3);
		officialAccompanyListUrl = new ConfigItem("sod?action=70009&parameter={toUserID,beginIndex,rows}", 3);
		originAuthorListUrl = new ConfigItem("sodin/song/querySignedSongs.htm?parameter={userId,curPage,viewNumber}", 3);
		albumCallbackCountUrl = new ConfigItem("sodnew/work/collection/callbackCount.htm?parameter={collectionId,type}", 3);
		smallVideoTopUrl = new ConfigItem("smartvideo/setSmartvideoTop.htm?parameter={smartVideoId}", 3);
		smallVideoCancelTopUrl = new ConfigItem("smartvideo/delSmartvideoTop.htm?parameter={smartVideoId}", 3);
		sVideoMakeSameListUrl = new ConfigItem("smartvideo/makeSameList.htm?parameter={sourceId,sourceType,cursor}", 3);
		sVideoMakeSamePropListUrl = new ConfigItem("smartvideo/sameStPropSmartVideoList.htm?parameter={propId,sourceId,sourceType,cursor}", 3);
		mSameLocationListUrl = new ConfigItem("smartvideo/sameLocationList.htm?parameter={smartVideoId,cursor}", 3);
		selectHomePageConfig = new ConfigItem("sodnew/family/member/selectHomePageConfig.htm", 3);
		sVideoDetailUrl = new ConfigItem("video/edit/queryVideoDetail.htm?videoId=%d", 3);
		getRoomGameFlagUrl = new ConfigItem("api/room/game/getRoomGameFlag.htm", 3);
		getRoomHitBossUrl = new ConfigItem("wx/m/fight_monster/dist/html/open.html?n=1&w=1", 3);
		getRoomBossInfoUrl = new ConfigItem("api/room/destroyBoss/getRoomBossInfo.htm?parameter={roomID}", 3);
		getFamilyVideoMoment = new ConfigItem("video/fm/getFamilyVideoMoments.htm?familyID=%d&type=%d&curPage=%d&viewNumber=%d}", 3);
		topToFamilyMoments = new ConfigItem("video/fm/topToFamilyMoments.htm?familyID=%d&videoId=%d", 3);
		cancelTopFamilyMoments = new ConfigItem("video/fm/cancelTopFamilyMoments.htm?familyID=%d&videoId=%d", 3);
		recordVideoPlayCount = new ConfigItem("video/edit/recordVideoPlayCount.htm?videoId=%d", 3);
		roomWelcomeContentUrl = new ConfigItem("api/room/promptMessage.htm?parameter={userID,userName,roomID}", 3);
		getHotWordList = new ConfigItem("searchEs/hotWordList.htm", 3);
		userShopPageUrl = new ConfigItem("wx/m/vv_shop/dist/html/my_shop.html?n=1&userID=%s", 3);
		shopAuthUrl = new ConfigItem("api/shop/getShopAuthority.htm", 3);
		shopIndexPage = new ConfigItem("wx/m/vv_shop/dist/html/index.html?n=1&w=1", 3);
		shoppingChooseIndexPage = new ConfigItem("wx/m/vv_shop/dist/html/wares_choice.html?n=1&w=1", 3);
		shoppingListPage = new ConfigItem("wx/m/vv_shop/dist/html/shop.html?n=1&w=1", 3);
		userDrawPicGetListUrl = new ConfigItem("sodnew/user/drawpic/getList.htm?parameter={}", 3);
		userDrawPicAddUrl = new ConfigItem("sodnew/user/drawpic/add.htm?parameter={title,description,picUrl,videoFileUrl,fileMd5,originalFileMd5,fileType}", 3);
		userDrawPicDelUrl = new ConfigItem("sodnew/user/drawpic/del.htm?parameter={drawId}", 3);
		mUserDrawPicCheck = new ConfigItem("sodnew/user/drawpic/check.htm?parameter={drawId}", 3);
		smalrtVideoStPropTypeList = new ConfigItem("smartvideo/stprop/getSmartVideoStPropTypeList.htm?parameter={curPage,viewNumber}", 3);
		smartVideoStPropList = new ConfigItem("smartvideo/stprop/getSmartVideoStPropList.htm?parameter={type,curPage,viewNumber,engineVersion}", 3);
		setSmartVideoStPropFavorite = new ConfigItem("smartvideo/stprop/setSmartVideoStPropFavorite.htm?parameter={propID}", 3);
		cacelSmartVideoStPropFavorite = new ConfigItem("smartvideo/stprop/cancelSmartVideoStPropFavorite.htm?parameter={propID}", 3);
		myFavoriteStPropList = new ConfigItem("smartvideo/stprop/myFavoriteStPropListNew.htm?parameter={startNumber,viewNumber,engineVersion}", 3);
		filterLimitSongTopicId = new ConfigItem("sodnew/topic/filterLimitSongTopicId.htm?parameter={topicIdList, contentType, songId}", 3);
		queryLocationByGps = new ConfigItem("sodnew/tuwen/queryLocationByGps.htm?parameter={gpsX, gpsY}", 3);
		myFavoriteTopicUrl = new ConfigItem("sodnew/topic/myFavorite.htm?parameter={curPage, viewNumber}", 3);
		reportShuMeiDeceiveUrl = new ConfigItem("api/activity/info/recordShuMeiDevice.htm", 3);
		recvAtm = new ConfigItem("sodin/atme/recvAtme.htm?parameter={size,sortNo,removeRed}", 3);
		delAtme = new ConfigItem("/sodin/atme/delAtme.htm?parameter={msgId,objType}", 3);
		smartVideoInTimeUrl = new ConfigItem("smartvideo/inTime.htm?parameter={smartVideoId,allowInTimeOrNot}", 3);
		inTimeOriginalSmartVideoIdUrl = new ConfigItem("smartvideo/inTimeOriginalSmartVideoId.htm?parameter={smartVideoId}", 3);
		audioTurnTextdUrl = new ConfigItem("smartvideo/audioTurnText.htm?parameter={audioFileUrl,audioFileMd5,audioFileExt,trackType}", 3);
		mCreateAsrTaskUrl = new ConfigItem("vsp/createAsrTask.htm?parameter={audioFileUrl,audioFileMd5,audioFileExt,trackType}", 3);
		mDiscernTaskInfoUrl = new ConfigItem("vsp/getAsrTaskInfo.htm?taskId=%s&reqSource=%s", 3);
		mLifeTranslateUrl = new ConfigItem("vsp/textString.htm?textString=%s&target=%s", 3);
		querySongCategory = new ConfigItem("sodnew/speech/querySongCategory.htm", 3);
		querySpeechSongByCategory = new ConfigItem("sodnew/speech/querySpeechSongByCategory.htm?parameter={songCategoryId,startNumber,viewNumber}", 3);
		searchSpeechSong = new ConfigItem("sodnew/speech/searchSpeechSong.htm?parameter={searchWord,startNumber,viewNumber}", 3);
		querySpeechAvRecommendByTextId = new ConfigItem("sodnew/speech/speechAvRecommendByTextId.htm?parameter={textId,startNumber,viewNumber}", 3);
		getSpeechSongBySongId = new ConfigItem("sodnew/speech/getSpeechSongBySongId.htm?parameter={speechSongId}", 3);
		getSpeechBackGroundPhoto = new ConfigItem("sodnew/speech/queryBackGroundPhoto.htm?parameter={avId}", 3);
		mGetSpeechReadListDetails = new ConfigItem("sodnew/speech/speechReadListDetails.htm?parameter={readId,orderStr,startNumber,viewNumber}", 3);
		getSpeechReadListCollect = new ConfigItem("sodnew/speech/readListCollect.htm?parameter={readId,state}", 3);
		queryGoodUserSpeechUrl = new ConfigItem("sodnew/speech/queryGoodUserSpeech.htm?parameter={textId,startNumber,viewNumber}", 3);
		speechPopularDayUrl = new ConfigItem("sodnew/speech/billboard/popularDay.htm?parameter={textId}", 3);
		speechPopularWeekUrl = new ConfigItem("sodnew/speech/billboard/popularWeek.htm?parameter={textId}", 3);
		speechPopularMonthUrl = new ConfigItem("sodnew/speech/billboard/popularMonth.htm?parameter={textId}", 3);
		speechPopularTotalUrl = new ConfigItem("sodnew/speech/billboard/popularTotal.htm?parameter={textId}", 3);
		speechPopularRegionUrl = new ConfigItem("sodnew/speech/billboard/popularRegion.htm?parameter={textId, regionId}", 3);
		reportCoverStatus = new ConfigItem("sodin/speech/reportCoverStatus.htm?parameter={coverStatus, textId}", 3);
		getGuestReceiveGiftListFlag = new ConfigItem("user/info/guestGift/getGuestReceiveGiftListFlag.htm?parameter={liveId}", 3);
		getGuestGiftList = new ConfigItem("user/info/guestGift/getGuestGiftList.htm?parameter={liveId}", 3);
		getGuestGiftDetailPageList = new ConfigItem("user/info/guestGift/getGuestGiftDetailPageList.htm?parameter={liveId,userId,curPage,viewNumber}", 3);
		getGuestGiftDetailList = new ConfigItem("user/info/guestGift/getGuestGiftDetailList.htm?parameter={liveId,userId,anonymousFlag}", 3);
		getRecommendLiveListUrl = new ConfigItem("api/liveext/getRecommondLivePage.htm", 3);
		getRecommendLiveFeedUrl = new ConfigItem("api/liveext/getRecommendLiveFeed.htm", 3);
		batchValidateSmartVideoStPropUrl = new ConfigItem("smartvideo/stprop/batchValidateSmartVideoStProp.htm?parameter={stPropIdList,engineVersion}", 3);
		// Six %s slots, so any objects are accepted through String.valueOf. Their order must match
		// stayTimes, playProgress and the others as written.
		smartVideoPlayCallBack = new ConfigItem("creator/smartVideoPlayCallBack.htm?smartVideoId=%s&type=%s&stayTimes=%s&playProgress=%s&playState=%s&recordAction=%s", 3);
		mSVideoAlterCover = new ConfigItem("smartvideo/alterCover.htm?parameter={smartVideoId,coverUrl}", 3);
		indexSongSheetAllUrl = new ConfigItem("smartvideo/song/getIndexSongSheetAll.htm", 3);
		resetSongInfoListUrl = new ConfigItem("smartvideo/song/resetSongInfoList.htm?parameter={sourceIdList}", 3);
		songSheetInfoUrl = new ConfigItem("smartvideo/song/getSongSheetInfoList.htm?parameter={songSheetId,curPage,viewNumber}", 3);
		familyPopupShowUrl = new ConfigItem("sodnew/family/squareNew/familyPopupShow.htm", 3);
		familyPopupCallbackUrl = new ConfigItem("sodnew/family/squareNew/familyTypeCallback.htm?parameter={type, familyType}", 3);
		familyType = new ConfigItem("sodnew/family/squareNew/queryFamilyTypes.htm", 3);
		modifyFamilyType = new ConfigItem("sodnew/family/squareNew/updateFamilyType.htm?parameter={familyID, type}", 3);
		queryLastestChorusMsg = new ConfigItem("sodin/msg/queryLastestChorusMsg.htm", 3);
		deleteChorusEntrance = new ConfigItem("sodin/msg/deleteChorusEntrance.htm", 3);
		mSmartVideoWorksByCollectionIdUrl = new ConfigItem("sodnew/work/collection/getSmartVideoWorksByCollectionId.htm?parameter={collectionId}", 3);
		mAddToCollectionIdUrlNew = new ConfigItem("sodnew/work/collection/addWorkToWorkCollectionNew.htm?parameter={collectionId, avID, addLocationType}", 3);
		mGetCollectionNameUrl = new ConfigItem("sodnew/work/collection/getCollectionDefaultCfgInfo.htm?parameter={type}", 3);
		mDeleteFromCollectionIdUrlNew = new ConfigItem("sodnew/work/collection/delWorksFromWorkCollectionNew.htm?parameter={collectionId, works}", 3);
		mUpdateCollectionUrlNew = new ConfigItem("sodnew/work/collection/updateWorkCollectionWorksNew.htm?parameter={collectionId, works}", 3);
		goldEarningUrl = new ConfigItem("gold/todayEarnings.htm", 3);
		mVideoRewardsUrl = new ConfigItem("weex/video/video_awards/index.js?full=1", 3);
		// Eight %s slots. Arguments must follow the written order, from smartVideoId through
		// playType.
		reportVideoPlayTime = new ConfigItem("gold/reportVideoPlayTimeTwo.htm?smartVideoId=%s&stopTimes=%s&playTimes=%s&startTime=%s&playState=%s&recordAction=%s&gyroscope=%s&playType=%s", 3);
		getAwardListInfo = new ConfigItem("gold/getAwardListInfo.htm?smartVideoId=%s&userId=%s", 3);
		getUserIsGiftUrl = new ConfigItem("gold/getUserIsGift.htm", 3);
		musicFavoriteState = new ConfigItem("smartvideo/song/musicFavoriteState.htm?parameter={songID}", 3);
		// Names a JSON file rather than a .htm endpoint.
		networkDetection = new ConfigItem("vvm_network.json", 3);
		chatRoomTopicList = new ConfigItem("api/room/topic/selectTopicList.htm?topicId=%d", 3);
		mTopicNewTopicList = new ConfigItem("api/room/topicNew/topicList.htm?parameter={ownType,topicId,topicTypeId,location}", 3);
		chatRoomTopicListNoTopicId = new ConfigItem("api/room/topic/selectTopicList.htm", 3);
		chatRoomMoreTopic = new ConfigItem("api/room/topic/moreTopicList.htm", 3);
		chatRoomTopicDetail = new ConfigItem("api/room/topic/topicDetails.htm?topicId=%d&curPage=%d&viewNumber=%d", 3);
		mTopicNewDetail = new ConfigItem("api/room/topicNew/topicDetails.htm?parameter={ownType,topicId,curPage,viewNumber}", 3);
		chatRoomTopicJoin = new ConfigItem("api/room/topic/confirmOrCancel.htm?roomID=%d&topicId=%d&type=%d", 3);
		mTopicNewConfirmOrCancel = new ConfigItem("api/room/topicNew/confirmOrCancel.htm?parameter={ownType,pageId,topicId,type}", 3);
		chatRoomBackgroundListByRoomId = new ConfigItem("api/room/background/list.htm?roomID=%d", 3);
		// The same path as chatRoomBackgroundListByRoomId, but with no query. Nothing needs
		// formatting here.
		chatRoomBackgroundList = new ConfigItem("api/room/background/list.htm", 3);
		createAndUseChatRoomBackground = new ConfigItem("api/room/background/createAndUse.htm?type=%d&backgroundUrl=%s&fileMd5=%s&originalFileMd5=%s&roomID=%d", 3);
		// The same path as createAndUseChatRoomBackground above, with a different slot set. The
		// two templates take different argument lists and cannot be swapped.
		onlyUseChatRoomBackground = new ConfigItem("api/room/background/createAndUse.htm?type=%d&backgroundType=%d&backgroundId=%d&roomID=%d", 3);
		deleteChatRoomBackground = new ConfigItem("api/room/background/delete.htm?backgroundId=%d&roomID=%d", 3);
		// The same path as deleteChatRoomBackground without the roomID slot. It takes one integral
		// argument instead of two.
		deleteChatRoomBackgroundNoRoomId = new ConfigItem("api/room/background/delete.htm?backgroundId=%d", 3);
		queryLastestMsg = new ConfigItem("sodin/sysmsg/queryLastestMsg.htm", 3);
		deleteEntrance = new ConfigItem("sodin/sysmsg/deleteEntrance.htm", 3);
		getTopCategorys = new ConfigItem("sodin/sysmsg/getTopCategorys.htm", 3);
		deleteCategoryEntrance = new ConfigItem("sodin/sysmsg/deleteCategoryEntrance.htm?parameter={categoryId}", 3);
		getCategorys = new ConfigItem("sodin/sysmsg/getCategorys.htm", 3);
		clearEntranceRedPoint = new ConfigItem("sodin/sysmsg/clearEntranceRedPoint.htm", 3);
		getMsgByCategoryId = new ConfigItem("sodin/sysmsg/getMsgByCategoryId.htm?parameter={categoryId,lastMsgId,rows}", 3);
		deleteMsg = new ConfigItem("sodin/sysmsg/deleteMsg.htm?parameter={categoryId,msgId,msgIds}", 3);
		getSysMsgConfig = new ConfigItem("sodin/sysmsg/getConfig.htm?parameter={categoryId}", 3);
		sysUpdateStick = new ConfigItem("sodin/sysmsg/updateStick.htm?parameter={categoryId,stick}", 3);
		sysUpdateDnd = new ConfigItem("sodin/sysmsg/updateDnd.htm?parameter={categoryId,dnd}", 3);
		sysEmptyCategory = new ConfigItem("sodin/sysmsg/emptyCategory.htm?parameter={categoryId}", 3);
		mSongPlayCallBack = new ConfigItem("sodnew/user/tg/task/songPlayCallBack.htm?parameter={songId,type,playTimes}", 3);
		openGroupTypeList = new ConfigItem("musicmsg/opengroup/groupTypeList.htm", 3);
		createOpenGroupUrl = new ConfigItem("musicmsg/opengroup/create.htm?parameter={categoryId,photo,name,address,description}", 3);
		upgradeOpenGroupUrl = new ConfigItem("musicmsg/opengroup/upgrade.htm?parameter={groupId,categoryId,photo,name,address,description}", 3);
		GroupInfoUrl = new ConfigItem("musicmsg/groupmsg/getGroupInfo.htm?parameter={groupId}", 3);
		StatUrl = new ConfigItem("musicmsg/opengroup/getStat.htm?parameter={groupId}", 3);
		JoinGroupUrl = new ConfigItem("musicmsg/opengroup/joinGroup.htm?parameter={groupId}", 3);
		OpenGroupThreshold = new ConfigItem("musicmsg/opengroup/getThreshold.htm?parameter={groupId}", 3);
		// The same path and parameters as OpenGroupThreshold on the line above. Editing one does
		// not change the other.
		getThreshold = new ConfigItem("musicmsg/opengroup/getThreshold.htm?parameter={groupId}", 3);
		mSetThreshold = new ConfigItem("musicmsg/opengroup/setThreshold.htm?parameter={groupId,followCondition,activeCondition,fansClubCondition}", 3);
		mSetAutoShareLive = new ConfigItem("musicmsg/opengroup/setAutoShareLive.htm?parameter={groupId,autoShareLive}", 3);
		mSetAutoShareWork = new ConfigItem("musicmsg/opengroup/setAutoShareWork.htm?parameter={groupId,autoShareWork}", 3);
		mSetInviteToGroup = new ConfigItem("musicmsg/opengroup/setInviteToGroup.htm?parameter={groupId,inviteToGroup}", 3);
		updateThreshold = new ConfigItem("musicmsg/opengroup/updateThreshold.htm?parameter={groupId,followOwner}", 3);
		UpdateOpenGroupInfo = new ConfigItem("musicmsg/opengroup/updateInfo.htm?parameter={groupId,categoryId,photo,name,address,description}", 3);
		getGroupShow = new ConfigItem("musicmsg/opengroup/getShow.htm?parameter={groupId}", 3);
		updateGroupShow = new ConfigItem("musicmsg/opengroup/updateShow.htm?parameter={groupId,show}", 3);
		getShowGroupsUrl = new ConfigItem("musicmsg/opengroup/getShowGroups.htm", 3);
		updateShowGroupsUrl = new ConfigItem("musicmsg/opengroup/updateShowGroups.htm?parameter={groupIds}", 3);
		getOtherShowGroupsUrl = new ConfigItem("musicmsg/opengroup/getOtherShowGroups.htm?parameter={userId}", 3);
		getFirstShowGroupUrl = new ConfigItem("musicmsg/opengroup/getFirstShowGroup.htm?parameter={userId}", 3);
		getGroupAgreementUrl = new ConfigItem("wx/m/feature/agreement/dist/html/group_agreement.html?n=1", 3);
		// The same path as JoinGroupUrl. The two are separate items and must be changed together.
		joinOpenGroupUrl = new ConfigItem("musicmsg/opengroup/joinGroup.htm?parameter={groupId}", 3);
		searchSmallVideo = new ConfigItem("vp/search/smartVideo.htm?parameter={keyword, curPage, viewNumber}", 3);
		mReportPictureSet = new ConfigItem("api/liveext/reportHuaZhongHuaSet.htm?parameter={liveId,touMingValue,suoFangValue,chuiZhiVaule,shuiPingValue,openState}", 3);
		getLiveExInfo = new ConfigItem("api/liveext/getExInfo.htm?parameter={liveID}", 3);
		uninterested = new ConfigItem("sodin/addressbook/uninterested.htm?parameter={toUserId}", 3);
		mUninterestedGroup = new ConfigItem("sodin/addressbook/uninterested.htm?parameter={groupId}", 3);
		recommendUserUrl = new ConfigItem("sodin/fur/recommendUserList.htm?parameter={toUserId}", 3);
		recommendUserListUrl = new ConfigItem("sodin/fur/deleteRecommendUser.htm?parameter={delUserId}", 3);
		addressbookUrl = new ConfigItem("sodin/addressbook/addressbook.htm?parameter={addressbook}", 3);
		topicTypeListUrl = new ConfigItem("api/room/topic/topicTypeList.htm", 3);
		mTopicNewTypeListUrl = new ConfigItem("api/room/topicNew/topicTypeList.htm?parameter={ownType}", 3);
		querySpecialFollowUrl = new ConfigItem("sodin/userfollow/querySpecialFollow.htm?parameter={userId}", 3);
		addSpecialFollowUrl = new ConfigItem("sodin/userfollow/addSpecialFollow.htm?parameter={userId}", 3);
		deleteSpecialFollowUrl = new ConfigItem("sodin/userfollow/deleteSpecialFollow.htm?parameter={userId}", 3);
		UserInterestInfoUrl = new ConfigItem("sodin/interest/getUserInterestInfo.htm", 3);
		saveUserInterestUrl = new ConfigItem("sodin/interest/saveUserInterest.htm?parameter={interest}", 3);
		topicSearchUrl = new ConfigItem("sodnew/topic/topicIndexSearch.htm?parameter={topicId, searchUserId, curPage, viewNumber}", 3);
		playLibraryListUrl = new ConfigItem("smartvideo/playLibraryList.htm?parameter={playTypeId, curPage, viewNumber, engineVersion}", 3);
		getRoomInnerSquareDataListByTabIDUrl = new ConfigItem("api/room/innersquare/getRoomInnerSquareDataListByTabID.htm?parameter={tabID, firstFlag, curPage, viewNumber}", 3);
		getLiveMoreMenuUrl = new ConfigItem("api/cfg/getliveMoreMenu.htm", 3);
		getUserLiveMoreMenuIDUrl = new ConfigItem("api/liveext/getUserLiveMoreMenuID.htm?parameter={userID}", 3);
		getRoomTabInfoUrl = new ConfigItem("api/room/getRoomTabInfo.htm?parameter={roomID}", 3);
		sVideoSearchRecommendUrl = new ConfigItem("smartvideo/search/wantToSearch.htm?parameter={smartVideoId, searchWord}", 3);
		mWantToSearchByLibrary = new ConfigItem("smartvideo/search/wantToSearchByLibrary.htm?parameter={searchWord}", 3);
		getTopicRankListInfoUrl = new ConfigItem("smartvideo/search/topicRankList.htm?parameter={rankType, curPage, viewNumber}", 3);
		getSVideoMusicRankListUrl = new ConfigItem("smartvideo/search/musicRankList.htm?parameter={rankType, curPage, viewNumber}", 3);
		getSVideoLiveRankUrl = new ConfigItem("smartvideo/search/liveRankList.htm?parameter={curPage, viewNumber}", 3);
		mGetFamilyNewsUrl = new ConfigItem("weex/family/familyNews/index.js", 3);
		mGetRecommendSongs = new ConfigItem("smartvideo/song/getRecommendSongs.htm", 3);
		mGetGiftUnlockDynamicToast = new ConfigItem("api/lockgift/getGiftUnlockDynamicToast.htm?parameter={giftID}", 3);
		mGetFamilyWorkTotal = new ConfigItem("sodnew/family/info/queryWorkNumDetail.htm?parameter={familyId}", 3);
		mReportRecommendSong = new ConfigItem("smartvideo/song/reportRecommendSongs.htm?parameter={songID}", 3);
		mTemplateUrl = new ConfigItem("smartvideo/template/getTemplateInfoById.htm?parameter={templateID}", 3);
		mGetPositionInfo = new ConfigItem("newhome/samecity/getPositionInfo.htm?parameter={gpsY, gpsX}", 3);
		mQueryGroupUrl = new ConfigItem("sodin/moments/queryGroup.htm", 3);
		mHomePageUserFollowLiveAndRoomUrl = new ConfigItem("api/room/getHomePageUserFollowLiveAndRoomNew.htm?parameter={curPage,viewNumber,roomNum}", 3);
		mGetFriendLiveAndRoomUrl = new ConfigItem("api/room/getFriendLiveAndRoom.htm?parameter={curPage,viewNumber,roomNum}", 3);
		mGetUserRecommend = new ConfigItem("sodin/userrecommend/recommend.htm?parameter={right}", 3);
		mQueryFriendMoments = new ConfigItem("sodin/moments/queryFriendMoments.htm?parameter={beginIndex}", 3);
		mQueryDefaultMoments = new ConfigItem("sodin/moments/queryDefaultMoments.htm?parameter={beginIndex, rows}", 3);
		mFriendRecommendQuestion = new ConfigItem("wx/m/doctype/friend_recommend/dist/html/index.html?n=1", 3);
		mChannelListUrl = new ConfigItem("newhome/channelList.htm?parameter={listType}", 3);
		mBatchSaveChannelUrl = new ConfigItem("newhome/batchSaveChannelId.htm?parameter={myChannelIdList,moreChannelIdList}", 3);
		mHomePageUserFollowLiveAndRoomCountUrl = new ConfigItem("api/room/getHomePageUserFollowLiveAndRoomCountNew.htm", 3);
		mGetFriendLiveAndRoomCountUrl = new ConfigItem("api/room/getFriendLiveAndRoomCount.htm", 3);
		mSmartVideoMonthAdvertisementListUrl = new ConfigItem("sodnew/user/task/getSmartVideoMonthAdList.htm?parameter={place}", 3);
		mNearbyGroupAndPersonUrl = new ConfigItem("musicmsg/groupmsg/queryNearbyFTF.htm?parameter={lng,lat,ts}", 3);
		mSameCodeFaceToFaceUrl = new ConfigItem("musicmsg/groupmsg/querySameCodeFTF.htm?parameter={code,lng,lat,ts}", 3);
		mCreateOrJoinFaceToFaceUrl = new ConfigItem("musicmsg/groupmsg/createOrJoinFTF.htm?parameter={code,lng,lat,groupId}", 3);
		mGetJoinCheckFaceToFaceUrl = new ConfigItem("musicmsg/groupmsg/joinFTFCheck.htm?parameter={code,groupId}", 3);
		mSearchRelationByNameUrl = new ConfigItem("musicmsg/groupmsg/searchRelationByName.htm?parameter={keyWord,viewNumber,curPage}", 3);
		mSearchGroupByNameUrl = new ConfigItem("musicmsg/groupmsg/searchGroupByName.htm?parameter={keyWord,viewNumber,curPage}", 3);
		mGetLastFansUrl = new ConfigItem("musicmsg/groupmsg/getLasterFan.htm", 3);
		mDeleteFansUrl = new ConfigItem("musicmsg/groupmsg/deleteFans.htm?parameter={target}", 3);
		mGetRoundAreaGps = new ConfigItem("sodnew/chat/loc/getRoundAreaGpsWithCurDistance.htm?parameter={lon,lat,curLon,curLat,curPage,pageToken}", 3);
		mGetPlaceGps = new ConfigItem("sodnew/chat/loc/getPlaceGpsWithCurDistance.htm?parameter={query,curLat,curLon,pageToken}", 3);
		mCreateStaticImage = new ConfigItem("sodnew/chat/loc/createStaticImageByLocation.do?parameter={lon,lat,timestamp}", 3);
		mSaveHeadLineTabIdList = new ConfigItem("vp/square/saveVVHeadlineDiscoverTabIdList.htm?parameter={editTabIdList,delTabIdList}", 3);
		// Spells out "sodin/tg/groupmsg/" instead of using group_chat_prefix. It therefore does
		// not follow a change to that field.
		mGetExpressionTabsUrl = new ConfigItem("sodin/tg/groupmsg/getExpressionTabs.htm?parameter={userid}", 3);
		mGetExpressionsByTabIdUrl = new ConfigItem("musicmsg/groupmsg/getExpressionsByTabId.htm?parameter={tabId}", 3);
		mFamilyDutyRemoveMemberAuthSwitchUrl = new ConfigItem("sodnew/family/member/updateRemoveState.htm?parameter={state}", 3);
		mQueryDutyRemoveMemberStateUrl = new ConfigItem("sodnew/family/member/queryRemoveState.htm", 3);
		mRemoveMemberVerifyUrl = new ConfigItem("wx/m/family/family_remove/dist/html/reason.html?n=1&familyId=%s&userList=%s", 3);
		// This line and the three below all use action=39. Each sends exactly one flag beside
		// userID.
		mEditUserInfoHideGenderFlagUrl = new ConfigItem("sod?action=39&parameter={userID,hideGenderFlag}", 3);
		mEditUserInfoHideBirthdayFlagUrl = new ConfigItem("sod?action=39&parameter={userID,hideBirthdayFlag}", 3);
		mEditUserInfoHideCityFlagUrl = new ConfigItem("sod?action=39&parameter={userID,hideCityFlag}", 3);
		mEditUserInfoHideInterestFlag = new ConfigItem("sod?action=39&parameter={userID,hideInterestFlag}", 3);
		mChooseCategoryList = new ConfigItem("smartvideo/chooseCategoryList.htm?parameter={}", 3);
		mSmartVideoAllowDownloadUrl = new ConfigItem("smartvideo/allowDownload.htm?parameter={smartVideoId,allowDownload}", 3);
		mQueryFamilyRemoveUser = new ConfigItem("sodnew/family/member/queryUserRemove.htm?parameter={familyId,removeUserIds}", 3);
		mForwardSongCallback = new ConfigItem("smartvideo/song/forwardSongCallback.htm?parameter={songId,recommend}", 3);
		mReportGlobalPlaybackRecommendSongs = new ConfigItem("smartvideo/song/reportGlobalPlaybackRecommendSongs.htm?parameter={songId,playTimes}", 3);
		mFindDistIndex = new ConfigItem("wx/m/find/home/dist/html/index.html?w=1&n=1", 3);
		mSearchDynamicListUrl = new ConfigItem("searchEs/searchDynamicListNew.htm?parameter={searchUserId, objType, keyword, sortNo, viewNumber}", 3);
		mSameTemplateSmartVideoListUrl = new ConfigItem("smartvideo/sameTemplateSmartVideoList.htm?parameter={cursor, templateID}", 3);
		// The same path as mQueryWorkCollectionAllClassify, but with an explicit empty parameter
		// list. The two items are not interchangeable strings.
		mQueryWorkCollectionAllClassifyUrl = new ConfigItem("sodnew/work/collection/queryWorkCollectionAllClassify.htm?parameter={}", 3);
		mUpdateCollectionWorksUrl = new ConfigItem("sodnew/work/collection/updateWorkCollectionWorks.htm?parameter={collectionId, works}", 3);
		mInviteFriendDownLoadUrl = new ConfigItem("wx/m/active/lx/dist/html/iv.html?n=1", 3);
		mCheckUserLookedNotAndBlacklistStatus = new ConfigItem("user/info/checkUserLookedNotAndBlacklistStatus.htm?parameter={userID}", 3);
		mChatRoomSquareDataUrl = new ConfigItem("api/room/svsquare/getChatRoomSquareDataRandomList.htm?parameter={channelId}", 3);
		mPlaySongCallback = new ConfigItem("sodin/song/callback.htm?parameter={songId}", 3);
		mQueryListenHistory = new ConfigItem("sodin/work/queryListenHistory.htm?parameter={curPage,viewNumber}", 3);
		mUserHostIdentityUrl = new ConfigItem("api/live/guild/anchorAuth.htm", 3);
		mUserWikiInfo = new ConfigItem("sodin/wiki/getUserWiki.htm?parameter={userId}", 3);
		mSingerWikiInfo = new ConfigItem("sodin/wiki/getSingerWiki.htm?parameter={singerId}", 3);
		mArtistInfo = new ConfigItem("sodin/song/getArtistInfo.htm?parameter={artistId}", 3);
		mFollowSingerInfo = new ConfigItem("sodin/userfollow/addFollowSinger.htm?parameter={singerId}", 3);
		mCancelFollowSingerInfo = new ConfigItem("sodin/userfollow/cancelFollowSinger.htm?parameter={singerId}", 3);
		mGetFollowSingerIds = new ConfigItem("sodin/userfollow/getFollowSingerIds.htm", 3);
		mGetSingerPageUrl = new ConfigItem("wx/m/song/player_search_song/dist/html/singer.html?n=1&source=%d", 3);
		mGetClassifyPageUrl = new ConfigItem("wx/m/song/player_search_song/dist/html/classification.html?n=1&source=%d", 3);
		mGetSongCollectionPageUrl = new ConfigItem("wx/m/song/player_search_song/dist/html/song_collection.html?n=1", 3);
		mHaveVoicePageUrl = new ConfigItem("wx/m/song/player_search_song/dist/html/song_collection.html?n=1&tab1=20&hasTab1=2", 3);
		mGetMusicManPageUrl = new ConfigItem("wx/m/song/player_search_song/dist/html/musician.html?n=1", 3);
		mGetGlobalSearchRulePageUrl = new ConfigItem("wx/m/song/player_search_song/dist/html/list_rule.html?n=1", 3);
		mGetSingerWikiWebUrl = new ConfigItem("wx/m/song/cyclopedia/dist/html/index.html?singerId=%s&nosharebtn=1", 3);
		mGetUserWikiWebUrl = new ConfigItem("wx/m/song/cyclopedia/dist/html/index.html?userId=%s", 3);
		mPlayHotWordList = new ConfigItem("searchEs/playHotWordList.htm", 3);
		mGetMusicianTabs = new ConfigItem("sodnew/player/search/getRankTabs.htm", 3);
		mGetHotMusicianList = new ConfigItem("sodnew/player/search/getRankList.htm?parameter={rankType,type,curPage,viewNumber}", 3);
		mGetHomePageAdList = new ConfigItem("vp/square/getHomePageAdList.htm?parameter={channelId,place}", 3);
		mGetSpaceAvChannelList = new ConfigItem("vp/square/getSpaceAvChannelList.htm", 3);
		mGetSpaceAvListByChannelId = new ConfigItem("vp/square/getSpaceAvListByChannelId.htm?parameter={channelId,curPage,nextType,cursor}", 3);
		mSearchLiveInfoUrl = new ConfigItem("api/liveext/searchLiveInfo.htm?parameter={keyword,beginIndex,rows}", 3);
		// The same path as searchKRoom. Each has to be updated on its own.
		mSearchRoomInfoUrl = new ConfigItem("searchEs/kroom.htm?parameter={wd,beginIndex,rows}", 3);
		// A whole JSON document goes into one %s in the query. Characters such as '&', '#' or
		// spaces in it change the query unless they are encoded before formatting.
		mBreakPadUploadQuery = new ConfigItem("report/breakpadUploadQuery.htm?paramjson=%s", 3);
		mBreakPadUploadUrl = new ConfigItem("report/breakpadUpload.htm?paramjson=%s", 3);
		mApplyTopicUserUrl = new ConfigItem("v/ODhZrcMc", 3);
		mGetMicLayoutType = new ConfigItem("api/liveext/getMicLayoutType.htm", 3);
		mRecommendListUrl = new ConfigItem("user/roomext/getRecommendList.htm", 3);
		mAddFollowRecommendUserUrl = new ConfigItem("sodin/userfollow/addFollowRecommendUser.htm?parameter={toUserIds,toGroupIds}", 3);
		mRecommendSmallVideoListUrl = new ConfigItem("vp/square/vPRecommendSmartVideoList.htm?parameter={curPage, viewNumber}", 3);
		mExtractLinkUrl = new ConfigItem("smartvideo/createLinkAsrTask.htm?parameter={link}", 3);
		mExtractImageUrl = new ConfigItem("smartvideo/createOcrTask.htm?parameter={fileUrl, fileMd5, fileExt}", 3);
		mExtractImageResultUrl = new ConfigItem("smartvideo/getOcrTaskInfo.htm?parameter={taskId}", 3);
		mQueryTopicByContentUrl = new ConfigItem("sodnew/topic/batchQueryTopicByContent.htm?parameter={content,contentType,validateUserIdListStr}", 3);
		mGetRoomInteractExpressionListUrl = new ConfigItem("api/room/emot/getRoomInteractEmotList.htm", 3);
		mGetLiveInteractExpressionListUrl = new ConfigItem("api/live/emot/getLiveInteractEmotList.htm", 3);
		mGlobalSearchSmallVideoUrl = new ConfigItem("vp/search/smartVideoSearch.htm?parameter={keyword, curPage, viewNumber}", 3);
		mGetPopularRankList = new ConfigItem("api/fansgroup/getFansGroupPopularRankListForSearch.htm", 3);
		mGetSubheadingList = new ConfigItem("vp/cfg/getSubheadInfoList.htm", 3);
		mOpenBlindBoxUrl = new ConfigItem("api/room/blindbox/openBlindBox.htm?parameter={boxID, giftID, giftCount, type, extID, isWeb}", 3);
		mRoomTaskUrl = new ConfigItem("wx/m/daily_task/dist/html/live_task.html?n=1&full=1&taskType=%d", 3);
		mVvsingHomePageLiveUrl = new ConfigItem("api/live/gjGetHomePageLiveRandom.htm", 3);
		mVvsingHomePageRoomUrl = new ConfigItem("api/room/gjGetHomePageRoom.htm", 3);
		mVvsingRoomSquareDataListByTabID = new ConfigItem("api/room/square/gjGetRoomSquareDataListByTabID.htm?parameter={tabID,firstFlag,viewNumber,curPage}", 3);
		mRoomChannelUrl = new ConfigItem("newhome/index/gjChannelList.htm", 3);
		mGetIndexPageObjectListByChannelIdUrl = new ConfigItem("newhome/index/gjGetIndexPageObjectListByChannelId.htm?parameter={channelId,curPage,cursor,nextType,moduleType,itemType}", 3);
		mVvsingHomePageFindUrl = new ConfigItem("newhome/discover/gjGetDiscoverSquare.htm", 3);
		mVvsingGlobalSingerUrl = new ConfigItem("sodin/moments/gjQueryGlobalSongs.htm?parameter={regionId, beginIndex, rows}", 3);
		mVvsingQueryGroupUrl = new ConfigItem("/sodin/moments/gjQueryGroup.htm", 3);
		mGetVvsingQueryFollowMomentsList = new ConfigItem("sodin/moments/gjQueryFollowMoments.htm?parameter={beginIndex}", 3);
		mGetVvsingQuerySystemGroupMomentsList = new ConfigItem("sodin/moments/gjQuerySysGroupMoments..htm?parameter={beginIndex,groupId}", 3);
		mGetVvsingQueryUserGroupMomentsList = new ConfigItem("sodin/moments/gjQueryUserGroupMoments.htm?parameter={beginIndex,groupId}", 3);
		mGetRoomHotRankList = new ConfigItem("api/room/rank/gjGetRoomHotRankList.htm", 3);
		mGetRoomGiftRankList = new ConfigItem("api/room/rank/gjGetRoomReceiveGiftRankList.htm", 3);
		mVvsingHomePageUserFollowLiveAndRoomUrl = new ConfigItem("api/room/gjGetHomePageUserFollowLiveAndRoomNew.htm?parameter={curPage,viewNumber,roomNum}", 3);
		mGjGetRegionList = new ConfigItem("sodin/region/getTwRegionList.htm", 3);
		mFashionUserListUrl = new ConfigItem("vp/space/gjcomRedUserList.htm?parameter={curPage,viewNumber}", 3);
		mLocateRegionInfoUrl = new ConfigItem("sodnew/billboard/work/gjLocateRegionId.htm?parameter={gpsX,gpsY}", 3);
		mConvertRegionIdUrl = new ConfigItem("sodin/region/convertRegionId.htm?parameter={regionId}", 3);
		mFashionUserRuleUr = new ConfigItem("wx/m/feature/rule/dist/html/inter_talent_rule.html?n=1", 3);
		mRoomRankRuleUrl = new ConfigItem("wx/m/feature/rule/dist/html/inter_temp_rule.html?n=1", 3);
		mQueryUploadFlag = new ConfigItem("sodin/songordered/queryUploadFlag.htm", 3);
		mQuerySongByPage = new ConfigItem("sodin/songordered/queryByPage.htm?parameter={curPage, viewNumber}", 3);
		mUploadSongList = new ConfigItem("sodin/songordered/upload.htm?parameter={songList}", 3);
		mDeleteOneSong = new ConfigItem("sodin/songordered/deleteOne.htm?parameter={songId}", 3);
		mDeleteMoreSong = new ConfigItem("sodin/songordered/deleteMore.htm?parameter={songIds}", 3);
		mUpdateOneSong = new ConfigItem("sodin/songordered/updateOne.htm?parameter={songId}", 3);
		mPlayWithToMatchUrl = new ConfigItem("sodnew/activity/playwith/toMatch.htm", 3);
		mPlayWithAutoMatchUrl = new ConfigItem("sodnew/activity/playwith/autoMatch.htm?parameter={oprType}", 3);
		mNewPopCallbackUrl = new ConfigItem("sodnew/activity/playwith/newPopCallback.htm?parameter={targetUser}", 3);
		mCheckNewPopUrl = new ConfigItem("sodnew/activity/playwith/checkNewPop.htm", 3);
		mRedPacketGiftListUrl = new ConfigItem("api/room/hongbao/getHongBaoGiftList.htm?parameter={scenetype}", 3);
		mSendRedPacketGiftUrl = new ConfigItem("api/room/hongbao/sendHongBaoGift.htm?parameter={roomID, fromType, hongBaoType, diamondType,timeNum,giftPacketID,hongBaoContentCount,hongBaoDiamondTotal,hongBaoDiamond}", 3);
		mUserRedPacketGiftListUrl = new ConfigItem("api/room/hongbao/getUserHongBaoList.htm?parameter={curPage, viewNumber}", 3);
		mRedPacketConfigUrl = new ConfigItem("api/room/hongbao/getHongBaoConfig.htm", 3);
		mGjGetAllRegionList = new ConfigItem("sodin/region/gjGetAllRegionList.htm", 3);
		mFamilyWorkSubmit = new ConfigItem("wx/m/certificate_list/dist/html/family_contribute.html?w=1&n=1", 3);
		mFamilyReceptionGroup = new ConfigItem("wx/m/certificate_list/dist/html/family_group.html?w=1&n=1", 3);
		mUploadRecordFileUrl = new ConfigItem("v/mRDZrGAq", 3);
		mWeChatQQRecordHelp = new ConfigItem("v/PkbZrGyT", 3);
		mSVideoGoodSelect = new ConfigItem("wx/m/vv_shop/dist/html/goods_select.html?n=1", 3);
		mGjRankHelp = new ConfigItem("wx/m/game/dist/html/hot-desc.html?n=1", 3);
		mLanguageUrl = new ConfigItem("sodin/language/setLanguage.htm?parameter={language}", 3);
		mGoodsInfoUrl = new ConfigItem("wx/m/vv_shop/dist/html/goods_info.html?full=1", 3);
		mUrlPlayLibraryUrl = new ConfigItem("weex/playLibrary/index.js", 3);
		mGroupPullNewUrl = new ConfigItem("wx/m/active/invite_group/dist/html/native-rule.html", 3);
		// A bare path segment with no extension or query.
		mPcmUrl = new ConfigItem("uploadpcm", 3);
		mUplaodLogUrl = new ConfigItem("report/androidFileUpload.htm", 3);
		mSmartVideoHotRankListUrl = new ConfigItem("smartvideo/getSmartVideoHotRankList.htm?parameter={rankType, smartVideoId}", 3);
		mSmartVideoCreateRankListUrl = new ConfigItem("smartvideo/getSmartVideoCreateRankList.htm?parameter={rankType, smartVideoId}", 3);
		mRoomRankUrl = new ConfigItem("wx/m/live/room_play/dist/html/rank.html", 3);
		mSetHideTicketUrl = new ConfigItem("api/liveext/setHideTicket.htm?parameter={hideTicketState}", 3);
		mSetHideLiveDurationUrl = new ConfigItem("/api/liveext/setUserLiveSetting.htm?parameter={hideLiveDurationState}", 3);
		mRecordPlayVideoUrl = new ConfigItem("api/liveext/recordPlayVideo.htm?parameter={liveID,playState}", 3);
		mGetMatchTaskList = new ConfigItem("sodnew/activity/playwith/getMatchCardInfo.htm?parameter={targetUser}", 3);
		mListenerSongListUrl = new ConfigItem("api/sing/getListenerSongList.htm?parameter={liveID,curPage, viewNumber}", 3);
		mLiveSingSwitchUrl = new ConfigItem("api/sing/liveSingSwitch.htm?parameter={liveID,anchorID, freeSwitch, playSwitch}", 3);
		mGetLiveSingGiftList = new ConfigItem("api/gift/getLiveSingGiftList.htm?parameter={curPage,viewNumber}", 3);
		mEmptyLiveSingSongNumUrl = new ConfigItem("api/sing/delLiveSingSongNums.htm?parameter={anchorID,liveID}", 3);
		mLiveSingCallback = new ConfigItem("api/sing/liveSingCallback.htm?parameter={liveID,anchorID,listenerSongId,songId,liveSingState}", 3);
		mLiveAnchorSingReport = new ConfigItem("api/sing/liveAnchorSingReport.htm?parameter={anchorID,songID}", 3);
		mAnchorWishDetailInfoUrl = new ConfigItem("api/wish/getAnchorWishDetail.htm?parameter={anchorID, liveID}", 3);
		mCreateAnchorWishUrl = new ConfigItem("api/wish/createAnchorWish.htm?parameter={giftList, autoStartFlag, anchorID, liveID}", 3);
		mUpdateWishAutoStateUrl = new ConfigItem("api/wish/updateWishAutoState.htm?parameter={autoStartFlag, anchorID}", 3);
		mModifyAnchorWishUrl = new ConfigItem("api/wish/updateAnchorWish.htm?parameter={giftList, autoStartFlag, anchorID, liveID}", 3);
		mGetLiveWishGiftList = new ConfigItem("api/gift/getLiveWishGiftList.htm?parameter={curPage,viewNumber}", 3);
		mLuckyBagConfigUrl = new ConfigItem("api/luckybag/getLuckyBagConfig.htm", 3);
		mGiveLuckyBagUrl = new ConfigItem("api/luckybag/giveLuckyBag.htm?parameter={liveID,userID,winPrizeCount,avgGolds,partakeObject,fansLevel,partakeType,partakeWord,duration}", 3);
		mAddFansGroupMemberForClientUrl = new ConfigItem("api/fansgroup/addFansGroupMemberForClient.htm?parameter={liveID,anchorID}", 3);
		mAdTaskExternalUserIdUrl = new ConfigItem("user/task/getExternalUserId.htm?parameter={}", 3);
		// Uses a printf slot, unlike the brace-list items on either side. transaction_id is filled
		// with String.format-style arguments, not by name.
		mUpdateAdTaskRateUrl = new ConfigItem("user/task/addAdTaskRate.htm?transaction_id=%s", 3);
		mAdTaskAwardUrl = new ConfigItem("user/task/getAdAward.htm?parameter={}", 3);
		mCloudLiveInfoListUrl = new ConfigItem("api/liveext/getCloudLiveInfoList.htm?parameter={curPage,viewNumber}", 3);
		mCloudLiveInfoByPreviewId = new ConfigItem("api/liveext/getCloudLiveInfoByPreviewId.htm?parameter={id}", 3);
		mLastLiveUserSettingUrl = new ConfigItem("api/liveext/getLiveUserSetting.htm", 3);
		mSetLiveSetting = new ConfigItem("api/liveext/setLiveSetting.htm?parameter={liveId, streamDefinition}", 3);
		mRankTopicSmartVideoList = new ConfigItem("sodnew/topic/rankTopicSmartVideoList.htm?parameter={topicId}", 3);
		mMatchRandomPkStateUrl = new ConfigItem("api/liveext/getMatchRandomPkState.htm?parameter={liveID}", 3);
		mSetMatchRandomPkState = new ConfigItem("api/liveext/setMatchRandomPkState.htm?parameter={liveID,matchState}", 3);
		mLiveYearsPkUrl = new ConfigItem("wx/m/active/2022_annual/dist/html/live_adv.html?isPK=1&objectId=%d&liveId=%d", 3);
		mLivePkConfig = new ConfigItem("api/cfg/getLiveCfg.htm", 3);
		mGetPkResult = new ConfigItem("api/liveext/getPKResult.htm?parameter={liveID}", 3);
		mOnlineUserListUrl = new ConfigItem("user/info/v5OnlineUserList.htm?parameter={liveID,anchorID,viewNumber,curPage,type,from}", 3);
		mClickOnlineUserList = new ConfigItem("user/info/clickOnlineUserList.htm?parameter={liveID,anchorID,viewNumber,curPage,type}", 3);
		mGetSpecialGiftDownloadLevelList = new ConfigItem("api/gift/getSpecialGiftDownloadLevelList.htm", 3);
		mGetLuckyGiftConfigUrl = new ConfigItem("api/room/luckgift/gjGetLuckGiftConfigInfo.htm", 3);
		mPayRewardToUserUrl = new ConfigItem("api/room/luckgift/payRewardToUser.htm?parameter={roomID,toUserID,addDiamond}", 3);
		mFundToUserUrl = new ConfigItem("api/room/luckgift/payFundToUser.htm?parameter={roomID,toUserID,addTicket}", 3);
		mAliAuthInfoUrl = new ConfigItem("sodnew/authuser/bind/getAliPayAuthInfo.htm", 3);
		mBandAliPayUserInfo = new ConfigItem("sodnew/authuser/bind/bandAliPayUserInfo.htm?parameter={code,pcID,clientVersion,clientIP,clientOS}", 3);
		mStickArticleCommentUrl = new ConfigItem("vp/user/stickArticleComment.htm?parameter={commentId}", 3);
		mCancelStickArticleComment = new ConfigItem("vp/user/cancelStickArticleComment.htm?parameter={commentId}", 3);
		mTextTranslateUrl = new ConfigItem("sodnew/language/translate/textTranslate.htm?parameter={translateType,type,sourceTextArray,targetLanguage}", 3);
		mTextTranslateStringUrl = new ConfigItem("sodnew/language/translate/textTranslateString.htm?parameter={translateType,type,sourceText,targetLanguage}", 3);
		mTranslateLanguageListUrl = new ConfigItem("sodnew/language/translate/textTranslateConfig.htm", 3);
		mMusicBoxSongTabList = new ConfigItem("sodin/song/querySongMenuTabs.htm", 3);
		mApplyForJLiveAuthInfo = new ConfigItem("sodin/changemobile/verifyLiveAuthInfo.htm?parameter={userRealName, papersNumber}", 3);
		mRoomMicUserInfoListUrl = new ConfigItem("api/room/newsquare/getRoomMicUserInfoList.htm?parameter={roomIDList}", 3);
		mRechargeUrl = new ConfigItem("wx/m/recharge/dist/html/index.html?n=1", 3);
		mTermsUrl = new ConfigItem("wx/m/aboutme/dist/html/terms_of_use.html?n=1", 3);
		mUserLevelUrl = new ConfigItem("wx/m/feature/user_level/dist/html/index.html?n=1&full=1&type=1&userId=%d", 3);
		mWealthLevelUrl = new ConfigItem("wx/m/feature/user_level/dist/html/index.html?n=1&full=1&type=2&userId=%d", 3);
		mPrivacyPolicyUrl = new ConfigItem("m/aboutme/dist/html/privacy_policy.html?n=1", 3);
		mProxyConfigUrl = new ConfigItem("/vsp/config/proxy.htm", 3);
		mMusicHotSingerList = new ConfigItem("sodin/song/getRecHotArtists.htm?parameter={curPage, viewNumber}", 3);
		mHomeMusicTabUrl = new ConfigItem("sodin/song/getRecModules.htm", 3);
		mHomeMusicTabMoreDataUrl = new ConfigItem("sodin/song/getRecMoreList.htm?parameter={curPage, viewNumber}", 3);
		mSongFeedBackReasonUrl = new ConfigItem("api/room/report/getSongFeedbackReasonList.htm", 3);
		mSubmitSongFeedBackUrl = new ConfigItem("api/room/report/songFeedback.htm?parameter={songId, content}", 3);
		mReportRoomUrl = new ConfigItem("api/room/report/roomReport.htm?parameter={roomId, content}", 3);
		mChannelInfo = new ConfigItem("channel/channelDetail.htm?parameter={channelId,shareLink}", 3);
		mPushChannelInfo = new ConfigItem("channel/message/push.htm?parameter={channelId,muteOrNot,messageList}", 3);
		mChannelMediaList = new ConfigItem("channel/getChannelMediaList.htm?parameter={channelId,types,curPage,viewNumber}", 3);
		mSaveUserSetting = new ConfigItem("channel/saveUserSetting.htm?parameter={channelId,muteFlag}", 3);
		mUserReport = new ConfigItem("channel/userReport.htm?parameter={channelId,reportType}", 3);
		mLevelChannel = new ConfigItem("channel/levelChannel.htm?parameter={channelId}", 3);
		// The same path as mChannelDelUrl. The two are separate items.
		mDeleteChannel = new ConfigItem("channel/del.htm?parameter={channelId}", 3);
		mTransferChannel = new ConfigItem("channel/transLevelChannel.htm?parameter={channelId,toUserId}", 3);
		mChannelManagersInfo = new ConfigItem("channel/getManagers.htm?parameter={channelId,curPage,viewNumber}", 3);
		mChannelSubscribeInfo = new ConfigItem("channel/getSubscribers.htm?parameter={channelId,curPage,viewNumber}", 3);
		mChannelMemberBlacklistInfo = new ConfigItem("channel/getChannelMemberBlacklist.htm?parameter={channelId,curPage,viewNumber}", 3);
		mOpManagersInfo = new ConfigItem("channel/opManagers.htm?parameter={channelId,toUserIdList,type}", 3);
		mInviteJoinChannelInfo = new ConfigItem("channel/inviteJoinChannel.htm?parameter={channelId,inviteUserIdList}", 3);
		mRemoveSubscribersInfo = new ConfigItem("channel/removeSubscribers.htm?parameter={channelId,removeUserIdList}", 3);
		mBlockUserInfo = new ConfigItem("channel/blockUser.htm?parameter={channelId,toUserId}", 3);
		mUnblockUsersInfo = new ConfigItem("channel/unblockUsers.htm?parameter={channelId,toUserIdList}", 3);
		mJoinChannelInfo = new ConfigItem("channel/joinChannel.htm?parameter={channelId}", 3);
		mGetChannelMediaListByUserIdInfo = new ConfigItem("channel/getChannelMediaListByUserId.htm?parameter={channelId,curPage,viewNumber}", 3);
		mReadMessage = new ConfigItem("channel/read.htm?parameter={channelId,messageId}", 3);
		mDataAreaConfigUrl = new ConfigItem("user/cfg/getDataAreaCfg.htm", 3);
		mDataAreaListUrl = new ConfigItem("user/cfg/getUserDataAreaList.htm", 3);
		mSaveDataAreaUrl = new ConfigItem("user/cfg/saveUserDataArea.htm?parameter={dataArea}", 3);
		mFavoriteList = new ConfigItem("vsp/favorite/list.htm", 3);
		// The cursor goes into %s, so any object is accepted. An empty cursor string still yields
		// "cursor=" in the query.
		mMyLikePostListUrl = new ConfigItem("vsp/like/myLikeList.htm?cursor=%s", 3);
		mCancelSelectFavoriteList = new ConfigItem("vsp/favorite/unset.htm", 3);
		mMyCommentPostListUrl = new ConfigItem("vsp/comment/myCommentList.htm?cursor=%s", 3);
		// Three %s slots, filled in the order objType, objId, commentTimeMills.
		mMyCommentByTypeUrl = new ConfigItem("vsp/comment/myChildCommentList.htm?objType=%s&objId=%s&commentTimeMills=%s", 3);
		mGetUserTaskStateUrl = new ConfigItem("sodnew/user/tg/task/getUserTaskState.htm", 3);
		mLoginGiveFlowUrl = new ConfigItem("sodnew/user/tg/task/loginGiveFlow.htm?parameter={giveFlow}", 3);
		mBatchCancelCollectUrl = new ConfigItem("sodin/work/batchCancelCollect.htm?parameter={avIds}", 3);
		mSendEmailCodeUrl = new ConfigItem("sodin/usercommon/sendEmailCode.htm?parameter={email}", 3);
		mVerifyEmailCodeUrl = new ConfigItem("sodin/usercommon/verifyEmailCode.htm?parameter={email,emailCode}", 3);
		mEmailLoginUrl = new ConfigItem("sodin/usercommon/emailLogin.htm?parameter={userBinding,platform}", 3);
	}

    /**
     * Total bytes across every cache directory, plus the downloader's own cache when that service
     * is registered, plus the thumbnail caches.
     */
    private long calCacheSize() {
        long size = 0;

        String kscpath = getMVboxKscPath();
        File kscdir = new File(kscpath);

        File imagecachedir = new File(getCacheBitmapPath());
        File tmpcachedir = new File(getTempPath());
        File weexcachedir = new File(getWeexCachePath());
        File imageviewDir = new File(getVVImageViewCachePath());
        File exoPlayerDir = new File(getExoPlayerCachePath());

        size += getFolderSize(kscdir);
        size += getFolderSize(imagecachedir);
        size += getFolderSize(tmpcachedir);
        size += getFolderSize(weexcachedir);
        size += getFolderSize(imageviewDir);
        size += getFolderSize(exoPlayerDir);
        for (String cachePath : getLiveCachePaths()) {
            size += getFolderSize(new File(cachePath));
        }

        DownloadMana downloader = m_ServiceFactory.getServiceProvider(DownloadMana.class);
        if (null != downloader) {
            size += downloader.getCacheSize();
        }

        size += getVideoThumbCacheSize();
        size += getPhotoThumbCacheSize();
        size += getFolderSize(new File(getLottieCachePath()));
        size += getFolderSize(SmallVideoMaster.getFeedbackDir());

        return size;
    }

    private void checkAppMonitor() {
        if (!Const.internalBuild) {
            return;
        }

        // mIsAppRunningInfo is set on the first tick. After that, later calls do not start the
        // poll again, even if an error has since stopped it.
        if (!mIsAppRunningInfo) {
            checkAppRunningInfo();
        }

    }

    private void checkAppRunningInfo() {
        if (!Const.internalBuild) {
            return;
        }

        mLog.info("App Monitor : checkAppRunningInfo");
        // The single monitor thread is created lazily and reused across restarts of the poll.
        if (null == mExecutorService) {
            mExecutorService = Executors.newSingleThreadExecutor(new NamedThreadFactory(ThreadName$Base.CHECK_APPRUNNING_INFO));
        }
        // Any previous subscription is cancelled first, so at most one poll is ever running.
        unAppRunningInfoSub();
        // Polls the app's running state every 30 seconds on the monitor thread
        mAppRunningInfoSub = Observable.interval(1L, 30L, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(SchedulerProvider.from(mExecutorService))
                .subscribe(new FastSubscriber<Long>() {
                    @Override
                    public void onError(Throwable e) {
                        // An error ends the poll for good, and the subscription is released.
                        mLog.error("App Monitor" + Log.getStackTraceString(e));
                        unAppRunningInfoSub();
                    }

                    @Override
                    public void call(Long aLong) {
                        mIsAppRunningInfo = true;
                        checkAppRunningService();
                        // Without a context, the tick still checks services but skips the network,
                        // memory and background readings.
                        if (m_Context != null) {
                            String netType = NetInformation.getNetType().toString();
                            mLog.debug("App Monitor NetType = %s.", netType);
                            mLog.debug("App Monitor Memory usage = %s", getUsedMemoryValue(m_Context));
                            mLog.debug("App Monitor In background = %s.", isBackground(m_Context));
                        } else {
                            mLog.error("App Monitor Context not ready.");
                        }
                    }
                });
    }

    /**
     * 检查操作服务是否运行正常
     */
    private void checkAppRunningService() {
        // Each check returns 1 when the service reports working, 0 when it does not, and -1 when
        // the factory or the service is unavailable.
        int state = checkSupportService();
        if (state == 1) {
            mLog.info("App Monitor : SupportService is working.");
        } else if (state == 0) {
            mLog.warn("App Monitor : SupportService not working.");
        } else {
            mLog.info("App Monitor : SupportService Operating status unknown.");
        }

        state = checkLoadingService();
        if (state == 1) {
            mLog.info("App Monitor : LoadingService is working.");
        } else if (state == 0) {
            mLog.warn("App Monitor : LoadingService not working.");
        } else {
            mLog.info("App Monitor : LoadingService Operating status unknown.");
        }

        state = checkSocialService();
        if (state == 1) {
            mLog.info("App Monitor : SocialService is working.");
        } else if (state == 0) {
            mLog.warn("App Monitor : SocialService not working.");
        } else {
            mLog.info("App Monitor : SocialService Operating status unknown.");
        }

    }

    /**
     * Returns -1 rather than failing when no factory or provider exists yet, so the monitor can
     * run before services are registered.
     */
    private int checkLoadingService() {
        if (m_ServiceFactory == null) {
            return -1;
        }

        TaskServiceAdapter service = m_ServiceFactory.getServiceProvider(TaskServiceAdapter.class);
        if (service == null) {
            return -1;
        }

        return service.check() ? 1 : 0;
    }

    private int checkSocialService() {
        if (m_ServiceFactory == null) {
            return -1;
        }

        SocialServiceAdapter service = m_ServiceFactory.getServiceProvider(SocialServiceAdapter.class);
        if (service == null) {
            return -1;
        }

        return service.check() ? 1 : 0;
    }

    private int checkSupportService() {
        if (m_ServiceFactory == null) {
            return -1;
        }

        SupportServiceAdapter service = m_ServiceFactory.getServiceProvider(SupportServiceAdapter.class);
        if (service == null) {
            return -1;
        }

        return service.check() ? 1 : 0;
    }

    /**
     * Switching to another user clears the in-flight flag and the timestamp, so the new user's
     * lookup is neither blocked by the old user's request nor throttled by its 10 s window.
     */
    private void doGetISP(final String userID){
        // 获取运营商
        if (!mOldISPUserId.equals(userID)) {
            mOldISPUserId = userID;
            mIspInReq = false;
            mLastIspTime = 0;
        }

        if (!mIspInReq &&
                System.currentTimeMillis() - mLastIspTime >= 10000) {
            // 两次请求之间时间间隔大于10s才请求IspIp
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    // Resolution runs on a background thread. Message 2 goes to m_Handler only on
                    // the first completion, whether it succeeded or failed, so waiters are never
                    // left stalled.
                    String ip = "";
                    InetAddress address = NetUtils.toInetAddress(HostResolver.resolve(getIspLiveDomainName()));
                    if (address != null) {
                        InetAddress ispLiveDomainAddress = address;
                        ip = ispLiveDomainAddress.getHostAddress();
                    } else {
                        // The fallback resolver is tried once and then retried up to 3 more times,
                        // four calls in all, but only while it returns null. An empty array stops
                        // the retries and takes the failure branch.
                        int tryTime = 0;
                        HostAddress[] addresses = DnsResolution.getInstance().getHostByName(getIspLiveDomainName());
                        while(addresses == null && tryTime < 3){
                            addresses = DnsResolution.getInstance().getHostByName(getIspLiveDomainName());
                            ++tryTime;
                        }
                        if (addresses != null && addresses.length > 0) {
                            HostAddress host = addresses[0];
                            ip = host.ip;
                        } else {
                            // With no address to query, an empty ISP address is stored and loading
                            // is still reported as finished.
                            HttpResponseChecker.saveIspAddress("");
                            // 通知更新服务加载完毕
                            if(!mConfLoaded) {
                                mConfLoaded = true;
                                m_Handler.sendEmptyMessage(2);
                            }

                            return;
                        }

                    }
                    mLog.debug("get isp ip: %s", ip);

                    final String url = getIspUrl(ip, HttpResponseChecker.getNetworkOperator(m_Context), "0,0", userID);
                    // The 10 s interval is measured from when the request starts, not from when it
                    // ends. The in-flight flag blocks new requests until the response clears it.
                    mLastIspTime = System.currentTimeMillis();
                    mIspInReq = true;
                    new HttpRequest(true, false).get(url, new HttpResponseListener() {
                        @Override
                        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                            mLog.debug("get isp result: %s, %s", String.valueOf(result), response);
                            // The flag is cleared on every response, including failures, so a
                            // later call can retry once 10 s have passed.
                            mIspInReq = false;
                            // Only a successful body of 1 to 20 characters that does not begin
                            // with '<' is stored. This rejects markup pages returned in place of a
                            // plain value. Otherwise the previously stored address is kept.
                            if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful &&
                                    response != null &&
                                    response.length() > 0 &&
                                    response.length() <= 20 &&
                                    '<' != response.charAt(0)
                                    ) {
                                HttpResponseChecker.saveIspAddress(response);
                            }

                            // 通知更新服务加载完毕
                            if(!mConfLoaded) {
                                mConfLoaded = true;
                                m_Handler.sendEmptyMessage(2);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 填充mapConfig
     *
     */
    private void fillConf() {

        // fillConf only copies field values into m_mapConfig under fixed keys. Each key must be
        // unique, because HashMap.put replaces the earlier value for an equal key and only the
        // last callback would survive. Calling fillConf again re-puts every key with the current
        // field values and leaves the map size unchanged. Keys compare case-sensitively, and
        // iterating a HashMap does not follow this insertion order.
        m_mapConfig.put("statCrashUrl", m_statCrashUrl);
        m_mapConfig.put("confUrl", m_confUrl);
        m_mapConfig.put("mvboxRootPath", m_mvboxRootPath);
        m_mapConfig.put("sdcardRootPath", m_sdcardRootPath);
        m_mapConfig.put("searchUrl", m_searchUrl);
        m_mapConfig.put("musicLibCategoryInfo", m_musicLibCategoryInfo);
        m_mapConfig.put("musicLibHotlistInfo", m_musicLibHotlistInfo);
        m_mapConfig.put("musicLibSingerListInfo", m_musicLibSingerListInfo);
        m_mapConfig.put("musicLibSongslistInfo", m_musicLibSongslistInfo);
        m_mapConfig.put("breakUploader", m_breakUploader);
        m_mapConfig.put("singersSongUrl", m_singersSongUrl);
        m_mapConfig.put("hostFindAV", m_hostFindAV);
        m_mapConfig.put("appName", m_appName);
        m_mapConfig.put("uploadFile", m_uploadFile);
        m_mapConfig.put("editUserInfo", m_editUserInfo);
        m_mapConfig.put("sinaWeiboUserInfo", m_sinaWeiboUserInfo);
        m_mapConfig.put("roomUserCardUrl", m_roomUserCardUrl);
        m_mapConfig.put("latestUpdatedResingUrl", m_latestUpdatedResingUrl);
        m_mapConfig.put("getLoginUrl", m_getLoginUrl);
        m_mapConfig.put("QQAppId", m_QQAppId);
        m_mapConfig.put("GetUserSpaceInforUrl", m_GetUserSpaceInforUrl);
        // "userInfoUrl" is a separate key from "GetUserSpaceInforUrl" above, and each lookup
        // reaches only its own callback.
        m_mapConfig.put("userInfoUrl", mUserInfoUrl);
        m_mapConfig.put("GetUserPhotosUrl", m_GetUserPhotosUrl);
        m_mapConfig.put("GetDeleteUserPhotosUrl", m_GetDeleteUserPhotosUrl);
        m_mapConfig.put("GetUserSpaceCommentsUrl", m_GetUserSpaceCommentsUrl);
        m_mapConfig.put("GetUserSpaceSharesUrl", m_GetUserSpaceSharesUrl);
        m_mapConfig.put("GetUserSpacePraisesUrl", m_GetUserSpacePraisesUrl);
        m_mapConfig.put("GetUserPraisesUrl", m_GetUserPraisesUrl);
        // This key drops the field's "m" prefix, so "GetUserCommentUrl" maps to
        // mGetUserCommentUrl.
        m_mapConfig.put("GetUserCommentUrl", mGetUserCommentUrl);
        m_mapConfig.put("GetUserShareUrl", m_GetUserShareUrl);
        m_mapConfig.put("GetDeleteWorksUrl", m_GetDeleteWorksUrl);
        m_mapConfig.put("GetZoneVisitorsUrl", m_GetZoneVisitorsUrl);
        m_mapConfig.put("newVisitorsUrl", newVisitorsUrl);
        m_mapConfig.put("GetFollowingsUrl", m_GetFollowingsUrl);
        m_mapConfig.put("GetBlacklistUrl", m_GetBlacklistUrl);
        m_mapConfig.put("GetOperateBlacklistUrl", m_GetOperateBlacklistUrl);
        m_mapConfig.put("GetFollowsUrl", m_GetFollowsUrl);
        m_mapConfig.put("boxPhotos", m_boxPhotos);
        m_mapConfig.put("weixinQukuShareUrl", mWeixinQukuShareUrl);
        m_mapConfig.put("weixinWorkShareUrl", mWeixinWorkShareUrl);
        m_mapConfig.put("weixinAppId", m_weixinAppId);
        // The key and the field name differ here: "weixinAppSecret" holds m_weixinSecretKey.
        m_mapConfig.put("weixinAppSecret", m_weixinSecretKey);
        m_mapConfig.put("weixinAccessToken", m_weixinAccessToken);
        m_mapConfig.put("weixinUserInfo", m_getWeixinUserInfo);
        // The key is all lower case, "weixinscope". A lookup with "weixinScope" misses because
        // keys compare case-sensitively.
        m_mapConfig.put("weixinscope", m_weixinScope);
        m_mapConfig.put("blacklistContentUrl", m_blacklistContentUrl);
        m_mapConfig.put("GetVerifyCodeUrl", m_GetVerifyCodeUrl);
        // "GetAutoLoginUrl" holds mTokenLoginUrl, and the key gives no hint of the field name.
        m_mapConfig.put("GetAutoLoginUrl", mTokenLoginUrl);
        m_mapConfig.put("GetSendVerifyCodeUrl", m_GetSendVerifyCodeUrl);
        m_mapConfig.put("thirdLoginUrl", thirdLoginUrl);
        m_mapConfig.put("GetFinishRegistrationUrl", mGetFinishRegistrationUrl);
        // These three keys start with "get", while their fields carry other names:
        // m_SocialAttention4NetFriend, m_SocialFans4NetFriend and m_ReportSpace.
        m_mapConfig.put("getAttention4NetFriend", m_SocialAttention4NetFriend);
        m_mapConfig.put("getFans4NetFriend", m_SocialFans4NetFriend);
        m_mapConfig.put("getReportSpace", m_ReportSpace);
        m_mapConfig.put("getQueryStealthAccessUrl", getQueryStealthAccessUrl);
        m_mapConfig.put("FindVVFriendUrl", m_FindVVFriendUrl);
        m_mapConfig.put("songUrl", m_songUrl);
        m_mapConfig.put("MessageCommentUrl", m_MessageCommentUrl);
        m_mapConfig.put("ThirdFriend", m_ThirdFriend);
        m_mapConfig.put("VVFriends", m_VVFriends);
        m_mapConfig.put("FriendCircleDynamic", m_FriendCircleDynamic);
        m_mapConfig.put("CheckUpdate", m_CheckUpdate);
        m_mapConfig.put("CheckSoUpdate", m_CheckSoUpdate);
        // This key includes the field prefix, so the lookup string is "m_AppPath", not "AppPath".
        // The same holds for the other keys below that begin with "m_" or "m", such as
        // "m_myAchievement", "m_isVipUrl" and "mTopicDetailUrlInfo".
        m_mapConfig.put("m_AppPath", m_AppPath);
        m_mapConfig.put("ReportSet", m_ReportSet);
        m_mapConfig.put("workPraiseStateUrl", m_workPraiseStateUrl);
        m_mapConfig.put("UserPrivacySettings", m_UserPrivacySettings);
        m_mapConfig.put("school", m_school);
        m_mapConfig.put("singerNewTimeUrl", m_singerNewTimeUrl);
        m_mapConfig.put("cacheBitmapPath", m_cacheBitmapPath);
        m_mapConfig.put("loginIconPath", m_loginIconPath);
        m_mapConfig.put("mvboxKscPath", m_mvboxKscPath);
        m_mapConfig.put("nativeSongPath", m_nativeSongPath);
        m_mapConfig.put("readingSongPath", mReadingSongPath);
        m_mapConfig.put("singerPhotoPath", m_singerPhotoPath);
        m_mapConfig.put("getUpdateSongCoverStatusUrl", m_getUpdateSongCoverStatusUrl);
        m_mapConfig.put("recordVisitor", m_recordVisitor);
        // "SpacePlayTime" holds mSpacePlayTime. Likewise, "roomGift" and "nobleUrl" further down
        // drop the "m" of mRoomGift and mNobleUrl.
        m_mapConfig.put("SpacePlayTime", mSpacePlayTime);
        m_mapConfig.put("NewFunctionIntroduction", m_NewFunctionIntroduction);
        m_mapConfig.put("m_myAchievement", m_myAchievement);
        m_mapConfig.put("m_myVip", m_myVip);
        m_mapConfig.put("roomGift", mRoomGift);
        m_mapConfig.put("nobleUrl", mNobleUrl);
        m_mapConfig.put("RealNameAuth", m_RealNameAuth);
        m_mapConfig.put("violetAuthAnchorUrl", violetAuthAnchorUrl);
        m_mapConfig.put("UserAgrmnt", m_UserAgrmnt);
        m_mapConfig.put("m_RoomServiceProtocol", m_RoomServiceProtocol);
        m_mapConfig.put("ExchangeAgrmnt", m_ExchangeAgrmnt);
        m_mapConfig.put("HelpCenter", m_HelpCenter);
        m_mapConfig.put("MyAccount", mMyAccount);
        m_mapConfig.put("incomeYuebi", mIncomeYuebi);
        m_mapConfig.put("incomeNote", mIncomeNote);
        m_mapConfig.put("inAndOut", mInAndOut);
        // "TransferCodeState" holds m_TransCodeState; the key spells the word out in full.
        m_mapConfig.put("TransferCodeState", m_TransCodeState);
        m_mapConfig.put("crashPath", m_crashPath);
        m_mapConfig.put("nativeSynPath", m_nativeSynPath);
        m_mapConfig.put("playCountAdd", m_playCountAdd);
        m_mapConfig.put("collectionSongslist", m_collectionSongslist);
        m_mapConfig.put("delCollectionSongslist", m_delCollectionSongslist);
        m_mapConfig.put("commentDelete", m_commentDelete);
        m_mapConfig.put("userSendMessageUrl", m_userSendMessageUrl);
        m_mapConfig.put("userDynamicsUrl", m_userDynamicsUrl);
        m_mapConfig.put("userMessageUrlOld", m_userMessageUrlOld);
        m_mapConfig.put("userMessageUrlNew", m_userMessageUrlNew);
        m_mapConfig.put("tempPath", m_tempPath);
        m_mapConfig.put("exportWorkPath", m_exportWorkPath);
        m_mapConfig.put("recordPath", m_recordPath);
        m_mapConfig.put("recordStereoPcmName", m_recordStereoPcmName);
        m_mapConfig.put("recordMonoPcmName", m_recordMonoPcmName);
        m_mapConfig.put("accPcmName", m_accPcmName);
        m_mapConfig.put("origPcmName", m_origPcmName);
        m_mapConfig.put("stateUserLogInOut", m_stateUserLogInOut);
        m_mapConfig.put("stateAppUse", m_stateAppUse);
        m_mapConfig.put("spaceFlowersStanding", m_spaceFlowersStanding);
        m_mapConfig.put("recordFeedback", m_recordFeedback);
        m_mapConfig.put("userSendMsgs", mUserSendMsgs);
        m_mapConfig.put("musicLibCategoryRecInfo", m_musicLibCategoryRecInfo);
        m_mapConfig.put("assoSearchInfo", m_assoSearchInfo);
        // "getHuoDongIdInfo" holds m_getActivityIdInfo.
        m_mapConfig.put("getHuoDongIdInfo", m_getActivityIdInfo);
        m_mapConfig.put("headIconSpecification", m_HeadIconSpecification);
        m_mapConfig.put("maxExNoteNumSingle", m_MaxExNoteNumSingle);
        m_mapConfig.put("discoverFaceUrl", mDiscoverFaceUrl);
        m_mapConfig.put("discoverAreaUrl", mDiscoverAreaUrl);
        m_mapConfig.put("appRecommenPath", m_AppRecommenPath);
        m_mapConfig.put("singingSkill", m_SingingSkill);
        m_mapConfig.put("recordParam", m_recordParam);
        m_mapConfig.put("recordMVResolution", m_recordMVResolution);
        m_mapConfig.put("recordMVBlackList", m_recordMVBlackList);
        m_mapConfig.put("carefullyChorus", m_CarefullyChorus);
        // "resingerListData" holds m_resingListData. Key and field are spelled differently, so
        // search by the key string when tracing uses.
        m_mapConfig.put("resingerListData", m_resingListData);
        m_mapConfig.put("resingEveryPageNum", m_resingEveryPageNum);
        // "spaceAVVisitor" (singular) holds m_spaceAVVisitors, and "userExperience" two lines down
        // holds m_userExperienceLevel.
        m_mapConfig.put("spaceAVVisitor", m_spaceAVVisitors);
        m_mapConfig.put("addPlayerTo30", m_addPlayerTo30);
        m_mapConfig.put("userExperience", m_userExperienceLevel);
        // These room-list keys drop the "Url" suffix that their fields carry. For example,
        // "managementRoomList" holds m_manamgementRoomListUrl.
        m_mapConfig.put("visitedRoomList", m_visitedRoomListUrl);
        m_mapConfig.put("collectionRoomList", m_collectionRoomListUrl);
        m_mapConfig.put("managementRoomList", m_manamgementRoomListUrl);
        m_mapConfig.put("collectRoomUrl", m_collectRoomUrl);
        // The work-collection keys keep the "m_" prefix, while the matching room keys do not:
        // "m_collectWorkUrl" sits next to "collectRoomUrl".
        m_mapConfig.put("m_collectWorkUrl", m_collectWorkUrl);
        m_mapConfig.put("cancelCollectRoomUrl", m_cancelCollectRoomUrl);
        m_mapConfig.put("m_cancelCollectWorkUrl", m_cancelCollectWorkUrl);
        m_mapConfig.put("deleteVisitedRoomRecord", m_deleteVisitedRoomRecordUrl);
        m_mapConfig.put("roomShareUrl", m_roomShareUrl);
        m_mapConfig.put("activityFamilyUrl", mActivityFamilyUrl);
        //歌曲播放
        m_mapConfig.put("needSongToPlayerInCover", m_needSongToPlayerInCover);
        m_mapConfig.put("needSongToPlayerInMenu", m_needSongToPlayerInMenu);
        m_mapConfig.put("needSongCacheInPlayer", m_needSongCacheInPlayer);
        m_mapConfig.put("needSongCacheInMenu", m_needSongCacheInMenu);
        m_mapConfig.put("needSongOriginalInRecord", m_needSongOriginalInRecord);
        m_mapConfig.put("needSongOriginalInRoom", m_needSongOriginalInRoom);
        m_mapConfig.put("needSongOriginalInPlayer", m_needSongOriginalInPlayer);
        m_mapConfig.put("needSongShare", m_needSongShare);
        //能否播放
        m_mapConfig.put("mineCanPlay", m_mineCanPlay);
        m_mapConfig.put("netSongCanPlay", m_netSongCanPlay);
        // 创建联系人分组
        m_mapConfig.put("createLinkmanGroupUrl", m_CreateLinkmanGroupUrl);
        // 删除联系人分组
        m_mapConfig.put("deleteLinkmanGroupUrl", m_DeleteLinkmanGroupUrl);
        // 联系人分组查询
        m_mapConfig.put("searchLinkmanGroupUrl", m_SearchLinkmanGroupUrl);
        // 保存联系人分组成员的增删
        m_mapConfig.put("saveLinkmanGroupAddDeleteMemberUrl", m_SaveLinkmanGroupAddDeleteMemberUrl);
        // 联系人组成员查询
        m_mapConfig.put("searchLinkmanGroupMemberUrl", m_SearchLinkmanGroupMemberUrl);
        // 获取联系人组人数
        m_mapConfig.put("getLinkmanGroupNumberUrl", m_linkmanGroupNumberInfo);
        // 获取关注对象所属的组
        m_mapConfig.put("getAttentionBelongGroupUrl", m_AttentionBelongGroupInfo);
        // 修改关注对象所属的组
        m_mapConfig.put("changeAttentionBelongGroup", m_changeAttentionBelongGroup);
        m_mapConfig.put("getBindPhoneVertifyCode", m_getBindPhoneVertifyCode);
        m_mapConfig.put("getBindSecurityPhone", m_getBindSecurityPhone);
        m_mapConfig.put("sendOldVertifyCodeToSecurityPhone", m_sendOldVertifyCodeToSecurityPhone);
        m_mapConfig.put("matchOldSecurityPhone", m_matchOldSecurityPhone);
        m_mapConfig.put("reqVertifyCodeForModifyPsw", m_reqVertifyCodeForModifyPsw);
        m_mapConfig.put("validateVertifyCodeForModifyPsw", m_validateVertifyCodeForModifyPsw);
        m_mapConfig.put("newModifyPsw", m_newModifyPsw);
        // 收到的礼物
        m_mapConfig.put("receiveGiftUrl", receiveGiftUrl);
        // 礼物榜单
        m_mapConfig.put("giftRankUrl", giftRankUrl);
        // 房间分页
        m_mapConfig.put("curPage", m_CurPage);
        // This is registered together with "curPage" under the same heading. Its key is
        // "viewNumber", holding m_ViewNumber.
        m_mapConfig.put("viewNumber", m_ViewNumber);
        // 获取礼物列表和排行榜接口地址
        m_mapConfig.put("getGiftUrl", getGiftUrl);
        m_mapConfig.put("sendGiftUrl", sendGiftUrl);
        // 我的金币与阅币
        m_mapConfig.put("myGoldAndFlowerUrl", myGoldAndFlowerUrl);
        // 收支明细
        m_mapConfig.put("noteAndAmountUrl", noteAndAmountUrl);
        // 获取提现兑换列表
        m_mapConfig.put("exchangeListUrl", exchangeListUrl);
        // 提现兑换提交
        m_mapConfig.put("exchangeYueBiUrl", exchangeYueBiUrl);
        // 提现兑换的充值多少阅币价格
        m_mapConfig.put("calcuExchangeRateUrl", calcuExchangeRateUrl);
        // 绑定微信账号
        m_mapConfig.put("commitBindWXAuthInfoUrl", commitBindWXAuthInfoUrl);
        // 查看个人实名认证状态
        m_mapConfig.put("queryRealNameAuthUrl", queryRealNameAuthUrl);
        // 今日剩余多少钱(元)能提现
        m_mapConfig.put("todaySurplusMoneyUrl", todaySurplusMoneyUrl);
        // 提现消耗的阅币
        m_mapConfig.put("expendNoteUsedInCashUrl", expendNoteUsedInCashUrl);
        // 申请提现
        m_mapConfig.put("applyCashUrl", applyCashUrl);
        // 贡献榜
        m_mapConfig.put("workContributionUrl", workContributionUrl);
        m_mapConfig.put("workContributionDetailUrl", workContributionDetailUrl);
        // 充值列表
        m_mapConfig.put("recharrgeListUrl", recharrgeListUrl);
        // 充值下单
        m_mapConfig.put("appOrderUrl", appOrderUrl);
        // "m_isVipUrl" keeps the prefix, while "getIspUrl" on the next line adds a "get" prefix to
        // m_ispUrl.
        m_mapConfig.put("m_isVipUrl", m_isVipUrl);
        m_mapConfig.put("getIspUrl", m_ispUrl);
        // 个人贡献榜入口
        m_mapConfig.put("spaceContributionEnterUrl", spaceContributionEnterUrl);
        // 作品排行榜入口
        m_mapConfig.put("workContributionEnterUrl", workContributionEnterUrl);

        // 获取消息记录
        m_mapConfig.put("giftMessageListUrl", giftMessageListUrl);
        // "giftMessageListUrl" and "giftMessageListUrlNew" are two separate entries, and
        // registering one does not replace the other. The same applies to the other base/"New"
        // pairs, such as "redbagTake"/"redbagTakeNew" and "getRedbagStatus"/"getRedbagStatusNew",
        // and to "userMessageUrlOld"/"userMessageUrlNew".
        m_mapConfig.put("giftMessageListUrlNew", giftMessageListUrlNew);

        // 日志配置
        m_mapConfig.put("uploadLogConf", m_uploadLogConf);

        //黑名单列表
        m_mapConfig.put("phoneBlackList", phoneBlackList);

        //硬编码时使用的编码器
        m_mapConfig.put("mediaCodecEncoders",mediaCodecEncoders);


        //美颜配置
        m_mapConfig.put("beautyFace",beautyFace);

        //连麦配置
        m_mapConfig.put("connectmic",connectmic);

        //是否开启GPU美颜处理
        m_mapConfig.put("gpuBeautyFace",gpuBeautyFace);

        //相机帧率配置
        m_mapConfig.put("cameraFrameRateConfig",cameraFrameRateConfig);

        //硬编码是否需要和相机帧率一致
        m_mapConfig.put("mediaCodecFrameRateMustEqualWithCameraFrameRate",mediaCodecFrameRateMustEqualWithCameraFrameRate);

        //连麦功能黑名单
        m_mapConfig.put("connectMicBlackList",connectMicBlackList);

        //存放关注CSIM接口的ID
        m_mapConfig.put("familyCSIMId",familyCSIMId);

        //录屏FLV封装器列表
        m_mapConfig.put("screenrecordFlvMuxerList", screenrecordFlvMuxerList);

        // 分享下载链接接口
        m_mapConfig.put("shareFriendDownloadUrl", shareFriendDownloadUrl);
        // 在线好友
        m_mapConfig.put("onlineFriendUrl", onlineFriendUrl);
        // 推荐关注和批量关注
        m_mapConfig.put("recommendedAttentionUrl", recommendedAttentionUrl);
        m_mapConfig.put("batchAttentionUrl", batchAttentionUrl);
        // 喜欢评论
        m_mapConfig.put("getLikeCommentUrl", getLikeCommentUrl);
        //收录作品
        m_mapConfig.put("embodyWorkUrl", embodyWorkUrl);
        //音乐人
        m_mapConfig.put("musicianUrl", musicianUrl);
        //喜欢的用户列表
        m_mapConfig.put("getFavouriteUserUrl", getFavouriteUserUrl);
        //想要认证
        m_mapConfig.put("wantVerifyUrl", wantVerifyUrl);
        //编辑推荐列表
        m_mapConfig.put("findEditorRecommendation", findEditorRecommendation);
        //直播信息查询
        m_mapConfig.put("getLiveInfoByUserIdUrl", getLiveInfoByUserIdUrl);
        //专辑详情
        m_mapConfig.put("getAlbumsDetail", getAlbumsDetail);
        //歌手专辑列表
        m_mapConfig.put("getAlbumsBySingerId", getAlbumsBySingerId);
        //检测当前用户创建粉丝团的资格
        m_mapConfig.put("checkCreateQualify", checkCreateQualify);
        // 判断是否满足设置副团长条件接口
        m_mapConfig.put("validSetAssisantFamilyLeader", validSetAssisantFamilyLeader);
        //设置副团长
        m_mapConfig.put("setAssistantFamilyLeader", setAssistantFamilyLeader);
        //取消副团长
        m_mapConfig.put("cancelAssistantFamilyLeader", cancelAssistantFamilyLeader);
        //团长团员管理
        m_mapConfig.put("familyMemberManage", familyMemberManage);
        //粉丝团加入验证
        m_mapConfig.put("joinFamilyVerify", joinFamilyVerify);
        //查询粉丝团成员
        m_mapConfig.put("queryFamilyMembers", queryFamilyMembers);
        //周榜、总榜广场
        m_mapConfig.put("weekRankFamilySquareUrl", weekRankFamilySquareUrl);
        m_mapConfig.put("allRankFamilySquareUrl", allRankFamilySquareUrl);
        //查询我的粉丝团信息
        m_mapConfig.put("queryMyFamilyInfo", queryMyFamilyInfo);
        //查询申请加入粉丝团的人员列表
        m_mapConfig.put("queryApplyMembers", queryApplyMembers);
        //查询粉丝团成员个人信息
        m_mapConfig.put("queryFamilyMemberInfo", queryFamilyMemberInfo);
        //设置粉丝团成员标签
        m_mapConfig.put("setFamilyMemberLabel", setFamilyMemberLabel);
        //用户创建粉丝团接口
        m_mapConfig.put("getCreateFamilyUrl", getCreateFamilyUrl);
        //推荐关注粉丝团
        m_mapConfig.put("getFamilyRecommendTagUrl", getFamilyRecommendTagUrl);
        //获取粉丝团动态
        m_mapConfig.put("getFamilyDynamicUrl", getFamilyDynamicUrl);
        //获取粉丝团作品
        m_mapConfig.put("getFamilyWorksUrl", getFamilyWorksUrl);
        //设置投稿动态置顶
        m_mapConfig.put("getSetFamilyWorkStickUrl", getSetFamilyWorkStickUrl);
        //粉丝团财气榜
        m_mapConfig.put("getFamilyMoneyRankUrl", getFamilyMoneyRankUrl);
        //粉丝团人气榜
        m_mapConfig.put("getFamilyPopularRankUrl", getFamilyPopularRankUrl);
        //粉丝团歌神榜
        m_mapConfig.put("getFamilySingRankUrl", getFamilySingRankUrl);
        //定时更新粉丝团
        m_mapConfig.put("getFamilyUpdateUrl", getFamilyUpdateUrl);
        //检查当前我的粉丝团资格
        m_mapConfig.put("getCheckFamilyApplyQualify", getCheckFamilyApplyQualify);
        //申请加入粉丝团
        m_mapConfig.put("getApplyFamilyUrl", getApplyFamilyUrl);
        //粉丝团签到
        m_mapConfig.put("getFamilySignUrl", getFamilySignUrl);
        //获取粉丝团财富和荣誉
        m_mapConfig.put("queryFamilyAccount", queryFamilyAccount);
        //我的粉丝团日收支
        m_mapConfig.put("familyAllocate", familyAllocate);
        //取消申请粉丝团
        m_mapConfig.put("getCancelApplyFamily", getCancelApplyFamilyUrl);
        //取消创建粉丝团
        m_mapConfig.put("getCancelCreateFamilyUrl", getCancelCreateFamilyUrl);
        //退出粉丝团
        m_mapConfig.put("getQuitFamilyUrl", getQuitFamilyUrl);
        //粉丝团详细（升级需要的条件详情）
        m_mapConfig.put("getFamilyLevelDetailUrl", getFamilyLevelDetailUrl);
        //批量查询粉丝团信息
        m_mapConfig.put("getQueryFamilyUrl", getQueryFamilyUrl);
        //粉丝团升级是否展示前端界面
        m_mapConfig.put("getIsShowFamilyStatisUrl", getIsShowFamilyStatisUrl);
        //检查粉丝团能否解散接口
        m_mapConfig.put("getCheckDismissFamilyUrl", getCheckDismissFamilyUrl);
        //粉丝团解散
        m_mapConfig.put("getDismissFamilyUrl", getDismissFamilyUrl);
        //获取粉丝团钱包账户余额
        m_mapConfig.put("getFamilyAccountUrl", getFamilyAccountUrl);
        //获取粉丝团钱包收入详情
        m_mapConfig.put("getFamilyIncomeUrl", getFamilyIncomeUrl);
        //获取粉丝团钱包支出详情
        m_mapConfig.put("getFamilyExpendUrl", getFamilyExpendUrl);
        //申请房间认证接口
        m_mapConfig.put("applyFamilyRoomUrl", applyFamilyRoomUrl);
        //家族分享接口
        m_mapConfig.put("familyShareUrl", familyShareUrl);
        //家族钱包权限接口
        m_mapConfig.put("familyWalletUrl", familyWalletUrl);
        //家族主播认证接口
        m_mapConfig.put("familyAuthUrl", familyAuthUrl);
        //家族主播活动接口
        m_mapConfig.put("familyActApplyUrl", familyActApplyUrl);
        //钱包本次贡献接口
        m_mapConfig.put("thisTimeContributionUrl", thisTimeContributionUrl);
        // 录音音频的采样频率
        m_mapConfig.put("recordSamplingRateConf", mRecordSamplingRateConf);

        // 热门页下拉与上拉的拉流接口
        m_mapConfig.put("homePageHotDropDownListUrl", homePageHotDropDownListUrl);
        m_mapConfig.put("homePageHotPullUpListUrl", homePageHotPullUpListUrl);

        // 获取新朋友接口
        m_mapConfig.put("getLinkmanChangeUrl", getLinkmanChangeUrl);
        //获取活动页interface
        m_mapConfig.put("getActiviePageUrl", getActiviePageUrl);

        // This key keeps the "m_" prefix: "m_uploadStatisticsConfigUrl".
        m_mapConfig.put("m_uploadStatisticsConfigUrl", m_uploadStatisticsConfigUrl);
        //检查粉丝团成员搜索
        m_mapConfig.put("SearchFamilyMember", SearchFamilyMember);
        //检查粉丝团成员邀请
        m_mapConfig.put("InviteFamilyLeadSinger", InviteFamilyLeadSinger);
        //检查设置帅气领唱资格
        m_mapConfig.put("SetFamilyLeadSingerQualify", SetFamilyLeadSingerQualify);
        //取消帅气领唱
        m_mapConfig.put("FamilyLeadSingerCancle", FamilyLeadSingerCancle);
        // These four keys drop the "get" prefix of their fields. "FamilyHonorUrl" holds
        // getFamilyHonorUrl, and the three rank-page keys follow the same pattern.
        m_mapConfig.put("FamilyHonorUrl", getFamilyHonorUrl);
        m_mapConfig.put("FamilyMoneyRankPageUrl", getFamilyMoneyRankPageUrl);
        m_mapConfig.put("FamilyPopularRankPageUrl", getFamilyPopularRankPageUrl);
        m_mapConfig.put("FamilySingRankPageUrl", getFamilySingRankPageUrl);

        // 关注赛事
        m_mapConfig.put("focusMatchUrl",focusMatchUrl);
        // 取消关注赛事
        m_mapConfig.put("cancleFocusMatchUrl",cancleFocusMatchUrl);
        // 报名赛事
        m_mapConfig.put("joinMatchUrl",joinMatchUrl);
        // 获取相关赛事详情和相关赛事的主播信息
        m_mapConfig.put("matchDetailUrl",matchDetailUrl);
        //添加直播关注
        m_mapConfig.put("getLiveAttentionUrl", getLiveAttentionUrl);
        //赛事上传作品
        m_mapConfig.put("competitionEditPageUrl",getCompetitionEditPageUrl);
        //修改作品介绍
        m_mapConfig.put("modifyWorkDescUrl",getModifyWorkDescUrl);
        // 我的活动
        m_mapConfig.put("myMissionStatusUrl", getMyMissionStatusUrl);
        // 获取网络配置
        m_mapConfig.put("getNetConfigUrl", getNetConfigUrl);
        // 上传分享次数
        m_mapConfig.put("addSharedCounts", m_addSharedCounts);
        // 上报房间分享接口
        m_mapConfig.put("reportRoomShareUrl", mReportRoomShareUrl);
        // 获取验证码接口
        m_mapConfig.put("getVerificationCode", getVerificationCode);
        // 实名认证接口
        m_mapConfig.put("authentication", authentication);
        // 通过礼物ID获取礼物详情
        m_mapConfig.put("getGiftByIDUrl", getGiftByIDUrl);
        // 今日领取多少阅币的帮助说明
        m_mapConfig.put("getTodayReceiveMoneyHelpExplainUrl", getTodayReceiveMoneyHelpExplainUrl);

        //删除动态
        m_mapConfig.put("deleteDynamicUrl",deleteDynamicUrl);
        //删除伴奏
        m_mapConfig.put("deleteAccompanyUrl",deleteAccompanyUrl);
        //修改作品隐私（开放／仅自己）接口
        m_mapConfig.put("getModifyWorkPrivacyUrl", getModifyWorkPrivacyUrl);
        //置顶作品接口
        m_mapConfig.put("getToppingWorkUrl", getToppingWorkUrl);
        //取消置顶作品接口
        m_mapConfig.put("getUntoppingWorkUrl", getUntoppingWorkUrl);
        //个人作品列表
        m_mapConfig.put("spaceWorkInfoUrl", spaceWorkInfoUrl);
        //个人作品首页搜索
        m_mapConfig.put("searchSpaceWorkInfoUrl", searchSpaceWorkInfoUrl);
        //合唱作品列表
        m_mapConfig.put("spaceChorusListUrl", spaceChorusListUrl);
        //伴奏列表
        m_mapConfig.put("spaceAccompanyListUrl", spaceAccompanyListUrl);
        //文章列表
        m_mapConfig.put("spaceArticleListUrl", spaceArticleListUrl);

        //testin内容审核获取手机号接口
        m_mapConfig.put("testinGetMobileUrl", testinGetMobileUrl);

        m_mapConfig.put("getCheckServerStateUrl", getCheckServerStateUrl);

        // k房间首页接口
        m_mapConfig.put("getKRoomAttentionList", getKRoomAttentionList);
        m_mapConfig.put("getKRoomHotList", getKRoomHotList);
        m_mapConfig.put("getRoomShufflingFigureList", getRoomShufflingFigureList);
        m_mapConfig.put("getRoomShufflingFigureListNoneParams", getRoomShufflingFigureListNoneParams);
        m_mapConfig.put("queryKRoomInfoByUserIDUrl", queryKRoomInfoByUserIDUrl);
        m_mapConfig.put("queryKRoomOnlineUserList", queryKRoomOnlineUserList);
        m_mapConfig.put("searchKRoomUrl", searchKRoomUrl);
        m_mapConfig.put("getRoomUserFavoriteInfoUrl", getRoomUserFavoriteInfoUrl);
        m_mapConfig.put("addRoomUserFavoriteUrl", addRoomUserFavoriteUrl);
        m_mapConfig.put("cancelRoomUserFavoriteUrl", cancelRoomUserFavoriteUrl);

        //k房间定位接口
        m_mapConfig.put("myLocationUrl", myLocationUrl);
        // "recordShareRoomToOutSideUrl" holds mRecordShareRoomToOutSideUrl.
        m_mapConfig.put("recordShareRoomToOutSideUrl", mRecordShareRoomToOutSideUrl);

        m_mapConfig.put("getKRoomHotRank", getKRoomHotRank);

        m_mapConfig.put("getRoomCloseInfoUrl", getRoomCloseInfoUrl);

        //k房间排行榜接口
        m_mapConfig.put("getKMoneyTotalUrl", getKMoneyTotalUrl);
        m_mapConfig.put("getKSingLiveUrl", getKSingLiveUrl);
        m_mapConfig.put("getKMoneyLiveUrl", getKMoneyLiveUrl);

        m_mapConfig.put("getKSingDayUrl", getKSingDayUrl);
        m_mapConfig.put("getKMoneyDayUrl", getKMoneyDayUrl);
        m_mapConfig.put("getKSingTotalUrl", getKSingTotalUrl);

        m_mapConfig.put("getMoneyDetailUrl", getMoneyDetailUrl);
        m_mapConfig.put("getSingLiveDetailUrl", getSingLiveDetailUrl);
        m_mapConfig.put("getMoneyLiveDetailUrl", getMoneyLiveDetailUrl);
        m_mapConfig.put("getSingDayDetailUrl", getSingDayDetailUrl);
        m_mapConfig.put("getMoneyDayDetailUrl", getMoneyDayDetailUrl);
        m_mapConfig.put("getSingTDetailUrl", getSingTDetailUrl);

        //获取所有关键词行
        m_mapConfig.put("m_getRowPath", m_getRowPath);
        //获取所有分组内容,非关键词行
        m_mapConfig.put("m_getMetaDataPath", m_getMetaDataPath);
        //奖励列表
        m_mapConfig.put("m_ContributionListUrl", m_ContributionListUrl);
        // 获取拉新活动参数接口地址
        m_mapConfig.put("pullNewActivityUrl", pullNewActivityUrl);
        //邀请翻倍的信息情况
        m_mapConfig.put("inviteDetailUrl", inviteDetailUrl);
        // 获取省份列表
        m_mapConfig.put("allProvinceInfoUrl", allProvinceInfoUrl);
        // 根据ProvinceCode查询CityInfo信息
        m_mapConfig.put("cityInfoByProvinceUrl", cityInfoByProvinceUrl);
        // 推荐城市列表
        m_mapConfig.put("recommendCityInfoUrl", recommendCityInfoUrl);
        //主播pk时间设置
        m_mapConfig.put("anchorPKTimeUrl",anchorPKTimeUrl);
        m_mapConfig.put("setLiveAuthorInviteState",setLiveAuthorInviteState);
        m_mapConfig.put("getLiveAuthorInviteState",getLiveAuthorInviteState);

        // 最近作品url
        m_mapConfig.put("recentWorkUrl", recentWorkUrl);
        // 最近房间url
        m_mapConfig.put("recentRoomUrl", recentRoomUrl);
        // 最近直播url
        m_mapConfig.put("recentLiveUrl", recentLiveUrl);
        // 合并最近总播放量
        m_mapConfig.put("recentPlayTotalUrl", recentPlayTotalUrl);
        // 删除最近作品
        m_mapConfig.put("deleteRecentWorkUrl", deleteRecentWorkUrl);
        // 删除最近房间
        m_mapConfig.put("deleteRecentRoomUrl", deleteRecentRoomUrl);
        // 删除最近直播
        m_mapConfig.put("deleteRecentLiveUrl", deleteRecentLiveUrl);
        m_mapConfig.put("themeRoomVipUrl", themeRoomVipUrl);

        //获取语音直播间封面
        m_mapConfig.put("getVoiceLivePhotoUrl",getVoiceLivePhotoUrl);

        m_mapConfig.put("getConfInfoUrl", getConfInfoUrl);
        // "getConfInfoUrl" on the line above keeps its field name, but this key drops the "get":
        // "goodVoiceAuthUrl" holds getGoodVoiceAuthUrl.
        m_mapConfig.put("goodVoiceAuthUrl",getGoodVoiceAuthUrl);
        // 批量获取用户的挂件
        m_mapConfig.put("BatchUserPackPendantUrl", mBatchUserPackPendantUrl);
        // 活动弹窗展示
        m_mapConfig.put("ActivePopupShowUrlUrl", ActivePopupShowUrlUrl);
        // 获取家族成员直播和房间
        m_mapConfig.put("FamilyMemberLiveAndRoomUrl", FamilyMemberLiveAndRoomUrl);

        // 舰队接口
        m_mapConfig.put("GuardInfoUrl", GuardInfoUrl);
        m_mapConfig.put("GuardTotalRankUrl", GuardTotalRankUrl);
        m_mapConfig.put("GuardWeekRankUrl", GuardWeekRankUrl);

        // 话题
        m_mapConfig.put("GoodTopicListUrl", GoodTopicListUrl);
        m_mapConfig.put("GoodTopicViewCallUrl", GoodTopicViewCallUrl);
        m_mapConfig.put("TopicActivateUserListUrl", TopicActivateUserListUrl);
        m_mapConfig.put("TopicJoinUserListUrl", TopicJoinUserListUrl);

        //分类分享作品
        m_mapConfig.put("workAlbumShareUrl", workAlbumShareUrl);
        m_mapConfig.put("queryLastCreateWorkCollectionUrl", queryLastCreateWorkCollectionUrl);

        //根据群ID获取加密的群成员信息信息
        m_mapConfig.put("getGroupMemberInfoUrl", getGroupMemberInfoUrl);
        //根据群ID生成加密的群密码
        m_mapConfig.put("generateGroupPasswords", generateGroupPasswords);
        //根据群ID获取群成员列表
        m_mapConfig.put("getGroupMemberListUrl", getGroupMemberListUrl);
        //群详情
        m_mapConfig.put("getGroupInfoUrl", getGroupInfoUrl);
        m_mapConfig.put("getGroupInfoNewUrl", getGroupInfoNewUrl);

        //获取广告条详情
        m_mapConfig.put("getAdvertBarInfoUrl", getAdvertBarInfoUrl);
        //检查是否需要显示广告条
        m_mapConfig.put("checkAdvertBarUrl", checkAdvertBarUrl);
        //关闭广告条
        m_mapConfig.put("closeAdvertBarUrl", closeAdvertBarUrl);
        //设置房间进入权限
        m_mapConfig.put("setRoomAccessPermissionsUrl", setRoomAccessPermissionsUrl);

        //获取某人未加入的群列表
        m_mapConfig.put("getGroupInviteListUrl", getGroupInviteListUrl);
        //查验是否存在非法用户
        m_mapConfig.put("groupVerifyInvitedUrl", groupVerifyInvitedUrl);
        //设置群置顶
        m_mapConfig.put("setStickGroupUrl", setStickGroupUrl);
        //设置群消息免打扰
        m_mapConfig.put("setGroupNotDisturbUrl", setGroupNotDisturbUrl);
        //修改群公告
        m_mapConfig.put("modifyGroupAnnouncementUrl", modifyGroupAnnouncementUrl);
        //获取群管理员列表
        m_mapConfig.put("getGroupManagerUrl", getGroupManagerUrl);
        //修改群成员昵称
        m_mapConfig.put("modifyGroupMemberNicknameUrl", modifyGroupMemberNicknameUrl);
        //根据群ID退群
        m_mapConfig.put("exitGroupUrl", exitGroupUrl);
        //群主或管理员修改群昵称
        m_mapConfig.put("modifyGroupNicknameUrl", modifyGroupNicknameUrl);
        //设置群管理员
        m_mapConfig.put("setManagerUrl", setManagerUrl);
        //踢出群成员
        m_mapConfig.put("kickoutMemberUrl", kickoutMemberUrl);
        //修改群验证标识
        m_mapConfig.put("modifyGroupVerifyFlagUrl", modifyGroupVerifyFlagUrl);
        //根据userID列表获取群成员信息列表
        m_mapConfig.put("getGroupMemberByUserListUrl", getGroupMemberByUserListUrl);
        //根据群组ID打开歌房
        m_mapConfig.put("openGroupSongRoomUrl", openGroupSongRoomUrl);
        //根据群组ID关闭歌房
        m_mapConfig.put("closeGroupSongRoomUrl", closeGroupSongRoomUrl);
        //获取群聊、聊天室在线人数
        m_mapConfig.put("getRoomOnlineCountUrl", getRoomOnlineCountUrl);

        //获取自定义表情列表
        m_mapConfig.put("getCustomEmoticonListUrl", getCustomEmoticonListUrl);
        //添加自定义表情
        m_mapConfig.put("addCustomEmoticonUrl", addCustomEmoticonUrl);
        //删除自定义表情
        m_mapConfig.put("delCustomEmoticonUrl", delCustomEmoticonUrl);
        //移动自定义表情到首位
        m_mapConfig.put("moveEmoticonToTopUrl", moveEmoticonToTopUrl);
        //重新获取手机验证码InPhoneSend接口
        m_mapConfig.put("checkInPhoneSendCodeUrl", checkInPhoneSendCodeUrl);
        // 话题列表
        m_mapConfig.put("getTopicListUrl", getTopicListUrl);
        //获取话题推荐歌曲
        m_mapConfig.put("getTopicRecommandUrl", getTopicRecommandUrl);
        //话题伴奏
        m_mapConfig.put("topicAccompanyDataUrl", TopicAccompanyDataUrl);
        //话题详情
        m_mapConfig.put("mTopicDetailUrlInfo", mTopicDetailUrlInfo);
        //话题综合推荐
        m_mapConfig.put("mTopicRecommWorkUrlInfo", mTopicRecommWorkUrlInfo);
        //话题更多推荐
        m_mapConfig.put("mTopicRecommWorkMoreUrlInfo", mTopicRecommWorkMoreUrlInfo);
        //类型话题
        m_mapConfig.put("mTopicWithTypeUrlInfo", mTopicWithTypeUrlInfo);
        //活跃用户
        m_mapConfig.put("mTopicActiveUserUrlInfo", mTopicActiveUserUrlInfo);

        // "getActivityUrl" holds activityUrl. Here the key adds "get" rather than dropping it.
        m_mapConfig.put("getActivityUrl",activityUrl);
        m_mapConfig.put("MyMedalListUrl",MyMedalListUrl);

        // This key keeps the prefix, "m_MyMedalPageUrl", while "MyMedalListUrl" above has none.
        m_mapConfig.put("m_MyMedalPageUrl",m_MyMedalPageUrl);

        //投稿显示
        m_mapConfig.put("ContributeDisplayUrl",ContributeDisplayUrl);

        //投稿
        m_mapConfig.put("ContributeUrl",ContributeUrl);

        //投稿推广位
        m_mapConfig.put("ContributeRecommendUrl",ContributeRecommendUrl);

        m_mapConfig.put("familyArticleCanceTopUrl", familyArticleCanceTopUrl);
        m_mapConfig.put("FamilyMomentsTop", FamilyMomentsTop);

        // 周礼物券页面
        m_mapConfig.put("getWeekGiftVoucherPageUrl", getWeekGiftVoucherPageUrl);

        //创建一对一单聊群聊前判断能不能发送免费消息
        m_mapConfig.put("oneOnCreateGroupCheck",oneOnCreateGroupCheck);

        //添加联系人置顶
        m_mapConfig.put("stickUrl", stickUrl);
        m_mapConfig.put("unStickUrl", unStickUrl);
        //添加免打扰和取消免打扰
        m_mapConfig.put("addDNDUrl", addDNDUrl);
        m_mapConfig.put("cancelDND", cancelDND);
        // "addContactNoteUrl" holds mAddContactNoteUrl.
        m_mapConfig.put("addContactNoteUrl", mAddContactNoteUrl);

        m_mapConfig.put("getMessageSummary", getMessageSummary);
        m_mapConfig.put("getsticks", getsticks);
        m_mapConfig.put("clearMessageSummary", clearMessageSummary);
        m_mapConfig.put("getUnreadMSGCount", getUnreadMSGCount);
        // "revokeMessage" and "revokeMsg" (a few lines down) are distinct keys with separate
        // callbacks.
        m_mapConfig.put("revokeMessage", revokeMessage);
        //未领取红包的原因
        m_mapConfig.put("mRedPackageHelpUrl", mRedPackageHelpUrl);

        m_mapConfig.put("revokeMsg", revokeMsg);
        //家族文章列表
        m_mapConfig.put("familyArticleListUrl", familyArticleListUrl);

        //家族文章置顶
        m_mapConfig.put("familyArticleTopUrl", familyArticleTopUrl);
        //获取封面配置列表
        m_mapConfig.put("getCoverConfigInfoList",getCoverConfigInfoList);
        //删除指定动态
        m_mapConfig.put("DeleteMomentsUrl", DeleteMomentsUrl);
        //点赞接口
        m_mapConfig.put("DynamicPraiseUrl",DynamicPraiseUrl);
        //取消点赞接口
        m_mapConfig.put("CanceDynamicPraiseUrl",CanceDynamicPraiseUrl);
        //图文分享，视频转发给vv好友
        m_mapConfig.put("DynamicThirdShareUrl", DynamicThirdShareUrl);
        //图文分享点赞
        m_mapConfig.put("DynamicSharePraiseUrl",DynamicSharePraiseUrl);
        //取消图文分享点赞
        m_mapConfig.put("DynamicShareCancePraiseUrl",DynamicShareCancePraiseUrl);
        //分享加1次数
        m_mapConfig.put("DynamicShareUrl", DynamicShareUrl);

        m_mapConfig.put("TuwenPrivateUploadUrl", TuwenPrivateUploadUrl);

        //动态添加位置
        m_mapConfig.put("DynamicEditorLocUrl", DynamicEditorLocUrl);
        //跳转动态详情
        m_mapConfig.put("DynamicDetailUrl", DynamicDetailUrl);
        //跳转动态分享详情
        m_mapConfig.put("DynamicShareDetailUrl", DynamicShareDetailUrl);
        //直接输入动态评论
        m_mapConfig.put("DynamicCommentUrl", mDynamicCommentUrl);
        //动态分享页直接输入动态分享评论
        m_mapConfig.put("DynamicShareCommentUrl", mDynamicShareCommentUrl);
        //一级评论列表加载评论
        m_mapConfig.put("QueryDynamicCommentsUrl",QueryDynamicCommentsUrl);
        //图文分享加载评论
        m_mapConfig.put("QueryDynamicShareCommentsUrl",QueryDynamicShareCommentsUrl);
        //加载二级评论列表
        m_mapConfig.put("QueryDynamicSubCommentsUrl",QueryDynamicSubCommentsUrl);
        //图文分享评论加载
        m_mapConfig.put("QueryDynamicShareSubCommentsUrl",QueryDynamicShareSubCommentsUrl);
        //举报类型接口
        m_mapConfig.put("ReportTypeUrl", ReportTypeUrl);
        //举报详情接口
        m_mapConfig.put("ReportDetailUrl", ReportDetailUrl);
        //图文分享转发接口
        m_mapConfig.put("DynamicTuwenThridShareUrl", DynamicTuwenThridShareUrl);
        //删除指定动态评论
        m_mapConfig.put("DelDynamicCommentUrl", DelDynamicCommentUrl);
        //删除图文分享的评论
        m_mapConfig.put("DelDynamicShareCommentUrl", DelDynamicShareCommentUrl);
        //点赞动态评论
        m_mapConfig.put("PraiseDynamicCommentUrl",PraiseDynamicCommentUrl);
        //动态评论取消点赞接口
        m_mapConfig.put("PraiseCancelDynamicCommentUrl", PraiseCancelDynamicCommentUrl);
        //收到的评论
        m_mapConfig.put("mGetReceiverComment", mGetReceiverComment);
        //点赞图文分享评论
        m_mapConfig.put("PraiseDynamicShareCommentUrl", PraiseDynamicShareCommentUrl);
        //取消点赞图文分享评论
        m_mapConfig.put("PraiseCancelDynamicShareCommentUrl", PraiseCancelDynamicShareCommentUrl);
        //浏览动态详情页通知服务器接口
        m_mapConfig.put("DynamicDetailRecordVisitorUrl", DynamicDetailRecordVisitorUrl);

        //获取话题全列表ID
        m_mapConfig.put("getTopicFullListMenu", getTopicFullListMenu);
        // "getTopicFullListMenu" and "getTopicFullList" are separate entries, as are
        // "getTopicTypeListMenu" and "getTopicTypeList".
        m_mapConfig.put("getTopicFullList", getTopicFullList);
        //获取全站话题的类型和类型下的话题
        m_mapConfig.put("getTopicTypeListMenu", getTopicTypeListMenu);
        m_mapConfig.put("getTopicTypeList", getTopicTypeList);
        //话题推荐
        m_mapConfig.put("SquareTopicRecommendUrl", SquareTopicRecommendUrl);
        //话题广场推荐
        m_mapConfig.put("mSquareTopicUrl", mSquareTopicUrl);
        //热门智能视频和热门话题
        m_mapConfig.put("mSquareTopicSmartVideo", mSquareTopicSmartVideo);

        //话题搜索结果
        m_mapConfig.put("TopicSearchResultUrl", TopicSearchResultUrl);

        //发帖入门攻略
        m_mapConfig.put("DynamicEditorHowToHotUrl", dynamicEditorHowToHotUrl);
        // 文章分享到个人空间
        m_mapConfig.put("ShareArticleToMomentsUrl", ShareArticleToMomentsUrl);
        //作品提交H5
        m_mapConfig.put("SubmitWorksH5Url", SubmitWorksH5Url);

        // These two keys drop the "m" of mGetContactNoteList and mGetContactNoteListAll. The two
        // DND keys that follow match their field names.
        m_mapConfig.put("getContactNoteList", mGetContactNoteList);
        m_mapConfig.put("getContactNoteListAll", mGetContactNoteListAll);
        m_mapConfig.put("getDNDOpenList", getDNDOpenList);
        m_mapConfig.put("getDNDChangeList", getDNDChangeList);

        m_mapConfig.put("RegionList", RegionList);
        m_mapConfig.put("LocationRegion", LocationRegion);

        // 主播排行
        m_mapConfig.put("HomeTopRankNational", HomeTopRankNational); // 全国
        m_mapConfig.put("HomeTopRankArea", HomeTopRankArea); // 本地
        m_mapConfig.put("HomeTopRankNewcomer", HomeTopRankNewcomer); // 新人

        // 人气排行榜
        m_mapConfig.put("PoplarityRankDayUrl", PoplarityRankDayUrl);
        m_mapConfig.put("PoplarityRankWeekUrl", PoplarityRankWeekUrl);
        m_mapConfig.put("PoplarityRankMonthUrl", PoplarityRankMonthUrl);
        m_mapConfig.put("PoplarityRankTotalUrl", PoplarityRankTotalUrl);

        // 各地区人气榜
        m_mapConfig.put("PopularRegionRankUrl", PopularRegionRankUrl);

        // 发现页的作品看板
        m_mapConfig.put("workBoardUrl", workBoardUrl);
        // "workBoardUrl" and "displayPageWorkBoardUrl" are separate keys under the same heading.
        m_mapConfig.put("displayPageWorkBoardUrl", displayPageWorkBoardUrl);
        // 通过IP地址定位用户的位置
        m_mapConfig.put("locationByIpUrl", locationByIpUrl);
        // 试听抢唱列表url
        m_mapConfig.put("listenAvListUrl", listenAvListUrl);
        // 试听抢唱任务详情url
        m_mapConfig.put("listenTaskInfoUrl", listenTaskInfoUrl);
        // 上报试听抢唱单次试听时长url
        m_mapConfig.put("reportListenOneTimestUrl", reportListenOneTimestUrl);
        // 获取送礼标签助力值排榜单url
        m_mapConfig.put("giftAssistListUrl", giftAssistListUrl);
        // 领取红包(直播间)
        m_mapConfig.put("redbagTake", redbagTake);
        m_mapConfig.put("redbagTakeNew", redbagTakeNew);
        // 获取领取红包(直播间)
        m_mapConfig.put("getRedbagStatus", getRedbagStatus);
        m_mapConfig.put("getRedbagStatusNew", getRedbagStatusNew);
        //abtest 打标接口
        m_mapConfig.put("abTestTagsUrl",abTestTagsUrl);
        //获取v票和评论的评论
        m_mapConfig.put("vpianCommentDetailUrl", mVpCommentDetailUrl);
        //获取阿里accessKey
        m_mapConfig.put("getAliAccessKeyUrl", getAliAccessKeyUrl);
        //获取手机号
        m_mapConfig.put("getMobileResultUrl", getMobileResultUrl);
        //创建密码
        m_mapConfig.put("createPwdUrl", createPwdUrl);
        //换绑手机号
        m_mapConfig.put("reBindMobileUrl", reBindMobileUrl);
        //发送验证短信
        m_mapConfig.put("sendCode", sendCode);
        //绑定手机号
        m_mapConfig.put("bindPhone", bindPhone);
        //第三方登录一键绑定
        m_mapConfig.put("oneClickBindUrlForThirdpart", oneClickBindUrlForThirdpart);
        // "oneClickBindUrl" and "oneClickBindUrlForThirdpart" are separate keys, each with its own
        // callback.
        m_mapConfig.put("oneClickBindUrl", oneClickBindUrl);

        m_mapConfig.put("smartVideoSongTypeListUrl", smartVideoSongTypeListUrl);//获取智能视频歌曲类型列表
        m_mapConfig.put("smartVideoSongRecommandListUrl", smartVideoSongRecommandListUrl);//获取智能视频推荐歌曲列表
        m_mapConfig.put("smartVideoSongListByTypeUrl", smartVideoSongListByTypeUrl);//获取某个智能视频歌曲类型下的主要歌曲列表
        m_mapConfig.put("smartVideoSongByIDUrl", smartVideoSongByIDUrl);//获取智能视频歌曲详情
        m_mapConfig.put("setSmartVideoSongFavoriteUrl", setSmartVideoSongFavoriteUrl);//添加智能视频歌曲收藏
        m_mapConfig.put("cancelSmartVideoSongFavoriteUrl", cancelSmartVideoSongFavoriteUrl);//取消智能视频歌曲收藏
        m_mapConfig.put("smartVideoFavoriteListUrl", smartVideoFavoriteListUrl);//获取智能视频收藏歌曲列表
        m_mapConfig.put("getSVideoPropTypeListUrl", getSVideoPropTypeListUrl);//获取智能视频头饰类型列表
        m_mapConfig.put("getSVideoPropListUrl", getSVideoPropListUrl);//获取智能视频头饰列表
        m_mapConfig.put("getSVideoPropFavoriteUrl", getSVideoPropFavoriteUrl);//添加智能视频头饰收藏
        m_mapConfig.put("cancelSVideoPropFavoriteUrl", cancelSVideoPropFavoriteUrl);//取消智能视频头饰收藏
        m_mapConfig.put("getSVideoPropFavoriteListUrl", getSVideoPropFavoriteListUrl);//获取智能视频头饰收藏列表
        m_mapConfig.put("getSVideoStickerTypeListUrl", getSVideoStickerTypeListUrl);//获取智能视频贴纸类型列表
        m_mapConfig.put("getSVideoStickerListUrl", getSVideoStickerListUrl);//获取智能视频贴纸列表
        m_mapConfig.put("getSVideoMusicSearchSugUrl", getSVideoMusicSearchSugUrl);//获取智能视频配乐联想词
        m_mapConfig.put("getSVideoMusicSearchUrl", getSVideoMusicSearchUrl);//获取智能视频配乐推荐
        m_mapConfig.put("getSVideoCommentUrl", getSVideoCommentUrl);//评论-获取一级评论列表
        m_mapConfig.put("getChildSVideoCommentUrl", getChildSVideoCommentUrl);//获取二级评论列表
        m_mapConfig.put("getSVideoPostCommentUrl", getSVideoPostCommentUrl);//评论-发表评论
        m_mapConfig.put("getSVideoCommentDelUrl", getSVideoCommentDelUrl);//评论-删除评论
        m_mapConfig.put("getSVideoCommentPraiseUrl", getSVideoCommentPraiseUrl);//评论-添加评论的赞
        m_mapConfig.put("getSVideoCommentCancelPraiseUrl", getSVideoCommentCancelPraiseUrl);//评论-删除评论的赞
        m_mapConfig.put("setQualityUrl", setQualityUrl);// 判断是否达到录制源歌曲的条件
        // 使用话题添加浏览量接口
        m_mapConfig.put("addTopicBrowseCountUrl",addTopicBrowseCountUrl);
        m_mapConfig.put("filterLimitSongTopicId",filterLimitSongTopicId);

        //今日收益
        m_mapConfig.put("todayEarnings",goldEarningUrl);

        m_mapConfig.put("getSVideoMusicRankListUrl",getSVideoMusicRankListUrl);
        m_mapConfig.put("topicSearchUrl",topicSearchUrl);
    }

    private String getMvBoxDomainName() {
        return AppConfig.getInstance().getMvBoxDomain();
    }

    private String getWebDomainName() {
        return AppConfig.getInstance().getWebDomain();
    }

    private String get51VVDomainName() {
        return AppConfig.getInstance().get51VVDomain();
    }

    private String getClientProfilingDomainName() {
        return AppConfig.getInstance().getClientProfilingDomain();
    }

    private String getHeadUploadDomainName() {
        return AppConfig.getInstance().getHeadUploadDomain();
    }

    private String getUpgradeDomainName() {
        return AppConfig.getInstance().getUpgradeDomain();
    }

    private String getPcmDomainName() {
        return AppConfig.getInstance().getPcmDomain();
    }
    private String getGoldDomainName() {
        return AppConfig.getInstance().getGoldDomain();
    }
    private String getPDomainName() {
        return AppConfig.getInstance().getPDomain();
    }
    private String getIspLiveDomainName() {
        return AppConfig.getInstance().getIspLiveDomain();
    }
    private String getMusicBoxImageDomainName() {
        return AppConfig.getInstance().getMusicBoxImageDomain();
    }

    private String getTgInsDomainName() {
        return AppConfig.getInstance().getTgInsDomain();
    }

    private String getNetDomainName() {
        return AppConfig.getInstance().getNetDomain();
    }

    /**
     * The four parts fill the template by position and are joined onto the net domain.
     */
    private String getIspUrl(String part1, String part2, String part3, String part4) {
        return getNetDomainName() + m_ispUrl.format(part1, part2, part3, part4);
    }

    private String getReportCrashDomainName() {
        return AppConfig.getInstance().getReportCrashDomain();
    }

    // Appends a timestamp and a signature of the query string to the url.
    @SuppressLint("DefaultLocale")
    private String getEncryptionUrl(String url) {
        // With no '?' indexOf gives -1 and substring(0) is the whole url, so the entire string is
        // signed. Otherwise only the query after the first '?' is signed.
        int index = url.indexOf("?");
        String urlParams = url.substring(index + 1);

        // The same time value goes into the signature and into the t parameter. Reading the clock
        // twice would make them differ.
        long time = System.currentTimeMillis();
        String key = com.vv51.mvbox.net.NetManager.getInstance().getKey();
        String signature = SignatureUtils.sign(key, urlParams, time);
        return StringFormatUtil.format("%s&t=%d&k=%s", url, time, signature);
    }

    private long getFolderSize(File dir){
        long size = 0;
        if(dir.exists()){
            if(dir.isDirectory()){
                try {
                    File[] files = dir.listFiles();
                    // If listFiles returns null, the exception is caught and the size summed so
                    // far is returned. A missing path or a plain file passed as dir yields 0.
                    for(int i=0; i<files.length; i++){

                        if(files[i].isDirectory()){
                            // Subdirectories are summed recursively, so nested thumbnails count
                            // toward the total.
                            size += getFolderSize(files[i]);
                        }else{
                            size += files[i].length();
                        }
                    }
                } catch (Exception e) {
                    mLog.error(e);
                }
            }
        }
        return size;
    }

    // Returns "used/total" memory in kB, read from /proc/meminfo.
    private String getUsedMemoryValue(Context context) {
        String dir = "/proc/meminfo";
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(dir);
            br = new BufferedReader(fr, BufferUtils.getBufferSize());
            String memoryLine = br.readLine();
            int begin = memoryLine.indexOf("MemTotal:");
            String subMemoryLine = memoryLine.substring(begin);
            // Stripping every non-digit run turns "MemTotal:        3809032 kB" into "3809032".
            // Only the first line of the file is read, so MemTotal must come first.
            String memoryTotal = subMemoryLine.replaceAll("\\D+", "");
            long memory = Integer.parseInt(memoryTotal);
            // availMem is in bytes and /proc/meminfo in kB. For example, 3809032 kB total with
            // 1073741824 bytes available gives 3809032 - 1048576 = 2760456, returned as
            // "2760456/3809032".
            long availmemory = getAvailableMemory(context) / 1024;
            memory = memory - availmemory;
            return memory + "/" + memoryTotal;

        } catch (IOException e) {
            mLog.error(e);
        } finally {
            // Both readers are closed independently, so a failure closing one still lets the other
            // be closed.
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    mLog.error(e);
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    mLog.error(e);
                }
            }
        }
        return "unknown";
    }

    private static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    private long getPhotoThumbCacheSize() {
        File file = new File(AlbumPathUtils.getThumbDir());
        long thumbMediaSize = getFolderSize(file);
        return thumbMediaSize;
    }

    private long getVideoThumbCacheSize() {
        File file = new File(VideoUtils.getThumbDir());
        long thumbMediaSize = getFolderSize(file);
        return thumbMediaSize;
    }

    private void initHomeRecommendEntrances() {
        RankingDataTable.getInstance().clearEntrances();
        RankingDataTable.getInstance().loadEntrances();
    }

    private boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as foreground.
        if (appProcesses == null) {
            mLog.error("isBackground appProcesses == null");
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the first process named after the package decides. Only exactly
            // IMPORTANCE_BACKGROUND counts as background, and no matching process also means
            // foreground.
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    private void sendPendingMessage() {
        // At most one message 3 is queued at a time; repeated calls before it is handled add
        // nothing.
        if (!m_Handler.hasMessages(3)) {
            m_Handler.sendEmptyMessage(3);
        }

    }

    private String load() {
        // Returns "" when nothing has been saved yet.
        String confString = VVApplication.getApplicationLike().getSharedPreferences("conf", Context.MODE_PRIVATE).getString("vv_conf_data", "");
        return confString;
    }

    private void pullConf() {
        mLog.info("pullConf");
        // The order of these seven values must match the placeholders of m_confUrl, because
        // formatList fills them by position.
        List<Object> confParams = new ArrayList<Object>();
        confParams.add(HttpResponseChecker.getPlatform());
        confParams.add(HttpResponseChecker.getChannel());
        confParams.add("android");
        confParams.add(HttpResponseChecker.getDeviceId());
        confParams.add(HttpResponseChecker.getImei());
        confParams.add(HttpResponseChecker.getNetworkType(m_Context));
        confParams.add(StatInfoProvider.get(m_Context).getStatInfo());

        String getConfUrl = getMvBoxDomainName() + m_confUrl.formatList(confParams);

        new HttpRequest(true, true).request(getConfUrl, new HttpResponseListener() {

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                String confData = null;
                try {
                    if (HttpResultCallback.HttpDownloaderResult.eSuccessful == result) {
                        ContentBufferHelper contentBufferHelper = ContentBufferHelper.getInstance(m_Context);
                        ContentBufferHelper.BufferResult bufferResult = contentBufferHelper.getBuffer(response, false);
                        if (ContentBufferHelper.BufferResult.SUCCESS == bufferResult.getCode()) {
                            if (bufferResult.getParams().containsKey("configure")) {
                                JSONObject jsonConfigure = contentBufferHelper.getJsonObject(bufferResult.getParams(), "configure");
                                if (jsonConfigure != null) {
                                    JSONObject tempJsonObj = new JSONObject();

                                    // A missing section is only logged; the sections that are
                                    // present are still merged and saved.
                                    if (jsonConfigure.containsKey("Servers")) {
                                        transData(tempJsonObj, jsonConfigure.getJSONObject("Servers"));
                                    } else {
                                        mLog.error("json error, pull config Servers fail");
                                    }

                                    if (jsonConfigure.containsKey("weexNavWhiteList")) {
                                        JSONObject weexJsonObj = new JSONObject();
                                        // The white list is stored as a string under its own key,
                                        // not merged as an object like the other sections.
                                        weexJsonObj.put("weexNavWhiteList", jsonConfigure.getString("weexNavWhiteList"));
                                        transData(tempJsonObj, weexJsonObj);
                                    }

                                    if (jsonConfigure.containsKey("AndroidOther")) {
                                        transData(tempJsonObj, jsonConfigure.getJSONObject("AndroidOther"));
                                    } else {
                                        mLog.error("json error, pull config AndroidOther fail");
                                    }

                                    if (jsonConfigure.containsKey("Copyright")) {
                                        transData(tempJsonObj, jsonConfigure.getJSONObject("Copyright"));
                                    } else {
                                        mLog.error("json error, pull config Copyright fail");
                                    }
                                    if (jsonConfigure.containsKey("NewCopyright")) {
                                        transData(tempJsonObj, jsonConfigure.getJSONObject("NewCopyright"));
                                    } else {
                                        mLog.error("json error, pull config NewCopyright fail");
                                    }

                                    if (jsonConfigure.containsKey("Other")) {
                                        transData(tempJsonObj, jsonConfigure.getJSONObject("Other"));
                                    } else {
                                        mLog.error("json error, pull config Other fail");
                                    }

                                    mLog.info("pull conf success");
                                    // confData is set before save() runs, so the fresh data is
                                    // still applied and passed on even if saving throws.
                                    confData = tempJsonObj.toJSONString();
                                    save(confData);
                                } else {
                                    mLog.error("json error, configure == null");
                                }
                            } else {
                                mLog.error("json error, not configure");
                            }
                        } else {
                            mLog.error("json error, pull config fail");
                        }
                    } else {
                        mLog.error("pull conf fail");
                    }
                } catch (Exception e) {
                    mLog.logError(e, "pullConf");
                }
                // Every failure path above leaves confData null, so the copy cached by save() is
                // used instead; that copy is "" when nothing was ever saved, and setConfData still
                // runs with it.
                if (StringUtils.isEmpty(confData)) {
                    confData = load();
                }
                ConfImpl.this.setConfData(confData);

                // The social service receives the same data as this instance, including the cached
                // fallback.
                if (m_ServiceFactory != null) {
                    SocialServiceAdapter socialService = m_ServiceFactory.getServiceProvider(SocialServiceAdapter.class);
                    if (socialService != null) {
                        mLog.info("socialService conf_data");
                        socialService.setConfData("conf_data", confData);
                    }
                }
            }
        });

    }

    private void save(String confData) {
        mLog.debug("save");

        // An empty result is never written, so a failed pull cannot wipe the last good cached
        // configuration.
        if (StringUtils.isEmpty(confData)) {
            return;
        }

        // m_Context is filled lazily from the application; without it nothing is saved.
        if (m_Context == null) {
            m_Context = VVApplication.getApplicationLike().getApplication();
            if (m_Context == null) {
                return;
            }
        }

        // The file "conf" and key "vv_conf_data" must match load(). apply() writes asynchronously.
        SharedPreferences sharedPreferences = VVApplication.getApplicationLike().getSharedPreferences("conf", Context.MODE_PRIVATE);
        SharedPreferences.Editor shareEditor = sharedPreferences.edit();
        shareEditor.putString("vv_conf_data", confData);
        shareEditor.apply();
    }

    private void setLiveConfig() {
        // Live device settings are applied only when the phone black list has a non-empty value.
        if (phoneBlackList != null && !StringUtils.isEmpty(phoneBlackList.getValue())) {
            DeviceSettings.applyLiveConfig(this);
        }
    }

    private void setOnlineEnv(boolean isPublish) {
        mLog.info("setOnlineEnv:" + isPublish + "-->" + VVApplication.getApplicationLike());
        // Both branches below give the same empty values and the QQ app id; only the web paths
        // after them are fixed here.
        m_weixinAppId = new ConfigItem(VVApplication.getApplicationLike().getAppConfig().weixin.appId);
        m_weixinSecretKey = new ConfigItem(VVApplication.getApplicationLike().getAppConfig().weixin.secretKey);
        if (!isPublish) {
            m_uploadLogConf = new ConfigItem("");
            phoneBlackList = new ConfigItem("");
            beautyFace = new ConfigItem("");
            connectmic = new ConfigItem("");
            gpuBeautyFace = new ConfigItem("");
            cameraFrameRateConfig = new ConfigItem("");
            mediaCodecFrameRateMustEqualWithCameraFrameRate = new ConfigItem("");
            connectMicBlackList = new ConfigItem("");
            familyCSIMId = new ConfigItem("");
            screenrecordFlvMuxerList = new ConfigItem("");
            mediaCodecEncoders = new ConfigItem("");
            m_QQAppId = new ConfigItem(VVApplication.getApplicationLike().getAppConfig().qq.appId);
        } else {
            m_uploadLogConf = new ConfigItem("");
            phoneBlackList = new ConfigItem("");
            beautyFace = new ConfigItem("");
            connectmic = new ConfigItem("");
            gpuBeautyFace = new ConfigItem("");
            cameraFrameRateConfig = new ConfigItem("");
            mediaCodecFrameRateMustEqualWithCameraFrameRate = new ConfigItem("");
            screenrecordFlvMuxerList = new ConfigItem("");
            connectMicBlackList = new ConfigItem("");
            familyCSIMId = new ConfigItem("");
            mediaCodecEncoders = new ConfigItem("");
            m_QQAppId = new ConfigItem(VVApplication.getApplicationLike().getAppConfig().qq.appId);
        }
        // These are relative paths; a domain is prepended where they are used.
        musicianUrl = new ConfigItem("wx/m/musican/dist/html/index.html?nosharebtn=1");
        wantVerifyUrl = new ConfigItem("wx/m/www/vvmusic/jingxuan/v_attestation2.html");
        getFavouriteUserUrl = new ConfigItem("webpage_reds/reds/index.html");
        mWeixinQukuShareUrl = new ConfigItem("wx/qk/%s/%s?shareUserId=%d", 3);
        mWeixinWorkShareUrl = new ConfigItem("wx/zp/%s", 3);
        m_roomShareUrl = new ConfigItem("wx/room/%s", 3);
        mActivityFamilyUrl = new ConfigItem("wx/jh/%d", 3);
    }

    private void setUploadConfig() {
        mLogManager.upload(m_Context, m_uploadLogConf, mLogManagerCallBack);
    }

    private void unAppRunningInfoSub() {
        // Clearing the reference makes repeated calls harmless. The flag is reset even when there
        // was no subscription.
        if (mAppRunningInfoSub != null) {
            mAppRunningInfoSub.unsubscribe();
            mAppRunningInfoSub = null;
        }
        mIsAppRunningInfo = false;
    }

    private void setRecordSamplingRateConfig() {
        mLog.info("setRecordSamplingRateConfig");
        if (m_Context == null) {
            m_Context = VVApplication.getApplicationLike().getApplication();
            if (m_Context == null) {
                return;
            }
        }

        boolean apply = false;
        // The file is reread across processes.
        SharedPreferences sharedPreferences = VVApplication.getApplicationLike().getSharedPreferences("conf_record_sample", Context.MODE_MULTI_PROCESS);

        if (mRecordSamplingRateConf != null) {
            String conf = mRecordSamplingRateConf.getValue();
            mLog.logFormat("setRecordSamplingRateConfig conf = %s", conf);
            if (!StringUtils.isEmpty(conf)) {
                JSONObject allJsonObj = null;
                try {
                    allJsonObj = JSON.parseObject(conf);
                } catch (Exception e) {
                    mLog.error(e);
                }
                if (allJsonObj != null) {
                    String curModel = HttpResponseChecker.getModelKey();
                    String curVersion = HttpResponseChecker.getVersionKey();
                    // The conf is keyed by model, then by version, for example
                    // {"M1":{"V2":{"SampleRate":44100,"FrameBuffer":1024}}}. Only an exact match
                    // on both keys is used.
                    if (allJsonObj.containsKey(curModel)) {
                        JSONObject allModelJsonObj = allJsonObj.getJSONObject(curModel);
                        if (allModelJsonObj != null && allModelJsonObj.containsKey(curVersion)) {
                            JSONObject curConf = allModelJsonObj.getJSONObject(curVersion);
                            if (curConf != null) {
                                if (curConf.containsKey("SampleRate") && curConf.containsKey("FrameBuffer")) {
                                    // Both keys are known to exist here, but getIntValue yields 0
                                    // when a value is JSON null.
                                    int sampleRate = curConf.getIntValue("SampleRate");
                                    int frameBuffer = curConf.getIntValue("FrameBuffer");
                                    SharedPreferences.Editor shareEditor = sharedPreferences.edit();
                                    shareEditor.putInt("SampleRate", sampleRate);
                                    shareEditor.putInt("FrameBuffer", frameBuffer);
                                    shareEditor.putBoolean("Enable", true);
                                    shareEditor.apply();
                                    apply = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        // If the conf is missing, unparsable, or has no entry for this model and version with both
        // keys, the whole file is cleared, so an override from an earlier configuration never
        // outlives it.
        if (!apply) {
            sharedPreferences.edit().clear().apply();
        }
    }

	/**
	 * This is a shallow, key-by-key copy into jsonObject1 that overwrites existing keys.
	 * jsonObject2 must not be null; inside pullConf a null section ends up in its catch block and
	 * the cache is used.
	 */
	private void transData(JSONObject jsonObject1, JSONObject jsonObject2) {
        Set<Map.Entry<String, Object>> entrySet = jsonObject2.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            jsonObject1.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public boolean IsUploadKRoomAVLog() {
        return mLogManager.isUploadKRoomAVLog();
    }

    @Override
    public String UpdateOpenGroupInfoUrl(long userId, Integer type, String name, String desc, String icon, String notice) {
        return getMvBoxDomainName() + UpdateOpenGroupInfo.format(userId, type, name, desc, icon, notice);
    }

    @Override
    public String addCommentInCollectionUrl(Long collectionid, String commenttext, Long replyto, long TryId, long targetId, DynamicCommentArgs dynamicCommentArgs) {
        // Nine values fill the template by position: four arguments, then four fields of
        // dynamicCommentArgs, which must not be null.
        return getMvBoxDomainName() + mAddCommentInCollectionUrl.format(collectionid, commenttext, replyto, TryId, targetId, dynamicCommentArgs.getUserId(), dynamicCommentArgs.getTargetId(), dynamicCommentArgs.getType(), dynamicCommentArgs.getCommentType());
    }

    @Override
    public String addContactNote(String targetId, String contactNote) {
        return getMvBoxDomainName() + mAddContactNoteUrl.format(targetId , contactNote);
    }

    @Override
    public String addCustomEmoticon(String commenttext, String replyto) {
        return getMvBoxDomainName() + addCustomEmoticonUrl.format(commenttext, replyto);
    }

    @Override
    public String addDND(String addDND) {
        return getMvBoxDomainName()+addDNDUrl.format(addDND);
    }

    @Override
    public String addDrawPicCollect(int drawPicId, int draw) {
        return getMvBoxDomainName() + addDrawPicCollect.format(drawPicId, draw);
    }

    @Override
    public String addFansGroupMemberForClientUrl(long userId, long groupId) {
        return getMvBoxDomainName() + mAddFansGroupMemberForClientUrl.format(userId, groupId);
    }

    @Override
    public String addLiveSongList(long roomId, String songId) {
        return getMvBoxDomainName() + mAddLiveSongList.format(roomId, songId);
    }

    @Override
    public String addNameless(List<String> songIds) {
        return getMvBoxDomainName() + addNameless.format(StringUtils.join(songIds));
    }

    @Override
    public String addRoomUserFavoriteUrl(List<Object> confParams) {
        // confParams must list values in the order the template expects.
        return getMvBoxDomainName() + addRoomUserFavoriteUrl.formatList(confParams);
    }

    @Override
    public String addSVideoDrawPicCollect(int smartPicId, int draw) {
        return getMvBoxDomainName() + smartVideoAddDrawPicCollect.format(smartPicId,draw);
    }

    @Override
    public String addSpecialFollowUrl(long targetId) {
        return getMvBoxDomainName() + addSpecialFollowUrl.format(targetId);
    }

    @Override
    public String addTopicBrowseCount(long topicId) {
        return getMvBoxDomainName() + addTopicBrowseCountUrl.format(topicId);
    }

    @Override
    public String albumCallbackCount(long remixId, int draw) {
        return getMvBoxDomainName()+albumCallbackCountUrl.format(remixId, draw);
    }

    @Override
    public String applyForJoinGroup(long userId,long groupId,long userId2) {
        return getMvBoxDomainName() + applyForJoinGroup.format(userId,groupId,userId2);
    }

    @Override
    public String applyForJoinOpenGroupUrl(long userId) {
        return getMvBoxDomainName()+JoinGroupUrl.format(userId);
    }

    @Override
    public String audioTurnTextUrl(String userId, String
            songId, String folder, int position) {
        return getMvBoxDomainName() + audioTurnTextdUrl.format(userId, songId, folder, position);
    }

    @Override
    public String authWebUrl() {
        // This template takes no arguments and is appended as is.
        return getMvBoxDomainName() + mAuthWebUrl.getValue();
    }

    @Override
    public String authentication(String redirectUrl,String token,String sessionId,String state) {
        return getMvBoxDomainName() + authentication.format(redirectUrl,token,sessionId,state);
    }

    @Override
    public String batchCancelCollect(String strArgs) {
        return getMvBoxDomainName()+ mBatchCancelCollectUrl.format(strArgs);
    }

    @Override
    public String batchGetUserInfosUrl(long userId, List<Long> batchUserIds) {
        // A new template is built on each call. The user id fills %s, and the id list goes in
        // through formatLists.
        ConfigItem mBatchUinfosUrl = new ConfigItem("musicuser/userinfo/batchGetUserInfos/%s.htm?parameter={userIds}", 3);
        return getMvBoxDomainName() + mBatchUinfosUrl.formatWithPath(Arrays.asList(new Object[]{userId}), batchUserIds);
    }

    @Override
    public String bindMobileBySmsCodeUrl(String userid, String phone, String code) {
        return getMvBoxDomainName() + bindMobileBySmsCodeUrl.format(userid, phone, code);
    }

    @Override
    public String bindPhone(String userId, String targetId, String type) {
        return getMvBoxDomainName() + bindPhone.format(userId, targetId, type);
    }

    @Override
    public String blockUserUrl(long userId, long blockUid) {
        return getMvBoxDomainName() + mBlockUserInfo.format(userId, blockUid);
    }

    @Override
    public String cancelApplyChangePhone() {
        return getMvBoxDomainName() + mCancelApplyChangePhone.getValue();
    }

	@Override
	public String cancelAssistantFamilyLeader(List<Object> list) {//取消家族的助理权限
		return getMvBoxDomainName()+cancelAssistantFamilyLeader.formatList(list);
	}

	@Override
	public String cancelDND(String DNDId) {//取消勿扰
		return getMvBoxDomainName()+cancelDND.format(DNDId);
	}

	/**
	 * Carries the same comment as cancelTopFamilyMoments but uses its own template with (id,
	 * familyId). The other method takes community id first. Keep each argument order matched to
	 * its own template.
	 */
	@Override
	public String cancelFamilyMomentsTop(long id, long familyId) {//取消家族说说的置顶
		return getMvBoxDomainName()+cancelFamilyMomentsTopUrl.format(id,familyId);
	}

	@Override
	public String cancelRoomUserFavoriteUrl(List<Object> list) {//取消房间用户收藏房间
		return getMvBoxDomainName()+cancelRoomUserFavoriteUrl.formatList(list);
	}

	@Override
	public String cancelSVideoDrawPicCollect(int workId, int type) {//取消小视频保存图片
		return getMvBoxDomainName()+smartVideoCancelDrawPicCollect.format(workId, type);
	}

	/**
	 * This one goes to getTgInsDomainName() instead of the main domain.
	 */
	@Override
	public String cancelSelectFavoriteList() {//取消保存歌单
		return getTgInsDomainName()+mCancelSelectFavoriteList.getValue();
	}

	/**
	 * Argument order is communityId then momentId, the reverse pairing of cancelFamilyMomentsTop.
	 */
	@Override
	public String cancelTopFamilyMoments(long communityId, long momentId) {//取消家族说说的置顶
		return getMvBoxDomainName()+cancelTopFamilyMoments.format(communityId, momentId);
	}

	@Override
	public String cancleFocusMatch(List<Object> list) {
		return getMvBoxDomainName()+cancleFocusMatchUrl.formatList(list);
	}

	@Override
	public String getAddSharedCounts(List<Object> params) {//添加作品被分享次数
		return getMvBoxDomainName()+m_addSharedCounts.formatList(params);
	}

	@Override
	public String getAddSharedCountsForWorkCollection(List<Object> params) {
		return getMvBoxDomainName()+mAddSharedCountsForWorkCollectionUrl.formatList(params);
	}

	@Override
	public String getABTestTagsUrl()
	{
		return getMvBoxDomainName()+abTestTagsUrl.getValue();
	}
	
	@Override
	public String getActiviePageUrl()
	{
		return getMvBoxDomainName()+getActiviePageUrl.getValue();
	}

	@Override
	public String getAllRankFamilySquareUrl(List<Object> params) {//热门家族全部排行

		return getMvBoxDomainName()+allRankFamilySquareUrl.formatList(params);
	}

	/**
	 * Rooted at Environment's external storage directory, not at m_sdcardRootPath as
	 * getAppRecommenPath() is, so the two paths part ways if those roots differ. With a storage
	 * directory of /storage/emulated/0, a root path "box" and an export path "export", the result
	 * is "/storage/emulated/0/box/export".
	 */
	@Override
	public String getAbsoluteExportWorkPath()
	{
		return Environment.getExternalStorageDirectory()+"/"+ m_mvboxRootPath.getValue() +"/"+ m_exportWorkPath.getValue();
	}
	
	/**
	 * Built from the configured sdcard root rather than from Environment, joined with "/" and with
	 * no trailing separator.
	 */
	@Override
	public String getAppRecommenPath(){ return m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue() + "/" + m_AppRecommenPath.getValue(); }
	
	@Override
	public String getAVZoonPic(List<Object> params)
	{
		return getMvBoxDomainName()+m_avZoonPic.formatList(params);
	}
	
	@Override
	public String getAddPlayTimesTo30s(List<Object> params)
	{
		return getMvBoxDomainName()+m_addPlayerTo30.formatList(params);
	}
    
    /**
     * Shares m_getActivityIdInfo with getActivityInfoUrl(String). This one fills the template from
     * a list, the other from one string, so both must agree with the same placeholders.
     */
    @Override
    public String getActivityInfo(List<Object> params)
    {
    	return getMvBoxDomainName()+m_getActivityIdInfo.formatList(params);
    } 
    
    @Override
    public String getActivityInfoUrl(String params)
    {
    	return getMvBoxDomainName()+m_getActivityIdInfo.format(params);
    } 
    
    @Override
    public String getActivityUrl()
    {
    	return getMvBoxDomainName()+mActivityUrl.getValue();
    } 
	
	/**
	 * Returns the stored token as is. The field starts as an empty string rather than null.
	 */
	@Override
	public String getAliyunDeviceToken() {
		return this.mAliyunDeviceToken;
	}
	
	@Override
	public String getApplyFamilyUrl(List<Object> params)
	{
		return getMvBoxDomainName()+getApplyFamilyUrl.formatList(params);
	}

	@Override
	public String getAppProvinceInfoUrl()
	{
		return getMvBoxDomainName()+allProvinceInfoUrl.getValue();
	}
	
	@Override
	public String getAccPcmName()
	{
		return m_accPcmName.getValue();
	}
	
	@Override
	public String getAccTempPcmName()
	{
		return mAccTempPcmName.getValue();
	}

	@Override
	public String getApplyCashUrl(List<Object> params) {
		return getMvBoxDomainName()+applyCashUrl.formatList(params);
	}

	@Override
	public String getAppName()
	{
        return this.m_appName.getValue();
	}

	@Override
	public String getAppPath()
	{
		return m_AppPath.getValue();
	}


	@Override
	public String exchageYueBiUrl(List<Object> params) {//月币兑换接口
		return getMvBoxDomainName()+exchangeYueBiUrl.formatList(params);
	}

	@Override
	public String getAppOrderUrl(List<Object> params) {

		return getMvBoxDomainName()+appOrderUrl.formatList(params);
	}

	@Override
	public String getAppOrderOtherUrl(List<Object> params) {
		return getMvBoxDomainName()+appOrderOtherUrl.formatList(params);
	}


	@Override
	public String getAddFollowRecommendUser(String userID, String toUserID)
	{
		return getMvBoxDomainName()+mAddFollowRecommendUserUrl.format(userID,toUserID);
	}
	@Override
	public String getAddSongslistPlayCountUrl(List<Object> params)
	{
		return getMvBoxDomainName()+m_playCountAdd.formatList(params);
	}
	@Override
	public String getActivityFamilyUrl(long familyId)
	{
		return getMvBoxDomainName()+mActivityFamilyUrl.format(familyId);
	}

	@Override
	public String getAlbumsBySingerId(List<Object> params) {
		return getMvBoxDomainName()+getAlbumsBySingerId.formatList(params);
	}

	@Override
	public String getAlbumDetail(List<Object> params) {
		return getMvBoxDomainName()+getAlbumsDetail.formatList(params);
	}

	/**
	 * The ids are joined by StringUtils.join into one string that fills a single template slot.
	 */
	@Override
	public String getAddStealthAccessUrl(List<String> params) {//添加家族隐藏访问权限
		return getMvBoxDomainName()+getAddStealthAccessUrl.format(StringUtils.join(params));
	}
	/**
	 * Sends the ids as one bracketed, comma-separated list in a single template slot. For [12, 34,
	 * 56] the slot receives "[12,34,56]", one id gives "[12]", and an empty list gives "[]". A
	 * null list throws before any URL is built.
	 */
	@Override
	public String createGroup(List<Long> params) {//创建群组
		//拼成集合发出去
		StringBuilder stringBuilder=new StringBuilder("[");
		for(int i=0;i<params.size();i++){
			// Only the last element goes without a trailing comma. With a single element that
			// element is also the last, so both branches append it the same way.
			if(params.size()!=1&&i!=params.size()-1){
				stringBuilder.append(params.get(i));
				stringBuilder.append(",");
			}else{
				stringBuilder.append(params.get(i));
			}
		}
		stringBuilder.append("]");
		return getMvBoxDomainName()+createGroup.format(stringBuilder.toString());
	}

	@Override
	public String generateGroupCommand(long targetId, String userDescription) {
		return getMvBoxDomainName()+generateGroupPasswords.format(targetId,userDescription);
	}

	@Override
	public String getAdvertBarInfo(long groupId)//广告标
	{
		return getMvBoxDomainName()+getAdvertBarInfoUrl.format(groupId);
	}

	@Override
	public String checkAdvertBar(long groupId, long advertId) {//查询广告
		return getMvBoxDomainName()+checkAdvertBarUrl.format(groupId,advertId);
	}
	@Override
	public String closeAdvertBar(long groupId, long advertId) {//关闭广告
		return getMvBoxDomainName()+closeAdvertBarUrl.format(groupId,advertId);
	}

	@Override
	public String getAddCustomTagUrl(String userId, int id) {
		return getMvBoxDomainName()+getAddCustomTagUrl.format(userId,id);
	}

	@Override
	public String closeGroupSongRoom(long targetId) {
		return getMvBoxDomainName()+closeGroupSongRoomUrl.format(targetId);
	}

	@Override
	public String delCustomEmoticon(List<Long> params) {
		return getMvBoxDomainName()+delCustomEmoticonUrl.format(params);
	}

	@Override
	public String collectSongListUrl(int songKey, int type) {
		return getMvBoxDomainName()+mCollectSongListUrl.format(songKey,type);
	}

	/**
	 * albumId fills the first slot, and the work ids, joined into one string, fill the second.
	 */
	@Override public String getAddAlbumWorksUrl(Long albumId, ArrayList<String> workIds) {
		return getMvBoxDomainName()+addAlbumWorksUrl.format(albumId, StringUtils.join(workIds));
	}

	@Override
	public String getAliToken() {
		return getMvBoxDomainName()+mGetAliToken.getValue();
	}

	@Override
	public String getAliResult(String userId) {
		return getMvBoxDomainName()+mGetAliResult.format(userId);
	}

	@Override
	public String getActivePopupShowUrl(String lastRequestTime) {
		return getMvBoxDomainName()+ActivePopupShowUrlUrl.format(lastRequestTime);
	}

	@Override
	public String familyActivityTop(long familyId,int type) {
		return getMvBoxDomainName()+mFamilyActivityTop.format(familyId,type);
	}

	@Override
	public String getAlbumSquareTabListUrl() {
		return getMvBoxDomainName()+albumSquareTabListUrl.getValue();
	}
	@Override
	public String clearMessageSummary(long userId,long targetId) {
		return getMvBoxDomainName()+clearMessageSummary.format(userId,targetId);
	}

	/**
	 * Three positional values in the order id, privacy, withexpired.
	 */
	@Override
	public String getAlbumSquareTabDetailListUrl(long id, int privacy, int withexpired) {
		return getMvBoxDomainName()+albumSquareTabDetailListUrl.format(id,privacy,withexpired);
	}

	@Override
	public String getAnalysisTaskStateUrl(long taskId) {
		return getMvBoxDomainName()+GetAnalysisTaskState.format(taskId);
	}

	@Override
	public String deleteMomentsOnly(long userId, long id) {//删除说说
		return getMvBoxDomainName()+deleteMomentsOnly.format(userId,id);
	}
	
	/**
	 * Fills getAddWorkToWorkCollectionUrl with two strings. The New variant below uses a different
	 * template.
	 */
	@Override //添加作品到收藏
	public String getAddWorkToWorkCollection(String id, String workIds) {
		return getMvBoxDomainName()+getAddWorkToWorkCollectionUrl.format(id,workIds);
	}

	/**
	 * Arguments go in the order workId, id, userId. Swapping them still compiles because the
	 * template takes them positionally.
	 */
	@Override
	public String getAddWorkToWorkCollectionNew(long workId, String id, int userId) {
		return getMvBoxDomainName()+mAddToCollectionIdUrlNew.format(workId,id,userId);
	}

	@Override
	public String getAliAccessKeyUrl() {
		return getMvBoxDomainName()+getAliAccessKeyUrl.getValue();
	}

	@Override
	public String getAliAuthInfoUrl() {
		return getMvBoxDomainName() + mAliAuthInfoUrl.getValue();
	}

	@Override
	public String cleanNoticePoint(int type) {
		return getMvBoxDomainName()+cleanNoticePoint.format(type);
	}

	@Override
	public String checkSVideoStatusUrl(long id) {
		return getMvBoxDomainName()+smartVideoStatusCheck.format(id);
	}

	@Override
	public String createPwdUrl(List<Object> params) {
		return getMvBoxDomainName()+createPwdUrl.formatList(params);
	}

	@Override
	public String fontStyleList(int type) {
		return getMvBoxDomainName()+fontStyleListUrl.format(type);
	}

	@Override
	public String classificationTopicList(int type) {
		return getMvBoxDomainName()+classificationTopicList.format(type);
	}

	@Override
	public String getAdAccompanyList(int pageIndex, int pageSize) {
		return getMvBoxDomainName()+getAdAccompanyList.format(pageIndex,pageSize);
	}

	@Override
	public String filterLimitSongTopicId(List<Object> params) {
		return getMvBoxDomainName()+filterLimitSongTopicId.formatList(params);
	}

	@Override
	public String delAtme(long id, int msgId) {
		return getMvBoxDomainName()+delAtme.format(id,msgId);
	}

	@Override
	public String deleteChorusEntrance() {
		return getMvBoxDomainName()+deleteChorusEntrance.getValue();
	}

	/**
	 * Five positional values, with backgroundType last. The order must match the template exactly.
	 */
	@Override
	public String createAndUseChatRoomBackground(int userId, String backgroundId, String backgroundName, String backgroundUrl, long backgroundType) {
		return getMvBoxDomainName()+createAndUseChatRoomBackground.format(userId,backgroundId,backgroundName,backgroundUrl,backgroundType);
	}

	/**
	 * An id below zero selects the template without a room id and leaves id out of the URL. Zero
	 * and positive ids use the room template, with backgroundId first and id second.
	 */
	@Override
	public String deleteChatRoomBackground(long backgroundId,long id) {
		//id小于0时使用不带房间id的接口
		return id<0?getMvBoxDomainName()+deleteChatRoomBackgroundNoRoomId.format(backgroundId):getMvBoxDomainName()+deleteChatRoomBackground.format(backgroundId,id);
	}

	@Override
	public String deleteEntrance() {
		return getMvBoxDomainName()+deleteEntrance.getValue();
	}

	@Override
	public String deleteCategoryEntrance(int bottomNavigation) {
		return getMvBoxDomainName()+deleteCategoryEntrance.format(bottomNavigation);
	}

	@Override
	public String clearEntranceRedPoint() {
		return getMvBoxDomainName()+clearEntranceRedPoint.getValue();
	}

	@Override
	public String deleteMsg(int communityId, long MsgId, String cookie) {
		return getMvBoxDomainName()+deleteMsg.format(communityId,MsgId,cookie);
	}

	/**
	 * Five positional values starting with userId and ending with passwd.
	 */
	@Override
	public String createOpenGroup(int userId, String groupName, String groupHead, String groupInfo, String passwd) {
		return getMvBoxDomainName()+createOpenGroupUrl.format(userId,groupName,groupHead,groupInfo,passwd);
	}

	@Override
	public String deleteRecommendUserUrl(long userId) {
		return getMvBoxDomainName()+recommendUserListUrl.format(userId);
	}

	@Override
	public String deleteSpecialFollowUrl(long userId) {
		return getMvBoxDomainName()+deleteSpecialFollowUrl.format(userId);
	}

	@Override
	public String createStaticImage(double latitude, double longitude, long circleId) {
		return getMvBoxDomainName()+mCreateStaticImage.format(latitude,longitude,circleId);
	}

	@Override
	public String forwardSongCallback(long circleId, int share) {
		return getMvBoxDomainName()+mForwardSongCallback.format(circleId,share);
	}

	@Override
	public String getAlbumCategoryUrl() {
		return getMvBoxDomainName()+mQueryWorkCollectionAllClassifyUrl.getValue();
	}
	/**
	 * 查看是否被屏蔽
	 */
	@Override
	public String checkUserLookedNotAndBlacklistStatus(String userId)
	{
		return getMvBoxDomainName()+mCheckUserLookedNotAndBlacklistStatus.format(userId);
	}

	@Override
	public String createLinkDiscernTask(String url) {
		return getMvBoxDomainName()+mExtractLinkUrl.format(url);
	}

	@Override
	public String createOcrTask(String url, String format, String language)
	{
		return getMvBoxDomainName()+mExtractImageUrl.format(url,format,language);
	}

	@Override
	public String convertRegionIdUrl(String userId)
	{
		return getMvBoxDomainName()+mConvertRegionIdUrl.format(userId);
	}

	@Override
	public String deleteOneSong(long songID) {
		return getMvBoxDomainName()+mDeleteOneSong.format(songID);
	}

	@Override
	public String deleteMoreSong(String songID) {
		return getMvBoxDomainName()+mDeleteMoreSong.format(songID);
	}


	@Override
	public String checkReviewVersionUrl() {//获取是否是提审的配置
		return getMvBoxDomainName()+mCheckReviewVersionUrlInfo.getValue();
	}

	@Override
	public String getAnchorWishDetailInfoUrl(long groupId,long rewardId){//主播心愿详情
		return getMvBoxDomainName()+mAnchorWishDetailInfoUrl.format(groupId,rewardId);
	}

	/**
	 * Content, popularity and the two times fill the template in this order, fromTime before
	 * toTime.
	 */
	@Override
	public String createAnchorWishUrl(String wishContent, int popularity, long fromTime, long toTime){//创建主播心愿
		return getMvBoxDomainName()+mCreateAnchorWishUrl.format(wishContent,popularity,fromTime,toTime);
	}

	/**
	 * Ad task URLs go to getGoldDomainName(), not the main domain.
	 */
	@Override
	public String getAdTaskExternalUserIdUrl() {
		return getGoldDomainName() + mAdTaskExternalUserIdUrl.getValue();
	}

	/**
	 * Same gold domain as getAdTaskExternalUserIdUrl(), so both move together if that domain
	 * changes.
	 */
	@Override
	public String getAdTaskAwardUrl() {
		return getGoldDomainName() + mAdTaskAwardUrl.getValue();
	}

	@Override
	public String dataAreaConfigUrl() {
		return getMvBoxDomainName() + mDataAreaConfigUrl.getValue();
	}

	@Override
	public String dataAreaListUrl() {
		return getMvBoxDomainName() + mDataAreaListUrl.getValue();
	}

	@Override
	public String emailLogin(String email, String userSign) {
		return getMvBoxDomainName() + mEmailLoginUrl.format(email,userSign);
	}

	@Override
	public String chnageAttentionBelongGroup(List<Object> params) {
		return getMvBoxDomainName()+m_changeAttentionBelongGroup.formatList(params);
	}

	@Override
	public String createAsrTaskUrl(String url, String format, String language, int type) {
		return getMvBoxDomainName()+mCreateAsrTaskUrl.format(url,format,language,type);
	}

	@Override
	public String createVoiceCall(long userId, int type) {
		return getMvBoxDomainName()+createVoiceCallInfo.format(userId,type);
	}

	@Override
	public String deleteMicName(long id, int type) {
		return getMvBoxDomainName()+mDeleteMicNameUrl.format(id,type);
	}

	@Override
	public String deleteMicNameLive(long id, int type) {
		return getMvBoxDomainName()+mDeleteMicNameLiveUrl.format(id,type);
	}

	@Override
	public String exitGroupUrl(long groupId) {
		return getMvBoxDomainName()+exitGroupUrl.format(groupId);
	}

	/**
	 * As in getAddStealthAccessUrl, the user ids are joined into one string for a single slot.
	 */
	@Override
	public String findNamelessRelations(List<String> userIds) {
		return getMvBoxDomainName()+findNamelessRelations.format(StringUtils.join(userIds));
	}

	@Override
	public String focusMatch(List<Object> params) {
		return getMvBoxDomainName()+focusMatchUrl.formatList(params);
	}

	/**
	 * The path is fixed but the query part comes from info.getParameterUrl() on every call, so the
	 * item is built per request rather than kept in a field. The values from info.getParamsList()
	 * must line up with the placeholders in that query. A null info throws.
	 */
	@Override
	public String getAlterSmartVideoUrl(UpdateSmallVideoInfo info) {
		ConfigItem item = new ConfigItem("smartvideo/alterSmartVideo.htm?" + info.getParameterUrl(), 3);
		return getMvBoxDomainName()+item.formatList(info.getParamsList());
	}

	@Override
	public String getAnchorPKTimeUrl() {
		return getMvBoxDomainName()+anchorPKTimeUrl.getValue();
	}

	@Override
	public String getApplyFamilyRoomUrl(List<Object> params) {
		return getMvBoxDomainName()+applyFamilyRoomUrl.formatList(params);
	}

	@Override
	public String getApplyTopicHostUserUrl() {
		return getMvBoxDomainName()+mApplyTopicUserUrl.getValue();
	}

	@Override
	public String getArticleAccessStatisticsDetailsUrl(long articleId) {
		return getMvBoxDomainName()+articleAccessStatisticsDetailsUrl.format(articleId);
	}

	@Override
	public String getArticleAccessStatisticsUrl() {
		return getMvBoxDomainName()+articleAccessStatisticsUrl.getValue();
	}

	@Override
	public String getArticleContributeUrl(long articleId) {
		return getMvBoxDomainName()+aticleContributeUrl.format(articleId);
	}

	@Override
	public String getArticleCourseUrl() {
		return getMvBoxDomainName()+articleCourseUrl.getValue();
	}

	@Override
	public String getArticleFirstSectionUrl(long articleId) {
		return getMvBoxDomainName()+articleFirstSectionUrl.format(articleId);
	}

	@Override
	public String getArticleHeadLineTabList(int type) {
		return getMvBoxDomainName()+mArticleHeadLineTabList.format(type);
	}

    @Override
    public String getArticleLikeListUrl(long articleId, long lastId) {
        // The page size is fixed at 30 for both the first page and later pages; callers cannot
        // change it.
        Integer pageSize = 30;
        // A lastId of exactly 0 marks the first page and selects a template that takes no lastId.
        // Any other value, including a negative one, selects the paging template. For example,
        // article 12 with lastId 0 fills (12, 30), while lastId 480 fills (12, 480, 30).
        if (lastId == 0)
            return getMvBoxDomainName() + articleLikeListFirstUrl.format(articleId,pageSize);
        else
            return getMvBoxDomainName() + articleLikeListUrl.format(articleId,lastId,pageSize);
    }

    @Override
    public String getArticleListByTabID(String tabId, int offset, int limit, int tabType, String tabName) {
        return getMvBoxDomainName() + ArticleListByTabID.format(tabId, offset, limit, tabType, tabName);
    }

    @Override
    public String getArticlePackList() {
        return getMvBoxDomainName() + getArticlePackList.getValue();
    }

    @Override
    public String getArticleRecommendListByTabID(int tabId, int offset, int limit, int tabType, int from) {
        // priceType is always 1 and is passed fifth, between tabType and from. The template's
        // placeholders must follow this same order of six values.
        int priceType = 1;
        return getMvBoxDomainName() + mArticleRecommendListByTabID.format(tabId, offset, limit, tabType, priceType, from);
    }

    @Override
    public String getArticleReportUtl(String type) {
        return getMvBoxDomainName() + articleReportUrl.format(type);
    }

    /**
     * The list is handed to formatList as is, so its element order must match the template's
     * placeholders. The same holds for every getter below that takes a params list.
     */
    @Override
    public String getArticleSearchUrl(List<Object> params) {
        return getMvBoxDomainName() + mArticleSearch.formatList(params);
    }

    @Override
    public String getArticleSendGiftList(long articleId, int offset, int limit) {
        return getMvBoxDomainName() + articleSendGiftList.format(articleId, offset, limit);
    }

    @Override
    public String getArticleSendGiftUserDetail(long articleId, String userId, int offSet, int limit) {
        return getMvBoxDomainName() + articleSendGiftUserDetailUrl.format(articleId, userId, offSet, limit);
    }

    @Override
    public String getArticleSquareTabList(String master) {
        return getMvBoxDomainName() + ArticleSquareTabList.format(master);
    }

    @Override
    public String getArticleTransferHelpUrl() {
        return getMvBoxDomainName() + articleTransferHelp.getValue();
    }

    @Override
    public String getArtistInfoUrl(String singerId) {
        return getMvBoxDomainName() + mArtistInfo.format(singerId);
    }

    @Override
    public String getAssosSearchUrl(List<Object> params) {
        return getMvBoxDomainName() + m_assoSearchInfo.formatList(params);
    }

    @Override
    public String getAtmeUrl(List<Object> params) {
        return getMvBoxDomainName() + m_atmeInfo.formatList(params);
    }

    @Override
    public String getAttention4LoginUser(List<Object> params) {
        return getMvBoxDomainName() + m_SocialAttention4LoginUser.formatList(params);
    }

    @Override
    public String getAttention4NetFriend(List<Object> params) {
        return getMvBoxDomainName() + m_SocialAttention4NetFriend.formatList(params);
    }

    @Override
    public String getAttentionBelongGroupInfo(List<Object> params) {
        return getMvBoxDomainName() + m_AttentionBelongGroupInfo.formatList(params);
    }

    @Override
    public String getAuthPictures() {
        return getMvBoxDomainName() + m_authPicUrl.getValue();
    }

    @Override
    public String getAutoShareLiveUrl(long userId, int status) {
        return getMvBoxDomainName() + mSetAutoShareLive.format(userId, status);
    }

    @Override
    public String getAutoShareWorkUrl(long id, int status) {
        return getMvBoxDomainName() + mSetAutoShareWork.format(id, status);
    }

    /**
     * The five values are filled in this order, with the auth code last; the template must list
     * its placeholders the same way.
     */
    @Override
    public String getBandAliPayUserInfoUrl(String userId, String aliPayUserId, String aliPayNickName, String aliPayAvatar, String authCode) {
        return getMvBoxDomainName() + mBandAliPayUserInfo.format(userId, aliPayUserId, aliPayNickName, aliPayAvatar, authCode);
    }

    @Override
    public String getBatchAttentionUrl(List<Object> params) {
        return getMvBoxDomainName() + batchAttentionUrl.formatList(params);
    }

    @Override
    public String getBatchBlackListUrl(List<String> userId) {
        // The user ids are joined into one string by StringUtils.joinList and filled into the
        // template as a single value.
        return getMvBoxDomainName() + batchBlackListUrl.format(StringUtils.joinList(userId));
    }

    @Override
    public String getBatchQueryTopicByContentUrl(String content, int limit, String lastId) {
        return getMvBoxDomainName() + mQueryTopicByContentUrl.format(content, limit, lastId);
    }

    @Override
    public String getBatchSaveChannelUrl(String channelID, String roomId) {
        return getMvBoxDomainName() + mBatchSaveChannelUrl.format(channelID, roomId);
    }

    @Override
    public String getBatchUserPackPendantUrl(List<String> userIds) {
        // The list is turned into text with List.toString, so the ids appear in brackets separated
        // by a comma and a space. For example, ids "7" and "9" give "[7, 9]". This text is
        // appended after the stored path rather than filled into a template. An empty list appends
        // "[]". A null list throws NullPointerException before any URL is built.
        String ids = userIds.toString();
        return getMvBoxDomainName() + mBatchUserPackPendantUrl.getValue() + ids ;
    }

    @Override
    public String getBatchValidateSmartVideoStPropUrl(List<Long> ids, String device) {
        // The list object itself is handed to format as one value, unlike the batch getters above
        // that join or stringify the list first.
        return getMvBoxDomainName() + batchValidateSmartVideoStPropUrl.format(ids, device);
    }

    @Override
    public String getBeautyFace() {
        return beautyFace.getValue();
    }

    @Override
    public String getBestReciteListUrl(String userId, int from, int cnt) {
        return getMvBoxDomainName() + getBestReciteListUrl.format(userId, from, cnt);
    }

    @Override
    public String getBestVoiceListUrl(String userId, int from, int cnt) {
        return getMvBoxDomainName() + getBestVoiceListUrl.format(userId, from, cnt);
    }

    @Override
    public String getBigVideoSendGiftUserDetail(long videoId, String userId, int offSet, int limit) {
        return getMvBoxDomainName() + videoSendGiftUserDetailUrl.format(videoId, userId, offSet, limit);
    }

    @Override
    public String getBindPhoneVertifyCode(List<Object> params) {
        return getMvBoxDomainName() + m_getBindPhoneVertifyCode.formatList(params);
    }

    @Override
    public String getBindSecurityPhoneUrl(List<Object> params) {
        return getMvBoxDomainName() + m_getBindSecurityPhone.formatList(params);
    }

    @Override
    public String getBlacklistContentUrl(List<Object> params) {
        return getMvBoxDomainName() + m_blacklistContentUrl.formatList(params);
    }

    @Override
    public String getBlacklistUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetBlacklistUrl.formatList(params);
    }

    @Override
    public String getBlindBoxGetUrl(long articleId, long boxId, int myCoin) {
        return getMvBoxDomainName() + mBlindBoxGetUrl.format(articleId, boxId, myCoin);
    }

    @Override
    public String getBlindBoxUrl(long articleId, int boxId) {
        return getMvBoxDomainName() + mBlindBoxUrl.format(articleId, boxId);
    }

    @Override
    public String getBoxImageUrlFix() {
        // This returns the image domain alone, with no path appended.
        return getMusicBoxImageDomainName();
    }

    @Override
    public String getBoxSpacePhotosUrl(List<Object> params) {
        return getMvBoxDomainName() + m_boxPhotos.formatList(params);
    }

    @Override
    public String getBreakPadUploadQueryUrl(String appName) {
        // Crash upload endpoints are prefixed with the crash report domain, not the main domain.
        // Moving these items onto the main domain would change where these requests are sent.
        return getReportCrashDomainName() + mBreakPadUploadQuery.format(appName);
    }

    @Override
    public String getBreakPadUploadUrl(String appName) {
        // This uses the same domain as the query above; appName is the only value filled into the
        // template.
        return getReportCrashDomainName() + mBreakPadUploadUrl.format(appName);
    }

    @Override
    public String getBreakUpload() {
        return getMvBoxDomainName()+ m_breakUploader.getValue();
    }

    @Override
    public String getBulletSpecialGiftUrl(int id, int size) {
        return getMvBoxDomainName() + getBulletSpecialGiftUrl.format(id, size);
    }

    @Override
    public String getBuyOrderPayParamAppUrl(List<Object> params) {
        return getMvBoxDomainName() + buyOrderPayParamAppUrl.formatList(params);
    }

    @Override
    public String getBuyRecordListUrl(List<Object> params) {
        return getMvBoxDomainName() + buyRecordListUrl.formatList(params);
    }

    @Override
    public String getCacelSmartVideoStPropFavorite(long id) {
        return getMvBoxDomainName() + cacelSmartVideoStPropFavorite.format(id);
    }

    @Override
    public String getCacheBitmapPath() {
        // This builds a local file path rather than a URL: three configured segments joined by
        // single slashes. For example, "/sdcard", "mvbox" and "bitmap" give
        // "/sdcard/mvbox/bitmap". No slash is trimmed, so a segment that already starts or ends
        // with one yields a doubled slash.
        return m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue() + "/" + m_cacheBitmapPath.getValue();
    }

    @Override
    public long getCacheSize() {
        return m_CacheSize.getLongValue();
    }

    @Override
    public String getCacheSongAtMenuAuthConf() {
        return m_needSongCacheInMenu.getValue();
    }

    @Override
    public String getCacheSongAuthConf() {
        return m_needSongCacheInPlayer.getValue();
    }

    @Override
    public String getCalcuExchangeRateUrl(List<Object> params) {
        return getMvBoxDomainName() + calcuExchangeRateUrl.formatList(params);
    }

    @Override
    public String getCameraFrameRateConfig() {
        return cameraFrameRateConfig.getValue();
    }

    @Override
    public String getCanceDynamicPraiseUrl(long id) {
        return getMvBoxDomainName() + CanceDynamicPraiseUrl.format(id);
    }

    @Override
    public String getCancelApplyFamilyUrl(List<Object> params) {
        return getMvBoxDomainName() + getCancelApplyFamilyUrl.formatList(params);
    }

    @Override
    public String getCancelCollectArticle(String id) {
        return getMvBoxDomainName() + cancelCollectArticle.format(id);
    }

    @Override
    public String getCancelCollectRoomUrl(List<Object> params) {
        return getMvBoxDomainName() + m_cancelCollectRoomUrl.formatList(params);
    }

    @Override
    public String getCancelCollectWorkUrl(List<Object> params) {
        return getMvBoxDomainName() + m_cancelCollectWorkUrl.formatList(params);
    }

    @Override
    public String getCancelCreateFamilyUrl(List<Object> id) {
        return getMvBoxDomainName() + getCancelCreateFamilyUrl.formatList(id);
    }

    @Override
    public String getCancelFavoriteUrl(long id) {
        return getMvBoxDomainName() + mTopicCancelFavorite.format(id);
    }

    @Override
    public String getCancelFollowSingerUrl(String singerId) {
        return getMvBoxDomainName() + mCancelFollowSingerInfo.format(singerId);
    }

    @Override
    public String getCancelPraiseArticleUrl(long articleId, int uid) {
        return getMvBoxDomainName() + getCancelPraiseArticleUrl.format(articleId, uid);
    }

    @Override
    public String getCancelPraiseVideoUrl(long videoId, int vuid) {
        return getMvBoxDomainName() + cancelPraiseVideoUrl.format(videoId, vuid);
    }

    @Override
    public String getCancelSVideoPropFavoriteUrl(long lastId) {
        return getMvBoxDomainName() + cancelSVideoPropFavoriteUrl.format(lastId);
    }

    @Override
    public String getCancelSmartVideoSongFavoriteUrl(int songId, long nextId) {
        return getMvBoxDomainName() + cancelSmartVideoSongFavoriteUrl.format(songId, nextId);
    }

    @Override
    public String getCancelStickArticleComment(long articleId) {
        return getMvBoxDomainName() + mCancelStickArticleComment.format(articleId);

    }

    @Override
    public String getCarefullyChorusUrl(List<Object> params) {
        return getMvBoxDomainName() + m_CarefullyChorus.formatList(params);
    }

    @Override
    public String getCategorys() {
        return getMvBoxDomainName() + getCategorys.getValue();
    }

    @Override
    public String getCdnFileDomainName() {
        // Unlike the other getters, this value is read from the AppConfig singleton on each call,
        // not from a ConfigItem held here.
        return AppConfig.getInstance().getCdnFileDomainName();
    }

    @Override
    public String getCertificateWeexUrl() {
        return getMvBoxDomainName() + certificateWeexUrl.getValue();
    }

    @Override
    public String getChangLiveGuardInfoUrl(String userId) {
        return getMvBoxDomainName() + getLiveGuardInfo.format(userId);
    }

    @Override
    public String getChangeTrackAtPlayerAuthConf() {
        return m_needSongOriginalInPlayer.getValue();
    }

    @Override
    public String getChangeTrackAtRecordAuthConf() {
        return m_needSongOriginalInRecord.getValue();

    }

    @Override
    public String getChangeTrackAtRoomAuthConf() {
        return m_needSongOriginalInRoom.getValue();
    }

    @Override
    public String getChannelCheckShareLinkUrl(String channelId) {
        return getMvBoxDomainName() + mChannelCheckShareLinkUrl.format(channelId);
    }

    @Override
    public String getChannelCreateUrl(String userId, String title, String type, String password) {
        return getMvBoxDomainName() + mChannelCreateUrl.format(userId, title, type, password);
    }

    @Override
    public String getChannelDelUrl(String channelId) {
        return getMvBoxDomainName() + mChannelDelUrl.format(channelId);
    }

    @Override
    public String getChannelGenerateLinkUrl(String channelId, String shareUrl) {
        return getMvBoxDomainName() + mChannelGenerateLinkUrl.format(channelId, shareUrl);
    }

    @Override
    public String getChannelInfo(long channelId, String userId) {
        return getMvBoxDomainName() + mChannelInfo.format(channelId, userId);
    }

    @Override
    public String getChannelListUrl(int type) {
        return getMvBoxDomainName() + mChannelListUrl.format(type);
    }

    @Override
    public String getChannelManagersUrl(long channelId, int index, int pageSize) {
        return getMvBoxDomainName() + mChannelManagersInfo.format(channelId, index, pageSize);
    }

    @Override
    public String getChannelMediaList(long roomId, String userId, int lastId, int size) {
        return getMvBoxDomainName() + mChannelMediaList.format(roomId, userId, lastId, size);
    }

    @Override
    public String getChannelMediaListByUserId(long userId, int lastId, int size) {
        return getMvBoxDomainName() + mGetChannelMediaListByUserIdInfo.format(userId, lastId, size);
    }

    @Override
    public String getChannelMemberBlacklistUrl(long channelId, int index, int pageSize) {
        return getMvBoxDomainName() + mChannelMemberBlacklistInfo.format(channelId, index, pageSize);
    }

    @Override
    public String getChannelMessageChannelListUrl(String userId, String createdId) {
        return getMvBoxDomainName() + mChannelMessageChannelListUrl.format(userId, createdId);
    }

    @Override
    public String getChannelMessageInfoUrl(String mTypeId) {
        return getMvBoxDomainName() + mChannelMessageInfoUrl.format(mTypeId);
    }

    @Override
    public String getChannelMessagePullUrl(String channelId, long from, long size) {
        return getMvBoxDomainName() + mChannelMessagePullUrl.format(channelId, from, size);
    }

    @Override
    public String getChannelMySubscribeChannelListUrl(String userId) {
        return getMvBoxDomainName() + mChannelMySubscribeChannelListUrl.format(userId);
    }

    @Override
    public String getChannelSubscribersUrl(long channelId, int index, int pageSize) {
        return getMvBoxDomainName() + mChannelSubscribeInfo.format(channelId, index, pageSize);
    }

    @Override
    public String getChatGiftListUrl() {
        return getMvBoxDomainName() + chatGiftUrl.getValue();
    }

    @Override
    public String getChatRecommendSmartVideoList(String lastSongId, int limit) {
        return getMvBoxDomainName() + mChatRecommendSmartVideoList.format(lastSongId, limit);
    }

    @Override
    public String getChatRoomBackgroundList(long roomId) {
        // Only a positive roomId selects the per-room template. Zero or a negative id falls back
        // to the general background list, which takes no arguments.
        if (roomId > 0) {
            return getMvBoxDomainName() + chatRoomBackgroundListByRoomId.format(roomId);
        } else {
            return getMvBoxDomainName() + chatRoomBackgroundList.getValue();
        }
    }

    @Override
    public String getChatRoomMoreTopic() {
        return getMvBoxDomainName() + chatRoomMoreTopic.getValue();
    }

    @Override
    public String getChatRoomSquareDataUrl(int type) {
        return getMvBoxDomainName() + mChatRoomSquareDataUrl.format(type);
    }

    @Override
    public String getChatRoomTopicDetail(long topicId, int source, int uId) {
        return getMvBoxDomainName() + chatRoomTopicDetail.format(topicId, source, uId);
    }

    @Override
    public String getChatRoomTopicJoin(List<Object> params) {
        return getMvBoxDomainName() + chatRoomTopicJoin.formatList(params);
    }

    @Override
    public String getChatRoomTopicList(long roomId) {
        // This follows the same rule as the background list: a positive roomId fills the per-room
        // template, otherwise the fixed path without an id is used.
        if (roomId > 0) {
            return getMvBoxDomainName() + chatRoomTopicList.format(roomId);
        } else {
            return getMvBoxDomainName() + chatRoomTopicListNoTopicId.getValue();
        }
    }

    @Override
    public String getCheckArticleStatusUrl(long id) {
        return getMvBoxDomainName() + checkArticleStatusUrl.format(id);
    }

    @Override
    public String getCheckCreateQualify(List<Object> params) {
        return getMvBoxDomainName() + checkCreateQualify.formatList(params);
    }

    @Override
    public String getCheckDismissFamilyUrl(List<Object> id) {
        return getMvBoxDomainName() + getCheckDismissFamilyUrl.formatList(id);
    }

    @Override
    public String getCheckFamilyApplyQualify(List<Object> params) {
        return getMvBoxDomainName() + getCheckFamilyApplyQualify.formatList(params);
    }

    @Override
    public String getCheckKickMoneyEnoughUrl(long anchorId, long userId) {
        return getMvBoxDomainName() + kickGuardMoneyCheckUrl.format(anchorId, userId);
    }

    /**
     * This template takes no arguments, so the URL is the same on every call.
     */
    @Override
    public String getCheckLevelAwardStateUrl() {
        return getMvBoxDomainName() + checkLevelAwardStateUrl.getValue();
    }

    @Override
    public String getCheckNewPopUrl() {
        return getMvBoxDomainName() + mCheckNewPopUrl.getValue();
    }

    @Override
    public String getCheckServerStateUrl() {
        // Server state is checked against the upgrade domain, while the update checks below use
        // the main domain.
        return getUpgradeDomainName() + getCheckServerStateUrl.getValue();
    }

    @Override
    public String getCheckSoUpdate(List<Object> params) {
        return getMvBoxDomainName() + m_CheckSoUpdate.formatList(params);
    }

    /**
     * Like the so update check above, this uses the main domain, not the upgrade domain used for
     * server state.
     */
    @Override
    public String getCheckUpdate(List<Object> params) {
        return getMvBoxDomainName() + m_CheckUpdate.formatList(params);
    }

    @Override
    public String getCheckWorkStateUrl(long workId, List<String> userId) {
        // The work id fills the first placeholder and the joined user id string fills the second.
        return getMvBoxDomainName() + checkWorkStateUrl.format(workId, StringUtils.joinList(userId));
    }

    @Override
    public String getChildSVideoCommentUrl(long firstId, long videoId, long lastId, int size) {
        return getMvBoxDomainName() + getChildSVideoCommentUrl.format(firstId, videoId, lastId, size);
    }

    @Override
    public String getChooseCategoryList() {
        return getMvBoxDomainName() + mChooseCategoryList.getValue();
    }

    @Override
    public String getChorusFromSemiWorks(List<Object> params) {
        return getMvBoxDomainName() + m_infoChorusFromSemiWorks.formatList(params);
    }

    @Override
    public String getChorusInvitationSend(List<Object> params) {
        return getMvBoxDomainName() + m_infoChorusInvitationSend.formatList(params);
    }

    /**
     * Plain concatenation with no separator added, so a template must join correctly onto whatever
     * getMvBoxDomainName() returns. The List overloads pass the caller's list straight through, so
     * the caller owns its element order.
     */
    @Override
    public String getChorusInvitationUrl(List<Object> param) {
        return getMvBoxDomainName() + m_infoChorusInvitationUrl.formatWithList(param);
    }

    @Override
    public String getChorusParticipationUrl(List<Object> param) {
        return getMvBoxDomainName() + m_infoChorusParticipationUrl.formatWithList(param);
    }

    @Override
    public String getChorusUserNumUrl(String chorusId) {
        return getMvBoxDomainName() + mChorusUserNumData.formatWithArgs(chorusId);
    }

    /**
     * Builds the six positional arguments in the fixed order id, code, startId, parentId, pageNum,
     * pageSize. Sentinel inputs are replaced by null before formatting.
     */
    @Override
    public String getCityDataList(String id, String code, Long startId, Long parentId, int pageNum, int pageSize) {
        String queryId = id;
        String queryCode = code;
        Long start = startId;
        Long parent = parentId;
        // An empty or null id also drops code, even when code is non-empty. The two are only ever
        // sent together. For example, id "" with code "110000" sends neither.
        if (TextUtils.isEmpty(id)) {
            queryId = null;
            queryCode = null;
        }
        // negative ids are sent as absent parameters
        Long queryParentId = parent;
        // parent is unboxed here, so a null parentId throws NullPointerException rather than being
        // treated as absent. Callers must pass -1 (or any negative) to omit it. Zero is kept and
        // sent as 0.
        if (parent.longValue() < 0) {
            queryParentId = null;
        }
        Long queryStartId = start;
        // The same unboxing rule applies: startId must not be null, and only values below 0 are
        // omitted. For example, startId -1 becomes null, while 0 and 25 are sent unchanged.
        if (start.longValue() < 0) {
            queryStartId = null;
        }
        // Insertion order is the placeholder order of the template. Null entries stand for the
        // omitted parameters and must stay in place so later values keep their positions.
        List<Object> par = new ArrayList<Object>();
        par.add(queryId);
        par.add(queryCode);
        par.add(queryStartId);
        par.add(queryParentId);
        par.add(pageNum);
        par.add(pageSize);
        return getMvBoxDomainName() + getCityDataList.formatWithList(par);
    }

    @Override
    public String getCityInfoByProvinceUrl(long code) {
        return getMvBoxDomainName() + cityInfoByProvinceUrl.formatWithArgs(code);
    }

    @Override
    public String getClassifyPageUrl(int classifyId) {
        return getMvBoxDomainName() + mGetClassifyPageUrl.formatWithArgs(classifyId);
    }

    @Override
    public String getClearReportUrl(int cmd, String reportId) {
        return getMvBoxDomainName() + getClearReportUrl.formatWithArgs(cmd, reportId);
    }

    @Override
    public String getClickOnlineUserListUrl(long roomId, long selfId, int keyWord, int pageNum, int pageSize) {
        return getMvBoxDomainName() + mClickOnlineUserList.formatWithArgs(roomId, selfId, keyWord, pageNum, pageSize);
    }

    @Override
    public String getCloudLiveInfoByPreviewId(long previewId) {
        return getMvBoxDomainName() + mCloudLiveInfoByPreviewId.formatWithArgs(previewId);
    }

    @Override
    public String getCloudLiveInfoList(int pageNum, int pageSize) {
        return getMvBoxDomainName() + mCloudLiveInfoListUrl.formatWithArgs(pageNum, pageSize);
    }

    @Override
    public String getCollectArticle(String articleId) {
        return getMvBoxDomainName() + collectArticle.formatWithArgs(articleId);
    }

    @Override
    public String getCollectCollectionsByUserIDUrl(String userId, int page, int itemNum, int kind) {
        return getMvBoxDomainName() + getCollectCollectionsByUserIDUrl.formatWithArgs(userId, page, itemNum, kind);
    }

    @Override
    public String getCollectRoomUrl(List<Object> param) {
        return getMvBoxDomainName() + m_collectRoomUrl.formatWithList(param);
    }

    @Override
    public String getCollectWorkListUrl(List<Object> param) {
        return getMvBoxDomainName() + m_collectWorkUrl.formatWithList(param);
    }

    @Override
    public String getCollectionName(int collectionId) {
        return getMvBoxDomainName() + mGetCollectionNameUrl.formatWithArgs(collectionId);
    }

    @Override
    public String getCollectionRoomListUrl(List<Object> conditions) {
        return getMvBoxDomainName() + m_collectionRoomListUrl.formatWithList(conditions);
    }

    @Override
    public String getCollectionSongslistUrl(List<Object> conditions) {
        return getMvBoxDomainName() + m_collectionSongslist.formatWithList(conditions);
    }

    @Override
    public String getCommentArticleUrl(List<Object> param) {
        return getMvBoxDomainName() + mGetCommentArticleUrl.formatWithList(param);
    }

    @Override
    public String getCommentDelete(List<Object> conditions) {
        return getMvBoxDomainName() + m_commentDelete.formatWithList(conditions);
    }

    @Override
    public String getCommentVideoUrl(List<Object> param) {
        return getMvBoxDomainName() + getCommentVideoUrl.formatWithList(param);
    }

    @Override
    public String getCommentsByCollectionIdUrl(Long collectionId, Integer pageNum, Integer pageSize) {
        return getMvBoxDomainName() + getCommentsByCollectionIdUrl.formatWithArgs(collectionId, pageNum, pageSize);
    }

    @Override
    public String getCommitBindWXAuthInfoUrl(List<Object> conditions) {
        return getMvBoxDomainName() + commitBindWXAuthInfoUrl.formatWithList(conditions);
    }

    @Override
    public String getCompetitionEditPageUrl(long competitionId) {
        return getMvBoxDomainName() + getCompetitionEditPageUrl.formatWithArgs(competitionId);
    }

    /**
     * Returns whatever load() yields. No domain is added, because this is configuration data
     * rather than a URL.
     */
    @Override
    public String getConfData() {
        return load();
    }

    @Override
    public String getConfInfoUrl() {
        return getMvBoxDomainName() + getConfInfoUrl.getString();
    }

    @Override
    public String getConfigGiftInfo(long type) {
        return getMvBoxDomainName() + getConfigGiftInfo.formatWithArgs(type);
    }

    @Override
    public String getConfigGiftOtherListByType(int type) {
        return getMvBoxDomainName() + getConfigGiftOtherListByTypeUrl.formatWithArgs(type);
    }

    @Override
    public String getConfigTitleList() {
        return getMvBoxDomainName() + m_configTitleList.getString();
    }

    /**
     * Returned exactly as configured, without the domain prefix. The item is not treated as a path
     * here.
     */
    @Override
    public String getConnectMicBlackList() {
        return connectMicBlackList.getString();
    }

    /**
     * Returned unprefixed, like getConnectMicBlackList().
     */
    @Override
    public String getConnectmic() {
        return connectmic.getString();
    }

    /**
     * The three arguments fill the template in the order id, json, token. The two consume variants
     * differ only in which template they use, so keep them pointing at separate items.
     */
    @Override
    public String getConsumeGoogleOrderUrl(@NonNull String id, @NonNull String json, @NonNull String token) {
        return getMvBoxDomainName() + mGetConsumeGoogleOrderUrlInfo.formatWithArgs(id, json, token);
    }

    @Override
    public String getConsumeGoogleOrderUrl2(@NonNull String id, @NonNull String json, @NonNull String token) {
        return getMvBoxDomainName() + mGetConsumeGoogleOrderUrlInfo2.formatWithArgs(id, json, token);
    }

    @Override
    public String getContactNoteList(long userId, int pageNum) {
        return getMvBoxDomainName() + mGetContactNoteList.formatWithArgs(userId, pageNum);
    }

    @Override
    public String getContactNoteListAll(long userId, int pageNum) {
        return getMvBoxDomainName() + mGetContactNoteListAll.formatWithArgs(userId, pageNum);
    }

    @Override
    public String getContributeDisplayUrl(long userId) {
        return getMvBoxDomainName() + ContributeDisplayUrl.formatWithArgs(userId);
    }

    @Override
    public String getContributeFirstUrl(List<Object> conditions) {
        return getMvBoxDomainName() + mContributeFirstUrl.formatWithList(conditions);
    }

    @Override
    public String getContributeRecommendUrl(long userId, int pageSize) {
        return getMvBoxDomainName() + ContributeRecommendUrl.formatWithArgs(userId, pageSize);
    }

    @Override
    public String getContributeUrl(long userId, int pageNum) {
        return getMvBoxDomainName() + ContributeUrl.formatWithArgs(userId, pageNum);
    }

    @Override
    public String getContributionListUrl(long userId) {
        return getMvBoxDomainName() + m_ContributionListUrl.formatWithArgs(userId);
    }

    @Override
    public String getCopyArticleUrl(long id) {
        return getMvBoxDomainName() + copyArticleUrl.formatWithArgs(id);
    }

    @Override
    public String getCoverConfigInfoList() {
        return getMvBoxDomainName() + getCoverConfigInfoList.getString();
    }

    /**
     * This is a filesystem path, not a URL. No domain is added, and the three items are joined
     * with "/". For example, "/sdcard", "mvbox" and "crash" give "/sdcard/mvbox/crash", so the
     * items themselves should not carry leading or trailing slashes.
     */
    @Override
    public String getCrashPath() {
        return m_sdcardRootPath.getString() + "/" + m_mvboxRootPath.getString() + "/" + m_crashPath.getString();
    }

    /**
     * workNames is collapsed into a single string by StringUtils.joinList before formatting. It
     * therefore fills one placeholder, and pageNum and pageSize follow it.
     */
    @Override
    public String getCreateAlbumUrl(String name, String desc, String coverUrl, ArrayList<String> workIds, ArrayList<String> workNames, int pageNum, int pageSize) {
        return getMvBoxDomainName() + mCreateAlbumUrl.formatWithArgs(name, desc, coverUrl, workIds, StringUtils.joinList(workNames), pageNum, pageSize);
    }

    @Override
    public String getCreateAnalysisTaskUrl() {
        return getMvBoxDomainName() + CreateAnalysisTask.getString();
    }

    @Override
    public String getCreateFamilyRoomUrl(List<Object> conditions) {
        return getMvBoxDomainName() + getCreateFamilyRoomUrl.formatWithList(conditions);
    }

    @Override
    public String getCreateFamilyUrl(List<Object> conditions) {
        return getMvBoxDomainName() + getCreateFamilyUrl.formatWithList(conditions);
    }

    /**
     * The varargs array is forwarded as-is, so the number and order of condition values must match
     * the template exactly.
     */
    @Override
    public String getCreateGooglePlayOrderUrl(Object... condition) {
        return getMvBoxDomainName() + mGetCreateGooglePlayOrderUrlInfo.formatWithArgs(condition);
    }

    @Override
    public String getCreateLinkmanGroup(List<Object> conditions) {
        return getMvBoxDomainName() + m_CreateLinkmanGroupUrl.formatWithList(conditions);
    }

    @Override
    public String getCreateOrJoinFaceToFaceUrl(String roomId, String userId, String securityCode, long type) {
        return getMvBoxDomainName() + mCreateOrJoinFaceToFaceUrl.formatWithArgs(roomId, userId, securityCode, type);
    }

    @Override
    public String getCreateTopicBatchUrl(String topicName, int count, String role) {
        return getMvBoxDomainName() + mCreateTopicBatch.formatWithArgs(topicName, count, role);
    }

    @Override
    public String getCreateTopicUrl(String topicName) {
        return getMvBoxDomainName() + mCreateTopic.formatWithArgs(topicName);
    }

    @Override
    public String getCreatorUrl() {
        return getMvBoxDomainName() + mCreatorWeexInfo.getString();
    }

    /**
     * Read as an int from configuration, not a URL, so no domain is involved.
     */
    @Override
    public int getCurPage() {
        return m_CurPage.getInt();
    }

    @Override
    public String getCustomEmoticonList(String userId, int pageCode) {
        return getMvBoxDomainName() + getCustomEmoticonListUrl.formatWithArgs(userId, pageCode);
    }

    @Override
    public String getDNDChangeList(long userId, int pageNum) {
        return getMvBoxDomainName() + getDNDChangeList.formatWithArgs(userId, pageNum);
    }

    @Override
    public String getDNDOpenList(long userId, int pageNum) {
        return getMvBoxDomainName() + getDNDOpenList.formatWithArgs(userId, pageNum);
    }

    /**
     * Fixed at 360 and 640 in that order. This comes from no configuration item, so changing it
     * here changes every caller.
     */
    @Override
    public Pair2<Integer, Integer> getDefaultMVResolution() {
        return new Pair2<>(360, 640);
    }

    @Override
    public String getDelCustomTagUrl(long exchangeTagId) {
        return getMvBoxDomainName() + getDelCustomTagUrl.formatWithArgs(exchangeTagId);
    }

    @Override
    public String getDelDynamicCommentUrl(long traceCommentId) {
        return getMvBoxDomainName() + DelDynamicCommentUrl.formatWithArgs(traceCommentId);
    }

    @Override
    public String getDelDynamicShareCommentUrl(long commentIndexId) {
        return getMvBoxDomainName() + DelDynamicShareCommentUrl.formatWithArgs(commentIndexId);
    }

    @Override
    public String getDeleteAccompanyUrl(String id, String userId) {
        return getMvBoxDomainName() + deleteAccompanyUrl.formatWithArgs(id, userId);
    }

    /**
     * workIds is joined into one string by StringUtils.joinList and fills a single placeholder
     * after albumId.
     */
    @Override
    public String getDeleteAlbumWorksUrl(Long albumId, ArrayList<String> workIds) {
        return getMvBoxDomainName() + deleteAlbumWorksUrl.formatWithArgs(albumId, StringUtils.joinList(workIds));
    }

    @Override
    public String getDeleteArticleUrl(long articleId) {
        return getMvBoxDomainName() + getDeleteArticleUrl.formatWithArgs(articleId);
    }

    @Override
    public String getDeleteBuyOrderByID(List<Object> conditions) {
        return getMvBoxDomainName() + deleteBuyOrderByID.formatWithList(conditions);
    }

    @Override
    public String getDeleteChannel(long id) {
        return getMvBoxDomainName() + mDeleteChannel.formatWithArgs(id);
    }

    @Override
    public String getDeleteChorusInvitation(List<Object> param) {
        return getMvBoxDomainName() + m_infoDeleteChorusInvaitation.formatWithList(param);
    }

    @Override
    public String getDeleteChorusInvitationAll(List<Object> param) {
        return getMvBoxDomainName() + m_infoDeleteChorusInvitationAll.formatWithList(param);
    }

    @Override
    public String getDeleteChrousParticipation(List<Object> param) {
        return getMvBoxDomainName() + m_infoDeleteChrousParticipation.formatWithList(param);
    }

    @Override
    public String getDeleteChrousParticipationAll(List<Object> param) {
        return getMvBoxDomainName() + m_infoDeleteChrousParticipationAll.formatWithList(param);
    }

    @Override
    public String getDeleteCollectionSongslistUrl(List<Object> conditions) {
        return getMvBoxDomainName() + m_delCollectionSongslist.formatWithList(conditions);
    }

    @Override
    public String getDeleteCommentInCollectionUrl(Long id) {
        return getMvBoxDomainName() + getDeleteCommentInCollectionUrl.formatWithArgs(id);
    }

    @Override
    public String getDeleteDynamicUrl(String dynamicId, String userId, int from) {
        return getMvBoxDomainName() + deleteDynamicUrl.formatWithArgs(dynamicId, userId, from);
    }

    @Override
    public String getDeleteFansUrl(String userId) {
        return getMvBoxDomainName() + mDeleteFansUrl.formatWithArgs(userId);
    }

    @Override
    public String getDeleteLinkmanGroup(List<Object> conditions) {
        return getMvBoxDomainName() + m_DeleteLinkmanGroupUrl.formatWithList(conditions);
    }

    @Override
    public String getDeleteMomentsUrl(long dynamicId, long userId) {
        return getMvBoxDomainName() + DeleteMomentsUrl.formatWithArgs(dynamicId, userId);
    }

    @Override
    public String getDeleteRecentLiveUrl(long showId) {
        return getMvBoxDomainName() + deleteRecentLiveUrl.formatWithArgs(showId);
    }

    @Override
    public String getDeleteRecentRoomUrl(long roomId) {
        return getMvBoxDomainName() + deleteRecentRoomUrl.formatWithArgs(roomId);
    }

    @Override
    public String getDeleteRecentWorkUrl(List<Object> conditions) {
        return getMvBoxDomainName() + deleteRecentWorkUrl.formatWithList(conditions);
    }

    @Override
    public String getDeleteRoomPhotoUrl(List<Object> conditions) {
        return getMvBoxDomainName() + deleteRoomPhotoUrl.formatWithList(conditions);
    }

    @Override
    public String getDeleteSmartVideoMomentsUrl(String id) {
        return getMvBoxDomainName() + deleteSmartVideoMomentsUrl.formatWithArgs(id);
    }

    @Override
    public String getDeleteUserDrawOrUserExchangeByID(List<Object> conditions) {
        return getMvBoxDomainName() + deleteUserDrawOrUserExchangeByID.formatWithList(conditions);
    }

    @Override
    public String getDeleteUserPhotosUrl(List<Object> conditions) {
        return getMvBoxDomainName() + m_GetDeleteUserPhotosUrl.formatWithList(conditions);
    }

    @Override
    public String getDeleteVisitedRoomRecordUrl(List<Object> conditions) {
        return getMvBoxDomainName() + m_deleteVisitedRoomRecordUrl.formatWithList(conditions);
    }

    @Override
    public String getDeleteWorkCollectionUrl(long id) {
        return getMvBoxDomainName() + getDeleteWorkCollectionUrl.formatWithArgs(id);
    }

    /**
     * This and the next method have near-identical names but use different templates
     * (mDeleteFromCollectionIdUrlNew vs mDeleteAlbumWorksNewUrl). They are not interchangeable.
     * workIds is already a single string here and is not joined again.
     */
    @Override
    public String getDeleteWorksFromWorkCollectionNew(long collectionId, String workIds) {
        return getMvBoxDomainName() + mDeleteFromCollectionIdUrlNew.formatWithArgs(collectionId, workIds);
    }

    @Override
    public String getDeleteWorksFromWorkCollectionNewUrl(Long collectionId, String workIds) {
        return getMvBoxDomainName() + mDeleteAlbumWorksNewUrl.formatWithArgs(collectionId, workIds);
    }

    @Override
    public String getDeleteWorksUrl(List<Object> conditions) {
        return getMvBoxDomainName() + m_GetDeleteWorksUrl.formatWithList(conditions);
    }

    @Override
    public String getDiscernTaskInfoUrl(String taskId, int songId) {
        return getMvBoxDomainName() + mDiscernTaskInfoUrl.formatWithArgs(taskId, songId);
    }

    @Override
    public String getDiscover36003NextUrl(List<Object> conditions) {
        return getMvBoxDomainName() + m_discover36003Next.formatWithList(conditions);
    }

    @Override
    public String getDiscover36003Url(List<Object> conditions) {
        return getMvBoxDomainName() + m_discover36003.formatWithList(conditions);
    }

    /**
     * Unlike getDiscover36003Url, no domain is prepended. The configured template must already be
     * a complete URL.
     */
    @Override
    public String getDiscover3600XUrl(List<Object> conditions) {
        return m_discoverOther.formatWithList(conditions);
    }

    /**
     * Returned without the domain prefix, so the configured value must be complete on its own.
     */
    @Override
    public String getDiscoverAreaUrl() {
        return mDiscoverAreaUrl.getString();
    }

    /**
     * Returned without the domain prefix, like getDiscoverAreaUrl().
     */
    @Override
    public String getDiscoverFaceUrl() {
        return mDiscoverFaceUrl.getString();
    }

    @Override
    public String getDiscoverGroupPullNewShareUrl(String groupId) {
        return getMvBoxDomainName() + discoverGroupPullNewShareUrl.formatWithArgs(groupId);
    }

    @Override
    public String getDiscoverPullNewHelp() {
        return getMvBoxDomainName() + discoverPullNewHelpUrl.getString();
    }

    @Override
    public String getDiscoverStyle5(List<Object> conditions) {
        return getMvBoxDomainName() + discoverStyle5.formatWithList(conditions);
    }

    @Override
    public String getDiscoverWorkAddFlower() {
        return getMvBoxDomainName() + discoverWorkAddFlower.getString();
    }

    @Override
    public String getDismissFamilyUrl(List<Object> conditions) {
        return getMvBoxDomainName() + getDismissFamilyUrl.formatWithList(conditions);
    }

    @Override
    public String getDisplayPageWorkBoardUrl(long displayPageId) {
        return getMvBoxDomainName() + displayPageWorkBoardUrl.formatWithArgs(displayPageId);
    }

    @Override
    public String getDraftBoxCount() {
        return getMvBoxDomainName() + draftBoxCountUrl.getString();
    }

    /**
     * arg is dereferenced four times, so it must not be null. Its order type, comment type, cursor
     * and source type fill the four placeholders after count, in that order.
     */
    @Override
    public String getDynamicCommentUrl(long traceId, String traceUserId, long parentId, int page, int count, DynamicCommentArgs arg) {
        return getMvBoxDomainName() + mDynamicCommentUrl.formatWithArgs(traceId, traceUserId, parentId, page, count, arg.getOrderType(), arg.getCommentType(), arg.getCursor(), arg.getSourceType());
    }

    @Override
    public String getDynamicDetail(long traceId) {
        return getMvBoxDomainName() + DynamicDetailUrl.formatWithArgs(traceId);
    }

    @Override
    public String getDynamicDetailRecordVisitorUrl(long traceId, int curPage) {
        return getMvBoxDomainName() + DynamicDetailRecordVisitorUrl.formatWithArgs(traceId, curPage);
    }

    @Override
    public String getDynamicEditorHowToHotUrl() {
        return getMvBoxDomainName() + dynamicEditorHowToHotUrl.getString();
    }

    /**
     * Both branches pass the same five arguments in the same order. Only the template differs, so
     * the two templates must keep matching placeholder layouts.
     */
    @Override
    public String getDynamicEditorLocUrl(String name, double latitude, double longitude, int pageNum, int pageSize) {
        // The version check is made on every call, not cached. The chosen template follows
        // whatever isVvsingVersion() reports at that moment.
        if (VVApplication.getApplicationLike().isVvsingVersion()) {
            return getMvBoxDomainName() + mVvsingDynamicEditorLocationUrl.formatWithArgs(name, latitude, longitude, pageNum, pageSize);
        }
        return getMvBoxDomainName() + DynamicEditorLocUrl.formatWithArgs(name, latitude, longitude, pageNum, pageSize);
    }

    @Override
    public String getDynamicPraiseUrl(long traceId) {
        return getMvBoxDomainName() + DynamicPraiseUrl.formatWithArgs(traceId);
    }

    @Override
    public String getDynamicShareCancePraiseUrl(long momentsId) {
        return getMvBoxDomainName() + DynamicShareCancePraiseUrl.format(momentsId);
    }

    @Override
    public String getDynamicShareCommentUrl(long momentsId, String text, long atUserId, int totalPages, int curIndex, DynamicCommentArgs dynamicCommentArgs) {
        // dynamicCommentArgs must not be null, because its getters are called without a check. The
        // template is filled in this order: the five plain arguments, then comment type, reply id,
        // reply user id and source.
        return getMvBoxDomainName() + mDynamicShareCommentUrl.format(momentsId, text, atUserId, totalPages, curIndex,
                dynamicCommentArgs.getCommentType(), dynamicCommentArgs.getReplyId(), dynamicCommentArgs.getReplyUserId(), dynamicCommentArgs.getSource());
    }

    @Override
    public String getDynamicShareDetail(long momentsId) {
        return getMvBoxDomainName() + DynamicShareDetailUrl.format(momentsId);
    }

    @Override
    public String getDynamicSharePraiseUrl(long momentsId) {
        return getMvBoxDomainName() + DynamicSharePraiseUrl.format(momentsId);
    }

    @Override
    public String getDynamicShareUrl(long userId, String showUrl) {
        return getMvBoxDomainName() + DynamicShareUrl.format(userId, showUrl);
    }

    @Override
    public String getDynamicThirdShareUrl(long momentsId, int shareChannel) {
        return getMvBoxDomainName() + DynamicThirdShareUrl.format(momentsId, shareChannel);
    }

    @Override
    public String getDynamicTuwenThridShareUrl(long momentsId) {
        return getMvBoxDomainName() + DynamicTuwenThridShareUrl.format(momentsId);
    }

    @Override
    public String getEffectCardInUseUrl() {
        return getMvBoxDomainName() + getEffectCardInUseUrl.getValue();
    }

    @Override
    public String getEffectSubtitleListUrl(int iType) {
        // iType is the only template argument.
        return getMvBoxDomainName() + mGetEffectSubtitleListUrl.format(iType);
    }

    @Override
    public String getEffectiveRoomPrivateGiftList(long dwGiftType) {
        return getMvBoxDomainName() + getEffectiveRoomPrivateGiftList.format(dwGiftType);
    }

    @Override
    public String getEmbodyWorkUrl(List<Object> postParams) {
        // formatList fills the template from postParams in list order, so callers must pass the
        // values in the order the template expects. Every List<Object> getter in this class
        // follows the same rule.
        return getMvBoxDomainName() + embodyWorkUrl.formatList(postParams);
    }

    @Override
    public String getEmojiGeneratePath() {
        // This is a local file path, not a URL, and no domain is prepended. The three configured
        // parts are joined with "/", so parts "a", "b" and "c" give "a/b/c". A part that already
        // starts or ends with "/" gives a doubled separator.
        String cacheString = m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue() + "/" + m_addEmojiPath.getValue();
        return cacheString;
    }

    @Override
    public String getEmptyLiveSingSongNumUrl(long userId, long singerId) {
        return getMvBoxDomainName() + mEmptyLiveSingSongNumUrl.format(userId,singerId);
    }

    @Override
    public String getExchangeAgreement() {
        // Uses the web domain instead of the MvBox domain. The honor, rank and sentiment pages and
        // the favourite user URL do the same.
        return getWebDomainName() + m_ExchangeAgrmnt.getValue();
    }

    @Override
    public String getExchangeListUrl() {
        return getMvBoxDomainName() + exchangeListUrl.getValue();
    }

    @Override
    public String getExoPlayerCachePath() {
        // Reads no configured value. The path is always the absolute path of ExoCache's cache
        // directory.
        return ExoCache.getCacheDir().getAbsolutePath();
    }

    @Override
    public String getExpendNoteUsedInCashUrl(List<Object> postParams) {
        return getMvBoxDomainName() + expendNoteUsedInCashUrl.formatList(postParams);
    }

    @Override
    public String getExpressionTabsUrl(String type) {
        return getMvBoxDomainName() + mGetExpressionTabsUrl.format(type);
    }

    @Override
    public String getExpressionsByTabIdUrl(long id) {
        return getMvBoxDomainName() + mGetExpressionsByTabIdUrl.format(id);
    }

    @Override
    public String getFamilyAccountUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyAccountUrl.formatList(postParams);
    }

    @Override
    public String getFamilyActApplyUrl(long familyId) {
        return getMvBoxDomainName() + familyActApplyUrl.format(familyId);
    }

    @Override
    public String getFamilyAllocateUrl(List<Object> postParams) {
        return getMvBoxDomainName() + familyAllocate.formatList(postParams);
    }

    @Override
    public String getFamilyApplyMembersUrl(List<Object> postParams) {
        return getMvBoxDomainName() + queryApplyMembers.formatList(postParams);
    }

    @Override
    public String getFamilyArticleCanceTopUrl(long familyId, long dwArticleId) {
        return getMvBoxDomainName() + familyArticleCanceTopUrl.format(familyId, dwArticleId);
    }

    @Override
    public String getFamilyArticleListUrl(long dwFamilyId, int iStart, int iLimit, int iType) {
        // Paging values fill the template in the order family id, start, limit, type. The video
        // moment and short video getters use the same order.
        return getMvBoxDomainName() + familyArticleListUrl.format(dwFamilyId, iStart, iLimit, iType);
    }

    @Override
    public String getFamilyArticleTopUrl(long familyId,long dwArticleId) {
        return getMvBoxDomainName() + familyArticleTopUrl.format(familyId, dwArticleId);
    }

    @Override
    public String getFamilyAuthUrl() {
        return getMvBoxDomainName() + familyAuthUrl.getValue();
    }

    @Override
    public String getFamilyCSIMId() {
        // Returned exactly as configured, with no domain prefix.
        return familyCSIMId.getValue();
    }

    @Override
    public String getFamilyCancelHideWealthUrl() {
        return getMvBoxDomainName() + familyCancelHidWealthUrl.getValue();
    }

    @Override
    public String getFamilyDynamicUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyDynamicUrl.formatList(postParams);
    }

    @Override
    public String getFamilyDynamicUrlByType(String dwFamilyId, String dwUserId, String dwLastConsultId, int iLimit) {
        // The three ids arrive as strings here and are formatted exactly as given, followed by
        // iLimit.
        return getMvBoxDomainName() + queryFamilyMomentsByObjType.format(dwFamilyId, dwUserId, dwLastConsultId, iLimit);
    }

    @Override
    public String getFamilyExpendUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyExpendUrl.formatList(postParams);
    }

    @Override
    public String getFamilyHideWealthUrl() {
        return getMvBoxDomainName() + familyHidWealthUrl.getValue();
    }

    @Override
    public String getFamilyHonorPageUrl(long familyId) {
        return getWebDomainName() + getFamilyHonorUrl.format(familyId);
    }

    @Override
    public String getFamilyIncomeUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyIncomeUrl.formatList(postParams);
    }

    @Override
    public String getFamilyLeadSingerCancle(List<Object> postParams) {
        return getMvBoxDomainName() + FamilyLeadSingerCancle.formatList(postParams);
    }

    @Override
    public String getFamilyLevelDetailUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyLevelDetailUrl.formatList(postParams);
    }

    @Override
    public String getFamilyMemberLiveAndRoom(long userId, int lastId, int currentPage, int pageSize) {
        // The argument order is userId, lastId, currentPage, pageSize. This differs from
        // getFriendLiveAndRoomUrl, which takes page, lastId, pageSize.
        return getMvBoxDomainName() + FamilyMemberLiveAndRoomUrl.format(userId, lastId, currentPage, pageSize);
    }

    @Override
    public String getFamilyMemberManage(List<Object> postParams) {
        return getMvBoxDomainName() + familyMemberManage.formatList(postParams);
    }

    @Override
    public String getFamilyMomentsTop(long momentsId) {
        return getMvBoxDomainName() + FamilyMomentsTop.format(momentsId);
    }

    @Override
    public String getFamilyMoneyRankPageUrl(long familyId) {
        return getWebDomainName() + getFamilyMoneyRankPageUrl.format(familyId);
    }

    @Override
    public String getFamilyMoneyRankUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyMoneyRankUrl.formatList(postParams);
    }

    @Override
    public String getFamilyNewsUrl() {
        return getMvBoxDomainName() + mGetFamilyNewsUrl.getValue();
    }

    @Override
    public String getFamilyPopularRankPageUrl(long familyId) {
        return getWebDomainName() + getFamilyPopularRankPageUrl.format(familyId);
    }

    @Override
    public String getFamilyPopularRankUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyPopularRankUrl.formatList(postParams);
    }

    @Override
    public String getFamilyPopupCallbackUrl(List<Object> postParams) {
        return getMvBoxDomainName() + familyPopupCallbackUrl.formatList(postParams);
    }

    @Override
    public String getFamilyPopupShowUrl() {
        return getMvBoxDomainName() + familyPopupShowUrl.getValue();
    }

    @Override
    public String getFamilyReceptionGroupUrl() {
        return getMvBoxDomainName() + mFamilyReceptionGroup.getValue();
    }

    @Override
    public String getFamilyRecommendTagUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyRecommendTagUrl.formatList(postParams);
    }

    @Override
    public String getFamilyRelationGroupRoomUrl(long familyId) {
        return getMvBoxDomainName() + familyRelationGroupRoomUrl.format(familyId);
    }

    @Override
    public String getFamilyRemoveMemberAuthSwitchUrl(short uiSwitch) {
        return getMvBoxDomainName() + mFamilyDutyRemoveMemberAuthSwitchUrl.format(uiSwitch);
    }

    @Override
    public String getFamilySVideosUrl(long dwFamilyId, int iStart, int iLimit, int iType) {
        return getMvBoxDomainName() + getFamilySVideosUrl.format(dwFamilyId, iStart, iLimit, iType);
    }

    @Override
    public String getFamilySentimentPageUrl() {
        // This member is a plain String appended as it is, with no formatting. If it was never
        // set, Java string concatenation appends the text "null".
        return getWebDomainName() + getFamilySentimentPageUrl;
    }

    @Override
    public String getFamilyShareUrl(long familyId) {
        return getMvBoxDomainName() + familyShareUrl.format(familyId);
    }

    @Override
    public String getFamilySignInListUrl(long familyId) {
        return getMvBoxDomainName() + familySignInListUrl.format(familyId);
    }

    @Override
    public String getFamilySignUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilySignUrl.formatList(postParams);
    }

    @Override
    public String getFamilySingRankPageUrl(long familyId) {
        return getWebDomainName() + getFamilySingRankPageUrl.format(familyId);
    }

    @Override
    public String getFamilySingRankUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilySingRankUrl.formatList(postParams);
    }

    @Override
    public String getFamilySquareUrl() {
        // Returned without any domain prefix, so the configured value has to be a complete URL on
        // its own.
        return familySquare.getValue();
    }

    @Override
    public String getFamilyType() {
        return getMvBoxDomainName() + familyType.getValue();
    }

    @Override
    public String getFamilyUpdateUrl(long dwFamilyId, long dwUserId, String szName, String szDescription,
                                     String szAvatar, String szManifesto, String szArea) {
        // The seven values fill the template in exactly this order. Swapping two strings, such as
        // szName and szDescription, still compiles but puts each value in the wrong slot.
        return getMvBoxDomainName() + getFamilyUpdateUrl.format(dwFamilyId, dwUserId, szName, szDescription, szAvatar,
                szManifesto, szArea);
    }

    @Override
    public String getFamilyVideoMoment(long dwFamilyId, int iStart, int iLimit, int iType) {
        return getMvBoxDomainName() + getFamilyVideoMoment.format(dwFamilyId, iStart, iLimit, iType);
    }

    @Override
    public String getFamilyWalletUrl() {
        return getMvBoxDomainName() + familyWalletUrl.getValue();
    }

    @Override
    public String getFamilyWorkSubmitUrl() {
        return getMvBoxDomainName() + mFamilyWorkSubmit.getValue();
    }

    @Override
    public String getFamilyWorkTotal(long familyId) {
        return getMvBoxDomainName() + mGetFamilyWorkTotal.format(familyId);
    }

    @Override
    public String getFamilyWorksUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getFamilyWorksUrl.formatList(postParams);
    }

    @Override
    public String getFans4LoginUser(List<Object> postParams) {
        return getMvBoxDomainName() + m_SocialFans4LoginUser.formatList(postParams);
    }

    @Override
    public String getFans4NetFriend(List<Object> postParams) {
        return getMvBoxDomainName() + m_SocialFans4NetFriend.formatList(postParams);
    }

    @Override
    public String getFansClubTopUrl() {
        return getMvBoxDomainName() + mFansClubTopUrl.getValue();
    }

    @Override
    public String getFansForSinger(String singerId, int pageId, int pageSize) {
        return getMvBoxDomainName() + mFansForSingerInfo.format(singerId, pageId, pageSize);
    }

    @Override
    public String getFansGroupUrl() {
        // Returned without any domain prefix, so the configured value has to be a complete URL on
        // its own.
        return mFansGroupUrl.getValue();
    }

    @Override
    public String getFashionUserListUrl(int id,int pageSize) {
        return getMvBoxDomainName() + mFashionUserListUrl.format(id,pageSize);
    }

    @Override
    public String getFashionUserRuleUrl() {
        return getMvBoxDomainName() + mFashionUserRuleUr.getValue();
    }

    /**
     * Builds the query string by hand on the TgIns domain, not the MvBox one, so the configured
     * mFavoriteList value must end at the path with no query of its own. For curPage 2 and md5
     * "ab12" the tail is "?postType=2&cursor=ab12". For a null or empty md5 the tail is just
     * "?postType=2".
     */
    @Override
    public String getFavoriteList(int curPage,String md5) {
        String md5Str="";
        // TextUtils.isEmpty treats null and "" alike, so both leave the cursor parameter out.
        if(!TextUtils.isEmpty(md5)) {
            md5Str = "&cursor=" + md5;
        }
        return getTgInsDomainName() + mFavoriteList.getValue()+"?postType="+curPage+md5Str;
    }

    @Override
    public String getFavouriteUserUrl() {
        return getWebDomainName() + getFavouriteUserUrl.getValue();
    }

    @Override
    public String getFindDistIndexUrl() {
        return getMvBoxDomainName() + mFindDistIndex.getValue();
    }

    @Override
    public String getFindUsersExtendByBindMobileUrl(List<Object> postParams) {
        return getMvBoxDomainName() + findUsersExtendByBindMobileUrl.formatList(postParams);
    }

    @Override
    public String getFindVVFriendUrl(List<Object> postParams) {
        return getMvBoxDomainName() + m_FindVVFriendUrl.formatList(postParams);
    }

    @Override
    public String getFirstClassifyListUrl() {
        return getMvBoxDomainName() + mGetFirstClassifyList.getValue();
    }

    @Override
    public String getFirstShowGroup(long familyId) {
        return getMvBoxDomainName() + getFirstShowGroupUrl.format(familyId);
    }

    @Override
    public String getFollowSingerIds() {
        return getMvBoxDomainName() + mGetFollowSingerIds.getValue();
    }

    @Override
    public String getFollowSingerUrl(String singerId) {
        return getMvBoxDomainName() + mFollowSingerInfo.format(singerId);
    }

    @Override
    public String getFollowingsUrl(List<Object> postParams) {
        return getMvBoxDomainName() + m_GetFollowingsUrl.formatList(postParams);
    }

    @Override
    public String getFontInfoMappers() {
        return getMvBoxDomainName() + mGetFontInfoMappers.getValue();
    }

    @Override
    public String getForgetPasswordCodeNumberUrl() {
        return getMvBoxDomainName() + mForgetPasswordCodeNumberUrl.getValue();
    }

    @Override
    public String getForgetPasswordUrl() {
        return getMvBoxDomainName() + mForgetPasswordUrl.getValue();
    }

    @Override
    public String getFreeGiftUrl() {
        return getMvBoxDomainName() + getFreeGiftUrl.getValue();
    }

    @Override
    public String getFriendCircleDynamic(List<Object> postParams) {
        return getMvBoxDomainName() + m_FriendCircleDynamic.formatList(postParams);
    }

    @Override
    public String getFriendLiveAndRoomCountUrl() {
        return getMvBoxDomainName() + mGetFriendLiveAndRoomCountUrl.getValue();
    }

    @Override
    public String getFriendLiveAndRoomUrl(int page, int lastId, int pageSize) {
        return getMvBoxDomainName() + mGetFriendLiveAndRoomUrl.format(page, lastId, pageSize);
    }

    @Override
    public String getFriendRecommend() {
        return getMvBoxDomainName() + mFriendRecommendQuestion.getValue();
    }

    @Override
    public String getFriendRoomUrl(List<Object> postParams) {
        return getMvBoxDomainName() + m_friendRoomUrl.formatList(postParams);
    }

    @Override
    public String getGetGiftUrl(List<Object> postParams) {
        return getMvBoxDomainName() + getGiftUrl.formatList(postParams);
    }

    @Override
    public String getGiftAssistListUrl(long momentsId, long consultId) {
        return getMvBoxDomainName() + giftAssistListUrl.format(momentsId, consultId);
    }

    @Override
    public String getGiftByID(List<Object> postParams) {
        return getMvBoxDomainName() + getGiftByIDUrl.formatList(postParams);
    }

    @Override
    public String getGiftCommonListUrl(int start, int limit, int type, long iGiftId) {
        // Reuses the room gift list template, filled in the order start, limit, type, iGiftId.
        return getMvBoxDomainName() + getRoomGiftListUrl.formatArgs(start, limit, type, iGiftId);
    }

    @Override
    public String getGiftInfoUrl(long iGiftId) {
        // The first two template arguments are always 300 and 1. Only iGiftId comes from the
        // caller, and the template is filled in that order.
        return getMvBoxDomainName() + getGiftInfoUrl.format(300,1,iGiftId);
    }

    @Override
    public String getGiftMessageListUrl(List<Object> postParams) {
        return getMvBoxDomainName() + giftMessageListUrl.formatList(postParams);
    }

    @Override
    public String getGiftMessageListUrlNew(List<Object> postParams) {
        return getMvBoxDomainName() + giftMessageListUrlNew.formatList(postParams);
    }

    @Override
    public String getGiftRankUrl(List<Object> postParams) {
        return getMvBoxDomainName() + giftRankUrl.formatList(postParams);
    }

    @Override
    public String getGiftUnlockDynamicToast(long cacheHash) {
        return getMvBoxDomainName() + mGetGiftUnlockDynamicToast.format(cacheHash);
    }

    @Override
    public String getGjChannelList() {
        return getMvBoxDomainName() + mRoomChannelUrl.getValue();
    }

    @Override
    public String getGjGlamourAllRankUrl(List<Object> postParams) {
        return getMvBoxDomainName() + mGjGlamourAllRankUrl.formatList(postParams);
    }

    @Override
    public String getGjGlamourWeekRankUrl(List<Object> postParams) {
        return getMvBoxDomainName() + mGjGlamourWeekRankUrl.formatList(postParams);
    }

    @Override
    public String getGjHomeLivePageMenuUrl() {
        return getMvBoxDomainName() + mGjHomeLivePageMenuUrl.getValue();
    }

    @Override
    public String getGjHomeTopRankNewcomer() {
        return getMvBoxDomainName() + mGjHomeTopRankNewcomer.getValue();
    }

    @Override
    public String getGjOnlineFriendUrl(int currentPage, int lastId) {
        return getMvBoxDomainName() + mGjOnlineFriendUrl.format(currentPage, lastId);
    }

    @Override
    public String getGjRankArea(int code) {
        return getMvBoxDomainName() + mGjTopRankArea.format(code);
    }

    @Override
    public String getGjRankHelpUrl() {
        return getMvBoxDomainName() + mGjRankHelp.getValue();
    }

    @Override
    public String getGjRankNational() {
        return getMvBoxDomainName() + mGjRankNational.getValue();
    }

    @Override
    public String getGjRegionList() {
        return getMvBoxDomainName() + mGjRegionList.getValue();
    }

    @Override
    public String getGjRoomFollowUrl(int currentPage, int pageNum) {
        return getMvBoxDomainName() + mGjRoomFollowUrl.format(currentPage, pageNum);
    }

    @Override
    public String getGjRoomHistoryUrl(int currentPage, int pageNum) {
        return getMvBoxDomainName() + mGjRoomHistoryUrl.format(currentPage, pageNum);
    }

    @Override
    public String getGjWealthAllRankUrl(List<Object> postParams) {
        return getMvBoxDomainName() + mGjWealthAllRankUrl.formatList(postParams);
    }

    @Override
    public String getGjWealthDayRankUrl(List<Object> postParams) {
        return getMvBoxDomainName() + mGjWealthDayRankUrl.formatList(postParams);
    }
    @Override
    public String getHomeMusicTabUrl() {
        return getMvBoxDomainName() + mHomeMusicTabUrl.getUrl();
    }

    @Override
    public String getHomeMusicTabMoreDataUrl(int type, int duetType) {
        return getMvBoxDomainName() + mHomeMusicTabMoreDataUrl.formatUrl(type, duetType);
    }

    @Override
    public String getLeftMenuActivePageUrl() {
        return getMvBoxDomainName() + mGetLeftMenuActivePageUrl.getUrl();
    }

    @Override
    public String getKroomConfigPowerRoleUrl(String source) {
        return getMvBoxDomainName() + getKroomConfigPowerRoleUrl.formatUrl(source);
    }

    @Override
    public String getLargePlateRecommendList(long userId, int page, String index, int type) {
        // index is passed as a String between page and type. The order must match the template.
        return getMvBoxDomainName() + mGetLargePlateRecommendList.formatUrl(userId, page, index, type);
    }

    @Override
    public String getLastLiveUserSetting() {
        return getMvBoxDomainName() + mLastLiveUserSettingUrl.getUrl();
    }

    @Override
    public String getLastFansUrl() {
        return getMvBoxDomainName() + mGetLastFansUrl.getUrl();
    }

    @Override
    public String getLifeTranslateUrl(String source, String clientType) {
        return getMvBoxDomainName() + mLifeTranslateUrl.formatUrl(source, clientType);
    }

    @Override
    public String getLevelChannel(long type) {
        return getMvBoxDomainName() + mLevelChannel.formatUrl(type);
    }

    @Override
    public String getGoodsInfoUrl() {
        return getMvBoxDomainName() + mGoodsInfoUrl.getUrl();
    }

    @Override
    public String getHomePageAdList(int pageId, int place) {
        return getMvBoxDomainName() + mGetHomePageAdList.formatUrl(pageId, place);
    }

    @Override
    public String getHotMusicianList(int highestLevel, int type, int offset, int count) {
        return getMvBoxDomainName() + mGetHotMusicianList.formatUrl(highestLevel, type, offset, count);
    }

    @Override
    public String getHaveVoicePageUrl() {
        return getMvBoxDomainName() + mHaveVoicePageUrl.getUrl();
    }

    @Override
    public String getHomePageUserFollowLiveAndRoomCountUrl() {
        return getMvBoxDomainName() + mHomePageUserFollowLiveAndRoomCountUrl.getUrl();
    }

    @Override
    public String getJoinCheckFaceToFace(String uuid, long roomId) {
        return getMvBoxDomainName() + mGetJoinCheckFaceToFaceUrl.formatUrl(uuid, roomId);
    }

    @Override
    public String getJoinOpenGroupUrl(long group_id) {
        return getMvBoxDomainName() + joinOpenGroupUrl.formatUrl(group_id);
    }

    @Override
    public String getIndexSongSheetAllUrl() {
        return getMvBoxDomainName() + indexSongSheetAllUrl.getUrl();
    }



    @Override
    public String getGroupAgreementUrl() {
        return getMvBoxDomainName() + getGroupAgreementUrl.getUrl();
    }

    @Override
    public String getGroupShow(long group_id) {
        return getMvBoxDomainName() + getGroupShow.formatUrl(group_id);
    }

    @Override
    public String getGroupManager(long group_id) {
        return getMvBoxDomainName() + getGroupManagerUrl.formatUrl(group_id);
    }

    @Override
    public String getGroupChatWelcomeUrl(long groupId, int type, String msg) {
        return getMvBoxDomainName() + mGetWelcomeUrl.formatUrl(groupId, type, msg);
    }

    @Override
    public String getGroupInviteListUrl(long groupId, int page, int pageSize, String lastTime) {
        return getMvBoxDomainName() + getGroupInviteListUrl.formatUrl(groupId, page, pageSize, lastTime);
    }

    /**
     * The whole List is passed as one argument to formatUrl, so it fills a single placeholder
     * rather than one per id.
     */
    @Override
    public String getGroupMemberByUserList(long groupId, List<Long> userIdList) {
        return getMvBoxDomainName() + getGroupMemberByUserListUrl.formatUrl(groupId, userIdList);
    }

    @Override
    public String getGroupInviteEvent(long groupId) {
        return getMvBoxDomainName() + getGroupInviteEvent.formatUrl(groupId);
    }

    @Override
    public String getGroupPullNewUrl() {
        return getMvBoxDomainName() + mGroupPullNewUrl.getUrl();
    }

    @Override
    public String getGuardAndFansGroupUnlockGift(int group_gift_id, int type, long gift_id) {
        return getMvBoxDomainName() + mGroupUnlockGift.formatUrl(group_gift_id, type, gift_id);
    }

    @Override
    public String getGuardInfoUrl(long anchorId) {
        return getMvBoxDomainName() + GuardInfoUrl.formatUrl(anchorId);
    }

    @Override
    public String getGuardTopOne(long anchorId) {
        return getMvBoxDomainName() + guardTopOneUrl.formatUrl(anchorId);
    }

    @Override
    public String getGuardMoneyCheckUrl(int type, long anchorId) {
        return getMvBoxDomainName() + guardMoneyCheckUrl.formatUrl(type, anchorId);
    }

    @Override
    public String getGuardTotalRankUrl(long anchorId, int page, int pageSize) {
        return getMvBoxDomainName() + GuardTotalRankUrl.formatUrl(anchorId, page, pageSize);
    }

    @Override
    public String getGuardWeekRankUrl(long anchorId, int page, int pageSize) {
        return getMvBoxDomainName() + GuardWeekRankUrl.formatUrl(anchorId, page, pageSize);
    }

    @Override
    public String getKickSpendMoney(long roomServerId, long anchorId, int cost) {
        return getMvBoxDomainName() + KickSpendMoneyUrl.formatUrl(roomServerId, anchorId, cost);
    }

    @Override
    public String getKickListRequest(long roomServerId, long anchorId, long destUserId, int cost) {
        return getMvBoxDomainName() + getKickListRequestUrl.formatUrl(roomServerId, anchorId, destUserId, cost);
    }

    /**
     * page and pageSize are passed through unchanged, with no offset conversion.
     */
    @Override
    public String getGoodTopicListUrl(int page, int pageSize) {
        return getMvBoxDomainName() + GoodTopicListUrl.formatUrl(page, pageSize);

    }

    @Override
    public String getGoodTopicViewCallUrl(long topicId) {
        return getMvBoxDomainName() + GoodTopicViewCallUrl.formatUrl(topicId);
    }

    /**
     * Returned without the domain prefix, so the configured value is used exactly as stored.
     */
    @Override
    public String getGpuBeautyFace() {
        return gpuBeautyFace.getUrl();
    }

    /**
     * A numeric setting read through getValue rather than a URL, so no domain is added.
     */
    @Override
    public Integer getHeadIconSpecification() {
        return m_HeadIconSpecification.getIntValue();
    }

    @Override
    public String getGoogleSkuListUrl(int costCoinType) {
        return getMvBoxDomainName() + mGetGoogleSkuListUrlInfo.formatUrl(costCoinType);
    }

    @Override
    public String getGoodVoiceAuthUrl() {
        return getMvBoxDomainName() + getGoodVoiceAuthUrl.getUrl();
    }

    @Override
    public String getGoodReciteAuthUrl() {
        return getMvBoxDomainName() + getGoodVReciteAuthUrl.getUrl();
    }
    
    

    /**
     * The list elements fill the template's placeholders in order. Callers must supply them in the
     * template's order and count, and the same holds for every formatUrlWithList getter below.
     */
    @Override
    public String getHostFindAVUrl(List<Object> param)
    {
        return getMvBoxDomainName() + m_hostFindAV.formatUrlWithList(param);
    }

    /**
     * No domain is added here; the configured value is returned as stored.
     */
    @Override
    public String getHelpCenter()
    {
        return m_HelpCenter.getUrl();
    }

    /**
     * No domain is added here; the configured value is returned as stored.
     */
    @Override
    public String getIncomeYuebi()
    {
        return mIncomeYuebi.getUrl();
    }

    /**
     * No domain is added here; the configured value is returned as stored.
     */
    @Override
    public String getIncomeNote()
    {
        return mIncomeNote.getUrl();
    }
    @Override
    public String getGjWealthWeekRankUrl(List<Object> param)
    {
        return getMvBoxDomainName() + mGjWealthWeekRankUrl.formatUrlWithList(param);
    }
    /**
     * No domain is added here; the configured value is returned as stored.
     */
    @Override
    public String getInAndOut()
    {
        return mInAndOut.getUrl();
    }

    @Override
    public String getGoodFriendsUrl(List<Object> param)
    {
        return getMvBoxDomainName() + mGoodFriendsUrl.formatUrlWithList(param);
    }

    @Override
    public String getHonorUrl()
    {
        return getMvBoxDomainName() + mHonorInfo.getUrl();
    }

    @Override
    public String getIsVipUrl(List<Object> param)
    {
        return getMvBoxDomainName() + m_isVipUrl.formatUrlWithList(param);
    }

    @Override
    public String getGroupInfo(long group_id)
    {
        return getMvBoxDomainName() + getGroupInfoUrl.formatUrl(group_id);
    }

    @Override
    public String getGroupInfoNew(long group_id)
    {
        return getMvBoxDomainName() + getGroupInfoNewUrl.formatUrl(group_id);
    }

    @Override
    public String getGroupMemberListUrl(long groupID, int page, int pageSize)
    {
        return getMvBoxDomainName() + getGroupMemberListUrl.formatUrl(groupID, page, pageSize);
    }

    @Override
    public String getGroupDisbandUrl(long group_id)
    {
        return getMvBoxDomainName() + mGetGroupDisbandUrl.formatUrl(group_id);
    }

    @Override
    public String getGroupMemberInfoUrl(long group_id, long user_id)
    {
        return getMvBoxDomainName() + getGroupMemberInfoUrl.formatUrl(group_id, user_id);
    }

    @Override
    public String getGroupList()
    {
        return getMvBoxDomainName() + getGroupList.getUrl();
    }

    @Override
    public String getInviteUrl()
    {
        return getMvBoxDomainName() + mInviteUrl.getUrl();
    }

    @Override
    public String getHomeHotPageInfoUrl(List<Object> param)
    {
        return getMvBoxDomainName() + homeHotPageInfoUrl.formatUrlWithList(param);
    }

    @Override
    public String getHomePageHotDropDownListUrl(long userId, long anchorId, int roomType)
    {
        return getMvBoxDomainName() + homePageHotDropDownListUrl.formatUrl(userId, anchorId, roomType);
    }

    @Override
    public String getHomePageHotPullUpListUrl(String lastImgPath,String pageIds,String ResourceIds)
    {
        // The three strings are inserted as given, in the order lastImgPath, pageIds, ResourceIds.
        return getMvBoxDomainName() + homePageHotPullUpListUrl.formatUrl(lastImgPath,pageIds,ResourceIds);
    }

    @Override
    public String getKaraokeRoomCarouselUrl()
    {
        return getMvBoxDomainName() + karaokeRoomCarouselUrl.getUrl();
    }

    @Override
    public String getKaraokeRoomHotestRoomUrl()
    {
        return getMvBoxDomainName() + karaokeRoomHotestRoomUrl.getUrl();
    }

    @Override
    public String getHomeNewestInfoUrl(List<Object> param)
    {
        return getMvBoxDomainName() + homeNewestInfoUrl.formatUrlWithList(param);
    }

    @Override
    public String getHomeAttentNLoginInfoUrl(List<Object> param)
    {
        return getMvBoxDomainName() + homeAttentNLoginInfoUrl.formatUrlWithList(param);
    }

    @Override
    public String getInterestPersonUrl(List<Object> param) {
        return getMvBoxDomainName() + interestPersonUrl.formatUrlWithList(param);
    }

    @Override
    public String getKeepStateUrl(List<Object> param) {
        return getMvBoxDomainName() + getKeepWorskUrl.formatUrlWithList(param);
    }

    /**
     * This path is written in code rather than read from a ConfigItem, so configuration
     * cannot change it; only the domain in front varies.
     */
    @Override
    public String getHomeHotADUrl() {
        return getMvBoxDomainName() + "sod?action=68006";
    }

    @Override
    public String getHomeDiscoverListUrl(List<Object> param) {
        return getMvBoxDomainName() + homeDiscoverInfoUrl.formatUrlWithList(param);
    }

    @Override
    public String getHomeLivePageMenuUrl()
    {
        return getMvBoxDomainName() + getHomeLivePageMenuUrl.getUrl();
    }

    @Override
    public String getKRoomMorePageChannelUrl()
    {
        return getMvBoxDomainName() + getKRoomMorePageChannelUrl.getUrl();
    }

    @Override
    public String getKRoomMorePageItemUrl(List<Object> param)
    {
        return getMvBoxDomainName() + getKRoomMorePageItemUrl.formatUrlWithList(param);
    }

    /**
     * Unlike getKRoomHotRank, the page index goes into the template unchanged. The raw template is
     * filled with StringFormatUtil.format rather than formatUrl.
     */
    @Override
    public String getKRoomAttentionList(int pageIndex, int pageSize)
    {
        return getMvBoxDomainName() + StringFormatUtil.format(getKRoomAttentionList.getUrl(), pageIndex, pageSize);
    }

    /**
     * As with getKRoomAttentionList, a page index is sent here, not an offset.
     */
    @Override
    public String getKRoomHotList(int pageIndex, int pageSize)
    {
        return getMvBoxDomainName() + StringFormatUtil.format(getKRoomHotList.getUrl(), pageIndex, pageSize);
    }

    /**
     * The template takes a row offset, not a page number. pageIndex is multiplied by pageSize, so
     * pageIndex 2 with pageSize 20 sends offset 40 and count 20. Pages are zero-based here, and
     * the int product wraps once it passes Integer.MAX_VALUE.
     */
    @Override
    public String getKRoomHotRank(int pageIndex, int pageSize)
    {
        return getMvBoxDomainName() + getKRoomHotRank.formatUrl(pageIndex*pageSize, pageSize);
    }

    /**
     * Uses the same offset rule as getKRoomHotRank, so pageIndex 3 with pageSize 10 gives offset
     * 30. city fills the first placeholder as given.
     */
    @Override
    public String getKRoomWouldLike(String city, int pageIndex, int pageSize)
    {
        return getMvBoxDomainName() + mGetKRoomWouldLike.formatUrl(city, pageIndex*pageSize, pageSize);
    }

    @Override
    public String getKMoneyTotalUrl(long anchorId, int pageIndex, int pageSize) {return getMvBoxDomainName() + getKMoneyTotalUrl.formatUrl(anchorId, pageIndex, pageSize);}

    @Override
    public String getKSingDayUrl(long anchorId, String time, int pageIndex, int pageSize) {return getMvBoxDomainName() + getKSingDayUrl.formatUrl(anchorId, pageIndex, pageSize);}

    @Override
    public String getKMoneyDayUrl(long anchorId, String time, int pageIndex, int pageSize) {return getMvBoxDomainName() + getKMoneyDayUrl.formatUrl(anchorId, pageIndex, pageSize);}

    @Override
    public String getKSingLiveUrl(long anchorId, long roomId, int pageIndex, int pageSize) {return getMvBoxDomainName() + getKSingLiveUrl.formatUrl(anchorId, roomId, pageIndex, pageSize);}

    @Override
    public String getKMoneyLiveUrl(long anchorId, long roomId, int pageIndex, int pageSize) {return getMvBoxDomainName() + getKMoneyLiveUrl.formatUrl(anchorId, roomId, pageIndex, pageSize);}

    @Override
    public String getKSingTotalUrl(long anchorId, int pageIndex, int pageSize) {return getMvBoxDomainName() + getKSingTotalUrl.formatUrl(anchorId, pageIndex, pageSize);}

    @Override
    public String getLastCoverImgUrl()
    {
        return getMvBoxDomainName() + getLastCoverImgUrl.getUrl();
    }

    @Override
    public String getKRoomNavigationListUrl(int navId) {
    	return getMvBoxDomainName() + getKRoomNavigationListUrl.formatUrl(navId);
    }

    @Override
    public String getKRoomGroupGiftConfigUrl() {
        return getMvBoxDomainName() + getKRoomGroupGiftConfigUrl.getUrl();
    }

    @Override
    public String getInviteDetailUrl()
    {
        return getMvBoxDomainName() + inviteDetailUrl.getUrl();
    }

    /**
     * The caller passes an offset directly; there is no page multiplication here as in
     * getKRoomHotRank.
     */
    @Override
    public String getInterestDataList(int offset, int count) {
        return getMvBoxDomainName() + getInterestDataList.formatUrl(offset, count);
    }

    @Override
    public String getInviteLiveAuthorUserList(int offset, int count) {
        return getMvBoxDomainName() + getInviteLiveAuthorUserList.formatUrl(offset, count);
    }

    @Override
    public String getGuestGiftUrl() {
        return getMvBoxDomainName() + getGuestGiftUrl.getUrl();
    }

    @Override
    public String getIsInWhiteList() {
        return getMvBoxDomainName() + getIsInWhiteList.getUrl();
    }

    @Override
    public String getGlobalSearchRulePageUrl() {
        return getMvBoxDomainName() + mGetGlobalSearchRulePageUrl.getUrl();
    }

    /**
     * Builds the same-city list URL from six positional values. Site and region are sent only as a
     * pair: if either is null or empty, both become null, so one is never sent without the other.
     */
    @Override
    public String getHomeSameCityList(String curSiteId, String region, long lastImgIndex,
                                      long lastOnlineIndex, int fromId, int retCount) {
        String curSiteId2 = curSiteId;
        String region2 = region;
        if (TextUtils.isEmpty(curSiteId) || TextUtils.isEmpty(region)) {
            curSiteId2 = null;
            region2 = null;
        }

        // A negative index means "no index" and becomes a null Long, while zero is kept. For
        // example, lastImgIndex -1 and lastOnlineIndex 0 give null and 0.
        Long lastImgIndex2 = lastImgIndex >= 0 ? lastImgIndex : null;
        Long lastOnlineIndex2 = lastOnlineIndex >= 0 ? lastOnlineIndex : null;

        // The order of the adds must match the placeholder order in the configured template: site,
        // region, image index, online index, fromId, retCount. Nulls are added as elements rather
        // than skipped, so later positions never shift.
        List<Object> param = new ArrayList<>();
        param.add(curSiteId2);
        param.add(region2);
        param.add(lastImgIndex2);
        param.add(lastOnlineIndex2);
        param.add(fromId);
        param.add(retCount);

        return getMvBoxDomainName() + getHomeSameCityListUrl.formatUrlWithList(param);
    }

    @Override
    public String getGuestReceiveGiftListFlagUrl(long anchorId) {
        return getMvBoxDomainName() + getGuestReceiveGiftListFlag.formatUrl(anchorId);
    }

    @Override
    public String getGuestGiftListUrl(long roomId) {
        return getMvBoxDomainName() + getGuestGiftList.formatUrl(roomId);
    }

    @Override
    public String getGuestGiftDetailPageListUrl(long giftId, long anchorId, int pageIndex, int pageSize) {
        // Four values fill the template in order: giftId, anchorId, pageIndex, pageSize. The page
        // index is sent as is, not as an offset.
        return getMvBoxDomainName() + getGuestGiftDetailPageList.formatUrl(giftId, anchorId, pageIndex, pageSize);
    }

    @Override
    public String getGuestGiftDetailListUrl(long giftId1, long giftId2, int count) {
        // The two gift ids fill the first two placeholders in the order given, followed by count.
        return getMvBoxDomainName() + getGuestGiftDetailList.formatUrl(giftId1, giftId2, count);
    }

    /**
     * The image domain comes from AppConfig, not from getMvBoxDomainName, so the two can differ.
     */
    @Override
    public String getImageDomain() {
        return AppConfig.getInstance().getImageDomain();
    }

    /**
     * Debounces calls to getIsp. Any queued message with what 1 is removed before a new one is
     * posted 500 ms later. A burst of calls inside that window therefore yields one message,
     * carrying only the last sseid. m_Handler must be non-null here, or this throws
     * NullPointerException.
     */
    @Override
    public void getIsp(String sseid)
    {
        m_Handler.removeMessages(1);
        Message msg = m_Handler.obtainMessage(1);
        // The sseid travels as the message object. A null sseid is posted unchanged.
        msg.obj = sseid;
        m_Handler.sendMessageDelayed(msg, 500);
    }

    @Override
    public String getInviteToGroupUrl(long groupId, int type) {
        return getMvBoxDomainName() + mSetInviteToGroup.formatUrl(groupId, type);
    }

    @Override
    public String getHomeTopRankNational(int offset) {
        return getMvBoxDomainName() + HomeTopRankNational.formatUrl(offset);
    }

    @Override
    public String getHomeTopRankArea(int offset, int size){
        return getMvBoxDomainName() + HomeTopRankArea.formatUrl(offset, size);
    }

    @Override
    public String getHomeTopRankChorus(int offset){
        return getMvBoxDomainName() + mHomeTopRankChorus.formatUrl(offset);
    }

    @Override
    public String getHomeTopRankSegment(int offset){
        return getMvBoxDomainName() + mHomeTopRankSegment.formatUrl(offset);
    }

    /**
     * Delegates to the LogManager instance captured at construction.
     */
    @Override
    public boolean getIsUploadPlayerLog() {
        return mLogManager.isUploadPlayerLog();
    }

    @Override
    public String getHomeTopRankNewcomer(){
        return getMvBoxDomainName() + HomeTopRankNewcomer.getUrl();
    }

    @Override
    public String getInviteFamilyLeadSinger(List<Object> param){
        return getMvBoxDomainName() + InviteFamilyLeadSinger.formatUrlWithList(param);
    }

    @Override
    public String getIsShowFamilyStatisUrl()
    {
        return getMvBoxDomainName() + getIsShowFamilyStatisUrl.getUrl();
    }

    @Override
    public String getHotWordList() {
        return getMvBoxDomainName() + getHotWordList.getUrl();
    }

    @Override
    public String getIndexRecommendDropDownList(String recommendIds, String index, String type, int size) {
        return getMvBoxDomainName() + mGetIndexRecommendDropDownListUrl.formatUrl(recommendIds, index, type, size);
    }

    @Override
    public String getIndexRecommendPullUpList(String recommendIds, String index, String type, int size) {
        return getMvBoxDomainName() + mGetIndexRecommendPullUpListUrl.formatUrl(recommendIds, index, type, size);
    }

    @Override
    public String getHomePageResultList(long searchType, int pageIndex, String pageKey, int source){
        // searchType is a long while the other values are int or String. All four fill the
        // template in declaration order.
        return getMvBoxDomainName() + mGetHomePageResultList.formatUrl(searchType, pageIndex, pageKey, source);
    }

    @Override
    public String getGuessingSongWeexUrl() {
        return getMvBoxDomainName() + mGuessingSongUrl.getUrl();
    }

    @Override
    public String getInviteFriendDownLoadUrl() {
        return getMvBoxDomainName() + mInviteFriendDownLoadUrl.getUrl();
    }

    @Override
    public String getMusicLibCategoryUrl(List<Object> pList) {
        // The caller's list is changed in place. "priority" and "asc" are added after the values
        // it already holds, so the template receives them as its last two arguments. If the same
        // list is passed again, the pair is added a second time.
        pList.add("priority");
        pList.add("asc");
        // With a caller list of [10, 20], formatList receives [10, 20, "priority", "asc"].
        return getMvBoxDomainName() + m_musicLibCategoryInfo.formatList(pList);
    }

    @Override
    public String getMusicCategoryRecommendUrl(List<Object> pList) {
        return getMvBoxDomainName() + m_musicLibCategoryRecInfo.formatList(pList);
    }

    @Override
    public String getMusicLibHotlistUrl(List<Object> pList) {
        // Same in-place addition of the "priority"/"asc" pair as in getMusicLibCategoryUrl. Pass a
        // fresh list on each call.
        pList.add("priority");
        pList.add("asc");
        return getMvBoxDomainName() + m_musicLibHotlistInfo.formatList(pList);
    }

    @Override
    public String getMusicLibSingerListUrl(List<Object> pList) {
        return getMvBoxDomainName() + m_musicLibSingerListInfo.formatList(pList);
    }

    @Override
    public String getMusicLibSongslistUrl(List<Object> pList) {
        // Same in-place addition of the "priority"/"asc" pair as in getMusicLibCategoryUrl. Pass a
        // fresh list on each call.
        pList.add("priority");
        pList.add("asc");
        return getMvBoxDomainName() + m_musicLibSongslistInfo.formatList(pList);
    }

    @Override
    public String getLoginUrl(List<Object> pList) {
        return getMvBoxDomainName() + m_getLoginUrl.formatList(pList);
    }

    /***********LIVE**********/
    @Override
    public String getLiveAttentionList(List<Object> list) {
        return getMvBoxDomainName() + getLiveAttentionUrl.formatList(list);
    }

    @Override
    public String getLiveHourTopUrl(int curPageSize) {
        return getMvBoxDomainName() + mLiveHourTopUrl.format(curPageSize);
    }

    @Override
    public String getLiveFansGroupUrl() {
        return getMvBoxDomainName() + mLiveFansGroupUrl.getValue();
    }

    @Override
    public String getMVboxKscPath() {
        // The path is joined as <sdcard root>/<mvbox root>/<ksc path> with a literal "/" between
        // parts. Any slash already at the edge of a configured value will be doubled.
        return m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue()
                + "/" + m_mvboxKscPath.getValue();
    }

    @Override
    public String[] getLiveCachePaths() {
        // A new array is built on every call, so callers can change the result without touching
        // m_liveCachePaths. An empty configured array gives an empty result.
        String[] sLiveCachePaths = new String[m_liveCachePaths.length];
        for (int i = 0; i < m_liveCachePaths.length; i++) {
            // Each relative entry gets the same <sdcard root>/<mvbox root>/ prefix as the other
            // local paths. For roots "a" and "b" and entry "c", the result is "a/b/c".
            sLiveCachePaths[i] = m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue()
                    + "/" + m_liveCachePaths[i];
        }
        return sLiveCachePaths;
    }

    @Override
    public String getLoginIconPath() {
        return m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue()
                + "/" + m_loginIconPath.getValue();
    }

    @Override
    public String getLottieCachePath() {
        // The Lottie path comes from the LottieCachePaths singleton, not from the roots held here.
        return LottieCachePaths.getInstance().getLottieCachePath();
    }

    @Override
    public String getMetaDataPath() {
        // Returned as configured, with no domain or sdcard prefix.
        return m_getMetaDataPath.getValue();
    }

    @Override
    public String getLinkmanUnGroupurl(List<Object> list) {
        return getMvBoxDomainName() + m_linkmanUnGroupUrl.formatList(list);
    }

    @Override
    public String getLinkmanGroupNumberInfo(List<Object> list) {
        return getMvBoxDomainName() + m_linkmanGroupNumberInfo.formatList(list);
    }

    @Override
    public String getManagementRoomListUrl(List<Object> list) {
        return getMvBoxDomainName() + m_manamgementRoomListUrl.formatList(list);
    }

    @Override
    public String getLiveRemotePkContributionListUrl(List<Object> list) {
        return getMvBoxDomainName() + liveRemotePkContributionListUrl.formatList(list);
    }

    @Override
    public String getLiveAndOnMicUrl(String list) {
        // The parameter is a single preformatted String, despite its name. It goes into the
        // template as one argument.
        return getMvBoxDomainName() + getLiveAndOnMicUrl.format(list);
    }

    @Override
    public String getLiveInfoByUserIdUrl(List<Object> list) {
        return getMvBoxDomainName() + getLiveInfoByUserIdUrl.formatList(list);
    }



    @Override
    public String getLinkmanChangeUrl(List<Object> list) {
        return getMvBoxDomainName() + getLinkmanChangeUrl.formatList(list);
    }

    @Override
    public String getModifyWorkDescUrl(String workDesc, String ext, String token) {
        return getMvBoxDomainName() + getModifyWorkDescUrl.format(workDesc, ext, token);
    }

    @Override
    public String getModifyWorkCoverUrl(String workCoverId, String ext) {
        return getMvBoxDomainName() + getModifyWorkCoverUrl.format(workCoverId, ext);
    }

    @Override
    public String getModifyArticlePrivacyUrl(long articleId, int ext) {
        return getMvBoxDomainName() + getModifyArticlePrivateUrl.format(articleId, ext);
    }

    @Override
    public String getModifyWorkPrivacyUrl(String description, String workCoverId, int ext) {
        return getMvBoxDomainName() + getModifyWorkPrivacyUrl.format(description, workCoverId, ext);
    }

    @Override
    public String getMissingSongFeedbackUrl(List<Object> pList) {
        return getMvBoxDomainName() + getMissingSongFeedbackUrl.formatList(pList);
    }

    @Override
    public String getModifyPSWUrl(List<Object> list) {
        return getMvBoxDomainName() + m_newModifyPsw.formatList(list);
    }

    /*****************MUSIC****************/
    @Override
    public String getMusicListByTabIDUrl(long tabid, int offset, int limit) {
        return getMvBoxDomainName() + musicListByTabIDUrl.format(tabid, offset, limit);
    }

    @Override
    public String getMusicBoxHotListUrl(int offset, int limit) {
        return getMvBoxDomainName() + musicBoxHotListUrl.format(offset, limit);
    }

    @Override
    public String getMusicBoxMayLikeListUrl(int offset, int limit) {
        LoginManager mLoginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        // The login manager is looked up on every call. The current account ID is appended as the
        // third template argument, after offset and limit.
        return getMvBoxDomainName() + musicBoxMayLikeListUrl.format(offset, limit, mLoginManager.getStringLoginAccountID());
    }

    @Override
    public String getMusicBoxNewMusicListUrl(int offset, int limit) {
        return getMvBoxDomainName() + musicBoxNewMusicListUrl.format(offset, limit);
    }

    @Override
    public String getMusicBox35ListUrl(int offset, int limit, int sort) {
        return getMvBoxDomainName() + musicBox35ListUrl.format(offset, limit, sort);
    }

    @Override
    public String getMedalWeexUrl() {
        return getMvBoxDomainName() + medalWeexUrl.getValue();
    }

    @Override
    public String getMusicListUrl(String singerId, String userId, int curPage, int viewNumber, int sort, SingerSpaceFormType type) {
        String url = "sodin/song/getOriginalSongs.htm";
        // Only a personal-space request in the vvsing build uses the gj endpoint. Every other
        // combination keeps the default path.
        if(type == SingerSpaceFormType.PERSONAL_SPACE &&
                VVApplication.getApplicationLike().isVvsingVersion()){
            url = "sodin/song/gjGetOriginalSongs.htm";
        }
        // The template is chosen by which IDs are present. An empty or null singerId selects the
        // userId-only form, even when userId is also empty.
        if (TextUtils.isEmpty(singerId)) {
            // A new ConfigItem is built on each call. Its argument order must match the names in
            // the braces: userId, curPage, viewNumber, sort.
            ConfigItem mSingerIdInfo = new ConfigItem(
                    url +
                            "?parameter={userId, curPage, viewNumber, sort}", 3);
            return getMvBoxDomainName() + mSingerIdInfo.format(userId, curPage, viewNumber, sort);
        } else if (TextUtils.isEmpty(userId)) {
            // This branch is reached only when singerId is non-empty and userId is empty.
            // Arguments are singerId, curPage, viewNumber, sort.
            ConfigItem mSingerIdInfo = new ConfigItem(
                    url +
                            "?parameter={singerId, curPage, viewNumber, sort}", 3);
            return getMvBoxDomainName() + mSingerIdInfo.format(singerId, curPage, viewNumber, sort);
        } else {
            // Both IDs are non-empty here, so both go into the URL: singerId first, then userId.
            ConfigItem mSingerIdInfo = new ConfigItem(
                    url +
                            "?parameter={singerId, userId, curPage, viewNumber, sort}", 3);
            return getMvBoxDomainName() + mSingerIdInfo.format(singerId, userId, curPage, viewNumber, sort);
        }
    }

    @Override
    public String getMusicAlbumsListUrl(String singerId, String userId, int curPage, int viewNumber) {
        // The selection rule is the same as in getMusicListUrl. An empty singerId falls back to
        // the userId form, even if userId is empty too.
        if (TextUtils.isEmpty(singerId)) {
            // The arguments must follow the brace order userId, curPage, viewNumber.
            ConfigItem mSingerIdInfo = new ConfigItem(
                    "sodin/song/getAlbums.htm" +
                            "?parameter={userId, curPage, viewNumber}", 3);
            return getMvBoxDomainName() + mSingerIdInfo.format(userId, curPage, viewNumber);
        } else if (TextUtils.isEmpty(userId)) {
            ConfigItem mSingerIdInfo = new ConfigItem(
                    "sodin/song/getAlbums.htm" +
                            "?parameter={singerId, curPage, viewNumber}", 3);
            return getMvBoxDomainName() + mSingerIdInfo.format(singerId, curPage, viewNumber);
        } else {
            // Both IDs are present, so both are sent, with singerId first.
            ConfigItem mSingerIdInfo = new ConfigItem(
                    "sodin/song/getAlbums.htm" +
                            "?parameter={singerId, userId, curPage, viewNumber}", 3);
            return getMvBoxDomainName() + mSingerIdInfo.format(singerId, userId, curPage, viewNumber);
        }
    }

    @Override
    public String getMusicBoxTabList() {
        return getMvBoxDomainName() + mMusicBoxSongTabList.getValue();
    }

    @Override
    public String getMusicBoxAddSharedCountsUrl(List<Object> pList) {
        return getMvBoxDomainName() + mMusicBoxAddShareCountsUrl.formatList(pList);
    }

    /********************Location**********************/
    @Override
    public String getLocationByIpUrl() {
        return getMvBoxDomainName() + locationByIpUrl.getValue();
    }

    @Override
    public String getLocationRegion(String longitude, String latitude) {
        return getMvBoxDomainName() + LocationRegion.format(longitude, latitude);
    }

    @Override
    public String getLocationByGpsUrl(String longitude, String latitude) {
        // The vvsing build resolves GPS locations through its own template. Both templates take
        // longitude then latitude as strings.
        if (VVApplication.getApplicationLike().isVvsingVersion()) {
            return getMvBoxDomainName() + mVvsingLocationByGpsUrl.format(longitude, latitude);
        }
        return getMvBoxDomainName() + mLocationByGpsUrl.format(longitude, latitude);
    }

    /********************MusicBox**********************/
    @Override
    public String getMusicBoxWeexUrl() {
        return getMvBoxDomainName() + musicboxWeexUrl.getValue();
    }

    @Override
    public String getMobileResultUrl(String mobileNum) {
        return getMvBoxDomainName() + getMobileResultUrl.format(mobileNum);
    }

    @Override
    public String getLikeCommentUrl(List<Object> list) {
        return getMvBoxDomainName() + getLikeCommentUrl.formatList(list);
    }

    @Override
    public String getListenSendCommentUrl(List<Object> list) {
        return getMvBoxDomainName() + mListenSendCommentUrl.formatList(list);
    }

    @Override
    public String getListenWorkCommentCount(long workId) {
        return getMvBoxDomainName() + listenWorkCommentCountUrl.format(workId);
    }

    @Override
    public String getListenerSongListUrl(long userID, int offset, int limit) {
        return getMvBoxDomainName() + mListenerSongListUrl.format(userID, offset, limit);
    }

    @Override
    public String getListenAvListUrl() {
        return getMvBoxDomainName() + listenAvListUrl.getValue();
    }

    @Override
    public String getMoneyTotalSwitchStateUrl(long userId) {
        return getMvBoxDomainName() + moneyTotalSwitchStateUrl.format(userId);
    }

    @Override
    public String getMoneyTotalShowStateUrl(long userId) {
        return getMvBoxDomainName() + moneyTotalShowStateUrl.format(userId);
    }

    @Override
    public String getMoneyTotalHideStateUrl(long userId) {
        return getMvBoxDomainName() + moneyTotalHideStateUrl.format(userId);
    }

    @Override
    public String getMoneyLiveDetailUrl(long userId, long otherId, long liveId, int showType, int queryType) {
        return getMvBoxDomainName() + getMoneyLiveDetailUrl.format(userId, otherId, liveId, showType, queryType);
    }

    @Override
    public String getMoneyDayDetailUrl(long userId, long otherId, int showType, int queryType) {
        return getMvBoxDomainName() + getMoneyDayDetailUrl.format(userId, otherId, showType, queryType);
    }

    @Override
    public String getMoneyDetailUrl(long userId, long otherId, int showType, int queryType) {
        return getMvBoxDomainName() + getMoneyDetailUrl.format(userId, otherId, showType, queryType);
    }

    @Override
    public String getLiveDrawPicRoom() {
        return getMvBoxDomainName() + getLiveDrawPicRoom.getValue();
    }

    @Override
    public String getLiveDrawPicRoomType() {
        return getMvBoxDomainName() + getLiveDrawPicRoomType.getValue();
    }

    @Override
    public String getLiveDrawPicRoomListByTypeId(int typeId, int offset, int limit) {
        return getMvBoxDomainName() + getLiveDrawPicRoomListByTypeId.format(typeId, offset, limit);
    }

    @Override
    public String getLiveDrawPicType() {
        return getMvBoxDomainName() + getLiveDrawPicType.getValue();
    }

    @Override
    public String getLiveDrawPicListByTypeId(int typeId, int offset, int limit) {
        return getMvBoxDomainName() + getLiveDrawPicListByTypeId.format(typeId, offset, limit);
    }

    @Override
    public String getLiveExInfo(long liveId) {
        return getMvBoxDomainName() + getLiveExInfo.format(liveId);
    }

    @Override
    public String getLiveRelationsByLiveIDs(final List<Long> lives) {
        // This writes the IDs as a bracketed, comma-separated list with no spaces, which is then
        // passed as one template argument. [12, 34, 56] becomes "[12,34,56]". An empty list gives
        // "[]", and a null element is written as "null".
        StringBuilder sBuilder = new StringBuilder().append("[");
        for (int i = 0; i < lives.size(); i++) {
            if (lives.size() == 1) {
                sBuilder.append(lives.get(i));
            } else if (i == lives.size() - 1) {
                sBuilder.append(lives.get(i));
            } else {
                sBuilder.append(lives.get(i)).append(",");
            }
        }
        // The closing bracket is added after the loop, so it is present even when no IDs were
        // written.
        sBuilder.append("]");
        return getMvBoxDomainName() + getLiveRelationsByLiveIDs.format(sBuilder.toString());
    }

    @Override
    public String getLiveAuthorLineIngByLiveIDs(final List<Long> lives) {
        // The IDs are written in the same bracketed, comma-separated form as in
        // getLiveRelationsByLiveIDs. [7] becomes "[7]" and an empty list becomes "[]".
        StringBuilder sBuilder = new StringBuilder().append("[");
        for (int i = 0; i < lives.size(); i++) {
            if (lives.size() == 1) {
                sBuilder.append(lives.get(i));
            } else if (i == lives.size() - 1) {
                sBuilder.append(lives.get(i));
            } else {
                sBuilder.append(lives.get(i)).append(",");
            }
        }
        sBuilder.append("]");
        return getMvBoxDomainName() + getLiveAuthorLineIngByLiveIDs.format(sBuilder.toString());
    }

    @Override
    public String getLiveMoreMenuUrl() {
        return getMvBoxDomainName() + getLiveMoreMenuUrl.getValue();
    }

    @Override
    public String getModifyFamilyTypeUrl(long fId, int type) {
        return getMvBoxDomainName() + modifyFamilyType.format(fId, type);
    }

    @Override
    public String getMessageCommentUrl(List<Object> pList) {
        return getMvBoxDomainName() + m_MessageCommentUrl.formatList(pList);
    }

    @Override
    public Integer getMaxExNoteNumSingle() {
        // Reads the configured value as a number, not a URL, so no domain is added.
        return m_MaxExNoteNumSingle.getIntValue();
    }

    /************Message****************/
    @Override
    public String getMsgByCategoryId(int typeId, long userId, int offset) {
        return getMvBoxDomainName() + getMsgByCategoryId.format(typeId, userId, offset);
    }

    /************关于小视频****************/

    @Override
    public String getMusicAvPackListUrl() {
        return getMvBoxDomainName() + getMusicAvPackListUrl.getValue();
    }

    @Override
    public String getMicNeedAuthStatus(long roomId, int authLabel) {
        return getMvBoxDomainName() + mGetMicNeedAuthStatus.format(roomId, authLabel);
    }

    @Override
    public String getLiveAuthorInviteState() {
        return getMvBoxDomainName() + getLiveAuthorInviteState.getValue();
    }

    @Override
    public String getMessageSummary(long userID, int offset) {
        return getMvBoxDomainName() + getMessageSummary.format(userID, offset);
    }

    @Override
    public String getLiveInteractExpressionList() {
        return getMvBoxDomainName() + mGetLiveInteractExpressionListUrl.getValue();
    }

    @Override
    public String getLiveYearsPkUrl(long userID, long liveId) {
        return getMvBoxDomainName() + mLiveYearsPkUrl.format(userID, liveId);
    }

    @Override
    public String getLiveGuardGiftList(int offset, int limit) {
        return getMvBoxDomainName() + getLiveGuardGiftList.format(offset, limit);
    }

    @Override
    public String getLiveSingGiftList(int offset, int limit) {
        return getMvBoxDomainName() + mGetLiveSingGiftList.format(offset, limit);
    }

    @Override
    public String getLiveWishGiftList(int offset, int limit) {
        return getMvBoxDomainName() + mGetLiveWishGiftList.format(offset, limit);
    }

    @Override
    public String getLuckyBagConfigUrl() {
        return getMvBoxDomainName() + mLuckyBagConfigUrl.getValue();
    }

    @Override
    public String getLoginGiveFlowUrl(long joinId) {
        return getMvBoxDomainName() + mLoginGiveFlowUrl.format(joinId);
    }

    @Override
    public String getLiveSingSwitchUrl(long anchorId, long roomId, int opType, Integer byTime) {
        // byTime is a boxed Integer, and it is handed to format exactly as received, including
        // null.
        return getMvBoxDomainName() + mLiveSingSwitchUrl.format(anchorId, roomId, opType, byTime);
    }

    @Override
    public String getMatchRandomPkState(long userID) {
        return getMvBoxDomainName() + mMatchRandomPkStateUrl.format(userID);
    }

    @Override
    public String getLuckyBagDetail(long luckyBagId, String host) {
        // The host argument is inserted by the template as a parameter. The domain prefix still
        // comes from getMvBoxDomainName.
        return getMvBoxDomainName() + mGetLuckyBagDetail.format(luckyBagId, host);
    }

    @Override
    public String getLivePkConfig() {
        return getMvBoxDomainName() + mLivePkConfig.getValue();
    }

    @Override
    public String getLuckyGiftConfigUrl() {
        return getMvBoxDomainName() + mGetLuckyGiftConfigUrl.getValue();
    }

    @Override
    public String getMicLayoutType() {
        return getMvBoxDomainName() + mGetMicLayoutType.getValue();
    }

    @Override
    public String getMatchTaskList(long userId) {
        return getMvBoxDomainName() + mGetMatchTaskList.format(userId);
    }

    @Override
    public String getLiveSingSongList(long anchorId, int offset, int limit, int orderBy) {
        return getMvBoxDomainName() + mGetLiveSingSongList.format(anchorId, offset, limit, orderBy);
    }

    @Override
    public String getLiveSingRecentSongList(long anchorId, int hours) {
        return getMvBoxDomainName() + mGetLiveSingRecentSongList.format(anchorId, hours);
    }

    @Override
    public String getLiveSingHotSongList(long anchorId, int hours, int limit, int orderBy) {
        return getMvBoxDomainName() + mGetLiveSingHotSongList.format(anchorId, hours, limit, orderBy);
    }

    @Override
    public String getLiveCommExtInfo(long liveId) {
        return getMvBoxDomainName() + mGetLiveCommExtInfo.format(liveId);
    }

    @Override
    public String getMakeMoneyPageUrl() {
        // This page is built on the web domain, not the mvbox domain used by the other URL
        // getters.
        return getWebDomainName() + getMakeMoneyPageUrl.getValue();
    }

    @Override
    public String getLiveAuthInfo(String liveId, String screen) {
        return getMvBoxDomainName() + mApplyForJLiveAuthInfo.format(liveId, screen);
    }

    @Override
    public String getMediaCodecEncoders() {
        // This is a raw configuration value, not a URL, so it is returned without a prefix.
        return mediaCodecEncoders.getValue();
    }

    @Override
    public String getMediaCodecFrameRateMustEqualWithCameraFrameRate() {
        // This is also a raw configuration value, returned as a String without a prefix.
        return mediaCodecFrameRateMustEqualWithCameraFrameRate.getValue();
    }

    @Override
    public String getMusicHotSingerList(int offset, int limit) {
        return getMvBoxDomainName() + mMusicHotSingerList.format(offset, limit);
    }

    /*
     * Conf接口实现
     */
    @Override
    public String getMvboxImagePrefix()
    {
        // Image addresses use the image domain name, not the mvbox domain that most getters
        // prepend.
        return getMusicBoxImageDomainName();
    }
    
    @Override
    public String getNativeSongPath()
    {
        // This path alone ends with a trailing "/". Roots "/sd" and "vv" with song path "song"
        // give "/sd/vv/song/".
        return m_sdcardRootPath.getUrl() + "/" + m_mvboxRootPath.getUrl() + "/" + m_nativeSongPath.getUrl()+"/";
    }
    
    //本地歌曲压制保存路径
    @Override
    public String getNativeSynPath()
    {
        // There is no trailing "/" here, so callers must add the separator before a file name.
        // "/sd", "vv" and "syn" give "/sd/vv/syn".
        return m_sdcardRootPath.getUrl() + "/" + m_mvboxRootPath.getUrl() + "/" + m_nativeSynPath.getUrl();
    }
    
    @Override
    public String getOrigPcmPath()
    {
        // This returns the configured value alone, without the sdcard and mvbox roots that the
        // paths above receive.
        return m_origPcmName.getUrl();
    }
    
    @Override
    public String getPacketResSavePath()
    {
        // This is built the same way as the synthesis path, sdcard root then mvbox root then the
        // item, with no trailing "/".
        return m_sdcardRootPath.getUrl() + "/" + m_mvboxRootPath.getUrl() + "/" + m_packetResSavePath.getUrl();
    }

    @Override
    public String getPitchAccPath()
    {

        // This is the raw configured value with no root prefix, unlike the composed paths above.
        return mPitchAccPath.getUrl();
    }
    
    @Override
    public String getPitchSavePath()
    {
        // This is the raw configured value with no root prefix.
        return  mPitchSavePath.getUrl();
    }

    @Override
    public String getPrivatePolicy() {
        // This is returned as configured, with no domain prefix added.
        return m_PrivatePolicy.getUrl();
    }

    @Override
    public String getNewFunctionIntroduction() {
        return m_NewFunctionIntroduction.getUrl();
    }

    @Override
    public String getPhoneOneClickLoginUrl(List<Object> paramlist)
    {
        // The caller's list is handed over unchanged, so its order must match the order the
        // template expects.
        return getMvBoxDomainName() + phoneOneClickLoginUrl.getUrl(paramlist);
    }

    @Override
    public String getPhoneBlackList()
    {
        // The black list address gets no domain prefix, unlike the blacklist operation URL below.
        return phoneBlackList.getUrl();
    }

    @Override
    public String getNeedShowActiveIcon()
    {
        return getMvBoxDomainName() + getNeedShowActiveIcon.getUrl();
    }

    @Override
    public String getPlaySongAtResingerAuthConf()
    {
        // This is the configured value itself, with no domain prefix.
        return m_needSongToPlayerInCover.getUrl();
    }

    @Override
    public String getPlaySongAtMenuAuthConf()
    {
        return m_needSongToPlayerInMenu.getUrl();
    }

    @Override
    public int getPlayMineSongAuthConf()
    {
        // This item is read as an int through getIntValue, not as a URL.
        return m_mineCanPlay.getIntValue();
    }

    @Override
    public int getPlayNetSongCanPlay()
    {
        // This is an int setting read through getIntValue.
        return m_netSongCanPlay.getIntValue();
    }
    @Override
    public String getMyVipUrl() {
        // The VIP address is returned without any domain prefix.
        return m_myVip.getUrl();
    }
    @Override
    public String getMyAchievementUrl() {
        // This one is prefixed with the web domain name rather than the mvbox domain.
        return getWebDomainName() + m_myAchievement.getUrl();
    }

    @Override
    public String getOperateFollowsUrl(List<Object> paramlist)
    {
        return getMvBoxDomainName() + m_GetFollowsUrl.getUrl(paramlist);
    }

    @Override
    public String getOperateBlacklistUrl(List<Object> paramlist)
    {
        return getMvBoxDomainName() + m_GetOperateBlacklistUrl.getUrl(paramlist);
    }
    
    @Override
    public String getPicConfigUrl(List<Object> paramlist)
    {
        return getMvBoxDomainName() + m_picConfigUrl.getUrl(paramlist);
    }

    @Override
    public String getMyAccount()
    {
        // The account address is returned without any domain prefix.
        return mMyAccount.getUrl();
    }

    @Override
    public String getNewVisitorsUrl(List<Object> list) {
        return getMvBoxDomainName() + newVisitorsUrl.getUrl(list);
    }
    @Override
    public String getMyGoldAndFlowerUrl(List<Object> paramlist)
    {
        return getMvBoxDomainName() + myGoldAndFlowerUrl.getUrl(paramlist);
    }

    @Override
    public String getNoteAndAmountUrl()
    {
        return getMvBoxDomainName() + noteAndAmountUrl.getUrl();
    }

    @Override
    public String getPayListUrl(List<Object> paramlist)
    {
        return getMvBoxDomainName() + payListUrl.getUrl(paramlist);
    }

    @Override
    public String getNobleUrl()
    {
        // The noble address is returned without any domain prefix.
        return mNobleUrl.getUrl();
    }

    @Override
    public String getNetworkDetectionDataUrl()
    {
        return getMvBoxDomainName() + networkDetection.getUrl();
    }

    // 参数依次为平台、设备mid和客户端版本
    @Override
    public String getNetConfigUrl()
    {
        // A fresh list is built on every call, holding platform, device mid and client version in
        // that order.
        List<Object> list = new ArrayList<>();
        list.add("android");
        // The mid is read from m_Context on each call rather than cached.
        list.add(SystemInformation.getMid(m_Context));
        list.add(HttpResponseChecker.getClientVersion());
        return getMvBoxDomainName() + getNetConfigUrl.getUrl(list);
    }

    /*
     * 得到关注在线好友的地址
     */
    @Override
    public String getOnlineFriendUrl(int pageIndex, int pageSize) {
        // Page index goes before page size here.
        return getMvBoxDomainName() + onlineFriendUrl.getUrl(pageIndex, pageSize);
    }
    	
    /*
     * 获取综合排行榜入口
     */
    @Override
    public String getMvRankUrl(List<Object> paramlist)
    {
        return getMvBoxDomainName() + mvRankUrl.getUrl(paramlist);
    }
    @Override
    public String getPastGiftListUrl(List<Object> list) {
        return getMvBoxDomainName() + pastGiftListUrl.getUrl(list);
    }
    @Override
    public String getPraiseArticleUrl(long topicId, int type) {
        return getMvBoxDomainName() + getSendPraiseArticleUrl.getUrl(topicId, type);
    }
    @Override
    public String getPraiseVideoUrl(long videoId, int type) {
        return getMvBoxDomainName() + praiseVideoUrl.getUrl(videoId, type);
    }
    @Override
    public String getMyLocationUrl() {
        return getMvBoxDomainName() + myLocationUrl.getUrl();
    }
    @Override
    public String getMyMissionStatusUrl() {
        return getMvBoxDomainName() + getMyMissionStatusUrl.getUrl();
    }
    @Override
    public String getNetCheckAddressInfoListUrl() {
        return getMvBoxDomainName() + getNetCheckAddressInfoListUrl.getUrl();
    }


    /*
     * 获取开播地区信息
     */
    @Override
    public String getOpenRoomAreaListUrl() {
        return getMvBoxDomainName() + getOpenRoomAreaListUrl.getUrl();
    }
    // 包裹礼物配置获取链接
    @Override
    public String getPackConfigListPageUrl() {
        return getMvBoxDomainName() + getPackConfigListPageUrl.getUrl();
    }
    // 包裹礼物是否有新物品
    @Override
    public String getPackHasNewItemUrl() {
        return getMvBoxDomainName() + getPackHasNewItemUrl.getUrl();
    }
    // 清除包裹用户新物品标识
    @Override
    public String getPackClearNewItemUrl() {
        return getMvBoxDomainName() + getPackClearNewItemUrl.getUrl();
    }
    /**
     * 获取被禁言用户列表
     */
    @Override
    public String getMuteUsersByPage( long roomId, int type, int index)
    {
    	// The values go in the order roomId, type, index.
    	return getMvBoxDomainName() + mGetMuteUsers.getUrl(roomId, type, index);
    }
    /**
     * 获取禁言时长
     */
    @Override
    public String getMuteTimeSetting()
    {
        return getMvBoxDomainName() + mGetMuteTime.getUrl();
    }
    @Override
    public String getPlayCallbackUrl(long songId) {
        return getMvBoxDomainName() + playCallbackUrl.getUrl(songId);
    }
    @Override
    public String getPlayerScreen(String code, String num) {
        return getMvBoxDomainName() + getPlayerScreen.getUrl(code, num);
    }
    
    @Override
    public String getOneCreateGroupCheck(long groupIdLive) {
        return getMvBoxDomainName() + oneOnCreateGroupCheck.getUrl(groupIdLive);
    }

    @Override
    public String getOfficialNoticeUrl() {
        return getMvBoxDomainName() + officialNoticeUrl.getUrl();
    }

    @Override
    public String getOneClickBindUrl(String openid, String token) {
        return getMvBoxDomainName() + oneClickBindUrl.getUrl(openid, token);
    }

    @Override
    public String getOneClickBindUrlForThirdpart(String type, String openId, String OockenS) {
        // The values go in signature order: type, openId, OockenS.
        return getMvBoxDomainName() + oneClickBindUrlForThirdpart.getUrl(type, openId, OockenS);
    }

    @Override
    public String getOriginAuthorListUrl(List<Object> list) {
        return getMvBoxDomainName() + originAuthorListUrl.getUrl(list);
    }

    @Override
    public String getOpenGroupTypeListUrl() {
        return getMvBoxDomainName() + openGroupTypeList.getUrl();
    }

    @Override
    public String getOpenGroupInfoUrl(long groupId) {
        return getMvBoxDomainName() + GroupInfoUrl.getUrl(groupId);
    }


    @Override
    public String getOpenGroupThreshold(long groupId) {
            return getMvBoxDomainName() + OpenGroupThreshold.getUrl(groupId);
    }
    @Override
    public String getNewTopicTypeListUrl(short type) {
        return getMvBoxDomainName() + mTopicNewTypeListUrl.getUrl(type);
    }

    @Override
    public String getMyFavoriteStPropList(int index, int count,String gameType) {
        return getMvBoxDomainName() + myFavoriteStPropList.getUrl(index,count,gameType);
    }

    @Override
    public String getOtherShowGroupsUrl(long userID) {
        return getMvBoxDomainName() + getOtherShowGroupsUrl.getUrl(userID);
    }

    @Override
    public String getOtherUserSpaceChorusUrl(List<Object> list) {
        return getMvBoxDomainName() + mOtherUserSpaceChorusListUrl.getUrl(list);
    }
    
    //合成库列表
    @Override
    public String getMusicTabListUrl() {
        return getMvBoxDomainName() + musicTabListUrl.getUrl();
    }

    //音乐人详情
    @Override
    public String getMusicianUrl() {
        return getMvBoxDomainName() + musicianUrl.getUrl();
    }

    @Override
    public String getPlayLibraryListUrl(int pageSize, int pageIndex, int type, int songType) {
        // Here pageSize is passed before pageIndex, the reverse of getOnlineFriendUrl and
        // getMyArticleListUrl.
        return getMvBoxDomainName() + playLibraryListUrl.getUrl(pageSize, pageIndex, type, songType);
    }
    
    @Override
    public String getMyArticleCollectListUrl(int pageIndex, int type, int albumType, int lastTime) {
        // The values go in the order pageIndex, type, albumType, lastTime.
        return getMvBoxDomainName() + myArticleCollectListUrl.getUrl(pageIndex, type, albumType, lastTime);
    }
    
    @Override
    public String getMySmartVideoListUrl(int pageIndex, int pageSize, int albumId, int lastTime)
    {
        return getMvBoxDomainName() + mGetMySmartVideoListUrl.getUrl(pageIndex, pageSize, albumId, lastTime);
    }
    
    @Override
    public String getMyFavoriteCollectionListUrl(int pageIndex, int pageSize, int filter, int lastId, int type)
    {
        // The five values go in signature order, and filter sits between pageSize and lastId.
        return getMvBoxDomainName() + mGetMyFavoriteCollectionListUrl.getUrl(pageIndex, pageSize, filter, lastId, type);
    }
    
    @Override
    public String getMyArticleListUrl(int pageIndex, int pageSize) {
        return getMvBoxDomainName() + myArticleListUrl.getUrl(pageIndex, pageSize);
    }
    
    @Override
    public String getPoplarityRankDayUrl(int limit) {
        return getMvBoxDomainName() + PoplarityRankDayUrl.getUrl(limit);
    }

    @Override
    public String getPoplarityRankMonthUrl(int limit) {
        return getMvBoxDomainName() + PoplarityRankMonthUrl.getUrl(limit);
    }

    @Override
    public String getPoplarityRankTotalUrl(int limit) {
        return getMvBoxDomainName() + PoplarityRankTotalUrl.getUrl(limit);
    }

    @Override
    public String getPoplarityRankWeekUrl(int limit) {
        return getMvBoxDomainName() + PoplarityRankWeekUrl.getUrl(limit);
    }
    
    @Override
    public String getPraiseDynamicCommentUrl(long commentId) {
        return getMvBoxDomainName() + PraiseDynamicCommentUrl.getUrl(commentId);
    }

    @Override
    public String getPraiseCancelDynamicCommentUrl(long commentId) {
        return getMvBoxDomainName() + PraiseCancelDynamicCommentUrl.getUrl(commentId);
    }

    @Override
    public String getPraiseDynamicShareCommentUrl(long commentId) {
        return getMvBoxDomainName() + PraiseDynamicShareCommentUrl.getUrl(commentId);
    }

    @Override
    public String getPraiseCancelDynamicShareCommentUrl(long commentId) {
        return getMvBoxDomainName() + PraiseCancelDynamicShareCommentUrl.getUrl(commentId);
    }

    @Override
    public String getMyFamilyActivityList(long groupId, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + mGetMyFamilyActivityList.getUrl(groupId, pageIndex, pageSize);
    }

    @Override
    public String getMyGroupListByNameUrl(String name) {
        return getMvBoxDomainName() + getMyGroupListByNameUrl.getUrl(name);
    }

    @Override
    public String getMyLiveGuardListUrl(int index, int count) {
        return getMvBoxDomainName() + MyLiveGuardListUrl.getUrl(index, count);
    }

    @Override
    public String getOpenGuardUrl(long groupId, int spendTemp) {
        return getMvBoxDomainName() + openGuardUrl.getUrl(groupId, spendTemp);
    }

    @Override
    public String getMyMedalListUrl(String badgeFilter) {
        return getMvBoxDomainName() + MyMedalListUrl.getUrl(badgeFilter);
    }
    
    @Override
    public String getMyMedalPageUrl(String type) {
        return getMvBoxDomainName() + m_MyMedalPageUrl.getUrl(type);
    }
    
    
    // 请求同城数据
    @Override
    public String getNewHomeSameCityUrl(String province, String city, long min, long max, int currentPage, int pageSize) {
        // Province and city travel only as a pair. If either one is empty, both go out as null, so
        // ("P", "") yields null, null.
        String provinceMap = null;
        String cityMap = null;
        // These are boxed Long values so that a missing bound can be null rather than a number.
        Long maxMap = null;
        Long minMap = null;
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            provinceMap = province;
            cityMap = city;
        }
        // A negative bound means "no bound" and becomes null, while zero is kept. For example,
        // min=-1 and max=500 yield null for min and 500 for max.
        if (max >= 0) {
            maxMap = max;
        }
        if (min >= 0) {
            minMap = min;
        }

        // The list position is what ties each value to its slot: province, city, min, max, page,
        // size. Note that min is added before max.
        List<Object> paramsList = new ArrayList<>();
        paramsList.add(provinceMap);
        paramsList.add(cityMap);
        paramsList.add(minMap);
        paramsList.add(maxMap);
        paramsList.add(currentPage);
        paramsList.add(pageSize);
        return getMvBoxDomainName() + mNewtHomeSameCityListUrl.getUrl(paramsList);
    }

    @Override
    public String getMyTopicListUrl(String userId) {
        return getMvBoxDomainName() + mGetMyTopicList.getUrl(userId);
    }

    //人气地区排行接口
    @Override
    public String getPopularRegionRankUrl(int index, int count) {
        return getMvBoxDomainName() + PopularRegionRankUrl.getUrl(index, count);
    }
    
    @Override
    public String getNewFindData(List<Object> list) {
        return getMvBoxDomainName() + newFindDataUrl.getUrl(list);
    }

    @Override
    public String getNewFindEditorRecommendation(List<Object> list) {
        return getMvBoxDomainName() + findEditorRecommendation.getUrl(list);
    }

    @Override
    public String getNewSearchUrl(List<Object> list) {
        return getMvBoxDomainName() + getNewSearchUrl.getUrl(list);
    }

    @Override
    public String getNewSearchUrl2(List<Object> list) {
        return getMvBoxDomainName() + getNewSearchUrl2.getUrl(list);
    }

    @Override
    public String getNewSearchGroupUrl(List<Object> list) {
        return getMvBoxDomainName() + getNewSearchGroupUrl.getUrl(list);
    }
    // 获取话题详情

    @Override
    public String getNewTopicDetail(short type, long topicId, Integer pageIndex, Integer pageSize) {
        // The Integer paging values may be null and are passed on as they are.
        return getMvBoxDomainName() + mTopicNewDetail.getUrl(type,topicId, pageIndex,pageSize);
    }
    // 获取最新直播间备注
    @Override
    public String getNewestLiveRemarkUrl() {
        return getMvBoxDomainName() + newestRemarkInfoUrl.getUrl();
    }
    
    @Override
    public String getMusicianTabs()
    {
        return getMvBoxDomainName() + mGetMusicianTabs.getUrl();
    }

    @Override
    public String getMusicManPageUrl()
    {
        return getMvBoxDomainName() + mGetMusicManPageUrl.getUrl();
    }

    @Override
    public String getOcrTaskInfo(String taskId)
    {
        return getMvBoxDomainName() + mExtractImageResultUrl.getUrl(taskId);
    }
    
    @Override
    public String getPopularRankList()
    {
        return getMvBoxDomainName() + mGetPopularRankList.getUrl(); 
    }
    
    @Override
    public String getOpenBlindBoxUrl(long songId,  long boxId, long boxIndex, int ope, long sign, int usePkg)
    {
        // All six values go in signature order, from songId through usePkg.
        return getMvBoxDomainName() + mOpenBlindBoxUrl.getUrl(songId, boxId, boxIndex, ope, sign, usePkg); 
    }
    
    @Override
    public String getPlayWithToMatchUrl() {
        return getMvBoxDomainName() + mPlayWithToMatchUrl.getUrl();
    }
    
    @Override
    public String getPlayWithAutoMatchUrl(int count)
    {
        return getMvBoxDomainName() + mPlayWithAutoMatchUrl.getUrl(count);
    }
    
    @Override
    public String getNewPopCallbackUrl(String url) {
        // The url argument is only a template value; the result is still prefixed with the mvbox
        // domain.
        return getMvBoxDomainName() + mNewPopCallbackUrl.getUrl(url);
    }
    
    @Override
    public String getPcmUrl()
    {
        // The pcm address is prefixed with its own pcm domain name, not the mvbox domain.
        return getPcmDomainName() + mPcmUrl.getUrl();
    }
    
    @Override
    public String getPkResult(long songId)
    {
        return getMvBoxDomainName() + mGetPkResult.getUrl(songId);
    }
    
    @Override
    public String getOnlineUserListUrl(long groupId, long userId, int limit, int pageIndex, int switchType, String code)
    {
        // The six values go in signature order, with code last.
        return getMvBoxDomainName() + mOnlineUserListUrl.getUrl(groupId, userId, limit, pageIndex, switchType, code);
    }
    
    @Override
    public String getPayRewardToUserUrl(long groupId, long donorUserId, long receiverUserId)
    {
        // The order is group, donor, receiver, so swapping the two user ids would change who pays
        // whom.
        return getMvBoxDomainName() + mPayRewardToUserUrl.getUrl(groupId, donorUserId, receiverUserId);
    }
    
    @Override
    public String getPayFundToUserUrl(long groupId, long donorUserId, long receiverUserId)
    {
        // This uses the same group, donor, receiver order as the reward URL.
        return getMvBoxDomainName() + mFundToUserUrl.getUrl(groupId, donorUserId, receiverUserId);
    }
    
    @Override
    public String getPlaceGps(String place, double lat, double lng, String region)
    {
        // Place and region surround the coordinates: place, lat, lng, region.
        return getMvBoxDomainName() + mGetPlaceGps.getUrl(place, lat, lng, region);
    }
    
    @Override
    public String getPositionInfo(double latitude, double longitude)
    {
        // Latitude is passed before longitude.
        return getMvBoxDomainName() + mGetPositionInfo.getUrl(latitude, longitude);
    }
    
    @Override
    public String getNearByGroupAndPersonInfo(String name, String cursor, long geohash)
    {
        // The values go in the order name, cursor, geohash.
        return getMvBoxDomainName() + mNearbyGroupAndPersonUrl.getUrl(name, cursor, geohash);
    }
    @Override
    public String getPortalSignUrl(String sgi, long tim)
    {
        // The values go in the order sgi, tim.
        return getMvBoxDomainName() + mPortalSignUrl.getUrl(sgi, tim);
    }

    @Override
    public String getPostShareUrl(long postId, long userId)
    {
        return getMvBoxDomainName() + mPostShareUrl.getUrl(postId, userId);
    }
    
    @Override
    public String getPrivacyPolicyUrl()
    {
        // The privacy policy is prefixed with the 51VV domain name instead of the mvbox domain.
        return get51VVDomainName() + mPrivacyPolicyUrl.getUrl();
    }

    @Override
    public String getProxyConfig()
    {
        // The proxy config is returned as configured, with no domain prefix.
        return mProxyConfigUrl.getUrl();
    }

    @Override
    public String getProtocolOriginalUrl()
    {
        return getMvBoxDomainName()+ProtocolOriginalUrl.getUrl();
    }

    /**
     * Builds the publish URL for a dynamic post. Images become a JSON array of {url, width,
     * height} objects in list order, and an empty list still passes an empty array. The image list
     * must not be null, since size() is called on it.
     */
    @Override
    public String getPublishDynamicUrl(DynamicPublishParams params) {
        JSONArray images = new JSONArray();
        JSONObject image;
        List<DynamicImageInfo> imageList = params.getImages();
        if (imageList.size() > 0) {
            for (DynamicImageInfo info : imageList) {
                image = new JSONObject();
                image.put("url", info.getUrl());
                image.put("width", info.getWidth());
                image.put("height", info.getHeight());
                images.add(image);
            }
        }

        // A named location whose latitude or longitude is exactly 0 is reported as missing
        // coordinates. Publishing is not blocked, and the zero values still go into the URL below.
        if (!TextUtils.isEmpty(params.getLocation()) && (params.getLatitude() == 0 || params.getLongitude() == 0)) {
            StatReporter4.reportMissingCoordinates(params.getLocation(), 2);
        }

        // The private flag is sent as 1 or 0. The item receives the eight values in this order, so
        // reordering them changes which value lands where.
        return getMvBoxDomainName() + publishDynamicUrl.format(params.isPrivate() ? 1 : 0, params.getContent(), images, params.getMentions(), params.getLocation(), params.getLatitude(), params.getLongitude(), params.getTopicId());
    }

    @Override
    public String getPullMessageLatestUrl(long msgId, int pageNumber, long pageVersioin, int limitType) {
        return getMvBoxDomainName() + pullMessageLatest.format(msgId, pageNumber, pageVersioin, limitType);
    }

    @Override
    public String getPullNewActivityUrl() {
        return getMvBoxDomainName() + pullNewActivityUrl.getValue();
    }

    /**
     * Returned exactly as configured, with no domain prefix. The same holds for the record file
     * names and the MV black list below.
     */
    @Override
    public String getQQAppId() {
        return m_QQAppId.getValue();
    }

    @Override
    public String getQueryArticleCommentsUrl(long sid, int page, int pageCount) {
        return getMvBoxDomainName() + mQueryArticleCommentsUrl.format(sid, page, pageCount);
    }

    @Override
    public String getQueryArticleList(String key, int page, int pageCount, int type, int sort) {
        return getMvBoxDomainName() + queryArticleList.format(key, page, pageCount, type, sort);
    }

    @Override
    public String getQueryArticleSubCommentsUrl(long sid, int page, int pageCount) {
        return getMvBoxDomainName() + mQueryArticleSubCommentsUrl.format(sid, page, pageCount);
    }

    @Override
    public String getQueryBatchUrl(List<String> userIds) {
        // The user IDs are joined into a single string by StringUtils.join before being formatted
        // into the item.
        return getMvBoxDomainName() + getQueryBatchUrl.format(StringUtils.join(userIds));
    }

    @Override
    public String getQueryDynamicCommentsUrl(long dyId, int page, int pageCount) {
        return getMvBoxDomainName() + QueryDynamicCommentsUrl.format(dyId, page, pageCount);
    }

    @Override
    public String getQueryDynamicListUrl(int page, int pageCount) {
        return getMvBoxDomainName() + mGetQueryDynamicListUrl.format(page, pageCount);
    }

    @Override
    public String getQueryDynamicShareCommentsUrl(long sId, int page, int pageCount) {
        return getMvBoxDomainName() + QueryDynamicShareCommentsUrl.format(sId, page, pageCount);
    }

    @Override
    public String getQueryDynamicShareSubCommentsUrl(long dySId, long refId, int page, int pageCount) {
        return getMvBoxDomainName() + QueryDynamicShareSubCommentsUrl.format(dySId, refId, page, pageCount);
    }

    @Override
    public String getQueryDynamicSubCommentsUrl(long dyId, long refId, int page, int pageCount) {
        return getMvBoxDomainName() + QueryDynamicSubCommentsUrl.format(dyId, refId, page, pageCount);
    }

    @Override
    public String getQueryFamilyMemberList(List<Object> objects) {
        return getMvBoxDomainName() + queryFamilyMembers.formatList(objects);
    }

    @Override
    public String getQueryFamilyUrl(List<Object> objects) {
        return getMvBoxDomainName() + getQueryFamilyUrl.formatList(objects);
    }

    @Override
    public String getQueryFollowMomentsList(long userId) {
        return getMvBoxDomainName() + mGetQueryFollowMomentsList.format(userId);
    }

    @Override
    public String getQueryFollowSystemGroupMomentsList(long id, long page) {
        return getMvBoxDomainName() + mGetQuerySystemGroupMomentsList.format(id, page);
    }

    @Override
    public String getQueryFollowUserGroupMomentsList(long id, long page) {
        return getMvBoxDomainName() + mGetQueryUserGroupMomentsList.format(id, page);
    }

    @Override
    public String getQueryGoodUserSpeechUrl(String longtitude, int userId, int page) {
        return getMvBoxDomainName() + queryGoodUserSpeechUrl.format(longtitude, userId, page);
    }

    @Override
    public String getQueryLookNotByPageUrl(int userId, int page) {
        return getMvBoxDomainName() + mGetQueryLookNotByPage.format(userId, page);
    }

    @Override
    public String getQueryLookedNotByPageUrl(int userId, int page) {
        return getMvBoxDomainName() + mGetQueryLookedNotByPage.format(userId, page);
    }

    @Override
    public String getQueryMoneyLevelChangeUrl() {
        return getMvBoxDomainName() + queryMoneyLevelChangeUrl.getValue();
    }

    @Override
    public String getQueryMyFamilyInfo(List<Object> objects) {
        return getMvBoxDomainName() + queryMyFamilyInfo.formatList(objects);
    }

    @Override
    public String getQueryOfficeBackgroundListUrl(int recommend, int memberLevel) {
        return getMvBoxDomainName() + mGetQueryOfficeBackgroundListUrl.format(recommend, memberLevel);
    }

    @Override
    public String getQueryRealNameUrl(List<Object> objects) {
        return getMvBoxDomainName() + queryRealNameAuthUrl.formatList(objects);
    }

    @Override
    public String getQueryRecommendTemplateUrl(long workId) {
        return getMvBoxDomainName() + mGetQueryRecommendTemplateUrl.format(workId);
    }

    @Override
    public String getQueryRoomGuestSeatUrl(List<Object> objects) {
        return getMvBoxDomainName() + queryRoomGuestSeatUrl.formatList(objects);
    }

    @Override
    public String getQuerySongCopyrightNewUrl(String songId) {
        return getMvBoxDomainName() + getQuerySongCopyrightNewUrl.format(songId);
    }

    @Override
    public String getQueryStealthAccessUrl(List<Object> objects) {
        return getMvBoxDomainName() + getQueryStealthAccessUrl.formatList(objects);
    }

    @Override
    public String getQueryUserLookStatUrl() {
        return getMvBoxDomainName() + mGetQueryUserLookStatUrl.getValue();
    }

    @Override
    public String getQueryVVFriendsInAddressBookUrl(String userIds) {
        return getMvBoxDomainName() + addressbookUrl.format(userIds);
    }

    @Override
    public String getQuickCommentUrl() {
        return getMvBoxDomainName() + quickCommentUrl.getValue();
    }

    @Override
    public String getQuitFamilyUrl(List<Object> objects) {
        return getMvBoxDomainName() + getQuitFamilyUrl.formatList(objects);
    }

    @Override
    public String getRankTopicSmartVideoList(long topicId) {
        return getMvBoxDomainName() + mRankTopicSmartVideoList.format(topicId, 3); // 3 排行
    }

    /**
     * The two roots are concatenated with no separator between them, unlike in getReadingSongPath
     * and getRecordPath. Any "/" needed there must come from the configured values.
     */
    @Override
    public String getRaphaelPath() {
        return m_sdcardRootPath.getValue() + m_mvboxRootPath.getValue() + "/Raphael";
    }

    @Override
    public String getReadDetailThirdUrl(long id) {
        return getMvBoxDomainName() + readDetailThirdShareUrl.format(id);
    }

    /**
     * Ends with "/", so callers can append a file name directly. getRecordPath does not end with
     * one.
     */
    @Override
    public String getReadingSongPath() {
        return m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue() + "/" + mReadingSongPath.getValue() + "/";
    }

    /**
     * Uses the web domain instead of the MvBox domain.
     */
    @Override
    public String getRealNameAuthUrl() {
        return getWebDomainName() + m_RealNameAuth.getValue();
    }

    @Override
    public String getReceiveDataUrl() {
        return getMvBoxDomainName() + receiveDataUrl.getValue();
    }

    @Override
    public String getReceiveGiftUrl(List<Object> objects) {
        return getMvBoxDomainName() + receiveGiftUrl.formatList(objects);
    }

    @Override
    public String getReceiveListUrl(List<Object> objects) {
        return getMvBoxDomainName() + receiveListUrl.formatList(objects);
    }

    /**
     * The path is fixed here instead of coming from a ConfigItem. The trailing "?" lets callers
     * append query parameters directly.
     */
    @Override
    public String getRecentContractListUrl() {
        return getMvBoxDomainName() + "sodin/user/getRecentSendToList.htm?";
    }

    @Override
    public String getRecentLiveUrl() {
        return getMvBoxDomainName() + recentLiveUrl.getValue();
    }

    @Override
    public String getRecentPlayTotalUrl(List<Object> list) {
        return getMvBoxDomainName() + recentPlayTotalUrl.formatList(list);
    }

    @Override
    public String getRecentRoomUrl() {
        return getMvBoxDomainName() + recentRoomUrl.getValue();
    }

    @Override
    public String getRecentWorkUrl(List<Object> list) {
        return getMvBoxDomainName() + recentWorkUrl.formatList(list);
    }

    @Override
    public String getRechargeListUrl(List<Object> objects) {
        return getMvBoxDomainName() + recharrgeListUrl.formatList(objects);
    }

    @Override
    public String getRechargeUrl() {
        return getMvBoxDomainName() + mRechargeUrl.getValue();
    }

    @Override
    public String getReciteDetailThirdUrl(String shareId) {
        return getMvBoxDomainName() + reciteDetailThirdShareUrl.format(shareId);
    }

    @Override
    public String getReciteListUrl(int targetUserId, int lastReciteId, int limit, int reciteTabId) {
        return getMvBoxDomainName() + reciteListUrl.format(targetUserId, lastReciteId, limit, reciteTabId);
    }

    @Override
    public String getReciteSearchResultUrl(List<Object> objects) {
        return getMvBoxDomainName() + m_reciteSearchResultInfo.formatList(objects);
    }

    @Override
    public String getReciteSearchSuggestUrl(List<Object> objects) {
        return getMvBoxDomainName() + m_reciteSearchInfo.formatList(objects);
    }

    @Override
    public String getReciteTabListUrl() {
        return getMvBoxDomainName() + reciteTabListUrl.getValue();
    }

    @Override
    public String getRecommendAttentionUrl() {
        return getMvBoxDomainName() + mRecommendAttentionUrl.getValue();
    }

    @Override
    public String getRecommendCityInfoUrl() {
        return getMvBoxDomainName() + recommendCityInfoUrl.getValue();
    }

    @Override
    public String getRecommendListUrl() {
        return getMvBoxDomainName() + mRecommendListUrl.getValue();
    }

    @Override
    public String getRecommendLiveFeed() {
        return getMvBoxDomainName() + getRecommendLiveFeedUrl.getValue();
    }

    @Override
    public String getRecommendLiveList() {
        return getMvBoxDomainName() + getRecommendLiveListUrl.getValue();
    }

    /**
     * Formats the item's raw value through StringFormatUtil instead of ConfigItem.format, unlike
     * the other parameterised getters.
     */
    @Override
    public String getRecommendRoomList(int type) {
        return getMvBoxDomainName() + StringFormatUtil.format(getRecommendRoomList.getValue(), type);
    }

    @Override
    public String getRecommendSmallVideoList(int pageNumber, int pageCount) {
        return getMvBoxDomainName() + mRecommendSmallVideoListUrl.format(pageNumber, pageCount);
    }

    @Override
    public String getRecommendSongs() {
        return getMvBoxDomainName() + mGetRecommendSongs.getValue();
    }

    @Override
    public String getRecommendTopicListUrl(String tag) {
        return getMvBoxDomainName() + mGetRecommendTopicList.formatArgs(tag);
    }

    @Override
    public String getRecommendedAttentionUrl() {
        return getMvBoxDomainName() + recommendedAttentionUrl.getValue();
    }

    @Override
    public String getRecordFeedbackUrl(List<Object> list) {
        return getMvBoxDomainName() + m_recordFeedback.formatList(list);
    }

    @Override
    public String getRecordMVBlackList() {
        return m_recordMVBlackList.getValue();
    }

    @Override
    public String getRecordMVName() {
        return m_recordMVName.getValue();
    }

    /**
     * Looks up the MV recording size for a device. Expected config shape: {"<productName>":
     * [{"<model part>": {"width": w, "height": h}}, ...], "default": {"width": w, "height": h}}.
     * The result is (width, height). It is (0, 0) when the config is null or fails to parse, or
     * when nothing matches and there is no usable default.
     */
    @Override
    public Pair2<Integer, Integer> getRecordMVResolution(String productName, String productModel) {
        Pair2 widthAndHeight = new Pair2();
        widthAndHeight.setFirst(0);
        widthAndHeight.setSecond(0);
        JSONObject parseObject = null;
        // A parse error is logged and treated the same as an absent config.
        try {
            parseObject = JSON.parseObject(m_recordMVResolution.getValue());
        } catch (Exception e) {
            mLog.error(e);
        }

        if (parseObject == null) {
            return widthAndHeight;
        }

        // productName must equal a top-level key exactly. The model only has to contain a key.
        if (parseObject.keySet().contains(productName)) {
            JSONArray jsonArray = parseObject.getJSONArray(productName);
            // Every array element must be a JSON object, or the cast fails. That failure is not
            // caught here.
            for (Object obj : jsonArray) {
                JSONObject jsonObject = (JSONObject) obj;
                Set<String> set = jsonObject.keySet();
                for (String model : set) {
                    // 广泛匹配
                    int index = productModel.indexOf(model);
                    if (index != -1) {
                        jsonObject = jsonObject.getJSONObject(model);
                        if (jsonObject != null && jsonObject.containsKey("width") && jsonObject.containsKey("height")) {
                            widthAndHeight.setFirst(jsonObject.getInteger("width"));
                            widthAndHeight.setSecond(jsonObject.getInteger("height"));
                        }

                        // Returns on the first matching key even when its entry lacks width or
                        // height. That gives (0, 0) and does not fall back to "default".
                        return widthAndHeight;
                    }
                }
            }
        }

        // Reached only when productName is absent or no model key matched.
        if (parseObject.containsKey("default")) {
            JSONObject jsonObject = parseObject.getJSONObject("default");
            if (jsonObject != null && jsonObject.containsKey("width") && jsonObject.containsKey("height")) {
                widthAndHeight.setFirst(jsonObject.getInteger("width"));
                widthAndHeight.setSecond(jsonObject.getInteger("height"));
            }
        }

        return widthAndHeight;
    }

    @Override
    public String getRecordMonoPcmName() {
        return m_recordMonoPcmName.getValue();
    }

    @Override
    public String getRecordNSStereoPcmName() {
        return m_recordNSStereoPcmName.getValue();
    }

    /**
     * Looks up recording parameters for a device. Expected shape: {"<productName>": [{"<model
     * part>": <int>, "external": "<text>"}, ...], "default": <int>}. first holds the integer and
     * second the "external" string.
     */
    @Override
    public Pair2 getRecordParam(String productName, String productModel) {
        Pair2 result = new Pair2();
        JSONObject parseObject = null;

        try {
            parseObject = JSON.parseObject(m_recordParam.getValue());
        } catch (Exception e) {
            mLog.error(e);
        }

        // On a null or unparsable config, the Pair2 is returned without either value being set
        // here.
        if (parseObject == null) {
            return result;
        }

        if (parseObject.keySet().contains(productName)) {
            JSONArray jsonArray = parseObject.getJSONArray(productName);
            for (Object obj : jsonArray) {
                JSONObject jsonObject = (JSONObject) obj;
                Set<String> set = jsonObject.keySet();
                // The "external" key sits in the same object as the model keys, so it is also
                // tested as a model key. A productModel that contains the text "external" would
                // match it.
                for (String model : set) {
                    // 广泛匹配
                    int index = productModel.indexOf(model);
                    if (index != -1) {
                        // second is null when the matched object has no "external" key.
                        result.setFirst(jsonObject.getInteger(model));
                        result.setSecond(jsonObject.getString("external"));
                        return result;
                    }
                }
            }
        }

        // Fallback when nothing matches. first is null if "default" is absent, and second is
        // always "" on this path.
        result.setFirst(parseObject.getInteger("default"));
        result.setSecond("");

        return result;
    }

    /**
     * No trailing "/", so callers must add the separator before a file name.
     */
    @Override
    public String getRecordPath() {
        return m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue() + "/" + m_recordPath.getValue();
    }

    @Override
    public String getRecordSpaceVisitorUrl(List<Object> objects) {
        return getMvBoxDomainName() + m_recordVisitor.formatList(objects);
    }

    @Override
    public String getRecordStereoPcmName() {
        return m_recordStereoPcmName.getValue();
    }

    @Override
    public String getRecordSuccessGroupPullNewShareUrl(String groupId) {
        return getMvBoxDomainName() + recordSuccessGroupPullNewShareUrl.format(groupId);
    }

    /**
     * Uses getPDomainName() instead of the MvBox domain.
     */
    @Override
    public String getRecruitAnchor() {
        return getPDomainName() + mRecruitAnchorUrl.getValue();
    }

    @Override
    public String getRecvComment(int receiverId, String count) {
        return getMvBoxDomainName() + mGetReceiverComment.format(receiverId, count);
    }

    @Override
    public String getRecvPraise(int receiverId, String count) {
        return getMvBoxDomainName() + mGetReceiverPraise.format(receiverId, count);
    }

    @Override
    public String getRedPackageHelpUrl() {
        return getMvBoxDomainName() + mRedPackageHelpUrl.getValue();
    }

    @Override
    public String getRedPacketConfig() {
        return getMvBoxDomainName() + mRedPacketConfigUrl.getValue();
    }

    @Override
    public String getRedPacketGiftListUrl(int category) {
        return getMvBoxDomainName() + mRedPacketGiftListUrl.format(category);
    }

    @Override
    public String getRedPacketListByLiveId(long liveId) {
        return getMvBoxDomainName() + mGetRedPacketListByLiveId.format(liveId);
    }

    @Override
    public String getRedPacketListByRoomId(int type, long chatRoomId) {
        return getMvBoxDomainName() + mGetRedPacketListByRoomId.format(type, chatRoomId);
    }

    @Override
    public String getRedbagStatus(String redbagId, String liveId) {
        return getMvBoxDomainName() + getRedbagStatus.format(redbagId, liveId);
    }

    @Override
    public String getRedbagStatusNew(String redbagId, String liveId) {
        return getMvBoxDomainName() + getRedbagStatusNew.format(redbagId, liveId);
    }

    @Override
    public String getRegionList() {
        return getMvBoxDomainName() + RegionList.getValue();
    }

    @Override
    public String getRelationListUrl(List<Object> objects) {
        return getMvBoxDomainName() + mGetRelationListUrl.formatList(objects);
    }

    @Override
    public String getRemoveMemberVerifyUrl() {
        return getMvBoxDomainName() + mRemoveMemberVerifyUrl.getValue();
    }

    @Override
    public String getRemoveStealthAccessUrl(String songId) {
        return getMvBoxDomainName() + getRemoveStealthAccessUrl.format(songId);
    }

    @Override
    public String getReportAliyunDeviceTokenUrl(List<Object> objects) {
        return getMvBoxDomainName() + reportAliyunDeviceTokenUrl.formatList(objects);
    }

    @Override
    public String getReportCoverStatusUrl(int type, long userId) {
        return getMvBoxDomainName() + reportCoverStatus.format(type, userId);
    }

    @Override
    public String getReportDetailUrl(long shareObjId, int playType, String contentId, String reportObj) {
        return getMvBoxDomainName() + ReportDetailUrl.format(shareObjId, playType, contentId, reportObj);
    }

    @Override
    public String getReportGroupChatListUrl(long groupId) {
        return getMvBoxDomainName() + reportGroupChatListUrl.format(groupId);
    }

    @Override
    public String getReportGroupChatUrl(long userId, String userName, int contentType, String reportReason) {
        return getMvBoxDomainName() + reportGroupChatUrl.format(userId, userName, contentType, reportReason);
    }

    @Override
    public String getReportPrivateChatListUrl() {
        return getMvBoxDomainName() + reportPrivateChatListUrl.getValue();
    }

    @Override
    public String getReportPrivateChatUrl(long userId, String userName, int contentType, String reportReason) {
        return getMvBoxDomainName() + reportPrivateChatUrl.format(userId, userName, contentType, reportReason);
    }

    @Override
    public String getReportRoomShareUrl(List<Object> params) {
        return getMvBoxDomainName() + mReportRoomShareUrl.formatList(params);
    }

    @Override
    public String getReportRoomSing(long songPurchasedId, int songdId, long roomId, String channelType) {
        return getMvBoxDomainName() + mReportRoomSing.format(songPurchasedId, songdId, roomId, channelType);
    }

    @Override
    public String getReportSet(List<Object> objects) {
        return getMvBoxDomainName() + m_ReportSet.formatList(objects);
    }

    @Override
    public String getReportShuMeiDeceiveUrl() {
        return getMvBoxDomainName() + reportShuMeiDeceiveUrl.getValue();
    }

    @Override
    public String getReportSpace(List<Object> objParam) {
        // formatList takes placeholder values from the list in list order, so the caller owns both
        // the count and the order of entries.
        return getMvBoxDomainName() + m_ReportSpace.formatList(objParam);
    }

    @Override
    public String getReportUrl(int type, String id) {
        return getMvBoxDomainName() + getReportUrl.format(type, id);
    }

    @Override
    public String getResetSongInfoListUrl(String songID) {
        return getMvBoxDomainName() + resetSongInfoListUrl.format(songID);
    }

    @Override
    public String getResingEveryPageNum(List<Object> objParam) {
        return getMvBoxDomainName() + m_resingEveryPageNum.formatList(objParam);
    }

    @Override
    public String getResingListData(List<Object> objParam) {
        return getMvBoxDomainName() + m_resingListData.formatList(objParam);
    }

    @Override
    public String getResingsInfoUrl(List<Object> objParam) {
        return getMvBoxDomainName() + m_latestUpdatedResingUrl.formatList(objParam);
    }

    @Override
    public String getRoomBossInfoUrl(List<Object> param) {
        return getMvBoxDomainName() + getRoomBossInfoUrl.formatList(param);
    }

    @Override
    public String getRoomCloseInfoUrl(List<Object> objParam) {
        return getMvBoxDomainName() + getRoomCloseInfoUrl.formatList(objParam);
    }

    @Override
    public String getRoomFamilyMemberRoleTypeUrl(long roomId, long FamilyId) {
        return getMvBoxDomainName() + getRoomFamilyMemberRoleTypeUrl.format(roomId, FamilyId);
    }

    @Override
    public String getRoomFansGroupUrl() {
        return getMvBoxDomainName() + mRoomFansGroupUrl.getValue();
    }

    @Override
    public String getRoomGameFlagUrl() {
        return getMvBoxDomainName() + getRoomGameFlagUrl.getValue();
    }

    @Override
    public String getRoomGiftUrl() {
        // Returned without any domain prefix, so the stored value must already be a complete URL.
        return mRoomGift.getValue();
    }

    @Override
    public String getRoomGuestSeatSwitchUrl(List<Object> objParam) {
        return getMvBoxDomainName()+roomGuestSeatSwitchUrl.formatList(objParam);
    }

    @Override
    public String getRoomHitBossUrl() {
        return getMvBoxDomainName() + getRoomHitBossUrl.getValue();
    }

    @Override
    public String getRoomInnerSquareDataListByTabIDUrl(long id, int count, int time, int index) {
        // Placeholders are filled as id, count, time, index. getRoomNewSquareDataListUrl takes the
        // same four values in the same order.
        return getMvBoxDomainName() + getRoomInnerSquareDataListByTabIDUrl.format(id, count, time, index);
    }

    @Override
    public String getRoomInteractExpressionList() {
        return getMvBoxDomainName() + mGetRoomInteractExpressionListUrl.getValue();
    }

    @Override
    public String getRoomIntroductionUrl() {
        // Prefixed with the web domain, not the MvBox domain like the other room URLs.
        return getWebDomainName() +m_roomIntroduction.getValue();
    }

    @Override
    public String getRoomLabelConfig(List<Object> param) {
        return getMvBoxDomainName() + mGetRoomLabelConfigUrl.formatList(param);
    }

    @Override
    public String getRoomListByKindAndSort(int Kind, String roomLabelId, int sort, int pageIndex, int pageSize) {
        // The stored template is formatted directly through StringUtil.format rather than
        // ConfigItem.format. The five values fill placeholders in the order Kind, roomLabelId,
        // sort, pageIndex, pageSize.
        return getMvBoxDomainName() + StringFormatUtil.format(getRoomListByKindAndSort.getValue(), Kind, roomLabelId, sort, pageIndex, pageSize);
    }

    @Override
    public String getRoomLuckBoxList(long roomId) {
        return getMvBoxDomainName() + mGetRoomLuckBoxList.format(roomId);
    }

    @Override
    public String getRoomLuckyGiftInfoUrl() {
        return getMvBoxDomainName() + mGetRoomLuckyGiftInfoUrl.getValue();
    }

    @Override
    public String getRoomLuckyGiftRuleUrl() {
        return getMvBoxDomainName() + mRoomLuckyUrl.getValue();
    }

    @Override
    public String getRoomManagerListUrl(List<Object> objParam) {
        return getMvBoxDomainName() + roomManagerListUrl.formatList(objParam);
    }

    @Override
    public String getRoomMicUserInfoListUrl(List<Long> userIdList) {
        // The user id list is serialized with Gson before formatting, so the template receives one
        // JSON array string, e.g. ids 12 and 34 become "[12,34]". A null list becomes the text
        // "null" and an empty list becomes "[]". Both are still sent as a single value.
        return getMvBoxDomainName() + mRoomMicUserInfoListUrl.format(new Gson().toJson(userIdList));
    }

    @Override
    public String getRoomNewSquareDataListUrl(long id, int count, int time, int index) {
        return getMvBoxDomainName() + getRoomNewSquareDataListUrl.format(id, count, time, index);
    }

    @Override
    public String getRoomNewSquareTabUrl() {
        return getMvBoxDomainName() + roomNewSquareTabUrl.getValue();
    }

    @Override
    public String getRoomOnlineCount(long roomId) {
        return getMvBoxDomainName() + getRoomOnlineCountUrl.format(roomId);
    }

    @Override
    public String getRoomPrivateGiftListUrl(int Kind, long beneficiaryuserid) {
        return getMvBoxDomainName() + getRoomPrivateGiftListUrl.format(Kind, beneficiaryuserid);
    }

    @Override
    public String getRoomRankHelpUrl() {
        return getMvBoxDomainName() + mRoomRankRuleUrl.getValue();
    }

    @Override
    public String getRoomRankUrl() {
        return getMvBoxDomainName() + mRoomRankUrl.getValue();
    }

    @Override
    public String getRoomServiceProtocol() {
        // Also uses the web domain rather than the MvBox domain.
        return getWebDomainName() + m_RoomServiceProtocol.getValue();
    }

    @Override
    public String getRoomShareUrl(String roomId) {
        return getMvBoxDomainName() + m_roomShareUrl.format(roomId);
    }

    @Override
    public String getRoomShufflingFigureList(String platform, String type, int index, int num) {
        // Formatted through StringUtil.format on the raw value, filling placeholders in the order
        // platform, type, index, num.
        return getMvBoxDomainName() + StringFormatUtil.format(getRoomShufflingFigureList.getValue(), platform, type, index, num);
    }

    @Override
    public String getRoomSquareTabUrl(Long sDNotRead1) {
        // This value is appended after the template by plain string concatenation rather than
        // through a placeholder. Nothing is escaped or checked, and a null Long becomes the
        // literal text "null" at the end of the URL.
        return getMvBoxDomainName() + roomSquareTabUrl.getValue() + sDNotRead1;
    }

    @Override
    public String getRoomSummonBroadCastInfoListUrl() {
        return getMvBoxDomainName() + getRoomSummonBroadCastInfoListUrl.getValue();
    }

    @Override
    public String getRoomSummonInfoListUrl(long roomID) {
        // Two different templates are used depending on the application variant, both filled with
        // roomID alone. Changing the placeholder layout of one therefore does not affect the
        // other. Both are prefixed with the same MvBox domain.
        if(VVApplication.getApplicationLike().isVvsingVersion()){
            return getMvBoxDomainName() + mVvsingRoomSummonInfoListUrl.format(roomID);
        }else{
            return getMvBoxDomainName() + getRoomSummonInfoListUrl.format(roomID);
        }

    }

    @Override
    public String getRoomSummonTimeIntervalUrl(long roomID) {
        return getMvBoxDomainName() + getRoomSummonTimeIntervalUrl.format(roomID);
    }

    @Override
    public String getRoomTabInfo(long id) {
        return getMvBoxDomainName() + getRoomTabInfoUrl.format(id);
    }

    @Override
    public String getRoomTaskUrl(int roomId) {
        return getMvBoxDomainName() + mRoomTaskUrl.format(roomId);
    }

    @Override
    public String getRoomUserCardUrl(List<Object> objParam) {
        return getMvBoxDomainName() + m_roomUserCardUrl.formatList(objParam);
    }

    @Override
    public String getRoomUserFavoriteInfoUrl(List<Object> objParam) {
        return getMvBoxDomainName() + getRoomUserFavoriteInfoUrl.formatList(objParam);
    }

    @Override
    public String getRoomWalletUrl(long userId) {
        return getMvBoxDomainName() + mRoomWalletUrl.format(userId);
    }

    @Override
    public String getRoomWelcomeContentUrl(List<Object> objParam) {
        return getMvBoxDomainName() + roomWelcomeContentUrl.formatList(objParam);
    }

    @Override
    public String getRoundAreaGps(double lat, double lng, double latNE, double lngNE, int radius, String filter) {
        // The six values fill placeholders positionally: centre latitude and longitude first, then
        // the north-east corner, then radius and filter. Swapping lat and lng here moves the
        // searched area.
        return getMvBoxDomainName() + mGetRoundAreaGps.format(lat, lng, latNE, lngNE, radius, filter);
    }

    @Override
    public String getRowPath() {
        // Returned as stored, with no domain prefix. This is a path value, not a request URL.
        return m_getRowPath.getValue();
    }

    @Override
    public String getSVCollectedOpusUrl(boolean detailInfo, int pageindex, int pagesize) {
        // The boolean is sent as 1 for true and 0 for false, so the template's first placeholder
        // always receives a number, never "true" or "false".
        return getMvBoxDomainName() + svCollectedOpusUrl.format(detailInfo ? 1 : 0, pageindex, pagesize);
    }

    @Override
    public String getSVideoAdSenseUrl(long userID) {
        return getMvBoxDomainName() + mGetSVideoAdSenseUrl.format(userID);
    }

    @Override
    public String getSVideoAlterCover(long opusID, String path) {
        return getMvBoxDomainName() + mSVideoAlterCover.format(opusID, path);
    }

    @Override
    public String getSVideoCommentCancelPraiseUrl(long commentId, int opusId) {
        // commentId comes before opusId, the same order as the praise URL, even though the types
        // differ: long for the comment, int for the opus.
        return getMvBoxDomainName() + getSVideoCommentCancelPraiseUrl.format(commentId, opusId);
    }

    @Override
    public String getSVideoCommentDelUrl(long commentId) {
        return getMvBoxDomainName() + getSVideoCommentDelUrl.format(commentId);
    }

    @Override
    public String getSVideoCommentPraiseUrl(long commentId, int opusId) {
        return getMvBoxDomainName() + getSVideoCommentPraiseUrl.format(commentId, opusId);
    }

    @Override
    public String getSVideoCommentUrl(long opusId, int pageIndex, int pageSize, long lastCommentId) {
        // A lastCommentId of 0 means no cursor: the three-placeholder template is used. Any other
        // value, including a negative one, switches to the second template, which takes the cursor
        // as a fourth value. Callers that start from the top must pass exactly 0.
        if (lastCommentId == 0)
            return getMvBoxDomainName() + getSVideoCommentUrl.format(opusId, pageIndex, pageSize);
        else
            return getMvBoxDomainName() + getSVideoWithCommentId.format(opusId, pageIndex, pageSize, lastCommentId);
    }

    @Override
    public String getSVideoDrawPicListByTypeId(int type, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + smartVideoDrawPicListByTypeId.format(type, pageIndex, pageSize);
    }

    @Override
    public String getSVideoDrawPicType(int pageIndex, int pageSize) {
        return getMvBoxDomainName() + smartVideoDrawPicType.format(pageIndex, pageSize);
    }

    @Override
    public String getSVideoGiftList(long opusID, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + getSVideoGiftList.format(opusID, pageIndex, pageSize);
    }

    @Override
    public String getSVideoGiftUserDetail(long opusID, long userID, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + getSVideoGiftUserDetail.format(opusID, userID, pageIndex, pageSize);
    }

    @Override
    public String getSVideoGoldAward(long feedID, long sessionID) {
        // feedID fills the first placeholder and sessionID the second.
        return getMvBoxDomainName() + getAwardListInfo.format(feedID,sessionID);
    }

    @Override
    public String getSVideoGoodsSelectUrl() {
        return getMvBoxDomainName() + mSVideoGoodSelect.getValue();
    }

    @Override
    public String getSVideoLiveRankUrl(int sourceType, int opusId) {
        return getMvBoxDomainName() +  getSVideoLiveRankUrl.format(sourceType,opusId);
    }

    /**
     * Unlike most paged getters here, pageSize is passed before pageIndex. The template's
     * placeholder order must match this, so swapping the arguments at a call site silently returns
     * a different page.
     */
    @Override
    public String getSVideoMusicRankListUrl(int type, int pageSize, int pageIndex) {
        return getMvBoxDomainName() + getSVideoMusicRankListUrl.format(type,pageSize,pageIndex);
    }

    @Override
    public String getSVideoMusicSearchSugUrl(String keyword, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + getSVideoMusicSearchSugUrl.format(keyword,pageIndex,pageSize);
    }

    @Override
    public String getSVideoMusicSearchUrl(String keyword, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + getSVideoMusicSearchUrl.format(keyword,pageIndex,pageSize);
    }

    @Override
    public String getSVideoMyFavoriteListUrl(int type, int pageIndex, int pageSize, int filterTime) {
        return getMvBoxDomainName() + smartVideoMyFavoriteListUrl.format(type, pageIndex, pageSize, filterTime);
    }

    @Override
    public String getSVideoMyWorkListUrl(int type, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + smartVideoMyWorkListUrl.format(type, pageIndex, pageSize);
    }

    @Override
    public String getSVideoPlayCallBack(long opusId, int adType, long adPlayAid, long timestmap, int templateId, String otherMessage) {
        // This is the only getter shown that uses the gold domain. Moving this template to the
        // MvBox domain would change the host that receives the callback.
        return getGoldDomainName()+smartVideoPlayCallBack.format(opusId,adType,adPlayAid,timestmap,templateId,otherMessage);
    }

    @Override
    public String getSVideoPostCommentUrl(long opusId,int maxNotifyUserNum,long oriCommentId, String content, int oriCommentType, long oriTopCommentId, String imageIds, String videoIds, String audioIds, String fileIds, int distance, String location, List<Long> notifyUserIds) {
        // All thirteen values are passed positionally, so the template's placeholders must follow
        // exactly this order. notifyUserIds is handed over as a List object, not expanded, and its
        // text form is left to ConfigItem.format.
        return getMvBoxDomainName() +  getSVideoPostCommentUrl.format(opusId,maxNotifyUserNum,oriCommentId,content,oriCommentType,oriTopCommentId,imageIds,videoIds,
                audioIds,fileIds,distance,location,notifyUserIds);
    }

    @Override
    public String getSVideoPropFavoriteListUrl(int pageIndex, int pageSize) {
        return getMvBoxDomainName() +  getSVideoPropFavoriteListUrl.format(pageIndex,pageSize);
    }

    @Override
    public String getSVideoPropFavoriteUrl(long propId) {
        return getMvBoxDomainName() +  getSVideoPropFavoriteUrl.format(propId);
    }

    @Override
    public String getSVideoPropListUrl(long propTypeId, int pageIndex, int pageSize) {
        return getMvBoxDomainName() +  getSVideoPropListUrl.format(propTypeId,pageIndex,pageSize);
    }

    @Override
    public String getSVideoPropTypeListUrl(int pageIndex, int pageSize) {
        return getMvBoxDomainName() +  getSVideoPropTypeListUrl.format(pageIndex,pageSize);
    }

    @Override
    public String getSVideoRecommendSongByStPropUrl(long[] songIds) {
        // The whole long[] is wrapped as the only element of the argument array, so it fills one
        // placeholder as a single value. It is not spread over several placeholders. How it is
        // rendered as text is decided by ConfigItem.format.
        return getMvBoxDomainName() + mSVideoRecommendSongByStPropUrl.format(new Object[]{songIds});
    }

    @Override
    public String getSVideoSearchRecommendUrl(long time,String word) {
        return getMvBoxDomainName() + sVideoSearchRecommendUrl.format(time, word);
    }

    @Override
    public String getSVideoShareCallbackUrl(String opusID, int type, int platform) {
        // The second placeholder always receives the constant 1, and the caller's type and
        // platform fill the third and fourth. Example: opusID "9", type 2, platform 5 fill the
        // template with 9, 1, 2, 5 in that order.
        return getMvBoxDomainName() + smallVideoShareCallbackUrl.format(opusID, 1, type, platform);
    }

    @Override
    public String getSVideoStickerListUrl(long iMainKind, int iPageIndex, int iPageSize) {
        return getMvBoxDomainName() + getSVideoStickerListUrl.format( iMainKind,  iPageIndex,  iPageSize);
    }

    @Override
    public String getSVideoStickerTypeListUrl(int pageIndex, int pageSize) {
        return getMvBoxDomainName() + getSVideoStickerTypeListUrl.format(pageIndex,pageSize);
    }

    @Override
    public String getSameCodeFaceToFaceUrl(String code, String headUrl, String nickname, long userId) {
        return getMvBoxDomainName() + mSameCodeFaceToFaceUrl.format(code,headUrl,nickname,userId);
    }

    @Override
    public String getSameLocationListUrl(long opusID, String position) {
        return getMvBoxDomainName() + mSameLocationListUrl.format(opusID, position);
    }

    @Override
    public String getSameTemplateSmartVideoList(String opusID, long beginTimestamp) {
        return getMvBoxDomainName() + mSameTemplateSmartVideoListUrl.format(opusID, beginTimestamp);
    }

    @Override
    public String getSaveDiscoverTabIdList(String tabIds, String deleteTabIds) {
        // Both id lists are sent as caller-built strings; this method does no joining or
        // validation.
        return getMvBoxDomainName() + mSaveDiscoverTabIdList.format(tabIds, deleteTabIds);
    }

    @Override
    public String getSaveLinkmanGroupAddDeleteMember(List<Object> objParam) {
        return getMvBoxDomainName() + m_SaveLinkmanGroupAddDeleteMemberUrl.formatList(objParam);
    }

    @Override
    public String getSaveSmartVideoChannelListUrl(String addIdList, String deleteIdList) {
        // The added and deleted channel id strings are passed through unchanged, additions first.
        return getMvBoxDomainName() +  mSaveSmartVideoChannelList.format(addIdList,deleteIdList);
    }

    @Override
    public String getSaveUserInfoUrl(String id, List<Object> objParam) {
        // The id goes into the stored edit-user-info template first, and the result is wrapped in
        // a new, throwaway ConfigItem that objParam then fills. Because of this, m_editUserInfo
        // keeps its placeholders across calls instead of being consumed by the first id. The
        // second constructor argument is passed through exactly as written.
        ConfigItem stringConfig = new ConfigItem(StringFormatUtil.format(m_editUserInfo.getValue(), id), 3);
        return getMvBoxDomainName() + stringConfig.formatList(objParam);
    }

    /**
     * userId fills the first placeholder and noticeState the second.
     */
    @Override
    public String getSaveUserSetting(long userId, int noticeState) {
        return getMvBoxDomainName() + mSaveUserSetting.format(userId,noticeState);
    }

    @Override
    public String getSchoolUrl(List<Object> AreaCode) {
        return getMvBoxDomainName() + m_school.formatList(AreaCode);
    }

    @Override
    public String getScreenrecordFlvMuxerList() {
        // Returned as stored, with no domain prefix.
        return screenrecordFlvMuxerList.getValue();
    }

    @Override
    public String getSearchDynamicListUrl(long topic, int moreResult, String keyword, String sort, int time) {
        return getMvBoxDomainName() +  mSearchDynamicListUrl.format(topic,moreResult,keyword,sort,time);
    }

    @Override
    public String getSearchEsUser(List<Object> objParam) {
        return getMvBoxDomainName() + m_SearchEsUser.formatList(objParam);
    }

    @Override
    public String getSearchFamilyMemberList(List<Object> objParam) {
        return getMvBoxDomainName() + SearchFamilyMember.formatList(objParam);
    }

    @Override
    public String getSearchGroupByNameUrl(String name, int page, int pageSize) {
        return getMvBoxDomainName() + mSearchGroupByNameUrl.format(name, page, pageSize);
    }

    @Override
    public String getSearchKRoom(String roomName, int page, int pageSize) {
        return getMvBoxDomainName() + searchKRoom.format(roomName, page, pageSize);
    }

    @Override
    public String getSearchLinkmanGroup(List<Object> objParam) {
        return getMvBoxDomainName() + m_SearchLinkmanGroupUrl.formatList(objParam);
    }

    @Override
    public String getSearchLinkmanGroupMember(List<Object> objParam) {
        return getMvBoxDomainName() + m_SearchLinkmanGroupMemberUrl.formatList(objParam);
    }

    @Override
    public String getSearchRelationByNameUrl(String name, int page, int pageSize) {
        return getMvBoxDomainName() + mSearchRelationByNameUrl.format(name, page, pageSize);
    }

    @Override
    public String getSearchSpaceWorksInfoUrl(List<Object> list) {
        return getMvBoxDomainName() + searchSpaceWorkInfoUrl.formatList(list);
    }

    @Override
    public String getSearchTogether(String searchTxt) {
        return getMvBoxDomainName() +  mSearchTogether.format(searchTxt);
    }

    @Override
    public String getSearchUrl(List<Object> objParam) {
        return getMvBoxDomainName() + m_searchUrl.formatList(objParam);
    }

    @Override
    public String getSecondClassifyListUrl(long kind) {
        return getMvBoxDomainName() + mGetSecondClassifyList.format(kind);
    }

    @Override
    public String getSeekInfoPath() {
        // Returned as stored, with no domain prefix.
        return m_getSeekInfoPath.getValue();
    }

    @Override
    public String getSegmentAccPcmName() {
        // Returned as stored. Note that the name says Pcm while the field is mSegmentAccName.
        return mSegmentAccName.getValue();
    }

    @Override
    public String getSegmentOrigPcmPath() {
        // Returned as stored, with no domain prefix.
        return mSegmentOrigName.getValue();
    }

    @Override
    public String getSelfGroupChatListByTopUrl(List<Object> objParam) {
        return getMvBoxDomainName() + mSelfGroupChatListByTopUrl.formatList(objParam);
    }

    @Override
    public String getSelfGroupChatListUrl(List<Object> objParam) {
        return getMvBoxDomainName() + mSelfGroupChatListUrl.formatList(objParam);
    }

    @Override
    public String getSendFlower(List<Object> objParam) {
        return getMvBoxDomainName() + m_sendGiftUrl.formatList(objParam);
    }
    // 获取歌曲分享到第三方的链接
    private ConfigItem smallVideoThirdShareUrl, smallVideoThirdInviteUrl;

    private ConfigItem smartVideoSongTypeListUrl, smartVideoSongRecommandListUrl, smartVideoSongRecommandListUrl2, smartVideoSongListByTypeUrl, smartVideoSongByIDUrl;

    private ConfigItem smallVideoTopUrl, smallVideoCancelTopUrl;
    private ConfigItem shopIndexPage, shoppingChooseIndexPage, shoppingListPage;

    private ConfigItem smalrtVideoStPropTypeList, smartVideoStPropList, setSmartVideoStPropFavorite;


    /**
     * The domain and the template are joined with no separator, so the template must carry
     * whatever slash the domain lacks.
     */
    @Override
    public String getSendFlowerToArticle(long commentId, long userId, int type) {
        return getMvBoxDomainName() + sendFlowerToArticleUrl.formatWithArgs(commentId, userId, type);
    }

    @Override
    public String getSendFlowerToSmallVideoUrl(long musicVdolinkId, long musicId, int musicType) {
        return getMvBoxDomainName() + sendFlowerToSmallVideoUrl.formatWithArgs(musicVdolinkId, musicId, musicType);
    }

    @Override
    public String getSendGiftToArticle(long productId, long userId, long articleId) {
        return getMvBoxDomainName() + sendGiftToArticleUrl.formatWithArgs(productId, userId, articleId);
    }

    @Override
    public String getSendGiftToSmallVideoUrl(long musicVdolinkId, long musicId, int musicType) {
        return getMvBoxDomainName() + sendGiftToSmallVideoUrl.formatWithArgs(musicVdolinkId, musicId, musicType);
    }

    @Override
    public String getSendGiftUrl(List<Object> param) {
        // Only this getter passes the complete URL, domain included, through getEncryptionUrl.
        // Formatting happens first, so the parameters are part of what gets transformed.
        return getEncryptionUrl(getMvBoxDomainName() + sendGiftUrl.formatWithList(param));
    }

    @Override
    public String getSendMusicAvPackGiftUrl(long matchId, long giftId, long authorId, long userId) {
        return getMvBoxDomainName() + getSendMusicAvPackGiftUrl.formatWithArgs(matchId, giftId, authorId, userId);
    }

    @Override
    public String getSendRedPackageInGroupUrl(List<Object> param) {
        return getMvBoxDomainName() + sendRedPackageUrlInGroupUrl.formatWithList(param);
    }

    @Override
    public String getSendRedPackageUrl(List<Object> param) {
        return getMvBoxDomainName() + sendRedPackageUrl.formatWithList(param);
    }

    @Override
    public String getSendShareMessageUrl() {
        return getMvBoxDomainName() + sendShareMessageUrl.getValue();
    }

    @Override
    public String getSendVerifyCodeUrl(List<Object> param) {
        return getMvBoxDomainName() + m_GetSendVerifyCodeUrl.formatWithList(param);
    }

    @Override
    public String getServerTimeUrl() {
        return getMvBoxDomainName() + getServerTimeUrl.getValue();
    }

    @Override
    public String getSetFamilyLeadSingerQualify(List<Object> param) {
        return getMvBoxDomainName() + SetFamilyLeadSingerQualify.formatWithList(param);
    }

    @Override
    public String getSetFamilyWorkStickUrl(List<Object> param) {
        return getMvBoxDomainName() + getSetFamilyWorkStickUrl.formatWithList(param);
    }

    @Override
    public String getSetFavoriteUrl(long workId) {
        return getMvBoxDomainName() + mTopicSetFavorite.formatWithArgs(workId);
    }

    @Override
    public String getSetLiveSettingUrl(long workId, int isOpen) {
        return getMvBoxDomainName() + mSetLiveSetting.formatWithArgs(workId, isOpen);
    }

    @Override
    public String getSetSmartVideoSongFavoriteUrl(int type, long id) {
        return getMvBoxDomainName() + setSmartVideoSongFavoriteUrl.formatWithArgs(type, id);
    }

    @Override
    public String getSetSmartVideoStPropFavorite(long stickerId) {
        return getMvBoxDomainName() + setSmartVideoStPropFavorite.formatWithArgs(stickerId);
    }

    @Override
    public String getSetVPTypefaceUrl(List<Object> param) {
        return getMvBoxDomainName() + mVpSetTypefaceUrl.formatWithList(param);
    }

    @Override
    public String getShareArticleToMomentsUrl(long shareType, int articleId, String articleTitle) {
        return getMvBoxDomainName() + ShareArticleToMomentsUrl.formatWithArgs(shareType, articleId, articleTitle);
    }

    @Override
    public String getShareFriendDownloadUrl() {
        // Uses the 51VV domain rather than the MvBox domain that every other getter here uses.
        return get51VVDomainName() + shareFriendDownloadUrl.getValue();
    }

    @Override
    public String getShareGroupArticleListUrl(String searchCondition, int page, int groupId) {
        return getMvBoxDomainName() + shareGroupArticleListUrl.formatWithArgs(page, groupId);
    }

    @Override
    public String getShareSongAuthConf() {
        return m_needSongShare.getValue();
    }

    @Override
    public String getShareToGroupChatUrl(List<Object> param) {
        return getMvBoxDomainName() + getShareToGroupChatUrl.formatWithList(param);
    }

    @Override
    public String getShareWebUpUrl(List<Object> param) {
        return getMvBoxDomainName() + m_ShareWebUpUrl.formatWithList(param);
    }

    @Override
    public String getShopAuthUrl() {
        return getMvBoxDomainName() + shopAuthUrl.getValue();
    }

    @Override
    public String getShopIndexPageUrl() {
        return getMvBoxDomainName() + shopIndexPage.getValue();
    }

    @Override
    public String getShoppingListPageUrl() {
        return getMvBoxDomainName() + shoppingListPage.getValue();
    }

    @Override
    public String getShoppingManagePageUrl() {
        return getMvBoxDomainName() + shoppingChooseIndexPage.getValue();
    }

    @Override
    public String getShortVideoThirdUrl(long musicId) {
        return getMvBoxDomainName() + shortVideoThirdShareUrl.formatWithArgs(musicId);
    }

    @Override
    public String getShortVideoVVCircleShareUrl(List<Object> param) {
        return getMvBoxDomainName() + shortVideoVVCircleShareUrl.formatWithList(param);
    }

    @Override
    public String getShowGroupsUrl() {
        return getMvBoxDomainName() + getShowGroupsUrl.getValue();
    }

    @Override
    public String getSinaWeiboUserInfo(String uid, String access_token) {
        // No domain is prepended, so this template must already be a full URL on its own.
        return m_sinaWeiboUserInfo.formatWithArgs(uid, access_token);
    }

    @Override
    public String getSingDayDetailUrl(long id, long userId, int id2, int page) {
        return getMvBoxDomainName() + getSingDayDetailUrl.formatWithArgs(id, userId, id2, page);
    }

    @Override
    public String getSingLiveDetailUrl(long userId, long userId2, long id, int id2, int page) {
        return getMvBoxDomainName() + getSingLiveDetailUrl.formatWithArgs(userId, userId2, id, id2, page);
    }

    @Override
    public String getSingTDetailUrl(long id, long userId, int fecthSize, int offset) {
        return getMvBoxDomainName() + getSingTDetailUrl.formatWithArgs(id, userId, fecthSize, offset);
    }

    @Override
    public String getSinger(Long userId) {
        return getMvBoxDomainName() + mGetSingerUrl.formatWithArgs(userId);
    }

    @Override
    public String getSingerAllRankUrl(List<Object> param) {
        return getMvBoxDomainName() + singerAllRankUrl.formatWithList(param);
    }

    @Override
    public String getSingerNewTimeUrl(List<Object> param) {
        return getMvBoxDomainName() + m_singerNewTimeUrl.formatWithList(param);
    }

    @Override
    public String getSingerPageUrl(int userId) {
        return getMvBoxDomainName() + mGetSingerPageUrl.formatWithArgs(userId);
    }

    @Override
    public String getSingerPhotoPath() {
        // Joins three configured parts with "/". For example "/sdcard", "mvbox" and "photo" give
        // "/sdcard/mvbox/photo". A part that already ends or starts with "/" leaves a doubled
        // slash.
        return m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue() + "/" + m_singerPhotoPath.getValue();
    }

    @Override
    public String getSingerWeekRankUrl(List<Object> param) {
        return getMvBoxDomainName() + singerWeekRankUrl.formatWithList(param);
    }

    @Override
    public String getSingerWikiUrl(String singerNick) {
        return getMvBoxDomainName() + mSingerWikiInfo.formatWithArgs(singerNick);
    }

    @Override
    public String getSingerWikiWebUrl(String singerNick) {
        return getMvBoxDomainName() + mGetSingerWikiWebUrl.formatWithArgs(singerNick);
    }

    @Override
    public String getSingersSongUrl(List<Object> param) {
        // Appends to the caller's list, so the list must be mutable. A list reused across calls
        // keeps growing. For example [123] becomes [123, "priority", "asc"] before formatting.
        param.add("priority");
        param.add("asc");
        return getMvBoxDomainName() + m_singersSongUrl.formatWithList(param);
    }

    @Override
    public String getSingingSkill() {
        // Lazy fallback: the built-in list is used only when the configured value is null or
        // empty.
        if (m_SingingSkill.getValue() == null || StringUtils.isEmpty(m_SingingSkill.getValue())) {
            // Nothing is cached on this path, so a later call made after the context is set will
            // still build the default.
            if (m_Context == null) return "";
            else {
                // Four entries in a fixed order, each under the key "singsingKill". Readers of
                // this JSON rely on that key as it is spelled.
                JSONArray singingSkill = new JSONArray();
                try {
                    JSONObject newSkill = new JSONObject();
                    newSkill.put("singsingKill", m_Context.getString(R.string.use_headset_record));
                    singingSkill.add(newSkill);
                    newSkill = new JSONObject();
                    newSkill.put("singsingKill", m_Context.getString(R.string.record_in_room));
                    singingSkill.add(newSkill);
                    newSkill = new JSONObject();
                    newSkill.put("singsingKill", m_Context.getString(R.string.wrap_mic));
                    singingSkill.add(newSkill);
                    newSkill = new JSONObject();
                    newSkill.put("singsingKill", m_Context.getString(R.string.resing_ksc));
                    singingSkill.add(newSkill);
                } catch (JSONException e) {
                    mLog.error(e);
                }
                // Replaces the item, so later calls return this JSON without rebuilding it. The
                // strings are read from the context once, at the time of that first call.
                m_SingingSkill = new ConfigItem(singingSkill.toJSONString(), 1);
            }
        }
        return m_SingingSkill.getValue();
    }

    @Override
    public String getSingleSongVVCircleShareUrl(long specialId, String baiduKey) {
        return getMvBoxDomainName() + mSingleSongVVCircleShareUrl.formatWithArgs(specialId, baiduKey);
    }

    @Override
    public String getSmallVideoCancelTopUrl(long smallVideoID) {
        return getMvBoxDomainName() + smallVideoCancelTopUrl.formatWithArgs(smallVideoID);
    }

    @Override
    public String getSmallVideoGiftListUrl() {
        return getMvBoxDomainName() + smallVideoGiftListUrl.getValue();
    }

    @Override
    public String getSmallVideoListUrl(List<String> param) {
        return getMvBoxDomainName() + mValidSmartVideoList.formatWithArgs(param);
    }

    @Override
    public String getSmallVideoThirdUrl(int shareType, boolean isIniviteYouPai) {
        // Both templates take the same single argument. Only the flag picks which one is used.
        ConfigItem item = isIniviteYouPai ? smallVideoThirdInviteUrl : smallVideoThirdShareUrl;
        return getMvBoxDomainName() + item.formatWithArgs(shareType);
    }

    @Override
    public String getSmallVideoTopUrl(long smallVideoID) {
        return getMvBoxDomainName() + smallVideoTopUrl.formatWithArgs(smallVideoID);
    }

    @Override
    public String getSmallVideoVVCircleShareUrl(List<Object> param) {
        return getMvBoxDomainName() + smallVideoVVCircleShareUrl.formatWithList(param);
    }

    @Override
    public String getSmalrtVideoStPropTypeList(int dm, int second) {
        return getMvBoxDomainName() + smalrtVideoStPropTypeList.formatWithArgs(dm, second);
    }

    @Override
    public String getSmartVideoCreateRankList(int fecthSize, long musicId) {
        return getMvBoxDomainName()+mSmartVideoCreateRankListUrl.formatWithArgs(fecthSize,musicId);
    }

    @Override
    public String getSmartVideoFavoriteListUrl(int musicType, int musicId, int offset) {
        return getMvBoxDomainName() + smartVideoFavoriteListUrl.formatWithArgs(musicType, musicId, offset);
    }

    @Override
    public String getSmartVideoHotRankList(int fecthSize, long fetchOffset) {
        return getMvBoxDomainName()+mSmartVideoHotRankListUrl.formatWithArgs(fecthSize,fetchOffset);
    }

    @Override
    public String getSmartVideoListByAdTypeCategroyId(long musicTypeId, int second) {
        return getMvBoxDomainName() + mSmartVideoListByAdTypeCategroyId.formatWithArgs(musicTypeId, second);
    }

    @Override
    public String getSmartVideoListByChannelId(long musicTypeId, int fecthSize, String channelId, int offSet) {
        return getMvBoxDomainName() + smartVideoListByChannelId.formatWithArgs(musicTypeId, fecthSize, channelId, offSet);
    }

    @Override
    public String getSmartVideoListByDiscoverTabID(long musicTypeId, int second) {
        return getMvBoxDomainName() + mSmartVideoListByDiscoverTabID.formatWithArgs(musicTypeId, second);
    }

    @Override
    public String getSmartVideoListByHomePage(int fecthSize, int isMvPlus, int pageIdx) {
        return getMvBoxDomainName() + smartVideoListByHomePage.formatWithArgs(fecthSize, isMvPlus, pageIdx);
    }

    @Override
    public String getSmartVideoMonthAdvertisementListUrl(short second) {
        return getMvBoxDomainName() + mSmartVideoMonthAdvertisementListUrl.formatWithArgs(second);
    }

    @Override
    public String getSmartVideoPublishUrl() {
        return getMvBoxDomainName() + smartVideoPublishUrl.getValue();
    }

    @Override
    public String getSmartVideoSingleDataUrl(long musicVdolinkId) {
        return getMvBoxDomainName() + smartVideoSingleDataUrl.formatWithArgs(musicVdolinkId);
    }

    @Override
    public String getSmartVideoSongByIDUrl(long musicTypeId, long fecthSize) {
        return getMvBoxDomainName() + smartVideoSongByIDUrl.formatWithArgs(musicTypeId, fecthSize);
    }

    @Override
    public String getSmartVideoSongListByTypeUrl(long musicTypeId, int fecthSize, int offset) {
        return getMvBoxDomainName() + smartVideoSongListByTypeUrl.formatWithArgs(musicTypeId, fecthSize, offset);
    }

    @Override
    public String getSmartVideoSongRecommandListUrl(int size, int offset, long[] templateId, int seed, long songId, int count) {
        // && binds tighter than ||. So the extended template is used when songId is non-zero, or
        // count is non-zero, or templateId has at least one element.
        if (songId != 0L || count != 0 || templateId != null && templateId.length != 0) {
            // templateId can be null here when only songId or count triggered this branch. An
            // empty array is substituted so the template always receives an array.
            if (templateId == null) {
                templateId = new long[0];
            }
            // The argument order differs from the short template: offset comes before seed here.
            return getMvBoxDomainName() + smartVideoSongRecommandListUrl2.formatWithArgs(size, offset, seed, templateId, songId, count);
        } else {
            // The short template takes seed before offset. Swapping the argument order silently
            // sends wrong values.
            return getMvBoxDomainName() + smartVideoSongRecommandListUrl.formatWithArgs(size, seed, offset);
        }
    }

    @Override
    public String getSmartVideoSongTypeListUrl(int size, int seed) {
        return getMvBoxDomainName() + smartVideoSongTypeListUrl.formatWithArgs(size, seed);
    }

    @Override
    public String getSmartVideoSquareTabList() {
        return getMvBoxDomainName() + smartVideoSquareTabList.getValue();
    }

    @Override
    public String getSmartVideoSquareTabListNewUrl() {
        return getMvBoxDomainName() + mSmartVideoSquareTabListNew.getValue();
    }

    @Override
    public String getSmartVideoStPropList(long size, int offset, int istp, String typeId) {
        return getMvBoxDomainName() + smartVideoStPropList.formatWithArgs(size, offset, istp, typeId);
    }

    @Override
    public String getSmartVideoWorksByCollectionIdUrl(long collectionId) {
        return getMvBoxDomainName() + mSmartVideoWorksByCollectionIdUrl.formatWithArgs(collectionId);
    }

    @Override
    public String getSongBannerUrl(long position) {
        return getMvBoxDomainName() + songBannerUrl.formatWithArgs(position);
    }

    @Override
    public String getSongCollectionPageUrl() {
        return getMvBoxDomainName() + mGetSongCollectionPageUrl.getValue();
    }

    @Override
    public String getSongCommentDelete(List<Object> param) {
        return getMvBoxDomainName() + mSongCommentDelete.formatWithList(param);
    }

    @Override
    public String getSongCommentUrl(List<Object> param) {
        return getMvBoxDomainName() + mPostSongUserCommentUrl.formatWithList(param);
    }

    @Override
    public String getSongCopyrightConfigUrl() {
        return getMvBoxDomainName() + songCopyrightConfigUrl.getValue();
    }

    @Override
    public String getSongFeedBackReasonUrl() {
        return getMvBoxDomainName() + mSongFeedBackReasonUrl.getValue();
    }

    @Override
    public String getSongInfo(List<Object> param) {
        return getMvBoxDomainName() + m_songUrl.formatWithList(param);
    }

    @Override
    public String getSongKscSubtitlesBatch(String songIds) {
        return getMvBoxDomainName() + getSongKscSubtitlesBatch.formatWithArgs(songIds);

    }

    @Override
    public String getSongLikeCommentUrl(List<Object> param) {
        return getMvBoxDomainName() + mGetSongLikeCommentUrl.formatWithList(param);
    }

    @Override
    public String getSongSheetInfoList(long minID, int maxSize, int categrory) {
        return getMvBoxDomainName() + songSheetInfoUrl.formatWithArgs(minID, maxSize, categrory);
    }

    @Override
    public String getSongSquareCommonTabDetailUrl(long fisrtId, int categrory, int maxSize) {
        return getMvBoxDomainName() + songSquareCommonTabDetailUrl.formatWithArgs(fisrtId, categrory, maxSize);
    }

    @Override
    public String getSongsByAlbum(List<Object> param) {
        return getMvBoxDomainName() + getSongsByAlbum.formatWithList(param);
    }

    @Override
    public String getSortAlbumWorksUrl(Long albumId, ArrayList<String> sort) {
        // The sort list is flattened into one string by StringUtils.listToString before it becomes
        // a single template argument.
        return getMvBoxDomainName() + sortAlbumWorksUrl.formatWithArgs(albumId, StringUtils.listToString(sort));
    }

    @Override
    public String getSpaceAvChannelListUrl() {
        return getMvBoxDomainName()+mGetSpaceAvChannelList.getValue();
    }

    @Override
    public String getSpaceAvListByChannelIdUrl(long userId, int id, int size, String channelId) {
        return getMvBoxDomainName()+mGetSpaceAvListByChannelId.formatWithArgs(userId,id,size,channelId);
    }

    @Override
    public String getSpaceAvVisitors(List<Object> param) {
        return getMvBoxDomainName() + m_spaceAVVisitors.formatWithList(param);
    }

    @Override
    public String getSpaceContributionEnterUrl(List<Object> param) {
        return getMvBoxDomainName() + spaceContributionEnterUrl.formatWithList(param);
    }

    @Override
    public String getSpaceDynamicUrl(List<Object> param) {
        // vvsing版本使用Gj空间动态地址，四个参数时带筛选条件
        if (VVApplication.getApplicationLike().isVvsingVersion()) {
            if (param.size() == 4) {
                return getMvBoxDomainName() + mGjSpaceDynamicUrlWithFilter.formatWithList(param);
            } else {
                return getMvBoxDomainName() + mGjSpaceDynamicUrl.formatWithList(param);
            }
        }
        // Any size other than exactly four, including an empty list, takes the unfiltered
        // template. param itself must not be null, since size() is called on it.
        if (param.size() == 4) {
            return getMvBoxDomainName() + mSpaceDynamicUrlWithFilter.formatWithList(param);
        } else {
            return getMvBoxDomainName() + mSpaceDynamicUrl.formatWithList(param);
        }
    }

    @Override
    public String getSpaceFlowersStanding(List<Object> param) {
        return getMvBoxDomainName() + m_spaceFlowersStanding.formatWithList(param);
    }

    @Override
    public String getSpaceOptionLookNotUrl(List<Object> param) {
        return getMvBoxDomainName()+mGetSpaceOptionLookNotUrl.formatWithList(param);
    }

    @Override
    public String getSpaceOptionLookedNotUrl(List<Object> param) {
        return getMvBoxDomainName()+mGetSpaceOptionLookedNotUrl.formatWithList(param);
    }

    @Override
    public String getSpaceOptionQueryAllStateUrl(long userId) {
        return getMvBoxDomainName()+mGetSpaceOptionQueryAllState.formatWithArgs(userId);
    }

    @Override
    public String getSpaceOptionQueryState(long userId) {
        return getMvBoxDomainName()+mGetSpaceOptionQueryState.formatWithArgs(userId);
    }

    @Override
    public String getSpaceOptionUnsetLookNotUrl(long userId) {
        return getMvBoxDomainName()+mGetSpaceOptionUnsetLookNotUrl.formatWithArgs(userId);
    }
    private ConfigItem getToppingArticleUrl, getUntoppingArticleUrl;


    @Override
    public String getSpaceOptionUnsetLookedNotUrl(long userID) {
        return getMvBoxDomainName() + mGetSpaceOptionUnsetLookedNotUrl.format(userID);
    }


    /**
     * formatList passes the list as given, so callers must order its elements the way the
     * template's placeholders expect.
     */
    @Override
    public String getSpacePlayTimeReq(List<Object> params) {
        return getMvBoxDomainName() + mSpacePlayTime.formatList(params);
    }

    @Override
    public String getSpacePropStanding(List<Object> params) {
        return getMvBoxDomainName() + spacePropStandingUrl.formatList(params);
    }

    @Override
    public String getSpaceSVideoListUrl(long userID, int createIndex, int page, int pageIndex) {
        return getMvBoxDomainName() + spaceSVideoListUrl.format(userID, createIndex, page, pageIndex);
    }

    @Override
    public String getSpaceUserPackPage() {
        return getMvBoxDomainName() + getSpaceUserPackPage.getValue();
    }

    @Override
    public String getSpecialGiftDownloadLevelList() {
        return getMvBoxDomainName() + mGetSpecialGiftDownloadLevelList.getValue();
    }

    @Override
    public String getSpecialGiftUrl(int giftId) {
        return getMvBoxDomainName() + getSpecialGiftUrl.format(giftId);
    }



    @Override
    public String getSpeechAdinfo() {
        return getMvBoxDomainName() + mGetSpeechAdinfo.getValue();
    }

    @Override
    public String getSpeechBackGroundPhoto(String pageName) {
        return getMvBoxDomainName() + getSpeechBackGroundPhoto.format(pageName);
    }

    @Override
    public String getSpeechOfficePhoto() {
        return getMvBoxDomainName() + mSpeechOfficePhotoInfo.getValue();
    }

    @Override
    public String getSpeechPoplarityRankWeekUrl(int regionId) {
        return getMvBoxDomainName() + speechPopularWeekUrl.format(regionId);
    }

    @Override
    public String getSpeechPopularDayUrl(int regionId) {
        return getMvBoxDomainName() + speechPopularDayUrl.format(regionId);
    }

    @Override
    public String getSpeechPopularMonthUrl(int regionId) {
        return getMvBoxDomainName() + speechPopularMonthUrl.format(regionId);
    }

    /**
     * Unlike the other speech popularity getters, this takes rankType and pageType rather than a
     * regionId.
     */
    @Override
    public String getSpeechPopularRegionUrl(int rankType,int pageType) {
        return getMvBoxDomainName() + speechPopularRegionUrl.format(rankType,pageType);
    }

    @Override
    public String getSpeechPopularTotalUrl(int regionId) {
        return getMvBoxDomainName() + speechPopularTotalUrl.format(regionId);
    }

    @Override
    public String getSpeechPublish() {
        return getMvBoxDomainName() + mSpeechPublish.getValue();
    }

    /**
     * The four arguments are formatted in the order tittle, writerName, page, category.
     */
    @Override
    public String getSpeechReadListDetails(String tittle, String writerName, int page, int category) {
        return getMvBoxDomainName() + mGetSpeechReadListDetails.format(tittle,writerName,page,category);
    }

    @Override
    public String getSpeechSongBySongId(long pageIndex) {
        return getMvBoxDomainName() + getSpeechSongBySongId.format(pageIndex);
    }

    @Override
    public String getSpeechTextInfo(String language) {
        return getMvBoxDomainName() + mSpeechTextInfo.format(language);
    }

    @Override
    public String getSquareTopicRecommendUrl(int topicId, int pageIndex) {
        return getMvBoxDomainName() + SquareTopicRecommendUrl.format(topicId, pageIndex);
    }

    @Override
    public String getSquareTopicSmartVideo(int recommType) {
        return getMvBoxDomainName()+ mSquareTopicSmartVideo.format(recommType);
    }

    @Override
    public String getSquareTopicUrl(int recommType, int pageIndex) {
        return getMvBoxDomainName() + mSquareTopicUrl.format(recommType, pageIndex);
    }

    @Override
    public String getStartADUrl() {
        return getMvBoxDomainName() + m_spaceAdUrl.getValue();
    }

    /**
     * This is one of the few getters that uses the crash-report domain instead of the main one.
     * phoneModel, mobileType and description go into the template in that order.
     */
    @Override
    public String getStatCrashUrl(String phoneModel, String mobileType, String description) {
        return getReportCrashDomainName() + m_statCrashUrl.format(phoneModel, mobileType, description);
    }

    @Override
    public String getStatUrl(long userId) {
        return getMvBoxDomainName() + StatUrl.format(userId);
    }


    @Override
    public String getStateOfAppUse(List<Object> params) {
        return getMvBoxDomainName() + m_stateAppUse.formatList(params);
    }

    @Override
    public String getStateOfUserLogInOut(List<Object> params) {
        return getMvBoxDomainName() + m_stateUserLogInOut.formatList(params);
    }

    @Override
    public String getStickArticleCommentUrl(long commentId) {
        return getMvBoxDomainName() + mStickArticleCommentUrl.format(commentId);
    }

    @Override
    public String getStickFCommentUrl(long commentId) {
        return getMvBoxDomainName() + mStickFCommentUrl.format(commentId);
    }

    @Override
    public String getSticks() {
        return getMvBoxDomainName() + getsticks.getValue();
    }

    /**
     * dateMax is the last of five arguments; the song and work comment templates take the same
     * argument sequence.
     */
    @Override
    public String getSubSongCommentUrl(long songID, int type, int pageSize, int pageIndex, String dateMax) {
        return getMvBoxDomainName() + mSubSongCommentUrl.format(songID, type, pageSize, pageIndex, dateMax);
    }

    @Override
    public String getSubWorkCommentUrl(long workID, int type, int pageSize, int pageIndex, String dateMax) {
        return getMvBoxDomainName() + mSubWorkCommentUrl.format(workID, type, pageSize, pageIndex, dateMax);
    }

    @Override
    public String getSubheadingList() {
        return getMvBoxDomainName() + mGetSubheadingList.getValue();
    }

    @Override
    public String getSubmitWorksH5Url() {
        return getMvBoxDomainName() + SubmitWorksH5Url.getValue();
    }

    @Override
    public String getSvideoFontInfoUrl() {
        return getMvBoxDomainName()+ mGetFontInfoUrl.getValue();
    }

    @Override
    public String getSysMsgConfig(int configId) {
        return getMvBoxDomainName() + getSysMsgConfig.format(configId);
    }

    @Override
    public String getTaskWeexUrl() {
        return getMvBoxDomainName() + taskWeexUrl.getValue();
    }



    /**
     * Joins three configured segments with "/", so values "a", "b" and "c" give "a/b/c". A segment
     * that already starts or ends with "/" produces a doubled separator, and a null value would
     * appear as the text "null" in the path.
     */
    @Override
    public String getTempPath() {
        return m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue() + "/" + m_tempPath.getValue();
    }

    @Override
    public String getTemplateInfoById(long templateId) {
        return getMvBoxDomainName() + mTemplateUrl.format(templateId);
    }

    /**
     * Uses the 51VV domain rather than the main one.
     */
    @Override
    public String getTermsUrl() {
        return get51VVDomainName() + mTermsUrl.getValue();
    }

    @Override
    public String getTestinLoginAccountUrl() {
        return getMvBoxDomainName() + getTestinLoginAccountUrl.getValue();
    }

    @Override
    public String getTestinMobileUrl(List<Object> params) {
        return getMvBoxDomainName() + testinGetMobileUrl.formatList(params);
    }

    /**
     * The first template argument is always the constant 1, and callers cannot change it;
     * transType, texts and targetLanguage follow it in that order.
     */
    @Override
    public String getTextTranslateUrl(int transType, String[] texts, String targetLanguage) {
        return getMvBoxDomainName() + mTextTranslateUrl.format(1,transType,texts,targetLanguage);
    }

    @Override
    public String getThemeRoomVipUrl() {
        return getMvBoxDomainName() + themeRoomVipUrl.getValue();
    }

    @Override
    public String getThirdFriend(List<Object> params) {
        return getMvBoxDomainName() + m_ThirdFriend.formatList(params);
    }

    @Override
    public String getThisTimeContributionUrl() {
        return getMvBoxDomainName() + thisTimeContributionUrl.getValue();
    }

    @Override
    public String getThreshold(long songId) {
        return getMvBoxDomainName() + getThreshold.format(songId);
    }

    /**
     * The stored value is returned as is, with no domain in front, so the configured value must
     * already be a complete address. Compare getTinkerConfigUrl, which does add the main domain.
     */
    @Override
    public String getTinkerConfig() {
        return tinkerConfigUrl.getValue();
    }

    @Override
    public String getTinkerConfigUrl(List<Object> params) {
        return getMvBoxDomainName() + getTinkerConfigUrl.formatList(params);
    }

    /**
     * Like getTinkerConfig, this returns the stored value without any domain prefix.
     */
    @Override
    public String getTinkerNextConfig() {
        return tinkerNextConfigUrl.getValue();
    }

    @Override
    public String getTodayEarningsUrl() {
        return getMvBoxDomainName() + goldEarningUrl.getValue();
    }

    @Override
    public String getTodayReceiveMoneyHelpExplainUrl() {
        return getMvBoxDomainName() + getTodayReceiveMoneyHelpExplainUrl.getValue();
    }

    @Override
    public String getTodaySurplusMoneyUrl() {
        return getMvBoxDomainName() + todaySurplusMoneyUrl.getValue();
    }

    @Override
    public String getTopCategorys() {
        return getMvBoxDomainName() + getTopCategorys.getValue();
    }

    @Override
    public String getTopicAccompanyDataUrl(long topicId, int page, int pageSize) {
        return getMvBoxDomainName() + TopicAccompanyDataUrl.format(topicId, page, pageSize);
    }

    @Override
    public String getTopicActivateUserListUrl(long topicId) {
        return getMvBoxDomainName() + TopicActivateUserListUrl.format(topicId);
    }

    @Override
    public String getTopicActiveUser(long topicID) {
        return getMvBoxDomainName() + mTopicActiveUserUrlInfo.format(topicID);
    }

    @Override
    public String getTopicDetailRequestUrl(long topicID) {
        return getMvBoxDomainName() + mTopicDetailUrlInfo.format(topicID);
    }

    @Override
    public String getTopicFullListMenuUrl() {
        return getMvBoxDomainName() + getTopicFullListMenu.getValue();
    }

    @Override
    public String getTopicFullListUrl(String tag) {
        return getMvBoxDomainName() + getTopicFullList.format(tag);
    }

    @Override
    public String getTopicHomePageThirdUrl(int topicCode) {
        return getMvBoxDomainName() + topicHomePageThirdShareUrl.format(topicCode);
    }

    @Override
    public String getTopicIndexContentAllRequestUrl(long topicID, int type, int pageSize) {
        return getMvBoxDomainName() + mTopicIndexContentAllInfo.format(topicID, type, pageSize);
    }



    /**
     * The boxed parameters let callers pass null; format receives them unchanged, together with
     * status, in this order.
     */
    @Override
    public String getTopicJoin(short status, Long userID, Long topicID, Integer topicType) {
        return getMvBoxDomainName()+ mTopicNewConfirmOrCancel.format(status, userID, topicID, topicType);
    }

    @Override
    public String getTopicJoinUserListUrl(long topicId, int minId, int maxId) {
        return getMvBoxDomainName() + TopicJoinUserListUrl.format(topicId, minId, maxId);
    }

    /**
     * topicName is typed as a Long; all four values are passed to format in the order given.
     */
    @Override
    public String getTopicList(short topicType, Long topicID, Long topicName, String friendIDList) {
        return getMvBoxDomainName()+ mTopicNewTopicList.format(topicType, topicID, topicName, friendIDList);
    }

    /**
     * The five arguments go to the template in exactly this order, with categoryId last.
     */
    @Override
    public String getTopicListByTypeUrl(int page, int balanceIndex, int overIconIndex, int sortType, long categoryId) {
        return getMvBoxDomainName() + mGetTopicListByTypeUrl.format(page, balanceIndex, overIconIndex, sortType, categoryId);
    }

    @Override
    public String getTopicListUrl(int page, int size) {
        return getMvBoxDomainName() + getTopicListUrl.format(page, size);
    }

    @Override
    public String getTopicRankList(int topicId, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + getTopicRankListInfoUrl.format(topicId, pageIndex, pageSize);
    }

    /**
     * bselfTopic picks one of two templates, and both receive the same five arguments in the same
     * order, so each template must accept that argument list.
     */
    @Override
    public String getTopicRecommWorkMoreRequestUrl(long topicId, int index, String maxID, String workID, String maxTime, boolean bselfTopic) {
        ConfigItem configItem = (bselfTopic) ? mTopicSelfRecommWorkMoreUrlInfo : mTopicRecommWorkMoreUrlInfo;
        return getMvBoxDomainName() + configItem.format(topicId, index, maxID, workID, maxTime);
    }

    /**
     * As in the "more" variant, bselfTopic chooses between two templates that are formatted with
     * the same single argument.
     */
    @Override
    public String getTopicRecommWorkRequestUrl(long topicID, boolean bselfTopic) {
        ConfigItem configItem = (bselfTopic) ? mTopicSelfRecommWorkUrlInfo : mTopicRecommWorkUrlInfo;
        return getMvBoxDomainName() + configItem.format(topicID);
    }

    @Override
    public String getTopicRecommandUrl(long topicId) {
        return getMvBoxDomainName() + getTopicRecommandUrl.format(topicId);
    }

    @Override
    public String getTopicSearchResultUrl(int topicTag, String sortType, int type, int startIndex, String topic) {
        return getMvBoxDomainName() + TopicSearchResultUrl.format(topicTag, sortType, type, startIndex,topic);
    }

    @Override
    public String getTopicSearchUrl(long topicId, String text, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + topicSearchUrl.format(topicId, text, pageIndex, pageSize);
    }

    @Override
    public String getTopicSubTypeListUrl(int pageIndex, int pageSize) {
        return getMvBoxDomainName()+ mGetTopicSubTypeListUrl.format(pageIndex, pageSize);
    }

    @Override
    public String getTopicTypeListMenuUrl(int topicId) {
        return getMvBoxDomainName() + getTopicTypeListMenu.format(topicId);
    }

    /**
     * Six values are passed in declaration order, with topicName (a long) last.
     */
    @Override
    public String getTopicTypeListUrl(int topicType, long topicId, int page, int balanceIndex, int overIconIndex, long topicName) {
        return getMvBoxDomainName() + getTopicTypeList.format(topicType, topicId, page, balanceIndex, overIconIndex, topicName);
    }

    @Override
    public String getTopicWithTypeRequestUrl(long topicID, int type, int minId, int maxId) {
        return getMvBoxDomainName() + mTopicWithTypeUrlInfo.format(topicID, type, minId, maxId);
    }

    @Override
    public String getToppingArticleUrl(long articleId) {
        return getMvBoxDomainName() + getToppingArticleUrl.format(articleId);
    }

    /**
     * songId and userId are Strings here, unlike the numeric ids elsewhere, and notifyType comes
     * last. The untopping variant below takes only the first two.
     */
    @Override
    public String getToppingWorkUrl(String songId, String userId, int notifyType) {
        return getMvBoxDomainName() + getToppingWorkUrl.format(songId,userId,notifyType);
    }

    @Override
    public String getTransCodeState() {
        return getMvBoxDomainName() + m_TransCodeState.getValue();
    }

    /**
     * Two ids are passed to the template in the order pm, xayah.
     */
    @Override
    public String getTransferChannel(long pm, long xayah) {
        return  getMvBoxDomainName() + mTransferChannel.format(pm, xayah);
    }

    @Override
    public String getTransferGroupUrl(long userId, long groupUserId) {
        return getMvBoxDomainName()+getTransferGroupUrl.format(userId,groupUserId);
    }

    @Override
    public String getTranslateLanguageList() {
        return getMvBoxDomainName() + mTranslateLanguageListUrl.getValue();
    }

    @Override
    public String getTuwenPrivateUploadUrl(long topicId, int workId) {
        return getMvBoxDomainName() + TuwenPrivateUploadUrl.format(topicId, workId);
    }

    @Override
    public String getUnStickFCommentUrl(long commentId) {
        return getMvBoxDomainName() + mUnStickFCommentUrl.format(commentId);
    }

    @Override
    public String getUnreadMSGCount() {
        return getMvBoxDomainName() + getUnreadMSGCount.getValue();
    }

    @Override
    public String getUntoppingArticleUrl(long articleId) {
        return getMvBoxDomainName() + getUntoppingArticleUrl.format(articleId);
    }

    @Override
    public String getUntoppingWorkUrl(String songId, String userId) {
        return getMvBoxDomainName() + getUntoppingWorkUrl.format(songId, userId);
    }

    /**
     * Uses the gold domain rather than the main one.
     */
    @Override
    public String getUpdateAdTaskRateUrl(String taskId) {
        return  getGoldDomainName()+mUpdateAdTaskRateUrl.format(taskId);
    }

    /**
     * The works list is joined into one string with StringUtils.listToString before formatting,
     * while tag_ids is handed to format as the List object itself. The arguments are passed in
     * declaration order, so the template's placeholders must follow the same order.
     */
    @Override
    public String getUpdateAlbumUrl(Long album_id, String title, String summary, String cover, List<String> tag_ids,
                                    List<String> works, int anonymous, int created_by) {

        return getMvBoxDomainName() + mUpdateAlbumUrl.format(album_id, title, summary, cover, tag_ids,
                StringUtils.listToString(works), anonymous, created_by);
    }

    /**
     * Eight fields are read from param in a fixed order that must match the template's
     * placeholders. A null param throws NullPointerException before any URL is built.
     */
    @Override
    public String getUpdateChannelUrl(ChannelUpdateParams param) {

        return getMvBoxDomainName() + mChannelUpdateUrl.format(param.getChannelId(), param.getChannelShareId(), param.getChannelName(),
                param.getChannelPhoto(), param.getChannelVideoUrl(),param.getChannelDescription(), param.getChannelType(), param.getShareLink());
    }

    @Override
    public String getUpdateChorusRightUrl(String works, int isable) {
        return  getMvBoxDomainName()+mUpdateChorusRightInfo.format(works,isable);
    }

    @Override
    public String getUpdateShowGroupsUrl(String showGroups) {
        return getMvBoxDomainName() + updateShowGroupsUrl.format(showGroups);
    }

    @Override
    public String getUpdateSongCoverStatusUrl(List<Object> params) {
        return getMvBoxDomainName() + m_getUpdateSongCoverStatusUrl.formatList(params);
    }

    @Override
    public String getUpdateWorkCollectionWorksNewUrl(long songListID, String workIds) {
        return getMvBoxDomainName() + mUpdateCollectionUrlNew.format(songListID, workIds);
    }

    @Override
    public String getUpdateWorkCollectionWorksUrl(long songListID, String workIds) {
        return getMvBoxDomainName() + mUpdateCollectionWorksUrl.format(songListID, workIds);
    }

    /**
     * The upload address is built on the head-upload domain, not the main one.
     */
    @Override
    public String getUploadFileUrl() {
        return getHeadUploadDomainName() + m_uploadFile.getValue();
    }

    /**
     * Returns a local directory taken from LogConfig. It is not a URL and has no domain.
     */
    @Override
    public String getUploadLogFileDir() {
        return LogConfig.getUploadLogDir();
    }

    /**
     * Built on the client-profiling domain, not the main one.
     */
    @Override
    public String getUploadLogUrl() {
        return getClientProfilingDomainName() + mUplaodLogUrl.getValue();
    }

    /**
     * Image uploads use the TgIns domain, while voice uploads below use the main domain.
     */
    @Override
    public String getUploadMsgImage() {
        return getTgInsDomainName() + uploadMsgImage.getValue();
    }

    @Override
    public String getUploadMsgVoice() {
        return getMvBoxDomainName() + uploadMsgVoice.getValue();
    }

    @Override
    public String getUploadRecordFileUrl() {
        return getMvBoxDomainName() + mUploadRecordFileUrl.getValue();
    }

    @Override
    public String getUploadStatisticsConfigUrl(List<Object> param) {
        return getMvBoxDomainName() + m_uploadStatisticsConfigUrl.formatList(param);
    }

    @Override
    public String getUploadUserExperienceLevel(List<Object> param) {
        return getMvBoxDomainName() + m_userExperienceLevel.formatList(param);
    }

    @Override
    public String getUrlPlayLibraryUrl() {
        return getMvBoxDomainName() + mUrlPlayLibraryUrl.getValue();
    }

    /**
     * Built on the web domain rather than the main one.
     */
    @Override
    public String getUserAgreement() {
        return getWebDomainName() + m_UserAgrmnt.getValue();
    }

    @Override
    public String getUserArticleListUrl(int currId, int pageSize) {
        return getMvBoxDomainName() + userArticleListUrl.format(currId, pageSize);
    }


    @Override
    public String getUserAuthenticateStatusUrl(List<Object> param) {
        return getMvBoxDomainName() +  userAuthenticateStatusUrl.formatList(param);
    }

    @Override
    public String getUserCollectArticleListUrl(int userId, int currId, int pageSize, int offSet) {
        return getMvBoxDomainName() + userCollectArticleListUrl.format(userId, currId, pageSize, offSet);
    }

    @Override
    public String getUserCommentUrl(List<Object> param) {
        return getMvBoxDomainName() + mGetUserCommentUrl.formatList(param);
    }

    @Override
    public String getUserDynamicUrl() {
        return getMvBoxDomainName() + m_userDynamicsUrl.getValue();
    }

	@Override
    public String getUserExtConfigUrl() {
        // The domain and the item value are joined by plain string concatenation with no separator
        // added. One of the two must carry the slash between host and path.
        return getMvBoxDomainName() + mExtConfigInfo.getValue();
    }

    @Override
    public String getUserFollowLiveAndRoomUrl(int pageIndex, int pageNo, int vpLevel) {
        // formatArgs receives pageIndex, pageNo and vpLevel in exactly this order. Swapping
        // parameters here changes which value fills which slot of the template.
        return getMvBoxDomainName() + getUserFollowLiveAndRoomUrl.formatArgs(pageIndex, pageNo, vpLevel);
    }

    @Override
    public String getUserGrabRedPacket(long giftId) {
        // The field name reads "Gard" while the method reads "Grab"; both refer to the same item.
        return getMvBoxDomainName() + mGetUserGardRedPacket.formatArgs(giftId);
    }

    @Override
    public String getUserGrabRedPacketGiftInfo(long giftId) {
        // This uses a separate item from the one above, even though both take a single giftId.
        return getMvBoxDomainName() + mGetUserGardRedPacketGiftInfo.formatArgs(giftId);
    }

    @Override
    public String getUserHostIdentity() {
        return getMvBoxDomainName() + mUserHostIdentityUrl.getValue();
    }

    @Override
    public String getUserInfoUrl(List<Object> params) {
        // The caller's list is passed through unchanged. Its element order and count are what
        // formatParams works with, so callers must build it in the order the configured template
        // expects.
        return getMvBoxDomainName() + mUserInfoUrl.formatParams(params);
    }

    @Override
    public String getUserInterestInfoUrl() {
        return getMvBoxDomainName() + UserInterestInfoUrl.getValue();
    }

    @Override
    public String getUserIsGift() {
        return getMvBoxDomainName() + getUserIsGiftUrl.getValue();
    }

    @Override
    public String getUserLevelUrl(Long userId) {
        // userId is a boxed Long here and is passed to formatArgs as is. The same applies to
        // getWealthLevelUrl.
        return getMvBoxDomainName() + mUserLevelUrl.formatArgs(userId);
    }

    @Override
    public String getUserLiveMoreMenuIDUrl(long roomId) {
        return getMvBoxDomainName() + getUserLiveMoreMenuIDUrl.formatArgs(roomId);
    }

    @Override
    public String getUserMessageUrl() {
        return HttpResponseChecker.checkVersion("5.2.0.0") ? getMvBoxDomainName() + m_userMessageUrlNew.getValue() : getMvBoxDomainName() + m_userMessageUrlOld.getValue();
    }

    @Override
    public String getUserPackList() {
        return getMvBoxDomainName() + getUserPackList.getValue();
    }

    @Override
    public String getUserPackListInSmallVideo() {
        return getMvBoxDomainName() + getUserPackListInSmallVideoInfo.getValue();
    }

    @Override
    public String getUserPackListInVideo() {
        return getMvBoxDomainName() + getUserPackListInVideoInfo.getValue();
    }

    @Override
    public String getUserPackPageUrl() {
        return getMvBoxDomainName() + getUserPackPageUrl.getValue();
    }

    @Override
    public String getUserPassDoorList() {
        return getMvBoxDomainName() + mGetUserPassDoorList.getValue();
    }

    @Override
    public String getUserPhotosUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetUserPhotosUrl.formatParams(params);
    }

    @Override
    public String getUserPraiseUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetUserPraisesUrl.formatParams(params);
    }

    @Override
    public String getUserPrivacySettingsUrl(List<Object> params) {
        return getMvBoxDomainName() + m_UserPrivacySettings.formatParams(params);
    }

    @Override
    public String getUserRecommend(int numUsers) {
        return getMvBoxDomainName() + mGetUserRecommend.formatArgs(numUsers);
    }

    @Override
    public String getUserRedPacketGiftList(int pageNo, int pageSize) {
        return getMvBoxDomainName() + mUserRedPacketGiftListUrl.formatArgs(pageNo, pageSize);
    }

    @Override
    public String getUserReport(long userId, int reportType) {
        return getMvBoxDomainName() + mUserReport.formatArgs(userId, reportType);
    }

    @Override
    public String getUserRoomPhotosUrl(List<Object> params) {
        return getMvBoxDomainName() + userRoomPhotosUrl.formatParams(params);
    }

    @Override
    public String getUserRoomSummonRedPointUrl(long roomId) {
        return getMvBoxDomainName() + getUserRoomSummonRedPointUrl.formatArgs(roomId);
    }

    @Override
    public String getUserSendMessageUrl(List<Object> params) {
        return getMvBoxDomainName() + m_userSendMessageUrl.formatParams(params);
    }

    @Override
    public String getUserSendMsgsUrl(List<Object> params) {
        return getMvBoxDomainName() + mUserSendMsgs.formatParams(params);
    }

    @Override
    public String getUserShareUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetUserShareUrl.formatParams(params);
    }

    @Override
    public String getUserShopPageUrl(String fileUrl) {
        return getMvBoxDomainName() + userShopPageUrl.formatArgs(fileUrl);
    }

    @Override
    public String getUserSmartVideoPackCommonPropUrl(long commonPropPackId, long commonPropId, long hostId) {
        // Three ids are passed in the order pack id, prop id, host id.
        return getMvBoxDomainName() + useUserSmartVideoPackCommonProp.formatArgs(commonPropPackId, commonPropId, hostId);
    }

    @Override
    public String getUserSpaceAccompanyUrl(List<Object> params) {
        return getMvBoxDomainName() + spaceAccompanyListUrl.formatParams(params);
    }

    @Override
    public String getUserSpaceArticleInfoUrl(String userId, int pageIndex, int pageNo, int rankType, int articleType) {
        // userId is a String in this overload, unlike the long ids used elsewhere. Five arguments
        // are passed in the order userId, pageIndex, pageNo, rankType, articleType.
        return getMvBoxDomainName() + spaceArticleListUrl.formatArgs(userId, pageIndex, pageNo, rankType, articleType);
    }

    @Override
    public String getUserSpaceChorusUrl(List<Object> params) {
        return getMvBoxDomainName() + spaceChorusListUrl.formatParams(params);
    }

    @Override
    public String getUserSpaceCommentUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetUserSpaceCommentsUrl.formatParams(params);
    }

    @Override
    public String getUserSpaceInfoInSpaceUrl(List<Object> params) {
        return getMvBoxDomainName() + mGetUserSpaceInforInSpaceUrl.formatParams(params);
    }

    @Override
    public String getUserSpaceInfoUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetUserSpaceInforUrl.formatParams(params);
    }

    @Override
    public String getUserSpaceLiveListUrl(List<Object> params) {
        return getMvBoxDomainName() + mSpaceLiveListUrl.formatParams(params);
    }

    @Override
    public String getUserSpacePraiseUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetUserSpacePraisesUrl.formatParams(params);
    }

    @Override
    public String getUserSpaceShareUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetUserSpaceSharesUrl.formatParams(params);
    }

    @Override
    public String getUserSpaceVideoInfoUrl(String userId, int pageIndex, int pageNo, int rankType) {
        // This is the same argument shape as the article list above, minus articleType.
        return getMvBoxDomainName() + spaceVideoListUrl.formatArgs(userId, pageIndex, pageNo, rankType);
    }

    @Override
    public String getUserSpaceWorksInfoUrl(List<Object> params) {
        return getMvBoxDomainName() + spaceWorkInfoUrl.formatParams(params);
    }

    @Override
    public String getUserTaskState() {
        return getMvBoxDomainName() + mGetUserTaskStateUrl.getValue();
    }

    @Override
    public String getUserWikiUrl(String ppUrl) {
        return getMvBoxDomainName() + mUserWikiInfo.formatArgs(ppUrl);
    }

    @Override
    public String getUserWikiWebUrl(String userId) {
        return getMvBoxDomainName() + mGetUserWikiWebUrl.formatArgs(userId);
    }

    @Override
    public String getUsersSpaceInforUrl(String userId) {
        return getMvBoxDomainName() + m_GetUsersSpaceInforUrl.formatArgs(userId);
    }

    @Override
    public String getVPSearchArticleUrl(List<Object> params) {
        return getMvBoxDomainName() + m_VPSearchArticle.formatParams(params);
    }

    @Override
    public String getVPTypeFaceListUrl(List<Object> params) {
        return getMvBoxDomainName() + mVPTypeFaceListUrl.formatParams(params);
    }

    @Override
    public String getVVFriends(List<Object> params) {
        return getMvBoxDomainName() + m_VVFriends.formatParams(params);
    }

    @Override
    public String getVVImageViewCachePath() {
        // File joins the root directory and "image" with the platform separator. A root of /r
        // gives /r/image. The result is an absolute path even if the root was given as a relative
        // one.
        return new File(AppDirs.getRootDir(), "image").getAbsolutePath();
    }

    @Override
    public String getVerificationCode(String mobileNo, String type) {
        return getMvBoxDomainName() + getVerificationCode.formatArgs(mobileNo, type);
    }

    @Override
    public String getVerifyCodeUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetVerifyCodeUrl.formatParams(params);
    }

    @Override
    public String getVerifyQRCodeUrl(List<Object> params) {
        return getMvBoxDomainName() + verifyQRCodeUrl.formatParams(params);
    }

    @Override
    public String getVerifyQRCodeUrlNew(List<Object> params) {
        return getMvBoxDomainName() + verifyQRCodeNew.formatParams(params);
    }

    @Override
    public String getVideoDetail(long videoId) {
        return getMvBoxDomainName() + sVideoDetailUrl.formatArgs(videoId);
    }

    @Override
    public String getVideoGiftListUrl() {
        return getMvBoxDomainName() + videoGiftUrl.getValue();
    }

    @Override
    public String getVideoReportTypesUrl() {
        return getMvBoxDomainName() + getVideoReportTypesUrl.getValue();
    }

    @Override
    public String getVideoRewardsWeexUrl() {
        return getMvBoxDomainName() + mVideoRewardsUrl.getValue();
    }

    @Override
    public String getVideoSendGiftList(long pageTime, int pageNo, int pageSize) {
        // pageTime goes first, ahead of the paging pair (pageNo, pageSize).
        return getMvBoxDomainName() + videoSendGiftList.formatArgs(pageTime, pageNo, pageSize);
    }

    @Override
    public int getViewNumber() {
        // This returns a number rather than a URL. The value comes from getIntValue() on the item,
        // so the configured value must be readable as an int.
        return m_ViewNumber.getIntValue();
    }

    @Override
    public String getVioletAuthAnchorUrl() {
        return getMvBoxDomainName() + violetAuthAnchorUrl.getValue();
    }

    @Override
    public String getVisitedRoomListUrl(List<Object> params) {
        return getMvBoxDomainName() + m_visitedRoomListUrl.formatParams(params);
    }

    @Override
    public String getVoiceLivePhotoUrl() {
        return getMvBoxDomainName() + getVoiceLivePhotoUrl.getValue();
    }

    @Override
    public String getVoiceUploadUrl() {
        // Unlike the other URL getters, this one is prefixed with getHeadUploadDomainName()
        // instead of getMvBoxDomainName(). Voice uploads therefore go to the head-upload host, and
        // the item only needs to hold the path part.
        return getHeadUploadDomainName() + mVoiceUpload.getValue();
    }

    @Override
    public String getVpGiftListUrl() {
        return getMvBoxDomainName() + vpGiftListUrl.getValue();
    }

    @Override
    public String getVpUserOpusUrl(boolean isMine, int index, int count) {
        // The boolean is sent as 1 or 0, so the template receives a number in its first slot. For
        // example, (true, 0, 20) is passed as (1, 0, 20).
        return getMvBoxDomainName() + vpUserOpusUrl.formatArgs(isMine ? 1 : 0, index, count);
    }

    @Override
    public String getVpianCommentDetailUrl(long floorId, int floorCount, int location) {
        return getMvBoxDomainName() + mVpCommentDetailUrl.formatArgs(floorId, floorCount, location);
    }

    @Override
    public String getVvMediaUrl() {
        return getMvBoxDomainName() + mVvMedia.getValue();
    }

    @Override
    public String getVvsingGlobalSingerUrl(int selectVersion, int pageIndex, int count) {
        return getMvBoxDomainName() + mVvsingGlobalSingerUrl.formatArgs(selectVersion, pageIndex, count);
    }

    @Override
    public String getVvsingHelpCenter() {
        // No domain prefix is added here, so mVvsingHelpCenter must hold a complete address on its
        // own.
        return mVvsingHelpCenter.getValue();
    }

    @Override
    public String getVvsingHomePageFindUrl() {
        return getMvBoxDomainName() + mVvsingHomePageFindUrl.getValue();
    }

    @Override
    public String getVvsingHomePageLiveRandomUrl() {
        return getMvBoxDomainName() + mVvsingHomePageLiveUrl.getValue();
    }

    @Override
    public String getVvsingHomePageRoomUrl() {
        return getMvBoxDomainName() + mVvsingHomePageRoomUrl.getValue();
    }

    @Override
    public String getVvsingQueryFollowMomentsList(long userId) {
        return getMvBoxDomainName() + mGetVvsingQueryFollowMomentsList.formatArgs(userId);
    }

    @Override
    public String getVvsingQueryFollowSystemGroupMomentsList(long pageIndex, long pageNo) {
        // Both paging values are long here, whereas most other list getters take int.
        return getMvBoxDomainName() + mGetVvsingQuerySystemGroupMomentsList.formatArgs(pageIndex, pageNo);
    }

    @Override
    public String getVvsingQueryFollowUserGroupMomentsList(long pageIndex, long pageNo) {
        return getMvBoxDomainName() + mGetVvsingQueryUserGroupMomentsList.formatArgs(pageIndex, pageNo);
    }

    @Override
    public String getVvsingRoomSquareDataListByTabId(String tab, int version, int numLayouts, int pageNo) {
        // tab is the first argument and pageNo the last; the template must place them in that
        // order.
        return getMvBoxDomainName() + mVvsingRoomSquareDataListByTabID.formatArgs(tab, version, numLayouts, pageNo);
    }

    @Override
    public String getWantVerifyUrl() {
        return getMvBoxDomainName() + wantVerifyUrl.getValue();
    }

    @Override
    public String getWeChatQQRecordHelpUrl() {
        return getMvBoxDomainName() + mWeChatQQRecordHelp.getValue();
    }

    @Override
    public String getWealthAllRankUrl(List<Object> params) {
        return getMvBoxDomainName() + wealthAllRankUrl.formatParams(params);
    }

    @Override
    public String getWealthDayRankUrl(List<Object> params) {
        return getMvBoxDomainName() + wealthDayRankUrl.formatParams(params);
    }

    @Override
    public String getWealthLevelUrl(Long userId) {
        return getMvBoxDomainName() + mWealthLevelUrl.formatArgs(userId);
    }

    @Override
    public String getWealthWeekRankUrl(List<Object> params) {
        return getMvBoxDomainName() + wealthWeekRankUrl.formatParams(params);
    }

    @Override
    public String getWeekGiftVoucherPageUrl() {
        return getMvBoxDomainName() + getWeekGiftVoucherPageUrl.getValue();
    }

    @Override
    public String getWeekRankFamilySquareUrl(List<Object> params) {
        return getMvBoxDomainName() + weekRankFamilySquareUrl.formatParams(params);
    }

    @Override
    public String getWeexCachePath() {
        // The cache directory is built by appending a literal "/weexcaches" to the absolute root
        // path, not through File. A root of /r gives /r/weexcaches.
        return AppDirs.getRootDir().getAbsolutePath() + "/weexcaches";
    }

    @Override
    public String getWeiXinAccessTokenUrl(String appId, String secretKey, String authCode) {
        // The Weixin token and user-info items are formatted without any domain prefix. Their
        // templates must therefore be complete addresses, with the three arguments filled in the
        // order appId, secretKey, authCode.
        return m_weixinAccessToken.formatArgs(appId, secretKey, authCode);
    }

    @Override
    public String getWeiXinSecret() {
        // Returns the raw configured value; no domain is prepended.
        return m_weixinSecretKey.getValue();
    }

    @Override
    public String getWeiXinUserInfoUrl(String accessToken, String openId) {
        // Arguments are handed to the template in the order accessToken, openId, with no domain
        // prefix.
        return m_getWeixinUserInfo.formatArgs(accessToken, openId);
    }

    @Override
    public String getWeixinAppId() {
        // This is the only getter that checks its item for null. When m_weixinAppId is unset it
        // returns "" instead of dereferencing the field. The other Weixin getters call the item
        // directly.
        return m_weixinAppId != null ? m_weixinAppId.getValue() : "";
    }

    @Override
    public String getWeixinQukuShareUrl(String memo, String clubId, long activityId) {
        return getMvBoxDomainName() + mWeixinQukuShareUrl.formatArgs(memo, clubId, activityId);
    }

    @Override
    public String getWeixinResingerQukuShareUrl(String token) {
        return getMvBoxDomainName() + mWeixinResingerQukuShareUrl.formatArgs(token);
    }

    @Override
    public String getWeixinScope() {
        // Returns the raw configured value; no domain is prepended.
        return m_weixinScope.getValue();
    }

    @Override
    public String getWeixinWorkShareUrl(String workPpurl) {
        return getMvBoxDomainName() + mWeixinWorkShareUrl.formatArgs(workPpurl);
    }

    @Override
    public String getWorkAlbumShareUrl(long workId, long albumId) {
        return getMvBoxDomainName() + workAlbumShareUrl.formatArgs(workId, albumId);
    }

    @Override
    public String getWorkBoardUrl(long workId, long userId, int position) {
        return getMvBoxDomainName() + workBoardUrl.formatArgs(workId, userId, position);
    }

    /**
     * collectionId is a boxed Long and is handed to formatArgs unchanged.
     */
    @Override
    public String getWorkCollectionInfoUrl(Long collectionId) {
        return getMvBoxDomainName() + getWorkCollectionInfoUrl.formatArgs(collectionId);
    }

    @Override
    public String getWorkCollectionVVCircleShareUrl(List<Object> params) {
        return getMvBoxDomainName() + mWorkCollectionVVCircleShareUrl.formatParams(params);
    }

    @Override
    public String getWorkCommentUrl(long workId, int pageIndex, int pageNo) {
        return getMvBoxDomainName() + mWorkCommentUrl.formatArgs(workId, pageIndex, pageNo);
    }

    @Override
    public String getWorkContributionDetailUrl(List<Object> params) {
        return getMvBoxDomainName() + workContributionDetailUrl.formatParams(params);
    }

    @Override
    public String getWorkContributionEnterUrl(List<Object> params) {
        return getMvBoxDomainName() + workContributionEnterUrl.formatParams(params);
    }

    @Override
    public String getWorkContributionFlowersUrl(List<Object> params) {
        return getMvBoxDomainName() + workContributionFlowerUrl.formatParams(params);
    }

    @Override
    public String getWorkContributionPropDetailUrl(List<Object> params) {
        return getMvBoxDomainName() + workContributionPropDetailUrl.formatParams(params);
    }

    @Override
    public String getWorkContributionPropsUrl(List<Object> params) {
        return getMvBoxDomainName() + workContributionPropUrl.formatParams(params);
    }

    @Override
    public String getWorkContributionUrl(List<Object> params) {
        return getMvBoxDomainName() + workContributionUrl.formatParams(params);
    }

    @Override
    public String getWorkPraiseStateUrl(List<Object> params) {
        return getMvBoxDomainName() + m_workPraiseStateUrl.formatParams(params);
    }

    @Override
    public String getWorkVisitorsUrl(List<Object> params) {
        return getMvBoxDomainName() + mWorkVisitorsUrl.formatParams(params);
    }

    /**
     * userId and pageIndex are boxed Integers and workId is a primitive long. The sibling method
     * below takes a boxed Long for workId.
     */
    @Override
    public String getWorksByCollectionIdNew(long workId, Integer userId, Integer pageIndex) {
        return getMvBoxDomainName() + mGetWorkCollectionListInfoNewUrl.formatArgs(workId, userId, pageIndex);
    }

    @Override
    public String getWorksByCollectionIdRspUrl(Long workId, Integer userId, Integer pageIndex) {
        return getMvBoxDomainName() + getWorkCollectionListInfoUrl.formatArgs(workId, userId, pageIndex);
    }

    @Override
    public String getWorksCommentsUrl(List<Object> params) {
        return getMvBoxDomainName() + worksCommentsUrl.formatParams(params);
    }

    @Override
    public String getWorksSameMonthHotestUrl(List<Object> params) {
        return getMvBoxDomainName() + worksSameMonthHotestUrl.formatParams(params);
    }

    @Override
    public String getWorksTodayHotestUrl(List<Object> params) {
        return getMvBoxDomainName() + worksTodayHotestUrl.formatParams(params);
    }

    @Override
    public String getYourLikeList(List<Object> params) {
        return getMvBoxDomainName() + yourLikeList.formatParams(params);
    }

    @Override
    public String getZoneVisitorsUrl(List<Object> params) {
        return getMvBoxDomainName() + m_GetZoneVisitorsUrl.formatParams(params);
    }

    @Override
    public String getdelCommentUrl(long extCode) {
        return getMvBoxDomainName() + articleDelCommentUrl.formatArgs(extCode);
    }

    /**
     * Delegates to the LogManager instance captured when this object was created.
     */
    public boolean isLogUploadOpen()
    {
        return mLogManager.isUploadOpen();
    }

    /**
     * Only the main process starts the cache-size job and initialises ClipboardHelper. Other
     * processes only log. Nothing else runs here.
     */
    @Override
    public void onCreate()
    {
        mLog.info("create");

        //服务创建后在后台计算缓存大小并上报
        if (VVApplication.getApplicationLike().isMainProcess()) {
            // Cache size is not computed at creation time. It waits for the service-created
            // callback and then runs on a ThreadUtils worker, so the calculation does not block
            // the thread that delivers the callback.
            VVApplication.getApplicationLike().getServiceWrapper().addServiceCreatedCallback(new FolderPickerDialog.OnAppBackListener() {
                @Override
                public void onServiceCreated()
                {
                    ThreadUtils.execute(new Runnable() {
                        @Override
                        public void run()
                        {
                            long totalLength = calCacheSize();
                            // The computed size is stored in m_CacheSize before it is reported.
                            // Both use the same totalLength, so the stored value and the reported
                            // value always agree for one run.
                            m_CacheSize.setLongValue(totalLength);
                            StatReporter4.reportCacheSize(totalLength);
                        }
                    });
                }
            });
            ClipboardHelper.init();
        }
    }

    @Override
    public void onSave() {
        mLog.info("onSave");
    }

    /**
     * Teardown order: the listener is removed while the EventCenter reference is still held.
     * Nulling the reference first would leave the listener registered with no handle left to
     * remove it.
     */
    @Override
    public void onDestory()
    {
        m_ServiceFactory = null;
        // The null check makes a second call, or a call when no EventCenter was ever set, skip the
        // unregister step.
        if(null != m_EventCenter)
        {
            m_EventCenter.removeListener(m_EventListner);
            m_EventCenter = null;
        }

        unAppRunningInfoSub();
    }

    @Override
    public String pushChannelInfo(long channelId, String channelInfo, int channelType) {
        // The template takes its values in the order id, type, info. This is not the parameter
        // order of the method, so reordering these arguments to match the signature would swap
        // values in the URL.
        return getMvBoxDomainName() + mPushChannelInfo.formatUrl(channelId,channelType,channelInfo);
    }

    @Override
    public String opManagersUrl(long channelId, List<Long> userIds, int type) {
        // userIds is passed as a List object, in the same way as kickoutMemberUrl.
        return getMvBoxDomainName() + mOpManagersInfo.formatUrl(channelId,userIds,type);
    }

    @Override
    public String inviteJoinChannelUrl(long channelId, List<Long> userIds) {
        return getMvBoxDomainName() + mInviteJoinChannelInfo.formatUrl(channelId,userIds);
    }

    @Override
    public String joinChannel(long channelId) {
        return getMvBoxDomainName() + mJoinChannelInfo.formatUrl(channelId);
    }

    @Override
    public String modifyAnchorWishUrl(String wishContent, int liveType, long wishId, long starId) {
        return getMvBoxDomainName()+mModifyAnchorWishUrl.formatUrl(wishContent,liveType,wishId,starId);
    }

    @Override
    public String giveLuckyBagUrl(RequestLuckyBagBean requestLuckyBagBean) {
        // Nine bean fields are passed positionally, in the order live id, user id, win prize
        // count, average golds, partake object, fans level, partake type, partake word, duration.
        // The order must match the template. A null bean fails here with a NullPointerException.
        return getMvBoxDomainName()+mGiveLuckyBagUrl.formatUrl(requestLuckyBagBean.getLiveID(),requestLuckyBagBean.getUserID(),requestLuckyBagBean.
            getWinPrizeCount(),requestLuckyBagBean.getAverageGolds(),requestLuckyBagBean.getPartakeObject(),requestLuckyBagBean.
            getFansLevel(),requestLuckyBagBean.getPartakeType(),requestLuckyBagBean.getPartakeWord(),requestLuckyBagBean.getDuration());
    }

    @Override
    public String gjGetRoomHotRankList() {
        return getMvBoxDomainName()+mGetRoomHotRankList.getUrl();
    }

    @Override
    public String gjGetRoomReceiveGiftRankList() {
        return getMvBoxDomainName()+mGetRoomGiftRankList.getUrl();
    }

    @Override
    public String gjGetRegionList() {
        return getMvBoxDomainName()+mGjGetRegionList.getUrl();
    }

    @Override
    public String gjGetIndexPageObjectListByChannelId(long pageIndex, int pageCount, String pageStartTag, int orientation, int keyId, int clientId) {
        return getMvBoxDomainName()+mGetIndexPageObjectListByChannelIdUrl.formatUrl(pageIndex,pageCount,pageStartTag,orientation,keyId,clientId);
    }

    /**
     * Coordinates are doubles here. queryLocationByGps takes them as strings, so the two templates
     * receive differently typed values.
     */
    @Override
    public String gjLocateRegionIdUrl(double latitude, double longitude) {
        return getMvBoxDomainName()+mLocateRegionInfoUrl.formatUrl(latitude,longitude);
    }

    @Override
    public String gjGetAllRegionList() {
        return getMvBoxDomainName()+mGjGetAllRegionList.getUrl();
    }

    /**
     * essentialParam2 and optionParam1 are boxed, so they can be null, unlike the primitive
     * arguments. They are passed to formatUrl as they are.
     */
    @Override
    public String liveSingCallback(long opcode, long essentialParam1, Long essentialParam2, Long optionParam1, int optionParam2) {
        return getMvBoxDomainName()+mLiveSingCallback.formatUrl(opcode,essentialParam1,essentialParam2,optionParam1,optionParam2);
    }

    @Override
    public String liveAnchorSingReport(long liveId, long songId) {
        return getMvBoxDomainName()+mLiveAnchorSingReport.formatUrl(liveId,songId);
    }

    @Override
    public String globalSearchSmallVideo(String searStr, int pageIndex, int pageCount) {
        return getMvBoxDomainName()+mGlobalSearchSmallVideoUrl.formatUrl(searStr,pageIndex,pageCount);
    }

    @Override
    public String playHotWordList() {
        return getMvBoxDomainName()+mPlayHotWordList.getUrl();
    }

    @Override
    public String playSongCallback(long songId) {
        return getMvBoxDomainName()+mPlaySongCallback.formatUrl(songId);
    }

    @Override
    public String queryListenHistory(int songHistory,int atlasHistory) {
        return getMvBoxDomainName()+mQueryListenHistory.formatUrl(songHistory,atlasHistory);
    }

    @Override
    public String queryDefaultMoments(int curindex, int pageCount) {
        return getMvBoxDomainName()+mQueryDefaultMoments.formatUrl(curindex,pageCount);
    }

    @Override
    public String queryFriendMoments(int dateStart) {
        return getMvBoxDomainName()+mQueryFriendMoments.formatUrl(dateStart);
    }

    @Override
    public String homePageUserFollowLiveAndRoomUrl(int lastId, int topCount, int offset) {
        return getMvBoxDomainName()+mHomePageUserFollowLiveAndRoomUrl.formatUrl(lastId, topCount, offset);
    }

    @Override
    public String queryGroupUrl() {
        return getMvBoxDomainName()+mQueryGroupUrl.getUrl();
    }

    @Override
    public String queryLastestMsg() {
        return getMvBoxDomainName()+queryLastestMsg.getUrl();
    }

    @Override
    public String onlyUseChatRoomBackground(int classify,int pageIndex,long id,long uid) {
        return getMvBoxDomainName()+onlyUseChatRoomBackground.formatUrl(classify,pageIndex,id,uid);
    }

    @Override
    public String musicFavoriteStateUrl(long songId) {
        return getMvBoxDomainName()+musicFavoriteState.formatUrl(songId);
    }

    @Override
    public String queryLastestChorusMsg() {
        return getMvBoxDomainName()+queryLastestChorusMsg.getUrl();
    }

    @Override
    public String inTimeOriginalSmartVideo(long channelID) {
        return getMvBoxDomainName()+inTimeOriginalSmartVideoIdUrl.formatUrl(channelID);
    }

    @Override
    public String myFavoriteTopic(int curindex, int pageCount) {
        return getMvBoxDomainName()+myFavoriteTopicUrl.formatUrl(curindex,pageCount);
    }

    /**
     * List-based variant. The caller owns the size and order of params, and nothing here checks
     * them against the template.
     */
    @Override
    public String matchOldSecurityPhone(List<Object> params) {
        return getMvBoxDomainName()+m_matchOldSecurityPhone.formatUrlByList(params);
    }

    @Override
    public String queryReadListMore() {
        return getMvBoxDomainName()+mQueryReadListMore.getUrl();
    }

    @Override
    public String queryReadList() {
        return getMvBoxDomainName()+mQueryReadList.getUrl();
    }

    @Override
    public String myReadListCollect(int page,int count) {
        return getMvBoxDomainName()+mMyReadListCollect.formatUrl(page,count);
    }

    @Override
    public String queryReadCategoryList() {
        return getMvBoxDomainName()+ mQueryReadCategoryList.getUrl();
    }

    @Override
    public String queryPhoneAuthInfo() {
        return getMvBoxDomainName()+ mQueryPhoneAuthInfo.getUrl();
    }

    /**
     * Latitude and longitude arrive as strings and are passed on unchanged, so whatever format the
     * caller used is what the template gets.
     */
    @Override
    public String queryLocationByGps(String latitude, String longitude) {
        return getMvBoxDomainName()+queryLocationByGps.formatUrl(latitude,longitude);
    }

    /**
     * Same list contract as matchOldSecurityPhone: params are forwarded in order without any
     * checks.
     */
    @Override
    public String officialAccompanyList(List<Object> params) {
        return getMvBoxDomainName()+officialAccompanyListUrl.formatUrlByList(params);
    }

    @Override
    public String queryMVRatioByModel() {
        return getMvBoxDomainName()+queryMVRatioByModel.getUrl();
    }

    @Override
    public String postSendFreeGiftWhenChat(long channelID, long freeId, long userGiftId) {
        return getMvBoxDomainName()+getUseUserPackFreeProp.formatUrl(channelID,freeId,userGiftId);
    }

    @Override
    public String postSendGiftToVideo(long channelID, long propId, long alreadyUseCount) {
        return getMvBoxDomainName()+videoSendGift.formatUrl(channelID,propId,alreadyUseCount);
    }

    @Override
    public String postSendGiftToUserWhenChat(long channelID, long propId, long alreadyUseCount) {
        return getMvBoxDomainName()+chatSendGift.formatUrl(channelID,propId,alreadyUseCount);
    }

    @Override
    public String postSendFlowerToVideo(long channelID, long propId, long alreadyUseCount) {
        return getMvBoxDomainName()+videoSendFlower.formatUrl(channelID,propId,alreadyUseCount);
    }

    @Override
    public String postSendFlowerToUserWhenChat(long channelID, long propId, long alreadyUseCount) {
        return getMvBoxDomainName()+chatSendFlower.formatUrl(channelID,propId,alreadyUseCount);
    }

    @Override
    public String musiciansUrl() {
        return getMvBoxDomainName()+musicianltUrl.getUrl();
    }

    @Override
    public String materialList(int folderId, long materialId) {
        return getMvBoxDomainName()+ materialListUrl.formatUrl(folderId,materialId);
    }

    @Override
    public String postSmallVideoCommentUrl(SmallVideoCommentRequest param) {
        // Eighteen positional values, taken from first through eighteenth in order. Adding or
        // reordering a placeholder in the template means changing this call to match. A null param
        // throws a NullPointerException.
        return getMvBoxDomainName()+getSVideoPostCommentUrl.formatUrl(param.firstUrlArg(),param.secondUrlArg(),param.thirdUrlArg(),
            param.fourthUrlArg(),param.fifthUrlArg(),param.sixthUrlArg(),param.seventhUrlArg(),param.eighthUrlArg(),param.ninthUrlArg(),param.tenthUrlArg(),
            param.eleventhUrlArg(),param.twelfthUrlArg(),param.thirteenthUrlArg(),param.fourteenthUrlArg(),param.fifteenthUrlArg(),param.sixteenthUrlArg(),param.seventeenthUrlArg(),
            param.eighteenthUrlArg());
    }

    @Override
    public String materialCategoryList() {
        return getMvBoxDomainName()+ mMaterialCategoryList.getUrl();
    }

    @Override
    public String getlevelChangeCallbackUrl() {
        return getMvBoxDomainName()+ levelChangeCallbackUrl.getUrl();
    }

    @Override
    public String listenTaskInfo() {
        return getMvBoxDomainName()+ listenTaskInfoUrl.getUrl();
    }

    @Override
    public String queryArticleInfoByArticleId(long articleId) {
        return getMvBoxDomainName()+ queryArticleInfoByArticleIdUrl.formatUrl(articleId);
    }

    @Override
    public String grabSysRedPacket(List<Object> params) {
        return getMvBoxDomainName()+ grabSysRedPacketUrl.formatUrlByList(params);
    }

    @Override
    public String grabRedPacketUrl(List<Object> params) {
        return getMvBoxDomainName()+ queryGrabRedPackageInfoInGroupUrl.formatUrlByList(params);
    }

    @Override
    public String queryReceiveRedPackageRecordInGroupUrl(List<Object> params)
    {
        return  getMvBoxDomainName()+ queryReceiveRedPackageRecordInGroupUrl.formatUrlByList(params);
    }

    @Override
    public String queryReceiveSysRedPackageRecordInGroupUrl(List<Object> params)
    {
        return  getMvBoxDomainName()+ queryReceiveSysRedPackageRecordInGroupUrl.formatUrlByList(params);
    }

    @Override
    public String queryManualAuditState() {
        return getMvBoxDomainName()+mQueryManualAuditState.getUrl();
    }

    @Override
    public String passwordsJoinGroup(String passwords) {
        return getMvBoxDomainName()+passwordsJoinGroup.formatUrl(passwords);
    }

    @Override
    public String queryLastCreateWorkCollectionUrl(long userId) {
        return getMvBoxDomainName()+queryLastCreateWorkCollectionUrl.formatUrl(userId);
    }

    /**
     * The List<Long> is handed to formatUrl as a single argument and is not converted to JSON
     * here. Compare inviteJoinGroup, which converts ids to a JSON array string first.
     */
    @Override
    public String moveEmoticonToTop(List<Long> emoticonIdList) {
        return getMvBoxDomainName() + moveEmoticonToTopUrl.formatUrl(emoticonIdList);
    }

    @Override
    public String qrCodeVerifGroup(long groupId) {
        return getMvBoxDomainName() + qrCodeVerifGroup.formatUrl(groupId);
    }

    @Override
    public String qrCodeJoinGroup(long groupId) {
        return getMvBoxDomainName() + qrCodeJoinGroup.formatUrl(groupId);
    }

    @Override
    public String openGroupSongRoom(long targetId) {
        return getMvBoxDomainName() + openGroupSongRoomUrl.formatUrl(targetId);
    }

    @Override
    public String groupVerifyInvited(String verifyToken) {
        return getMvBoxDomainName() + groupVerifyInvitedUrl.formatUrl(verifyToken);
    }

    @Override
    public String modifyGroupAnnouncement(long targetId, String announcements) {
        return getMvBoxDomainName() + modifyGroupAnnouncementUrl.formatUrl(targetId, announcements);
    }

    @Override
    public String modifyGroupMemberNicknameUrl(long targetId, String nickname) {
        return getMvBoxDomainName() + modifyGroupMemberNicknameUrl.formatUrl(targetId, nickname);
    }

    @Override
    public String modifyGroupVerifyFlagUrl(long targetId, int invitationVerify) {
        return getMvBoxDomainName() + modifyGroupVerifyFlagUrl.formatUrl(targetId, invitationVerify);
    }

    @Override
    public String modifyGroupMute(long targetId, int setMute) {
        return getMvBoxDomainName() + mModifyGroupMute.formatUrl(targetId,setMute);
    }

    /**
     * userIds goes in as one List argument, not as a JSON string.
     */
    @Override
    public String kickoutMemberUrl(long targetId, List<Long> userIds) {
        return getMvBoxDomainName() + kickoutMemberUrl.formatUrl(targetId, userIds);
    }

    /**
     * Here userIds is already a String, formatted by the caller. Unlike kickoutMemberUrl, this
     * method does no list conversion.
     */
    @Override
    public String groupMuteUsers(long targetId, String userIds, int optUser, int setMute) {
        return getMvBoxDomainName() + mGroupMuteUsers.formatUrl(targetId, userIds,optUser,setMute);
    }

    @Override
    public String modifyGroupNicknameUrl(long targetId, String nickname) {
        return getMvBoxDomainName() + modifyGroupNicknameUrl.formatUrl(targetId, nickname);
    }

    /**
     * Group invite. Unlike kickoutMemberUrl and moveEmoticonToTop, the user ids are first turned
     * into a JSON array string. For example, ids 101 and 202 become "[101,202]" and an empty list
     * becomes "[]".
     */
    @Override
    public String inviteJoinGroup(long targetId, List<Long> inviteUserIds, String tips) {
        JSONArray userIds=new JSONArray();
        // The ids are copied into the JSONArray in list order, so the JSON text keeps the caller's
        // ordering and any duplicates.
        userIds.addAll(inviteUserIds);
        return getMvBoxDomainName() + inviteJoinGroup.formatUrl(targetId, userIds.toJSONString(),tips);
    }

    @Override
    public String pullNewIsOpen3() {
        return getMvBoxDomainName()+pullNewIsOpen3.getUrl();
    }

    @Override
    public String queryInternalTest(String brand, String version) {
        return getMvBoxDomainName()+queryInternalTest.formatUrl(brand,version);
    }

    @Override
    public String queryNamelessList(int curindex, int pagecount) {
        return getMvBoxDomainName()+queryNamelessList.formatUrl(curindex,pagecount);
    }

    /**
     * timestamp comes after the paging values, matching the template order index, count,
     * timestamp.
     */
    @Override
    public String queryNamelessListTimestamp(int curindex, int pagecount, long timestamp) {
        return getMvBoxDomainName()+queryNamelessListTimestamp.formatUrl(curindex,pagecount,timestamp);
    }

    @Override
    public String queryNamelessRecord(long roomId) {
        return getMvBoxDomainName()+queryNamelessRecord.formatUrl(roomId);
    }

    @Override
    public String liveSingDeleteSong(long channelID, long propId, long singId) {
        return getMvBoxDomainName() + mLiveSingDeleteSong.formatUrl(channelID,propId,singId);
    }

    @Override
    public String liveSingUpdateSongSort(long channelID, long propId) {
        return getMvBoxDomainName() + mLiveSingUpdateSongSort.formatUrl(channelID,propId);
    }

    @Override
    public String liveSearchSong(String originKeyWord, int page, int pageCount) {
        return getMvBoxDomainName() + mLiveSearchSong.formatUrl(originKeyWord,page,pageCount);
    }

    @Override
    public String queryDevice(String deviceType) {
        return getMvBoxDomainName() + queryDevice.formatUrl(deviceType);
    }

    @Override
    public String queryLiveDrawPicCollection(int pageIndex, int pageCount) {
        return getMvBoxDomainName()+queryLiveDrawPicCollection.formatUrl(pageIndex,pageCount);
    }

    @Override
    public String queryLiveDrawPicCollectionList(int pageIndex, int pageCount) {
        return getMvBoxDomainName()+queryLiveDrawPicCollectionList.formatUrl(pageIndex,pageCount);
    }

    @Override
    public String queryAVActiveInfo() {
        return getMvBoxDomainName()+queryAVActiveInfo.getUrl();
    }

    @Override
    public String queryLiveExtActiveInfo() {
        return getMvBoxDomainName()+queryLiveExtActiveInfo.getUrl();
    }
    @Override
    public String queryHomeActiveInfo() {
        return getMvBoxDomainName() + queryHomeActiveInfo.getUrl();
    }

    @Override
    public String postBeforeCloseTipUrl(long liveId) {
        return getMvBoxDomainName() + mPostBeforeCloseTipUrl.formatUrl(liveId);
    }

    @Override
    public String queryKRoomInfoByUserIDUrl(List<Object> params) {
        return getMvBoxDomainName()+queryKRoomInfoByUserIDUrl.formatUrlByList(params);
    }

    @Override
    public String queryFamilyAccount(List<Object> params) {
        return getMvBoxDomainName()+queryFamilyAccount.formatUrlByList(params);
    }


    @Override
    public String queryMemberFromFamily(List<Object> params){
        return getMvBoxDomainName()+queryFamilyMemberInfo.formatUrlByList(params);
    }

    @Override
    public String matchDetail(List<Object> params) {
        return getMvBoxDomainName()+matchDetailUrl.formatUrlByList(params);
    }

    @Override
    public String joinMatch(List<Object> params) {
        return getMvBoxDomainName()+joinMatchUrl.formatUrlByList(params);
    }

    @Override
    public String joinFamilyVerify(List<Object> params) {
        return getMvBoxDomainName()+joinFamilyVerify.formatUrlByList(params);
    }

    @Override
    public String myLikePostListUrl(String cursor) {
        return getMvBoxDomainName()+mMyLikePostListUrl.formatUrl(cursor);
    }

    @Override
    public String myCommentPostListUrl(String cursor) {
        return getMvBoxDomainName()+mMyCommentPostListUrl.formatUrl(cursor);
    }

    @Override
    public String myCommentListByTypeUrl(short type, long start, long size) {
        // type is a short, while start and size are longs. All three go to formatUrl in this
        // order.
        return getMvBoxDomainName()+mMyCommentByTypeUrl.formatUrl(type,start,size);
    }

    @Override
    public String queryKRoomOnlineUserListUrl(List<Object> params) {
        return getMvBoxDomainName()+queryKRoomOnlineUserList.formatUrlByList(params);
    }

    /**
     * The values go to the template in the order id, source, id2.
     */
    @Override
    public String grabRedPacketGift(long id, int source, long id2) {
        return getMvBoxDomainName() + mGrabRedPacketGift.formatUrl(id,source ,id2);
    }

    /**
     * mobileNew is passed as the last value, after the two ids.
     */
    @Override
    public String grabLuckBox(long liveId, long packId,String mobileNew) {
        return getMvBoxDomainName() + mGrabLuckBox.formatUrl(liveId, packId,mobileNew);
    }

    @Override
    public String grabPassDoorRedPacket(List<Object> params) {
        return getMvBoxDomainName() + mGrabPassDoorRedPacket.formatUrlByList(params);
    }

    @Override
    public String grabRedPacketUserList(long packId) {
        return getMvBoxDomainName() + mGrabRedPacketUserList.formatUrl(packId);
    }


    /**
     * Picks the login template from loginLy. A value of 6 selects the Google item, 7 the Facebook
     * item and 8 the Line item. Any other value, including negative ones, falls back to
     * thirdLoginUrl rather than failing.
     */
    @Override
    public String newThirdLoginUrl(int loginLy, List<Object> params) {
        ConfigItem loginByPlatformUrl;
        switch (loginLy){
            case 6:
                loginByPlatformUrl = mGoogleLoginUrl;
                break;
            case 7:
                loginByPlatformUrl= mFacebookLoginUrl;
                break;
            case 8:
                loginByPlatformUrl= mLineLoginUrl;
                break;
            default:
                loginByPlatformUrl= thirdLoginUrl;
                break;
        }

        // The same params list is passed to whichever item was chosen. The caller must build it to
        // match that item's placeholders, not a common layout.
        return getMvBoxDomainName() + loginByPlatformUrl.formatUrlByList(params);
    }

    @Override
    public String queryRedPackageDetailInGroupUrl(List<Object> agrs){
        // The list elements are handed to the item in list order, so callers must supply them in
        // the order the item's template expects. The same rule holds for every formatList builder
        // below.
        return getMvBoxDomainName() + queryRedPackageDetailInGroupUrl.formatList(agrs);
    }


    @Override
    public String queryRedPackageInfoInGroupUrl(List<Object> agrs){
        return getMvBoxDomainName() + queryRedPackageInfoInGroupUrl.formatList(agrs);
    }

    @Override
    public String queryRemoveState(){
        // Items read with getValue take no arguments. The stored value is appended to the domain
        // as is.
        return getMvBoxDomainName() + mQueryDutyRemoveMemberStateUrl.getValue();
    }

    @Override
    public String queryRoomActiveInfo()
    {
        return getMvBoxDomainName() + queryRoomActiveInfo.getValue();
    }

    @Override
    public String querySVideoDrawPicCollection(int offset, int pageSize) {
        return getMvBoxDomainName() + smartVideoDrawPicCollection.format(offset, pageSize);
    }

    @Override
    public String querySVideoDrawPicCollectionList(int offset, int pageSize) {
        return getMvBoxDomainName() + smartVideoDrawPicCollectionList.format(offset, pageSize);
    }

    @Override
    public String querySendRedPackageRecordInGroupUrl(List<Object> agrs){
        return getMvBoxDomainName() + querySendRedPackageRecordInGroupUrl.formatList(agrs);
    }

    @Override
    public String querySongByPage(int sortType, int offset){
        return getMvBoxDomainName() + mQuerySongByPage.format(sortType, offset);
    }


    @Override
    public String querySongCategory() {
        return getMvBoxDomainName() + querySongCategory.getValue();
    }

    @Override
    public String querySpecialFollowUrl(long userID) {
        return getMvBoxDomainName() + querySpecialFollowUrl.format(userID);
    }

    @Override
    public String querySpeechAvRecommendByTextId(long categoryId,long userId,int pageSize) {
        return getMvBoxDomainName()+querySpeechAvRecommendByTextId.format(categoryId,userId,pageSize);
    }

    @Override
    public String querySpeechSongByCategory(long categoryId,int offset,int pageSize) {
        return getMvBoxDomainName()+querySpeechSongByCategory.format(categoryId,offset,pageSize);
    }

    @Override
    public String queryStealthAccessUserList(int offset, int pageSize)
    {
        return getMvBoxDomainName() + stealthAccessUserList.format(offset, pageSize);
    }


    @Override
    public String querySysRedPackageDetailInGroupUrl(List<Object> agrs){
        return getMvBoxDomainName() + querySysRedPackageDetailInGroupUrl.formatList(agrs);
    }


    @Override
    public String querySysRedPackageInfoInGroupUrl(List<Object> agrs){
        return getMvBoxDomainName() + querySysRedPackageInfoInGroupUrl.formatList(agrs);
    }

    @Override
    public String queryTextByCategoryId(long categoryId,int offset,int pageSize) {
        return getMvBoxDomainName() + mQueryTextByCategoryId.format(categoryId,offset,pageSize);
    }

    @Override
    public String queryUploadFlag()
    {
        return getMvBoxDomainName() + mQueryUploadFlag.getValue();
    }

    @Override
    public String queryUserRemove(long familyId, String name){
        return getMvBoxDomainName() + mQueryFamilyRemoveUser.format(familyId, name);
    }

    @Override
    public String queryUserTuwensByPage(String user_id, int type, int offset) {
        return getMvBoxDomainName() + queryUserTuwensByPage.format(user_id,type,offset);
    }

    @Override
    public String queryVvsingGroupUrl() {
        return getMvBoxDomainName() + mVvsingQueryGroupUrl.getValue();
    }

    @Override
    public String queryWorkCollectionAllClassify() {
        return getMvBoxDomainName() + mQueryWorkCollectionAllClassify.getValue();
    }

    @Override
    public String queryWorkCollectionAllTags(int classificationId) {
        return getMvBoxDomainName() + queryWorkCollectionAllTagsUrl.format(classificationId);
    }

    @Override
    public String queryWorkCollectionListUrl(Long classificationId,Long tagId, int offset, int sortType,int pageSize) {
        return getMvBoxDomainName() + queryWorkCollectionListUrl.format(classificationId, tagId,offset,sortType,pageSize);
    }


    @Override
    public String reBindMobileUrl(List<Object> agrs) {
        return getMvBoxDomainName() + reBindMobileUrl.formatList(agrs);
    }

    @Override
    public String readListCollect(String typeId,int offset) {
        return getMvBoxDomainName()+getSpeechReadListCollect.format(typeId,offset);
    }

    @Override
    public String readMessage(long roomID, long messageID)
    {
        return getMvBoxDomainName() + mReadMessage.format(roomID, messageID);
    }

    @Override
    public String recommendUserListUrl(long userID) {
        return getMvBoxDomainName() + recommendUserUrl.format(userID);
    }

    @Override
    public String recordPlayVideo(long videoId, int playCount){
        return getMvBoxDomainName() + mRecordPlayVideoUrl.format(videoId, playCount);
    }

    @Override
    public String recordShareArticleToOutSideUrl(String articleId, int userID) {
        return getMvBoxDomainName() + recordShareArticleToOutSideUrl.format(articleId,userID);
    }

    @Override
    public String recordShareReadDetailToOutSideUrl(String concatId) {
        return getMvBoxDomainName() + recordShareReadDetailToOutSideUrl.format(concatId);
    }

    @Override
    public String recordShareReciteDetailToOutSideUrl(String concatId) {
        return getMvBoxDomainName() + recordShareReciteDetailToOutSideUrl.format(concatId);
    }

    @Override
    public String recordShareRoomToOutSideUrl(List<Object> agrs){
        return getMvBoxDomainName() + mRecordShareRoomToOutSideUrl.formatList(agrs);
    }

    @Override
    public String recordShareTopicToOutSideUrl(List<Object> agrs){
        return getMvBoxDomainName() + recordShareTopicToOutSideUrl.formatList(agrs);
    }
    @Override
    public String recordShareVideoToOutSideUrl(List<Object> agrs) {
        return getMvBoxDomainName() + recordShareVideoToOutSideUrl.formatList(agrs);
    }

    @Override
    public String recordUserPassDoor(long userId)
    {
        return getMvBoxDomainName() + mRecordUserPassDoor.format(userId);
    }

    @Override
    public String recordUserPassDoorSelected(long userId, int pageID, long roomId, String logText)
    {
        return getMvBoxDomainName() + mRecordUserPassDoorSelected.format(userId, pageID, roomId, logText);
    }

    @Override
    public String recordVideoPlayCount(long videoId) {
        return getMvBoxDomainName() + recordVideoPlayCount.format(videoId);
    }


    @Override
    public String recvAtm(int type, String atmId, int count){
        return getMvBoxDomainName() + recvAtm.format(type, atmId, count);
    }


    @Override
    public String redbagTake(String rid,String pwd,boolean isSystemRed){
        return getMvBoxDomainName() + redbagTake.format(rid,pwd,isSystemRed);
    }


    @Override
    public String redbagTakeNew(String rid,String uId){
        return getMvBoxDomainName() + redbagTakeNew.format(rid, uId);
    }

    @Override
    public String registerByMobileEmpty(String vertifyCode,String mobile) { return getMvBoxDomainName() + mGetFinishRegistrationUrl.format(vertifyCode,mobile); }

    @Override
    public String registeredUser(String mobile) {
        return getMvBoxDomainName() + this.registeredUser.format(mobile);
    }

    @Override
    public String removeFans(List<Object> agrs) {
        return getMvBoxDomainName() + getRemoveFansUrl.formatList(agrs);
    }

    @Override
    public String removeMuteUser(long userID, long familyId)
    {
        return getMvBoxDomainName() + mRemoveMuteUser.format(userID, familyId);
    }

    @Override
    public String removeSubscribersUrl(long userID, List<Long> groups)
    {
        // groups is passed to format as a List object, not expanded into separate arguments.
        return getMvBoxDomainName() + mRemoveSubscribersInfo.format(userID, groups);
    }

    @Override
    public String reportGlobalPlaybackRecommendSongs(long lastSongId, long songId) {
        return getMvBoxDomainName() + mReportGlobalPlaybackRecommendSongs.format(lastSongId, songId);
    }

    @Override
    public String reportListenOneTimestUrl(long songID, int second) {
        return getMvBoxDomainName() + reportListenOneTimestUrl.format(songID,second);
    }


    @Override
    public String reportPictureSet(long id, int proof, int listenStatus, int sortStatus, int index, int size) {
        return getMvBoxDomainName() + mReportPictureSet.format(id, proof, listenStatus, sortStatus, index, size);
    }

    @Override
    public String reportRecommendSong(long songId)
    {
        return getMvBoxDomainName() + mReportRecommendSong.format(songId);
    }

    @Override
    public String reportRoomUrl(long roomId, String remarks) {
        return getMvBoxDomainName() + mReportRoomUrl.format(roomId, remarks);
    }

    @Override
    public String reportVideoPlayTime(long videoId,long userId,long workId,long playTime,int jsplay,String ops,String odt,int platform) {
        // This is the only builder here that prefixes the gold domain instead of the mvbox domain.
        return getGoldDomainName()+reportVideoPlayTime.format(videoId,userId,workId,playTime,jsplay,ops,odt,platform);
    }

    @Override
    public String reportVoiceCall(long opUserId, int hasVideo, int mediaPlatform, int groupType, int partnerNum, int mediaType,
                                  int errorCode, int promptType) {
        // This item is built on every call and is never put into m_mapConfig. Its path therefore
        // never changes through setConfData. opUserId is the value passed for the %s path segment.
        ConfigItem reportVoiceCallItem = new ConfigItem("api/voiceCall/report/%s.htm?parameter={type,mediaId,sessionType,mediaStatus,videoFlag,screenShare,pauseScreenShare}",3);
        return getMvBoxDomainName() + reportVoiceCallItem.formatWithPath(Arrays.asList(new Object[]{opUserId}), hasVideo, mediaPlatform,
                groupType, partnerNum, mediaType, errorCode, promptType);
    }

    @Override
    public String reqSecurityPhoneVertifyCode(List<Object> agrs) {
        return getMvBoxDomainName() + m_reqVertifyCodeForModifyPsw.formatList(agrs);
    }


    @Override
    public String responseVoiceCall(long opUserId, long mediaId, int opType) {
        // Built per call like the report item, outside m_mapConfig. opUserId fills the path, and
        // mediaId and opType follow as the remaining values.
        ConfigItem responseVoiceCallItem = new ConfigItem("api/voiceCall/response/%s.htm?parameter={mediaId, type}",3);
        return getMvBoxDomainName() + responseVoiceCallItem.formatWithPath(Arrays.asList(new Object[]{opUserId}), mediaId, opType);
    }

    @Override
    public String retrievePwdUrl(List<Object> agrs) {
        return getMvBoxDomainName() + retrievePwdUrl.formatList(agrs);
    }

    @Override
    public String revokeMessage(long senderId, long messageId)
    {
        return getMvBoxDomainName() + revokeMessage.format(senderId, messageId);

    }

    @Override
    public String revokeMsg(long senderId , long familyId , long messageId) {
        return getMvBoxDomainName() + revokeMsg.format(senderId, familyId, messageId);
    }

    @Override
    public String sVideoMakeSameList(long categoryId, long filterPropId, String musicItems) {
        return getMvBoxDomainName() + sVideoMakeSameListUrl.format(categoryId, filterPropId, musicItems);
    }


    @Override
    public String sVideoMakeSamePropList(long categoryId, long offset, long sortType, String musicItems) {
        return getMvBoxDomainName() + sVideoMakeSamePropListUrl.format(categoryId, offset, sortType, musicItems);
    }


    @Override
    public String sagSearchSpeechText(String queryString) {
        return getMvBoxDomainName()+mSagSearchSpeechText.format(queryString);
    }

    @Override
    public String saveDataAreaUrl(int proId)
    {
        return getMvBoxDomainName() + mSaveDataAreaUrl.format(proId);
    }

    @Override
    public String saveHeadlineDiscoverTabIdList(String tabIdList, String type)
    {
        return getMvBoxDomainName() + mSaveHeadLineTabIdList.format(tabIdList, type);
    }

    @Override
    public String saveMicName(long familyId, String familyName, int payFlage){
        return getMvBoxDomainName() + mSaveMicNameUrl.format(familyId, familyName, payFlage);
    }


    @Override
    public String saveMicNameLive(long familyId, String familyName, int payFlage)
    {
        return getMvBoxDomainName() + mSaveMicNameLiveUrl.format(familyId, familyName, payFlage);
    }

    @Override
    public String saveUserInterestUrl(String labelIds)
    {
        return getMvBoxDomainName() + saveUserInterestUrl.format(labelIds);
    }

    @Override
    public String searchFamilyMomentsListNew(long id, String familyMomentsType, String momentsTypeId, int size){
        return getMvBoxDomainName() + mSearchFamilyMomentsListNew.format(id, familyMomentsType, momentsTypeId, size);
    }

    @Override
    public String searchKRoomUrl(List<Object> agrs) {
        return getMvBoxDomainName() + searchKRoomUrl.formatList(agrs);
    }

    @Override
    public String searchLiveInfoUrl(String keyWords, int size, int offset)
    {
        return getMvBoxDomainName() + mSearchLiveInfoUrl.format(keyWords, size, offset);
    }

    @Override
    public String searchRoomInfoUrl(String keyWords, int size, int offset)
    {
        return getMvBoxDomainName() + mSearchRoomInfoUrl.format(keyWords, size, offset);
    }


    @Override
    public String searchSmallVideo(String query, int offset, int sortId) {
        return getMvBoxDomainName() + searchSmallVideo.format(query, offset, sortId);
    }

    @Override
    public String searchSpeechSong(String query,int pageSize,int offset) {
        return getMvBoxDomainName()+searchSpeechSong.format(query,pageSize,offset);
    }

    @Override
    public String searchSpeechText(String query, int offset, int pageSize) {
        return getMvBoxDomainName()+mSearchSpeechText.format(query,offset,pageSize);
    }

    @Override
    public String searchTopicList(String query, int offset, int pageSize) {
        return getMvBoxDomainName() + mSearchTopicList.format(query, offset, pageSize);
    }

    @Override
    public String searchVideoHotPlayRankList(long categoryId) {
        return getMvBoxDomainName() + mSearchVideoHotPlayRankList.format(categoryId);
    }

    @Override
    public String searchVideoMaterialRankList(long categoryId) {
        return getMvBoxDomainName() + mSearchVideoMaterialRankList.format(categoryId);
    }

    @Override
    public String selectHomePageConfig() {
        return getMvBoxDomainName() + selectHomePageConfig.getValue();
    }

    @Override
    public String sendCode(String mobile) {
        return getMvBoxDomainName() + this.sendCode.format(mobile);
    }


    @Override
    public String sendEmailCode(String email) {
        return getMvBoxDomainName() + mSendEmailCodeUrl.format(email);
    }

    @Override
    public String sendMessage(long opUserId, String message, String atUserIds, int sendType, long familyId, List<Long> roomTypes)
    {
        String sUserIDParam = "";
        // A null or empty roomTypes leaves the parameter as an empty string. Otherwise it becomes
        // JSON array text, e.g. [3, 5] becomes "[3,5]".
        if (roomTypes != null && roomTypes.size() > 0)
        {
            JSONArray userIds = new JSONArray();
            userIds.addAll(roomTypes);
            sUserIDParam = userIds.toJSONString();
        }
        JSONObject atUsers = null;
        // An atUserIds that fails to parse is logged and atUsers stays null. The URL is still
        // built and returned, not aborted.
        try {
            atUsers = JSON.parseObject(atUserIds);
        } catch (Exception e) {
            mLog.exception(e);
        }
        return getMvBoxDomainName() + sendMessage.format(opUserId, message, atUsers, sendType, familyId, sUserIDParam);
    }

    @Override
    public String sendOldVertifyCodeToSecurityPhone(List<Object> agrs) {
        return getMvBoxDomainName() + m_sendOldVertifyCodeToSecurityPhone.formatList(agrs);
    }

    @Override
    public String sendRedPacketGift(RoomSendRedPacketBean params)
    {
        // The nine getters are passed in this fixed order. Reordering them changes which value
        // lands in which slot of the item's template.
        String giftRemain = getMvBoxDomainName() + mSendRedPacketGiftUrl.format(params.getRoomID(), params.getFromType(), params.getRedPacketType(), params.getDiamondType(),
                params.getTimeNum(), params.getGiftPacketID(), params.getRedPacketContentCount(), params.getRedPacketDiamondTotal(), params.getRedPacketDiamond());
        return giftRemain;
    }

    @Override
    public String sendSmsCodeUrl(int type, String areaCode, String phone) {

        return getMvBoxDomainName() + checkInPhoneSendCodeUrl.format(type, areaCode, phone);
    }

    @Override
    public String sendUserInfoHideBirthdayFlag(String accountId, short hide) {
        return getMvBoxDomainName()+mEditUserInfoHideBirthdayFlagUrl.format(accountId, hide);
    }

    @Override
    public String sendUserInfoHideCityFlag(String accountId, short hide) {
        return getMvBoxDomainName()+mEditUserInfoHideCityFlagUrl.format(accountId, hide);
    }

    @Override
    public String sendUserInfoHideGenderFlag(String accountId, short hide) {
        return getMvBoxDomainName()+mEditUserInfoHideGenderFlagUrl.format(accountId, hide);
    }

    @Override
    public String sendUserInfoHideInterestFlag(String accountId, short hide) {
        return getMvBoxDomainName()+mEditUserInfoHideInterestFlag.format(accountId, hide);
    }

    /**
     * @param deviceToken the aliyun deviceToken
     */
    @Override
    public void setAliyunDeviceToken(String deviceToken)
    {
        // Stored without taking lock, unlike the items updated in setConfData.
        mAliyunDeviceToken = deviceToken;
    }

    @Override
    public String setAssistantFamilyLeader(List<Object> agrs){
        return getMvBoxDomainName() + setAssistantFamilyLeader.formatList(agrs);
    }

    /**
     * 设置配置项数据
     *  
     * @param sData
     *            服务端给的配置json数据
     */
    @Override
    public void setConfData(String sData) {
        // All parsing and item updates run under lock, so two concurrent updates cannot interleave
        // on the same ConfigItem. The upload, live and sampling-rate refresh after the block runs
        // outside the lock.
        synchronized (lock) {
            mLog.debug("setConfData data = " + sData);
            JSONObject result = null;
            try {
                result = JSON.parseObject(sData);
            } catch (Exception e) {
                mLog.exception(e);
            }
            // Both a parse exception and a parse that yields null land here. Every item keeps its
            // current value, and the early return also skips the main-process refresh below.
            if (result == null) {
                mLog.info("parse json failure");
                return;
            }
            // The loop walks the known keys in m_mapConfig, not the JSON keys. Keys the server
            // sends that are not already registered are ignored, and no new items are created
            // here.
            for (Iterator<Entry<String, ConfigItem>> it = m_mapConfig.entrySet().iterator(); it.hasNext();) {
                Entry<String, ConfigItem> entry = it.next();
                ConfigItem item = entry.getValue();
                String key = entry.getKey();
                // A key absent from the payload leaves its item untouched, so a payload can update
                // just a subset of items. Null map values are skipped as well.
                if (null != item && result.containsKey(key)) {
                    // type 2: integer-valued item
                    if (item.getType() == 2) {
                        // The current value is the fallback. If the JSON value for this key cannot
                        // be read as an int (for example a non-numeric string), the exception is
                        // logged and the old value is written back unchanged.
                        int defValue = item.getIntValue();
                        try {
                            defValue = result.getIntValue(key);
                        } catch (Exception e) {
                            mLog.error(e, "setConfData");
                        }
                        item.setIntValue(defValue);
                    } else {
                        // Every type other than 2 is handled as a string here, including the type
                        // 3 used for voice-call items. The current string is kept if reading the
                        // key throws.
                        String defValue = item.getValue();
                        try {
                            defValue = result.getString(key);
                        } catch (Exception e) {
                            mLog.error(e, "setConfData");
                        }
                        item.setValue(defValue);
                    }
                }
            }
        }

        // This runs only in the main process, and even when no key matched. A payload that parses
        // but contains none of the known keys still triggers all three refreshes.
        if (VVApplication.getApplicationLike().isMainProcess()) {
            setUploadConfig();
            setLiveConfig();
            setRecordSamplingRateConfig();
        }
    }

    @Override
    public void setContext(Context context) {
        // The process name is logged because setContext can run in several processes, and the
        // branches below differ by process.
        mLog.info("setContext:" + VVApplication.getApplicationLike().getCurrentProcessName());
        m_Context = context;

        boolean testEnvironment = Const.testEnvironment;
        // The environment flag is applied on every call, even when context is null. The filling
        // and scheduling below do not run in that case.
        setOnlineEnv(testEnvironment);

        if (null != m_Context) {
            fillConf();
            // Only the main process schedules the delayed message. Other processes fill their
            // items and stop here.
            if (VVApplication.getApplicationLike().isMainProcess())
            {
                // replace any pending message 1 with a delayed one carrying empty data
                m_Handler.removeMessages(1);
                Message result = m_Handler.obtainMessage(1);
                result.obj = "";
                m_Handler.sendMessageDelayed(result, 1500L);
            }
        }
    }

    @Override
    public String setFamilyMemberLabel(List<Object> agrs) {
        return getMvBoxDomainName() + setFamilyMemberLabel.formatList(agrs);
    }

    @Override
    public String setFamilyMomentsTop(long familyMomentTopId, long familyMomentsId) {
        return getMvBoxDomainName() + setFamilyMomentsTopUrl.format(familyMomentTopId, familyMomentsId);
    }

    @Override
    public String setGroupNotDisturbUrl(long userId, int state) {
        // The user id comes first and the state second, in the same order as the item's arguments.
        return getMvBoxDomainName() + setGroupNotDisturbUrl.format(userId, state);
    }

    @Override
    public String setHideLiveDuration(int hideDuration) {
        return getMvBoxDomainName() + mSetHideLiveDurationUrl.format(hideDuration);
    }

    @Override
    public String setHideTicket(int hideTicket) {
        return getMvBoxDomainName() + mSetHideTicketUrl.format(hideTicket);
    }

    @Override
    public String setLanguage(String language) {
        return getMvBoxDomainName() + mLanguageUrl.format(language);

    }

    @Override
    public String setLiveAndOnMicUrl(String token, int mode) {
        return getMvBoxDomainName() + setLiveAndOnMicUrl.format(token, mode);

    }

    @Override
    public String setLiveAuthorInviteState(int liveRoomId, int stateType) {
        return getMvBoxDomainName() + setLiveAuthorInviteState.format(liveRoomId, stateType);
    }

    @Override
    public String setManagerUrl(long toId, List<Long> userId, int optType) {
        // The id list is handed to format as one argument and is not spread into separate values.
        return getMvBoxDomainName() + setManagerUrl.format(toId, userId, optType);
    }

    @Override
    public String setMatchRandomPkState(long userId, int state) {
        return getMvBoxDomainName() + mSetMatchRandomPkState.format(userId, state);
    }

    @Override
    public String setQualityUrl(int videoId, long newsFeedId, int qualityId, long userId) {
        return getMvBoxDomainName() + setQualityUrl.format(videoId, newsFeedId, qualityId, userId);
    }

    @Override
    public String setRoomAccessPermissions(long sessionId, int state) {
        return getMvBoxDomainName() + setRoomAccessPermissionsUrl.format(sessionId, state);
    }

    @Override
    public String setRoomSummonInfoUrl(long sessionId, String mVbCloudSummonInfo) {
        return getMvBoxDomainName() + setRoomSummonInfoUrl.format(sessionId, mVbCloudSummonInfo);
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        // The factory is kept before the process check, so every process has it, even the ones
        // that skip the event listener.
        m_ServiceFactory = serviceFactory;
        // Only the main process registers the listener; in any other process m_EventCenter stays
        // null, so later code must not assume it is set.
        if (VVApplication.getApplicationLike().isMainProcess()) {
            m_EventCenter = serviceFactory.getServiceProvider(EventCenter.class);
            m_EventCenter.addListener(m_EventListner);
        }
    }

    @Override
    public String setStickGroup(long userId, int state) {
        // This has the same user-then-state order as the do-not-disturb builder.
        return getMvBoxDomainName() + setStickGroupUrl.format(userId, state);
    }

    @Override
    public String setThreshold(long groupId, int type, int minLevel, int limitCapital) {
        return getMvBoxDomainName() + mSetThreshold.format(groupId, type, minLevel, limitCapital);
    }

    @Override
    public String smallVideoCancelCollect(long sessionId) {
        return getMvBoxDomainName() + smallVideoCancelCollectUrl.format(sessionId);
    }

    @Override
    public String smallVideoCollection(long sessionId, int namelessType) {
        return getMvBoxDomainName() + mSmallVideoCollection.format(sessionId, namelessType);
    }

    @Override
    public String smallVideoDelete(long commentIds) {
        return getMvBoxDomainName() + smallVideoDeleteUrl.format(commentIds);
    }

    @Override
    public String smallVideoGetConfigGiftByGiftId(long giftId) {
        return getMvBoxDomainName() + smallVideoGetConfigGiftByGiftIdUrl.format(giftId);
    }

    @Override
    public String smallVideoMyLike(long pageIndex, int pageSize) {
        return getMvBoxDomainName() + mSmallVideoMyLike.format(pageIndex, pageSize);
    }

    @Override
    public String smallVideoNoCare(long commentIds) {
        return getMvBoxDomainName() + smallVideoNoCareUrl.format(commentIds);
    }

    @Override
    public String smallVideoPublishStatus(long ownerId, long newsFeedId) {
        return getMvBoxDomainName() + smallVideoPublishStatusUrl.format(ownerId, newsFeedId);
    }

    @Override
    public String smallVideoRankRecordListUrl(long ownerId, int areaId, int dateId) {
        // The area comes before the date, the reverse of getGjRankArea.
        return getMvBoxDomainName() + mSmallVideoRankRecordListUrl.format(ownerId, areaId, dateId);
    }

    @Override
    public String smallVideoRecommend(long commentIds, int localId) {
        return getMvBoxDomainName() + mSmallVideoRecommend.format(commentIds, localId);
    }

    @Override
    public String smallVideoReport(long commentIds, long complainant) {
        return getMvBoxDomainName() + smallVideoReportUrl.format(commentIds, complainant);
    }

    @Override
    public String smallVideoScreenGiftFloatingOnOff(long giftId, long anchorId, long userId) {
        return getMvBoxDomainName() + smallVideoScreenGiftFloatingOnOffUrl.format(giftId, anchorId, userId);

    }

    @Override
    public String smallVideoScreenGiftList(long songId) {
        return getMvBoxDomainName() + smallVideoScreenGiftListUrl.format(songId);

    }

    @Override
    public String smallVideoSetCollect(long smallVideoId) {
        return getMvBoxDomainName() + smallVideoSetCollectUrl.format(smallVideoId);

    }

    @Override
    public String smartVideoAllowDownload(long userId, int type) {
        return getMvBoxDomainName() + mSmartVideoAllowDownloadUrl.format(userId, type);
    }

    @Override
    public String smartVideoInTime(long userId, int addr) {
        return getMvBoxDomainName() + smartVideoInTimeUrl.format(userId, addr);
    }

    @Override
    public String smsLogin(long phoneNum, String sessionId, String captcha) {
        // The phone number travels as a long, so any leading zero is not part of the value that
        // gets formatted.
        return getMvBoxDomainName() + phoneSmsCodeLoginUrl.format(phoneNum, sessionId, captcha);
    }

    @Override
    public String songPlayCallBack(long songId, int type, long costSecond) {
        return getMvBoxDomainName() + mSongPlayCallBack.format(songId, type, costSecond);
    }

    @Override
    public String speechAvRecommend(int userId, int since) {
        return getMvBoxDomainName() + mSpeechAvRecommend.format(userId, since);
    }

    @Override
    public String speechHotCategory(int userId, int category) {
        return getMvBoxDomainName() + mSpeechHotCategory.format(userId, category);
    }

    @Override
    public String speechNewTime(int userId, int category) {
        return getMvBoxDomainName() + mSpeechNewTime.format(userId, category);
    }

    @Override
    public String stick(String sessionId) {
        return getMvBoxDomainName() + stickUrl.format(sessionId);
    }

    @Override
    public String submitAutoAudit() {
        // This endpoint takes no arguments, so only the bare path is appended.
        return getMvBoxDomainName() + mSubmitAutoAudit.getPath();
    }

    @Override
    public String submitSongFeedBackUrl(String reason, String desc) {
        return getMvBoxDomainName() + mSubmitSongFeedBackUrl.format(reason, desc);
    }

    @Override
    public String switchCollectionStatusUrl(Long objId, Integer objType) {
        // The id and type are boxed, so callers may pass null; they are passed to format as given.
        return getMvBoxDomainName() + switchCollectionStatusUrl.format(objId, objType);
    }

    @Override
    public String switchLikeStatusInCollectionUrl(Long objId, Integer objType) {
        // The arguments are boxed and passed through unchanged, the same as the collection toggle.
        return getMvBoxDomainName() + switchLikeStatusInCollectionUrl.format(objId, objType);
    }

    @Override
    public String switchLikeStatusUrl(Long objId, Integer objType) {
        // The arguments are boxed and passed through unchanged.
        return getMvBoxDomainName() + switchLikeStatusUrl.format(objId, objType);
    }

    @Override
    public String sysEmptyCategory(int musicId) {
        return getMvBoxDomainName() + sysEmptyCategory.format(musicId);
    }

    @Override
    public String sysUpdateDnd(int songId, int dnd) {
        return getMvBoxDomainName() + sysUpdateDnd.format(songId, dnd);

    }

    @Override
    public String sysUpdateStick(int songCategoryId, int stick) {
        return getMvBoxDomainName() + sysUpdateStick.format(songCategoryId, stick);
    }

    @Override
    public String tokenLogin(long token, String sessionId, String captcha) {
        return getMvBoxDomainName() + mTokenLoginUrl.format(token, sessionId, captcha);
    }

    @Override
    public String topToFamilyMoments(long sessionId, long feedTypeId) {
        return getMvBoxDomainName() + topToFamilyMoments.format(sessionId, feedTypeId);
    }

    @Override
    public String topicChildColumnList(long typeId, int pageIndex) {
        return getMvBoxDomainName() + mTopicChildColumnList.format(typeId, pageIndex);
    }

    @Override
    public String topicColumnList(int pageIndex) {
        return getMvBoxDomainName() + mTopicColumnList.format(pageIndex);
    }

    @Override
    public String topicColumnTopicList(long typeId, long typeSonId, int isHot, int pageIndex) {
        return getMvBoxDomainName() + mTopicColumnTopicList.format(typeId, typeSonId, isHot, pageIndex);
    }

    @Override
    public String topicMyBrowse(int page) {
        return getMvBoxDomainName() + mTopicMyBrowse.format(page);
    }

    @Override
    public String topicMyCollection(int page) {
        return getMvBoxDomainName() + mTopicMyCollection.format(page);
    }

    @Override
    public String topicMyParticipate(int page) {
        return getMvBoxDomainName() + mTopicMyParticipate.format(page);
    }

    @Override
    public String topicRelevantTopic(long topicId, int localId) {
        return getMvBoxDomainName() + mTopicRelevantTopic.format(topicId, localId);
    }

    @Override
    public String unStick(String sessionId) {
        return getMvBoxDomainName() + unStickUrl.format(sessionId);
    }

    @Override
    public String unblockUsersUrl(long userId, List<Long> sessionList) {
        // sessionList is passed as one argument, the same way as the manager list.
        return getMvBoxDomainName() + mUnblockUsersInfo.format(userId, sessionList);
    }

    @Override
    public String uninterested(long newsFeedId) {
        return getMvBoxDomainName() + uninterested.format(newsFeedId);
    }

    @Override
    public String uninterestedGroup(long groupId) {
        return getMvBoxDomainName() + mUninterestedGroup.format(groupId);
    }

    @Override
    public String updateDrawPicCollect(int drawPicId, int enable) {
        return getMvBoxDomainName() + updateDrawPicCollect.format(drawPicId, enable);
    }

    @Override
    public String updateGroupShow(long newsFeedId, int show) {
        return getMvBoxDomainName() + updateGroupShow.format(newsFeedId, show);
    }

    @Override
    public String updateNameless(long newsFeedId) {
        return getMvBoxDomainName() + updateNameless.format(newsFeedId);
    }

    @Override
    public String updateOneSong(long songId) {
        return getMvBoxDomainName() + mUpdateOneSong.format(songId);
    }

    @Override
    public String updateSVideoRankRecordDisplay(long roomId, int showFlag) {
        return getMvBoxDomainName() + mUpdateSVideoRankRecordDisplayUrl.format(roomId, showFlag);
    }

    @Override
    public String updateThreshold(long groupId, int limitNum) {
        return getMvBoxDomainName() + updateThreshold.format(groupId, limitNum);
    }

    @Override
    public String updateWithAutoStateUrl(int songId, long isAuto) {
        // This reads the wish auto-state item; isAuto is a long and is passed as given.
        return getMvBoxDomainName() + mUpdateWishAutoStateUrl.format(songId, isAuto);
    }

    @Override
    public String upgradeOpenGroup(long groupId, int musicType, String desc, String iconHash, String notice, String contactInfo) {
        // Six values are passed in this fixed order; reordering the parameters changes where each
        // value lands.
        return getMvBoxDomainName() + upgradeOpenGroupUrl.format(groupId, musicType, desc, iconHash, notice, contactInfo);
    }

    @Override
    public String uploadSongList(String songList) {
        return getMvBoxDomainName() + mUploadSongList.format(songList);
    }

    @Override
    public String useLiveHotCard(long userId, long friendId, long sessionId) {
        return getMvBoxDomainName() + useLiveHotCardUrl.format(userId, friendId, sessionId);
    }

    @Override
    public String useUserPackFreePropInArticle(long sessionId, long userId, long articleId, long newsFeedId) {
        return getMvBoxDomainName() + useUserPackFreePropInArticleInfo.format(sessionId, userId, articleId, newsFeedId);
    }

    @Override
    public String useUserPackFreePropInSmallVideo(long sessionId, long userId, long articleId, long newsFeedId) {
        return getMvBoxDomainName() + useUserPackFreePropInSmallVideoInfo.format(sessionId, userId, articleId, newsFeedId);
    }

    @Override
    public String useUserPackFreePropInVideo(long sessionId, long userId, long articleId, long newsFeedId) {
        return getMvBoxDomainName() + useUserPackFreePropInVideoInfo.format(sessionId, userId, articleId, newsFeedId);
    }

    @Override
    public String userDrawPicAdd(String id, String host, String category, String width, String height, String objKey, int def) {
        // width and height arrive as strings and def as an int; all seven are passed in declared
        // order.
        return getMvBoxDomainName() + userDrawPicAddUrl.format(id, host, category, width, height, objKey, def);
    }

    @Override
    public String userDrawPicCheck(long userId) {
        return getMvBoxDomainName() + mUserDrawPicCheck.format(userId);
    }

    @Override
    public String userDrawPicDel(long newsFeedId) {
        return getMvBoxDomainName() + userDrawPicDelUrl.format(newsFeedId);
    }

    @Override
    public String userDrawPicGetList() {
        // No arguments, so getPath is used instead of format.
        return getMvBoxDomainName() + userDrawPicGetListUrl.getPath();
    }

    @Override
    public String userPackPendant(long userId) {
        // The user id is appended straight after the raw path instead of going through format, so
        // the path itself must end where the id belongs. For example, with userId 42 the result is
        // the domain, then the path, then "42", with no separator added here.
        return getMvBoxDomainName() + userPackPendant.getPath() + userId;
    }

    @Override
    public String userRecordHide(long userId, short videoId) {
        // videoId is a short, so callers holding an int must narrow it before calling.
        return getMvBoxDomainName() + userRecordHideUrl.format(userId, videoId);
    }

    @Override
    public String userSuggest(String content, int userId) {
        return getMvBoxDomainName() + mUserSuggest.format(content, userId);
    }

    @Override
    public String validSetAssisantFamilyLeader(List<Object> ary) {
        // The caller supplies every value in one list, and the list order is passed through
        // unchanged, so the caller's order decides where each value ends up.
        return getMvBoxDomainName() + validSetAssisantFamilyLeader.formatFromList(ary);
    }

    @Override
    public String validSetFamilyAdmin(List<Object> ary) {
        // The list goes to formatFromList as received; its order is set by the caller.
        return getMvBoxDomainName() + validSetFamilyAdmin.formatFromList(ary);
    }

    @Override
    public String validateVertifyCodeForModifyPsw(List<Object> ary) {
        // This takes the same list-based form as the family admin checks; the order of ary is
        // passed through as given.
        return getMvBoxDomainName() + m_validateVertifyCodeForModifyPsw.formatFromList(ary);
    }

    @Override
    public String verifyEmailCode(String email, String mailCode) {
        return getMvBoxDomainName() + mVerifyEmailCodeUrl.format(email, mailCode);
    }

    @Override
    public String verifySmsCode(int languageId, String phonecode, String smsCode) {
        return getMvBoxDomainName() + verifySmsCodeUrl.format(languageId, phonecode, smsCode);
    }

    @Override
    public String videoDelCommentUrl(long commentId) {
        return getMvBoxDomainName() + videoDelCommentUrl.format(commentId);
    }

    @Override
    public String videoDeleteUrl(long commentId) {
        return getMvBoxDomainName() + videoDeleteUrl.format(commentId);
    }

    @Override
    public String videoMaterialByCategoryId(long categoryId, long page) {
        return getMvBoxDomainName() + mVideoMaterialByCategoryId.format(categoryId, page);
    }

    @Override
    public String videoReportUrl(long newsFeedId, long userId) {
        return getMvBoxDomainName() + videoReportUrl.format(newsFeedId, userId);
    }

    @Override
    public String videoSendGiftTopUrl(long newsFeedId) {
        return getMvBoxDomainName() + videoSendGiftTopUrl.format(newsFeedId);
    }

    @Override
    public String videoUserGetChildCommentListUrl(long commentId, String objId, int objType) {
        // objId is a String here, unlike the long objId of the top-level comment list.
        return getMvBoxDomainName() + videoUserGetChildCommentListUrl.format(commentId, objId, objType);
    }

    @Override
    public String videoUserGetCommentListUrl(long objId, int objType, int offset) {
        // offset is the last argument, after the object id and type.
        return getMvBoxDomainName() + videoUserGetCommentListUrl.format(objId, objType, offset);
    }

    @Override
    public String viewTaskListUrl(int taskType, String userId, int userTaskId) {
        // Only taskType goes in as a one-element list; userId and userTaskId follow as separate
        // arguments. Keep this split if the argument order changes.
        return getMvBoxDomainName() + viewTaskListUrl.formatWithPath(Arrays.asList(new Object[]{taskType}), userId, userTaskId);
    }

    @Override
    public String vvsingHomePageUserFollowLiveAndRoomUrl(int pageNumber, int pageSize, int offset) {
        return getMvBoxDomainName() + mVvsingHomePageUserFollowLiveAndRoomUrl.format(pageNumber, pageSize, offset);
    }

    @Override
    public String wantToSearchByLibrary(String title) {
        return getMvBoxDomainName() + mWantToSearchByLibrary.format(title);
    }

    @Override
    public String workCollectionCycleList(long page, int pageSize) {
        return getMvBoxDomainName() + mWorkCollectionCycleList.format(page, pageSize);
    }

    @Override
    public String workCollectionListByClassifyId(long collectionId, int page, long pageSize, int categoryId) {
        return getMvBoxDomainName() + mWorkCollectionListByClassifyId.format(collectionId, page, pageSize, categoryId);
    }

    @Override
    public String getActivityUrl(int id) {
        return getMvBoxDomainName() + activityUrl.format(id);
    }

    @Override
    public String getCancelSmartVideoSongFavoriteUrl(long songCode) {
        return getMvBoxDomainName() + cancelSongFavoriteUrl.format(songCode);
    }

    @Override
    public String getGjRankArea(int dateId, int areaId) {
        // The date comes before the area, which is the reverse of the small-video rank record
        // builder.
        return getMvBoxDomainName() + mGjTopRankArea2.format(dateId, areaId);
    }

    @Override
    public String getGjRankNational(int dateId) {
        // This uses the second national rank item, keyed only by date.
        return getMvBoxDomainName() + mGjRankNational2.format(dateId);
    }

    @Override
    public String getReportUrl(int type) {
        // The URL is built from ReportTypeUrl with the report type; the getReportUrl field is not
        // read here.
        return getMvBoxDomainName() + ReportTypeUrl.format(type);
    }

    @Override
    public String getRoomShufflingFigureList() {
        // The path is read from the no-parameter item, not from the getRoomShufflingFigureList
        // field.
        return getMvBoxDomainName() + getRoomShufflingFigureListNoneParams.getPath();
    }

    @Override
    public String getSetSmartVideoSongFavoriteUrl(long songCode, int isReserveCancel) {
        return getMvBoxDomainName() + mSetSongFavoriteUrl.format(songCode, isReserveCancel);
    }

    @Override
    public String getSongCommentUrl(long songCode, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + mSongCommentUrl.format(songCode, pageIndex, pageSize);
    }

    @Override
    public String getSpaceAvVisitors(String userId, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + m_spaceAVVisitors.format(userId, pageIndex, pageSize);
    }

    @Override
    public String getTopicTypeListUrl() {
        // No arguments, so only the bare path is appended.
        return getMvBoxDomainName() + topicTypeListUrl.getPath();
    }

    @Override
    public String getTextTranslateUrl(int platFromType, String typeId, String content) {
        // The first format argument is always 1 here; callers only control platform type, type id
        // and content.
        return getMvBoxDomainName() + mTextTranslateStringUrl.format(1, platFromType, typeId, content);
    }

    @Override
    public String getIndexRecommendDropDownList(String id, String content, String size) {
        // This is the three-argument form, which calls the four-argument overload with a fixed
        // trailing 0. For example, ("5", "x", "20") gives the same result as ("5", "x", "20", 0).
        return getIndexRecommendDropDownList(id, content, size, 0);
    }

    @Override
    public String getIndexRecommendPullUpList(String orderParam, String content, String size) {
        // Same as the drop-down case: the last argument passed to the overload is always 0.
        return getIndexRecommendPullUpList(orderParam, content, size, 0);
    }

    @Override
    public String getCreateAlbumUrl(String userId, String albumTitle, String albumDesc, ArrayList<String> albumChannelIdArr, String photoIdArr, int haveMvbox) {
        // The channel id list is passed as one argument next to the already-joined photoIdArr
        // string.
        return getMvBoxDomainName() + mCreateAlbumNewUrl.format(userId, albumTitle, albumDesc, albumChannelIdArr, photoIdArr, haveMvbox);
    }

    @Override
    public String getTelegramFeedbackGroupUrl() {
        // This is a fixed absolute address that does not use getMvBoxDomainName, so a change of
        // domain has no effect on it.
        return "https://t.me/SampleFeedbackGroup?n=1";
    }
}
