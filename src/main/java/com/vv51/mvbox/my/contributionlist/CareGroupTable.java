/*
 * Shows a single TextView and asks its presenter to load once the view exists; the presenter
 * answers through showContribution.
 */
package com.vv51.mvbox.my.contributionlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.WorkContributionRsp;

/**
 * The contribution list of a user (userId in the arguments); its presenter loads it once the
 * view is there.
 */
public class CareGroupTable extends Fragment {

    private PlayControlCallback presenter;
    private TextView stateView;

    public static CareGroupTable newInstance(long userId) {
        CareGroupTable fragment = new CareGroupTable();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPresenter(PlayControlCallback presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code; no layout is inflated.
        stateView = new TextView(inflater.getContext());
        return stateView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPresenter must come before the view is created, or no load is asked for.
        if (presenter != null) {
            presenter.loadContribution();
        }
    }

    /** The list arrived (null: it could not be loaded). */
    public void showContribution(WorkContributionRsp rsp) {
        // Only the failure case changes the text. A non-null reply leaves the view as it is, and a
        // reply arriving before the view exists is ignored.
        if (stateView != null && rsp == null) {
            stateView.setText(R.string.http_network_failure);
        }
    }
}
