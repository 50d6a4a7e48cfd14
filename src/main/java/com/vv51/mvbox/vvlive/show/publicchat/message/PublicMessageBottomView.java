/*
 * Shows the newest public chat message by switching between two stacked layouts, the way a double
 * buffer does. Slot 0 of each array holds the layout on screen and slot 1 the incoming one.
 * showMessage swaps the slots, binds the message and its click handling to the new slot 1, then
 * runs one 200 ms animation that slides slot 1 up while fading slot 0 out. onLayout reports height
 * changes to a ChangeListener while the view is visible. Clicks and long clicks on a message open
 * a user card through the dialog or pass reply details to the ReplyListener.
 */
package com.vv51.mvbox.vvlive.show.publicchat.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvlive.constfile.Const;
import com.vv51.mvbox.vvlive.master.proto.rsp.ReplyInfo;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.master.show.date.VCInfoManager;

import logging.Logger;

import liveevent.FollowEvent;

import events.EventBusManager;

import statistics.EventTracker;

import publicchat.PublicChatBaseMsg;

import showpage.ReplyListener;
import showui.ShowActivityDialog;

public class PublicMessageBottomView extends FrameLayout{

    private LinearLayout contentLayout;
    private TextView contentView;
    private BaseSimpleDrawee giftImageView;

    private LinearLayout contentLayoutNew;
    private TextView contentViewNew;
    private BaseSimpleDrawee giftImageViewNew;

    /**
     * Kept for the dp-to-px conversions in updatePadding.
     */
    private Context context;
    private View rootView;
    private ChangeListener changeListener;
    private ReplyListener listener;
    private ShowActivityDialog dialog;
    /**
     * Last height reported to changeListener; 0 after setViewGone, so the next visible layout with
     * any non-zero height is reported again.
     */
    private int lastHeight;

    private final TextView[] contentViews= new TextView[2];//用来交换new 和 old textview,类似双buffer
    private final BaseSimpleDrawee[] giftImageViews= new BaseSimpleDrawee[2];//用来交换new 和 old 礼物图片,类似双buffer
    private final LinearLayout[] contentLayouts= new LinearLayout[2];//用来交换new 和 old 布局,类似双buffer

    private Logger log = Logger.create(getClass());

    public PublicMessageBottomView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PublicMessageBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PublicMessageBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Views are reused across messages, so click state, the long-click listener and the gift image
     * size are reset before binding; otherwise a gift icon or listener from an older message would
     * carry over. Types other than 11, 12, 1, 3, 5 and 14 get only this reset state before
     * bindView.
     */
    private void updateMessageView(PublicChatBaseMsg msg) {
        int type = getMessageType(msg);
        contentViews[1].setClickable(false);
        contentViews[1].setOnLongClickListener(null);
        // A size of 0 collapses the gift image; only gift messages (type 3) give it a size again.
        setGiftImageSize(0);
        updatePadding(contentLayouts[1], false, msg);
        if (type == 11){
            bindDisabledMessage(msg);
        }else if (type == 12){
            bindFollowMessage(msg);
        }else if (type == 1 ||
                type == 3 ||
                type == 5 || type == 14){
            // Each of these four types is cast to PublicChatNormalMsg, so a message of these types
            // must be that class or a subclass.
            bindNormalMessage(msg, type);
        }
        applyMessage(contentViews[1], msg);
    }

    private void setGiftImageSize(int size) {
        ViewGroup.LayoutParams layoutParams = giftImageViews[1].getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        giftImageViews[1].setLayoutParams(layoutParams);
    }

    private ShowMaster getShowMaster(){
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
    }

    private void bindFollowMessage(PublicChatBaseMsg msg){
        ShowMaster showMaster = getShowMaster();
        if(!((PublicChatFollowMsg)msg).getHasFollow()) {
            // setOnClickListener makes the view clickable again after the reset above.
            contentViews[1].setOnClickListener((v) -> onFollowClick(showMaster, v));
        }else{
            // Turning clickability off stops a click listener left from an earlier message in this
            // slot from firing.
            contentViews[1].setClickable(false);
        }
    }

