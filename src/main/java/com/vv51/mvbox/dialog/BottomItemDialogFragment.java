/*
 * Shows a bottom sheet with a column of text items and a cancel button, and reports which one the
 * user tapped. Callers chain addItem calls and setters before the dialog exists; the items are
 * only queued in mItemList and become views in onCreateDialog. Cancel text and colour are also
 * stored in the arguments, so they are applied when the views are built even if set earlier. A
 * shared flag, mCanCallCancel, set by the click listener, decides in onDismiss whether
 * onCancelClicked fires. onDestroy empties both item collections, so items must be added again
 * before the fragment is shown anew.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description  直播间底部弹窗
 */

public class BottomItemDialogFragment extends BaseBottomSheetDialogFragment {



    /**
     * Receives each built item view plus the root content view, once per item, during
     * onCreateDialog.
     */
    private ICreateItemCallback mCallback;

    /**
     * When true, createItem reshapes item heights, backgrounds and divider margins through
     * setCornerStyle.
     */
    private boolean mCornerStyle;

    private OnButtonClickListener mOnButtonClickListener = null;

    private LinearLayout itemBox;

    private LinearLayout mBottomLl;

    private TextView mCancelTextView;

    /**
     * Items in the order they were added; the index here is the position passed to the
     * corner-style code.
     */
    private final List<ItemHolder> mItemList = new ArrayList<>();

    /**
     * Items that already have a view, keyed by item id; it blocks a second view for a repeated id
     * and maps a click back to its text.
     */
    private final Map<Integer, ItemHolder> mItemMap = new HashMap<>();

    /**
     * Read in onDismiss: true means the dismissal counts as a cancel. An item click sets it to
     * false and nothing here resets it except a later cancel-button click.
     */
    private boolean mCanCallCancel = true;

    /**
     * Shared by the cancel button and every item text view. Item clicks do not dismiss the dialog;
     * the listener decides that.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_bottom_cancel) {
                mCanCallCancel = true;
                dismiss();
            } else {
                // 其他按钮的操作都不需要取消回调
                mCanCallCancel = false;
                // Item text views carry their item id as the tag (set in createItem), so this cast
                // relies on that tag being an Integer.
                int groupId = (int) v.getTag();
                if (mItemMap.containsKey(groupId)) {
                    if (mOnButtonClickListener != null) {
                        mOnButtonClickListener.onItemClicked(BottomItemDialogFragment.this, groupId,
                                mItemMap.get(groupId).text);
                    }
                }
            }
        }
    };

    public BottomItemDialogFragment addItem(int id, String text) {
        // Colour -1 means keep the layout's own text colour, because createItem only applies
        // colours of 0 or more.
        return addItem(id, text, -1);
    }

    public BottomItemDialogFragment addItem(int id, String text, int color) {
        // Passes the default layout id explicitly, which is what lets modifyTextHeight apply to
        // these items when the corner style is on.
        return addItem(R.layout.item_dialog_bottom_item, id, text, color);
    }

    public BottomItemDialogFragment addItem(int layoutId, int id, String text) {
        return addItem(layoutId, id, text, -1);
    }

    public BottomItemDialogFragment addItem(int layoutId, int id, String text, int color) {
        // A textViewId of 0 makes createItem look up the default R.id.tv_bottom_item inside the
        // layout.
        return addItem(layoutId, id, 0, text, color);
    }

    /**
     * Only records the item; no view exists until onCreateDialog runs. A repeated id is still
     * stored, but createItem skips it later.
     */
    public BottomItemDialogFragment addItem(int layoutId, int id, int textViewId, String text, int color) {
        ItemHolder holder = new ItemHolder();
        holder.layoutId = layoutId;
        holder.id = id;
        holder.textViewId = textViewId;
        holder.text = text;
        holder.color = color;
        mItemList.add(holder);
        return this;
    }

    public BottomItemDialogFragment addTextViewId(int layoutId, int id, String text) {
        // Uses the same value as item id and text-view id, so the layout must contain a TextView
        // whose view id equals the item id.
        addItem(layoutId, id, id, text, -1);
        return BottomItemDialogFragment.this;
    }

