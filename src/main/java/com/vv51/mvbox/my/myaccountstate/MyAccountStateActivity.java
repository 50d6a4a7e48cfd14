/*
 * Shows an account state page for a given user and starting item by hosting a
 * MyAccountStateFragment and binding it to a MyAccountStatePresenterImpl. Callers open it through
 * start, which packs the user id and item into the intent; onCreate reads them back and passes
 * them to the fragment and presenter.
 */
package com.vv51.mvbox.my.myaccountstate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;

import logging.Logger;

public class MyAccountStateActivity extends BaseFragmentActivity {

    Logger logger = Logger.getLogger(getClass());

    private View contentView;
    private MyAccountStateFragment stateFragment;
    private MyAccountStatePresenter presenter;
    private long userId;
    private int currentItem;

    /**
     * The keys "userId" and "currentItem" must match the ones read in onCreate.
     */
    public static void start(Activity activity, long userId, int currentItem) {
        Intent intent = new Intent(activity, MyAccountStateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putInt("currentItem", currentItem);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored instances are finished instead of rebuilt.
        if(savedInstanceState != null){
            finish();
            return;
        }
        contentView = View.inflate(this, R.layout.activity_myaccount_state, null);
        setContentView(contentView);
        // Missing extras fall back to 0 for both the user id and the item.
        userId = getIntent().getLongExtra("userId", 0);
        currentItem = getIntent().getIntExtra("currentItem", 0);
        FrameLayout frameLayout = findViewById(R.id.frag_myaccountstate);
        stateFragment = (MyAccountStateFragment)getSupportFragmentManager().findFragmentById(R.id.frag_myaccountstate);
        // A fragment already in the container is reused with the values it was built with; a new
        // one takes the values from the intent.
        if(stateFragment == null)
        {
            logger.infoFormat("ContributionListActivity userid = %d", userId);
            stateFragment = MyAccountStateFragment.newInstance(userId, currentItem);
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_myaccountstate, stateFragment).commit();
        }
        presenter = new MyAccountStatePresenterImpl(this, stateFragment, userId);
    }

    @Override
    public String pageName() {
        return "mybill";
    }
}
