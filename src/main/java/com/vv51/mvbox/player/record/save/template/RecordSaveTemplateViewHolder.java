/*
 * Binds one EditTemplateData to a template tile in the save-screen list. It shows the background
 * thumbnail and the stored alpha, shows a pause icon for a checked item that is not playing, and
 * starts downloading the template's background and effect for a checked item that is not
 * forbidden. On a metered flow connection the download waits for a confirmation first. Results
 * come back through onDownloaded. A result for an unchecked item or a different template key is
 * dropped, and failures are reported. On success the item takes copies of the downloaded results
 * and the owning RecordSaveTemplateAdapter is asked to show the template.
 */
package com.vv51.mvbox.player.record.save.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vv51.mvbox.R;
import com.vv51.mvbox.player.record.save.template.downloader.impl.DownloadTemplateKey;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundData;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundResult;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateDynamicResult;
import com.vv51.mvbox.selfview.RadiusViewOutlineProvider;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.ListUtils;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import db.BaseViewHolder;

import optional.NullableChain;

import java.util.List;

import listener.TemplateLoadListener;
import downloader.BeautyShapeItem;
import downloader.PlayControlCallbackHelper;

public class RecordSaveTemplateViewHolder extends BaseViewHolder<EditTemplateData> {

    private final BaseSimpleDrawee background;
    private final ImageView pauseIcon;
    private final ViewGroup rootView;
    /**
     * Download loader for this holder; its state decides whether reloadTemplateFileIfNeed retries,
     * and it is given a TemplateLoadListener bound to this holder.
     */
    private final BeautyShapeItem templateLoader;

