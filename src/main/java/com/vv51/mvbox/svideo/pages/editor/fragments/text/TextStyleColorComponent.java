/*
 * A FrameLayout that inflates a horizontal color list, fills it with the asset manager's text
 * colors and forwards both color picks and cancel to one listener. The adapter is created with its
 * cancel cell, so clicked positions are adapter positions that getColorBean turns into color
 * entries. An item decoration draws the selection by reading the adapter's selected index through
 * getSelectedIndex.
 */
package com.vv51.mvbox.svideo.pages.editor.fragments.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.animtext.component.ui.fontcolor.ColorItemDecorator;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.assets.datas.TextColorStyle;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * 文字颜色控件
 */
public class TextStyleColorComponent extends FrameLayout {

    public interface OnColorSelectedListener {
        void onColorSelected(TextColorStyle.TextColorBean bean);

        void onCancel();
    }

    private OnColorSelectedListener listener;
    private SVideoOtherTextStyleAdapter adapter;

    public TextStyleColorComponent(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TextStyleColorComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout, so view is this component itself.
        View view = FrameLayout.inflate(getContext(), R.layout.view_text_style_color_list, this);
        RecyclerView recyclerView = view.findViewById(R.id.rv_color);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new SVideoOtherTextStyleAdapter(getContext());
        recyclerView.setAdapter(adapter);

        int strokeSizeRes = R.dimen.dp_1;
        // Both size arguments use the same 1dp dimension.
        ColorItemDecorator itemDecorator = new ColorItemDecorator(ResourceUtil.getDimensionPixelSize(strokeSizeRes), ResourceUtil.getColor(R.color.white), ResourceUtil.getDimensionPixelSize(strokeSizeRes));
        itemDecorator.setSelectedIndexProvider(this::getSelectedIndex);
        itemDecorator.attachTo(recyclerView);

        adapter.setItemClickListener(this::onColorItemClicked);
        adapter.setCancelListener(this::onCancelClicked);

        // The colors are loaded once, when the component is built.
        adapter.setColorList(SmallVideoMaster.getAssetManager().getTextColors());
    }

    private int getSelectedIndex() {
        return adapter.getSelectedIndex();
    }

    /**
     * pos is an adapter position, and the adapter has already stored it as the selection before
     * calling here.
     */
    private void onColorItemClicked(int pos) {
        if (listener != null) {
            TextColorStyle.TextColorBean bean = adapter.getColorBean(pos);
            listener.onColorSelected(bean);
        }
    }

    private void onCancelClicked() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public boolean isCancelSelected() {
        return adapter.isCancelSelected();
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * A null, empty or unknown color selects cancel. Neither case calls the listener, so this only
     * syncs the display with a color chosen elsewhere.
     */
    public void setPickedColor(String color) {
        this.adapter.selectByColor(color);
    }
}
