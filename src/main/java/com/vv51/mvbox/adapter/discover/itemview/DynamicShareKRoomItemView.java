/*
 * Builds one feed row for a shared entry by inflating item_dynamic_kroom_share into itself and
 * keeping references to its child views. Callers fill the header (head image, sign, vip, name,
 * share tag, info), the center block (picture, room name, counts) and the footer (datetime,
 * delete) through the getters. All three constructors call initView right after super, so every
 * field is set before any getter can be used. The class holds no data and does no binding itself;
 * each getter returns the live view instance, so edits made through it appear in this row.
 */
package com.vv51.mvbox.adapter.discover.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

public class DynamicShareKRoomItemView extends LinearLayout {

    private BaseSimpleDrawee userHead;
    private ImageView sign;
    private ImageView vip;
    private TextView username;
    private TextView shareTag;
    private TextView info;
    private FrameLayout center;
    private BaseSimpleDrawee pic;
    private TextView roomName;
    private TextView personalCount;
    private TextView micCount;
    private TextView datetime;
    private ImageView delete;
    private View deleteClickArea;


    public DynamicShareKRoomItemView(Context context) {
        super(context);
        initView(context);
    }

    public DynamicShareKRoomItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DynamicShareKRoomItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor, which keeps the layout and fields identical whichever
     * constructor the inflater or code picks.
     */
    private void initView(Context context) {
        // Inflating with this as root makes the layout's views children of this LinearLayout,
        // which is why findViewById below finds them. Each cast assumes the id exists with that
        // view type: a wrong type throws ClassCastException, while a missing id leaves the field
        // null.
        View.inflate(context, R.layout.item_dynamic_kroom_share, this);
        userHead = (BaseSimpleDrawee) findViewById(R.id.sv_dynamic_share_kroom_user_head);
        sign = (ImageView) findViewById(R.id.iv_dynamic_share_kroom_sign);
        vip = (ImageView) findViewById(R.id.iv_dynamic_share_kroom_vip);
        username = (TextView) findViewById(R.id.tv_dynamic_share_kroom_username);
        shareTag = (TextView) findViewById(R.id.tv_dynamic_share_kroom_share_tag);
        info = (TextView) findViewById(R.id.tv_dynamic_share_kroom_info);
        center = (FrameLayout) findViewById(R.id.fl_dynamic_share_kroom_center);
        pic = (BaseSimpleDrawee) findViewById(R.id.sv_dynamic_share_kroom_pic);
        roomName = (TextView) findViewById(R.id.tv_dynamic_share_kroom_roomname);
        personalCount = (TextView) findViewById(R.id.tv_dynamic_share_kroom_personal_count);
        micCount = (TextView) findViewById(R.id.tv_dynamic_share_kroom_mic_count);
        datetime = (TextView) findViewById(R.id.tv_dynamic_share_kroom_datetime);
        delete = (ImageView) findViewById(R.id.iv_dynamic_share_kroom_delete);
        deleteClickArea = findViewById(R.id.v_dynamic_share_kroom_delete_click_area);
    }

    /**
     * Returns the FrameLayout container that holds the center block, so callers can act on the
     * whole block through one view.
     */
    public FrameLayout getFlCenter() {
        return center;
    }

    public ImageView getIvDelete() {
        return delete;
    }

    public ImageView getIvSign() {
        return sign;
    }

    public ImageView getIvVip() {
        return vip;
    }

    public BaseSimpleDrawee getSvPic() {
        return pic;
    }

    public BaseSimpleDrawee getSvUserHead() {
        return userHead;
    }

    public TextView getTvDatetime() {
        return datetime;
    }

    public TextView getTvInfo() {
        return info;
    }

    public TextView getTvMicCount() {
        return micCount;
    }

    public TextView getTvPersonalCount() {
        return personalCount;
    }

    public TextView getTvRoomName() {
        return roomName;
    }

    public TextView getTvShareTag() {
        return shareTag;
    }

    public TextView getTvUserName() {
        return username;
    }

    /**
     * This view is distinct from the icon returned by getIvDelete, so each can carry its own
     * listener.
     */
    public View getVDeleteClickArea() {
        return deleteClickArea;
    }
}
