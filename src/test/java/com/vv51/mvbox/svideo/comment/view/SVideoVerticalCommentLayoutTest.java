/*
 * Builds a parent comment with three replies, binds it into a new comment layout, and checks the
 * layout's children and their bottom margins.
 */
package com.vv51.mvbox.svideo.comment.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;

import com.vv51.mvbox.repository.entities.SVideoCommentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import display.DensityUtils;

/** Reply rows bound into the layout each keep their own bottom margin. */
@RunWith(RobolectricTestRunner.class)
public class SVideoVerticalCommentLayoutTest {

    /**
     * A minimal reply: an id, text made from that id, and an empty user info object.
     */
    private static SVideoCommentBean comment(long id) {
        SVideoCommentBean bean = new SVideoCommentBean();
        bean.setCommentID(id);
        bean.setContent("reply " + id);
        bean.setUserInfo(new SVideoCommentBean.UserInfoBean());
        return bean;
    }

    @Test
    public void replyRowsKeepTheirOwnSpacing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout is built straight from an activity context, with no parent view.
        SVideoVerticalCommentLayout layout = new SVideoVerticalCommentLayout(activity);
        List<SVideoCommentBean> replies = new ArrayList<>();
        for (long id = 1; id <= 3; id++) {
            replies.add(comment(id));
        }
        SVideoCommentBean parent = comment(100);
        parent.setChild(replies);
        // The comment count matches the three replies attached.
        parent.setCommentCount(3);

        layout.bindComments(parent, 0, null);

        // One child view per reply.
        assertEquals(3, layout.getChildCount());
        // The expected margin is 3 dp converted to pixels for the test device's density.
        int spacing = DensityUtils.dpToPxSize(activity, 3);
        // the middle row is spaced from the next; the last row is not
        assertEquals(spacing, ((LinearLayout.LayoutParams) layout.getChildAt(1).getLayoutParams()).bottomMargin);
        assertEquals(0, ((LinearLayout.LayoutParams) layout.getChildAt(2).getLayoutParams()).bottomMargin);
    }
}
