/*
 * Looks up the service registered at "/home/router_service", asks it to open a post list from a
 * bare activity, and inspects the intent Robolectric recorded as started: it must target
 * FeedActivity, carry the very data service object, and carry the extras bundle with its title.
 */
package homerouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mirato.tg.home.feed.FeedActivity;
import com.mirato.tg.home.feed.data.FollowDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import router.RouterService;
import router.ServiceRouter;

/** The home router ("/home/router_service", as the feed and like pages ask for it) opens the feed page over the data service. */
@RunWith(RobolectricTestRunner.class)
public class HomeRouterServiceTest {

    @Test
    public void aPostListOpensTheFeedPageWithItsDataAndTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RouterService service = ServiceRouter.getService("/home/router_service");
        FollowDataService dataService = new FollowDataService();
        Bundle extras = new Bundle();
        extras.putString("title", "Posts");

        service.openPostList(activity, dataService, extras);

        // Returns null if nothing was started, in which case the next line fails with a
        // NullPointerException rather than an assertion.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedActivity.class.getName(), started.getComponent().getClassName());
        // assertSame needs the same instance back from the extra, not an equal copy.
        assertSame(dataService, started.getSerializableExtra("data_service"));
        assertEquals("Posts", started.getBundleExtra("bundle").getString("title"));
    }
}
