/*
 * Shows a shared chat image in the share panel and opens a full preview when the image is tapped.
 * adapterView stores the ChatMessageInfo from the ShareBean bundle and binds it to the image view.
 * onClick reads that same stored field, so a tap does something only after adapterView has found a
 * message.
 */
package com.vv51.mvbox.open_api.word.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.my.vvalbum.PicPreviewFragment;
import com.vv51.mvbox.open_api.word.ShareBean;
import com.vv51.mvbox.selfview.MessageImageView;

import chatmedia.MessageVideoBinder;

public class ImageShareWordView extends RelativeLayout implements IShareWordViewHolder<ShareBean>, View.OnClickListener {

    /**
     * Set again from the bundle key "message_info" on every adapterView call. It stays null when
     * that key is absent, and clicks then do nothing.
     */
    private ChatMessageInfo chatMessageInfo;

    private MessageImageView mMessageImageView;

    public ImageShareWordView(Context context) {
        super(context);
        init(context, null);
    }

    public ImageShareWordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageShareWordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }



    private void init(Context context, AttributeSet attrs){
        inflate(context, R.layout.item_shareword_shareimage,this);

        mMessageImageView = (MessageImageView) findViewById(R.id.iv_share_content_message_image_view);
        mMessageImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(chatMessageInfo != null){
            // The view's context is cast to BaseFragmentActivity, so this view must be hosted in
            // one.
            PicPreviewFragment.openPreview(mMessageImageView, (BaseFragmentActivity) getContext(), false, chatMessageInfo, null);
        }
    }


    @Override
    public View adapterView(final ShareBean shareBean) {
        chatMessageInfo = shareBean.getBundle().getParcelable("message_info");
        if(chatMessageInfo != null){
            // A message with empty extra content is still stored for the click preview, but it is
            // not bound, so the image view keeps whatever it showed before.
            if(!TextUtils.isEmpty(chatMessageInfo.getExtraContent())){
                MessageVideoBinder.bind(mMessageImageView,chatMessageInfo,true);
            }
        }
        return this;
    }
}
