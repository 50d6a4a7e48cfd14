package com.vv51.mvbox.musicbox.newsearch;

/**
 * One search as the result pages run it: the keyword, the page size, the search's tag, how it was
 * started (typed, history, suggestion), the operation and the source id; the search type and the
 * page it was started from go with it.
 */
public class SearchRequest {

    public final String keyword;
    public final int pageSize;
    public final String tag;
    public final String type;
    public final String op;
    public final int sid;
    private int searchType;
    private String fromPage;

    public SearchRequest(String keyword, int pageSize, String tag, String type, String op, int sid) {
        this.keyword = keyword;
        this.pageSize = pageSize;
        this.tag = tag;
        this.type = type;
        this.op = op;
        this.sid = sid;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }
}