    public RecordSaveTemplateViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.fl_root);
        background = itemView.findViewById(R.id.bsd_bg);
        pauseIcon = itemView.findViewById(R.id.iv_video_pause);

        // 圆角
        RadiusViewOutlineProvider provider = new RadiusViewOutlineProvider(ResourceUtil.getDimension(R.dimen.dp_8));
        findView(R.id.fl_temp_container).setClipToOutline(true);
        findView(R.id.fl_temp_container).setOutlineProvider(provider);

        // 动态下载的
        templateLoader = new BeautyShapeItem();
        templateLoader.setListener(new TemplateLoadListener(this));

        itemView.setOnClickListener(RecordSaveTemplateViewHolder.this::onItemClick);
    }

    public static void onDownloaded(RecordSaveTemplateViewHolder holder, DownloadTemplateKey key, TemplateBackgroundResult result,
                                    List list, TemplateDynamicResult result1, boolean z) {
        holder.onDownloadResult(key, result, list, result1, z);
    }

    private void onItemClick(View v) {
        performItemClick();
    }

    private static TemplateBackgroundData firstBackground(TemplateBackgroundResult data) {
        return ListUtils.getFirst(data.getTemplateBackgroundDataList());
    }

    /**
     * Walks from the item to the first entry of its background result and loads that entry's URL
     * into the background image.
     */
    private void bindBackground() {
        NullableChain.of(item)
                .map(EditTemplateData::getBackgroundResult)
                .map(RecordSaveTemplateViewHolder::firstBackground)
                .ifPresent(this::loadBackground);
    }

    private void setLoading(boolean b) {
        getShapeItem().setLoading(b);
    }

    private void loadBackground(TemplateBackgroundData data) {
        FrescoImageLoader.loadImage(background, data.getBackgroundUrl());
    }

    private boolean isForbidden() {
        return item.getDataType() == EditTemplateData.DataType.FORBID;
    }

    /**
     * A result is used only while the item is still checked and the key built from its current
     * results matches. A download that finishes after the tile was deselected or rebound is
     * ignored.
     */
    private void onDownloadResult(DownloadTemplateKey key, TemplateBackgroundResult backgroundBean, List backgroundFailList, TemplateDynamicResult dynamicBean, boolean effectDownloadError) {
        if (item == null || !item.isChecked()) {
            return;
        }

        if (!key.equals(DownloadTemplateKey.createDownloadTemplateKey(item.getBackgroundResult(), item.getDynamicResult()))) {
            return;
        }

        // Any effect error or non-empty background failure list ends the loading state and reports
        // the failure without changing the item.
        if (effectDownloadError || ListUtils.isNotEmpty(backgroundFailList)) {
            setLoading(false);
            showDownloadFailed(effectDownloadError, ListUtils.isNotEmpty(backgroundFailList));
            logger.errorFormat("down fail  backgroundFailList: %s, backgroundBean: %s, effectDownloadError: %s, dynamicBean: %s", backgroundFailList, backgroundBean, effectDownloadError, dynamicBean);
            return;
        }
        // Stores copies instead of the downloader's objects, then hands the updated item to the
        // adapter to show inside this tile's container.
        item.setBackgroundResult(backgroundBean.copyBackgroundListResult());
        item.setDynamicResult(dynamicBean.copyTemplateDynamicResult());

        getShapeItem().updateTemplateData(item);
        getShapeItem().showTemplate((ViewGroup) findView(R.id.fl_temp_container), item, key);
    }

    /**
     * Shows no toast on a flow connection. If both parts failed it uses the combined text; if only
     * the effect failed, the effect text; otherwise the background text. The chosen text is then
     * placed into the failure format string.
     */
    private void showDownloadFailed(boolean b, boolean backgroundFailed) {
        if (NetworkUtils.isFlowConnected()) {
            return;
        }
        String msg;

        if (b && backgroundFailed) {
            msg = ResourceUtil.getString(R.string.record_template_download_background_and_effect);
        } else if (b) {
            msg = ResourceUtil.getString(R.string.effect);
        } else {
            msg = ResourceUtil.getString(R.string.video_beauty_keying);
        }

        msg = ResourceUtil.formatString(R.string.record_template_download_fail_format, msg);
        ToastUtil2.show(msg);
    }

    /**
     * Assumes the adapter owning this holder is a RecordSaveTemplateAdapter; the cast fails for
     * any other adapter.
     */
    private RecordSaveTemplateAdapter getShapeItem() {
        return ((RecordSaveTemplateAdapter) adapter);
    }

    private void downloadTemplate() {
        PlayControlCallbackHelper.getInstance().download(
                item.getBackgroundResult(),
                item.getDynamicResult(),
                templateLoader
        );
    }

    /**
     * The confirm helper answers through onConfirmResult: confirming starts the download,
     * declining only clears the loading state.
     */
    private void confirmThenDownload() {
        DownloadConfirmHelper helper = new DownloadConfirmHelper();
        helper.setCallback(this::onConfirmResult);
        helper.start(item.getBackgroundResult(), item.getDynamicResult());
    }

    private void onConfirmResult(boolean confirmed) {
        if (confirmed) {
            downloadTemplate();
        } else {
            setLoading(false);
        }
    }

    /**
     * Forbidden or unchecked items never load. For other items the loading state is shown and the
     * download starts, behind a confirmation when on a flow connection.
     */
    private void refreshTemplate() {
        if (this.isForbidden()) {
            return;
        }
        if (!item.isChecked()) {
            return;
        }
        setLoading(true);
        boolean flowConnected = NetworkUtils.isFlowConnected();
        if (flowConnected) {
            confirmThenDownload();
        } else {
            downloadTemplate();
        }
    }

    /**
     * Shows the adapter position on the tile only in debug builds.
     */
    private void showPosition(int i) {
        if (Const.debugBuild) {
            TextView debug = (TextView) findView(R.id.tv_position_des_test);
            debug.setVisibility(View.VISIBLE);
            debug.setText(String.valueOf(i));
        }
    }

    /**
     * Reapplies alpha, retries the template and reloads the background without a full rebind.
     */
    public void onRefresh() {
        this.rootView.setAlpha(item.getAlpha());
        refreshTemplate();
        refreshBackground();
    }

    /**
     * Each bind of a checked item can start a download through refreshTemplate.
     */
    @Override
    public void bindData(EditTemplateData data, int position) {
        bindBackground();

        this.rootView.setAlpha(data.getAlpha());
        setPlaying(item.isPlaying());
        refreshTemplate();
        showPosition(position);
    }

    /**
     * Retries only when the loader has failed or is idle; a load in progress or a finished one is
     * left alone.
     */
    public void reloadTemplateFileIfNeed() {
        logger.infoFormat("reloadTemplateFileIfNeed state: %s", templateLoader.getState());
        if (templateLoader.isFailed() || templateLoader.isIdle()) {
            refreshTemplate();
        }
    }

    public void refreshBackground() {
        bindBackground();
    }

    /**
     * Also writes the flag into the item. The pause icon shows only for a checked item that is not
     * playing.
     */
    public void setPlaying(boolean playing) {
        if (pauseIcon != null) {
            this.item.setPlaying(playing);
            this.pauseIcon.setVisibility(playing || !item.isChecked() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Stores alpha in the item so the next bind or onRefresh restores it.
     */
    public void setAlpha(float alpha) {
        if (rootView != null) {
            item.setAlpha(alpha);
            rootView.setAlpha(alpha);
        }
    }
}
