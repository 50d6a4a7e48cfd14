package association;

import com.vv51.mvbox.repository.entities.http.SearchAssossRsp;

/** The suggestions found for a keyword, as the server answered them. */
public class SearchResponse {

    private final SearchAssossRsp data;

    public SearchResponse(SearchAssossRsp data) {
        this.data = data;
    }

    public SearchAssossRsp getData() {
        return data;
    }
}
