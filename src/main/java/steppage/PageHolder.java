package steppage;

import android.view.View;

import stepflow.ChorusView;

/** A step's page: its view and, when it has one, its presenter. */
public class PageHolder {
    private View view;
    private ChorusView presenter;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public ChorusView getPresenter() {
        return presenter;
    }

    public void setPresenter(ChorusView presenter) {
        this.presenter = presenter;
    }
}
