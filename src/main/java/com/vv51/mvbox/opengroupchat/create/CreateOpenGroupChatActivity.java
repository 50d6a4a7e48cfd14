/*
 * Offers a choice between creating an open group and a friends group, and closes itself once
 * either flow succeeds. onCreate reads the source page, then initView finds the three buttons
 * before initData attaches one shared click listener to them and registers for the friend-group
 * success event. onDestroy removes that event listener. The open-group path starts the type screen
 * for result with request 1004, and onActivityResult closes this screen when that result is
 * RESULT_OK.
 */
package com.vv51.mvbox.opengroupchat.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;

import friendgroup.FriendGroupManager;

import tracking.EventTracker;

import events.EventArgs;
import events.EventListener;

@StatusBarStyle(isDark = true, type = StatusBarType.PIC)
public class CreateOpenGroupChatActivity extends BaseFragmentActivity {

    private ImageView backButton;
    private ImageView createButton;
    private ImageView friendsCreateButton;
    private View.OnClickListener clickListener;
    /**
     * Read from "from_page" in onCreate, defaulting to 0, and passed on as the from type when the
     * open-group type screen is launched.
     */
    private int fromPage;

    @Override
    public String pageName() {
        return "creategrouptype";
    }

    private void initData() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all three buttons and branches on the id of the tapped view.
                int i = v.getId();
                if (i == R.id.create_open_group_back_iv) {
                    finish();

                } else if (i == R.id.open_group_create_complete) {
                    // launchFromType shows a toast and starts nothing when the network is
                    // unavailable, so this screen stays open.
                    OpenGroupChatTypeActivity.launchFromType(CreateOpenGroupChatActivity.this, fromPage);

                } else if (i == R.id.friends_group_create_complete) {
                    FriendGroupManager.getInstance().startCreateFriendGroup(CreateOpenGroupChatActivity.this);
                    // The tracking event is reported right after the friend-group creation flow is
                    // started, without waiting for its outcome.
                    EventTracker.obtain().setSource("plus").setTitle(ResourceUtil.getString(R.string.friends_tag)).setElement("creategroupcontact").setType("creategroup").report();
                }
            }
        };
        backButton.setOnClickListener(clickListener);
        friendsCreateButton.setOnClickListener(clickListener);
        createButton.setOnClickListener(clickListener);

        // Registration happens only here, so it is skipped when onCreate finishes early on a
        // restored instance.
        registerListener();
    }

    private void initView() {
        backButton = (ImageView) findViewById(R.id.create_open_group_back_iv);
        createButton = (ImageView) findViewById(R.id.open_group_create_complete);
        friendsCreateButton = (ImageView) findViewById(R.id.friends_group_create_complete);
    }

    private void unregisterListener() {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class).removeListener(eventListener);
    }

    private void onEventReceived(EventId eventId, EventArgs e) {
        // Only the success event carrying null arguments closes the screen.
        if (eventId == EventId.eCreateFriendGroupSuccess && e == null) {
            finish();
        }
    }

    private void registerListener() {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class)
                .addListener(EventId.eCreateFriendGroupSuccess, eventListener);
    }

    /**
     * This is a field initializer, so it is assigned when the instance is constructed and is
     * already non-null when registerListener and unregisterListener use it.
     */
    private EventListener eventListener = (eventId, args) -> onEventReceived(eventId, args);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is the request code used by OpenGroupChatTypeActivity.launchFromType, which returns
        // RESULT_OK after a group has been set up there.
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of rebuilt, so neither the views nor the listener
        // are set up on that path.
        if ((savedInstanceState != null)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_create_open_group_chat);
        final Intent intent = getIntent();
        if (intent != null) {
            fromPage = intent.getIntExtra("from_page", 0);
        }
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        // The listener is removed before the superclass teardown, so no success event can reach
        // this activity after it is destroyed.
        unregisterListener();
        super.onDestroy();
    }
}
