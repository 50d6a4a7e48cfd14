/*
 * Activity for picking a country phone code: it inflates the phone-code layout and hands the root
 * view to a ContactTable, and it reports its page name as "p_phonecode".
 */
package com.vv51.mvbox.login.phonecode;

import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;

import com.vv51.mvbox.R;

import ss.ContactTable;

/**
 * 地区区号选择
 */
public class CountryPhoneCodeActivity extends BaseFragmentActivity {

    private ContactTable phoneCodeView;

    private void initView(View view) {
        phoneCodeView = new ContactTable(this, view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated from saved state it finishes at once, so the view and
        // ContactTable are built only on a fresh start.
        if (savedInstanceState != null) {
            finish();
        } else {
            View contentView = View.inflate(this, R.layout.activity_country_phone_code, null);
            setContentView(contentView);
            initView(contentView);
        }
    }

    @Override
    public String pageName() {
        return "p_phonecode";
    }
}
