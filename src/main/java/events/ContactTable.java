package events;

/** Posted by the V-pian editor's add menu: the user chose to add a paragraph showing one of the program's works. */
public class ContactTable {
}
