package com.vv51.mvbox.conf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.vvbase.SHandler;

import logging.LogManager;

import storage.SdCardConfigNames;

/**
 * Holds the default endpoint templates, storage paths and device tables as ConfigItem objects.
 * Every item is created once per instance, either by a field initializer or by the constructor.
 */
public class ConfImpl implements Conf, ServiceLifecycle {
	/**
	 * Static and not final. The constructor concatenates it into each group chat item once, so a
	 * value assigned afterwards only affects ConfImpl objects created later. For example,
	 * "exitGroup.htm?parameter={groupId}" becomes
	 * "sodin/tg/groupmsg/exitGroup.htm?parameter={groupId}".
	 */
	private static String group_chat_prefix = "sodin/tg/groupmsg/";

	/** 循环监控的间隔30s */
	private final long mMonitorLogTime = 30000;

	/** handler接口类 */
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

	/** conf是否初始化 */
	private volatile boolean mConfLoaded = false;

	/** ISP是否正在请求中 */
	private volatile boolean mIspInReq = false;

	/** 旧帐号的ISP用户ID */
	private volatile String mOldISPUserId = "";

	/** 上次请求ISP的时间 */
	private volatile long mLastIspTime = 0;

	/** 获取配置信息接口 */
	private ConfigItem getConfInfoUrl = new ConfigItem("user/cfg/getCfgInfo.htm", 3);

	/** vv好声音认证详情 */
	private ConfigItem getGoodVoiceAuthUrl = new ConfigItem("v/h3H7eZrL");

	/** 配置接口 */
	private ConfigItem m_confUrl = new ConfigItem("sod?action=57&parameter={isp,ipAddr,mobileType,mobileOSVer,mobileModel,appVer,channelID}",
			3);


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
		mTopicNewTopicList = new ConfigItem("api/room/topicNew/topicList.htm?parameter={ownType,topicId,topicTypeId,location", 3);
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
}
