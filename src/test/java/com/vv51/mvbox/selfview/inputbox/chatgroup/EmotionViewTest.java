/*
 * Builds an InputView on the main screen, attaches an EmotionView to it and idles three seconds.
 * It checks the collected page and its list, then taps the manage text and opens the screen that
 * tap started.
 */
package com.vv51.mvbox.selfview.inputbox.chatgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.society.groupchat.emoji.CollectEmojiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The group input's collected emojis page: it shows the collection after its add cell, and its
 * manage text opens the collection screen ready to manage.
 */
@RunWith(RobolectricTestRunner.class)
public class EmotionViewTest {

    @Test
    public void collectedPageOpensTheCollectionToManage() {
        MainActivity main = TestPages.openMain();
        InputView input = new InputView(main);
        new EmotionView(input, main, true);
        TestPages.idle(3);

        assertEquals(View.VISIBLE, input.findViewById(R.id.rl_my_chat_collect_emoji).getVisibility());
        RecyclerView list = input.findViewById(R.id.emoji_rv);
        // A count of 1 is the add cell alone, so no collected emoji are listed.
        assertEquals(1, list.getAdapter().getItemCount());

        input.findViewById(R.id.emoji_collect_tv).performClick();
        Intent intent = TestPages.nextStarted();
        assertEquals(CollectEmojiActivity.class.getName(), intent.getComponent().getClassName());
        // Defaults to false, so the check fails whether the flag is missing or false.
        assertTrue(intent.getBooleanExtra("isManagement", false));
        CollectEmojiActivity screen = TestPages.open(CollectEmojiActivity.class, intent);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_bottom_emoji).getVisibility());
    }
}
