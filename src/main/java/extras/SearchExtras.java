package extras;

/** The extras of the friend search results page (SearchFriendActivity.start104). */
public final class SearchExtras {

    private SearchExtras() {
    }

    public static final class Keys {

        /** The logged-in user who searches. */
        public static final String ACCOUNT_ID = "search_account_id";
        /** The words searched for. */
        public static final String KEYWORD = "search_keyword";
        /** The kind of search (3 from the search input page). */
        public static final String TYPE = "search_type";
        /** Whether back returns to the page the search came from. */
        public static final String FLAG = "search_is_back";

        private Keys() {
        }
    }
}
