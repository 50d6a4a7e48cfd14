/*
 * Holds a page's songs behind an optional header view and before an optional loading row, so
 * adapter positions run header (0 or 1 row), then songs, then the loading row. Loaders hand each
 * page to setSongs, directly or through addData and updateData, and then show or hide the loading
 * row with setShowLoading, setNoMore or setLoadFinished. Binding gives every music row the single
 * operatingListener. That listener sends use and cut to the hosting context when it is a
 * MusicPageView, and on selection it records playingPosition and loads the music on that page's
 * player.
 */
package musiclist;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.tools.ListScrollState;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;
import com.vv51.mvbox.svideo.pages.music.SVideoMusicReportData;
import com.vv51.mvbox.svideo.pages.music.fragments.SVideoMusicCommonView;
import com.vv51.mvbox.svideo.pages.music.fragments.SVideoMusicListView;
import com.vv51.mvbox.svideo.pages.music.fragments.SvideoMusicPageNum;

import java.util.ArrayList;
import java.util.List;

import imageload.ImageCallback;
import musicrecommend.MusicListPresenter;
import musicrecommend.MusicPageView;
import operate.ItemOperatingListener;

/**
 * A music list page's songs, one music row each, and a loading row while the next page comes. A
 * tapped row plays its music on the page's player; use hands it to the page, cut opens the music
 * clip page (its result, request 1001, goes back through the page); a tap on the loading row retries.
 */
public class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageCallback {

    /**
     * Called when the loading row is tapped; onBindViewHolder attaches it to each loading row.
     */
    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * getItemViewType picks among these three: header below headerCount(), music for the next
     * songs.size() positions, loading after them.
     */
    private static final int TYPE_MUSIC = 0;
    private static final int TYPE_LOADING = 1;
    private static final int TYPE_HEADER = 2;

    private final Context context;
    private final List<MusicInfo> songs = new ArrayList<>();
    private SvideoMusicPageNum pageNum;
    private MusicListPresenter presenter;
    private OnRetryListener onRetryListener;
    private boolean showLoading;
    /**
     * An adapter position with the header counted, or -1 for none; with a header, the song at list
     * index 2 is position 3.
     */
    private int playingPosition = -1;
    private ListScrollState listScrollState;
    private View headerView;
    private SVideoMusicReportData reportData = SVideoMusicReportData.of(SVideoMusicReportData.FromPage.MusicTypeList);
    /**
     * Page length behind getNextPage; SongRecommendPresenterImpl also asks for pages of 20.
     */
    private static final int PAGE_SIZE = 20;

    public MusicListAdapter(Context context) {
        this.context = context;
    }

    public void setPageNum(SvideoMusicPageNum pageNum) {
        this.pageNum = pageNum;
    }