    private void bindNormalMessage(PublicChatBaseMsg msg, int type){
        contentViews[1].setClickable(true);
        PublicChatNormalMsg targetMsg = (PublicChatNormalMsg)msg;
        long userId = targetMsg.userId;
        String nickName = targetMsg.nickname;
        String content = targetMsg.sourceText;
        contentViews[1].setOnClickListener(new ProfileClickListener(userId));
        contentViews[1].setOnLongClickListener(new ReplyLongClickListener(nickName,userId, content));
        // The gift message is also cast to PublicChatGiftMsg to read its giftId. The icon is sized
        // to 19 dp and loaded from GiftMaster's small image URL.
        if (type == 3) {//礼物消息的情况
            setGiftImageSize(DensityUtil2.dipToPx(getContext(), 19.0f));
            BaseSimpleDrawee imageView = giftImageViews[1];
            String url = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class).smallImageUrl(((PublicChatGiftMsg) msg).giftId);
            imageView.setImageURI(url);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    private void bindDisabledMessage(PublicChatBaseMsg msg){
        contentViews[1].setClickable(false);
    }

    private void applyMessage(TextView target, PublicChatBaseMsg targetMsg) {
        if(targetMsg != null) {
            targetMsg.bindView(target);
        } else {
            log.error("targetMsg null! targetPosition: ");
        }
    }

    private ObjectAnimator createAlphaAnimator(){
        // Fades the outgoing slot; its alpha is restored to 1 when the animation ends, so the slot
        // is fully opaque when it is reused.
        return ObjectAnimator.ofFloat(contentLayouts[0],"alpha",1f,0);
    }
    /**
     * Slides the incoming slot from one view height below its place to its final position. Before
     * the first layout getHeight() is 0, so measure(0, 0) asks for an unspecified size in both
     * directions and the measured wrap height is used instead.
     */
    private ObjectAnimator createSlideAnimator(){
        int height = getHeight();
        if (this.getHeight() == 0) {
            measure(0, 0);
            height = getMeasuredHeight();
        }
        return ObjectAnimator.ofFloat(contentLayouts[1], "translationY", height, 0);
    }

    /**
     * A null message maps to -1, which matches no branch in updateMessageView.
     */
    private int getMessageType(PublicChatBaseMsg msg) {
        if (msg == null){
            return -1;
        }
        return msg.messageType;
    }

    private void initViews(Context context){
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_public_message_bottom_view,this);

        contentView = rootView.findViewById(R.id.tv_show_publicchat_msg_content);
        giftImageView = rootView.findViewById(R.id.dv_show_public_chat_msg_gift_small_image);
        contentLayout = rootView.findViewById(R.id.tv_show_publicchat_msg_ly);

        contentViewNew = rootView.findViewById(R.id.tv_show_publicchat_msg_content_new);
        giftImageViewNew = rootView.findViewById(R.id.dv_show_public_chat_msg_gift_small_image_new);
        contentLayoutNew = rootView.findViewById(R.id.tv_show_publicchat_msg_ly_new);

        bindViewArrays();
    }

    /**
     * Slot 0 starts as the old views and slot 1 as the new ones; swapViews changes only the array
     * references, never the layout tree.
     */
    private void bindViewArrays(){
        contentViews[0] = contentView;
        contentViews[1] = contentViewNew;

        giftImageViews[0] = giftImageView;
        giftImageViews[1] = giftImageViewNew;

        contentLayouts[0] = contentLayout;
        contentLayouts[1] = contentLayoutNew;
    }

    /**
     * Reads the follow state from ShowMaster at click time, not from the message. If the user
     * already follows, a toast is shown; otherwise a FollowEvent is posted on the event bus.
     */
    private static void onFollowClick(ShowMaster showMaster,View view){
        if (showMaster.getHasFollow()){
            ToastUtil.show(ResourceUtil.getString(R.string.live_linkmic_relation));
        }else {
            EventBusManager.getInstance().post(new FollowEvent());
        }
    }

