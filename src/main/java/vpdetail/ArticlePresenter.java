/*
 * Declares the requests the article page makes of its presenter, from loading and editing an
 * article to following its author and letting go on release.
 */
package vpdetail;

import android.content.Intent;

import com.vv51.mvbox.vpian.bean.ArticleBgmInfo;
import com.vv51.mvbox.vpian.master.VPMainEditMaster;

import comment.DynamicCommentArgs;

/** The requests of the article page (NewVPWebViewActivity); results go back to its VpDetailView. */
public interface ArticlePresenter {

    /**
     * Takes the article id as a string, while the other requests take it as a long.
     */
    void requestArticleDetail(String articleIdStr);

    void requestOutline(long articleId);

    void deleteArticle(long articleId);

    void sendComment(long articleId, int type, String target, String text, DynamicCommentArgs args, long activityId);

    VPMainEditMaster getEditMaster();

    void setBackgroundMusic(Intent data, ArticleBgmInfo bgmInfo);

    void changeTemplate(long articleId, long masterplateId, long composingId);

    void follow(String userId, String targetUserId);

    void release();
}
