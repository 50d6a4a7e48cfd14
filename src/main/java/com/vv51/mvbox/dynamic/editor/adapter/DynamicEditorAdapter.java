/*
 * Feeds a RecyclerView with the picked pictures followed by one add cell, capped at nine cells.
 * The item type decides which holder is created: picture holders show a file-backed image with a
 * close button, and the add holder has one tappable view. Holders keep a weak reference to the
 * adapter and report taps through its OnItemActionListener with the adapter position and the bound
 * image. The items list is held by reference and never changed here, so callers edit it and notify
 * the adapter themselves.
 */
package com.vv51.mvbox.dynamic.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import logging.Logger;
import dynamic.DynamicImageInfo;

public class DynamicEditorAdapter extends RecyclerView.Adapter {

    private final Logger LOG = Logger.forClass(getClass());
    /**
     * The caller's list, held by reference; it may be null, in which case only the add cell shows.
     */
    private final List<DynamicImageInfo> items;

    private OnItemActionListener listener;

    public DynamicEditorAdapter(List<DynamicImageInfo> items) {
        this.items = items;
    }


    /**
     * Returns null for out-of-range positions, including the add cell's.
     */
    public DynamicImageInfo getPictureAt(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    public void resetItemScale(RecyclerView.ViewHolder holder) {
        holder.itemView.setScaleX(1.0f);
        holder.itemView.setScaleY(1.0f);
    }

    /**
     * Only notifies the RecyclerView of the move; the items list keeps its order, so the caller
     * must reorder its entries to match.
     */
    public void onItemMoved(RecyclerView.ViewHolder src, RecyclerView.ViewHolder dst) {
        notifyItemMoved(src.getAdapterPosition(), dst.getAdapterPosition());
    }

    /**
     * Scales the cell to 110 percent; resetItemScale sets it back to normal size.
     */
    public void enlargeItem(RecyclerView.ViewHolder holder) {
        holder.itemView.setScaleX(1.1f);
        holder.itemView.setScaleY(1.1f);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows one add cell.
        if (items == null) {
            return 1;
        }
        // Below nine pictures an add cell follows them, e.g. 3 pictures give 4 cells; at nine or
        // more only the first nine pictures show and there is no add cell.
        if (items.size() < 9) {
            return items.size() + 1;
        }
        return 9;
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.size() == 0) {
            return ItemType.AddBtn.ordinal();
        }
        // Positions past the last picture are the add cell.
        if (position < items.size()) {
            return ItemType.Picture.ordinal();
        } else {
            return ItemType.AddBtn.ordinal();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Add cells need no binding.
        if (holder.getItemViewType() == ItemType.Picture.ordinal()) {
            PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
            pictureViewHolder.bind(getPictureAt(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemType.Picture.ordinal()) {
            return PictureViewHolder.create(this, parent);
        } else {
            return AddViewHolder.create(this, parent);
        }
    }

    public enum ItemType {
        Picture,
        AddBtn,
    }

    public interface OnItemActionListener {
        void onPictureRemove(int position, DynamicImageInfo imageInfo);

        void onAddClick();

        void onPictureClick(int position, DynamicImageInfo imageInfo);
    }

    private static final class PictureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @LayoutRes
        static int LAYOUT = R.layout.item_dynamic_editor_pic;

        private WeakReference<DynamicEditorAdapter> adapterRef;
        private BaseSimpleDrawee drawee;
        private ImageView closeButton;
        private DynamicImageInfo item;

        private PictureViewHolder(DynamicEditorAdapter adapter, View itemView) {
            super(itemView);
            // Weak reference so the holder does not keep the adapter alive; taps are ignored once
            // the adapter is gone.
            this.adapterRef = new WeakReference<>(adapter);
            drawee = itemView.findViewById(R.id.sv_dynamic_editor_item_pic);
            closeButton = itemView.findViewById(R.id.iv_dynamic_editor_item_pic_close);

            drawee.setAutoPlayAnimations(false);

            drawee.setOnClickListener(this);
            closeButton.setOnClickListener(this);
        }

        public static PictureViewHolder create(DynamicEditorAdapter adapter, ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LAYOUT, parent, false);
            return new PictureViewHolder(adapter, itemView);
        }

        void bind(DynamicImageInfo item) {
            // Clears the recycled image first, so a null item shows nothing rather than the
            // previous picture.
            drawee.setEmptyImage();
            this.item = item;
            if (item != null) {
                // Loads from the item's file path, passing 350 by 350 as the size.
                drawee.setImageForFile(new File(item.getFilePath()), 350, 350);
            }
        }

        @Override
        public void onClick(View v) {
            if (adapterRef == null) {
                return;
            }
            DynamicEditorAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            if (adapter.listener == null) {
                return;
            }
            // May be RecyclerView.NO_POSITION (-1) if the holder was detached before the tap; the
            // listener receives it unchanged.
            int pos = getAdapterPosition();
            // A tap on the picture means open and a tap on the close button means remove; both
            // pass the item bound last.
            if (v.getId() == R.id.sv_dynamic_editor_item_pic) {
                adapter.listener.onPictureClick(pos, item);
            } else if (v.getId() == R.id.iv_dynamic_editor_item_pic_close) {
                adapter.listener.onPictureRemove(pos, item);
            }
        }
    }

    private static final class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @LayoutRes
        static int LAYOUT = R.layout.item_dynamic_editor_add;

        private WeakReference<DynamicEditorAdapter> adapterRef;

        private AddViewHolder(DynamicEditorAdapter adapter, View itemView) {
            super(itemView);
            this.adapterRef = new WeakReference<>(adapter);
            // Only the inner add view takes clicks, not the whole cell.
            itemView.findViewById(R.id.v_dynamic_editor_add).setOnClickListener(this);
        }

        public static AddViewHolder create(DynamicEditorAdapter adapter, ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LAYOUT, parent, false);
            return new AddViewHolder(adapter, itemView);
        }

        @Override
        public void onClick(View v) {
            if (adapterRef == null) {
                return;
            }
            DynamicEditorAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            // Without a listener the tap is ignored.
            if (adapter.listener != null) {
                adapter.listener.onAddClick();
            }
        }
    }
}