    private void startSwitchAnimation(){
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The incoming slot becomes visible only when the animation starts, so it never
                // shows at its final position before sliding.
                contentLayouts[1].setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                contentLayouts[0].setAlpha(1);
                // GONE removes the outgoing slot from layout once it is fully faded.
                contentLayouts[0].setVisibility(GONE);
            }
        });
        animatorSet.play(createSlideAnimator()).with(createAlphaAnimator());
        animatorSet.start();
    }

    /**
     * All three arrays must be swapped together so that text, layout and gift image in one slot
     * stay from the same layout.
     */
    private void swapViews(){

        TextView textViewTemp = contentViews[0];
        contentViews[0] = contentViews[1];
        contentViews[1] = textViewTemp;

        LinearLayout contentLayoutTemp = contentLayouts[0];
        contentLayouts[0] = contentLayouts[1];
        contentLayouts[1] = contentLayoutTemp;

        BaseSimpleDrawee giftImageViewTemp = giftImageViews[0];
        giftImageViews[0] = giftImageViews[1];
        giftImageViews[1] = giftImageViewTemp;
    }

    /**
     * For 9:16 video the layout gets a rounded translucent background and horizontal padding; for
     * every other video type the background is transparent and the horizontal padding is 0.
     * updateMessageView always passes isFirstMsg false, so start and end padding are both 8 dp.
     * The vertical padding comes from the message for the same flag.
     */
    private void updatePadding(View contentView, boolean isFirstMsg, PublicChatBaseMsg targetMsg) {
        int paddingStart = DensityUtil.dp2px(context, isFirstMsg ? 12:8.0f);
        int paddingEnd = DensityUtil.dp2px(context, !isFirstMsg ? 8:12.0f);
        if (getShowMaster().getVideoType() == Const.VideoType.VIDEO_TYPE_9_16) {
            contentView.setBackgroundResource(R.drawable.shape_12_3d000000);
        } else {
            contentView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            paddingStart = paddingEnd = 0;
        }
        contentView.setPadding(paddingStart, DensityUtil.dp2px(context, targetMsg.getVerticalPadding(isFirstMsg)),paddingEnd,DensityUtil.dp2px(context, targetMsg.getVerticalPadding(isFirstMsg)));

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = bottom - top;
        // lastHeight is updated only when the change is reported, so a change seen while hidden or
        // with no listener is still reported on the first layout after the view becomes visible.
        if (height != lastHeight) {
            if (changeListener != null && getVisibility() == View.VISIBLE) {
                lastHeight = height;
                changeListener.onHeightChanged();
            }
        }
    }

    /**
     * 显示新的消息
     */
    public void showMessage(PublicChatBaseMsg publicChatBaseMsg) {
        // The swap must come first: the slot that was new becomes the old one that fades out, and
        // the freed slot receives this message.
        swapViews();
        updateMessageView(publicChatBaseMsg);
        startSwitchAnimation();
    }

    /**
     * 监听这个组件的大小是否有变化，有则通知上层
     */
    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setDialog(ShowActivityDialog dialog){
        this.dialog = dialog;
    }

    public void setListener(ReplyListener listener){
        this.listener = listener;
    }

    public void setViewGone() {
        setVisibility(View.GONE);
        // Clearing lastHeight makes the next visible layout notify the listener even if the height
        // is the same as before.
        lastHeight = 0;
    }

    public interface ChangeListener {
        void onHeightChanged();
    }

    private class ProfileClickListener implements OnClickListener {
        private long userId;
        public ProfileClickListener(long userId){
            this.userId = userId;
        }
        @Override
        public void onClick(View v) {
            // Repeated fast taps are ignored, so the event is reported and the card opened once.
            if(DensityUtil.isFastDoubleClick()){
                return;
            }
            EventTracker.create().setLiveId(getShowMaster().getLiveId())
                    .setAnchorId(getShowMaster().getAnchorId())
                    .setTargetUserId(userId)
                    .setRoomId(VCInfoManager.getInstance().getRoomId())
                    .setElementName("name")
                    .setTargetPage("personalinfo")
                    .setPageName("liveshow")
                    .setPosition("publicscreen")
                    .report();
            // Without a dialog, the click is still tracked but no user card is shown.
            if (dialog != null) {
                dialog.showUserCard(userId, false, null);
            }

        }
    }

    private class ReplyLongClickListener implements OnLongClickListener {
        private long userId;
        private String nickname;
        private String content;

        public ReplyLongClickListener(String nickname, long userId, String content){
            this.userId = userId;
            this.nickname = nickname;
            this.content = content;
        }

        @Override
        public boolean onLongClick(View v) {
            if(listener != null){
                listener.onReply(new ReplyInfo(nickname, userId, content));
            }
            // Returning true consumes the long press even without a listener, so no click fires
            // after it.
            return true;
        }
    }

}
