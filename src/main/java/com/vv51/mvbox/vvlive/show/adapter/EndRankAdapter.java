/*
 * RecyclerView adapter that shows one portrait per SendTicket, loading each user image through
 * Fresco with the adapter itself as the image callback. It keeps the ticket list handed to
 * setTickets by reference and exposes a ListScrollState through the ImageCallback interface. Row
 * clicks go to a single listener that is given to each holder when it is created.
 */
package com.vv51.mvbox.vvlive.show.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import imageload.ImageCallback;

import com.vv51.imageloader.tools.ListScrollState;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.vvlive.master.proto.rsp.SendTicket;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

public class EndRankAdapter extends RecyclerView.Adapter implements ImageCallback {
    private Context context;
    private OnItemClickListener itemClickListener;
    private ListScrollState listScrollState;
    /**
     * Starts empty, so getItemCount is 0 until setTickets is called.
     */
    private List<SendTicket> tickets = new ArrayList();

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    class RankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener clickListener;
        private BaseSimpleDrawee portrait;

        public RankViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            this.clickListener = onItemClickListener;
            this.portrait = (BaseSimpleDrawee) view.findViewById(R.id.user_portrait);
            view.setOnClickListener(this);
        }

        public void bindTicket(SendTicket sendTicket, int position, ImageCallback imageCallback) {
            FrescoImageLoader.loadImage(this.portrait, sendTicket.getUserImg(), imageCallback);
        }

        @Override
        public void onClick(View view) {
            OnItemClickListener onItemClickListener = this.clickListener;
            // Clicks are ignored when no listener had been set by the time this holder was
            // created.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view);
            }
        }
    }

    public EndRankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public Object getItem(int position) {
        return this.tickets.get(position);
    }

    @Override
    public int getItemCount() {
        return this.tickets.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so onCreateViewHolder always builds a RankViewHolder and
        // the instanceof check in onBindViewHolder always passes.
        return 0;
    }

    @Override
    public ListScrollState getListScrollState() {
        return this.listScrollState;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RankViewHolder) {
            ((RankViewHolder) viewHolder).bindTicket((SendTicket) getItem(position), position, this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The listener is captured here, so a later setItemClickListener call only affects holders
        // created afterwards, not rows already on screen.
        return new RankViewHolder(LayoutInflater.from(this.context).inflate(R.layout.end_ranklist_item, viewGroup, false), this.itemClickListener);
    }

    @Override
    public void setListScrollState(ListScrollState listScrollState) {
        this.listScrollState = listScrollState;
    }

    /**
     * Stores the caller's list itself rather than a copy and sends no change notification, so the
     * caller must refresh the adapter to show new tickets.
     */
    public void setTickets(List<SendTicket> list) {
        this.tickets = list;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
