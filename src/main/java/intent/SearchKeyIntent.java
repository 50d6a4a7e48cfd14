package intent;

import ba.UiIntent;

/** Search the keyword: from the first page (refresh) or the next one. */
public class SearchKeyIntent implements UiIntent {

    private final boolean refresh;
    private final String keyword;

    public SearchKeyIntent(boolean refresh, String keyword) {
        this.refresh = refresh;
        this.keyword = keyword;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public String getKeyword() {
        return keyword;
    }
}
