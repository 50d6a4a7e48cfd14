package listener;

import com.vv51.mvbox.player.record.save.template.RecordSaveTemplateViewHolder;
import com.vv51.mvbox.player.record.save.template.downloader.impl.DownloadTemplateKey;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundData;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundResult;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateDynamicResult;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Hands a template cell's download result to its cell (held weakly: a cell dropped from the list
 * hears nothing).
 */
public class TemplateLoadListener {

    private final WeakReference<RecordSaveTemplateViewHolder> holder;

    public TemplateLoadListener(RecordSaveTemplateViewHolder holder) {
        this.holder = new WeakReference<>(holder);
    }

    /**
     * The download of key ended: the backgrounds and the dynamic part with their local files, the
     * backgrounds that failed, and whether the dynamic part (the effect) failed.
     */
    public void onLoaded(DownloadTemplateKey key, TemplateBackgroundResult backgroundResult,
                         List<TemplateBackgroundData> backgroundFailList,
                         TemplateDynamicResult dynamicResult, boolean effectDownloadError) {
        RecordSaveTemplateViewHolder cell = holder.get();
        if (cell != null) {
            RecordSaveTemplateViewHolder.onDownloaded(cell, key, backgroundResult, backgroundFailList,
                    dynamicResult, effectDownloadError);
        }
    }
}
