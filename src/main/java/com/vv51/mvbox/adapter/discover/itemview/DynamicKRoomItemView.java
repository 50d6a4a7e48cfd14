/*
 * Builds one feed row by inflating item_dynamic_kroom into itself and keeping references to its
 * child views. Callers fill those views through the getters. All three constructors run initView
 * right after super, so every getter returns its looked-up view once construction ends. The row
 * stores no data of its own: text, images and click handlers are set by whoever holds the view
 * through these accessors.
 */
package com.vv51.mvbox.adapter.discover.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

public class DynamicKRoomItemView extends LinearLayout {

    private BaseSimpleDrawee userHead;
    private ImageView sign;
    private ImageView vip;
    private TextView username;
    private TextView info;
    private BaseSimpleDrawee pic;
    private TextView title;
    private TextView personalCount;
    private TextView micCount;
    private TextView datetime;
    private ImageView delete;
    private View deleteClickArea;


    public DynamicKRoomItemView(Context context) {
        super(context);
        initView(context);
    }

    public DynamicKRoomItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DynamicKRoomItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from every constructor; the fields stay null until it has finished.
     */
    private void initView(Context context) {
        // Passing this as the root attaches the inflated views as children of this LinearLayout,
        // so the findViewById calls below search that subtree. A cast throws ClassCastException if
        // an id names a view of another type, while an id missing from the layout leaves its field
        // null.
        View.inflate(context, R.layout.item_dynamic_kroom, this);
        userHead = (BaseSimpleDrawee) findViewById(R.id.sv_dynamic_kroom_user_head);
        sign = (ImageView) findViewById(R.id.iv_dynamic_kroom_sign);
        vip = (ImageView) findViewById(R.id.iv_dynamic_kroom_vip);
        username = (TextView) findViewById(R.id.tv_dynamic_kroom_username);
        info = (TextView) findViewById(R.id.tv_dynamic_kroom_info);
        pic = (BaseSimpleDrawee) findViewById(R.id.sv_dynamic_kroom_pic);
        title = (TextView) findViewById(R.id.tv_dynamic_kroom_title);
        personalCount = (TextView) findViewById(R.id.tv_dynamic_kroom_personal_count);
        micCount = (TextView) findViewById(R.id.tv_dynamic_kroom_mic_count);
        datetime = (TextView) findViewById(R.id.tv_dynamic_kroom_datetime);
        delete = (ImageView) findViewById(R.id.iv_dynamic_kroom_delete);
        deleteClickArea = findViewById(R.id.v_dynamic_kroom_delete_click_area);
    }

    /**
     * Each getter hands back the same view instance found in initView, so changes made through it
     * show directly in this row.
     */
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

    public TextView getTvTitle() {
        return title;
    }

    public TextView getTvUserName() {
        return username;
    }

    /**
     * This is a separate view from the icon returned by getIvDelete, so touch handling can be
     * attached to it independently of the icon.
     */
    public View getVDeleteClickArea() {
        return deleteClickArea;
    }
}
