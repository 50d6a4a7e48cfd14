/*
 * Row of actions for one work: praise, flowers and a follow button. setUserWorkBean passes the
 * work to the praise and flower views and sets up the follow button, which keeps the work in a
 * keyed tag. Follow changes arrive from two sources, the button's own callback and eUpdateRelation
 * events from EventCenter. Both write the new relation into the tagged work and into every work
 * with the same owner in the list given to setAllUserWorkBean. The relation listener is added in
 * init, then removed and added again on each attach.
 */
package com.vv51.mvbox.justlisten.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.UserWorkBean;
import com.vv51.mvbox.selfview.GroupCareButton;
import com.vv51.mvbox.R;

import java.util.List;

import logging.Logger;

import events.EventArgs;
import events.EventListener;
import events.RelationUpdateEvent;

import statistics.EventTracker;

public class ListenOperateView extends LinearLayout implements View.OnClickListener {
    private Logger logger = Logger.getLogger(getClass());

    private PraiseView praiseView;
    private ListenFlowerView flowerView;
    private GroupCareButton careButton;

    private EventCenter eventCenter;

    private List<UserWorkBean> workList;

    /**
     * The listener is kept in a field so the same instance can be both added and removed.
     */
    private EventListener relationListener = (id, args) -> onRelationEvent(id, args);

    public ListenOperateView(Context context) {
        super(context);
        init(context, null);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        unregisterRelationListener();
        registerRelationListener();
    }

    /**
     * Registration happens in init and again on each attach, so a view re-attached after detach
     * keeps getting relation events.
     */
    @Override
    protected void onDetachedFromWindow() {
        unregisterRelationListener();
        super.onDetachedFromWindow();
    }

    private void registerRelationListener() {
        if (eventCenter != null) {
            eventCenter.addListener(EventId.eUpdateRelation, relationListener);
        }
    }

    /**
     * When the work's owner is the logged-in user, the button shows state 1 instead of the stored
     * relation, and true tells setUserCare to stop. Without a login the id is "-1", so no owner
     * matches it.
     */
    private boolean updateSelfCare(UserWorkBean userWorkBean) {
        if (userWorkBean.getRealWorkOwnUserId().equals(getLoginUserID())) {
            careButton.setState(1, getLoginUserID(), userWorkBean.getNickName(), userWorkBean.getRealWorkOwnUserId(), null);
            return true;
        }
        return false;
    }

    /**
     * attrs is not read. The follow button must be found before setUserCare runs at the end, which
     * gives the button an empty work as its tags until real data arrives.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_just_listen_operate, this);
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        registerRelationListener();
        praiseView = findViewById(R.id.sf_just_listen_praise);
        flowerView = findViewById(R.id.sf_just_listen_flower);
        careButton = findViewById(R.id.sf_just_listen_follow);
        careButton.setGroupCareButtonListener(new GroupCareButton.OnGroupCareButtonListener() {
            @Override
            public void onChangeRelationState(int relation, long userId) {
                logger.info("listen change relation = " + relation + " userid = " + userId);
                onRelationChanged(relation);
                // Only a nonzero relation is reported as a follow, so a change to 0 is not
                // tracked.
                if (relation != 0) {
                    // The plain tag holds the avid string that setUserCare stored.
                    EventTracker.create().setAvid((String) careButton.getTag()).setType("follow").report();
                }
            }

            @Override
            public void onClickGroupCareButton() {

            }
        });
        setUserCare(new UserWorkBean());
    }

    /**
     * The LoginManager is looked up on every call, and "-1" is returned when no user is logged in.
     */
    private String getLoginUserID() {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        if (loginManager != null && loginManager.hasAnyUserLogin()) {
            return loginManager.getStringLoginAccountID();
        } else {
            return "-1";
        }
    }

    private void onRelationEvent(com.vv51.mvbox.event.EventId eid, EventArgs args) {
        handleRelationEvent(args);
    }

    public ListenOperateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListenOperateView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setUserWorkBean(UserWorkBean userWorkBean) {
        praiseView.setUserPraise(userWorkBean);
        flowerView.setUserFlower(userWorkBean);
        setUserCare(userWorkBean);
    }

    /**
     * Every listed work owned by the button's current target is updated, so several works by one
     * owner change together. The loop is skipped while no list has been set.
     */
    private void updateWorkRelation(int relation) {
        if (workList == null) {
            return;
        }
        for (UserWorkBean userWorkItem : workList) {
            if (userWorkItem.getRealWorkOwnUserId().equals(careButton.getToUserID())) {
                userWorkItem.setRelation(relation);
            }
        }
    }

    /**
     * Acts only while the tagged work's owner is still the button's target. It then redraws the
     * button through setUserCare, which keeps the own-work state, and updates the list.
     */
    private void onRelationChanged(int relation) {
        UserWorkBean userWork = (UserWorkBean) careButton.getTag(R.id.tag_listen_care_user_work);
        if (userWork != null && userWork.getRealWorkOwnUserId().equals(careButton.getToUserID())) {
            userWork.setRelation(relation);
            setUserCare(userWork);

            updateWorkRelation(relation);
        }
    }

    public void setAllUserWorkBean(List<UserWorkBean> workList) {
        this.workList = workList;
    }

    private void unregisterRelationListener() {
        if (eventCenter != null) {
            eventCenter.removeListener(relationListener);
        }
    }

    /**
     * args is cast to RelationUpdateEvent, and events for other users are ignored. The button is
     * redrawn directly from the event's relation.
     */
    private void handleRelationEvent(EventArgs args) {
        RelationUpdateEvent event = (RelationUpdateEvent) args;
        if (careButton != null && event.userId.equals(careButton.getToUserID())) {
            UserWorkBean userWork = (UserWorkBean) careButton.getTag(R.id.tag_listen_care_user_work);
            if (userWork != null) {
                userWork.setRelation(event.relation);
                careButton.setState(userWork.getRelation(), getLoginUserID(), userWork.getNickName(), userWork.getRealWorkOwnUserId(), null);

                updateWorkRelation(event.relation);
            }
        }
    }

    /**
     * Both tags are set before any state change. The keyed tag holds the work for later relation
     * updates, and the plain tag holds the avid for follow tracking. The source names come from
     * the current activity, which must be non-null here. Own works stop after updateSelfCare, and
     * others show their stored relation.
     */
    private void setUserCare(UserWorkBean userWorkBean) {
        careButton.setTag(R.id.tag_listen_care_user_work, userWorkBean);
        careButton.setTag(userWorkBean.getAvidString());
        careButton.setSource(VVApplication.getApplicationLike().getCurrentActivity().pageName(),
                VVApplication.getApplicationLike().getCurrentActivity().getLastPageName(), 0);

        if (updateSelfCare(userWorkBean)) {
            return;
        }

        careButton.setState(userWorkBean.getRelation(), getLoginUserID(), userWorkBean.getNickName(), userWorkBean.getRealWorkOwnUserId(), null);
    }
}
