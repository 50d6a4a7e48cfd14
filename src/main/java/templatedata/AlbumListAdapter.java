package templatedata;

/** The pictures a template prop is applied to; prepare sets it at the first one before a process goes through them. */
public class AlbumListAdapter {

    private int position;

    public void prepare() {
        position = 0;
    }
}
