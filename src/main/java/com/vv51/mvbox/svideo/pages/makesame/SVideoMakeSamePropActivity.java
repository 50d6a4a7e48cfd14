/*
 * Lists videos made with one sticker prop, under a header showing the prop's image, name, user
 * count and a collect button. It is launched from either prop info or a video that carries a prop.
 * createPresenter takes the prop from the video when one was passed, otherwise from the extra, and
 * takes the song source only from the video. When the presenter calls onSongLoaded, the song is
 * registered and the prop's asset is looked up, installed and reflected in the collect icon. The
 * action button starts recording through SVRecordResPreparer and sends a stat event. onDestroy
 * unregisters the song and prop tasks and uninstalls an asset that is not installed.
 */
package com.vv51.mvbox.svideo.pages.makesame;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SVideoPropListInfo;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SmartVideoSong;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.svideo.SVRecordResPreparer;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import playerconfig.PlayerConfigManager;
import logging.Logger;
import nc0.SongListPresenter;
import task.TaskHelper;
import statistics.EventTracker;

/**
 * 视频魔法贴纸相关视频列表activity
 */

public class SVideoMakeSamePropActivity extends BaseSVideoMakeSameActivity implements SVideoMakeSameView {

    /**
     * Static so the static launch methods can log.
     */
    private static final Logger LOG = Logger.forClass(SVideoMakeSamePropActivity.class);

    private BaseSimpleDrawee coverView;
    private TextView nameView;
    private TextView userNumView;
    private ImageView collectView;

    private ConstraintLayout headLayout;

    /**
     * Null until loadProp finds the asset; the collect click passes it to the presenter either
     * way.
     */
    private NvAsset asset;
    /**
     * Zero means no prop, which blocks startMakeSame and unregisterProp.
     */
    private long propId;
    private SVideoPropListInfo propInfo;

    /**
     * Replaced by the "refer" extra in initData; getStringExtra gives null when the extra is
     * missing.
     */
    private String refer = "";

    private void releaseAsset() {
        // Runs after super.onDestroy and only removes an asset that exists and is not installed.
        if (asset != null) {
            if (!asset.isInstalled()) {
                SmallVideoMaster.getVideoService().uninstall(asset.getUuid());
            }
        }
    }

    private TaskHelper getVideoMaster() {
        return SmallVideoMaster.getTaskHelper();
    }

    public static void launchByPropInfo(Context context, SVideoPropListInfo info, String refer) {
        // A null prop shows a toast, logs and reports the error with a stack trace, and does not
        // open the screen.
        if (info == null) {
            ToastUtil2.showToast(R.string.gift_prop_error_non_existent);
            String msg = "videoPropInfo is null, Trace=" + Logger.getTrace(new Exception());
            LOG.error("launchSVideoMakeSamePropActivity() %s", msg);
            StatReporter4.reportError("launchBySVideoPropListInfo", msg);
            return;
        }

        Intent intent = new Intent(context, SVideoMakeSamePropActivity.class);
        // createPresenter reads "prop_info" only when no "bean" extra was passed.
        intent.putExtra("prop_info", (Parcelable) info);
        intent.putExtra("refer", refer);
        context.startActivity(intent);
    }

    public static void launchBySmallVideoInfo(Context context, SmallVideoInfo videoInfo, String refer) {
        // The video must carry a prop; it is passed as "bean", which the base initData reads into
        // videoInfo.
        if (videoInfo != null && videoInfo.getSmartVideoStProp() != null) {
            Intent intent = new Intent(context, SVideoMakeSamePropActivity.class);
            intent.putExtra("bean", (Parcelable) videoInfo);
            intent.putExtra("refer", refer);
            context.startActivity(intent);
        } else {
            ToastUtil2.showToast(R.string.gift_prop_error_non_existent);
            String msg = "prop is empty, videoId=" + (videoInfo == null ? "null" : videoInfo.getSmartVideoId()) + ", Trace=" + Logger.getTrace(new Exception());
            LOG.error("launchSVideoMakeSamePropActivity() %s", msg);
            StatReporter4.reportError("launchBySmallVideoInfo", msg);
        }
    }

