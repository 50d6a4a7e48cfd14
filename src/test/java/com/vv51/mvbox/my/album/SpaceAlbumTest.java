package com.vv51.mvbox.my.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.my.my.NewMyActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The album row of the user's own space opens the space's album, which shows the photos the server
 * lists, with no loading block over them.
 */
@RunWith(RobolectricTestRunner.class)
public class SpaceAlbumTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"spacephotos\":["
            + "{\"fileDomain\":\"http://127.0.0.1/\",\"fileURL\":\"a.jpg\",\"photoID\":1},"
            + "{\"fileDomain\":\"http://127.0.0.1/\",\"fileURL\":\"b.jpg\",\"photoID\":2}]}");

    @Test
    public void albumRowOpensTheSpacePhotos() {
        NewMyActivityTest.openMySpace().findViewById(R.id.rl_space_user_album).performClick();
        AlbumActivity album = TestPages.open(AlbumActivity.class, TestPages.nextStarted());
        RecyclerView grid = (RecyclerView) album.getSupportFragmentManager().findFragmentByTag("ALBUM").getView();
        NewMyActivityTest.waitFor(() -> grid.getAdapter().getItemCount() == 2);

        assertEquals(2, grid.getAdapter().getItemCount());
        TestPages.idle(1);
        assertTrue(grid.isShown());
        assertEquals(2, grid.getChildCount());
        assertFalse(album.findViewById(R.id.ll_mv_prepare_loading).isShown());
    }
}
