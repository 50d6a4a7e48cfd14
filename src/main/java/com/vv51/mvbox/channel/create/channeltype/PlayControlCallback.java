/*
 * Dropdown menu shown under an anchor view, with three text rows built in code: copy, QR code and
 * revoke link. Each row calls the matching listener method and passes this popup, so the handler
 * can dismiss it. Taps made before a listener is set do nothing.
 */
package com.vv51.mvbox.channel.create.channeltype;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vv51.mvbox.R;

/** The channel link's more menu under its button: copy, QR code, revoke. */
public class PlayControlCallback extends PopupWindow {

    public interface ChorusDataListener {
        void onCopyClick(PopupWindow popupWindow);

        void onQrCodeClick(PopupWindow popupWindow);

        void onRevokeClick(PopupWindow popupWindow);
    }

    private final View anchor;
    private ChorusDataListener listener;

    public PlayControlCallback(Context context, View anchor) {
        super(context);
        this.anchor = anchor;
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.addView(item(context, R.string.copy, v -> {
            if (listener != null) listener.onCopyClick(this);
        }));
        menu.addView(item(context, R.string.qrcode_invite, v -> {
            if (listener != null) listener.onQrCodeClick(this);
        }));
        menu.addView(item(context, R.string.revoke_link, v -> {
            if (listener != null) listener.onRevokeClick(this);
        }));
        setContentView(menu);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside lets a tap outside the menu, or the back key,
        // dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private static TextView item(Context context, int textRes, View.OnClickListener onClick) {
        TextView item = new TextView(context);
        item.setText(textRes);
        // Sets 12dp of padding in pixels, truncated. For example, at a density of 3 this is 36px
        // on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(onClick);
        return item;
    }

    public void setOnMenuClickListener(ChorusDataListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the popup below the anchor that was given to the constructor.
     */
    public void show() {
        showAsDropDown(anchor);
    }
}
