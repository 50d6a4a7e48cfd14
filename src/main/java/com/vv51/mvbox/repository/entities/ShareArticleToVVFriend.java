/*
 * Carries an article to share: title, link, cover, author, id and a quality value, plus the title
 * split into two display parts when the title is set.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.util.StringUtils;

public class ShareArticleToVVFriend {
	
	private String title;
	private String url;
	private String cover;
	private String author;
	private String articleIdExt;
	private int quality;
    /**
     * Volatile and initially empty, so readers on other threads see the latest split and never get
     * null before a title arrives.
     */
    private volatile String articleTitle_one = "";
    private volatile String articleTitle_two = "";

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		// An empty or null title leaves both parts at their earlier values, while title itself is
		// still overwritten.
		if(!StringUtils.isEmpty(title)){
			articleTitle_one = StringUtils.firstTitlePart(title);
			articleTitle_two = StringUtils.secondTitlePart(title);
		}
		this.title = title;
	}
	
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getArticleIdExt() {
		return articleIdExt;
	}
	public void setArticleIdExt(String articleIdExt) {
		this.articleIdExt = articleIdExt;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getQuality() {
		return quality;
	}
	public void setQuality(int quality) {
		this.quality = quality;
	}

    public String getArticleTitleOne() {
        return articleTitle_one;
    }

    public String getArticleTitleTwo() {
        return articleTitle_two;
    }
}
