package ga0;

import androidx.fragment.app.Fragment;

import com.meicam.sdk.NvsTimeline;
import com.vv51.mvbox.svideo.core.SVideoCore;
import com.vv51.mvbox.svideo.core.WorkAreaContext;

import coveredit.CareGroupTable;

import kb0.InitializableFragment;
import ob0.FragmentHostHelper;
import project.EditProject;

/** A fragment of the video editor: it works on the editor's work area, engine, project and timeline. */
public abstract class BaseEditorFragment extends Fragment implements InitializableFragment {

    protected WorkAreaContext workAreaContext;
    protected SVideoCore svideoCore;
    protected EditProject editProject;
    protected NvsTimeline timeline;
    protected FragmentHostHelper fragmentHost;
    /** The cover editing page's callback, on that page. */
    protected CareGroupTable editCallback;

    @Override
    public void bindEditorContext(WorkAreaContext workAreaContext, SVideoCore svideoCore, EditProject editProject, NvsTimeline timeline) {
        this.workAreaContext = workAreaContext;
        this.svideoCore = svideoCore;
        this.editProject = editProject;
        this.timeline = timeline;
    }

    public void setFragmentHost(FragmentHostHelper fragmentHost) {
        this.fragmentHost = fragmentHost;
    }

    public void setEditCallback(CareGroupTable editCallback) {
        this.editCallback = editCallback;
    }
}
