/*
 * Shows the given regions as a single-choice ListView inside an AlertDialog and checks the one
 * whose id matches the current region. newInstance stores the region, the list and the listener
 * directly in fields, and updateRegion moves the check while the dialog is shown. A tap reports
 * that region and dismisses the dialog, and onDismiss then calls onClose, so a selection is always
 * followed by a close.
 */
package com.vv51.mvbox.home.ranking.hot.region;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.repository.entities.HomeRankRegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot ranking's region list: the regions by name, the current one checked. A tapped region
 * goes to the listener and closes the list; the listener hears of every close.
 */
public class RegionDialogFragment extends DialogFragment {

    public interface RegionSelectListener {
        void onRegionSelected(HomeRankRegionBean region);

        void onClose();
    }

    private HomeRankRegionBean currentRegion;
    /**
     * Empty by default, so a null list from newInstance shows an empty dialog; a given list is
     * kept as the same object.
     */
    private List<HomeRankRegionBean> regions = new ArrayList<>();
    private RegionSelectListener listener;
    private ListView listView;

    public static RegionDialogFragment newInstance(HomeRankRegionBean currentRegion,
            List<HomeRankRegionBean> regions, RegionSelectListener listener) {
        RegionDialogFragment fragment = new RegionDialogFragment();
        fragment.currentRegion = currentRegion;
        if (regions != null) {
            fragment.regions = regions;
        }
        fragment.listener = listener;
        return fragment;
    }

    /** Checks region in the list (the page's region changed while the list is open). */
    public void updateRegion(HomeRankRegionBean region) {
        currentRegion = region;
        // Before the dialog is built, listView is null, so only currentRegion changes and
        // onCreateDialog checks it later.
        checkCurrent();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        List<String> names = new ArrayList<>();
        // Names follow the list order, so row i maps to regions.get(i) in the click handler and in
        // checkCurrent.
        for (HomeRankRegionBean region : regions) {
            names.add(region.getRegionName());
        }
        listView = new ListView(requireContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_list_item_single_choice, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onRegionSelected(regions.get(position));
            }
            // Dismissing after the callback makes onClose come after onRegionSelected.
            dismiss();
        });
        checkCurrent();
        return new AlertDialog.Builder(requireContext()).setView(listView).create();
    }

    private void checkCurrent() {
        if (listView == null || currentRegion == null) {
            return;
        }
        for (int i = 0; i < regions.size(); i++) {
            // Regions match by id, not by object; the first match is checked, and with no match no
            // row is checked.
            if (regions.get(i).getRegionId() == currentRegion.getRegionId()) {
                listView.setItemChecked(i, true);
                return;
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, from a tap or from the user closing the dialog.
        if (listener != null) {
            listener.onClose();
        }
    }
}
