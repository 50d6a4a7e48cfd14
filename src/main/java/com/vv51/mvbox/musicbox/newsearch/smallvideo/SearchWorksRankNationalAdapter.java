/*
 * Shows a ranked list of works followed by one tail row that opens the full hot-ranking screen.
 * Each rank row shows the rank number, photo, title, nickname and a formatted hot count. Tapping a
 * row turns the whole list into Song objects, stores them as a play list through ListFactory and
 * plays the tapped entry. The adapter keeps the list handed to setData and redraws only through
 * notifyDataSetChanged. A no-network holder shows either a network error with a retry, which goes
 * to the RetryCallback, or an empty-data message, chosen by showWifiError.
 */
package com.vv51.mvbox.musicbox.newsearch.smallvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obleria.base.model.AuthInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.home.ranking.hot.HomeHotRankingActivity;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.repository.entities.SpaceAvRank;
import com.vv51.mvbox.selfview.NoNetAvailableView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import com.vv51.mvbox.util.NumberFormatUtil;
import logging.Logger;
import statistics.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class SearchWorksRankNationalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SpaceAvRank> rankList;
    private RetryCallback retryListener;
    protected final Logger logger = Logger.create(getClass());
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder, so they
     * must stay distinct constants.
     */
    private final int itemType = 1;
    private final int tailType = 2;
    private final int noNetType = 3;
    /**
     * Read by NoNetViewHolder.bind: true shows the network error with a retry, false shows the
     * empty-data message.
     */
    private boolean showWifiError = true;

    public SearchWorksRankNationalAdapter(Context context) {
        this.context = context;
        rankList = new ArrayList<>();
    }

    public void setRetryListener(RetryCallback retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * Empties the current list in place, which is the same list object passed to setData, then
     * redraws so only the tail row remains.
     */
    public void clear(){
        if(rankList != null) {
            rankList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the tail. With 10 items this returns 11, and position 10 is the tail. A
        // null list still yields 1, so the tail always shows.
        return rankList != null ? this.rankList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // isTailPosition is true for every position when the list is null or empty; with a count
        // of 1, that single row is the tail.
        if (isTailPosition(position))
            return tailType;

        return itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RankItemViewHolder) {
            // Here position is always below rankList.size(), because the slot after the last item
            // gets the tail type.
            SpaceAvRank item = rankList.get(position);
            String userName = item.getNickName();
            String icon = item.getPhoto();
            String songName = item.getName();
            int rankNum = item.getRank();
            long hot = item.getHot();
            ((RankItemViewHolder)holder).rankText.setText("" + rankNum);
            FrescoImageLoader.loadImage(((RankItemViewHolder)holder).photo, icon);
            // The first three rows get the highlight color and all others are grey.
            if (position == 0 || position  == 1 || position == 2) {
                ((RankItemViewHolder)holder).rankText.setTextColor(ContextCompat.getColor(context, R.color.color_f3aa1b));
            } else {
                ((RankItemViewHolder)holder).rankText.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            }
            ((RankItemViewHolder)holder).nameText.setText(songName);
            ((RankItemViewHolder)holder).nickText.setText(userName);
            ((RankItemViewHolder)holder).hotText.setText(NumberFormatUtil.formatCount(hot));

            ((RankItemViewHolder)holder).rootLayout.setOnClickListener(v->onRankItemClick(position, v));
            
        } else if (holder instanceof TailViewHolder) {
            ((TailViewHolder) holder).enterLayout.setOnClickListener(v->onTailClick(v));
        } else if (holder instanceof NoNetViewHolder) {
            ((NoNetViewHolder) holder).bind(showWifiError);
        }
    }

    /**
     * A position is the tail when there is no data at all, or when it is the slot just after the
     * last item.
     */
    private boolean isTailPosition(int position) {
        return rankList == null || rankList.isEmpty() || position == rankList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder stays null for any view type outside the three codes.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case itemType:
                // The view is inflated with a null parent, so the root's layout_ attributes from
                // XML are not applied.
                holder = new RankItemViewHolder(View.inflate(context, R.layout.svideo_works_rank_item, null));
                break;
            case tailType:
                holder = new TailViewHolder(View.inflate(context, R.layout.works_rank_tail_item, null));
                break;
            case noNetType:
                holder = new NoNetViewHolder(new NoNetAvailableView(context));
                break;
        }
        return holder;
    }

    private void onRankItemClick(int position, View v) {
        playRankSong(position);
    }

    /**
     * Builds a Song for every rank entry, not just the tapped one, so the player gets the full
     * ranking and position maps straight into it. The defaults are file type 4 and net song type
     * 5; entries whose file type is 4 switch to 6 and 4. Both photo sizes use the same photo URL,
     * and the singer id is the user id as a string.
     */
    private void playRankSong(int position) {
        List<Song> songs = new ArrayList<>();
        for (SpaceAvRank rankItem : rankList) {
            int songType = 5;
            int videoType = 4;
            Song song = SongFactory.createSong(true);
            if (4 == rankItem.getFileType()) {
                videoType = 6;
                songType = 4;
            }
            song.toNet().setAVID(String.valueOf(rankItem.getAVID()));
            song.toNet().setFileTitle(rankItem.getName());
            song.toNet().setFileType(videoType);
            song.toNet().setNetSongType(songType);
            song.toNet().setUserId(rankItem.getUserID());
            song.toNet().setSingerId("" + rankItem.getUserID());
            song.toNet().setSinger(rankItem.getNickName());
            song.toNet().setPhotoBig(rankItem.getPhoto());
            song.toNet().setPhotoSmall(rankItem.getPhoto());
            song.toNet().setSource(11);
            song.toNet().setExFileType(rankItem.getExFileType());
            song.toNet().setCoverUrl(rankItem.getCover());
            AuthInfo authInfo = new AuthInfo();
            authInfo.setAuthType(rankItem.getAuthType());
            song.toNet().setAuthInfo(authInfo);
            song.toNet().setLevel_singer(rankItem.getSingerLevel());

            songs.add(song);
        }
        ((BaseFragmentActivity) context).getServiceProvider(ListFactory.class).setSongs(3, new ArrayList<>(songs));
        // songs has one entry per rankList entry in the same order, so the tapped position selects
        // the matching song.
        Song song = songs.get(position);
        MediaPlayerUtil.playSong(context, song, 5);
    }

    /**
     * Opens the hot-ranking screen first, then reports the full-list tap with element "fulllist"
     * under the national-rank page name.
     */
    private void onTailClick(View v) {
        HomeHotRankingActivity.start(context);
        openFullRankList();
    }

    private void openFullRankList() {
        String module = ResourceUtil.getString(R.string.vv_national_rank);
        EventTracker.create().setPage(module).setPageName(module).setElement("fulllist").report();
    }

    /**
     * Stores the given list itself, not a copy, so later changes to it by the caller, or a call to
     * clear() here, affect both. Null is accepted and shows only the tail row.
     */
    public void setData(List<SpaceAvRank> rankList) {
        this.rankList = rankList;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one ranked row, looked up once when the holder is created.
     */
    protected class RankItemViewHolder extends RecyclerView.ViewHolder {
        TextView rankText;
        BaseSimpleDrawee photo;
        TextView nameText;
        TextView nickText;
        TextView hotText;
        RelativeLayout rootLayout;

        public RankItemViewHolder(View root) {
            super(root);
            rankText = root.findViewById(R.id.tv_ranking_title);
            photo = root.findViewById(R.id.iv_photo);
            nameText = root.findViewById(R.id.tv_music_name);
            nickText = root.findViewById(R.id.tv_nick_name);
            hotText = root.findViewById(R.id.tv_hot);
            // The click target for the whole row, wired up in onBindViewHolder.
            rootLayout = root.findViewById(R.id.ll_rootview);
        }
    }

    protected class TailViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout enterLayout;
        private LinearLayout rootView;

        public TailViewHolder(View root) {
            super(root);
            enterLayout = root.findViewById(R.id.rl_enter_works_rank);
            rootView = root.findViewById(R.id.ll_root_view);
            // Sets full width in code because the layout was inflated without a parent, which
            // drops the XML layout parameters.
            rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    protected class NoNetViewHolder extends RecyclerView.ViewHolder {
        NoNetAvailableView noNetView;
        ImageView icon;
        TextView text;
        /**
         * Wraps a NoNetAvailableView stretched to fill the list, with its default page background
         * made transparent.
         */
        public NoNetViewHolder(NoNetAvailableView root) {
            super(root);
            noNetView = root;
            noNetView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            noNetView.findViewById(R.id.ll_default_page_no_net_root).setBackgroundColor(ResourceUtil.getColor(R.color.transparent_color));
            icon = noNetView.findViewById(R.id.iv_networksignal_icon);
            text = noNetView.findViewById(R.id.tv_net_not_available);
        }

        /**
         * Resets both icon and text on every bind, since a recycled holder may carry the other
         * state. Only the error state installs a retry callback.
         */
        public void bind(boolean showWifiError) {
            if (showWifiError) {
                icon.setImageResource(R.drawable.co_default_img_wifi_white_new_nor);
                text.setText(ResourceUtil.getString(R.string.topic_homepage_error));
                noNetView.setCallback(()->onRetry());
            } else {
                icon.setImageResource(R.drawable.co_default_img_nothing_white_nor);
                text.setText(ResourceUtil.getString(R.string.space_empty_data));
            }
        }

        /**
         * Forwards the retry tap to the adapter's listener and does nothing when none has been
         * set.
         */
        private void onRetry() {
            if (retryListener != null)
                retryListener.onRetry();
        }
    }

    /**
     * Callback the owner of the adapter supplies to reload data after a retry tap on the
     * network-error view.
     */
    public interface RetryCallback {
        void onRetry();
    }
}
