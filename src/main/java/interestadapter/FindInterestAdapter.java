/*
 * A data list adapter over the interest page's rows that also keeps the interest fragment it
 * serves.
 */
package interestadapter;

import com.vv51.mvbox.newfind.find.interest.FindInterestFragment;
import com.vv51.mvbox.repository.entities.http.FindInterestRsp;

import listadapter.DataListAdapter;

/** The interest page's list. */
public class FindInterestAdapter extends DataListAdapter<FindInterestRsp.ResultBean.DataListBean> {
    private FindInterestFragment fragment;

    /**
     * Stores the fragment for the adapter's use; a later call replaces the one stored before.
     */
    public void bindFragment(FindInterestFragment fragment) {
        this.fragment = fragment;
    }
}
