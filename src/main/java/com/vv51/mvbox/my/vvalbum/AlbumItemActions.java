/*
 * Adapter positions shift by one when the camera cell is on: the camera sits at position 0 and
 * picture i at position i plus offset. Every cell is a PhotoGridItem built in code, and binding
 * chooses camera or picture mode from the shifted index. The picked tag comes from comparing each
 * picture's path with the caller's selected files.
 */
package com.vv51.mvbox.my.vvalbum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.my.vvalbum.model.ISelectedFile;
import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;
import com.vv51.mvbox.selfview.PhotoGridItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo selector's grid: a cell per picture (ticks shown when pictures are checked, the tag
 * on those the calling page picked already), after a camera cell when the camera is enabled (its
 * tap reports position -1).
 */
public class AlbumItemActions extends RecyclerView.Adapter<AlbumItemActions.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onCheckClick(View view, int position);
    }

    private final Context context;
    private final boolean showTick;
    private final boolean cameraEnabled;
    private final boolean showSelectedTag;
    private final List<ISelectedFile> selectedFiles;
    private List<PhotoInfo> datas = new ArrayList<>();
    private OnItemClickListener listener;

    /** pictures: the grid lists pictures (not videos); only picture cells are drawn. */
    public AlbumItemActions(Context context, boolean showTick, boolean cameraEnabled, boolean pictures,
                            boolean showSelectedTag, List<ISelectedFile> selectedFiles) {
        this.context = context;
        this.showTick = showTick;
        this.cameraEnabled = cameraEnabled;
        this.showSelectedTag = showSelectedTag;
        this.selectedFiles = selectedFiles;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<PhotoInfo> list) {
        // A null list becomes an empty one, so counting and binding need no null checks.
        datas = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void updateDatas(List<PhotoInfo> list) {
        setDatas(list);
    }

    public List<PhotoInfo> getDatas() {
        return datas;
    }

    private int offset() {
        return cameraEnabled ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return datas.size() + offset();
    }

    @Override
    public long getItemId(int position) {
        int index = position - offset();
        // The camera cell reports id -1. With the camera on, position 3 gives the id of the
        // picture at index 2.
        return index < 0 ? -1 : datas.get(index).getId();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new PhotoGridItem(context));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PhotoGridItem item = (PhotoGridItem) holder.itemView;
        int index = position - offset();
        if (index < 0) {
            // The camera cell binds no picture data and returns before any picture index is read.
            item.showCameraItem(listener, -1);
            return;
        }
        PhotoInfo info = datas.get(index);
        // Picture cells get their data index, not the adapter position, so the listener can use it
        // on getDatas directly.
        item.bindData(info, listener, showTick, index, showSelectedTag && isPicked(info));
    }

    private boolean isPicked(PhotoInfo info) {
        if (selectedFiles != null) {
            for (ISelectedFile file : selectedFiles) {
                // A selected file without a path never matches. Each bind walks the whole selected
                // list.
                if (file.getPath() != null && file.getPath().equals(info.getPath())) {
                    return true;
                }
            }
        }
        return false;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
