/*
 * Binds live-page menu entries to one-title rows and highlights the row at selectedPosition with a
 * different color, fake bold text and another background. A click stores the new position, reports
 * the menu name, calls the listener and then redraws every row, so the old and new highlight swap.
 */
package com.vv51.mvbox.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.HomeLivePageMenuItemInfo;

import statistics.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveTopAdapter extends RecyclerView.Adapter<HomeLiveTopAdapter.MenuViewHolder> {

    private List<HomeLivePageMenuItemInfo> menuItems = new ArrayList<HomeLivePageMenuItemInfo>();
    private OnItemClickListener itemClickListener;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted; setMenuItems does not reset it.
     */
    private int selectedPosition;

    public HomeLiveTopAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the entries and redraws every row.
     */
    public void setMenuItems(List<HomeLivePageMenuItemInfo> menuItems) {
        // Keeps the given list itself rather than a copy.
        this.menuItems = menuItems;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, final int position) {
        final HomeLivePageMenuItemInfo model = menuItems.get(position);

        holder.titleView.setText(model.getName());
        if (selectedPosition == position) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.discover_cursor_text_on_color));
            holder.titleView.getPaint().setFakeBoldText(true);
            holder.titleView.setBackgroundResource(R.drawable.bg_home_live_head);
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.gray_666666));
            holder.titleView.getPaint().setFakeBoldText(false);
            holder.titleView.setBackgroundResource(R.drawable.bg_home_live_head_default);
        }

        if (itemClickListener != null) {
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    EventTracker.liveMenuClickEvent().setMenuName(model.getName()).report();
                    itemClickListener.onItemClick(position);
                    // A full redraw is needed because both the previously selected row and the new
                    // one change appearance.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_live_head, parent, false);
        return new MenuViewHolder(view);
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_live_title_name);
        }
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
