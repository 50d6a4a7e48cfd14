package vpcomment;

/** The article bottom bar as its presenter sees it. */
public interface CommentViewContract {
    void setPresenter(CommentPresenter presenter);

    void updateLikeState(boolean gaveLike);
}
