/*
 * Gathers the program's shared constants: web page links built by appending paths to the web base
 * from AppConfig, build flags copied from BuildFlags, paths and the process name read from the
 * application, and small lookup tables and enums that turn codes into names. Most static fields
 * are computed once, in declaration order, when Const is first loaded, so AppConfig, VVApplication
 * and the ARouter IConstExt service must already be usable then. The nested holder classes are
 * loaded separately, on their first use. Several lookups return null or an empty string for codes
 * they do not know.
 */
package com.vv51.mvbox.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.BuildFlags;
import com.vv51.mvbox.R;

import java.util.HashMap;
import java.util.Map;

public class Const {
	/** The columns read from the device's picture thumbnails: the picture's id and the thumbnail file. */
	public static final String[] THUMBNAIL_PROJECTION = {android.provider.MediaStore.Images.Thumbnails.IMAGE_ID,
			android.provider.MediaStore.Images.Thumbnails.DATA};

    /** Whether this build keeps its crash dumps instead of uploading them (StatImpl); it uploads them. */
    public static final boolean SKIP_UPLOAD = false;
    /** a song Bundle's good-voice flag */
    public static final String KEY_GOOD_VOICE = "goodVoice";
    /**
     * Read from AppConfig when Const loads; later changes to AppConfig are not seen by this field
     * or by any link below.
     */
    public static final String serviceUrl = serviceUrlValue();
    /**
     * A format string whose %s takes the rule type; String.format(heatRuleUrl, x) puts x after
     * ruleType=.
     */
    public static final String heatRuleUrl = webBaseUrl() + "wx/m/feature/rule/dist/html/sv_heat_rule.html?ruleType=%s";
    public static final String userAgreementUrl = webBaseUrl() + "wx/m/mk/app/userAgreement.html?nosharebtn=1";
    public static final String privacyPolicyUrl = webBaseUrl() + "wx/m/aboutme/protocol_privacy.html?nosharebtn=1";
    public static final String hotDescUrl = webBaseUrl() + "wx/m/game/dist/html/hot-desc.html?nosharebtn=1";
    public static final String hotDescHomeUrl = webBaseUrl() + "wx/m/game/dist/html/hot-desc-home.html?w=1&n=1";
    public static final String ksongRule1Url = webBaseUrl() + "wx/m/feature/rule/dist/html/ksong.html?n=1&p=1";
    public static final String ksongRule2Url = webBaseUrl() + "wx/m/feature/rule/dist/html/ksong.html?n=1&p=2";
    public static final String ksongRule5Url = webBaseUrl() + "wx/m/feature/rule/dist/html/ksong.html?n=1&p=5";
    public static final String ksongRule3Url = webBaseUrl() + "wx/m/feature/rule/dist/html/ksong.html?n=1&p=3";
    public static final String ksongRule4Url = webBaseUrl() + "wx/m/feature/rule/dist/html/ksong.html?n=1&p=4";
    public static final String ksongRule6Url = webBaseUrl() + "wx/m/feature/rule/dist/html/ksong.html?n=1&p=6";
    public static final String ksongRule7Url = webBaseUrl() + "wx/m/feature/rule/dist/html/ksong.html?n=1&p=7";
    public static final String dailyTaskUrl = webBaseUrl() + "wx/m/daily_task/dist/html/index.html?nosharebtn=1";
    public static final String myAccountUrl = webBaseUrl() + "wx/m/my_account/dist/html/index.html?nosharebtn=1";
    /** The program's web home; the Sina sign-in returns to it. */
    public static final String pnUrl = webBaseUrl();
    /**
     * A format string whose %s is filled with a zone id. zoneShareUrl takes three arguments in
     * order: the id, the QR code type and the sharing user's id.
     */
    public static final String zoneUrl = webBaseUrl() + "wx/zone/%s";
    public static final String zoneShareUrl = webBaseUrl() + "wx/zone/%s?QRcodeType=%s&shareUserId=%s";
    public static final String officialNoticeListUrl = webBaseUrl() + "wx/m/officialNotice/dist/html/list.html?noticeType=0&n=1&w=1";
    /**
     * The two %s slots take the notice id first, then the notice type.
     */
    public static final String officialNoticeDetailUrl = webBaseUrl() + "wx/m/officialNotice/dist/html/detail.html?noticeId=%s&noticeType=%s&n=1&w=1";
    public static final String musicAreaUrl = webBaseUrl() + "wx/m/music_area/dist/html/index.html?nosharebtn=1";
    public static final String musicAreaListUrl = webBaseUrl() + "wx/m/music_area/dist/html/area.html?nosharebtn=1 ";
    public static final String privacyProtocolUrl = webBaseUrl() + "wx/m/aboutme/protocol_privacy.html?nosharebtn=1";
    public static final String helpUrl = webBaseUrl() + "wx/m/help/dist/html/index.html";
    public static final String incomeUrl = webBaseUrl() + "wx/m/income_expenses/dist/html/index.html?nosharebtn=1&position=1";
    public static final String expensesUrl = webBaseUrl() + "wx/m/income_expenses/dist/html/index.html?nosharebtn=1&position=2";
    public static final String billUrl = webBaseUrl() + "wx/m/recharge/dist/html/bill.html?n=1";
    public static final String nobleUrl = webBaseUrl() + "wx/m/noble_center/dist/html/noble.html";
    public static final String nobleMemberUrl = webBaseUrl() + "wx/m/noble_center/dist/html/member.html?nosharebtn=1";
    public static final String fansClubManageUrl = webBaseUrl() + "wx/m/live/fansclub/dist/html/manage.html?n=1";

