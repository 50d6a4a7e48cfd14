package ui;

import androidx.fragment.app.Fragment;

/** The menu's speed-limit action (kind 4): the prices are the subscription preview's, so it opens that. */
public final class PricesListener extends SubscribePresenter {

    public PricesListener(Fragment fragment, int kind) {
        super(fragment, kind);
    }
}
