package vpcomment;

/** The article bottom bar's presenter: likes, and the comment list. */
public interface CommentPresenter {
    void setArticleInfo(ArticleInfo2 info);

    void like();

    void cancelLike();

    void openCommentList();
}
