package kroom;

import homepage.PicsTable;

/** The K-room square page of the home pager. */
public class AlbumCompileContract extends PicsTable {
}
