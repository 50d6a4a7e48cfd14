/*
 * Keeps the full picture list from updateData and shows a filtered copy, pics, that holds only the
 * pictures of tabIdFilter, or all of them when the filter is -1. Every position-based method reads
 * pics. Download and failure marks are kept by draw id rather than by position, so they stay with
 * a picture when filtering or new data moves it. Each bind shows the cover and either the download
 * percent or the title, marks the selected draw id, and dims locked or failed pictures. Taps and
 * long taps go to the ItemListener with the cell's current position.
 */
package com.vv51.mvbox.player.record.prepare;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import keying.FilePaths;

/**
 * The keying pictures of the record-prepare page (PreItemViewSkyingManager): cover and title per
 * picture, the selected one marked, a running download showing its progress text; a tab filter
 * shows one tab's pictures. A picture still under audit or refused is locked.
 */
public class KeyingAdapter extends RecyclerView.Adapter<KeyingAdapter.PicHolder> {

    public interface ItemListener {
        void onItemLongClick(View view, int position);

        void onItemClick(View view, int position);
    }

    private final Context context;
    private final FilePaths keyingManager;
    private final int viewType;
    /**
     * Everything updateData was last given; applyFilter rebuilds pics from it.
     */
    private final List<GetLiveDrawPicRsp.LiveDrawPic> allPics = new ArrayList<>();
    /**
     * The shown entries, in allPics order. Example: pictures with tabs 1, 3, 3 and a filter of 3
     * show two cells, and position 0 is allPics index 1.
     */
    private final List<GetLiveDrawPicRsp.LiveDrawPic> pics = new ArrayList<>();
    private final Set<Integer> downloading = new HashSet<>();
    private final Set<Integer> failed = new HashSet<>();
    private ItemListener itemListener;
    int selectedDrawId;
    /**
     * Tab of the page this adapter sits on, read only by isDeleteMode; tabIdFilter is what picks
     * the shown pictures.
     */
    private int tabId = -1;
    private int tabIdFilter = -1;

    public KeyingAdapter(Context context, FilePaths keyingManager, int viewType) {
        this.context = context;
        this.keyingManager = keyingManager;
        this.viewType = viewType;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void updateData(List<GetLiveDrawPicRsp.LiveDrawPic> data) {
        allPics.clear();
        if (data != null) {
            allPics.addAll(data);
        }
        applyFilter();
        notifyDataSetChanged();
    }

    /** Only the pictures of that tab show (-1: all). */
    public void setTabIdFilter(int tabIdFilter) {
        this.tabIdFilter = tabIdFilter;
        // Rebuilds pics without notifying the view, whereas updateData notifies after its own
        // rebuild.
        applyFilter();
    }

    private void applyFilter() {
        pics.clear();
        for (GetLiveDrawPicRsp.LiveDrawPic pic : allPics) {
            if (tabIdFilter == -1 || pic.getTabId() == tabIdFilter) {
                pics.add(pic);
            }
        }
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    /** The user's own pictures (tab -10002) can be deleted from the repository. */
    public boolean isDeleteMode() {
        return tabId == -10002;
    }

    public GetLiveDrawPicRsp.LiveDrawPic getPicAt(int pos) {
        // Out-of-range positions, including NO_POSITION from a cell being removed, give null
        // instead of throwing.
        return pos >= 0 && pos < pics.size() ? pics.get(pos) : null;
    }

    public int getDrawIdAt(int pos) {
        GetLiveDrawPicRsp.LiveDrawPic pic = getPicAt(pos);
        // 0 stands for no picture, so the download sets treat an out-of-range position as draw id
        // 0.
        return pic == null ? 0 : pic.getDrawId();
    }

    public boolean isLocked(int pos) {
        GetLiveDrawPicRsp.LiveDrawPic pic = getPicAt(pos);
        // Only custom backgrounds are checked: one whose audit has not succeeded is locked, and
        // other pictures are never locked.
        return pic != null && pic.isCustomBg()
                && pic.getAuditState() != GetLiveDrawPicRsp.LiveDrawPic.AUDIT_STATE_SUCCESS;
    }

    public void setSelectedDrawId(int drawId) {
        selectedDrawId = drawId;
    }

    public boolean isDownloading(int pos) {
        return downloading.contains(getDrawIdAt(pos));
    }

    public void beginDownload(int pos) {
        // Starting a download again clears an earlier failure mark, so the cell is no longer
        // dimmed. Neither set change redraws the cell; showDownloading does that.
        downloading.add(getDrawIdAt(pos));
        failed.remove(getDrawIdAt(pos));
    }

    public void showDownloading(int pos) {
        notifyItemChanged(pos);
    }

    public void setDownloadSucceeded(int pos) {
        // No redraw here, so the cell keeps its progress text until it is next bound.
        downloading.remove(getDrawIdAt(pos));
    }

    public void setDownloadFailed(int pos) {
        downloading.remove(getDrawIdAt(pos));
        // Marked as failed, so binding shows the cell at half opacity until beginDownload is
        // called for it again.
        failed.add(getDrawIdAt(pos));
        notifyItemChanged(pos);
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    @NonNull
    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // The cover is a 56dp square, and the title below it gets the same width.
        int size = DensityUtil.dip2px(context, 56f);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        ImageContentView cover = new ImageContentView(context);
        item.addView(cover, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        item.addView(title, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PicHolder(item, cover, title);
    }

    @Override
    public void onBindViewHolder(@NonNull PicHolder holder, int position) {
        GetLiveDrawPicRsp.LiveDrawPic pic = pics.get(position);
        ImageLoader2.loadImage(holder.cover, pic.getPicUrl());
        boolean loading = downloading.contains(pic.getDrawId());
        // While the picture's draw id is downloading, the title slot shows its progress, so a
        // progress of 40 shows as 40%.
        holder.title.setText(loading ? pic.getProgress() + "%" : pic.getTitle());
        holder.itemView.setSelected(pic.getDrawId() == selectedDrawId);
        holder.itemView.setAlpha(isLocked(position) || failed.contains(pic.getDrawId()) ? 0.5f : 1f);
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                // The position may be NO_POSITION if the cell is being removed; getPicAt then
                // returns null for it.
                itemListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemLongClick(v, holder.getAdapterPosition());
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        final ImageContentView cover;
        final TextView title;

        PicHolder(View itemView, ImageContentView cover, TextView title) {
            super(itemView);
            this.cover = cover;
            this.title = title;
        }
    }
}
