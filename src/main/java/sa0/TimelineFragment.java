package sa0;

import com.vv51.mvbox.svideo.pages.editor.fragments.EditorPage;

/** A function page that works along the timeline; the video window is bound to it while it shows. */
public abstract class TimelineFragment extends EditorPage {
}
