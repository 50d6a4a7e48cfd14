package kb0;

import com.meicam.sdk.NvsTimeline;
import com.vv51.mvbox.svideo.core.SVideoCore;
import com.vv51.mvbox.svideo.core.WorkAreaContext;

import project.EditProject;

/** A page that is handed the editor's work area, engine, project and timeline before it shows. */
public interface InitializableFragment {
    void bindEditorContext(WorkAreaContext workAreaContext, SVideoCore svideoCore, EditProject editProject, NvsTimeline timeline);
}
