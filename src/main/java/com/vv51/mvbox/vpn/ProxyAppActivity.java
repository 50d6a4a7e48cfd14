/*
 * Screen that fills the fl_content container of activity_proxy_app with one fragment from
 * AlbumCompileView.Companion.newInstance, under a dark picture-style status bar.
 */
package com.vv51.mvbox.vpn;

import android.os.Bundle;

import com.valviza.unblock.free.accelerator.top.R;
import com.vv51.base.util.StatusBarType;
import com.vv51.base.util.StatusBarConfig;
import com.vv51.mvbox.BaseFragmentActivity;

import d9.AlbumCompileView;

@StatusBarConfig(isDark = true, type = StatusBarType.PIC)
public class ProxyAppActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_app);
        // replace is used rather than add, so a recreated activity swaps any restored fragment in
        // fl_content for a fresh one instead of stacking a second.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, AlbumCompileView.Companion.newInstance()).commit();
    }

    @Override
    public String pageName() {
        return "proxyApp";
    }

}
