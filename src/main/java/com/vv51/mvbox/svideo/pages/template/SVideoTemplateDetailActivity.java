/*
 * Template detail screen for short videos. The static start() stores the chosen template config in
 * a static field and begins recording-resource preparation; initData() later hands that config and
 * the session id to a MyLoveTable fragment. Turning the screen to landscape overlays a full-screen
 * LastPageFragment that uses the template's player, and turning back removes it. showAlbum()
 * pushes matting data into the session's WorkAreaContext and opens a photo album dialog, which
 * pauses playback while shown and resumes it on dismiss only if it had been playing. A screen-on
 * wake lock is taken in onResume and released in onPause.
 */
package com.vv51.mvbox.svideo.pages.template;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import templateconfig.KRoomVideoPlayedTable;

import com.veltatix.engine.vv.VVTemplate;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.TemplateImageMattingInfo;
import com.vv51.mvbox.repository.entities.http.SmartVideoTemplate;
import com.vv51.mvbox.svideo.SVRecordResPreparer;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.core.BaseSVideoActivity;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.pages.PhotoAlbumType;
import com.vv51.mvbox.svideo.utils.SvNavigator;
import com.vv51.mvbox.svideo.views.PhotoAlbumBgView;
import com.vv51.mvbox.util.TimeUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import editstate.CareGroupTable;

import playerconfig.PlayerConfigManager;

import photoalbum.PhotoAlbumDialog;

import statistics.EventTracker;

import lastpage.LastPageFragment;

import templatedetail.MyLoveTable;

import events.EventArgs;
import events.EventListener;

import java.util.List;

/**
 * 模板详情
 */
@StatusBarStyle(type = StatusBarType.PIC, needOffsetId = "iv_svideo_template_return")
public class SVideoTemplateDetailActivity extends BaseSVideoActivity {

    /**
     * Used both as the Intent extra key and as the key in the bundle passed to the template
     * fragment.
     */
    public static final String SESSION_ID = "SessionId";
    public static final String TYPE_MY_LOVE = "template";
    private static final String TAG_PHOTO_ALBUM = "SVideoPhotoAlbumTempContainerDialog";

    /**
     * Static so that start(), which has no instance, can pass the config on to initData();
     * onDestroy clears it.
     */
    private static KRoomVideoPlayedTable sTemplateConfig = null;
    private static final String FROM_PAGE = "FromPage";
    private MyLoveTable templateFragment;
    private PowerManager.WakeLock wakeLock = null;
    private PhotoAlbumBgView photoAlbumBg;
    private PhotoAlbumDialog albumDialog;
    private String sessionId;
    /**
     * Set when the album dialog shows, and read on dismiss to decide whether to resume playback.
     */
    private boolean wasPlayingBeforeAlbum;
    private String fromPage; // 模版来自的页面
    private long albumShowTime;
    /**
     * Kept in a field so the same listener reference is passed to addListener in initView and to
     * removeListener in onDestroy.
     */
    private EventListener eventListener = (id, args) -> onCloseAllEvent(id, args);

    private void pauseTemplate() {
        if (templateFragment != null) {
            templateFragment.pause();
        }
    }

    @Override
    public String pageName() {
        return "svtemplatesdetails";
    }

    private void trackMaterialAdjust() {
        EventTracker.getTracker().page(pageName()).event("svmaterialadjust").track();
    }

    private void trackAlbumStay() {
        EventTracker.getTimedTracker()
                .page("svmaterialadjust")
                .event(pageName())
                .duration(TimeUtil.now() - albumShowTime)
                .track();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_svideo_template_detail;
    }

    private void resetEditState() {
        // Clears the callback on the CareGroupTable singleton when the screen sets up its data.
        CareGroupTable.getInstance().setCallback(null);
    }

    private void showSystemUi() {
        Window window = StatusBarUtil.getWindow(null, this);
        // Undoes the full-screen flag that showLastPageFragment adds, then reapplies this
        // activity's status bar style.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtil.applyStatusBar(this, this, null);
    }

    private void showLastPageFragment() {
        // Without video info no overlay is shown. This line requires templateFragment to be set,
        // which initData does.
        SmallVideoInfo smallVideoInfo = templateFragment.getSmallVideoInfo();
        if (smallVideoInfo == null) {
            return;
        }
        Window window = StatusBarUtil.getWindow(null, this);
        // The landscape overlay runs full screen and hides the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LastPageFragment fragment = new LastPageFragment();
        fragment.bindSmallVideoInfo(smallVideoInfo);
        // The overlay is given the template fragment's own player rather than a new one.
        fragment.setPlayer(templateFragment.getPlayer());
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace keeps at most one fragment in the overlay container, even after repeated
        // switches to landscape.
        transaction.replace(R.id.fl_svideo_last_page_full, fragment);
        transaction.commitAllowingStateLoss();
    }

