package editorrecommend;

/** Loads the find page's editors' recommendations. */
public interface EditorRecommendationPresenter {

    /** The first load. */
    void start();

    /** headerRefresh: from the start again; else the next page. */
    void requestData(boolean headerRefresh);
}
