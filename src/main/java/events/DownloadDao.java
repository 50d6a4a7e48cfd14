package events;

/** Posted by the V-pian editor's add menu: the user chose to add a subheading paragraph. */
public class DownloadDao {
}
