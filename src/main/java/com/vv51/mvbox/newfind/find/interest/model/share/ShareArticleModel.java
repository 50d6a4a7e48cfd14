package com.vv51.mvbox.newfind.find.interest.model.share;

/** An article as it is shared: its ids, title, author, covers, page and counts. */
public interface ShareArticleModel {

    long getArticleId();

    String getArticleIdExt();

    String getArticleTitle();

    String getAuthor();

    String getCoverPic();

    String getShareCoverPic();

    String getDocUrl();

    int getQuality();

    int getFavorite();

    long getUserId();
}
