package chatroom;

import homepage.PicsTable;

/** The chat room page of the home pager. */
public class ContactTable extends PicsTable {
}
