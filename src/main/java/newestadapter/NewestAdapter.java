/*
 * A DataListAdapter of newest-feed entries that holds the page view it is given through setView.
 */
package newestadapter;

import com.vv51.mvbox.repository.entities.http.FindNewestRsp;

import listadapter.DataListAdapter;
import newestfeed.CareGroupTable;

/** The newest page's list. */
public class NewestAdapter extends DataListAdapter<FindNewestRsp.DataListBean> {
    private CareGroupTable view;

    public void setView(CareGroupTable view) {
        this.view = view;
    }
}
