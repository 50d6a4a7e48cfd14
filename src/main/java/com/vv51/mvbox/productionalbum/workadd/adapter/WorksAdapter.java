package com.vv51.mvbox.productionalbum.workadd.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.vv51.mvbox.productionalbum.articleadd.CheckRowAdapter;
import com.vv51.mvbox.productionalbum.workadd.presenter.WorksInfoBean;

import java.util.List;

import r40.AnonymousRelationshipTable;

/**
 * A works list of the album works picker: a row per work by its name, checked when the list
 * checked it or the album holds it (those can't be unchecked). A tap puts the work into the shared
 * selection (selected) or takes it out, and tells the host.
 */
public class WorksAdapter extends CheckRowAdapter<WorksInfoBean> {
    private final AnonymousRelationshipTable listener;
    private List<WorksInfoBean> selectedList;

    public WorksAdapter(List<WorksInfoBean> works, AnonymousRelationshipTable listener) {
        super(works);
        this.listener = listener;
    }

    public void setSelectedList(List<WorksInfoBean> selectedList) {
        this.selectedList = selectedList;
    }

    @Override
    protected CharSequence titleOf(WorksInfoBean work) {
        return TextUtils.isEmpty(work.getName()) ? work.getWorksId() : work.getName();
    }

    @Override
    protected boolean checkedOf(WorksInfoBean work) {
        return work.isAdded() || work.isChecked();
    }

    @Override
    protected void onRowClicked(CheckBox row, WorksInfoBean work, int position) {
        if (work.isAdded()) {
            row.setChecked(true);
            return;
        }
        work.setChecked(row.isChecked());
        if (selectedList != null) {
            for (int i = selectedList.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(selectedList.get(i).getWorksId(), work.getWorksId()) && selectedList.get(i).isSelected()) {
                    selectedList.remove(i);
                }
            }
            if (work.isChecked()) {
                work.setSelected(true);
                selectedList.add(work);
            }
        }
        if (listener != null) {
            listener.onSelectionChanged(1);
        }
    }
}
