package events;

/** Posted by the V-pian editor's add menu: the user chose to add a picture paragraph. */
public class HandlerCallback {
}
