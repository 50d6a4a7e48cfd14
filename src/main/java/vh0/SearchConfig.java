package vh0;

/** What a search sheet searches: the search entry id it was opened for. */
public class SearchConfig {

    private final int entryId;

    private SearchConfig(int entryId) {
        this.entryId = entryId;
    }

    public static SearchConfig create(int entryId) {
        return new SearchConfig(entryId);
    }

    public int getEntryId() {
        return entryId;
    }
}
