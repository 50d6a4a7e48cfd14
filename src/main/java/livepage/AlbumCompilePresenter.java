package livepage;

import homepage.PicsTable;

/** The live square page of the home pager. */
public class AlbumCompilePresenter extends PicsTable {
}
