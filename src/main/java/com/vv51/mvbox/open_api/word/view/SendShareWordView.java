/*
 * Lets the user type a message to go with a share, then confirm or cancel it. The edit field takes
 * focus shortly after inflation. Either button hides the soft keyboard and posts a
 * SendShareWorkEvent on the default EventBus, and whoever handles that event decides what happens
 * next. adapterView binds nothing from the bean.
 */
package com.vv51.mvbox.open_api.word.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.open_api.word.SendShareWorkEvent;
import com.vv51.mvbox.open_api.word.ShareBean;
import com.vv51.mvbox.selfview.ExpressionEditText;
import com.vv51.mvbox.util.KeyboardUtil;

import org.greenrobot.eventbus.EventBus;

public class SendShareWordView  extends RelativeLayout implements IShareWordViewHolder<ShareBean>, View.OnClickListener {

    private ExpressionEditText mSendMessageEd;

    private TextView mSendMessageCancelTv;
    private TextView mSendMessageConfirmTv;

    public SendShareWordView(Context context) {
        super(context);
        init(context,null);
    }

    public SendShareWordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public SendShareWordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs){
        inflate(context, R.layout.item_shareword_sendshare,this);
        mSendMessageEd = (ExpressionEditText) findViewById(R.id.ed_item_share_content_sendmessage);
        mSendMessageEd.setCheckInputLength(100);
        mSendMessageEd.setLimitToast(StringFormatUtil.getString(R.string.share_input_max_limit));
        mSendMessageCancelTv = (TextView) findViewById(R.id.tv_item_share_content_sendmessage_cancel);
        mSendMessageConfirmTv = (TextView) findViewById(R.id.tv_item_share_content_sendmessage_confirm);

        mSendMessageCancelTv.setOnClickListener(this);
        mSendMessageConfirmTv.setOnClickListener(this);
        //延迟获取焦点
        mSendMessageEd.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSendMessageEd.setFocusable(true);
                mSendMessageEd.setFocusableInTouchMode(true);
                mSendMessageEd.requestFocus();
                mSendMessageEd.requestFocusFromTouch();
            }
        }, 10);
    }

    @Override
    public View adapterView(ShareBean shareBean) {
        return this;
    }

    @Override
    public void onClick(View v) {

        // The keyboard is hidden on every click, before the button id is checked.
        KeyboardUtil.hideSoftInput(getContext(), mSendMessageEd);
        int id = v.getId();
        if(id == R.id.tv_item_share_content_sendmessage_cancel){
            // Cancel sends false with empty text. Confirm sends true with the field's current
            // text, which may be empty.
            EventBus.getDefault().post(new SendShareWorkEvent(false, ""));
        } else if(id == R.id.tv_item_share_content_sendmessage_confirm){
            EventBus.getDefault().post(new SendShareWorkEvent(true, mSendMessageEd.getText().toString()));
        }
    }
}
