/*
 * A dropdown with two actions, sending the original picture and toggling a cover setting, shown
 * below an anchor. The covered flag persists across shows of the same window: showAnchored picks
 * the cover label from it and sets the click listeners, and each cover click reports the flag and
 * then flips it. resetCoverState sets it back to true.
 */
package com.vv51.mvbox.channel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

public class SelectAlbumMorePopWindow extends PopupWindow {

    private View contentView;
    private boolean covered = true;

    private LinearLayout sendOriginView;
    private LinearLayout coverView;
    private TextView coverText;

    public SelectAlbumMorePopWindow(Context context){
        super();
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_select_album_more, null);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so a tap outside or the back key
        // closes it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(contentView);
        sendOriginView = contentView.findViewById(R.id.view_send_origin_pic);
        coverView = contentView.findViewById(R.id.view_over_the_picture);
        coverText = contentView.findViewById(R.id.tv_over_the_picture);
    }

    public void resetCoverState() {
        covered = true;
    }

    public void showAnchored(View anchor, View.OnClickListener sendListener, OnCoverToggleListener onCoverToggleListener) {
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        int[] res = new int[2];
        anchor.getLocationOnScreen(res);
        int yOffset = DensityUtil2.dip2px(VVApplication.getApplicationLike(), 26);
        // The popup's right edge lands at the anchor's horizontal center: anchor at x 300 and 60
        // wide with a popup 180 wide gives x = 300 - 180 + 30 = 150, and it sits 26 dp below the
        // anchor's bottom.
        showAtLocation(anchor, Gravity.NO_GRAVITY, res[0] - width + anchor.getWidth()/2,  res[1] + anchor.getHeight() + yOffset);
        update();
        // The label is chosen only here, so a click does not change it while the popup stays open;
        // the new state shows on the next call.
        if (covered) {
            coverText.setText(ResourceUtil.getString(R.string.cover_the_picture));
        } else {
            coverText.setText(ResourceUtil.getString(R.string.cancel_cover_the_picture));
        }
        // Listeners are replaced on each call, so only those from the latest show respond.
        sendOriginView.setOnClickListener(sendListener);
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the value before the flip: the first click after a reset
                // reports true and leaves covered false.
                onCoverToggleListener.onToggle(covered);
                covered = !covered;
            }
        });
    }

    public interface OnCoverToggleListener {
        void onToggle(boolean toCover);
    }
}
