package y30;

import java.util.List;

/** The album add page, told the works a tab (1 published, 2 collected) has loaded. */
public interface AlbumSelectHost<T> {
    void onPageLoaded(int index, List<T> list);
}
