/*
 * Fetches the channel list once, from the constructor, through the repository's HTTP data source,
 * and fills its own list on the main thread. Until the reply arrives it has no cells. Each cell
 * shows a channel's name, marked selected when its position equals selectedPosition. A tap moves
 * the selection, redraws every cell and passes that cell's channel to moreView.
 */
package com.vv51.mvbox.feedpage.titlebar.livetab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.SmartVideoChannel;
import com.vv51.mvbox.repository.entities.http.SmartVideoChannelRsp;
import com.vv51.mvbox.rx.fast.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The live tab's channel cells of its "more" panel: the home's channels (queryChannelList, the
 * new home's channel list; that the live tab shows this list is a guess), each by its name, the
 * selected one marked; a tapped cell becomes the selected one and is handed to the panel's
 * listener.
 */
public class HomeLiveTabAdapter extends RecyclerView.Adapter<HomeLiveTabAdapter.ChannelHolder> {

    private final HomeLiveTabMoreView moreView;
    private final List<SmartVideoChannel> channels = new ArrayList<>();
    /**
     * Starts at 0, so the first channel is marked once the list arrives. A value outside the list
     * marks no cell. setSelectedPosition only stores it, so the caller must refresh.
     */
    private int selectedPosition;

    public HomeLiveTabAdapter(HomeLiveTabMoreView moreView) {
        this.moreView = moreView;
        loadChannels();
    }

    private void loadChannels() {
        // The reply is observed on the main thread because the callback changes channels and calls
        // notifyDataSetChanged, which RecyclerView needs on the UI thread.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class).queryChannelList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<SmartVideoChannelRsp>() {
                    @Override
                    public void call(SmartVideoChannelRsp rsp) {
                        // Each reply replaces the whole list, and a reply with a null channel list
                        // leaves it empty.
                        channels.clear();
                        if (rsp.getChannelList() != null) {
                            channels.addAll(rsp.getChannelList());
                        }
                        notifyDataSetChanged();
                    }
                });
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_live_tab_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
        SmartVideoChannel channel = channels.get(position);
        holder.name.setText(channel.getName());
        // Selection is set both ways on every bind, because a recycled holder keeps its previous
        // selected state.
        holder.name.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's position at tap time. If the item is no longer bound, this gives
            // RecyclerView.NO_POSITION (-1) and no cell is marked. The channel passed on is still
            // the one captured at bind time.
            selectedPosition = holder.getAdapterPosition();
            // The whole list is redrawn so that the previously selected cell loses its mark too.
            notifyDataSetChanged();
            moreView.notifyChannelClick(channel);
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ChannelHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_home_live_tab_channel);
        }
    }
}
