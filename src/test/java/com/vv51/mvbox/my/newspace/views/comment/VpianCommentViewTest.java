/*
 * Builds a VpianCommentView on a bare activity and gives it one top-level comment with three
 * replies and a larger reply count. It then checks the rendered row and the expand control.
 * comment builds each bean. The callback records each expand state it receives, so the test can
 * check what a click on the bottom control reports.
 */
package com.vv51.mvbox.my.newspace.views.comment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.VpFirstLevelCommentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import comment.PlayControlCallback;

/** A V-pian article's comment list: a comment with its replies, and the replies' expand button calling back. */
@RunWith(RobolectricTestRunner.class)
public class VpianCommentViewTest {

    private static VpFirstLevelCommentBean comment(String name, String text) {
        VpFirstLevelCommentBean bean = new VpFirstLevelCommentBean();
        bean.setNickName(name);
        bean.setContent(text);
        // Each bean gets its own empty, mutable child list, so replies can be added through
        // getChild().addAll.
        bean.setChild(new ArrayList<>());
        return bean;
    }

    @Test
    public void showsACommentWithItsRepliesAndExpandsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VpianCommentView view = new VpianCommentView(activity);
        activity.setContentView(view);
        List<Integer> expanded = new ArrayList<>();
        view.setSubCommentOperationCallback(new PlayControlCallback() {
            public void onExpandReplies(int expandState, VpFirstLevelCommentBean comment) { expanded.add(expandState); }
            public void onDeleteComment(VpFirstLevelCommentBean comment) { }
            public void onReplyComment(VpFirstLevelCommentBean comment) { }
            public void onUserClicked(long userId) { }
        });
        VpFirstLevelCommentBean top = comment("Ann", "Nice");
        // A reply count of 5 with three replies loaded, plus hasMore, is the state in which the
        // test expects a bottom control below the replies.
        top.setCommentCount(5);
        top.setHasMore(true);
        top.getChild().addAll(Arrays.asList(comment("Bob", "a"), comment("Cid", "b"), comment("Dan", "c")));
        // The comments are passed in a new ArrayList, so the view receives a mutable list.
        view.onFirstPageLoaded(new ArrayList<>(Arrays.asList(top)));

        // Laid out at 1080 by 1920 so the first view holder exists.
        RecyclerView list = view.findViewById(R.id.rv_dynamic_detail_comment);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        CommentAdapter.Holder row = (CommentAdapter.Holder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Ann: Nice", row.content.getText().toString());
        // Four children: the three replies plus the bottom control that is clicked below.
        assertEquals(4, row.replies.getChildCount());
        assertEquals("Bob: a", ((TextView) row.replies.getChildAt(0).findViewById(R.id.tv_dynamic_vertical_comment_content)).getText().toString());
        row.replies.findViewById(R.id.tv_dynamic_detail_comment_bottom).performClick();
        // The callback must fire once, with expand state 1.
        assertEquals(Arrays.asList(1), expanded);
    }
}
