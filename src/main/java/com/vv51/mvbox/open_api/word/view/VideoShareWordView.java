/*
 * Shows a shared chat video inside a share card and opens a full preview when tapped. Every
 * constructor runs init, which inflates the layout and sets up the video view. adapterView takes
 * the message from the bean's bundle, binds it to that view and keeps it for onClick. onClick
 * casts the context to BaseFragmentActivity, so this view must be hosted in one.
 */
package com.vv51.mvbox.open_api.word.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.my.vvalbum.PicPreviewFragment;
import com.vv51.mvbox.open_api.word.ShareBean;
import com.vv51.mvbox.selfview.MessageVideoView;

import chatmedia.MessageVideoBinder;

public class VideoShareWordView extends RelativeLayout implements IShareWordViewHolder<ShareBean>, View.OnClickListener {
    private MessageVideoView mMessageVideoView;
    private ChatMessageInfo chatMessageInfo;

    public VideoShareWordView(Context context) {
        super(context);
        init(context, null);
    }

    public VideoShareWordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VideoShareWordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The video view shows only the play icon, with no duration label and no background, and this
     * view handles its taps.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_shareword_sharevideo, this);
        mMessageVideoView = (MessageVideoView) findViewById(R.id.iv_share_content_message_video_view);
        mMessageVideoView.showDurationView(false);
        mMessageVideoView.showBackGround(false);
        mMessageVideoView.showPlayView(true);
        mMessageVideoView.setOnClickListener(this);
    }

    @Override
    public View adapterView(ShareBean bean) {
        // The stored message is replaced on every call, even with null, so a later tap previews
        // only the most recently adapted message, or does nothing if the bundle had none.
        chatMessageInfo = (ChatMessageInfo) bean.getBundle().getParcelable("message_info");
        // Binding is skipped when the extra content is empty, but the message is still kept, so a
        // tap can still open the preview.
        if (null != chatMessageInfo && !TextUtils.isEmpty(chatMessageInfo.getExtraContent())) {
            MessageVideoBinder.bindVideo(mMessageVideoView, chatMessageInfo, true);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        // Guards against taps that arrive before adapterView has stored a message.
        if (chatMessageInfo != null) {
            PicPreviewFragment.previewVideo(mMessageVideoView, (BaseFragmentActivity) getContext(), false, chatMessageInfo, null);
        }
    }
}
