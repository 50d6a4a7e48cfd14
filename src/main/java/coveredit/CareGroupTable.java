package coveredit;

import com.vv51.mvbox.svideo.pages.editor.fragments.EditorFragment;

/** The cover editing page's callback that its video window and editor panels are given. */
public class CareGroupTable {

    private final AnonymousRelationshipTable host;

    public CareGroupTable(AnonymousRelationshipTable host) {
        this.host = host;
    }

    public void seekTo(int position) {
        host.seekTo(position);
    }

    public void showEditorFragment(Class<? extends EditorFragment> cls) {
        host.showEditorFragment(cls);
    }

    public void onCancel() {
        host.onCancel2();
    }

    public void setEditorEnabled(boolean enabled) {
        host.setEditorEnabled(enabled);
    }
}
