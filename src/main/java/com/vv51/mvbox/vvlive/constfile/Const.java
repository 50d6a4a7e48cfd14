/*
 * Holds shared constants for the live-streaming and playback code: enums with int-to-constant
 * lookups, resource-backed labels, and fixed int arrays. Each int lookup (VideoType, BeautyFilter,
 * RoomUsersType, SongPlayMode, LoadGiftFalseByNetwork) uses a hard-coded switch rather than
 * ordinal(). The codes therefore stay fixed if constants are reordered, but a new constant needs
 * its own new case. LiveCloseType pairs each close reason with an optional tip string and level,
 * and also carries mutable context set through its setters. Each enum constant is one shared
 * instance, so those values are visible to every holder of that constant until they are
 * overwritten.
 */
package com.vv51.mvbox.vvlive.constfile;

import androidx.annotation.StringRes;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.feedpage.entry.HomePageResultRsp;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

import report.ReportEvent;
import sync.DataSynchronization;

public class Const {

	public enum VideoType{
		VIDEO_TYPE_9_16,
		VIDEO_TYPE_4_3,
		VIDEO_TYPE_16_9,
		COUNT;
		
		/**
		 * Maps 0, 1 and 2 to the three aspect constants. COUNT and any other value, such as 3 or
		 * -1, give null, so there is no default.
		 */
		public static VideoType valueOf(int value){
			switch(value){
				case 0:
					return VIDEO_TYPE_9_16;
				case 1:
					return VIDEO_TYPE_4_3;
				case 2:
					return VIDEO_TYPE_16_9;
				default:
					return null;
			}
		}
	}

	/**
	 * Ten labels whose index i lines up with BeautyFilter.valueOf(i) for i from 0 to 9. Count has
	 * ordinal 10, which is past the end of this array.
	 */
	public static final String[] filterNames = {"原图", "清新", "胶片", "仲夏", "自然", "小森林", "阿宝色", "高冷范", "红润", "暮秋"};

	public enum BeautyFilter{
		Original,
		Fresh,
		Film,
		Midsummer,
		Natural,
		LittleForest,
		TheTreasureColor,
		Cold,
		Ruddy,
		LateAutumn,
		/**
		 * Count is a sentinel whose ordinal, 10, equals the number of real filters. valueOf(int)
		 * never returns it.
		 */
		Count;
		
		/**
		 * Indexes 0 to 9 return the filter at the same position. Anything else, including 10,
		 * returns null rather than Count.
		 */
		public static BeautyFilter valueOf(int index){
			switch(index){
				case 0:
					return BeautyFilter.Original;
				case 1:
					return BeautyFilter.Fresh;
				case 2:
					return BeautyFilter.Film;
				case 3:
					return BeautyFilter.Midsummer;
				case 4:
					return BeautyFilter.Natural;	
				case 5:
					return BeautyFilter.LittleForest;	
				case 6:
					return BeautyFilter.TheTreasureColor;	
				case 7:
					return BeautyFilter.Cold;	
				case 8:
					return BeautyFilter.Ruddy;	
				case 9:
					return BeautyFilter.LateAutumn;
				default:
					return null;	
			}
		}
	};
	
	/**
	 * Declaration order fixes ordinal() and the order of values(), so inserting a state shifts the
	 * ordinals of every state after it.
	 */
	public enum RemoteLineState
	{
		IDLE,
		WAIT_AGREE,
		CANCEL_INVITATION,
		CONNECT,
		CANCEL;
	}

    public static class HomeTabTitles {
        /**
         * Built once, when HomeTabTitles is first initialized. The four strings are looked up
         * through ResourceUtil at that moment, and the array keeps those values afterwards.
         */
        public static final String[] homeTabTitles = new String[]{
                ResourceUtil.getString(R.string.karaoke_square),
                ResourceUtil.getString(R.string.more_page_menu_attention),
                ResourceUtil.getString(R.string.home_hotest_newest),
                ResourceUtil.getString(R.string.more_page_menu_recommended)
        };
    }

    public enum SongPlayMode {
        SONG_PLAY_MODE_BY_ORDER(R.string.song_play_mode_by_order, 0),
        SONG_PLAY_MODE_SINGLE_REPEATING(R.string.song_play_mode_single_repeat, 1),
        SONG_PLAY_MODE_SINGLE_NO_REPEATING(R.string.song_play_mode_single_no_repeat, 2);

        /**
         * mode holds a string resource id, not a play-mode code. mValue holds the 0 to 2 code that
         * getValue returns and newInstanceByValue maps back.
         */
        int mode;
        int mValue;

        private SongPlayMode(int mode, int value) {
            this.mode = mode;
            mValue = value;
        }

        /**
         * Resolves the resource id in mode to display text on each call.
         */
        public String getModeString(){
            return ResourceUtil.getString(mode);
        }

