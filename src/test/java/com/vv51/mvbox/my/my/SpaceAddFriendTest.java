/*
 * Opens the signed-in user's own space, taps its add-friend icon and builds the activity that tap
 * started. It then checks that some view in that activity's window shows the search_friend string.
 */
package com.vv51.mvbox.my.my;

import static org.junit.Assert.assertTrue;

import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.society.searchfriend.SearchFriendInputActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The add-friend icon of the user's own space opens the friend search. */
@RunWith(RobolectricTestRunner.class)
public class SpaceAddFriendTest {

    @Test
    public void addFriendOpensTheFriendSearch() {
        NewMyActivityTest.openMySpace().findViewById(R.id.iv_space_head_addfriend).performClick();
        SearchFriendInputActivity search = TestPages.open(SearchFriendInputActivity.class, TestPages.nextStarted());

        assertTrue(NewMyActivityTest.shows(search.getWindow().getDecorView(), search.getString(R.string.search_friend)));
    }
}
