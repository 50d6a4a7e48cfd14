/*
 * Shows a bottom sheet listing caller-supplied `ItemHolder`s and reports which one was tapped.
 * `addItem` only queues holders. `onCreateDialog` inflates the container and, for each queued
 * holder, creates its view, applies layout params, binds it and registers it by id. A tap reads
 * the id back from the view's tag, looks up the holder and passes id and text to the listener,
 * while any dismissal reports `onCancelClicked`. Items therefore have to be added before the
 * dialog is created, and `onDestroy` empties every collection.
 */
package com.vv51.mvbox.svideo.pages.publish;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.BaseBottomSheetDialogFragment;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseBottomItemDialogFragment<T extends BaseBottomItemDialogFragment.ItemHolder>
    extends BaseBottomSheetDialogFragment {

    /**
     * Holds one row's text, id and optional color. `createView` must run before `bind`, because
     * `bind` reads `itemView`.
     */
    public static class ItemHolder{
        private String text;
        private int id;
        private int textColor;

        protected Context context;
        protected View itemView;

        public ItemHolder(Context context) {
            this.context = context;
        }

        private void bindText() {
            TextView textView = itemView.findViewById(R.id.tv_bottom_item);
            textView.setText(text);
            // `textColor` is handed to `ResourceUtil.getColor` as a resource id; the default 0
            // keeps the color from the layout.
            if (textColor > 0) {
                textView.setTextColor(ResourceUtil.getColor(textColor));
            }
        }

        public void bind() {
            // The id stored as the tag is what `itemClickListener` casts back to an int to find
            // this holder.
            itemView.setTag(id);

            bindText();

        }

        /**
         * Subclasses override this to use another layout, and they must assign `itemView`
         * themselves.
         */
        public View createView() {
            itemView = View.inflate(context, R.layout.item_sv_publish_state_cancel_item, null);
            return itemView;
        }

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    public interface OnItemClickListener {
        void onItemClick(BaseBottomItemDialogFragment dialog, int id, String text);

        void onCancelClicked();
    }

    private OnItemClickListener listener = null;

    private LinearLayout itemsBox;
    private final List<T> items = new ArrayList<>();

    /**
     * Registered holders, keyed by id; filled only in `addHolderView`, which skips repeated ids.
     */
    private final Map<Integer, ItemHolder> holders = new HashMap<>();

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = (int) v.getTag();
            if (!holders.containsKey(id)) {
                return;
            }
            if (listener == null) {
                return;
            }
            listener.onItemClick(BaseBottomItemDialogFragment.this, id, holders.get(id).getText());
        }
    };

    /**
     * A repeated id is skipped: with two holders both using id 3, only the first gets a row.
     */
    private void addHolderView(T holder) {
        if (holders.containsKey(holder.getId())) {
            return;
        }
        int id = holder.getId();
        holders.put(id, holder);

        // The order matters: the view must exist before params and binding, and it must be bound
        // (tag set) before it can be clicked.
        View view = holder.createView();

        applyItemLayoutParams(view);

        holder.bind();
        view.setOnClickListener(itemClickListener);

        itemsBox.addView(view);
    }

    /**
     * Only queues the holder; it is rendered when the dialog is created.
     */
    public BaseBottomItemDialogFragment addItem(T holder) {
        items.add(holder);
        return this;
    }

    protected void applyItemLayoutParams(View view) {
        // Rows take full width and wrap their height, at offset 0,0; subclasses override this to
        // fix the height.
        view.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
    }

    public BaseBottomItemDialogFragment setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_bottom_item_new, null);

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(view);

        // `itemsBox` exists only from here on, so queued items are rendered now.
        itemsBox = view.findViewById(R.id.ll_items_box);
        for (int i = 0; i < items.size(); i++) {
            addHolderView(items.get(i));
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        // The listener is cleared before the views are removed.
        listener = null;
        if (itemsBox != null) {
            itemsBox.removeAllViews();
        }
        itemsBox = null;
        items.clear();
        holders.clear();
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal while a listener is set reports `onCancelClicked`, whatever caused it.
        if (listener != null) {
            listener.onCancelClicked();
        }
        super.onDismiss(dialog);
    }

}
