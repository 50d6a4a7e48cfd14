/*
 * Shows the anchor protocol screen. onCreate inflates the layout, makes sure an
 * AnchorProtocolFragment sits in the frag_anchor_protocol container, and builds an
 * AnchorProtocolPresenter from that fragment and the logged-in user's id. onDestroy clears the
 * go-to-show flag on ShowMaster.
 */
package com.vv51.mvbox.vvlive.vvliveAnchorProtocol;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import com.vv51.mvbox.R;

import anchorprotocol.AnchorProtocolFragment;

public class AnchorProtocolActivity extends BaseFragmentActivity
{
    private AnchorProtocolFragment protocolFragment;
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A recreated instance closes at once instead of restoring its state.
        if (savedInstanceState != null)
        {
            finish();
            return;
        }

        contentView = View.inflate(this, R.layout.activity_anchor_protocol, null);
        setContentView(contentView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // From Lollipop on, content is laid out as if the navigation bar were hidden.
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        protocolFragment = (AnchorProtocolFragment) getSupportFragmentManager().findFragmentById(R.id.frag_anchor_protocol);
        // A new fragment is added only when the container does not already hold one.
        if (protocolFragment == null)
        {
            protocolFragment = new AnchorProtocolFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.frag_anchor_protocol, protocolFragment).commit();
        }

        LoginManager loginManager = getServiceProvider(LoginManager.class);
        // Stays 0 when nobody is logged in, and the presenter then receives 0.
        Long userId = 0L;
        if (loginManager.hasAnyUserLogin())
        {
            userId = loginManager.queryUserInfo().getUserId();
        }

        // The presenter is not kept in a field of this activity.
        new AnchorProtocolPresenter(this, protocolFragment, userId);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ShowMaster showMaster = getServiceProvider(ShowMaster.class);
        // Cleared whenever this screen is destroyed, including after the early finish in onCreate.
        showMaster.setGotoShowActivityStatus(false);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public String pageName()
    {
        return "anchorprotocol";
    }
}