    private String loadProp(SVideoPropListInfo prop) {
        // Needs a prop with a non-empty packet uuid. The streaming context is obtained before the
        // asset lookup. On a match, the asset is kept, the collect icon is refreshed without a
        // toast, auto-install is turned off, the asset is installed through the task helper, and
        // its name is returned. Otherwise the result is null.
        if (prop != null && !StringUtils.isEmpty(prop.getPropPacketUuid())) {
            SmallVideoMaster.getStreamingContext(getApplicationContext());
            NvAsset result = SmallVideoMaster.getEffectService().findAsset(prop, false);
            if (result != null) {
                asset = result;
                refreshCollectState(asset, false);
                logger.infoFormat("loadMakeSameProp() has prop uuid=%s, name=%s", asset.getUuid(), asset.getName());
                result.setAutoInstall(false);
                getVideoMaster().install(asset);
                return result.getName();
            }
        }

        return null;
    }

    private void startMakeSame() {
        logger.info("onClick prop onMakeSameAction start");
        // Besides the 2000 ms double-click guard in onClick, this repeated-click check can also
        // stop the launch.
        if (NetworkUtils.isRepeatedClick(this)) {
            logger.info("onClick prop donCanOperateNoClick");
            return;
        }

        if (!hasProp()) {
            logger.info("onClick prop checkSmartVideoPropUse");
            ToastUtil2.showToastText(ResourceUtil.getString(R.string.net_data_error));
            return;
        }

        PlayerConfigManager.getInstance().reset();

        // With a launch from prop info, videoInfo is null, so no song is passed and recording
        // starts with the prop alone.
        SmartVideoSong smartVideoSong = videoInfo != null ? videoInfo.getSmartVideoSong() : null;
        SVRecordResPreparer.builder()
            .setNetCheck(true)
            .setSong(smartVideoSong)
            .setPropListInfo(propInfo)
            .setVideoInfo(videoInfo)
            .setStartupType(SVRecordResPreparer.StartupType.PROP).build().launch(this, pageName());
        reportMakeSameStat();
        logger.info("onClick prop onMakeSameAction end");
    }

    /**
     * sdkstat
     */
    private void reportMakeSameStat() {
        // Missing video fields are sent as zeros. propInfo is non-null here because startMakeSame
        // only gets this far when hasProp is true, and propId comes from propInfo.
        EventTracker.newBuilder()
            .userId(videoInfo == null ? 0L : videoInfo.getUserId())
            .videoId(videoInfo == null ? "0" : String.valueOf(videoInfo.getSmartVideoId()))
            .propId(String.valueOf(propInfo.getPropID()))
            .refer(refer)
            .module("propsvideoaggregate")
            .action("shootsameprops")
            .send();
    }

    private void setCollectIcon(boolean isMarked, boolean isTips) {
        // The icon always follows isMarked; the toast appears only when isTips is set.
        collectView.setImageResource(isMarked ? R.drawable.ui_videoidentical_icon_yetalreadycollect_nor : R.drawable.ui_videoidentical_icon_collect_nor);
        if (isTips) {
            ToastUtil2.showToast(isMarked ? R.string.svideo_share_extends_same_prop_collect_success : R.string.svideo_share_extends_same_prop_collect_cancel);
        }
    }

    @Override
    public void showUserCount(long userCount) {
        String content = StringFormatUtil.format(ResourceUtil.getString(R.string.svideo_share_extends_same_prop_user_num), StringUtils.longToString(userCount));
        userNumView.setText(content);
    }

