package musickeying;

/** The presenter of the chat room mic settings' key (pitch) page; the page asks nothing of it yet. */
public interface ContactTable {
}