    public static void start(BaseFragmentActivity context, KRoomVideoPlayedTable config, String topicName, boolean needAudio) {
        // A null config does nothing. Otherwise the global song player is stopped and the config
        // stored before preparation is launched.
        if (config == null) {
            return;
        }

        stopGlobalPlayer();

        setTemplateConfig(config);

        // This activity is not started here; the launch is left to SVRecordResPreparer with the
        // TEMPLATE startup type and template reuse enabled.
        SVRecordResPreparer.builder()
                .setReuseTemplate(true)
                .setStartupType(SVRecordResPreparer.StartupType.TEMPLATE)
                .build()
                .launchWithCallbackFlag(context, topicName, null, needAudio);
    }

    private static void setTemplateConfig(KRoomVideoPlayedTable templateConfig) {
        sTemplateConfig = templateConfig;
    }

    private static void stopGlobalPlayer() {
        GlobalSongListManager.getInstance().stop();
    }

    private void dismissAlbumDialog() {
        if (albumDialog != null)
            albumDialog.dismissAllowingStateLoss();
    }

    private void applyMattingInfo(TemplateImageMattingInfo info) {
        // If the session has no work area or the fragment has no video info, nothing is applied.
        WorkAreaContext context = SmallVideoMaster.getWorkAreaBySession(sessionId);
        if (context == null) {
            return;
        }

        SmallVideoInfo smallVideoInfo = templateFragment.getSmallVideoInfo();
        if (smallVideoInfo == null) {
            return;
        }

        SmartVideoTemplate template = smallVideoInfo.getSmartVideoTemplate();
        // With null info the template is not changed, but the play library, video info and
        // template are still pushed into the work area.
        if (info != null) {
            // Clip lists are replaced only when the matting info provides them, so a null list
            // keeps the template's current clips.
            if (info.getTemplateClips() != null) {
                template.setClips(info.getTemplateClips());
            }
            if (info.getClips() != null) {
                template.setOriginTemplateClips(info.getClips());
            }
            template.setMusicFileName(info.getMusicInfo().getFileName());
            // An empty fromPage falls back to this page's name; for example, a null fromPage gives
            // "svtemplatesdetails".
            template.setFormPage(TextUtils.isEmpty(fromPage) ?  pageName() : fromPage);
        }

        context.setPlayLibrary(smallVideoInfo.getSmartVideoPlayLibrary());
        context.setSmallVideoInfo(smallVideoInfo);
        context.setTemplate(template);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only for changes the activity declares it handles; otherwise the
        // activity is recreated.
        onOrientationChanged(newConfig);
    }

