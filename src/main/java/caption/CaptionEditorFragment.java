package caption;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.vv51.mvbox.svideo.pages.editor.fragments.EditorFragment;

/**
 * The cover's caption panel over the video window: the caption's text box. A tap on the window
 * goes to the text box; back closes the panel and tells the page it was left.
 */
public class CaptionEditorFragment extends EditorFragment implements HandlerCallback {

    private EditText captionText;
    private boolean needResultFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        captionText = new EditText(inflater.getContext());
        root.addView(captionText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** Whether the page that opened the cover editor wants the cover as a file. */
    public void setNeedResultFile(boolean needResultFile) {
        this.needResultFile = needResultFile;
    }

    @Override
    public boolean onWindowTouch(MotionEvent event) {
        if (captionText == null || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        captionText.requestFocus();
        return true;
    }

    public void handleBackPressed() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (editCallback != null) {
            editCallback.onCancel();
        }
    }
}
