package events;

/** Posted by the V-pian editor's add menu: the user chose to add a music paragraph from the device. */
public class CareGroupTable {
}