    private void onOrientationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLastPageFragment();
        } else {
            removeLastPageFragment();
        }
    }

    private void removeLastPageFragment() {
        // The fragment's last-page playback is stopped and the system UI restored before the
        // lookup, so both happen even when there is no overlay to remove.
        templateFragment.stopLastPage();
        showSystemUi();

        FragmentManager manager = getSupportFragmentManager();
        Fragment curFragment =  manager.findFragmentById(R.id.fl_svideo_last_page_full);
        if (curFragment == null) {
            return;
        }

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(curFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initData() {
        resetEditState();
        sessionId = getIntent().getStringExtra(SESSION_ID);
        fromPage = getIntent().getStringExtra(FROM_PAGE);
        photoAlbumBg = findViewById(R.id.view_photo_album_bg);
        Bundle bundle = new Bundle();
        bundle.putString(SESSION_ID, sessionId);
        // Reads the static config stored by start(); it is null if onDestroy has already cleared
        // it.
        templateFragment = MyLoveTable.newInstance(bundle, sTemplateConfig, TYPE_MY_LOVE);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_svideo_template_container, templateFragment)
                .show(templateFragment)
                .commit();
        findViewById(R.id.iv_svideo_template_return)
                .setOnClickListener(this::onReturnClicked);
    }

    @Override
    public void initView() {
        // Registered here and removed in onDestroy.
        getServiceProvider(EventCenter.class).addListener(eventListener);
    }

    public boolean isTemplateFragmentVisible() {
        // True only when the template fragment is added and the album dialog is either absent or
        // reports getShowsDialog() as false.
        return templateFragment != null && templateFragment.isAdded()
                && (albumDialog == null || !albumDialog.getShowsDialog());
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only asks for portrait; the resulting configuration change then
        // removes the overlay through onOrientationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
            // In portrait, back runs the normal handling and then pauses template playback.
            pauseTemplate();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared so the static field does not keep the config after this screen ends.
        sTemplateConfig = null;
        getServiceProvider(EventCenter.class).removeListener(eventListener);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with setKeepScreenOn() in onResume, so the screen is held on only while the
        // activity is resumed.
        releaseWakeLock();
    }

    private void releaseWakeLock() {
        // isHeld is checked because release() on a reference-counted lock that is not held throws.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player scene is set on every resume, so returning from another page restores it.
        PlayerConfigManager.getInstance().setScene(TYPE_MY_LOVE);
        setKeepScreenOn();
    }

    private void onReturnClicked(View view) {
        pauseTemplate();
        finish();
    }

    @Override
    public boolean shouldFinishOnCloseAll() {
        // On close-all, this screen stays open and only dismisses the album dialog, because it
        // returns false.
        log.info("isClosePage");
        dismissAlbumDialog();
        return false;
    }

    private void onCloseAllEvent(EventId id, EventArgs payload) {
        // Only eSmallVideoTemplateDialog events are handled, and they are ignored once the
        // activity is finishing.
        if (id != EventId.eSmallVideoTemplateDialog || isFinishing()) {
            return;
        }
        dismissAlbumDialog();
    }

    /**
     * Releases any held lock, then creates a new lock and replaces the field. FULL_WAKE_LOCK | ON_AFTER_RELEASE
     * is acquired with no timeout.
     */
    @SuppressLint({"InvalidWakeLockTag", "WakelockTimeout"})
    @Override
    public void setKeepScreenOn() {
        PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        releaseWakeLock();
        // If PowerManager is unavailable, no new lock is taken and the field keeps the lock that
        // was just released.
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                            PowerManager.ON_AFTER_RELEASE,
                    SVideoTemplateDetailActivity.class.getSimpleName());
            wakeLock.acquire();
        }
    }

    public boolean isTopActivity() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Only the single most recent task is checked.
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo info : taskInfo) {
            // The match is a substring test of the top activity's short class name against this
            // class's simple name.
            if (info.topActivity.getShortClassName().contains(getClass().getSimpleName())) {
                return true;
            }
        }
        return false;
    }

    public void showAlbum(final VVTemplate template, final TemplateImageMattingInfo info, final boolean showMatting) {
        applyMattingInfo(info);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG_PHOTO_ALBUM);
        // Any earlier album dialog is dismissed and its pending transactions executed, so it is
        // gone before a new one opens.
        if (fragment instanceof PhotoAlbumDialog) {
            ((PhotoAlbumDialog) fragment).dismiss();
            fragmentManager.executePendingTransactions();
        }

        PhotoAlbumType albumType;
        // showMatting picks the matting album; otherwise the plain template album is used.
        if (showMatting) {
            albumType = PhotoAlbumType.SVIDEO_TEMPLATE_IMAGE_MATTING;
        } else {
            albumType = PhotoAlbumType.SVIDEO_TEMP;
        }

        PhotoAlbumDialog.Listener listener = new PhotoAlbumDialog.Listener() {

            @Override
            public void show() {
                // The play state is captured before pausing, because pausing would make isPlaying
                // report false.
                wasPlayingBeforeAlbum = templateFragment.getPlayer().isPlaying();
                log.info("mAlbumFragment . onShow");
                templateFragment.pauseForAlbum();
                albumShowTime = TimeUtil.now();
                trackMaterialAdjust();
                // Points the session's work area at the template's play library and blanks its
                // topic name and session id while the album is open.
                SmallVideoMaster.getWorkAreaBySession(sessionId).setPlayLibrary(templateFragment.getSmallVideoInfo().getSmartVideoPlayLibrary());
                SmallVideoMaster.getWorkAreaBySession(sessionId).setTopicName("");
                SmallVideoMaster.getWorkAreaBySession(sessionId).setSessionId("");
            }

            @Override
            public void dismiss() {
                log.info("mAlbumFragment . onDismiss");
                // Hides the busy overlay in case the dialog was dismissed while updateAlbumState
                // had shown it.
                photoAlbumBg.setVisibility(View.GONE);
                if (wasPlayingBeforeAlbum) {
                    templateFragment.resume();
                }

                WorkAreaContext context = SmallVideoMaster.getWorkAreaBySession(sessionId);
                if (context != null) {
                    // The work area is returned to RecordVideo mode on dismiss, when it still
                    // exists.
                    context.setWorkMode(WorkAreaContext.WorkMode.RecordVideo);
                }
                trackAlbumStay();
            }
        };

        // The returned dialog is kept so that updateAlbumState, dismissAlbumDialog and
        // isTemplateFragmentVisible can use it.
        albumDialog = SvNavigator.openPhotoAlbum(
                this,
                template,
                albumType,
                listener,
                this::updateAlbumState,
                sessionId,
                templateFragment.getSmallVideoInfo().getSmartVideoTemplate().getTemplateID(),
                TextUtils.isEmpty(fromPage) ? pageName() : fromPage);
    }

    private void updateAlbumState(boolean busy) {
        // While busy, the dialog cannot be cancelled and the background overlay is shown;
        // busy=false reverses both.
        albumDialog.setCancelable(!busy);
        photoAlbumBg.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    public String getGateTag() {
        // Returns "gatetop" only when fromPage is exactly "svtemplatesaggregate". TextUtils.equals
        // handles null, so a null fromPage gives "".
        return TextUtils.equals(fromPage, "svtemplatesaggregate") ? "gatetop" : "";
    }
}
