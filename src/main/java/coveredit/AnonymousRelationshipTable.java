package coveredit;

import com.vv51.mvbox.svideo.pages.editor.fragments.EditorFragment;

/** The cover editing page as its fragments see it (through `CareGroupTable`). */
public interface AnonymousRelationshipTable {

    /** Shows the cover frame at the position (milliseconds). */
    void seekTo(int position);

    /** Opens an editor panel of that class over the cover. */
    void showEditorFragment(Class<? extends EditorFragment> cls);

    /** A panel was left without a change: the cover window goes back to its own layout. */
    void onCancel2();

    void setEditorEnabled(boolean enabled);
}
