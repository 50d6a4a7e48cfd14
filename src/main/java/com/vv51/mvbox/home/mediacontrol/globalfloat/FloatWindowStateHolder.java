/*
 * Keeps the global floating player's state (screen position, a visibility flag, the host activity
 * and a song-list callback) and decides when the float must be hidden. Position starts at -1 and
 * updatePosition swaps that for defaults: x at 0 and y at 83.5% of the screen height.
 * shouldHideFloat ORs many checks on the stored activity, the current and topmost activities,
 * still-open activities found through the lifecycle callbacks, and the routed music and room
 * services. Without a stored activity, the checks on it read false.
 */
package com.vv51.mvbox.home.mediacontrol.globalfloat;

import android.app.Activity;
import android.content.Context;

import com.vv51.mvbox.ActivityCallbacks;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.UploadTaskManager;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.bigvideo.BigVideoDetailActivity;
import com.vv51.mvbox.home.mediacontrol.IHomeRoomProvider;
import com.vv51.mvbox.home.mediacontrol.globalfloat.view.GlobalFloatPlayerView;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalLyricBgSettingActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.alarm.GlobalSongAlarmActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.collection.GlobalSongCollectionActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.comment.GlobalSongCommentActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.localmusic.ImportLocalMusicActivity;
import com.vv51.mvbox.my.menu.NewMenuDialogActivity;
import com.vv51.mvbox.player.record.RecordActivity;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import logging.Logger;

import host.FeedPageHost;
import host.PlayModeHost;

import liststate.LargePlateListState;
import liststate.ListTypeProvider;

import java.util.List;

import router.ServiceRouter;

import pagenav.ModalPageRouter;
import pagenav.MusicPlayerRouter;
import pagenav.OverlayPageRouter;
import routes.PublishRouter;
import routes.RoomNav;
import pagenav.StackPageRouter;

public class FloatWindowStateHolder {
    private static final Logger LOG = Logger.create(FloatWindowStateHolder.class);

    /**
     * Last-resort screen height: 500dp converted to pixels with the application context when the
     * class loads.
     */
    private static final int DEFAULT_HEIGHT_PX = DensityUtil.dp2px(VVApplication.getApplicationLike(), 500f);
    private final Context context;
    private GlobalFloatPlayerView.SongListCallback callState;
    private BaseFragmentActivity activity;
    /**
     * -1 marks an unset coordinate; updatePosition replaces it with the default.
     */
    private int posX = -1;
    private int posY = -1;
    /**
     * Only stored and returned here; shouldHideFloat does not read it.
     */
    private boolean visible = true;

    public FloatWindowStateHolder(Context context) {
        this.context = context;
    }

    // 首页浮窗显示条件
    private boolean isFeedPageActive() {
        // The feed page must be selected, plus any one of these: the recommend list needs no
        // refresh, the follow list is current with data, the friend-dynamic list is current with
        // data, or the city plate is shown. With no list state the first test already passes,
        // since needsRecommendRefresh then returns false. The cast requires the activity to
        // implement FeedPageHost.
        return ((FeedPageHost) activity).isFeedPageSelected() &&
                (!needsRecommendRefresh() || !needsListRefresh(SVideoLastPageListTypeEnum.HOME_LARGE_PLATE_FOLLOW) || !needsListRefresh(SVideoLastPageListTypeEnum.HOME_FRIEND_DYNAMIC) || isCityPlate());
    }

    /**
     * 获取播放模式
     *
     * @return 播放模式
     */
    private int getPlayMode() {
        return ((PlayModeHost) activity).getPlayerModule()
                .getPlayModeHolder()
                .getMode();
    }

    /**
     * 获取大广场列表状态
     */
    private LargePlateListState getListState() {
        return ((FeedPageHost) activity).getListState();
    }

    /**
     * 检查指定Activity是否存在
     *
     * @param clazz Activity类
     * @return Activity是否存在
     */
    private boolean hasExistActivity(Class clazz) {
        // An activity counts only while it is not finishing; a missing callbacks registry or no
        // match gives false.
        ActivityCallbacks activityCallbacks = VVApplication.getApplicationLike()
                .getActivityLifecycleCallbacks();
        BaseFragmentActivity baseFragmentActivity = activityCallbacks == null ? null : activityCallbacks.findActivity(clazz);
        if (baseFragmentActivity != null) {
            LOG.log("hasExistActivity " + baseFragmentActivity.pageName() + ",isFinishing " + baseFragmentActivity.isFinishing());
        }
        return baseFragmentActivity != null && !baseFragmentActivity.isFinishing();
    }

