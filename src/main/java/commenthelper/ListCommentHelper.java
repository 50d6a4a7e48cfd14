package commenthelper;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.player.discoverplayer.comment.view.WorkCommentLayout;

/** The comment list's helper: while its panel is being scrolled (a state other than idle) the list's own fling stops. */
public class ListCommentHelper {

    private final RecyclerView recyclerView;

    public ListCommentHelper(WorkCommentLayout layout, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void onScrolled(int stateValue) {
        if (stateValue != RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.stopScroll();
        }
    }
}
