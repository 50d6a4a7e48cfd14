/*
 * Shows a bubble popup with two tappable entries (the views with ids tv_msg_create_channel and
 * ll_msg_create_room) and sends their taps, and the popup's closing, to one ViewClickListener set
 * by the caller. The layout and the click wiring come from the AbstractBubbleView hooks
 * getLayoutId and initView. showView puts the popup directly below an anchor view, pinned to the
 * end edge of the activity's parent FrameLayout. It then runs the base class's show animation,
 * shadow and touch hooks.
 */
package com.vv51.mvbox.society;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.selfview.AbstractBubbleView;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;

public class AddFriendAndGroupView extends AbstractBubbleView implements View.OnClickListener {

    private ViewClickListener viewClickListener;

    public AddFriendAndGroupView(@NonNull Context context) {
        super(context);
    }

    public AddFriendAndGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Picks a padding by exact float comparison with the current font scale. A scale of 1.25 or
     * 1.1675 gives 22.5 dp, 1.085 gives 20.5 dp, and any other scale, even one only close to
     * these, gives 20 dp.
     */
    private int getScaledPadding(Context context) {
        float scale = fontscale.FontScaleManager.getInstance().getScale();
        if (scale == 1.25f || scale == 1.1675f) {
            return DensityUtil.dp2px(context, 22.5f);
        } else if (scale == 1.085f) {
            return DensityUtil.dp2px(context, 20.5f);
        }
        return DensityUtil.dp2px(context, 20f);
    }

    /**
     * When the social service has no pending dynamic, a new empty NotRecvDynamic is returned
     * instead, so updateDynamic below always gets an object.
     */
    private NotRecvDynamic getDynamic() {
        NotRecvDynamic notRecvDynamic = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ISocialServiceManager.class).getNotRecvDynamic();
        if (notRecvDynamic == null) {
            notRecvDynamic = new NotRecvDynamic();
        }
        return notRecvDynamic;
    }

    /**
     * Tags the view, registers it with the app session under key 1024, and then pushes the current
     * dynamic for that same key. The view is registered first, so it is in place when the update
     * for that key is issued.
     */
    private void setLinkManPoint(View view) {
        view.setTag(R.id.tag_push, 2);
        session.AppSession.getInstance().registerView(1024, view);
        session.AppSession.getInstance().updateDynamic(getDynamic(), 1024);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_msg_add_contactsandgroup_x1;
    }

    @Override
    protected void initView() {
        // A clickable bubble takes in taps on its own background, so they don't fall through to
        // the views beneath it.
        setClickable(true);
        findViewById(R.id.tv_msg_create_channel).setOnClickListener(this);
        findViewById(R.id.ll_msg_create_room).setOnClickListener(this);
        // Sets the inherited mOffsetX to 18 dp in pixels.
        mOffsetX = DensityUtil2.dp2px(getContext(), 18f);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is set.
        if(viewClickListener == null) return;
        int id = v.getId();
        if (id == R.id.tv_msg_create_channel) {
            viewClickListener.onCreateChannelClick(v);
        } else if (id == R.id.ll_msg_create_room) {
            viewClickListener.onCreateRoomClick(v);
        }
    }

    @Override
    protected void onClose() {
        // Passed on to the listener only when one is set.
        if(viewClickListener != null){
            viewClickListener.onClose();
        }
    }

    public void setOnViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    @Override
    public void showView(View anchor) {
        Context context = anchor.getContext();
        int[] offset = new int[2];
        // getLocationInWindow fills offset with the anchor's window x and y. The top margin is y
        // plus the anchor height, so an anchor at y 100 with height 48 puts the popup's top at
        // 148.
        anchor.getLocationInWindow(offset);
        int center = anchor.getWidth() / 2;
        int right = offset[0];
        getScaledPadding(context);
        int top = offset[1] + anchor.getHeight();
        // measure(0, 0) passes UNSPECIFIED specs, so the popup works out its own wrap-content size
        // before it is added.
        measure(0, 0);

        FrameLayout parentView = getActivityParentView();
        // If there is no activity parent FrameLayout, the popup is not added and none of the show
        // hooks run.
        if (parentView == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // END gravity with only a top margin pins the popup to the parent's end edge; the anchor's
        // horizontal position is not used.
        params.gravity = Gravity.END;
        params.topMargin = top;
        parentView.addView(this, params);

        // These steps run only after addView, once the popup is attached.
        showAnim();
        showActivityShadow(false);
        setActivityTouchEvent(this);
    }

    /**
     * Callbacks for the two entries and for closing; each click callback gets the tapped view.
     */
    public interface ViewClickListener {
        void onCreateRoomClick(View view);

        void onCreateChannelClick(View view);

        void onClose();
    }
}
