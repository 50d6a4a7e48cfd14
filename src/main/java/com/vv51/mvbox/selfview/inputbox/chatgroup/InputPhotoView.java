/*
 * Drives the "more" panel of the group chat input box. It looks up the panel and its entry views
 * inside the owning InputView and registers itself as their click listener. Each click becomes a
 * call on that InputView or on its callback. The layout must already be inflated when this object
 * is built, because every lookup reads the InputView's view tree. After that, InputView controls
 * it through show, hide, setEnableGroupKroom and setInviteHint.
 */
package com.vv51.mvbox.selfview.inputbox.chatgroup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.R;

import logging.Logger;

public class InputPhotoView implements View.OnClickListener {

    private Logger _log = Logger.forClass(getClass());

    /**
     * Public because InputView reads its visibility and posts delayed work on it; its visibility
     * is what tells whether the panel is open.
     */
    public LinearLayout rlMyChatSelectMore;
    private ImageView ivMessageChatPic;
    private ImageView ivMessageChatTakePhoto;
    protected LinearLayout llMessageCollection;
    protected LinearLayout llMessageInvite;
    protected LinearLayout llMessageRedpackt;
    private ImageView ivMessageInvite;
    private ImageView ivMessageChatWork;
    private ImageView ivMessageChatCollection;
    private LinearLayout llMessageWork;
    private LinearLayout llMessageGroupkroom;
    protected LinearLayout mLocationLayout;
    protected ImageView ivPullNewTag;
    private InputView mView;
    private Context mContext;

    /**
     * mView must be assigned before initView, because findViewById delegates to it.
     */
    public InputPhotoView(Context context, InputView view) {
        mView = view;
        mContext = context;
        initView();
    }

    /**
     * Unchecked generic cast whose type comes from the assignment target. A view of another class
     * throws ClassCastException at the caller, and an id absent from the layout yields null, which
     * initView then dereferences.
     */
    private <T> T findViewById(int resId) {
        return (T) mView.findViewById(resId);
    }

    private void initView() {
        rlMyChatSelectMore = findViewById(R.id.rl_my_chat_select_more);
        ivMessageChatPic = findViewById(R.id.iv_message_chat_pic);
        ivMessageChatTakePhoto = findViewById(R.id.iv_message_chat_take_photo);
        ivMessageChatWork = findViewById(R.id.iv_message_chat_work);
        ivMessageChatCollection = findViewById(R.id.iv_message_chat_collection);
        llMessageInvite = findViewById(R.id.ll_message_invite);
        ivMessageInvite = findViewById(R.id.iv_message_invite);
        ivPullNewTag = findViewById(R.id.iv_pull_new_tag);
        llMessageWork = findViewById(R.id.ll_message_work);
        llMessageCollection = findViewById(R.id.ll_message_collection);
        mLocationLayout = findViewById(R.id.ll_message_location);

        // Picture, camera, work and collection respond through their image views, while red
        // packet, invite, location and group room respond through their row layouts. The ids
        // checked in onClick must match these click targets.
        ivMessageChatPic.setOnClickListener(this);
        ivMessageChatTakePhoto.setOnClickListener(this);
        ivMessageChatWork.setOnClickListener(this);
        ivMessageChatCollection.setOnClickListener(this);
        llMessageWork.setVisibility(View.VISIBLE);
        llMessageCollection.setVisibility(View.VISIBLE);

        llMessageRedpackt = (LinearLayout) findViewById(R.id.ll_message_redpackt);
        llMessageRedpackt.setOnClickListener(this);
        llMessageInvite.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
        llMessageGroupkroom = (LinearLayout) findViewById(R.id.ll_message_groupkroom);
        llMessageGroupkroom.setOnClickListener(this);

    }

    public int getVisibility() {
        return rlMyChatSelectMore.getVisibility();
    }

    /**
     * GONE rather than INVISIBLE, so the panel also gives up its space in the layout; nothing
     * happens if it is already not visible.
     */
    public void hide() {
        if (rlMyChatSelectMore.getVisibility() == View.VISIBLE) {
            rlMyChatSelectMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mView == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_message_chat_pic) {
            mView.clickOpenAlbum();
        } else if (id == R.id.iv_message_chat_take_photo) {
            mView.clickTakePhoto();
        } else if (id == R.id.ll_message_redpackt) {
            mView.clickRedPackt();
        } else if (id == R.id.iv_message_chat_work) {
            // Work and collection call the callback directly, so they need their own null check;
            // the other branches go through InputView methods that check it themselves.
            if (mView.getInputViewCallBack() != null) {
                mView.getInputViewCallBack().clickWork();
            }
        } else if (id == R.id.iv_message_chat_collection) {
            if (mView.getInputViewCallBack() != null) {
                mView.getInputViewCallBack().clickCollection();
            }
        } else if (id == R.id.ll_message_groupkroom) {
            mView.clickGroupKroom();
        } else if (id == R.id.ll_message_invite) {
            mView.clickInvite();
        } else if (id == R.id.ll_message_location) {
            mView.clickLocation();
        }
    }

    public void setEnableGroupKroom(boolean enable) {
        llMessageGroupkroom.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setInviteHint(boolean hasHint) {
        // The invite row and its tag are hidden only when ClipboardHelper reports invite disabled;
        // otherwise their visibility is left unchanged.
        if (!ClipboardHelper.isInviteEnabled()) {
            llMessageInvite.setVisibility(View.GONE);
            ivPullNewTag.setVisibility(View.GONE);
        }
    }

    public void show() {
        if (rlMyChatSelectMore.getVisibility() != View.VISIBLE) {
            rlMyChatSelectMore.setVisibility(View.VISIBLE);
        }
    }
}
