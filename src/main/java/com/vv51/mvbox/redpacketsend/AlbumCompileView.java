/*
 * Builds the gold coin red packet page in code as two number boxes: packet count and total coins.
 * After every edit it reports whether the send button should be on. canSend only needs both values
 * above zero; isInputValid also needs at least one coin per packet and shows a toast if not.
 * buildSendBean turns the two boxes into the send request, and the time settings passed in are
 * kept in a local list.
 */
package com.vv51.mvbox.redpacketsend;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.RedPacketConfigTimeBean;
import com.vv51.mvbox.repository.entities.http.RoomSendRedPacketBean;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import yg0.TextWatcher2;

/**
 * The gold coin red packet page: how many packets and how many coins in all (at least one coin a
 * packet); each change tells the send page whether it can send. Built in code.
 */
public class AlbumCompileView extends RedPacketPageFragment {

    /**
     * Set only in newInstance; while it is null, edits notify nobody.
     */
    private RoomRedPacketSendFragment.OnChangeListener listener;
    private EditText countEdit;
    private EditText coinsEdit;
    private final List<RedPacketConfigTimeBean> times = new ArrayList<>();

    public static AlbumCompileView newInstance(RoomRedPacketSendFragment.OnChangeListener listener) {
        AlbumCompileView page = new AlbumCompileView();
        page.listener = listener;
        return page;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The fixed view ids let Android save and restore each box's text with the view state.
        countEdit = numberEdit(root, R.id.et_red_packet_count, R.string.room_red_packet_count_hint);
        coinsEdit = numberEdit(root, R.id.et_red_packet_coins, R.string.room_red_packet_coins_hint);
        return root;
    }

    private EditText numberEdit(LinearLayout root, int id, int hint) {
        EditText edit = new EditText(root.getContext());
        edit.setId(id);
        edit.setHint(hint);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit.addTextChangedListener(new TextWatcher2() {
            @Override
            public void afterTextChanged(Editable s) {
                // Both boxes are checked again on every change, so clearing either one turns
                // sending off.
                if (listener != null) {
                    listener.onChange(canSend());
                }
            }
        });
        root.addView(edit);
        return edit;
    }

    /**
     * Empty, non-numeric or out-of-range text reads as 0, and so does a box not yet created. This
     * makes canSend false instead of throwing. For example, "12 " gives 12 and "" gives 0.
     */
    private static long valueOf(EditText edit) {
        try {
            return edit == null ? 0 : Long.parseLong(edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public boolean canSend() {
        return valueOf(countEdit) > 0 && valueOf(coinsEdit) > 0;
    }

    @Override
    public boolean isInputValid() {
        if (!canSend()) {
            return false;
        }
        // For example, 10 packets with 5 coins stops here with the toast, while 10 packets with 10
        // coins passes at one coin each.
        if (valueOf(coinsEdit) < valueOf(countEdit)) {
            ToastUtil2.show(R.string.room_red_packet_coins_too_few);
            return false;
        }
        return true;
    }

    @Override
    public RoomSendRedPacketBean buildSendBean() {
        RoomSendRedPacketBean bean = new RoomSendRedPacketBean();
        // The count is narrowed to int for the request, while the coin total stays a long.
        bean.setRedPacketContentCount((int) valueOf(countEdit));
        bean.setRedPacketDiamondTotal(valueOf(coinsEdit));
        return bean;
    }

    @Override
    public void setConfigTimeList(List<RedPacketConfigTimeBean> times) {
        // Clearing first means a second call replaces the list instead of adding to it; null
        // leaves the list empty.
        this.times.clear();
        if (times != null) {
            this.times.addAll(times);
        }
    }
}