    public static final String giftUrl = webBaseUrl() + "wx/m/gift/dist/html/index.html?nosharebtn=1"; //礼物说明页
    public static final String newFeaturesUrl = webBaseUrl() + "wx/m/newFeatures/dist/html/index.html?nosharebtn=1"; //新功能页
    public static final String familySquareWeexUrl = webBaseUrl() + "weex/family/familySquare/index.js"; //家族广场

    /**
     * Looked up through ARouter once, at class load. netConfig depends on it, so this field must
     * stay declared above that one, since static fields are set in textual order.
     */
    private static final IConstExt constExt = ARouter.getInstance().navigation(IConstExt.class);
    public static final boolean debugBuild = BuildFlags.debug;
    /**
     * Always the opposite of debugBuild.
     */
    public static final boolean releaseBuild = !debugBuild;
    public static final boolean testEnvironment = BuildFlags.testEnvironment;
    public static final boolean loggingEnabled = BuildFlags.loggingEnabled;
    public static final boolean sandboxBuild = BuildFlags.sandbox;
    public static final boolean compactMode = BuildFlags.compactMode;
    public static final boolean internalBuild = BuildFlags.internal;
    /**
     * Writable at run time, but getNativeDebug does not read it.
     */
    public static boolean nativeDebugFlag = false;
    /**
     * Asked of the application object at class load, so the application object must exist before
     * Const is first touched.
     */
    public static final String mainProcessName = VVApplication.getApplicationLike().getMainProcessName();
    /**
     * Column names of the media content provider: the row id and the file path.
     * mediaColumnsWithKind adds the thumbnail kind and the id of the picture the thumbnail belongs
     * to.
     */
    public static final String[] mediaColumns = new String[]{"_id", "_data"};
    public static final String[] mediaColumnsWithKind = new String[]{"_id", "_data", "kind", "image_id"};
    public static String appFolderName = "mvbox.app";
    public static String libsArchiveName = "libs.zip";
    public static final String netConfig = constExt.getNetConfigValue();
    public static String pullNewWorkType = "pullNewWork";
    public static String pullNewWorkSendFlowerType = "pullNewWorkSendFlower";
    /**
     * Two rows, each pairing a host read from AppConfig at class load with the same company name.
     */
    public static final String[][] companyInfo = new String[][]{{primaryHost(), "范例企业"}, {
            secondaryHost(), "范例企业"}};
    public static String authCode002 = "auth_002";
    public static String authCode001 = "auth_001";
    public static String songCode001 = "song_001";
    public static String specPushCode001 = "specPush_001";
    public static String songCode002 = "song_002";
    public static String songCode005 = "song_005";

    /**
     * Each of these four helpers reads one value from the AppConfig instance when it is called;
     * during class load, that happens once per field that uses it.
     */
    private static String primaryHost() {
        return com.vv51.mvbox.conf.AppConfig.getInstance().getPrimaryHost();
    }

    private static String serviceUrlValue() {
        return com.vv51.mvbox.conf.AppConfig.getInstance().getServiceUrl();
    }

    private static String webBaseUrl() {
        return com.vv51.mvbox.conf.AppConfig.getInstance().getWebBaseUrl();
    }

    private static String secondaryHost() {
        return com.vv51.mvbox.conf.AppConfig.getInstance().getSecondaryHost();
    }

    /**
     * A nested holder, so the app directory is built only when AppPathConfig is first used. It is
     * the configured root with "app" appended directly, with no separator added here.
     */
    public static class AppPathConfig {
        public static final String appDirectory = VVApplication.getApplicationLike().getAppConfig().paths.root + "app";
    }

