package socialrecommend;

/** The recommendation messages page's presenter. */
public interface RecommendPresenter {

    void start();

    void refresh();

    boolean hasUnread();

    void cleanUnread();
}
