/*
 * Shows the account screen for the logged-in user by hosting a MyAccountFragment and binding it to
 * a MyAccountPresenterImpl. The user id comes from the login manager in onCreate, goes to the
 * fragment when one has to be created, and is handed to the presenter.
 */
package com.vv51.mvbox.my.myaccount;

import android.os.Bundle;
import android.view.View;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.R;

import logging.Logger;

public class MyAccountActivity extends BaseFragmentActivity {

    Logger logger = Logger.getLogger(getClass());

    private View contentView;
    private MyAccountFragment accountFragment;
    private MyAccountPresenter presenter;
    /**
     * Stays 0 when the login manager returns no user info.
     */
    private long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored instances are finished instead of rebuilt.
        if(savedInstanceState != null){
            finish();
            return;
        }
        contentView = View.inflate(this, R.layout.activity_myaccount, null);
        setContentView(contentView);
        UserInfo userInfo = getServiceProvider(LoginManager.class).queryUserInfo();
        if (userInfo != null) {
            userId = userInfo.getUserId();
        }
        accountFragment = (MyAccountFragment)getSupportFragmentManager().findFragmentById(R.id.frag_myaccount);
        // Reuses a fragment already in the container; a new one is created only when none is
        // found.
        if(accountFragment == null)
        {
            logger.infoFormat("MyAccountFragment userid = %d", userId);
            accountFragment = MyAccountFragment.newInstance(userId);
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_myaccount, accountFragment).commit();
        }
        presenter = new MyAccountPresenterImpl(this, accountFragment, userId);
    }

    @Override
    public String pageName() {
        return "myaccount";
    }
}
