/*
 * Shows a make-same template page. The header holds the template's cover, name, recommendation
 * text and view count. Tapping the cover opens the template detail page, and the action button
 * starts the record-preparation flow with the template and reports the click. Most of the list and
 * paging interface methods pass straight to static helpers in HomeDataTable and
 * KRoomVideoLocalTable, giving this activity as the argument. initData uses the views that
 * initView looks up, and the cover click and getVideoList depend on the video stored by
 * setHeadVideo.
 */
package com.vv51.mvbox.svideo.makesame;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bc0.AlbumCompilePresenter;
import bc0.HomeDataTable;
import bc0.HomeHotTable;
import bc0.KRoomVideoLocalTable;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SmartVideoPlayLibrary;
import com.vv51.mvbox.repository.entities.http.SmartVideoTemplate;
import com.vv51.mvbox.selfview.EllipsizeTextView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.svideo.SVRecordResPreparer;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;
import com.vv51.mvbox.svideo.pages.makesame.BaseSVideoMakeSameActivity;
import com.vv51.mvbox.svideo.pages.template.SVideoTemplateDetailActivity;
import com.vv51.mvbox.svideo.utils.SvNavigator;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import com.vv51.mvbox.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import nc0.SongListPresenter;
import nc0.PlayControlCallback;

import qa0.RecordResPrepareDialog;

import statistics.EventTracker;

@StatusBarStyle(type = StatusBarType.PIC, changHeightViewId = "tb_works_player",
    isDark = true, needOffsetId = {"cl_makesame_head", "pstv_toolbar" }
)
public class SmallVideoMakeSameTemplateActivity extends BaseSVideoMakeSameActivity implements PlayControlCallback, HomeHotTable
{
    private ConstraintLayout headLayout;
    private BaseSimpleDrawee coverDrawee;
    private EllipsizeTextView titleText, contentText;
    private TextView viewsText;
    // This is filled from videoInfo in initData and can be replaced by setTemplate. It must be
    // non-null before either click handler checks whether it is valid.
    private SmartVideoTemplate template;
    // This stays null until setHeadVideo runs, and until then a cover tap does nothing.
    private SmallVideoInfo smallVideo;
    private List<SmallVideoInfo> videoList;
    private Logger logger8 = Logger.getLogger(getClass());

    // Only a state of 1 counts as valid, and every other state shows the invalid-template toast.
    private boolean isTemplateValid(SmartVideoTemplate template) {
        return template.getState() == 1;
    }

    private void onCoverClick(View view) {
        if(DensityUtil.isFastClick(view)) return;

        if(smallVideo == null) return;

        if (!isTemplateValid(template)) {
            ToastUtil2.show(ResourceUtil.getString(R.string.template_invalidate));
            return;
        }

        logger8.info("gotoTemplatePage.");
        SVideoTemplateDetailActivity.start(this, this, pageName(), false);
    }

    private void onMakeSameClick() {
        logger8.info("onMakeSameAction.");
        // A blocked network returns before the template check, so no toast appears in that case.
        if(NetworkUtils.isOperationBlocked(this)) {
            logger8.info("onClick template donCanOperateNoClick");
            return;
        }

        if (!isTemplateValid(template)) {
            ToastUtil2.show(ResourceUtil.getString(R.string.template_invalidate));
            return;
        }
        // The same page tag is set on the template, passed to the preparation call and used when
        // the page is released on dismiss.
        template.setFormPage("svtemplatesaggregatemakesame");
        SvNavigator.gotoRecord(this,
                SVRecordResPreparer.builder()
                        .setShowPreview(true)
                        .setTemplate(template)
                        .setStartupType(SVRecordResPreparer.StartupType.TEMPLATE_MAKE_SAME)
                        .build(),
                new RecordResPrepareDialog.PlayControlCallback() {
                    @Override
                    public void dismiss() {
                        logger8.info("onMakeSameAction. dismiss");
                        // When the preparation dialog closes, the page session registered under
                        // the same tag is released.
                        SmallVideoMaster.releasePage2(SmallVideoMaster.getSessionId(), "svtemplatesaggregatemakesame");
                    }

                    @Override
                    public void show() {
                        logger8.info("onMakeSameAction. show");
                        // 上报Click
                        reportMakeSameClick();
                    }
                }, new RecordResPrepareDialog.CareGroupTable() {
                    @Override
                    public void onPreviewShow(boolean onPreviewShow) {
                        logger8.info("onMakeSameAction. onPreviewShow:"+onPreviewShow);
                    }
                }, "svtemplatesaggregatemakesame");
    }

    private void reportMakeSameClick() {
        // The play library may be null. Each field taken from it then falls back to 0, or to an
        // empty string for the name.
        SmartVideoPlayLibrary library = videoInfo.getSmartVideoPlayLibrary();
        EventTracker.create()
                .setSessionId(SmallVideoMaster.getSessionId())
                .setTemplateId(template.getTemplateID())
                .setTopicId(videoInfo.getTopicId())
                .setPlayId(library == null ? 0 : library.getPlayId())
                .setPlayType(library == null ? 0 : (int) library.getPlayType())
                .setPlayTypeId(library == null ? 0 : library.getPlayTypeId())
                .setPlayTypeName(library == null ? "" : library.getPlayTypeName())
                .setRewardTime(library == null ? 0 : library.getRewardStartTime(), library == null ? 0 : library.getRewardEndTime())
                .setPageName("svtemplatesaggregate")
                .setItemName("shootsametemplates")
                .setToPage("svcamera")
                .setToSubPage("localalum")
                .report()
        ;
    }

