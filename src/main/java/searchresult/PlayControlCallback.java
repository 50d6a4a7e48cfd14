package searchresult;

/** What the search screen hands ISearchResultProvider.setSearchCallback; the tree calls none of its members. */
public interface PlayControlCallback {
}
