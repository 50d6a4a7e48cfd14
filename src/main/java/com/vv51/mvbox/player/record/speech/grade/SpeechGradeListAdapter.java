/*
 * Adapts a flat list of SpeechReadDetail entries into a RecyclerView where each entry is either a
 * category title row or a clickable cover-and-name item. setData swaps in a copy of the list.
 * getItemViewType picks the row kind from isCategoryTitle, which also drives the grid span lookup
 * in GradeSpeechListActivity. Tapping an item first checks connectivity through the Status
 * service. It then opens the read-list detail screen for that entry's readId and reports a click
 * event tagged with the same page name the list activity returns.
 */
package com.vv51.mvbox.player.record.speech.grade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.player.record.speech.readlist.detail.SpeechReadListDetailActivity;
import com.vv51.mvbox.repository.entities.http.SpeechReadDetail;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

import statistics.EventTracker;

public class SpeechGradeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int VIEW_TYPE_TITLE=1;
    static final int VIEW_TYPE_ITEM=2;

    private final Context context;
    /**
     * Stays null until the first non-null setData, and getItemCount reports 0 while it is null, so
     * no binding happens before then.
     */
    private List<SpeechReadDetail> items;
    /**
     * May be null if the service provider has no Status; checkNetwork then treats the network as
     * available.
     */
    private Status status;

    public SpeechGradeListAdapter(Context context) {
        this.context = context;
        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
    }

    /**
     * Returns false and shows an error toast only when a Status service exists and reports no
     * network; otherwise it returns true.
     */
    private boolean checkNetwork() {
        if (status != null && !status.isNetAvailable()) {
            ToastUtil2.showToast(R.string.retCode_error);
            return false;
        }
        return true;
    }

    /**
     * The list is copied, so later changes to the caller's list do not alter what is shown. A null
     * list is ignored and the previous rows stay.
     */
    public void setData(List<SpeechReadDetail> detailList) {
        if (detailList != null) {
            items = new ArrayList<>(detailList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Positions are only queried below getItemCount, so items is non-null here whenever there are
     * rows.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).isCategoryTitle() ? VIEW_TYPE_TITLE : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof TitleViewHolder){
            ((TitleViewHolder) holder).bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ITEM gets a title holder, so VIEW_TYPE_TITLE is the
        // fallback.
        if (viewType == VIEW_TYPE_ITEM) {
            return new ItemViewHolder(View.inflate(context, R.layout.item_speech_grade_list, null));
        } else {
            return new TitleViewHolder(View.inflate(context, R.layout.item_speech_grade_title, null));
        }
    }

    /**
     * The item holder is an inner class, not static like TitleViewHolder, because a click needs
     * the adapter's context and checkNetwork.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final BaseSimpleDrawee cover;
        private final TextView titleView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = (BaseSimpleDrawee) itemView.findViewById(R.id.item_music_box_simple_drawee);
            titleView = itemView.findViewById(R.id.item_music_box_song_title_tv);
        }

        public void bind(SpeechReadDetail speechReadDetail) {
            titleView.setText(speechReadDetail.getReadName());
            FrescoImageLoader.loadImage(cover, speechReadDetail.getPhotoUrl());
            // The listener is reset on every bind, so a recycled view always opens the entry it
            // currently shows and not the one it was created for.
            itemView.setOnClickListener((v) -> onItemClick(speechReadDetail, v));
        }

        private void onItemClick(SpeechReadDetail speechReadDetail, View v) {
            if(checkNetwork()) {
                // The detail screen takes the read id as a string, and the event report records
                // the numeric id and its category name; neither step runs when checkNetwork fails.
                SpeechReadListDetailActivity.start(context, String.valueOf(speechReadDetail.getReadId()));
                EventTracker.create().setPage("p_readlist")
                        .setReadId(speechReadDetail.getReadId())
                        .setClassifyName(speechReadDetail.getClassifyName())
                        .report();
            }
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_speech_grade_title);
        }

        /**
         * A title row shows the entry's read name, the same field an item row uses for its label.
         */
        public void bind(SpeechReadDetail speechReadDetail) {
            titleView.setText(speechReadDetail.getReadName());
        }
    }
}
