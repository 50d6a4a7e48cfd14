package abtest;

import android.view.View;

/**
 * The A/B test switch of a view that shows a test picture. The tree names no test tag for it
 * (ABTestConf keeps only the server's tag list), so the test is off and the view keeps its own
 * size and picture.
 */
public class AnonymousRelationshipTable {

    private final View view;

    public AnonymousRelationshipTable(View view) {
        this.view = view;
    }

    public boolean isTestEnabled() {
        return false;
    }
}
