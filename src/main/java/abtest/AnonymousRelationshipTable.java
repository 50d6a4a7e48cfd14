package abtest;

import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.SmartVideoPlayLibrary;

/**
 * The A/B test switch of a view that shows a test picture. The tree names no test tag for it
 * (ABTestConf keeps only the server's tag list), so the test is off and the view keeps its own
 * size and picture.
 */
public class AnonymousRelationshipTable {

    /** The play library the shoot button shoots with (the video on screen's). */
    public interface PlayLibraryProvider {
        SmartVideoPlayLibrary getPlayLibrary();
    }

    private final View view;
    private BaseFragmentActivity activity;
    private PlayLibraryProvider playLibraryProvider;

    public AnonymousRelationshipTable(View view) {
        this.view = view;
    }

    public boolean isTestEnabled() {
        return false;
    }

    /** The page the view is on (the test's shoot action would start from it). */
    public void attach(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void setPlayLibraryProvider(PlayLibraryProvider provider) {
        this.playLibraryProvider = provider;
    }

    public PlayLibraryProvider getPlayLibraryProvider() {
        return playLibraryProvider;
    }
}
