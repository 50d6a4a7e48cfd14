/*
 * Screen listing the newest accompaniments. It sets the title and back button, then hosts an
 * AccompanimentFragment in fl_fillview and pairs it with an AccompanimentPresenter.
 */
package com.vv51.mvbox.newfind.find.accompaniment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import accompanimentlist.AccompanimentFragment;
import accompanimentlist.AccompanimentPresenter;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

public class NewestAccompanimentActivity extends BaseFragmentActivity {

    public static void start(Activity mContext) {
        mContext.startActivity(new Intent(mContext, NewestAccompanimentActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes itself instead of rebuilding its layout, fragment and
        // presenter.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_newest_accompaniment);
        setActivityTitle(getString(R.string.newest_accompaniment));
        setBackButtonEnable(true);
        addAccompanimentFragment();
    }

    private void addAccompanimentFragment() {
        AccompanimentFragment fragment = new AccompanimentFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_fillview, fragment);
        transaction.commit();
        // The presenter is not kept in a field; this constructor call with the activity and the
        // fragment is its only reference here.
        new AccompanimentPresenter(this, fragment);
    }

    @Override
    public String pageName() {
        return null;
    }
}