    public void setPresenter(MusicListPresenter presenter) {
        this.presenter = presenter;
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public void setOnRetry(OnRetryListener onRetryListener) {
        setOnRetryListener(onRetryListener);
    }

    public void setReportData(SVideoMusicReportData reportData) {
        this.reportData = reportData;
    }

    /** The page after the loaded songs (pages of PAGE_SIZE, 1 the first). */
    public int getNextPage() {
        // Integer division: 40 songs gives 40 / 20 + 1 = 3; 45 songs also gives 3, so a short last
        // page asks for that page again.
        return songs.size() / PAGE_SIZE + 1;
    }

    public void addData(List<MusicInfo> list, boolean refresh) {
        setSongs(list, refresh);
    }

    /** noMore: no page comes after the loaded ones, so no loading row. */
    public void setNoMore(boolean noMore) {
        setShowLoading(!noMore);
    }

    public int getLoadedCount() {
        return songs.size();
    }

    public int getDataCount() {
        return getLoadedCount();
    }

    /** isReset: the songs replace the list; else they are added to its end. */
    public void updateData(List<MusicInfo> list, boolean isReset) {
        setSongs(list, isReset);
    }

    /** finished: no page comes after the loaded ones, so no loading row. */
    public void setLoadFinished(boolean finished) {
        setNoMore(finished);
    }

    /** The view is the list's first row, above the songs. */
    public void addHeaderView(View view) {
        headerView = view;
        // A full refresh, because adding or removing the header moves every other position by one.
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        // The row count changes by one here, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    /** refresh: the songs replace the list; else they are added to its end. */
    public void setSongs(List<MusicInfo> list, boolean refresh) {
        if (refresh) {
            songs.clear();
            // After a replace, the old playing position no longer matches any song, so nothing is
            // marked as playing.
            playingPosition = -1;
        }
        if (list != null) {
            songs.addAll(list);
        }
        // Every arriving page hides the loading row, so setShowLoading or setNoMore(false) must
        // come after setSongs to show it again.
        showLoading = false;
        notifyDataSetChanged();
    }

    public void onDestroy() {
        // Clears the rows without notifying the RecyclerView.
        songs.clear();
        playingPosition = -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a header, 3 songs and showLoading, there are 5 rows: 0 is the header, 1–3
        // are music and 4 is loading.
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        return position - headerCount() < songs.size() ? TYPE_MUSIC : TYPE_LOADING;
    }

    @Override
    public int getItemCount() {
        return headerCount() + songs.size() + (showLoading ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            // A view can have only one parent, and adding an attached view throws
            // IllegalStateException, so the header is first detached from any earlier parent.
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        if (viewType == TYPE_MUSIC) {
            view = new SVideoMusicListView(context);
        } else {
            // The loading row is a bare ProgressBar; onBindViewHolder gives it the retry tap.
            view = new ProgressBar(context);
        }
        // RecyclerView.LayoutParams make each created row full width and as tall as its content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header view is shown as the caller built it and is not bound.
        if (holder.itemView == headerView) {
            return;
        }
        // Any row view that is not an SVideoMusicCommonView is taken to be the loading row.
        if (!(holder.itemView instanceof SVideoMusicCommonView)) {
            // a tap on the loading row asks for the page again
            holder.itemView.setOnClickListener(v -> {
                if (onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            });
            return;
        }
        SVideoMusicCommonView row = (SVideoMusicCommonView) holder.itemView;
        row.setViewHolder(holder);
        row.setMusicPageNum(pageNum);
        // Both numbers are adapter positions, so the header offset cancels out.
        row.setIsPlaying(position == playingPosition);
        row.setItemOperatingListener(operatingListener);
        // The header is subtracted to turn the adapter position into an index in songs.
        row.bindData(songs.get(position - headerCount()), this, reportData);
    }

    /**
     * One listener instance is shared by every bound music row.
     */
    private final ItemOperatingListener operatingListener = new ItemOperatingListener() {
        @Override
        public void onCut(MusicInfo musicInfo) {
            // The clip page needs an Activity to start for a result and a page number from the
            // MusicPageView, so the context must be both.
            if (context instanceof Activity && context instanceof MusicPageView) {
                SmallVideoMaster.startMusicClipForResult((Activity) context, "", musicInfo, 1001,
                        ((MusicPageView) context).getPageNum(), 0);
            }
        }

        @Override
        public void onUse(MusicInfo musicInfo) {
            if (context instanceof MusicPageView) {
                ((MusicPageView) context).useMusic(musicInfo);
            }
        }

        @Override
        public void onCollect(MusicInfo musicInfo) {
        }

        @Override
        public void onDelete(int position) {
        }

        @Override
        public void onPreSelect(MusicInfo musicInfo) {
        }

        @Override
        public void onItemSelected(SVideoMusicCommonView view, MusicInfo musicInfo) {
            int last = playingPosition;
            // indexOf matches with equals; a music item not in the list gives -1, and nothing is
            // then marked as playing.
            int index = songs.indexOf(musicInfo);
            playingPosition = index == -1 ? -1 : index + headerCount();
            if (last != -1) {
                // Rebinds the previously playing row so that setIsPlaying turns its playing state
                // off.
                notifyItemChanged(last);
            }
            // getPlayer answers null unless the page is a MusicPageHost, and then nothing is
            // played.
            if (context instanceof MusicPageView && ((MusicPageView) context).getPlayer() != null) {
                ((MusicPageView) context).getPlayer().loadMusic(musicInfo, true);
            }
        }

        @Override
        public void onPositionSelected(int position) {
        }
    };

    @Override
    public ListScrollState getListScrollState() {
        return listScrollState;
    }

    @Override
    public void setListScrollState(ListScrollState listScrollState) {
        this.listScrollState = listScrollState;
    }
}
