/*
 * Follows an album from the square to its detail page and then to its edit page. LocalJsonServer
 * answers every request with one canned body. The square loads its tabs and list from that body,
 * and a tap on the first album starts the detail page. The detail page loads the album's info from
 * the same body, and a tap on its header opens the create page with the name filled in. Replies
 * come back off the main thread, so waitFor polls each condition between steps.
 */
package com.vv51.mvbox.productionalbum.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.productionalbum.create.activity.ProductionAlbumCreateActivity;
import com.vv51.mvbox.productionalbum.detail.widget.BaseAlbumHeaderView;
import com.vv51.mvbox.productionalbum.square.activity.ProductionAlbumSquareActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import session.UserSession;

/** An album tapped in the album square opens its detail page, which shows the album from the server. */
@RunWith(RobolectricTestRunner.class)
public class NewProductionAlbumDetailActivityTest {

    /**
     * One body serves every request, so it holds three parts: workTypes for the square's tabs,
     * workCollectionList for its rows, and workCollectionInfo for the detail page. collectionId 9
     * ties the row to the collection_id extra checked on the detail intent.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            + "\"workTypes\":[{\"id\":3,\"name\":\"Hot\"}],"
            + "\"workCollectionList\":[{\"collectionId\":9,\"name\":\"Summer songs\",\"type\":1,\"zpCount\":2}],"
            + "\"workCollectionInfo\":{\"collectionId\":9,\"name\":\"Summer songs\",\"type\":1,\"status\":1,\"canLook\":1,\"zpCount\":2}}");

    @Test
    public void squareAlbumOpensItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application's services are created synchronously, before any page that sends
        // requests is built.
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        InsBaseData<UserInfo> login = new InsBaseData<>();
        login.setData(new UserInfo());
        UserSession.INSTANCE.saveUserInfo(login);
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        ProductionAlbumSquareActivity.start(from, 1);
        ProductionAlbumSquareActivity square = Robolectric.buildActivity(ProductionAlbumSquareActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ViewPager pager = square.findViewById(R.id.album_square_viewpager);
        // The wait ends only when the pager has an adapter with pages and a child view, and that
        // child's list holds the served album.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0 && pager.getChildCount() > 0
                && ((RecyclerView) pager.getChildAt(0)).getAdapter().getItemCount() > 0);
        RecyclerView albums = (RecyclerView) pager.getChildAt(0);
        albums.measure(0, 0);
        // Layout binds the rows so getChildAt(0) returns the first album's view.
        albums.layout(0, 0, 1080, 1920);

        // The detail start is looked for on the application's shadow, and it is polled because it
        // may come after the click returns.
        albums.getChildAt(0).performClick();
        // The one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(NewProductionAlbumDetailActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(9L, started[0].getLongExtra("collection_id", 0));

        NewProductionAlbumDetailActivity detail = Robolectric.buildActivity(NewProductionAlbumDetailActivity.class, started[0])
                .setup().get();
        // The name view can exist before the reply arrives, so the wait also compares its text
        // with the served name.
        waitFor(() -> detail.findViewById(R.id.tv_album_name) != null
                && "Summer songs".contentEquals(((TextView) detail.findViewById(R.id.tv_album_name)).getText()));
        // Passing the query log as the message prints every request made if the view is missing.
        assertNotNull(server.queries().toString(), detail.findViewById(R.id.tv_album_name));
        assertEquals("Summer songs", ((TextView) detail.findViewById(R.id.tv_album_name)).getText().toString());

        // The owner taps the header: the edit page opens with the album's name in the name box.
        View header = detail.findViewById(R.id.tv_album_name);
        // Walks up from the name view to its enclosing header, whose click opens the edit page. If
        // no ancestor were a BaseAlbumHeaderView, the walk would reach a parent that is not a View
        // and the cast would throw.
        while (!(header instanceof BaseAlbumHeaderView)) {
            header = (View) header.getParent();
        }
        header.performClick();
        // The edit page is started for a result. Its intent builds ProductionAlbumCreateActivity,
        // which must show the album name from those extras.
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ProductionAlbumCreateActivity.class.getName(), edit.getComponent().getClassName());
        ProductionAlbumCreateActivity editPage = Robolectric.buildActivity(ProductionAlbumCreateActivity.class, edit)
                .setup().get();
        assertEquals("Summer songs", ((EditText) editPage.findViewById(R.id.album_name_edit)).getText().toString());
    }

    /**
     * Polls up to 100 times. Each round sleeps 50 ms of real time so background replies can land,
     * then advances the main looper 100 ms so posted callbacks run. After about five seconds it
     * returns without error, leaving the next assertion to report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
