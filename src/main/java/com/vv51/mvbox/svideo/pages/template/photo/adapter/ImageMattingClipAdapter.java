/*
 * Shows a template's clips as 56dp square thumbnails and tracks one selected clip, drawn fully
 * opaque while the rest are half transparent. The clip entries come from setData. The pictures
 * come only from replaceClipMaterial, which records a file path for the selected position in
 * materialPaths, so a clip shows nothing until material is put into it. Taps are passed as
 * positions to the OnClipClickListener, which decides whether to call setSelectedPosition.
 */
package com.vv51.mvbox.svideo.pages.template.photo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.repository.entities.TemplateClipsInfo;
import com.vv51.mvbox.svideo.core.WorkAreaContext;
import com.vv51.mvbox.svideo.utils.media.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The template's clips in a row: each shows its material, the selected one is marked. */
public class ImageMattingClipAdapter extends RecyclerView.Adapter<ImageMattingClipAdapter.ClipHolder> {

    public interface OnClipClickListener {
        void onClipClick(int position);
    }

    private final Context context;
    private final WorkAreaContext workArea;
    private final List<TemplateClipsInfo> clips = new ArrayList<>();
    /**
     * File paths are keyed by adapter position, not by clip. setData clears them, so new data
     * starts with no pictures.
     */
    private final Map<Integer, String> materialPaths = new HashMap<>();
    /**
     * Starts at 0, the first clip.
     */
    private int selectedPosition;
    private OnClipClickListener clipClickListener;

    public ImageMattingClipAdapter(Context context, WorkAreaContext workArea) {
        this.context = context;
        this.workArea = workArea;
    }

    public void setData(List<TemplateClipsInfo> data) {
        clips.clear();
        materialPaths.clear();
        if (data != null) {
            clips.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<TemplateClipsInfo> getData() {
        return clips;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Both the old and the new row are rebound so the opacity moves. When they are the same,
        // that row is simply rebound twice.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public TemplateClipsInfo getSelectedClip() {
        // Out of range gives null, e.g. a selectedPosition of 3 with three clips.
        return selectedPosition >= 0 && selectedPosition < clips.size() ? clips.get(selectedPosition) : null;
    }

    public void setOnClipClickListener(OnClipClickListener clipClickListener) {
        this.clipClickListener = clipClickListener;
    }

    /** The selected clip now shows the material copied to path. */
    public void replaceClipMaterial(MediaData mediaData, String path) {
        // The media's thumbnail path wins when present; otherwise the path passed in is shown.
        materialPaths.put(selectedPosition, mediaData.getThumbPath() != null ? mediaData.getThumbPath() : path);
        notifyItemChanged(selectedPosition);
    }

    @NonNull
    @Override
    public ClipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ClipHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClipHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        String path = materialPaths.get(position);
        // A position with no recorded path clears the image, so a recycled view does not keep
        // another clip's picture.
        view.setImageURI(path != null ? Uri.fromFile(new File(path)) : null);
        view.setAlpha(position == selectedPosition ? 1f : 0.5f);
        view.setOnClickListener(v -> {
            if (clipClickListener != null) {
                // The position is read at tap time so it stays right after rows move.
                clipClickListener.onClipClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return clips.size();
    }

    static class ClipHolder extends RecyclerView.ViewHolder {
        ClipHolder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
