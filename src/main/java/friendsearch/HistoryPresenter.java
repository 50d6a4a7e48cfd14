package friendsearch;

import com.vv51.mvbox.BaseFragmentActivity;

import viewaction.ChorusView;

/**
 * Hears the friend search results page's action codes: the head bar's back (2) closes the page,
 * back to the search input page, which shows the search history again when it resumes.
 */
public class HistoryPresenter implements ChorusView.ActionListener {

    /** The head bar's back (MvboxHeadViewAction). */
    public static final int ACTION_BACK = 2;

    private final BaseFragmentActivity activity;

    public HistoryPresenter(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(ChorusView view, int code) {
        if (code == ACTION_BACK && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