    /**
     * Returns null, and adds nothing, when this id already has a view. For example, two addItem(5,
     * ...) calls give one row showing the first text. Otherwise it builds the row, appends it to
     * itemBox and returns it.
     */
    private View createItem(ItemHolder holder, int position) {
        if (mItemMap.containsKey(holder.id)) {
            return null;
        }

        int id = holder.id;
        String text = holder.text;
        int color = holder.color;
        mItemMap.put(id, holder);

        // The default layout is always inflated first, then replaced when a positive custom layout
        // id was given; a layoutId of 0 or less keeps the default.
        View layout = View.inflate(getActivity(), R.layout.item_dialog_bottom_item, null);
        if (holder.layoutId > 0) {
            layout = View.inflate(getActivity(), holder.layoutId, null);
        }
        layout.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
        int textViewId = holder.textViewId;
        TextView textView = layout.findViewById(textViewId > 0 ? textViewId : R.id.tv_bottom_item);
        setCornerStyle(holder,layout,position);
        if (!StringUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
        // color is a colour resource id; -1 from the shorter overloads skips this.
        if (color >= 0) {
            textView.setTextColor(getResources().getColorStateList(color));
        }
        // The click handler reads this id back; the row itself is tagged with its layout id
        // instead.
        textView.setTag(id);
        layout.setTag(holder.layoutId);
        textView.setOnClickListener(mOnClickListener);
        itemBox.addView(layout);
        return layout;
    }

    /**
     * Runs only when the corner style is on. Text height and divider margins are changed
     * independently.
     */
    private void setCornerStyle(ItemHolder holder, View layout, int position) {
        if(layout!=null && mCornerStyle){
            modifyTextHeight(holder,layout, position);
            modifyDivideMargin(layout);
        }
    }

    /**
     * Layouts without the divider view are left untouched; otherwise 15 dp margins are set on both
     * sides.
     */
    private void modifyDivideMargin(View layout) {
        View viewById = layout.findViewById(R.id.divide_bottom_item);
        if(viewById==null){
            return;
        }
        // The cast assumes the divider sits inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewById.getLayoutParams();
        layoutParams.leftMargin=layoutParams.rightMargin =DensityUtil2.dip2px(getContext(),15f);
        viewById.setLayoutParams(layoutParams);
    }

    /**
     * Applies only to rows using the default item layout. The first row (position 0) gets the
     * corner background and a 60 dp height; later rows get 50 dp. The bottom container's
     * background is set again for every such row.
     */
    private void modifyTextHeight(ItemHolder holder, View layout, int position) {
        if(holder.layoutId!=R.layout.item_dialog_bottom_item){
            return;
        }
        TextView viewById = layout.findViewById(R.id.tv_bottom_item);
        if(position ==0){
            viewById.setBackgroundResource(R.drawable.selector_corner_bottom_item_dialog);
        }
        mBottomLl.setBackgroundResource(R.drawable.selector_corner_bottom_item_dialog);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewById.getLayoutParams();
        int dp = position == 0 ? 60 : 50;
        layoutParams.height = DensityUtil2.dip2px(getContext(), (float) dp);
        viewById.setLayoutParams(layoutParams);
    }

    public static BottomItemDialogFragment newInstance() {
        BottomItemDialogFragment fragment = new BottomItemDialogFragment();
        fragment.setArguments(new Bundle());
        // -1 marks "no cancel colour chosen". Bundle.getInt returns 0 for a missing key, and 0
        // could be mistaken for a colour here. The setters also write into this Bundle, so they
        // need these arguments.
        fragment.getArguments().putInt("cancel_text_color", -1);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_item_live, null);
        // The custom layout is inflated before the base dialog exists and then becomes its
        // content.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(contentView);

        itemBox = contentView.findViewById(R.id.ll_items_box);
        mBottomLl = contentView.findViewById(R.id.ll_dialog_bottom);
        mCancelTextView = contentView.findViewById(R.id.tv_bottom_cancel);
        mCancelTextView.setOnClickListener(mOnClickListener);
        // Text and colour stored by the setters before the views existed are applied here.
        String bottomStr = getArguments().getString("cancel_text");
        if (!StringUtils.isEmpty(bottomStr)) {
            mCancelTextView.setText(bottomStr);
        }
        int color = getArguments().getInt("cancel_text_color");
        if (color != -1) {
            mCancelTextView.setTextColor(getResources().getColorStateList(color));
        }
        // i is the index in mItemList, so a skipped duplicate still uses up a position number.
        for (int i = 0; i < mItemList.size(); i++) {
            ItemHolder item = mItemList.get(i);
            View itemView = createItem(item,i);
            // No callback for skipped duplicates, since createItem returned null for them.
            if (mCallback != null && itemView != null) {
                mCallback.onCreateCompleted(itemView, contentView);
            }
        }
        return dialog;
    }




    @Override
    public void onDestroy() {
        // Dropping the listener here means any dismissal reported after destruction produces no
        // callbacks.
        mOnButtonClickListener = null;
        if (itemBox != null) {
            itemBox.removeAllViews();
        }
        itemBox = null;
        mCancelTextView = null;
        // Clearing both collections lets a later onCreateDialog rebuild from scratch, but the
        // queued items are lost too.
        mItemList.clear();
        mItemMap.clear();
        super.onDestroy();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // True after a cancel-button click or when nothing was clicked, e.g. dismissal by other
        // means. False after an item click, so the listener never gets both callbacks for one tap.
        if (mCanCallCancel) {
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.onCancelClicked();
            }
        }
        super.onDismiss(dialog);
    }

    public BottomItemDialogFragment setCancelButtonText(String text) {
        // Updates the live view if the dialog is already built, and also stores the value so
        // onCreateDialog applies it on the next build.
        if (mCancelTextView != null) {
            mCancelTextView.setText(text);
        }
        getArguments().putString("cancel_text", text);
        return this;
    }

    public BottomItemDialogFragment setCancelButtonTextColor(int colorId) {
        if (mCancelTextView != null) {
            mCancelTextView.setTextColor(getResources().getColorStateList(colorId));
        }
        // Stored so that onCreateDialog applies the colour; -1 would restore the "unset" state.
        getArguments().putInt("cancel_text_color", colorId);
        return this;
    }

    public BottomItemDialogFragment setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
        return this;
    }



    /**
     * Plain record for one queued item; color is a colour resource id or -1, and layoutId or
     * textViewId of 0 or less selects the defaults.
     */
    private class ItemHolder {
        public int layoutId;
        public int id;
        public String text;
        public int color;
        public int textViewId;
    }

    /**
     * Must be called before the dialog is created to take effect, since it is only read while
     * items are built.
     */
    public BottomItemDialogFragment setCornerStyle(boolean cornerStyle) {
        mCornerStyle = cornerStyle;
        return this;
    }

    /**
     * Set before the dialog is created; items built earlier do not report.
     */
    public void setMCallback(ICreateItemCallback mCallback) {
        this.mCallback = mCallback;
    }


    /**
     * onItemClicked receives the item id and its text; onCancelClicked fires from onDismiss when
     * no item was clicked.
     */
    public interface OnButtonClickListener {
        void onItemClicked(BottomItemDialogFragment fragment, int id, String text);

        void onCancelClicked();
    }

    public interface ICreateItemCallback {
        void onCreateCompleted(View itemView, View rootView);
    }
}
