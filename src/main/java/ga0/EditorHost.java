package ga0;

import android.content.Intent;

import com.vv51.mvbox.svideo.pages.editor.fragments.EditorPage;

/** The video editor screen as its fragments see it. */
public interface EditorHost {
    void setWindowOffset(int offset);

    void setEditorVisible(boolean visible);

    void showFragmentPage(Class<? extends EditorPage> fragmentClass);

    void onFragmentResult(int requestCode, int resultCode, Intent data);

    boolean interceptBackPress();

    void resetVideoWindow();
}
