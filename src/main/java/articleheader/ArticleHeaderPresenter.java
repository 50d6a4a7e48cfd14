package articleheader;

/** The presenter an article channel header may be given (the full header keeps none). */
public interface ArticleHeaderPresenter {
}
