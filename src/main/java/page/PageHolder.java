package page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import panelcontrol.Panel;

/**
 * One page of a page that switches its pages in a fragment container: a view made by the page,
 * its panel (told when the page shows), and the view (by its id's name) that is moved down below
 * the status bar when the offset is on.
 */
public class PageHolder extends Fragment {

    private View view;
    private Panel panel;
    private String offsetViewId;
    private boolean offsetEnabled;

    public void setView(View view) {
        this.view = view;
    }

    public void setPanel(Panel panel) {
        this.panel = panel;
    }

    public void setOffsetViewId(String offsetViewId) {
        this.offsetViewId = offsetViewId;
    }

    public void setOffsetEnabled(boolean offsetEnabled) {
        this.offsetEnabled = offsetEnabled;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (offsetEnabled && offsetViewId != null) {
            int id = getResources().getIdentifier(offsetViewId, "id", requireContext().getPackageName());
            View offsetView = id == 0 ? null : view.findViewById(id);
            int statusBar = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (offsetView != null && statusBar != 0) {
                offsetView.setPadding(offsetView.getPaddingLeft(), getResources().getDimensionPixelSize(statusBar),
                        offsetView.getPaddingRight(), offsetView.getPaddingBottom());
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (panel != null) {
            panel.onShow();
        }
    }
}
