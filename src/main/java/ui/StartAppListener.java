package ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valviza.unblock.free.accelerator.top.startapp.StartAppActivity;

import app.report.AnalyticsReporter;

/** The menu's start-app row (kind 4): the apps that go through the proxy (StartAppActivity), as the main screen's launch entry. */
public final class StartAppListener implements View.OnClickListener {

    private final Fragment fragment;
    private final int kind;

    public StartAppListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getContext();
        if (context != null) {
            AnalyticsReporter.INSTANCE.reportClick("cont", "launch");
            context.startActivity(new Intent(context, StartAppActivity.class));
        }
    }
}
