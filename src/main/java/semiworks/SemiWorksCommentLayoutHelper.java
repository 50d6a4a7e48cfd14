package semiworks;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.vv51.mvbox.player.discoverplayer.comment.view.WorkCommentLayout;

/**
 * Keeps the semi work player's comment list in view: after a reply is written, the list goes
 * back to the comment replied to.
 */
public class SemiWorksCommentLayoutHelper {

    private WorkCommentLayout commentLayout;
    private ViewGroup contentContainer;
    private ImageView headView;

    public void bindLayout(WorkCommentLayout commentLayout) {
        this.commentLayout = commentLayout;
    }

    public void bindContentContainer(ViewGroup contentContainer) {
        this.contentContainer = contentContainer;
    }

    public void bindHeadView(ImageView headView) {
        this.headView = headView;
    }

    /** isReply: the input was for a reply; position: the row replied to (negative once sent). */
    public void onLayoutChanged(boolean isReply, int position, int offset) {
        if (commentLayout != null && isReply && position > 0) {
            commentLayout.scrollToPosition(position);
        }
    }
}
