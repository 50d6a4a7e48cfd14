package com.vv51.mvbox.redpacketsend;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;

/**
 * A page laid over the red packet send page (its rules, its records): a back row that closes it
 * through the send page's callback, and the page's text. Built in code.
 */
public class OverlayPage extends Fragment {

    private RoomRedPacketSendFragment.CloseCallback closeCallback;

    protected String getText() {
        return "";
    }

    public void setCloseCallback(RoomRedPacketSendFragment.CloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(inflater.getContext());
        back.setId(R.id.tv_red_packet_overlay_back);
        back.setText(R.string.room_red_packet_back);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setOnClickListener(v -> {
            if (closeCallback != null) {
                closeCallback.close();
            }
        });
        TextView text = new TextView(inflater.getContext());
        text.setText(getText());
        root.addView(back);
        root.addView(text);
        return root;
    }
}
