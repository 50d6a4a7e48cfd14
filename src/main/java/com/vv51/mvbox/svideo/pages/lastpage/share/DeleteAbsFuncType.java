/*
 * Provides a share-panel action that deletes a small video after a confirmation dialog and reports
 * statistics for the click and for the dialog choice. onFuncClick opens the dialog through
 * showDeleteConfirm, whose DeleteDialogListener sends the delete request through httpApi, and
 * DeleteResultSubscriber hands the response to the subclass's onDeleteResult and to the optional
 * listener. The DeleteType given at construction picks the page and source tags put on every
 * statistic.
 */
package com.vv51.mvbox.svideo.pages.lastpage.share;

import android.content.Context;
import android.view.Gravity;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;
import stat.DeleteClickStat;
import stat.DeleteDialogStat;
import statreport.StatReporter;

public abstract class DeleteAbsFuncType extends sharefunc.AbsFuncType {
    final Logger log = Logger.forClass(getClass());
    private final BaseFragmentActivity activity;
    private NormalDialogFragment dialog = null;

    private DeleteType deleteType;
    /**
     * Resolved once per instance from the application's service factory; DeleteDialogListener uses
     * it to issue the delete request.
     */
    final DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
            .getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);

    public enum DeleteType {

        /**
         * 空间删除
         */
        SPACE,

        /**
         * 作品大页删除
         */
        LAST_PAGE,
    }

    public DeleteAbsFuncType(Context context, EventListener eventListener, DeleteType deleteType) {
        super(context, eventListener);
        // The context must be a BaseFragmentActivity, otherwise this cast throws
        // ClassCastException; its fragment manager hosts the dialog.
        this.activity = (BaseFragmentActivity) context;
        this.deleteType = deleteType;
    }

    private String getFromTag() {
        // SPACE yields "tbmore" and LAST_PAGE yields "share"; getPageTag maps the same way to
        // "personalzone" and "smartvideodetail".
        return deleteType == DeleteType.SPACE ? "tbmore" : "share";
    }

    private String getPageTag() {
        return deleteType == DeleteType.SPACE ? "personalzone" : "smartvideodetail";
    }

    private void reportDeleteClick(SmallVideoInfo smallVideoInfo) {
        DeleteClickStat stat = StatReporter.deleteClick()
                .setUserId(smallVideoInfo.getUserId())
                .setVideoId(String.valueOf(smallVideoInfo.getSmartVideoId()));
        stat.setPage(deleteType == DeleteType.SPACE ? "personalzone" : "smartvideodetail");
        stat.setFrom(deleteType == DeleteType.SPACE ? "tbmore" : "share");
        // Source type and id from the inherited feedPage are added only for the list-page delete.
        if (deleteType == DeleteType.LAST_PAGE) {
            stat.setSourceType(feedPage.getSourceType());
            stat.setSourceId(feedPage.getSourceId());
        }
        stat.submit();
    }


    final DeleteDialogStat createDeleteReport(SmallVideoInfo smallVideoInfo) {
        DeleteDialogStat stat = StatReporter.deleteConfirm()
                .setUserId(smallVideoInfo.getUserId())
                .setVideoId(String.valueOf(smallVideoInfo.getSmartVideoId()));
        // feedPage is checked for null here, so the dialog statistics go out without source fields
        // when it is absent.
        if (feedPage != null) {
            stat.setSourceType(feedPage.getSourceType());
            stat.setSourceId(feedPage.getSourceId());
        }
        stat.setPage(getPageTag()).setFrom(getFromTag());
        return stat;
    }

    /**
     * 关闭弹窗
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }


    public void showDeleteConfirm(int position, SmallVideoInfo smallVideoInfo, DeleteCallbacks.ChorusDataListener listener) {
        // A fast repeat tap or no network connection aborts before anything happens, including the
        // click statistic.
        if (DensityUtil.isFastDoubleClick() || NetworkUtils.isNoConnection()) {
            return;
        }

        reportDeleteClick(smallVideoInfo);

        // Any dialog still shown under the same tag is dismissed, and executePendingTransactions
        // runs that removal at once so the new dialog is not added beside the old one.
        dialog = (NormalDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SVideoDetailShareDeleteDialog");
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }

        dialog = NormalDialogFragment.newInstance(ResourceUtil.getString(R.string.hint), ResourceUtil.getString(R.string.svideo_del_dialog_title), 3)
                .setTextGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // The listener captures this instance, the video and the optional result listener, so the
        // confirm button deletes exactly the video passed in here.
        dialog.setOnButtonClickListener(new DeleteDialogListener(this, smallVideoInfo, listener));
        dialog.show(activity.getSupportFragmentManager(), "SVideoDetailShareDeleteDialog");
    }

    @Override
    public void onFuncClick(int position, SmallVideoInfo smallVideoInfo) {
        // No extra result listener is passed, so only onDeleteResult sees the server response.
        showDeleteConfirm(position, smallVideoInfo, null);
    }

    protected abstract void onDeleteResult(Rsp rsp, SmallVideoInfo smallVideoInfo);
}
