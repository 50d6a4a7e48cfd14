/*
 * Drives the small-video album edit page from launch to leave. A bare Activity calls the album
 * compile starter, and the intent that starter records is used to build the real page. The test
 * then walks the page through three steps in order: it shows the album, it takes a category picked
 * on another page, and it asks for confirmation on leaving. Each step reads state left by the one
 * before, so the sections cannot be reordered.
 */
package com.vv51.mvbox.productionalbum.create.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.R;
import com.vv51.mvbox.productionalbum.tag.SmallVideoSelectCategoryActivity;
import com.vv51.mvbox.repository.entities.AlbumTagsBean;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.repository.entities.http.Classify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import session.UserSession;
import v30.NewProductionAlbumCompileActivity;

/**
 * A small-video album's edit page, opened as the album detail page opens it: it shows the album,
 * a category picked on the category page replaces the album's, and leaving with the change asks
 * whether to save it.
 */
@RunWith(RobolectricTestRunner.class)
public class SVideoCompilationCompileActivityTest {

    @Test
    public void editPageShowsTheAlbumAndTakesAPickedCategory() {
        // The session is given a user with default fields before any page is built.
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        reply.setData(new UserInfo());
        UserSession.INSTANCE.saveUserInfo(reply);

        // The album has a name, a category with id 2 and text Travel, and one tag. Each shows up
        // below: the name in the name box, the category text, and the tag count "1" from the
        // one-element list.
        WorkCollectionListBean album = new WorkCollectionListBean();
        album.setCollectionId(7L);
        album.setType(3);
        album.setName("Trips");
        Classify travel = new Classify();
        travel.setId(2);
        travel.setTag("Travel");
        album.setClassify(travel);
        List<AlbumTagsBean> tags = new ArrayList<>();
        AlbumTagsBean sea = new AlbumTagsBean();
        sea.setTag("sea");
        tags.add(sea);
        album.setTags(tags);

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        NewProductionAlbumCompileActivity.start(detail, album, 6, 5);
        // The caller's shadow records the started intent, and that intent builds the page, so the
        // page reads exactly the extras the starter wrote.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        SVideoCompilationCompileActivity page = Robolectric.buildActivity(SVideoCompilationCompileActivity.class, intent)
                .setup().get();
        assertEquals("Trips", ((EditText) page.findViewById(R.id.album_name_edit)).getText().toString());
        TextView category = page.findViewById(R.id.tv_compilation_classify);
        assertEquals("Travel", category.getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_compilation_tag_num)).getText().toString());

        // Tapping the category row must start the category page for a result, passing the current
        // category text in select_category_text.
        page.findViewById(R.id.cl_classify).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(SmallVideoSelectCategoryActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("Travel", pick.getStringExtra("select_category_text"));
        // receiveResult hands the pick to the page as an OK result. Both the label and
        // getCategoryId must then switch from Travel and 2 to Food and 5.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("select_category_text", "Food").putExtra("select_category_id", 5));
        assertEquals("Food", category.getText().toString());
        assertEquals(5, page.getCategoryId());

        // After the change, back should show the check dialog. Idling the main looper lets the
        // fragment transaction commit, so findFragmentByTag can see the dialog.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("checkDialog"));
    }
}
