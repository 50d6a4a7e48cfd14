package ul;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the view of one page of a picture pager (TuWenAtlasScrollView) from its data item.
 */
public interface PageDataProvider<T> {

    /** The page for the item at {@code position} of the data list; the pager adds it to {@code container}. */
    View createPageView(ViewGroup container, int position, T data);
}
