/*
 * Shows a small popup with a name and a pointer triangle, placed from the screen positions of two
 * views, and closes it five seconds after the latest show. The constructor inflates the layout
 * once and keeps the triangle and name views. showAtAnchor fills in the name, measures the
 * content, places the window and posts a delayed dismissal tied to that call through showCount.
 */
package com.vv51.mvbox.channel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvbase.SHandler;

public class ChatMutePopWindow extends PopupWindow {

    private View contentView;
    private ImageView triangleView;
    private TextView nameView;
    private SHandler handler;
    private int showCount;

    public ChatMutePopWindow(Context context) {
        super();
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_chat_mute, null);
        triangleView = contentView.findViewById(R.id.iv_triangle);
        nameView = contentView.findViewById(R.id.tv_name);
        handler = new SHandler(Looper.getMainLooper());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Neither outside-touchable nor focusable, so outside touches do not close it and it takes
        // no key focus; it closes through the timer or a dismiss call.
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(contentView);
    }

    private void dismissWindow() {
        dismiss();
    }

    public void showAtAnchor(View anchor, View anchorWidthView, String name) {
        nameView.setText(name);
        // Measuring with unspecified specs gives the content and the triangle their natural sizes,
        // which the position math below uses.
        contentView.measure(0, 0);
        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();
        int[] measuredViewLocation = new int[2];
        anchor.getLocationOnScreen(measuredViewLocation);
        // Example: anchor at x 500 and 40 wide, popup 200 wide, margin 12, triangle 16 gives x =
        // 500 - 200 + 20 + 12 + 8 = 340, so the triangle's center sits at 340 + 200 - 12 - 8 =
        // 520, the anchor's middle.
        int triangleRightMargin = ResourceUtil.getDimensionPixelSize(R.dimen.chat_mute_triangle_right_margin);
        int triangleMeasuredWith = triangleView.getMeasuredWidth();
        int[] anchorViewLocation = new int[2];
        anchorWidthView.getLocationOnScreen(anchorViewLocation);
        // Place the popup so its triangle points at the anchor's horizontal center, just above the second view
        showAtLocation(anchor, Gravity.NO_GRAVITY, measuredViewLocation[0] - width + anchor.getWidth() / 2 + triangleRightMargin + triangleMeasuredWith / 2,
                anchorViewLocation[1] - height);
        update();
        // Hide automatically after five seconds
        final int current = ++showCount;
        // A later showAtAnchor within five seconds advances showCount, so this older callback does
        // nothing and the newer timer decides when to close.
        handler.postDelayed(() -> {
            if (current == showCount) {
                dismissWindow();
            }
        }, 5000);
    }
}
