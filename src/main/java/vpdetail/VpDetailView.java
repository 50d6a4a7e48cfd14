/*
 * Declares the callbacks through which the presenter pushes loading state, loaded data and the
 * results of its requests back into the article page.
 */
package vpdetail;

import com.vv51.mvbox.repository.entities.http.VpTypeFaceRsp;
import com.vv51.mvbox.vpian.bean.ArticleOutline;

import java.util.List;

/** The article page as its ArticlePresenter sees it. */
public interface VpDetailView {

    void onLoadingChanged(boolean loading);

    void onVpMsgLoaded(ArticleOutline outline);

    void showNetErrorView();

    void setOutline(ArticleOutline outline);

    void onArticleDeleted(long articleId);

    void onCommentSubmitted(boolean replyMode, String reply);

    void onBgmChanged();

    void onTemplateChanged(long masterplateId, long composingId);

    void onFollowResult(boolean followResult);

    void onTypeFaceLoaded(List<VpTypeFaceRsp.VpTypeItemRsp> list, int totalPage);

    void onReloadRequested();

    /**
     * Lets the presenter read the page's current article id.
     */
    long getArticleId();

    void showArticleDeletedView();
}
