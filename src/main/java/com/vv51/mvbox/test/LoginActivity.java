/*
 * Test activity that only shows the login layout; everything else comes from
 * BaseCompatOreoActivity.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;

import com.vv51.mvbox.BaseCompatOreoActivity;
import com.vv51.mvbox.R;

public class LoginActivity extends BaseCompatOreoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }
}
