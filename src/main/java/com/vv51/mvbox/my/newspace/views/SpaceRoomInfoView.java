/*
 * Inflates a room info card with a cover image, a name and two count labels, and passes taps on
 * the card's outer layout to a RoomInfoClickListener. Every constructor runs initView, so the
 * child views are looked up once, at construction. The listener can be set at any later time,
 * because the click handler reads the field only when a tap arrives.
 */
package com.vv51.mvbox.my.newspace.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.R;

import logging.Logger;

public class SpaceRoomInfoView extends LinearLayout {

    private Logger logger = Logger.forClass(getClass());

    private RelativeLayout roomInfoLayout;
    private BaseSimpleDrawee roomCover;
    //房间名
    private TextView roomNameView;
    private TextView personalCountView;
    private TextView micCountView;

    private RoomInfoClickListener clickListener;

    public SpaceRoomInfoView(Context context) {
        super(context);
        initView(context);
    }

    public SpaceRoomInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SpaceRoomInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root makes the layout's views children of this LinearLayout,
        // which is what lets the findViewById calls below find them.
        View.inflate(context, R.layout.view_space_top_head_room_info, this);
        roomInfoLayout = findViewById(R.id.rl_space_room_info);
        roomCover = findViewById(R.id.sv_space_room_info);
        roomNameView = findViewById(R.id.tv_space_room_info_name);
        personalCountView = findViewById(R.id.tv_space_room_info_personal_count);
        micCountView = findViewById(R.id.tv_space_room_info_mic_count);

        roomInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // The handler is attached only to roomInfoLayout, so the id check always matches.
                // A null listener makes taps a no-op.
                if (id == R.id.rl_space_room_info && clickListener != null) {
                    clickListener.onRoomInfoClick();
                }
            }
        });
    }

    /**
     * Overloads View.setOnClickListener instead of overriding it. A listener given here is reached
     * only through taps on roomInfoLayout, and null clears it.
     */
    public void setOnClickListener(RoomInfoClickListener listener) {
        clickListener = listener;
    }

    public interface RoomInfoClickListener {
        void onRoomInfoClick();
    }
}
