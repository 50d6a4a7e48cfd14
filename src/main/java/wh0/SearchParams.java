package wh0;

/** The extra parameters a search sheet is opened with; the find page opens it with none. */
public class SearchParams {

    public static SearchParams create() {
        return new SearchParams();
    }
}
