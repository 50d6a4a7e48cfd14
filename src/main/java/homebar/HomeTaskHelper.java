package homebar;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.vvbase.SHandler;

/**
 * The task entry in the home title bar (cl_home_task). Which tasks a user has is not in the tree,
 * so the entry stays hidden: refreshing has nothing to show.
 */
public class HomeTaskHelper {

    private final ConstraintLayout taskRoot;
    private boolean darkMode;

    public HomeTaskHelper(ConstraintLayout taskRoot) {
        this.taskRoot = taskRoot;
    }

    public void init() {
        taskRoot.setVisibility(View.GONE);
    }

    public void refresh(SHandler handler) {
        taskRoot.setVisibility(View.GONE);
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public void release() {
        taskRoot.setVisibility(View.GONE);
    }
}
