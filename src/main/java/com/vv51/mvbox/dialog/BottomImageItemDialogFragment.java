/*
 * Bottom-sheet dialog that lists rows, each with an icon and text. Rows are queued with chained
 * addItem calls before showing. onCreateDialog inflates the container and builds one clickable
 * view per queued row, tagged with the row id. A click looks the id up in mItemMap and reports the
 * id and text to the listener, while every dismissal reports onCancelClicked. onDestroy drops the
 * listener, the views and both collections.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在屏幕底部显示的带图标的列表对话框
 * <p>
 * 使用该对话框通过调用该对话框中的静态方法启动
 * BottomImageItemDialogFragment.newInstance()
 * 在该方法返回的对象调用 addItem 添加 item，
 * setOnButtonClickListener 方法设置点击的监听对象
 */

public class BottomImageItemDialogFragment extends BaseBottomSheetDialogFragment {

    /**
     * Stays null until setOnButtonClickListener is called; clicks and dismissals report nothing
     * while it is null.
     */
    private OnButtonClickListener mOnButtonClickListener = null;
    private LinearLayout itemBox;
    /**
     * Rows in insertion order, filled by addItem and read only when onCreateDialog builds the
     * views, so rows added later are not shown in the current dialog.
     */
    private final List<ItemHolder> mItemList = new ArrayList<>();
    /**
     * Maps each id to its row for built views only; createItem also uses it to skip a later row
     * with an id already used, so the first row added with that id wins.
     */
    private final Map<Integer, ItemHolder> mItemMap = new HashMap<>();

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer row id set in createItem; ids missing from the map are
            // ignored.
            int tag = (Integer) v.getTag();
            if (mItemMap.containsKey(tag)) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onItemClicked(BottomImageItemDialogFragment.this, tag, mItemMap.get(tag).text);
                }
            }
        }
    };

    /**
     * One queued row: the id reported on click, the drawable resource for the icon, the label, and
     * a color-state-list resource id or a negative value for the default color.
     */
    private class ItemHolder {
        public int id;
        public int resId;
        public String text;
        public int color;
    }

    private void createItem(ItemHolder holder) {
        if (mItemMap.containsKey(holder.id)) {
            return;
        }
        mItemMap.put(holder.id, holder);

        View item = View.inflate(getActivity(), R.layout.item_image_bottom_item, null);
        item.setLayoutParams(new AbsoluteLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                0, 0));
        TextView textView = (TextView) item.findViewById(R.id.tv_dialog_image_item);

        ImageView imageView= (ImageView)item.findViewById(R.id.iv_dialog_image_item);

        imageView.setImageResource(holder.resId);
        textView.setText(holder.text);
        // A negative color means none was given (the three-argument addItem passes -1), so the
        // layout's text color stays; otherwise the value is a color resource id.
        if (holder.color >= 0) {
            textView.setTextColor(getResources().getColorStateList(holder.color));
        }
        item.setTag(holder.id);
        item.setOnClickListener(mOnClickListener);
        itemBox.addView(item);
    }

    public BottomImageItemDialogFragment addItem(int resId, int id, String text) {
        return addItem(resId, id, text, -1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater layoutInflater = this.getActivity().getLayoutInflater();
        View v = layoutInflater.inflate(R.layout.dialog_bottom_image_item, null);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(v);

        itemBox = (LinearLayout) v.findViewById(R.id.ll_dialog_image_items);

        // Views are built only here, after itemBox is assigned, because createItem adds into
        // itemBox.
        for (int i = 0; i < mItemList.size(); i++) {
            createItem(mItemList.get(i));
        }

        return dialog;
    }

    public static BottomImageItemDialogFragment newInstance() {
        BottomImageItemDialogFragment f = new BottomImageItemDialogFragment();

        Bundle b = new Bundle();
        f.setArguments(b);

        return f;
    }

    @Override
    public void onDestroy() {
        // Everything is released here, so a dialog built again from this instance would have no
        // rows and no listener.
        mOnButtonClickListener = null;
        if (itemBox != null){
            itemBox.removeAllViews();
            itemBox = null;
        }
        mItemList.clear();
        mItemMap.clear();
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs before super on every dismissal, including one that follows an item click, so in
        // that case the listener gets onCancelClicked after onItemClicked.
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onCancelClicked();
        }
        super.onDismiss(dialog);
    }

    public BottomImageItemDialogFragment setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
        return this;
    }

    public BottomImageItemDialogFragment addItem(int resId, int id, String text, int color) {
        ItemHolder itemHolder = new ItemHolder();
        itemHolder.id = id;
        itemHolder.resId = resId;
        itemHolder.text = text;
        itemHolder.color = color;
        mItemList.add(itemHolder);
        return this;
    }

    public static interface OnButtonClickListener {

        void onItemClicked(BottomImageItemDialogFragment dialog, int id, String text);

        void onCancelClicked();
    }
}
