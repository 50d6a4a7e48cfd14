/*
 * Answers each request with an empty album list from a local JSON server. The test creates the
 * services, saves user 42 as logged in and opens that user's album list for a song. It waits for a
 * clickable view to appear in the list's frame, clicks it and checks that the create page is
 * started. It types a name, clicks create and waits until the page finishes. It then checks that
 * the page set RESULT_OK and that the server saw the name.
 */
package com.vv51.mvbox.productionalbum.create.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.productionalbum.list.ProductionAlbumListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import session.UserSession;

/**
 * A song's album list without albums offers to create one: the create page opens, and its create
 * button sends the named album to the server and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicAlbumCreateActivityTest {

    /**
     * With a count of 0 and an empty list, the album list has no albums to show, which brings up
     * its create entry.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"count\":0,\"workCollectionList\":[]}");

    @Test
    public void emptyAlbumListCreatesANamedAlbum() throws Exception {
        // The services are created synchronously, before any page is started.
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        InsBaseData<UserInfo> login = new InsBaseData<>();
        UserInfo user = new UserInfo();
        user.setUserId(42L);
        login.setData(user);
        // Saves user 42 as the logged-in user; the "42" passed to startMusic next matches this id.
        UserSession.INSTANCE.saveUserInfo(login);
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        ProductionAlbumListActivity.startMusic(from, "42", "globalsong", "77", "", "");
        ProductionAlbumListActivity list = Robolectric.buildActivity(ProductionAlbumListActivity.class,
                shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
        View[] create = new View[1];
        // The assignment inside the condition keeps the view it found in a one-element array, so
        // the click below can use it once the wait ends.
        waitFor(() -> (create[0] = clickable(list.findViewById(R.id.fl_preload_recycler))) != null);

        create[0].performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(MusicAlbumCreateActivity.class.getName(), started.getComponent().getClassName());
        MusicAlbumCreateActivity page = Robolectric.buildActivity(MusicAlbumCreateActivity.class, started).setup().get();
        ((EditText) page.findViewById(R.id.album_name_edit)).setText("Road trip");
        page.findViewById(R.id.album_title_create_btn).performClick();

        // waitFor does not fail on its own, so the assertion on the next line is what checks that
        // the page finished.
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Queries and bodies are searched together, so the check passes whether the name went in
        // the URL or in a request body; the message prints both when it fails.
        assertTrue(server.queries() + " " + server.bodies(), (server.queries() + " " + server.bodies()).contains("Road"));
    }

    /** The empty state's create entry: the clickable view the list's frame shows. */
    private static View clickable(View view) {
        // Searches depth first, parent before children, and returns the first visible view that
        // has a click listener. A view that is not VISIBLE returns null and its children are
        // skipped. For example, a frame without a listener that holds a hidden button and then a
        // visible clickable text returns the text.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Makes up to 100 passes, each sleeping 50 ms and then advancing the looper by 100 ms. When
     * the time runs out it returns without failing, so the caller's next step has to check the
     * outcome.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
