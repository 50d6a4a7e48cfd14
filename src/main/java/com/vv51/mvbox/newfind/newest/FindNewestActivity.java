/*
 * Shows a screen whose only content is a FindNewestFragment placed in the fl_fillview container,
 * and is opened through launch. When the system recreates it from saved state, it closes itself at
 * once, so initFragment runs only on a fresh start.
 */
package com.vv51.mvbox.newfind.newest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

import com.vv51.mvbox.newfind.find.newest.FindNewestFragment;

public class FindNewestActivity extends BaseFragmentActivity {

    private Fragment fragment;

    private void initFragment() {
        fragment = new FindNewestFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(R.id.fl_fillview, fragment);
        fragmentTransaction.commit();
    }

    public static void launch(Activity context) {
        Intent intent = new Intent(context, FindNewestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being restored. Finishing here skips
        // setContentView and initFragment, so no second fragment is added on top of one the
        // fragment manager might restore.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_new_mvrank);
        setActivityTitle(getString(R.string.home_newest_title));
        setBackButtonEnable(true);
        initFragment();
    }

    @Override
    public String pageName() {
        return "latest";
    }

}
