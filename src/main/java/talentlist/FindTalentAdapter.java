/*
 * A list adapter over the talent response's data items; setFragment stores the fragment it works
 * for, replacing any earlier one.
 */
package talentlist;

import com.vv51.mvbox.newfind.find.talent.FindTalentFragment;
import com.vv51.mvbox.repository.entities.http.FindTalentRsp;

import listadapter.DataListAdapter;

/** The talent page's list. */
public class FindTalentAdapter extends DataListAdapter<FindTalentRsp.DataListBean> {
    private FindTalentFragment fragment;

    public void setFragment(FindTalentFragment fragment) {
        this.fragment = fragment;
    }
}
