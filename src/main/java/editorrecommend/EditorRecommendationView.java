package editorrecommend;

import com.vv51.mvbox.society.editor_recommendation.EditorRecommendationBean;

import java.util.List;

/** The find page's editors' recommendations, as its presenter drives them. */
public interface EditorRecommendationView {

    void setPresenter(EditorRecommendationPresenter presenter);

    /** A page of recommendations: replaces the list after a header refresh, else is added to it. */
    void showRecommendations(List<EditorRecommendationBean> recommendations, boolean headerRefresh);

    /** The page hands this on to the list's setCanNotFootRefresh: true when no further page is there. */
    void setFooterRefreshEnabled(boolean canFooterRefresh);

    void finishHeaderRefresh();

    void finishFooterRefresh();

    /** Nothing could be loaded: the empty view with its retry. */
    void showEmptyLoading();

    void hideLoading();
}
