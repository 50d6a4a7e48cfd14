package resinger;

import android.content.Context;

/**
 * The resing screen's presenter. It hands itself to the view at once. The requests for the
 * song's info, its rank and best voices are not in the tree, so the view keeps the song it was
 * opened with and the rank is not loaded.
 */
public class ResingerPresenterImpl implements ResingerPresenter {

    private final Context context;
    private final ResingerView view;

    public ResingerPresenterImpl(Context context, ResingerView view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void onExitConfirmed(String text) {
    }

    @Override
    public void shareRank(long rankId) {
    }

    @Override
    public void challenge(long rankId) {
    }

    @Override
    public void loadRankWithLocation(String latitude, String longitude) {
    }

    @Override
    public void loadRankWithoutLocation() {
    }
}