    // 大屏状态
    private boolean isMainPlaying() {
        MainActivity activity = MainActivity.getInstance();
        return activity != null && activity.isBigPlateMode();
    }

    // 大广场显示条件
    private boolean isFeedActivityShowing() {
        // The checks short-circuit, so the FeedPageHost cast inside isFeedPageActive runs only
        // once the activity is known to be non-null and a feed activity.
        return isMainPlaying() && activity != null && activity.isFeedActivity() && isFeedPageActive();
    }

    // 当前Activity
    private boolean isCurrentActivity(Class<?> clazz) {
        Activity currentActivity = VVApplication.getApplicationLike()
                .getCurrentActivity();
        return clazz.isInstance(currentActivity);
    }

    // 最上层Activity
    private boolean isTopActivity(Class<?> clazz) {
        // The last entry of the tracked activity list is taken as the top one. A null or empty
        // list yields a null activity, which isInstance rejects before isFinishing is called.
        UploadTaskManager activityCallbacks = VVApplication.getApplicationLike()
                .getAppActivityLifecycleCallbacks();
        if (activityCallbacks == null) {
            return false;
        }
        List<Activity> activityList = activityCallbacks.getActivities();
        Activity activity = activityList == null || activityList.isEmpty() ?
                null : activityList.get(activityList.size() - 1);
        return clazz.isInstance(activity) && !activity.isFinishing();
    }

    // 音乐播放器显示条件
    private boolean isMusicPlayerShowing() {
        // True only when the routed player service exists, its activity is current and it reports
        // playing.
        final IHomeMusicProvider musicProvider = (IHomeMusicProvider)ServiceRouter.getService("/businessMusicPlayer/MusicPlayer");
        return musicProvider != null && isCurrentActivity(MusicPlayerRouter.getActivityClass()) && musicProvider.isPlaying();
    }

    // 首页房间显示条件
    private boolean isHomeRoomShowing() {
        // Hide when the home room page is current but no room is open.
        final IHomeRoomProvider roomProvider = (IHomeRoomProvider)ServiceRouter.getService("/businessMusicPlayer/HomeRoomIndex");
        return roomProvider != null && isCurrentActivity(RoomNav.getHomeRoomActivityClass()) && !roomProvider.isRoomOpen();
    }

    // 动态显示条件
    private boolean isFeedFloatVisible() {
        // Outside play mode 4 a selected feed page is enough. In mode 4 the friend-dynamic list
        // must also be current with data, or no list state may exist. The activity must then
        // implement both FeedPageHost and PlayModeHost.
        return activity != null && activity.isFeedActivity() && ((FeedPageHost) activity).isFeedPageSelected()
                && (getPlayMode() != 4
                || getPlayMode() == 4 && !needsListRefresh(SVideoLastPageListTypeEnum.HOME_FRIEND_DYNAMIC));
    }

    // K房显示条件
    private boolean isKRoomActive() {
        return activity != null && activity.isKRoom() && !activity.isPipMode();
    }

    // 菜单显示条件
    private boolean isMainPageShowing() {
        // Reads the MainActivity singleton rather than the stored activity.
        MainActivity activity = MainActivity.getInstance();
        return activity != null && (activity.isPresenterReady() || activity.isConfigReady());
    }

    // K歌直播
    private boolean isLiveActive() {
        return activity != null && activity.isLive() && !activity.isPipMode();
    }

    // 是否在主界面
    private boolean isInMainActivity() {
        BaseFragmentActivity activity = getActivity();
        return activity != null && activity.inMainActivity();
    }

    // 主界面菜单显示条件
    private boolean isMainWithMenu() {
        return isInMainActivity() && isMainPageShowing();
    }

    // 检查最新列表
    private boolean needsListRefresh(SVideoLastPageListTypeEnum pageType) {
        // A null state gives false and a different list type gives true. The same type gives true
        // only when it has no data; for example, a FOLLOW state with data, asked about FOLLOW,
        // returns false.
        LargePlateListState state = getListState();
        if (state == null) {
            return false;
        }
        if (state.getListType() != pageType) {
            return true;
        }
        return !state.hasData();
    }

