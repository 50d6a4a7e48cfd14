/*
 * A horizontal color picker with a separate cancel button. setupViews builds the list and a
 * ColorItemDecorator that asks currentColorIndex for the selected index. initData starts a
 * ContactTable with this component as its callback, and onColorsLoaded fills the adapter. Clicking
 * a color or the cancel button updates the cancel icon and notifies the ColorSelectListener.
 * selectColor changes the selection from a color string without notifying anyone.
 */
package com.vv51.mvbox.animtext.component.ui.fontcolor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.animtext.component.ui.base.BaseComponent;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.svideo.assets.datas.TextColorStyle;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

import textstyle.ContactTable;
import textstyle.PlayControlCallback;

public class FontColorComponent extends BaseComponent implements PlayControlCallback {
    private LargeTouchImageView cancelButton;
    private ColorAdapter colorAdapter;
    /**
     * May be null; every notification checks for that first.
     */
    private ColorSelectListener itemClickListener;

    /**
     * onItemSelected receives the clicked position and the adapter's color at that position.
     * onCancel fires only when the cancel button is clicked.
     */
    public interface ColorSelectListener {
        void onItemSelected(int position, TextColorStyle.TextColorBean color);

        void onCancel();
    }

    public FontColorComponent(Context context) {
        super(context);
    }

    public FontColorComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontColorComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupViews(Context context) {
        inflate(context, R.layout.font_color_layout, this);

        cancelButton = findViewById(R.id.cancel);

        RecyclerView recyclerView = findViewById(R.id.font_label_color_rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false));
        colorAdapter = new ColorAdapter();
        recyclerView.setAdapter(colorAdapter);

        ColorItemDecorator decorator = new ColorItemDecorator(ResourceUtil.getDimensionPixelSize(R.dimen.dp_1),
                ResourceUtil.getColorValue(R.color.white),
                ResourceUtil.getDimensionPixelSize(R.dimen.dp_1));
        // The index is read through a provider instead of being stored, so the decoration follows
        // every later change to the selection.
        decorator.setSelectedIndexProvider(this::currentColorIndex);
        decorator.attachTo(recyclerView);
    }

    /**
     * If no matching color is found (-1), the selection is cleared and the cancel icon shows its
     * bordered state; a known color is selected and the cancel icon loses the border. No listener
     * is notified in either case.
     */
    public void selectColor(String color) {
        int colorPosition = colorAdapter.findColorIndex(color);
        if (colorPosition == -1) {
            colorAdapter.clearSelection();
            updateCancelIcon(true);
        } else {
            colorAdapter.setSelectedIndex(colorPosition);
            updateCancelIcon(false);
        }
    }

    @Override
    protected void initData() {
        ContactTable contactTable = new ContactTable(this);
        contactTable.start();
    }

    private void handleColorClick(int position) {
        // Clicking a color removes the border from the cancel icon before the listener is told.
        updateCancelIcon(false);
        if (itemClickListener != null) {
            itemClickListener.onItemSelected(position, colorAdapter.getColor(position));
        }
    }

    private void onCancelClicked(View v) {
        // The adapter selection is cleared first, so the decorator stops marking an item before
        // onCancel runs.
        colorAdapter.clearSelection();
        updateCancelIcon(true);
        if (itemClickListener != null) {
            itemClickListener.onCancel();
        }
    }

    private int currentColorIndex() {
        return colorAdapter.getSelectedIndex();
    }

    @Override
    public void onColorsLoaded(List<TextColorStyle.TextColorBean> colors) {
        colorAdapter.setColors(colors);
    }

    public void setItemClickListener(ColorSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * true shows the bordered icon, which marks that no color is selected.
     */
    private void updateCancelIcon(boolean isChecked) {
        cancelButton.setImageResource(isChecked ? R.drawable.ui_video_icon_unchecked_with_border_nor
                : R.drawable.ui_video_icon_unchecked_nor);
    }

    /**
     * Uses colorAdapter and cancelButton, so setupViews must have run first.
     */
    @Override
    protected void bindListeners() {
        colorAdapter.setOnColorClickListener(this::handleColorClick);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }
}
