/*
 * Holds a collection's song beans and binds each to a row showing the song name and the owner's
 * nickname, sending taps with the row's view type and position to an IOnClickItemListener.
 * setDataList replaces the contents of the single backing list and addDataList appends to it.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.collection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;

import java.util.ArrayList;
import java.util.List;

/** The rows of a song collection: each song's name and its owner's nickname; a tap goes to the listener. */
public class GlobalSongCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface IOnClickItemListener {
        void onItemClick(View view, int type, int position);
    }

    /**
     * The adapter's own list: setDataList and addDataList copy elements into it, while getDataList
     * returns this live list.
     */
    private final List<MusicCollectionRsp.SpaceAvListBean> dataList = new ArrayList<>();
    private IOnClickItemListener onClickItemListener;

    public void setOnClickItemListener(IOnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public List<MusicCollectionRsp.SpaceAvListBean> getDataList() {
        return dataList;
    }

    public MusicCollectionRsp.SpaceAvListBean getItem(int position) {
        return dataList.get(position);
    }

    public void setDataList(List<MusicCollectionRsp.SpaceAvListBean> list) {
        dataList.clear();
        dataList.addAll(list);
    }

    public void addDataList(List<MusicCollectionRsp.SpaceAvListBean> list) {
        dataList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the bean's own type, which the click listener receives back.
        return dataList.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout, so the type matters only to the click
        // listener.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_singer_song, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MusicCollectionRsp.SpaceAvListBean item = dataList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_song_name)).setText(item.getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_song_singer)).setText(item.getNickName());
        holder.itemView.setOnClickListener(v -> {
            if (onClickItemListener != null) {
                // The position is read at tap time, so it stays right after rows above are added
                // or removed; it can be RecyclerView.NO_POSITION (-1) for a row being removed.
                onClickItemListener.onItemClick(v, holder.getItemViewType(), holder.getAdapterPosition());
            }
        });
    }
}
