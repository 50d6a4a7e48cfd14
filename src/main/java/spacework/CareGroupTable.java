package spacework;

/** Searches a space's works by keyword, page by page. */
public interface CareGroupTable {

    /** first: from the first page, else the next page of the same keyword. */
    void search(boolean first, String keyWord);
}