        /**
         * Only 0 and 2 are matched. Every other index, including 1 and out-of-range values such as
         * 7, falls through to SINGLE_REPEATING, so this never returns null.
         */
        public static SongPlayMode newInstanceByValue(int index) {
            switch (index) {
                case 0:
                    return SONG_PLAY_MODE_BY_ORDER;
                case 2:
                    return SONG_PLAY_MODE_SINGLE_NO_REPEATING;
            }
            return SONG_PLAY_MODE_SINGLE_REPEATING;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Constants declared without arguments keep tipMessage 0 and level 1000. The others get a
     * string resource and a level from 0 to 6, and several reasons share one pair. For example,
     * ANCHOR_NO_NET, ANCHOR_RESTART_NO_NET and AUDIENCE_NO_NET all give live_error_tip_no_net at
     * level 1.
     */
    public enum LiveCloseType {
        LOGOUT_TYPE,
        BACK_BTN,
        CLICK_EXIT_BTN,
        NET_WEAK(R.string.live_error_tip_net_weak, (short) 6),
        ANCHOR_CLICK_EXIT_BTN,
        ANCHOR_NO_NET(R.string.live_error_tip_no_net, (short) 1),
        ANCHOR_MUTE(R.string.vvlive_mute_audience_no_voice, (short) 2),//用户被禁言
        LINK_MIC_MUTE(R.string.vvlive_mute_link_mic_no_voice, (short) 2),//连麦观众被禁言
        ANCHOR_ON_STOP(R.string.live_error_tip_room_false, (short) 5),
        ANCHOR_RESTART_NO_NET(R.string.live_error_tip_no_net, (short) 1),
        ANCHOR_CONNECT_MEDIA_CLIENT_FALSE(R.string.live_error_tip_media_false, (short) 4), //连接流媒体客户端失败
        ANCHOR_ENCODE_FALSE(R.string.live_error_tip_encode_false, (short) 0),
        ANCHOR_OPEN_ROOM_ERROR(R.string.live_error_tip_room_false, (short) 5),
        ANCHOR_OPEN_ROOM_OUT_TIME_ERROR(R.string.live_error_tip_room_false, (short) 5),
        ANCHOR_NOTIFY_ROOM_CLOSED,
        ANCHOR_NO_CAMERA_OR_AUDIO_AUTHORITY(R.string.live_error_tip_no_authority, (short) 3),
        AUDIENCE_SHOT_OF_ROOM,
        AUDIENCE_NO_NET(R.string.live_error_tip_no_net, (short) 1),
        AUDIENCE_OPEN_ROOM_OUT_TIME(R.string.live_error_tip_room_false, (short) 5),
        AUDIENCE_OPEN_ROOM_ERROR(R.string.live_error_tip_room_false, (short) 5),
        AUDIENCE_ANCHOR_ACTIVE_CLOSE,
        AUDIENCE_CLOSE_ROOM_RSP,
        AUDIENCE_NOTIFY_ROOM_CLOSED,
        AUDIENCE_VIDEO_PLAY_FALSE(R.string.live_error_tip_audience_video_play_false, (short) 0),
        AUDIENCE_QUERY_LIVE_INFO_ROOM_CLOSE,
        AUDIENCE_QUERY_LIVE_INFO_SERVER_ROOM_CLOSE,
        AUDIENCE_QUERY_LIVE_MEDIA_INFO_NO_NET(R.string.live_error_tip_room_false, (short) 5),
        AUDIENCE_QUERY_LIVE_MEDIA_INFO_ERROR,
        AUDIENCE_IS_ANCHOR,
        AUDIENCE_CLICK_EXIT_BTN,
        AUDIENCE_CLICK_PIP_EXIT_BTN,
        AUDIENCE_SWITCH_ROOM,
        AUDIENCE_START_KROOM,
        END_PAGE_GOTO_HOME_PAGE,
        EXIT_CREATE_LIVE,
        TOPIC_DETAIL_EXIT,
        FEED_GOTO_SHOW_ACTIVITY,
        TOPIC_DETAIL_TO_OTHER_LIVE_EXIT,
        CLOSE_PIP_AND_ENTER_LIVE_ROOM,
        CLOSE_PIP_AND_ENTER_LIVE_ROOM_FROM_FEED_CENTER,
        CLOSE_PIP_AND_ENTER_LIVE_ROOM_FROM_HOME_PAGE,
        CLOSE_PIP_AND_ENTER_LIVE_ROOM_FROM_HOME_ATTENTION_LIST,
        CLOSE_LIVE_WHEN_LAUNCH_BACK_FLOW,;

        /**
         * The fields below belong to the constant, not to a single close event. A value set by one
         * caller therefore stays in place for the next user of the same constant until it is set
         * again.
         */
        String liveUrl;
        private BaseFragmentActivity mActivity;
        /**
         * 提示语
         */
        @StringRes
        int tipMessage = 0;

        /**
         * 1000 is the level left on constants declared without a tip. It is higher than every
         * explicit level in this enum, which run from 0 to 6.
         */
        short level = 1000;

        int mLoginType;

        int mSourceType;

        private boolean mIsFromKRoomCenter;

        private HomePageResultRsp mHomePageResultRsp;

        private boolean mNeedShowCenterPage;

        private int mPlayerHashCode;
        /**
         * liveUrl, menuName and pushLiveInfo are package-private, so code in this package can also
         * read or write them without the accessors.
         */
        String menuName;
        PushLiveInfo pushLiveInfo;
        private String mTabName;
        private String mPrevJson;
        private ReportEvent mReportEvent;
        private DataSynchronization mDataSynchronization;
        private long mChannelId;

        /**
         * Leaves tipMessage at 0 and level at 1000.
         */
        LiveCloseType() {
        }

        LiveCloseType(@StringRes int tip, short levelType) {
            tipMessage = tip;
            level = levelType;
        }

        /**
         * Returns 0 for constants built with the no-argument constructor, so 0 marks a reason that
         * has no tip.
         */
        public int getTipMessage() {
            return tipMessage;
        }

        public short getLevel() {
            return level;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public PushLiveInfo getPushLiveInfo() {
            return pushLiveInfo;
        }

        public void setPushLiveInfo(PushLiveInfo pushLiveInfo) {
            this.pushLiveInfo = pushLiveInfo;
        }

        /**
         * These setters only store the value. Nothing validates it or clears the other fields, so
         * values from an earlier use of the same constant remain unless they are set again.
         */
        public void setLoginType(int loginType) {
            mLoginType = loginType;
        }

        public int getSourceType() {
            return mSourceType;
        }

        public void setSourceType(int sourceType) {
            mSourceType = sourceType;
        }

        public boolean isFromKRoomCenter() {
            return mIsFromKRoomCenter;
        }

        public void setIsFromKRoomCenter(boolean mIsFromKRoomCenter) {
            this.mIsFromKRoomCenter = mIsFromKRoomCenter;
        }

        public HomePageResultRsp getHomePageResultRsp() {
            return mHomePageResultRsp;
        }

        public void setHomePageResultRsp(HomePageResultRsp homePageResultRsp) {
            mHomePageResultRsp = homePageResultRsp;
        }

        public boolean isNeedShowCenterPage() {
            return mNeedShowCenterPage;
        }

        public void setNeedShowCenterPage(boolean needShowCenterPage) {
            mNeedShowCenterPage = needShowCenterPage;
        }

        public int getLoginType() {
            return mLoginType;
        }

        public BaseFragmentActivity getActivity() {
            return mActivity;
        }

        public void setActivity(BaseFragmentActivity activity) {
            mActivity = activity;
        }

        public int getPlayerHashCode() {
            return mPlayerHashCode;
        }

        public void setPlayerHashCode(int playerHashCode) {
            mPlayerHashCode = playerHashCode;
        }

        public String getTabName() {
            return mTabName;
        }

        public void setTabName(String tabName) {
            mTabName = tabName;
        }

        public String getPrevJson() {
            return mPrevJson;
        }

        public void setPrevJson(String prevJson) {
            mPrevJson = prevJson;
        }

        public ReportEvent getReportEvent() {
            return mReportEvent;
        }

        public void setReportEvent(ReportEvent reportEvent) {
            mReportEvent = reportEvent;
        }

        public DataSynchronization getDataSynchronization() {
            return mDataSynchronization;
        }

        public void setDataSynchronization(DataSynchronization dataSynchronization) {
            mDataSynchronization = dataSynchronization;
        }

        /**
         * Starts at 0 until setChannelId is called, like the other primitive context fields.
         */
        public long getChannelId() {
            return mChannelId;
        }

        public void setChannelId(long channelId) {
            mChannelId = channelId;
        }
    }

    public enum StartAddFreeGiftType {
        FROM_LOAD_FREE_GIFT_BY_NET,
        FROM_ACTIVITY_RESUME,
        FROM_FREE_GIFT_SEND_RSP,
    }

    public enum LoadGiftFalseByNetwork {
        First,
        Second,
        Third,
        False;

        /**
         * Codes 1 to 3 select First, Second and Third. Code 4 and every other value, such as 0 or
         * 9, give False, so the result is never null.
         */
        public static LoadGiftFalseByNetwork valueOf(int index) {
            switch (index) {
                case 1:
                    return LoadGiftFalseByNetwork.First;
                case 2:
                    return LoadGiftFalseByNetwork.Second;
                case 3:
                    return LoadGiftFalseByNetwork.Third;
                case 4:
                    return LoadGiftFalseByNetwork.False;
                default:
                    return LoadGiftFalseByNetwork.False;
            }
        }

    }

    public static final class IndexSet{
        public static final int[] indexValues = {1, 2, 3};
    }

    /**
     * defaultFlag and the ModeConstants values are static but not final, so a read returns the
     * last value assigned. They start at 1 and at 0, 1 and 2.
     */
    public static final class DefaultFlag{
        public static int defaultFlag = 1;
    }

    public static final class ModeConstants {
        public static int modeZero = 0;
        public static int modeOne = 1;
        public static int modeTwo = 2;
    }

    /**
     * Every code here also appears in LayoutCodeSets. groupOne equals fourCodes, groupSeveral
     * equals sevenCodes, and primaryCodes is groupOne followed by the single codes of groupFive to
     * groupNine.
     */
    public static class LayoutCodeGroups {
        public static final int[] groupOne = new int[] { 101, 201, 301, 401 };
        public static final int[] groupTwo = new int[] { 202 };
        public static final int[] groupThree = new int[] { 302, 402 };
        public static final int[] groupFour = new int[] { 403 };
        public static final int[] groupFive = new int[] { 504 };
        public static final int[] groupSix = new int[] { 604 };
        public static final int[] groupSeven = new int[] { 705 };
        public static final int[] groupEight = new int[] { 805 };
        public static final int[] groupNine = new int[] { 905 };
        public static final int[] groupSeveral = new int[] { 106, 206, 306, 406, 506, 606, 706 };
        public static final int[] groupSeven2 = new int[] { 707 };
        public static final int[] groupEightAlt = new int[] { 908 };
        public static final int[] groupNineAlt = new int[] { 909 };
    }

    public static class LayoutCodeSets {
        /**
         * secondaryCodes differs from primaryCodes only in positions 1 to 3, which hold 202, 302
         * and 402 from groupTwo and groupThree in place of 201, 301 and 401. tertiaryCodes then
         * replaces 402 with 403 from groupFour.
         */
        public static final int[] primaryCodes = new int[] { 101, 201, 301, 401, 504, 604, 705, 805, 905 };
        public static final int[] secondaryCodes = new int[] { 101, 202, 302, 402, 504, 604, 705, 805, 905 };
        public static final int[] tertiaryCodes = new int[] { 101, 202, 302, 403, 504, 604, 705, 805, 905 };
        /**
         * Holds the same nine values as tertiaryCodes, in the same order.
         */
        public static final int[] quaternaryCodes = new int[] { 101, 202, 302, 403, 504, 604, 705, 805, 905 };
        public static final int[] fourCodes = new int[] { 101, 201, 301, 401 };
        public static final int[] fourTwoCodes = new int[] { 101, 202, 302, 402 };
        public static final int[] fourThreeCodes = new int[] { 101, 202, 302, 403 };
        public static final int[] sevenCodes = new int[] { 106, 206, 306, 406, 506, 606, 706 };
        /**
         * Seven entries: fourCodes, then 504 and 604, then 707 from groupSeven2.
         */
        public static final int[] sevenAltCodes = new int[] { 101, 201, 301, 401, 504, 604, 707 };
        /**
         * Both nine-entry sets copy tertiaryCodes except for the last entry, which is 908 here and
         * 909 in nineAltCodes.
         */
        public static final int[] ninePrimaryCodes = new int[] { 101, 202, 302, 403, 504, 604, 705, 805, 908 };
        public static final int[] nineAltCodes = new int[] { 101, 202, 302, 403, 504, 604, 705, 805, 909 };
    }

    public static final class DefaultCode{
        /**
         * 101 is the first entry of every LayoutCodeSets array except sevenCodes, which starts at
         * 106.
         */
        public static int defaultCode = 101;
    }

    public enum RoomUsersType
    {
        NORMAL_USERS,		//普通用户
        PATROL_MANAGER,		//巡管
        SUPER_MANAGER;		//超级管理员

        /**
         * Only the codes 0, 42 and 255 are recognised. Any other value, such as 1, returns null,
         * so callers have to check the result before use.
         */
        public static RoomUsersType valueOf(int index)
        {
            switch(index) {
                case 0:
                    return NORMAL_USERS;
                case 42:
                    return PATROL_MANAGER;
                case 255:
                    return SUPER_MANAGER;
            }
            return null;
        }
    }

    public enum SongPlayerButtonState
    {
        STATE_DISABLE,
        STATE_NORMAL,
        STATE_CHECKED
    }

    public enum MuchMicLayoutMainCastType
    {
	    FULL_SCREEN,
	    NINE,
	    MAIN_CAST
    }
}