    @Override
    protected int getScrollThreshold() {
        // Header height minus title bar height. With a 600 px header and a 150 px title, the title
        // reaches full opacity after 450 px of scroll. Before the header has a height the result
        // is negative, and the base listener ignores it.
        return headLayout.getHeight() - getTitleHeight();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_svideo_makethesame_prop;
    }

    protected boolean hasProp() {
        return propId != 0;
    }

    protected int getPropCacheIndex() {
        // Looks up the prop's task by the string form of propId.
        return SmallVideoMaster.getTaskHelper().getPropIndex(StringUtils.longToString(propId));
    }

    protected void unregisterProp() {
        if (!hasProp()) {
            return;
        }

        SmallVideoMaster.getTaskHelper().unregister(getPropCacheIndex());
    }

    @Override
    public void initData() {
        // super.initData must run first: it calls createPresenter, which sets propInfo, and that
        // is read right after.
        super.initData();
        coverView.setImageURI(propInfo.getImage());
        nameView.setText(propInfo.getName());
        titleView.setTitle(propInfo.getName());
        refer = getIntent().getStringExtra("refer");
    }

    @Override
    public void initView() {
        // super.initView binds the shared views before the header views are found.
        super.initView();

        headLayout = findViewById(R.id.cl_svideo_mts_prop_head);
        coverView = findViewById(R.id.bsd_svideo_mts_prop);
        nameView = findViewById(R.id.tv_svideo_mts_prop_name);
        userNumView = findViewById(R.id.tv_svideo_mts_prop_user_num);
        collectView = findViewById(R.id.iv_svideo_mts_prop_collect);
        collectView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles clicks for collect, action and back. The cast holds because createPresenter
        // returns an SVideoMakeSamePropPresenter.
        int id = v.getId();
        if (id == R.id.iv_svideo_mts_prop_collect) {
            ((SVideoMakeSamePropPresenter) presenter).collect(asset);
        } else if (id == R.id.iv_svido_makesame_action) {
            logger.info("onClick prop click");
            if (DensityUtil.isFastDoubleClick(v, 2000L)) {
                logger.info("onClick prop isFastDoubleClick");
                return;
            }

            startMakeSame();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Tasks are unregistered while the activity is still alive; the asset is released only
        // after super.onDestroy.
        unregisterSong();
        unregisterProp();
        super.onDestroy();
        releaseAsset();
    }

    @Override
    public void onSongLoaded(SmartVideoSong song, SVideoPropListInfo prop) {
        // The song is stored before registerSong, whose guard requires a valid song.
        this.song = song;
        registerSong();
        loadProp(prop);
    }

    @Override
    protected void onScrollIdle() {

    }

    @Override
    public void refreshCollectState(NvAsset asset, boolean isTips) {
        // A null asset shows as not collected.
        if (asset == null) {
            setCollectIcon(false, isTips);
        } else {
            setCollectIcon(asset.isMarked(), isTips);
        }
    }

    @Override
    public String getEmptyTitle() {
        return ResourceUtil.getString(R.string.svideo_mts_prop_empty_title);
    }

    @Override
    protected SongListPresenter createPresenter() {
        // Called from the base initData after videoInfo is read and before the adapter exists.
        // sourceId and sourceType stay 0 without a video song, and propInfo must be non-null by
        // the time propId is read.
        if (videoInfo != null) {
            propInfo = videoInfo.getSmartVideoStProp();
        } else {
            propInfo = getIntent().getParcelableExtra("prop_info");
        }

        if (videoInfo != null && videoInfo.getSmartVideoSong() != null) {
            sourceId = videoInfo.getSmartVideoSong().getSourceID();
            sourceType = videoInfo.getSmartVideoSong().getSourceType();
        }

        propId = propInfo.getPropID();
        return new SVideoMakeSamePropPresenter(this, this, sourceId, sourceType, propId);
    }

    @Override
    public String pageName() {
        // The same string is used as the stat module name and is passed to
        // SVRecordResPreparer.launch.
        return "propsvideoaggregate";
    }
}
