package ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.report.AnalyticsReporter;
import app.ui.ModelSwitchDialog;

/** The menu's proxy-mode row (kind 4): the mode switch dialog, as the main screen's mode entry. */
public final class SelectModelListener implements View.OnClickListener {

    private final Fragment fragment;
    private final int kind;

    public SelectModelListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isAdded()) {
            AnalyticsReporter.INSTANCE.reportClick("home", "mode");
            new ModelSwitchDialog().show(fragment.getChildFragmentManager(), "mModelSwitchDialog");
        }
    }
}
