package ui;

import androidx.fragment.app.Fragment;

/** The menu's free-traffic row (kind 1): more traffic comes with a subscription, so it opens the subscription preview. */
public final class SubscribeListener extends SubscribePresenter {

    public SubscribeListener(Fragment fragment, int kind) {
        super(fragment, kind);
    }
}
