package rankpage;

import androidx.fragment.app.Fragment;

/**
 * A tab of a rank detail screen (the works sung or recited to one song or text). The screen
 * loads the first tab at once (loadData) and each other tab when it is first selected (initData).
 */
public abstract class RankPage extends Fragment {

    private boolean loaded;
    private Object presenter;

    /** The screen's presenter (a song's or a text's). */
    public void setPresenter(Object presenter) {
        this.presenter = presenter;
    }

    /** Loads the tab's list (again). */
    public void loadData() {
        loaded = true;
        onLoadData();
    }

    /** The tab was selected: it is loaded the first time only. */
    public void initData() {
        if (!loaded) {
            loadData();
        }
    }

    protected abstract void onLoadData();
}
