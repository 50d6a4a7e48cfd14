package a90;

import com.vv51.mvbox.repository.entities.http.LinkManSearchRsp;
import com.vv51.mvbox.repository.entities.http.MyGroupSearchRsp;

import java.util.List;

/** The social search page (SocialSearchActivity) as its presenter sees it. */
public interface SocialSearchView {

    void showLinkManResults(List<LinkManSearchRsp.LinkManSearchResult> results);

    void showGroupResults(List<MyGroupSearchRsp.MyGroupSearchResult> results);

    void onSearchError();

    void onNetworkError();
}
