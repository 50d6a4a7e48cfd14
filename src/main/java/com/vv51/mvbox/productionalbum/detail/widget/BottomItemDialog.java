package com.vv51.mvbox.productionalbum.detail.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.dialog.BaseBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet of the album pages: its layout's items (the ids given) report a tap to the listener,
 * then the sheet closes. The style is the page's current choice, shown as the first item's selected
 * state when it is 2 (the album add page's batch add).
 */
public class BottomItemDialog extends BaseBottomSheetDialogFragment {
    private static final String KEY_LAYOUT = "layout_id";
    private static final String KEY_STYLE = "style";

    protected final List<Integer> ids = new ArrayList<>();
    protected View.OnClickListener listener;
    protected View contentView;

    public static BottomItemDialog newInstance(int layoutId, int style) {
        BottomItemDialog dialog = new BottomItemDialog();
        dialog.setArguments(args(layoutId, style));
        return dialog;
    }

    protected static Bundle args(int layoutId, int style) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LAYOUT, layoutId);
        bundle.putInt(KEY_STYLE, style);
        return bundle;
    }

    public void setIds(List<Integer> ids) {
        this.ids.clear();
        this.ids.addAll(ids);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    protected int getStyle() {
        return getArguments() == null ? 0 : getArguments().getInt(KEY_STYLE);
    }

    protected void setStyle(int style) {
        if (getArguments() != null) {
            getArguments().putInt(KEY_STYLE, style);
        }
        showStyle(style);
    }

    /** The chosen style on the sheet's items. */
    protected void showStyle(int style) {
        if (contentView != null && !ids.isEmpty()) {
            View first = contentView.findViewById(ids.get(0));
            if (first != null) {
                first.setSelected(style == 2);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getArguments().getInt(KEY_LAYOUT), container, false);
        for (int id : ids) {
            View item = contentView.findViewById(id);
            if (item != null) {
                item.setOnClickListener(this::onItemClick);
            }
        }
        showStyle(getStyle());
        return contentView;
    }

    protected void onItemClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
