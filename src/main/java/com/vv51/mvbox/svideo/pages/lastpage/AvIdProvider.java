/*
 * Supplies one sliding page holder per SmallVideoInfo in dataList. Each holder is created with
 * this adapter's id and bound with the current sceneManager. The list changes through setData,
 * replaceData, setSingleData and clearData. replaceData and the append branch of setData do not
 * notify, so the caller dispatches those changes. The remaining setters only store their values.
 */
package com.vv51.mvbox.svideo.pages.lastpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.svideo.pages.lastpage.util.SVideoAdWebViewManager;

import java.util.ArrayList;
import java.util.List;

import slidingplay.PlayControlCallback;

/**
 * The pages of the sliding short video page, one per video ({@link HomeDataTable}). Each adapter
 * has its own id (1 for the first made), which names its players in the page's player pool.
 */
public class AvIdProvider extends RecyclerView.Adapter<HomeDataTable> {
    /**
     * Static, so it counts across every adapter made in the process: the first one constructed
     * gets 1, the second 2.
     */
    private static int nextAdapterId = 1;

    private final Context context;
    private final boolean singleMode;
    private final int enterIndex;
    private final SVideoLastPageListTypeEnum listType;
    private final String pageKey;
    private final int adapterId;
    private final List<SmallVideoInfo> dataList = new ArrayList<>();
    private String refer;
    private SVideoAdWebViewManager adWebViewManager;
    private boolean initialBottomType;
    private boolean libraryMode;
    private boolean newPublish;
    private PlayControlCallback sceneManager;

    public AvIdProvider(Context context, boolean singleMode, int enterIndex, SVideoLastPageListTypeEnum listType, String pageKey) {
        this.context = context;
        this.singleMode = singleMode;
        this.enterIndex = enterIndex;
        this.listType = listType;
        this.pageKey = pageKey;
        // Post-increment, so the id taken is the counter's value before it moves.
        this.adapterId = nextAdapterId++;
    }

    public int getAdapterId() {
        return adapterId;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setAdWebViewManager(SVideoAdWebViewManager adWebViewManager) {
        this.adWebViewManager = adWebViewManager;
    }

    public void setInitialBottomType(boolean initialBottomType) {
        this.initialBottomType = initialBottomType;
    }

    public void setLibraryMode(boolean libraryMode) {
        this.libraryMode = libraryMode;
    }

    public void setNewPublish(boolean newPublish) {
        this.newPublish = newPublish;
    }

    public void setSceneManager(PlayControlCallback sceneManager) {
        this.sceneManager = sceneManager;
    }

    /** The live list of videos (the page removes a deleted one from it). */
    public List<SmallVideoInfo> getDataList() {
        // Returns the list itself, not a copy, so the caller's changes show in the adapter and
        // need their own notify.
        return dataList;
    }

    /** A refresh replaces the videos and redraws; a next page is appended (the page dispatches the change). */
    public void setData(boolean refresh, List<SmallVideoInfo> list) {
        // A refresh clears the list even when list is null, leaving the page empty and notified. A
        // non-refresh call with null does nothing. Appending does not notify, so the caller must
        // dispatch the insert itself.
        if (refresh) {
            dataList.clear();
            if (list != null) {
                dataList.addAll(list);
            }
            notifyDataSetChanged();
        } else if (list != null) {
            dataList.addAll(list);
        }
    }

    /** The page dispatches the change itself. */
    public void replaceData(List<SmallVideoInfo> list) {
        // Skips the copy when given dataList itself, because clearing first would empty the source
        // before addAll reads it. list must not be null.
        if (list != dataList) {
            dataList.clear();
            dataList.addAll(list);
        }
    }

    public void setSingleData(SmallVideoInfo info) {
        dataList.clear();
        // A null info leaves the adapter empty.
        if (info != null) {
            dataList.add(info);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeDataTable onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder carries this adapter's id, which starts its key string.
        return new HomeDataTable(LayoutInflater.from(context).inflate(R.layout.item_svideo_sliding_page, parent, false),
                adapterId);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDataTable holder, int position) {
        // Passes the sceneManager current at bind time, so a later setSceneManager reaches only
        // holders bound afterwards.
        holder.bind(dataList.get(position), position, sceneManager);
    }

    @Override
    public int getItemCount() {
        // One page per video in dataList.
        return dataList.size();
    }
}
