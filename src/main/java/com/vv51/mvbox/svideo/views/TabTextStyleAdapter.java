/*
 * Binds a list of strings to text tabs in a horizontal list and tracks one selected position,
 * which starts at 0. The selected tab is drawn bold and in the selected state, and margins and
 * padding differ for the first, last and middle tabs. A tap only forwards its position to the
 * listener, so the owner has to call setSelectedPosition to move the selection. Both setters
 * redraw the whole list.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

public class TabTextStyleAdapter extends RecyclerView.Adapter<TabTextStyleAdapter.TextViewHolder> {
    private List<String> items = new ArrayList<>();
    private Context context;
    private int selectedPosition = 0;
    private OnItemClickListener itemClickListener;
    private int paddingSmall = 0;
    private int itemMarginLeft = 0;
    private int itemMarginRight = 0;


    public TabTextStyleAdapter(Context context) {
        this.context = context;
        // Spacing is converted from dp once: 5 dp for padding and the first tab's margin, 18 dp
        // for the left margin and 15 dp for the last tab's right margin.
        paddingSmall = DensityUtil2.dip2px(context, 5.0F);
        itemMarginLeft = DensityUtil2.dip2px(this.context, 18.0F);
        itemMarginRight = DensityUtil2.dip2px(this.context, 15.0F);
    }

    private void onItemClicked(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    public boolean isSelected(int position) {
        return selectedPosition == position;
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.textview.getLayoutParams();
        // The first tab has no horizontal padding, a small left margin and no right margin. When
        // the list holds a single item this branch applies, so the last tab's right margin is not
        // added.
        if (position == 0) {
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = paddingSmall;
            holder.textview.setPadding(0, paddingSmall, 0, paddingSmall);
        } else if(position == items.size() - 1) {
            holder.textview.setPadding(paddingSmall, paddingSmall, paddingSmall, paddingSmall);
            layoutParams.leftMargin = itemMarginLeft;
            layoutParams.rightMargin = itemMarginRight;
        } else {
            holder.textview.setPadding(paddingSmall, paddingSmall, paddingSmall, paddingSmall);
            layoutParams.leftMargin = itemMarginLeft;
            layoutParams.rightMargin = 0;
        }

        holder.textview.setText(items.get(position));
        // Fake bold thickens the selected label through its paint without switching typeface.
        holder.textview.getPaint().setFakeBoldText(selectedPosition == position);
        holder.textview.setSelected(selectedPosition == position);
        // The position is captured when the row is bound. Every change to the items or the
        // selection rebinds all rows through notifyDataSetChanged, so the captured value stays
        // current.
        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so layout attributes on the item's root element
        // are not applied.
        View view = View.inflate(context, R.layout.text_style_tab_item, null);
        return new TextViewHolder(view);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setItems(List<String> items) {
        // The given list is kept as is, and the selected position is not reset, even when the new
        // list is shorter.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textview;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            textview = itemView.findViewById(R.id.tv_style_color);
        }

    }
}
