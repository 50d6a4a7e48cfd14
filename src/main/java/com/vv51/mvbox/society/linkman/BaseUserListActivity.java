/*
 * Base activity that keeps one SpaceUser's relation in step with relation-update events. A
 * subclass calls bindUser with the user and the adapter that shows it. The first call registers a
 * listener for eUpdateRelation on the EventCenter fetched in onCreate. When an event's user id
 * matches the bound user, the new relation is copied onto that user and the adapter is refreshed.
 * onDestroy removes the listener and drops both references.
 */
package com.vv51.mvbox.society.linkman;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.module.SpaceUser;

import events.EventArgs;
import events.EventListener;
import events.RelationUpdateEvent;

public class BaseUserListActivity extends BaseFragmentActivity {

    private SpaceUser spaceUser;

    private RecyclerView.Adapter adapter;

    private EventCenter eventCenter;

    private boolean listenerRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null; register and unregister both skip when it is.
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
    }

    @Override
    public String pageName() {
        return "";
    }

    @Override
    protected void onDestroy() {
        // Removes the listener before clearing the references so no event arrives after teardown.
        unregisterRelationListener();
        adapter = null;
        spaceUser = null;
        super.onDestroy();
    }

    public void bindUser(SpaceUser pSpaceUser, RecyclerView.Adapter pAdapter) {
        spaceUser = pSpaceUser;
        adapter = pAdapter;
        // Later calls only replace the user and adapter; the single registered listener serves
        // them.
        if(!listenerRegistered){
            registerRelationListener();
            listenerRegistered = true;
        }
    }

    private void registerRelationListener(){
        if(eventCenter != null) {
            eventCenter.addListener(EventId.eUpdateRelation, relationListener);
        }
    }

    private EventListener relationListener = (sender, e) -> onRelationEvent(sender, e);
    private void onRelationEvent(EventId sender, EventArgs e) {
        updateRelation(e);
    }
    private void unregisterRelationListener(){
        if(eventCenter != null) {
            eventCenter.removeListener(relationListener);
        }
    }

    private void updateRelation(EventArgs e) {
        // The listener is added only for eUpdateRelation, so the arguments are cast to
        // RelationUpdateEvent.
        RelationUpdateEvent relationUpdateEvent = (RelationUpdateEvent) e;
        if(spaceUser != null && relationUpdateEvent.userId.equals(spaceUser.getUserID())) {
            spaceUser.setRelation(relationUpdateEvent.relation);
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
