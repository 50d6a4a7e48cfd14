/*
 * Shows the user's song collections as a RecyclerView list of name and cover rows. Tapping a row
 * opens that collection's screen. Data comes in through setDataList, which copies the items into
 * the adapter's own list. The row layout is chosen from songFromType, which starts as
 * HOME_SONG_TAB, when each view holder is created.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.SongFromType;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.collection.GlobalSongCollectionActivity;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;

import java.util.ArrayList;
import java.util.List;

public class GlobalCollectionListAdapter extends RecyclerView.Adapter<GlobalCollectionListAdapter.CollectionViewHolder> {


    private Context context;
    private SongFromType songFromType = SongFromType.HOME_SONG_TAB;
    /**
     * The adapter owns this list; setDataList copies into it rather than keeping the caller's
     * list, so later edits to the caller's list do not show up here.
     */
    private List<WorkCollectionListBean> collections = new ArrayList<>();

    public GlobalCollectionListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the listed collections; the caller notifies the change. */
    public void setDataList(List<WorkCollectionListBean> list) {
        collections.clear();
        collections.addAll(list);
    }

    private boolean isGlobalPlayType() {
        return songFromType == SongFromType.GLOBAL_PLAY;
    }

    private void openCollection(WorkCollectionListBean bean, View v) {
        GlobalSongCollectionActivity.start(context, bean.getCollectionId(), bean.getName());
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, int position) {
        WorkCollectionListBean bean = collections.get(position);

        holder.itemView.setTag(bean);
        // A new listener is set on every bind so that a recycled row opens the bean at its current
        // position, not the one it showed before.
        holder.itemView.setOnClickListener(v -> openCollection(bean, v));

        holder.nameView.setText(bean.getName());
        ImageLoader2.displayImage(holder.coverView, bean.getCoverUrl());
    }


    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only GLOBAL_PLAY selects the alternate layout; every other source type uses the default
        // one.
        int layoutId = isGlobalPlayType() ? R.layout.item_global_my_collection_from_global : R.layout.item_global_my_collection;
        // Passing false for attachToRoot leaves attaching to RecyclerView while still applying the
        // parent's layout params.
        View item = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        CollectionViewHolder viewHolder = new CollectionViewHolder(item);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    /**
     * Both layouts must contain tv_name and bsd_cover, because the lookups below do not depend on
     * which layout was inflated.
     */
    static class CollectionViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageContentView coverView;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            coverView = itemView.findViewById(R.id.bsd_cover);
        }
    }

}
