/*
 * Adapter for a row of subtitle text colour swatches in which one swatch at a time is enlarged as
 * selected. A full bind sets each swatch's colour and sets its scale to 1.3 or 1.0 by comparing
 * its position with selectedIndex. Clicking a different swatch records the new index, plays the
 * enlarge animation on the clicked view and requests a payload rebind of the old swatch, which
 * then plays the shrink animation. The list starts empty and selectedIndex starts at 0.
 */
package com.vv51.mvbox.svideo.pages.editor.fragments.autoSubtitle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.assets.datas.TextLabelStyle;
import com.vv51.mvbox.svideo.views.SVideoSubtitleColorItem;

import java.util.ArrayList;
import java.util.List;

public class SVideoSubtitleTextColorAdapter extends RecyclerView.Adapter<SVideoSubtitleTextColorAdapter.ColorViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private Context context;

    private OnItemClickListener itemClickListener;

    private List<TextLabelStyle> items = new ArrayList<>();

    /**
     * Position of the enlarged swatch; full binds and payload binds both compare against it.
     */
    private int selectedIndex = 0;

    public SVideoSubtitleTextColorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull final ColorViewHolder holder, int position) {

        final int pos = position;

        TextLabelStyle textLabelStyle = items.get(position);

        holder.colorItem.setTextColor(textLabelStyle.getShowColor());
        if (pos == selectedIndex) {
            holder.colorItem.setScaleX(1.3f);
            holder.colorItem.setScaleY(1.3f);
        } else {
            holder.colorItem.setScaleX(1.0f);
            holder.colorItem.setScaleY(1.0f);
        }

        // The click handler keeps the position from this bind, so it stays tied to this position
        // until the holder is bound again.
        holder.colorItem.setOnClickListener(v -> onColorItemClicked(pos, pos, holder, v));
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);

        } else {
            if (payloads.size() > 0) {
                if (position != selectedIndex) {
                    holder.colorItem.playShrinkAnimation();

                }
            }
        }
    }

    /**
     * notifyItemChanged only queues a rebind, and selectedIndex is updated before that rebind
     * happens. Clicking the selected swatch again does nothing, and the listener fires only on a
     * real change.
     */
    private void onColorItemClicked(int position, int pos, ColorViewHolder holder, View v) {
        if (selectedIndex != position) {
            notifyItemChanged(selectedIndex, 1);
            selectedIndex = pos;
            holder.colorItem.playEnlargeAnimation();

            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = View.inflate(context, R.layout.svideo_subtitle_text_adapter_item, null);

        return new ColorViewHolder(rootView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ColorViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ColorViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        private SVideoSubtitleColorItem colorItem;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorItem = itemView.findViewById(R.id.subtitle_color_item);
        }
    }
}