    @Override
    protected int getScrollThreshold() {
        // The scroll threshold is the header height minus the title height. For example, a 600px
        // header with a 150px title gives a threshold of 450px.
        return headLayout.getHeight() - getTitleHeight();
    }

    @Override
    public void setViewCount(long views) {
        viewsText.setText(String.valueOf(views));
    }

    @Override
    public boolean isTemplatePage() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_svideo_makesame_template;
    }

    @Override
    public List<SmallVideoInfo> getVideoList() {
        // The list is created once, then cleared and refilled on every call, so it always holds
        // exactly the one head video, which may be null. Callers share this same instance, and a
        // later call changes it.
        if(videoList == null) videoList = new ArrayList<>(1);
        videoList.clear();
        videoList.add(smallVideo);
        return videoList;
    }

    @Override
    public void notifyDataChanged() {
        HomeDataTable.notifyDataChanged(this);
    }

    @Override
    public void notifyLoadFinished() {
        HomeDataTable.notifyLoadFinished(this);
    }

    @Override
    public void appendData(List list) {
        HomeDataTable.appendData(this, list);
    }

    @Override
    public void requestData(boolean bClear, AlbumCompilePresenter albumCompilePresenter) {
    }

    @Override
    public int getCurrentIndex() {
        return KRoomVideoLocalTable.getCurrentIndex(this);
    }

    @Override
    public void resetPage() {
        KRoomVideoLocalTable.resetPage(this);
    }

    @Override
    public int getCurrentPage() {
        return KRoomVideoLocalTable.getCurrentPage(this);
    }

    @Override
    public long getCurrentVideoId() {
        return KRoomVideoLocalTable.getCurrentVideoId(this);
    }

    @Override
    public void notifyLoadFailed() {
        HomeDataTable.notifyLoadFailed(this);
    }

    @Override
    public int getEnterIndex() {
        // This page always enters at the first item.
        return 0;
    }

    @Override
    public String pageName() {
        return "svtemplatesaggregate";
    }

    @Override
    public void notifyItemChanged(int i) {
        HomeDataTable.notifyItemChanged(this, i);
    }

    @Override
    public void setCurrentPage(int i) {
        KRoomVideoLocalTable.setCurrentPage(this, i);
    }

    @Override
    public List getDataList() {
        return KRoomVideoLocalTable.getDataList(this);
    }

    @Override
    public void initData() {
        super.initData();

        // The template may be null here. In that case the header text and cover are left unset,
        // while the view count still shows 0 and the cover still gets its click listener.
        template = videoInfo.getSmartVideoTemplate();
        if(template != null) {
            coverDrawee.setImageURI(template.getCover());
            titleText.setText(template.getTemplateName());
            contentText.setText(template.getRecommend());
        }
        viewsText.setText(String.valueOf(0));
        coverDrawee.setOnClickListener(view -> onCoverClick(view));
        if(null != template && null != template.getTemplateName()) {
            titleView.setTitle(template.getTemplateName());
        }
    }

    @Override
    public void initView() {
        super.initView();

        coverDrawee = (BaseSimpleDrawee) findViewById(R.id.bsd_make_same_template);
        titleText = (EllipsizeTextView) findViewById(R.id.tv_makesame_title);
        contentText = (EllipsizeTextView) findViewById(R.id.tv_makesame_content);
        viewsText = (TextView) findViewById(R.id.tv_makesame_views);
        headLayout = (ConstraintLayout) findViewById(R.id.cl_makesame_head);
    }

    @Override
    protected SongListPresenter createPresenter() {
        // This reads the template id straight from videoInfo, so it needs the video to carry a
        // non-null template.
        return oa0.PlayControlCallback.create(this, videoInfo.getSmartVideoTemplate().getTemplateID());
    }

    @Override
    public void setHeadVideo(SmallVideoInfo smallVideoInfo) {
        coverDrawee.setImageURI(smallVideoInfo.getCover());
        // Besides showing the cover, this stores the video that cover clicks check and that
        // getVideoList returns.
        smallVideo = smallVideoInfo;
    }

    @Override
    public String getEmptyTitle() {
        return ResourceUtil.getString(R.string.svideo_mts_template_empty_title);
    }

    @Override
    public void showEmptyState()
    {
        super.showEmptyState();
        // The empty state also shows a network-failure toast.
        ToastUtil2.show(ResourceUtil.getString(R.string.http_network_failure));
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.iv_back){
            finish();
        }
        else if (id == R.id.iv_svido_makesame_action){
            // The action button ignores taps within 2000ms of the previous one, while the cover
            // uses the default isFastClick check.
            if (DensityUtil.isFastClickWithin(view, 2000L)) {
                return;
            }
            onMakeSameClick();
        }
    }

    @Override
    public void setTemplate(SmartVideoTemplate template) {
        // This replaces the template used by the validity checks, the make-same flow and the click
        // report.
        this.template = template;
    }

    @Override
    protected void onScrollIdle() {
    }

    @Override
    public SVideoLastPageListTypeEnum getLastPageListType() {
        return SVideoLastPageListTypeEnum.FRONT_END_NORMAL;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared single-item list is emptied and dropped when the activity is destroyed.
        if(videoList != null) {
            videoList.clear();
            videoList = null;
        }
    }


}
