package articleheader;

/** An article channel header, as its presenter and data helper see it. */
public interface ArticleHeaderView {

    boolean isAdded();

    /** The header lists the special channels (channel type 1). */
    boolean isSpecialChannel();

    void setLoadingVisible(boolean visible);

    void setPresenter(ArticleHeaderPresenter presenter);
}
