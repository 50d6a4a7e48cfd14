/*
 * Checks that the shared helper keeps its playing flag per album id.
 */
package albumhelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An album started from its page is playing for that album's page only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlbumPlayStateHelperTest {

    @Test
    public void anotherAlbumIsNotPlaying() {
        AlbumPlayStateHelper helper = AlbumPlayStateHelper.getInstance();
        // The helper is a singleton whose state outlives this test, so both clear calls below undo
        // what is set here.
        helper.setAlbumPlaying(true, 1L);

        // toBlocking().first() waits for the first emitted value.
        assertFalse(helper.checkAlbumPlaying(2L).toBlocking().first());
        // Clearing a different album's id must leave album 1 playing.
        helper.clear(2L);
        assertTrue(helper.checkAlbumPlaying(1L).toBlocking().first());
        helper.clear(1L);
    }
}
