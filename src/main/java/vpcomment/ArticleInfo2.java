package vpcomment;

import com.vv51.mvbox.selfview.webview.BoxWebViewLayout;

/**
 * What the article page's bottom bar knows of the article: its id, author, the viewer's like state
 * (1 liked), its check (audit) state, whether the viewer owns it, its auth status, and the web view
 * whose page hears of like changes.
 */
public class ArticleInfo2 {
    private BoxWebViewLayout webView;
    private int likeState;
    private long articleId;
    private int checkStatus;
    private String nickName;
    private long userId;
    private boolean isOwner;
    private int authStatus;
    private int contributeState;

    public void setWebView(BoxWebViewLayout webView) {
        this.webView = webView;
    }

    public BoxWebViewLayout getBridge() {
        return webView;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public void setLiked(int likeState) {
        this.likeState = likeState;
    }

    public boolean isLiked() {
        return likeState == 1;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getAuditState() {
        return checkStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickname() {
        return nickName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setIsOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setContributeState(int contributeState) {
        this.contributeState = contributeState;
    }

    public int getContributeState() {
        return contributeState;
    }
}