    public static class PathConstants {
        /**
         * Both paths are read from the app config when PathConstants is first used, and are fixed
         * after that.
         */
        public static final String primaryPath = VVApplication.getApplicationLike().getAppConfig().paths.primary;
        public static final String secondaryPath = VVApplication.getApplicationLike().getAppConfig().paths.secondary;
    }

    /**
     * Always returns false.
     */
    public static boolean getNativeDebug() {
        return false;
    }

    public static class FloatConstants {
        /**
         * Boxed Float values, so callers share these two objects instead of boxing 0f and 1f each
         * time.
         */
        public static final Float zero = 0f;
        public static final Float one = 1f;
    }

    public static class TimezoneHeader {
        /**
         * The time zone is read once, when TimezoneHeader is first used. A zone change while the
         * process runs is not reflected here or in the header string built from it.
         */
        public static final String timezone = DateTimeUtil.getTimezone();
        public static final String timezoneHeader = "X-TIMEZONE=" + timezone;
    }

    public static final class OpenApiTypeCodes {
        /**
         * Each type has its own code, so a code identifies a single type.
         */
        public static final Map<OpenAPIType, Integer> codes = new HashMap<>(7);

        static {
            codes.put(OpenAPIType.SINA_WEIBO, 6);
            codes.put(OpenAPIType.QQ, 4);
            codes.put(OpenAPIType.QZONE, 5);
            codes.put(OpenAPIType.WEIXIN, 2);
            codes.put(OpenAPIType.WEIXIN_CIRCLE, 3);
            codes.put(OpenAPIType.VV_FRIEND, 1);
            codes.put(OpenAPIType.VV_CIRCLE, 0);
        }
    }

    public static final class VideoTypeNames {
        /**
         * Cases 0 to 3 and 5 to 7 have their own names, and 4 or any other number falls to the
         * default. For example, typeName(4) and typeName(99) both return "TYPE_VIDEO".
         */
        public static String typeName(int videoType) {
            switch (videoType) {
                case 0:
                    return "TYPE_COVER";
                case 1:
                    return "TYPE_TEXT";
                case 2:
                    return "TYPE_PIC";
                case 3:
                    return "TYPE_MUSIC";
                case 5:
                    return "TYPE_OPUS";
                case 6:
                    return "TYPE_ARTICLE";
                case 7:
                    return "TYPE_TITLE";
                default:
                    return "TYPE_VIDEO";
            }
        }
    }


    public static class IntConstants {
        public static int defaultValue = 1;
    }

    public static class TitleConstants {
        public static int expandable = 1;
        public static int enabled = 1;
        public static int defaultState = 1;
        public static String title = "title";
        /**
         * NewAlbumDialogActivity's new song form: the request code (valueA) and the answers for a
         * form added (valueB, which the dialog names resultSuccess) or not (resultFail). The
         * numbers are not in the tree (a guess, apart from the dialog's other answers 200 and 202).
         */
        public static int valueA = 100;
        public static int valueB = 201;
        /**
         * Copies valueB's value at class init, so assigning valueB later does not change
         * resultSuccess.
         */
        public static int resultSuccess = valueB;
        public static int resultFail = 203;
    }

    public static final class CoverConstants {
        public static String cover = "cover";
    }

    /**
     * Each tab carries a numeric type from 2 to 7 and a Chinese name; only the type has a getter.
     */
    public enum MusicBoxTabType {
        ALREADY_CHOOSE(2, "已点记录"),
        ALREADY_DOWNLOAD(3, "已下载"),
        HOT_SONG(4, "热歌榜"),
        GUESS_LIKE_SONG(5, "猜你喜欢"),
        NEW_SONG(6, "新歌榜"),
        AGE(7, "年龄榜");

        MusicBoxTabType(int type, String name) {
            this.mType = type;
            this.mName = name;
        }

        private int mType;
        private String mName;

        public int getType() {
            return mType;
        }
    }

    //音乐盒的Tab对应的后台的extId
    public enum MusicBoxTabExtId {
        /**
         * Backend extension ids for the tabs; getAgeTypeByExtId and getNameByExtId look constants
         * up by these numbers.
         */
        ORIGINAL(245L),
        SONG(3515L),
        AGE_60_ID(3516L),
        AGE_70_ID(3517L),
        AGE_80_ID(3518L),
        AGE_90_ID(3519L),
        AGE_00_ID(3520L);

        MusicBoxTabExtId(long id) {
            this.mExtId = id;
        }

        private long mExtId;

        public long getExtId() {
            return mExtId;
        }

        /**
         * A linear search over every constant, not just the age ones. For example, 245 returns
         * ORIGINAL, 3518 returns AGE_80_ID, and an id with no match returns null, so callers must
         * check for null.
         */
        public static MusicBoxTabExtId getAgeTypeByExtId(long extId) {
            for (MusicBoxTabExtId id : MusicBoxTabExtId.values()) {
                if (id.mExtId == extId) {
                    return id;
                }
            }
            return null;
        }

