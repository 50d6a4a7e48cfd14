package songroom;

import homepage.PicsTable;

/** The song room page of the home pager. */
public class EventListener extends PicsTable {
}
