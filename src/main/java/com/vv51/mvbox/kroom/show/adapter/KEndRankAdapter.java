/*
 * Displays user portraits from one of two lists of room-close entries, and the setter called last
 * decides which list is active. Both getItemCount and getItem read the same activeListType flag,
 * so positions always index the active list. Each row binds a tiny-size portrait and passes this
 * adapter as the ImageCallback. The adapter also keeps the ListScrollState for the image loader. A
 * row click is forwarded to the listener and then reported as a tracking event, whose kind depends
 * on which list is showing.
 */
package com.vv51.mvbox.kroom.show.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.VVApplication;
import com.vv51.imageloader.tools.ListScrollState;
import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.repository.entities.GetRoomCloseInfoBean;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import java.util.ArrayList;
import java.util.List;

import imageload.ImageCallback;
import statistics.EventTracker;

public class KEndRankAdapter extends RecyclerView.Adapter implements ImageCallback {

    /**
     * Starts empty, and setPrimaryRankList replaces it with the caller's list object.
     */
    private List<GetRoomCloseInfoBean> primaryRankList = new ArrayList<>();
    private List<GetRoomCloseInfoBean> secondaryRankList = new ArrayList<>();
    private ListScrollState listScrollState;
    private OnItemClickListener itemClickListener;
    private Context context;
    private KShowMaster showMaster;
    /**
     * A value of 0 selects secondaryRankList and any other value selects primaryRankList. It
     * defaults to 0, so the secondary list is active until setPrimaryRankList is called.
     */
    private int activeListType;

    public KEndRankAdapter(Context context) {
        this.context = context;
        showMaster = VVApplication.cast(context).getServiceFactory().getServiceProvider(KShowMaster.class);
    }

    /**
     * Only swaps the data and the flag and makes no notify call, so rows already on screen stay as
     * they are until the RecyclerView is refreshed.
     */
    public void setPrimaryRankList(List<GetRoomCloseInfoBean> list) {
        primaryRankList = list;
        activeListType = 1;
    }

    public void setSecondaryRankList(List<GetRoomCloseInfoBean> list) {
        secondaryRankList = list;
        activeListType = 0;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Branches on the same flag as getItemCount, so any position below the reported count is in
     * range for the active list.
     */
    public Object getItem(int position) {
        if (activeListType == 0) {
            return secondaryRankList.get(position);
        } else {
            return primaryRankList.get(position);
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Every row uses the single RankViewHolder layout, so one view type is enough.
        return 0;
    }

    @Override
    public int getItemCount() {
        if (activeListType == 0) {
            return secondaryRankList.size();
        } else {
            return primaryRankList.size();
        }
    }

    @Override
    public ListScrollState getListScrollState() {
        return listScrollState;
    }

    @Override
    public void setListScrollState(ListScrollState listScrollState) {
        this.listScrollState = listScrollState;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RankViewHolder) {
            GetRoomCloseInfoBean roomCloseInfoBean = (GetRoomCloseInfoBean) getItem(position);
            ((RankViewHolder) holder).bindRankItem(roomCloseInfoBean, position, this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is copied into each holder when the holder is created, so a later
        // setItemClickListener call does not reach holders that already exist.
        return new RankViewHolder(LayoutInflater.from(context).inflate(R.layout.k_end_ranklist_item, parent, false), itemClickListener);
    }

    class RankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private BaseSimpleDrawee portraitView;
        private OnItemClickListener itemClickListener;

        public RankViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener = itemClickListener;
            portraitView = (BaseSimpleDrawee) itemView.findViewById(R.id.user_portrait);
            itemView.setOnClickListener(this);
        }

        public void bindRankItem(GetRoomCloseInfoBean bean, int rank, ImageCallback imageCallback) {
            portraitView.setImageURI(PictureSizeFormatUtil.formatPictureUrl(bean.getUserImg(), PictureSizeFormatUtil.PictureResolution.TINY_IMG), imageCallback);
        }

        /**
         * Does nothing, and reports nothing, when no listener was set.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v);
                // For the secondary list it reports a kge click with only the live id and the room
                // id, and no rank or user.
                if (activeListType == 0) {
                    EventTracker.kgeUserClick().setLiveId(showMaster.getLiveId())
                            .setRoomId(showMaster.getKRoomInfo().getRoomID()).report();
                } else {
                    int position = getAdapterPosition();
                    // Reports only when the position is below the primary list size. The rank is
                    // 1-based, so row 0 is reported as rank 1 along with that entry's user id.
                    if (position < primaryRankList.size()) {
                        EventTracker.richListUserClick().setLiveId(showMaster.getLiveId())
                                .setRoomId(showMaster.getKRoomInfo().getRoomID())
                                .setRank(getAdapterPosition() + 1)
                                .setUserId(primaryRankList.get(position).getUserID()).report();
                    }
                }
            }
        }
    }

    /**
     * Receives the clicked row view, not its position or data.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
