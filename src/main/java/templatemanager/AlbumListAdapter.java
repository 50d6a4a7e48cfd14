package templatemanager;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.entities.TemplateClipsInfo;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.utils.media.MediaData;
import com.vv51.mvbox.vveffects.template.TemplateMaterialProcessor;
import com.vv51.mvbox.vveffects.template.TemplatePropSurfaceView;

import java.io.File;

import rx.Observable;
import schedulers.SchedulerProvider;

/**
 * The template adjust page's material work, kept across the page: the surface the template is
 * drawn on, the change of a clip's material and its copy into the work's clips.
 */
public class AlbumListAdapter {
    private static final AlbumListAdapter INSTANCE = new AlbumListAdapter();
    private TemplatePropSurfaceView propSurfaceView;
    private TemplateMaterialProcessor.ProcessListener processListener;

    /** Hears the result of a material change: 0 is success. */
    public interface ChangeCallback {
        void onResult(int errorCode);
    }

    public static AlbumListAdapter getInstance() {
        return INSTANCE;
    }

    public TemplatePropSurfaceView getPropSurfaceView() {
        if (propSurfaceView == null) {
            propSurfaceView = new TemplatePropSurfaceView(VVApplication.getApplicationLike());
            propSurfaceView.initRenderer(null, 720, 1280);
        }
        return propSurfaceView;
    }

    public void setProcessListener(TemplateMaterialProcessor.ProcessListener processListener) {
        this.processListener = processListener;
    }

    /**
     * The picked material goes into the clip as it is: cutting a figure out of it needs the
     * effects engine, which this build has only as a stand-in.
     */
    public void changeMaterial(MediaData mediaData, int templateType, int clipIndex, ChangeCallback callback) {
        callback.onResult(mediaData != null && mediaData.getPath() != null ? 0 : -1);
    }

    /** Copies the material into the work's clips folder and emits the copy's path. */
    public Observable<String> copyMaterialToClips(WorkAreaContext workArea, MediaData mediaData, TemplateClipsInfo clip, int clipIndex) {
        return Observable.fromCallable(() -> {
            File source = new File(mediaData.getPath());
            return workArea.getVideoFile(workArea.copyToWorkDirectory(source)).getAbsolutePath();
        }).subscribeOn(SchedulerProvider.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public void release() {
        if (propSurfaceView != null && propSurfaceView.getRender() != null) {
            propSurfaceView.getRender().release();
        }
        propSurfaceView = null;
        processListener = null;
    }
}
