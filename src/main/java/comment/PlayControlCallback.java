package comment;

import com.vv51.mvbox.repository.entities.http.VpFirstLevelCommentBean;

/** What a V-pian comment's reply rows hand back to their page: expand or collapse, delete, reply, a writer's name tapped. */
public interface PlayControlCallback {

    /** expandState: 1 the three shown, 2 more to load, 3 all loaded (collapse), as SubCommentLayout sets it. */
    void onExpandReplies(int expandState, VpFirstLevelCommentBean comment);

    void onDeleteComment(VpFirstLevelCommentBean comment);

    void onReplyComment(VpFirstLevelCommentBean comment);

    void onUserClicked(long userId);
}
