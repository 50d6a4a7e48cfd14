package com.vv51.mvbox.player.record.save.template;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.R;
import com.vv51.mvbox.player.ksc.KscDocument;
import com.vv51.mvbox.player.record.save.NativeSongDao;
import com.vv51.mvbox.player.record.save.template.downloader.impl.DownloadTemplateKey;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundData;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateDynamicResult;
import com.vv51.mvbox.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import db.BaseRecyclerAdapter;

/**
 * The record save page's template list. A checked cell downloads its template; once it is on the
 * device the template becomes the one in use and shows in the cell through the list's one
 * {@link RecordSaveDisplayViewHelper} (its PAG file with the placeholders filled by the user's
 * pictures, else the template's background pictures, and the song's lyric over it).
 */
public class RecordSaveTemplateAdapter extends BaseRecyclerAdapter<EditTemplateData, RecordSaveTemplateViewHolder> {

    /** What the page hears of the list. */
    public interface Listener {
        void onLoadingChanged(boolean loading);

        void onTemplateReady(EditTemplateData data);
    }

    private final RecordSaveDisplayViewHelper displayHelper;
    private Listener listener;
    private boolean loading;
    private EditTemplateData currentTemplate;
    private DownloadTemplateKey shownKey;
    private String[] userPicPaths;

    public RecordSaveTemplateAdapter(Context context) {
        super(R.layout.item_record_save_template_p08);
        displayHelper = new RecordSaveDisplayViewHelper(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public RecordSaveDisplayViewHelper getDisplayHelper() {
        return displayHelper;
    }

    /** The pictures that fill the templates' image placeholders (null: the templates' own). */
    public void setUserPicPaths(@Nullable String[] picPaths) {
        userPicPaths = picPaths;
    }

    /** The song the templates' lyric shows. */
    public void setSongInfo(@Nullable KscDocument kscDocument, String song, String singer, String enterFrom) {
        displayHelper.setSongInfo(kscDocument, song, singer, enterFrom);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (listener != null) {
            listener.onLoadingChanged(loading);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /** The downloaded template is the one in use; its loading ends. */
    public void updateTemplateData(EditTemplateData data) {
        currentTemplate = data;
        setLoading(false);
        if (listener != null) {
            listener.onTemplateReady(data);
        }
    }

    @Nullable
    public EditTemplateData getCurrentTemplate() {
        return currentTemplate;
    }

    @Nullable
    public DownloadTemplateKey getShownKey() {
        return shownKey;
    }

    /** Shows the downloaded template in the container, playing when the template plays. */
    public void showTemplate(ViewGroup container, EditTemplateData data, DownloadTemplateKey key) {
        shownKey = key;
        displayHelper.clearTemplateInfo();
        displayHelper.attach(container);
        displayHelper.setRecordSaveBean(toDisplayBean(data));
        displayHelper.display();
        displayHelper.setPlaying(data.isPlaying());
    }

    /** The display of a downloaded template: its PAG file, its package description and the pictures. */
    NativeSongDao toDisplayBean(EditTemplateData data) {
        NativeSongDao bean = new NativeSongDao();
        TemplateDynamicResult dynamic = data.getDynamicResult();
        if (dynamic != null) {
            bean.setPagPath(dynamic.getPagLocalPath());
            if (!StringUtils.isEmpty(dynamic.getPagConfigJson())) {
                TempPackageBean packageBean = JSON.parseObject(dynamic.getPagConfigJson(), TempPackageBean.class);
                if (packageBean != null && dynamic.getFontList() != null && !dynamic.getFontList().isEmpty()) {
                    packageBean.setFontList(dynamic.getFontList());
                }
                bean.setTempPackageBean(packageBean);
            }
        }
        bean.setPicPaths(picPaths(data));
        return bean;
    }

    private String[] picPaths(EditTemplateData data) {
        if (userPicPaths != null && userPicPaths.length > 0) {
            return userPicPaths;
        }
        List<String> paths = new ArrayList<>();
        if (data.getBackgroundResult() != null && data.getBackgroundResult().getTemplateBackgroundDataList() != null) {
            for (TemplateBackgroundData background : data.getBackgroundResult().getTemplateBackgroundDataList()) {
                if (!StringUtils.isEmpty(background.getLocalPath())) {
                    paths.add(background.getLocalPath());
                }
            }
        }
        if (paths.isEmpty()) {
            paths.add(RecordSaveDisplayViewHelper.PagAssets.defaultPicPath());
        }
        return paths.toArray(new String[0]);
    }
}
