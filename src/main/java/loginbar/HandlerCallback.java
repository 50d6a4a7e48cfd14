package loginbar;

import android.view.View;
import android.view.ViewGroup;

/** The view that holds the home login bar (cl_home_login). */
public class HandlerCallback {

    private final ViewGroup view;

    public HandlerCallback(ViewGroup view) {
        this.view = view;
    }

    public ViewGroup getView() {
        return view;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
