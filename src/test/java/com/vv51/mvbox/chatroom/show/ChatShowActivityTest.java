package com.vv51.mvbox.chatroom.show;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kroomcore.KRoomFragment;

/**
 * The chat room screen opened as a starter would (nothing in the tree starts it): with the enter
 * token it shows the room fragment in its container; back goes to the room fragment, which closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatShowActivityTest {

    @Test
    public void showsTheRoomAndBackClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatShowActivity.class)
                .putExtra("key_enter_token", 42L);
        ChatShowActivity show = TestPages.open(ChatShowActivity.class, intent);

        Fragment room = show.getSupportFragmentManager().findFragmentById(R.id.fl_activity_container);
        assertTrue(room instanceof KRoomFragment);
        assertEquals(42L, room.getArguments().getLong("key_enter_token"));
        assertFalse(show.isFinishing());

        // the songs button tapped twice still opens one song panel; back closes it, not the screen
        show.findViewById(R.id.tv_kroom_songs).performClick();
        show.findViewById(R.id.tv_kroom_songs).performClick();
        ViewGroup panel = show.findViewById(R.id.fl_kroom_panel);
        assertEquals(1, panel.getChildCount());
        assertFalse(show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(0, panel.getChildCount());
        assertFalse(show.isFinishing());

        assertFalse(show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(show.isFinishing());
    }
}