    // 大广场条件
    private boolean needsRecommendRefresh() {
        LargePlateListState state = getListState();
        if (state == null) {
            return false;
        }
        // Any non-recommend list needs a refresh; a recommend list needs one only when its title
        // matches one of two string resources.
        if (state.getListType() != SVideoLastPageListTypeEnum.HOME_LARGE_PLATE_RECOMMEND) {
            return true;
        }
        return StringUtils.isEqual(state.getTitle(), ResourceUtil.getString(R.string.article_item_topic)) ||
                StringUtils.isEqual(state.getTitle(), ResourceUtil.getString(R.string.my_space_vpian));
    }

    private boolean isCityPlate() {
        final ListTypeProvider listState = getListState();
        if (listState == null) {
            return false;
        }
        return listState.getListType() == SVideoLastPageListTypeEnum.HOME_LARGE_PLATE_CITY;
    }

    public void updatePosition() {
        // The screen height here comes from the held context, while the default y uses the
        // activity's screen size. y is also reset when it lies at or past the screen bottom, for
        // example a saved 2000 on a 1920-px screen.
        int screenHeight = DensityUtil2.getScreenHeight(context);
        if (posX == -1) {
            posX = getDefaultPosX();
            LOG.logFormat("mPox = %s ", posX);
        }
        if (posY == -1 || posY >= screenHeight) {
            posY = computeDefaultPosY();
            LOG.logFormat("mPosY = %s ", posY);
        }
    }

    public void setCallState(GlobalFloatPlayerView.SongListCallback callState) {
        LOG.log("setCallState : " + callState);
        this.callState = callState;
    }

    public void setActivity(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }

    public boolean shouldHideFloat() {
        // Evaluated left to right, stopping at the first true check. Because && binds tighter than
        // ||, the feed-float term reads (!isMainPlaying() && isFeedFloatVisible()), so it hides
        // the float only outside big-plate mode. The stack page is caught both as the current and
        // as the topmost activity.
        return isLiveActive()
                || isKRoomActive()
                || isMainWithMenu()
                || isFeedActivityShowing()
                || isCurrentActivity(RecordActivity.class)
                || hasExistActivity(PublishRouter.getVpianEditMainActivityClass())
                || hasExistActivity(BigVideoDetailActivity.class)
                || !isMainPlaying() && isFeedFloatVisible()
                || isTopActivity(StackPageRouter.getActivityClass())
                || isCurrentActivity(StackPageRouter.getActivityClass())
                || isCurrentActivity(GlobalSongListActivity.class)
                || isCurrentActivity(OverlayPageRouter.getActivityClass())
                || isCurrentActivity(ModalPageRouter.getActivityClass())
                || isCurrentActivity(NewMenuDialogActivity.class)
                || isCurrentActivity(DialogActivity.class)
                || isCurrentActivity(GlobalSongCollectionActivity.class)
                || isCurrentActivity(GlobalSongCommentActivity.class)
                || isCurrentActivity(RoomNav.getRoomActivityClass())
                || isCurrentActivity(GlobalSongAlarmActivity.class)
                || isCurrentActivity(GlobalLyricBgSettingActivity.class)
                || isCurrentActivity(ImportLocalMusicActivity.class)
                || isCurrentActivity(RoomNav.getRoomPageActivityClass())
                || isMusicPlayerShowing()
                || isHomeRoomShowing();
    }

    public GlobalFloatPlayerView.SongListCallback getCallState() {
        return callState;
    }

    public BaseFragmentActivity getActivity() {
        return activity;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    public int getDefaultPosX() {
        return 0;
    }

    public int computeDefaultPosY() {
        // The height falls back from the activity's screen size to the display height, then to the
        // fixed 500dp default, each used only when the previous one gives 0.
        double screenHeight = DensityUtil2.getScreenSize(activity)[1];
        LOG.logFormat("screenHeight = %s ", screenHeight);
        if (screenHeight == 0) {
            screenHeight = DensityUtil2.getDisplayHeight(VVApplication.getApplicationLike());
            LOG.logFormat("screenHeight22 = %s ", screenHeight);
        }
        if (screenHeight == 0) {
            screenHeight = DEFAULT_HEIGHT_PX;
            LOG.logFormat("screenHeight33 = %s ", screenHeight);
        }
        // y sits at 83.5% of the height, truncated: 2000 px gives 1670 and 1500 px gives 1252.
        return (int) (screenHeight * 0.835);
    }

    public boolean isActivityAlive() {
        // Alive means an activity is set and its window still returns a context.
        return activity != null && activity.getWindow()
                .getContext() != null;
    }

    public boolean isVisible() {
        return visible;
    }
}
