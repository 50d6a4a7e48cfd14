package homebar;

import android.os.Bundle;

import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;

import eventargs.FindChangeArgs;

/**
 * The home bar's way to a page of the find tab: a jump with arguments tells the find tab's pages
 * (EventId.eFeedPageFindChangeFragment) that the find page changes to the one asked for; without
 * arguments, back to its own page.
 */
public final class HomeNavigator {

    private HomeNavigator() {
    }

    public static void navigate(EventCenter eventCenter, Bundle bundle) {
        eventCenter.fireEvent(EventId.eFeedPageFindChangeFragment, new FindChangeArgs(bundle != null && !bundle.isEmpty()));
    }
}
