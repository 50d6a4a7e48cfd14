/*
 * Shows one content screen whose fragment and presenter are built together. onCreate sets the
 * layout, title and back button, then initFragment creates an OnMyMediaPlayerTheme instance, adds
 * it to the fl_fillview container and builds a FollowUserReportAdapter presenter from this
 * activity and that instance.
 */
package com.vv51.mvbox.home.newmvrank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

import mvrank.AnonymousRelationshipTable;
import mvrank.CareGroupTable;
import mvrank.FollowUserReportAdapter;
import mvrank.OnMyMediaPlayerTheme;

public class MvRankActivity extends BaseFragmentActivity {

    private CareGroupTable presenter;
    private AnonymousRelationshipTable fragment;

    public static void start21(Activity from) {
        from.startActivity(new Intent(from, MvRankActivity.class));
    }

    private void initFragment() {
        fragment = new OnMyMediaPlayerTheme();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // The field is declared as AnonymousRelationshipTable, so it is cast to Fragment to be
        // added to the container.
        ft.add(R.id.fl_fillview, (Fragment) fragment);
        ft.commit();

        // commit only schedules the transaction, so the fragment may not be attached yet when the
        // presenter is constructed.
        presenter = new FollowUserReportAdapter(this, fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance is closed instead of being rebuilt
        if(savedInstanceState != null) {
            finish();
            return;
        }

        // The layout must be set before initFragment so that fl_fillview exists when the add
        // transaction runs.
        setContentView(R.layout.activity_new_mvrank);
        setActivityTitle(getString(R.string.mvrank_title));
        setBackButtonEnable(true);
        initFragment();
    }

    @Override
    public String pageName() {
        return "wonderfulmv";
    }
}