        /**
         * Only the five age ids have names, taken from string resources. ORIGINAL, SONG and
         * unknown ids give an empty string; for example, 245 returns "".
         */
        public static String getNameByExtId(long extId){
            if (extId == AGE_60_ID.mExtId) {
                return ResourceUtil.getString(R.string.music_box_age_60);
            } else if (extId == AGE_70_ID.mExtId) {
                return ResourceUtil.getString(R.string.music_box_age_70);
            } else if (extId == AGE_80_ID.mExtId) {
                return ResourceUtil.getString(R.string.music_box_age_80);
            } else if (extId == AGE_90_ID.mExtId) {
                return ResourceUtil.getString(R.string.music_box_age_90);
            } else if (extId == AGE_00_ID.mExtId) {
                return ResourceUtil.getString(R.string.music_box_age_00);
            }
            return "";
        }

    }

    //弹窗内item功能类别
    public enum FuncType {
        COPY_URL, //复制链接
        REPORT, //举报
        DELETE //删除
    }

    //美颜滤镜
    public static final String[] beautyFilterNames = new String[]{"原图", "清新", "胶片", "仲夏", "自然", "小森林", "阿宝色", "高冷范", "红润", "暮秋"};
    /**
     * Parallel to beautyFilterNames: index i in both arrays is the same filter. Both have ten
     * entries, in the order of the BeautyFilter constants.
     */
    public static final int[] beautyFilterIcons = new int[]{R.drawable.beauty_filter_original, R.drawable.beauty_filter_fresh,
            R.drawable.beauty_filter_film, R.drawable.beauty_filter_midsummer, R.drawable.beauty_filter_natural,
            R.drawable.beauty_filter_little_forest, R.drawable.beauty_filter_the_treasure_color, R.drawable.beauty_filter_cold,
            R.drawable.beauty_filter_ruddy, R.drawable.beauty_filter_late_autumn};

    public enum BeautyFilter {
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
         * Count comes after the ten real filters, so its ordinal, 10, equals the number of filters
         * and the length of both arrays above.
         */
        Count;

        /**
         * Overloads the enum's built-in valueOf(String) with a lookup by position. 0 gives
         * Original, 9 gives LateAutumn, and 10 (Count) or any other number gives null.
         */
        public static BeautyFilter valueOf(int ordinal) {
            switch (ordinal) {
                case 0:
                    return Original;
                case 1:
                    return Fresh;
                case 2:
                    return Film;
                case 3:
                    return Midsummer;
                case 4:
                    return Natural;
                case 5:
                    return LittleForest;
                case 6:
                    return TheTreasureColor;
                case 7:
                    return Cold;
                case 8:
                    return Ruddy;
                case 9:
                    return LateAutumn;
                default:
                    return null;
            }
        }
    }

    public static final class VolumeKeys {
        /**
         * Each key is a distinct string; the ones ending in 2 are separate entries from the plain
         * microphone and accompany keys, not aliases for them.
         */
        public static final String microphoneVolume2Key = "microphoneVolum2";
        public static final String accompanyVolume2Key = "accompanyvolum2";
        public static final String microphoneVolumeKey = "microphoneVolum";
        public static final String accompanyVolumeKey = "accompanyvolum";
        public static final String realtimeAccompanyVolume2Key = "realtime_accompanyvolum2";
    }

    public enum LoginTypeByChannel {
        MOBILE("mobile", 3),
        GOOGLE("google", 6),
        FACEBOOK("facebook", 7),
        LINE("line", 8),
        /**
         * VV has channel -1, so getChannelName(-1) returns "vv".
         */
        VV("vv", -1);

        LoginTypeByChannel(String typeName, int channel) {
            this.mTypeName = typeName;
            this.mChannel = channel;
        }

        private int mChannel;
        private String mTypeName;

        public String getTypeName() {
            return mTypeName;
        }

        /**
         * Scans the constants for the given channel. For example, 3 gives "mobile", 7 gives
         * "facebook", and a channel none of them has, such as 0, gives an empty string.
         */
        public static String getChannelName(int channel) {
            for (LoginTypeByChannel type : LoginTypeByChannel.values()) {
                if (channel == type.mChannel) {
                    return type.mTypeName;
                }
            }
            return "";
        }
    }

    /**
     * Eleven steps, each lower than the one before, falling from 0 at index 0 to -128 at the last
     * index.
     */
    public static final int[] volumeSteps = new int[]{
            0,-3,-18,-20,-22,-25,-28,-35,-40,-50,-128
    };

}
