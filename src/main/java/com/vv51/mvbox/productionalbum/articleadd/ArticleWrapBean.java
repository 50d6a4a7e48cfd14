/*
 * Wraps an ArticleListBean as an AlbumItem for the album-add screens, adding selection and
 * add/remove flags plus a list index. Status checks read numeric codes from the wrapped bean, and
 * isUnavailable combines them with whether the logged-in account wrote the article. The article
 * getters and checks all read articleInfo, so it must first be set by setArticleInfo or the Parcel
 * constructor. The bean is written to and read from a Parcel in a fixed field order.
 */
package com.vv51.mvbox.productionalbum.articleadd;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.http.ArticleListBean;

public class ArticleWrapBean implements Parcelable, AlbumItem {


    /**
     * List position, set only at construction.
     */
    private int index;
    private boolean selected = false;
    private boolean newAdd = false;
    private boolean added = false;
    private boolean newRemove = false; // 主动删除

    ArticleListBean articleInfo;

    /**
     * Auth status code 1 counts as passed and 0 as pending.
     */
    public boolean isAuthPassed() {
        return articleInfo.getAuthStatus() == 1;
    }


    public boolean isAuthPending() {
        return articleInfo.getAuthStatus() == 0;
    }


    public boolean isOriginal() {
        return articleInfo.getOriginal() == 1;
    }

    public boolean isBlacklisted() {
        return articleInfo.getBlacklistStatus() == 1;
    }


    public boolean isStateOk() {
        return articleInfo.getState() == 0;
    }

    /**
     * 高质量文章
     */
    public boolean isHighQuality() {
        return articleInfo.getQuality() == 1;
    }

    /**
     * Check status 2 counts as passed and 4 as rejected; other codes match neither.
     */
    public boolean isCheckPassed() {
        return articleInfo.getCheckstatus() == 2;
    }


    public boolean isCheckRejected() {
        return articleInfo.getCheckstatus() == 4;
    }


    /**
     * Compares the id of the account logged in through LoginManager with the article's user id.
     */
    public boolean isOwnArticle() {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        return loginManager.getLoginAccountId() == articleInfo.getUserId();
    }

    /**
     * 判断文章是否不可用
     */
    public boolean isUnavailable() {
        //状态
        boolean state = isStateOk();
        //审核
        boolean check = isCheckPassed() || isCheckRejected();
        //用户认证
        boolean authAuth = isAuthPending();
        //用户认证
        boolean authPassed = isAuthPassed();
        // State 0 marks the article unavailable for anyone. Check status 2 or 4, or auth status 0
        // or 1, does so only for an article another user wrote. Example: another user's article
        // with state 1, check status 3 and auth status 1 is unavailable through the auth rule,
        // while the same article of one's own is available.
        if ((check && !isOwnArticle()) || state || (authAuth && !isOwnArticle()) || (authPassed &&!isOwnArticle())) {
            return true;
        } else {
            return false;
        }
    }

    public ArticleWrapBean(int index) {
        this.index = index;
    }

    public void setArticleInfo(ArticleListBean articleInfo) {
        this.articleInfo = articleInfo;
    }

    /**
     * Turns the numeric article id into a string; ArticleAddActivity parses it back with
     * Long.parseLong.
     */
    public String getArticleId() {
        return articleInfo.getArticleId() + "";
    }

    public String getArticleIdExt() {
        return articleInfo.getArticleIdExt();
    }

    public String getArticleTitle() {
        return articleInfo.getArticleTitleTwo();
    }

    public int getAuthStatus() {
        return articleInfo.getAuthStatus();
    }

    @Override
    public String getSelectId() {
        return getArticleId();
    }

    public String getAuthor() {
        return articleInfo.getAuthor();
    }

    public String getCoverPic() {
        return articleInfo.getCoverPic();
    }

    @Override
    public boolean isAdded() {
        return added;
    }

    @Override
    public boolean isNewAdd() {
        return newAdd;
    }

    @Override
    public boolean isNewRemove() {
        return newRemove;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }


    public String getFormatTime() {
        return articleInfo.getFormatTime();
    }

    public long getReadCount() {
        return articleInfo.getReadCount();
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void setAdded(boolean added) {
        this.added = added;
    }

    @Override
    public void setIsNewRemove(boolean newRemove) {
        this.newRemove = newRemove;
    }

    @Override
    public void setNewAdd(boolean newAdd) {
        this.newAdd = newAdd;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly: index, the four flags as bytes,
     * then articleInfo.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newAdd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.added ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newRemove ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.articleInfo, flags);
    }

    protected ArticleWrapBean(Parcel in) {
        this.index = in.readInt();
        this.selected = in.readByte() != 0;
        this.newAdd = in.readByte() != 0;
        this.added = in.readByte() != 0;
        this.newRemove = in.readByte() != 0;
        this.articleInfo = (ArticleListBean) in.readParcelable(ArticleListBean.class.getClassLoader());
    }

    public static final Creator<ArticleWrapBean> CREATOR = new Creator<ArticleWrapBean>() {
        @Override
        public ArticleWrapBean createFromParcel(Parcel source) {
            return new ArticleWrapBean(source);
        }

        @Override
        public ArticleWrapBean[] newArray(int size) {
            return new ArticleWrapBean[size];
        }
    };
}
